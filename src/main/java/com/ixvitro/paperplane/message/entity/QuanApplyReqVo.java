/*
 * Pairs a qqId with a free-text remark; the remark stays null and the id stays 0 until their
 * setters run.
 */
package com.ixvitro.paperplane.message.entity;

/**
 * This is :
 */
public class QuanApplyReqVo {

    /**
     * qqId : 1396277444
     * remark : remark
     */

    private int qqId;
    private String remark;

    public int getQqId() {
        return qqId;
    }

    public void setQqId(int qqId) {
        this.qqId = qqId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
