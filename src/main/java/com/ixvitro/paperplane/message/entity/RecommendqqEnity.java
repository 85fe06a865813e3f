/*
 * One recommended circle: its id, name, image, description text and member count, kept as plain
 * fields with getters and setters.
 */
package com.ixvitro.paperplane.message.entity;

/**
 * This is : 推荐的圈子
 */
public class RecommendqqEnity {

    /**
     * An int here, while Art keeps its qqId as a String.
     */
    private int qqId;
    private String qqName;
    private String qqImg;
    private String content;
    /**
     * Spelled menberCount; the getter and setter keep that spelling, so callers have to use it as
     * well.
     */
    private int menberCount;

    public int getQqId() {
        return qqId;
    }

    public void setQqId(int qqId) {
        this.qqId = qqId;
    }

    public String getQqName() {
        return qqName;
    }

    public void setQqName(String qqName) {
        this.qqName = qqName;
    }

    public String getQqImg() {
        return qqImg;
    }

    public void setQqImg(String qqImg) {
        this.qqImg = qqImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMenberCount() {
        return menberCount;
    }

    public void setMenberCount(int menberCount) {
        this.menberCount = menberCount;
    }
}
