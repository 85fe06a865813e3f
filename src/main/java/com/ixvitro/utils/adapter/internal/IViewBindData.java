/*
 * Two-step item lifecycle: onCreate builds a VH holder from an item view, then onBind fills it
 * with one data item.
 */
package com.ixvitro.utils.adapter.internal;

import android.view.View;
import android.view.ViewGroup;

interface IViewBindData<T, VH> {
    /**
     * viewtype表示当前绑定数据的ViewType,position 表示当前绑定item项的位置（即data第几条数据）
     */
    public void onBind(VH holder, int position, int viewtype, T t);

    /**
     * 初始化ItemView时的回调
     */
    public VH onCreate(View view, ViewGroup parent, int viewType);
}
