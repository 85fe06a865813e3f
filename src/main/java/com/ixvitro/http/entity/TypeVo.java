/*
 * Write-only request: two setters and no getters, so only a serializer reads the values.
 */
package com.ixvitro.http.entity;

/**
 * 按类型查询文章的请求
 */

public class TypeVo {

    private String createTime;
    private int type;

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
