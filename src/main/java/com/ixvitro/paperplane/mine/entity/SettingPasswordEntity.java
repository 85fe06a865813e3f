/*
 * Write-only password change request carrying the old password and the new one.
 */
package com.ixvitro.paperplane.mine.entity;

/**
 * 修改密码的请求
 */

public class SettingPasswordEntity {

    private String oldPw;
    private String newPw;

    public void setOldPw(String oldPw) {
        this.oldPw = oldPw;
    }

    public void setNewPw(String newPw) {
        this.newPw = newPw;
    }
}
