/*
 * One read-only banner of the Taobao affiliate page. Its colour is a single "r,g,b" string that
 * must be split into three numbers before use.
 */
package com.ixvitro.paperplane.more.entity;

/**
 * 淘宝客页的轮播图
 */

public class BannerEntity {

    private String title;
    private String imgUrl;
    //点击打开的地址
    private String url;
    //背景色 "r,g,b"
    private String colour;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getColour() {
        return colour;
    }
}
