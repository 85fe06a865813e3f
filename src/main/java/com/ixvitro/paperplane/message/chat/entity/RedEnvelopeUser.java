/*
 * Holds one user's share of a red envelope: who took it (id, avatar, nickname), how much they got
 * and when, plus a flag for the best-luck share. It is a plain bean with one getter and one setter
 * per field and no logic of its own.
 */
package com.ixvitro.paperplane.message.chat.entity;

import java.util.Date;

/**
 * 类描述：领到红包的用户，max 为手气最佳
 */
public class RedEnvelopeUser {

    private int uId;
    private String headImg;
    private String nickName;
    private double amount;
    private Date createTime;
    /**
     * Stays false until setMax(true) is called, so a freshly built entry is never the best share
     * by default.
     */
    private boolean max;

    public int getUId() {
        return uId;
    }

    public void setUId(int uId) {
        this.uId = uId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public boolean isMax() {
        return max;
    }

    public void setMax(boolean max) {
        this.max = max;
    }
}
