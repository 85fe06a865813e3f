/*
 * Read-only holder for a user id and an sbm value, with getters and no setters.
 */
package com.ixvitro.paperplane.other;

/**
 * 登录的返回：用户 id 与签名用的 sbm
 */

public class ContentBean {

    private String uId;
    private String sbm;

    public String getUId() {
        return uId;
    }

    public String getSbm() {
        return sbm;
    }
}
