/*
 * Request body that answers one circle join request, sending its application id and the decision
 * as an int.
 */
package com.ixvitro.paperplane.message.entity;

/**
 * This is : 处理入圈申请，status 1 拒绝 2 同意
 */
public class QuanDealReqEnity {

    private int applyId;
    /**
     * An int, while CommunityApplyExtend reports its status as a string.
     */
    private int status;

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
