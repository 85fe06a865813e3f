/*
 * Ranking entry in which typeCheck is the only field with a setter; every other field is read-only
 * and reads 0 or null until filled by reflection.
 */
package com.ixvitro.http.entity;

/**
 * 排行榜条目
 */

public class RankEntity {

    private int uId;
    private String nickName;
    private String headImg;
    //名次
    private int no;
    private double amount;
    //所属榜单，本地设置
    private int typeCheck;

    /**
     * Spelled getuId with a lower-case u; callers must use this exact name.
     */
    public int getuId() {
        return uId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getNo() {
        return no;
    }

    public double getAmount() {
        return amount;
    }

    public int getTypeCheck() {
        return typeCheck;
    }

    public void setTypeCheck(int typeCheck) {
        this.typeCheck = typeCheck;
    }
}
