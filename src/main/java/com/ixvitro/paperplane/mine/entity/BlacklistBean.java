/*
 * One blocked user as the list shows them: id, nickname and avatar, read through getters only.
 */
package com.ixvitro.paperplane.mine.entity;

/**
 * 黑名单中的用户
 */

public class BlacklistBean {

    private int uId;
    private String nickName;
    private String headImg;

    public int getUId() {
        return uId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }
}
