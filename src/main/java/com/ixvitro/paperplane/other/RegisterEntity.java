/*
 * Write-only request body for registration, login and phone steps. Setters fill the nick name,
 * password, image-captcha pair, phone, SMS code and recommend code, and there are no getters.
 */
package com.ixvitro.paperplane.other;

/**
 * 注册 / 登录 / 手机号相关的请求
 */

public class RegisterEntity {

    /**
     * Fields that are never set stay null, so one instance carries only the values a given request
     * fills in.
     */
    private String nickName;
    private String password;
    //图形验证码的随机数
    private String k;
    //图形验证码
    private String validCode;
    private String phone;
    //短信验证码
    private String smsCode;
    //推荐码
    private String recommendCode;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }
}
