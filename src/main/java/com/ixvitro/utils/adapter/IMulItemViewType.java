package com.ixvitro.utils.adapter;

/**
 * 针对多种Item项目的实现，每一个Item项目必须实现此接口
 */
public interface IMulItemViewType<T> {
    /**
     * 根据指定的位置获取指定的布局
     *
     * @param position 当前操作的position
     * @param item     当前操作的item
     * @return viewType
     */
    int getItemViewType(int position, T item);

    /**
     * 获取布局的数量
     */
    int getViewTypeCount();

    /**
     * 根据指定的ItemViewType获取指定的布局（适合初始化一类的操作）
     *
     * @param viewtype viewtype
     * @return layoutid
     */
    int getLayoutId(int viewtype);

}
