package com.ixvitro.paperplane.message.entity;

/**
 * This is : 轮询通知状态的请求参数，id 为用户 id
 */
public class QueryStatusVo {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
