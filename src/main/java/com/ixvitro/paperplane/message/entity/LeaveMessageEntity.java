/*
 * Carries one left message with sender and recipient ids and nicknames, a time string, a head
 * image string and the text, with value equality over every field.
 */
package com.ixvitro.paperplane.message.entity;

import java.util.Objects;

/**
 * This is :
 */
public class LeaveMessageEntity {

    /**
     * Four public type codes with the distinct values 0, 1, 2 and 3.
     */
    public static final int TYPE_PERSONAL = 0;
    public static final int TYPE_QUAN = 1;
    public static final int TYPE_WORLD = 2;
    public static final int TYPE_ANONYMOUS = 3;

    /**
     * c : 0
     * uId : 139627700
     * leavedId : 139627701
     * leavingTime : 2018-04-13 22:57:28
     * content : vvvvvvvv
     */

    private int c;
    private int uId;
    private String nickName;
    private int leavedId;
    private String leavedNickName;
    /**
     * Kept as text in the sample's year-month-day hour:minute:second form and never parsed here,
     * so equals compares it character by character.
     */
    private String leavingTime;
    private String headImg;
    private String content;

    public int getC() {
        return c;
    }

    public void setC(int c) {
        this.c = c;
    }

    public int getUId() {
        return uId;
    }

    public void setUId(int uId) {
        this.uId = uId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getLeavedId() {
        return leavedId;
    }

    public void setLeavedId(int leavedId) {
        this.leavedId = leavedId;
    }

    public String getLeavedNickName() {
        return leavedNickName;
    }

    public void setLeavedNickName(String leavedNickName) {
        this.leavedNickName = leavedNickName;
    }

    public String getLeavingTime() {
        return leavingTime;
    }

    public void setLeavingTime(String leavingTime) {
        this.leavingTime = leavingTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Two entities are equal only when all eight fields match. The strings go through
     * Objects.equals, so two nulls count as equal and a null never throws, and instanceof lets
     * subclass instances compare equal too.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LeaveMessageEntity)) return false;
        final LeaveMessageEntity leaveMessageEntity = (LeaveMessageEntity) obj;
        return  this.c == leaveMessageEntity.c
                && this.uId == leaveMessageEntity.uId
                && this.leavedId == leaveMessageEntity.leavedId
                && Objects.equals(this.nickName, leaveMessageEntity.nickName)
                && Objects.equals(this.leavedNickName, leaveMessageEntity.leavedNickName)
                && Objects.equals(this.leavingTime, leaveMessageEntity.leavingTime)
                && Objects.equals(this.headImg, leaveMessageEntity.headImg)
                && Objects.equals(this.content, leaveMessageEntity.content);
    }

    /**
     * Hashes the same eight fields as equals, so equal entities share a hash and work as HashSet
     * members or HashMap keys; changing a field after insertion changes the hash and strands the
     * entry.
     */
    @Override
    public int hashCode() {
        return Objects.hash(c, uId, nickName, leavedId, leavedNickName, leavingTime, headImg, content);
    }

    @Override
    public String toString() {
        // Wraps the string fields in single quotes and prints null ones as null, for example
        // content='hi'.
        return "LeaveMessageEntity{" +
                "c=" + c +
                ", uId=" + uId +
                ", nickName='" + nickName + '\'' +
                ", leavedId=" + leavedId +
                ", leavedNickName='" + leavedNickName + '\'' +
                ", leavingTime='" + leavingTime + '\'' +
                ", headImg='" + headImg + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
