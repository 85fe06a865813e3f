/*
 * Holds a code, a message and a boolean content; isContent() reads the boolean, which is false
 * until set.
 */
package com.ixvitro.paperplane.popular.entity;

/**
 * 是否已加入圈子，content 为 true 表示已加入
 */
public class ArticlesQueryQqJoin {

    private String code;
    private String msg;
    private boolean content;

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

    public boolean isContent() {
        return content;
    }

    public void setContent(boolean content) {
        this.content = content;
    }
}
