/*
 * Keeps six String fields with plain accessors. Result fields and request fields live in one
 * class, so one instance may carry either set, and fields a given use doesn't fill stay null.
 */
package com.ixvitro.paperplane.popular.entity;

/**
 * 通用操作结果（code、msg、status 为字符串）；userUrl、userUrlName 为修改个人链接的请求参数
 */
public class ResponsePlaneEntity {

    private String code;
    private String msg;
    /**
     * status is a String here, while HouseDialogEntity.status is an int, so the two are checked
     * differently.
     */
    private String status;
    private String content;
    private String userUrl;
    private String userUrlName;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public String getUserUrlName() {
        return userUrlName;
    }

    public void setUserUrlName(String userUrlName) {
        this.userUrlName = userUrlName;
    }
}
