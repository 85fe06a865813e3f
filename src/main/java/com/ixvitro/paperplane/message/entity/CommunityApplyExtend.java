/*
 * Describes one request to join a circle, as listed for handling: who asked (id, nickname,
 * avatar), which circle, their remark, the request status and when it was made. Each field has a
 * plain getter and setter.
 */
package com.ixvitro.paperplane.message.entity;

/**
 * This is : 入圈申请，status "0" 待处理 "1" 已拒绝 "2" 已同意
 */
public class CommunityApplyExtend {

    private int id;
    private int uId;
    private String nickName;
    private String headImg;
    private String communityName;
    private String remark;
    /**
     * Held as a string, so compare it with "0", "1" or "2" as text. The answering request,
     * QuanDealReqEnity, uses the same 1 and 2 meanings but as an int.
     */
    private String status;
    /**
     * A plain string here, unlike other beans in this code that keep times as Date or as long
     * milliseconds.
     */
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Spelled getuId and setuId with a lower-case u, unlike getUId in other beans, so callers have
     * to use this exact spelling.
     */
    public int getuId() {
        return uId;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
