/*
 * Write-only query by user id. queryTime is a plain String, and this class checks no format.
 */
package com.ixvitro.paperplane.mine.entity;

/**
 * 按用户 id 查询的请求
 */

public class UserIdVo {

    private int id;
    private String queryTime;

    public void setId(int id) {
        this.id = id;
    }

    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }
}
