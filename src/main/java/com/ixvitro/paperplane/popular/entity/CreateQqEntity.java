/*
 * Wraps the result of creating a circle: a String code, a message and the created circle as a
 * Community object, exposed through plain getters and setters.
 */
package com.ixvitro.paperplane.popular.entity;

import com.ixvitro.http.entity.Community;

/**
 * 创建圈子的结果，content 为新建的圈子
 */
public class CreateQqEntity {

    private String code;
    private String msg;
    private Community content;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Community getContent() {
        return content;
    }

    public void setContent(Community content) {
        this.content = content;
    }
}
