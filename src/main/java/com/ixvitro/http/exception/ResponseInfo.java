/*
 * Chinese prompt texts for registration, login, password and SMS verification outcomes, kept as
 * shared constants so every caller displays the same wording.
 */
package com.ixvitro.http.exception;

/**
 * Description: 服务器返回的提示语
 */

public class ResponseInfo {

    public static final String INFO_USER_HAS_REGISTED = "用户已注册!";
    public static final String INFO_USER_NOT_EXSIT = "用户不存在!";
    public static final String INFO_PASSWORD_ERROR = "密码错误!";
    public static final String INFO_ACCOUNT_HAS_REGISTED = "该账号已注册过!";
    public static final String INFO_MESSAGE_VALIDATION_FAILURE = "短信验证失败!";
    public static final String INFO_MESSAGE_TIME_OUT = "验证码已超时，请重新获取!";
    public static final String INFO_VALIDATION_ERROR = "输入的验证码不正确!";
    /**
     * The prompt asks for an 11-digit phone number; nothing in this class checks the length.
     */
    public static final String INFO_INPUT_CORRECT_PHONE = "请正确输入11位手机号码!";
}
