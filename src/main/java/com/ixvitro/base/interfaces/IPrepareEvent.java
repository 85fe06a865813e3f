package com.ixvitro.base.interfaces;

import android.view.LayoutInflater;

/**
 * 说明：业务准备
 *
 */
public interface IPrepareEvent {

    /**
     * 准备View
     */
    void onPrepareViews(LayoutInflater inflater);

    /**
     * 准备动作, 比如onClick
     */
    void onPrepareClickMotion();

    /**
     * 准备数据
     */
    void onPrepareData();

    /***
     * 其他准备 比如addFooterView
     */
    void onPrepareDefault();

}
