/*
 * Request body naming a user and whether to block or unblock them; it has setters only.
 */
package com.ixvitro.paperplane.mine.entity;

/**
 * 拉黑 / 移出黑名单的请求
 */

public class BlackListMakeBean {

    private int uId;
    //1 拉黑，0 移出
    private int type;

    public void setUId(int uId) {
        this.uId = uId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
