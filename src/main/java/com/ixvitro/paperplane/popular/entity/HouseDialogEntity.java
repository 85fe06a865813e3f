/*
 * Holds the result of changing a personal link as an int status and a message. Unlike
 * ResponsePlaneEntity, whose status is a String, the status here is an int.
 */
package com.ixvitro.paperplane.popular.entity;

/**
 * 修改个人链接的结果，status 0 表示成功
 */
public class HouseDialogEntity {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
