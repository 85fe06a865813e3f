/*
 * Write-only request naming the user whose background skins are queried.
 */
package com.ixvitro.paperplane.mine.entity;

/**
 * 查询用户背景的请求
 */

public class GetHeadImgsEntity {

    private int uId;

    public void setuId(int uId) {
        this.uId = uId;
    }
}
