/*
 * Mutable record of one sent entry with a getter and setter per field; isRandom is its only
 * derived value.
 */
package com.ixvitro.paperplane.message.chat.entity;

/**
 * 类描述：发出的一个红包，commonOrRandom 0 普通红包 1 随机红包
 */
public class RedEnvelopeSendLogsItem {

    private String hongbaoNum;
    /**
     * Primitive int, reading 0 until set.
     */
    private int uId;
    private String headImg;
    private String nickName;
    /**
     * A double, so amounts are binary approximations, and summing several can drift slightly from
     * the decimal total.
     */
    private double amount;
    /**
     * Stored as a raw int; setCommonOrRandom accepts any value, not just 0 or 1.
     */
    private int commonOrRandom;
    private String remarke;
    private String releaseTime;

    public String getHongbaoNum() {
        return hongbaoNum;
    }

    public void setHongbaoNum(String hongbaoNum) {
        this.hongbaoNum = hongbaoNum;
    }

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

    public int getCommonOrRandom() {
        return commonOrRandom;
    }

    public void setCommonOrRandom(int commonOrRandom) {
        this.commonOrRandom = commonOrRandom;
    }

    public String getRemarke() {
        return remarke;
    }

    public void setRemarke(String remarke) {
        this.remarke = remarke;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    /**
     * True only for exactly 1. A value of 0 gives false, and so does any other value such as 2,
     * which then reads as not random.
     */
    public boolean isRandom() {
        return commonOrRandom == 1;
    }
}
