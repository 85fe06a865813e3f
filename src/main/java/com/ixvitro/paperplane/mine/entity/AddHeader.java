/*
 * Carries header values for a web page (content type, agent, user id, signature and time), all as
 * strings. The class has only setters, so nothing in it reads the values back.
 */
package com.ixvitro.paperplane.mine.entity;

/**
 * 传给网页的请求头（含签名）
 */

public class AddHeader {

    private String contentType;
    private String agent;
    private String uId;
    private String sign;
    private String time;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
