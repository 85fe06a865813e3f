/*
 * Holds a server reply with plain getters and setters: the code and msg strings, and the payload
 * as a ConversationSort.
 */
package com.ixvitro.paperplane.release.entity;

/**
 * 推荐话题（artA）和官方话题（artB）
 */
public class ConversationEntity {

    private String code;
    private String msg;
    /**
     * Has no default, so getContent() returns null until setContent runs.
     */
    private ConversationSort content;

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

    public ConversationSort getContent() {
        return content;
    }

    public void setContent(ConversationSort content) {
        this.content = content;
    }
}
