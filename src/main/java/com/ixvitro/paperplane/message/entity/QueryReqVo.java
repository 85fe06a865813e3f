/*
 * Wraps a single qqId, which must be given to the constructor because there is no no-argument
 * constructor.
 */
package com.ixvitro.paperplane.message.entity;

/**
 * This is :组织查询
 */
public class QueryReqVo {

    /**
     * qqId : 139627744
     */

    private int qqId;

    public QueryReqVo(int qqId) {
        this.qqId = qqId;
    }

    public int getQqId() {
        return qqId;
    }

    public void setQqId(int qqId) {
        this.qqId = qqId;
    }
}
