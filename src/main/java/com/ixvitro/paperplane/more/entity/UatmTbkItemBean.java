/*
 * One read-only Taobao affiliate item. Prices and the coupon amount arrive as Strings and must be
 * parsed before any arithmetic; for example, "59.90" minus a coupon_amount of "5" gives 54.90.
 * volume is already an int, and the coupon links stay null unless the reply sets them.
 */
package com.ixvitro.paperplane.more.entity;

/**
 * 淘宝客商品
 */

public class UatmTbkItemBean {

    private String title;
    private String pict_url;
    private String item_url;
    //原价
    private String reserve_price;
    //折扣价
    private String zk_final_price;
    //月销量
    private int volume;
    //优惠券信息，如 "满30元减5元"
    private String coupon_info;
    //优惠券面额
    private String coupon_amount;
    private String coupon_click_url;
    private String coupon_share_url;

    public String getTitle() {
        return title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getItem_url() {
        return item_url;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public int getVolume() {
        return volume;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public String getCoupon_share_url() {
        return coupon_share_url;
    }
}
