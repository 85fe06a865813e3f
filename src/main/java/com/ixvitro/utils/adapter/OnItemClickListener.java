package com.ixvitro.utils.adapter;

import android.view.View;

/**
 * RecyclerView/GridView/ListView的ItemClick的回调封装
 */
public interface OnItemClickListener {

    /**
     * @param view     点击的View
     * @param id       view的资源id
     * @param position 对应Item的位置
     */
    public void onItemClick(View view, int id, int position);
}
