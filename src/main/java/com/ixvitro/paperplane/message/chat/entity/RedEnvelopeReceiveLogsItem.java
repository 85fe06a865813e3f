/*
 * Mutable record of one received entry with a getter and setter per field and no logic. Strings
 * read null and numbers read 0 until they are set.
 */
package com.ixvitro.paperplane.message.chat.entity;

/**
 * 类描述：收到的一个红包
 */
public class RedEnvelopeReceiveLogsItem {

    private String hongbaoNum;
    /**
     * A primitive int id, so an unset id reads 0 rather than null.
     */
    private int uId;
    private String headImg;
    private String nickName;
    /**
     * A double, so decimal amounts such as 0.1 are stored inexactly and sums of them can show
     * rounding.
     */
    private double amount;
    /**
     * Raw int code; nothing here maps it to a meaning.
     */
    private int inType;
    /**
     * Its accessors keep this exact spelling: getRemake and setRemake.
     */
    private String remake;
    private String createTime;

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

    public int getInType() {
        return inType;
    }

    public void setInType(int inType) {
        this.inType = inType;
    }

    public String getRemake() {
        return remake;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
