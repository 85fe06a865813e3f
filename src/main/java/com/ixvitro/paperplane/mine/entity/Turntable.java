/*
 * One turntable prize with its name, description text and icon url, all read-only Strings.
 */
package com.ixvitro.paperplane.mine.entity;

/**
 * 转盘上的奖品
 */

public class Turntable {

    private String name;
    private String content;
    //图标地址
    private String url;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
