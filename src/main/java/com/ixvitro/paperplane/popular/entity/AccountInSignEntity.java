/*
 * A plain holder for four string fields: an id, a public key, a time and a signature, with getters
 * and setters. The accessors for uId are named getuId and setuId with a lowercase u.
 */
package com.ixvitro.paperplane.popular.entity;

/**
 * 账号签名：公钥 puk，时间 time，对其的签名 sign
 */
public class AccountInSignEntity {

    private String uId;
    private String puk;
    private String time;
    private String sign;

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getPuk() {
        return puk;
    }

    public void setPuk(String puk) {
        this.puk = puk;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
