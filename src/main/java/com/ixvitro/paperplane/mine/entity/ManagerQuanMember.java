/*
 * A request body that names a qqId and a uId for a member operation, with opt carrying the
 * operation code.
 */
package com.ixvitro.paperplane.mine.entity;

public class ManagerQuanMember {
    /**
     * opt starts as "2" and keeps that value unless setOpt changes it.
     */
    private String opt = "2";
    private int qqId;
    private int uId;

    public int getQqId() {
        return qqId;
    }

    public void setQqId(int qqId) {
        this.qqId = qqId;
    }

    public int getUId() {
        return uId;
    }

    public void setUId(int uId) {
        this.uId = uId;
    }

    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }
}
