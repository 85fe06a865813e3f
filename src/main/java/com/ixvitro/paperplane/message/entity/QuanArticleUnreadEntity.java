/*
 * Pairs a qqId with an unread article count; both are ints that read 0 until set.
 */
package com.ixvitro.paperplane.message.entity;

/**
 * This is :获取未读文章当前组织
 */
public class QuanArticleUnreadEntity {

    /**
     * qqId : 298237983
     * count : 222
     */

    private int qqId;
    private int count;

    public int getQqId() {
        return qqId;
    }

    public void setQqId(int qqId) {
        this.qqId = qqId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
