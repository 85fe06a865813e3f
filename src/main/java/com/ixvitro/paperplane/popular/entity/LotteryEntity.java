/*
 * Carries the single int parameter of a lottery request, which stays 0 until set.
 */
package com.ixvitro.paperplane.popular.entity;

/**
 * 抽奖请求参数，index 为点击次数
 */
public class LotteryEntity {

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
