/*
 * Plain holder for one gift-rain box: awardId can only be written here, while the voucher string
 * can be both set and read.
 */
package com.ixvitro.paperplane.more.giftrain.model;

/**
 * 红包雨中的一个红包
 */

public class BoxInfo {

    private int awardId;
    private String voucher;

    public void setAwardId(int awardId) {
        this.awardId = awardId;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }
}
