/*
 * Callbacks that prepare a screen's views, click actions, data and other setup, plus one time-bank
 * hook.
 */
package com.ixvitro.base.interfaces;

import android.view.LayoutInflater;

public interface IPrepareTimeBankEvent {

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

    /**
     * The only member beyond the four preparation callbacks; nothing shown fixes when it is called
     * relative to them.
     */
    void onTimeBank();

}
