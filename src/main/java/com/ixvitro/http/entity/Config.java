/*
 * Getters only. status is a primitive int, so a reply without it reads 0, and obj reads null.
 */
package com.ixvitro.http.entity;

import com.ixvitro.paperplane.popular.entity.ConfigEntity;

/**
 * 版本配置：status 为 0 表示成功，obj 为配置项
 */

public class Config {

    private int status;
    private ConfigEntity obj;

    public int getStatus() {
        return status;
    }

    public ConfigEntity getObj() {
        return obj;
    }
}
