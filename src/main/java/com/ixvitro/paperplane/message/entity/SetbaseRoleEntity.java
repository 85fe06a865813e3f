/*
 * Pairs a qqId with a firstRole0 code string, which the sample shows as "0"; the string stays null
 * until setFirstRole0 runs.
 */
package com.ixvitro.paperplane.message.entity;

/**
 * This is :设置默认按钮权限
 */
public class SetbaseRoleEntity {

    /**
     * qqId : 139627768
     * firstRole0 : 0
     */

    private int qqId;
    private String firstRole0;

    public int getQqId() {
        return qqId;
    }

    public void setQqId(int qqId) {
        this.qqId = qqId;
    }

    public String getFirstRole0() {
        return firstRole0;
    }

    public void setFirstRole0(String firstRole0) {
        this.firstRole0 = firstRole0;
    }
}
