/*
 * Public, mutable holder for a prize name and an integer amount.
 */
package com.ixvitro.paperplane.more.giftrain.model;

/**
 * 拆开红包得到的奖品
 */

public class BoxPrizeBean {

    public String prizeName;
    public int amount;
}
