/*
 * Write-only request holder with a single smsCode string, filled through its setter.
 */
package com.ixvitro.paperplane.other.entity;

/**
 * 微信登录 / 绑定的请求
 */

public class WXcodeEntity {

    //微信授权码或 unionid
    private String smsCode;

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
