/*
 * Holds a reply's code and msg strings and an int status, with plain getters and setters.
 */
package com.ixvitro.paperplane.release.entity;

/**
 * 发表、评论、点赞等操作的结果，status 0 表示成功
 */
public class ResponesePictureEntity {

    private String code;
    private String msg;
    /**
     * A primitive, so it reads 0 when never set, which looks the same as success.
     */
    private int status;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
