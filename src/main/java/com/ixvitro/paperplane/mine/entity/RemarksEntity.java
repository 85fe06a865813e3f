/*
 * Pairs a followedId with a remarks string. The fields are package-private, so classes in this
 * package can also read them directly.
 */
package com.ixvitro.paperplane.mine.entity;

public class RemarksEntity {
    int followedId;
    String remarks;

    public int getFollowedId() {
        return followedId;
    }

    public void setFollowedId(int followedId) {
        this.followedId = followedId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
