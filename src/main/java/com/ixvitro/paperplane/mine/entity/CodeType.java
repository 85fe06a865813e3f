/*
 * Request for a QR code, with a string id and an int type; it has setters only.
 */
package com.ixvitro.paperplane.mine.entity;

/**
 * 二维码请求：类型与对应的 id
 */

public class CodeType {

    private String id;
    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
