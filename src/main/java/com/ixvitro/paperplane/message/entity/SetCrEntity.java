/*
 * Request body for a role change, holding the qqId, a role code string and the list of target user
 * ids.
 */
package com.ixvitro.paperplane.message.entity;

import java.util.List;

/**
 * This is :
 */
public class SetCrEntity {

    /**
     * qqId : 139627744
     * role : 1
     * uIds : [139627700]
     */

    private int qqId;
    private String role;
    private List<Integer> uIds;

    public int getQqId() {
        return qqId;
    }

    public void setQqId(int qqId) {
        this.qqId = qqId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public List<Integer> getUIds() {
        return uIds;
    }

    /**
     * Stores the list reference as given; RoleDialog passes Collections.singletonList, which
     * throws on add or remove.
     */
    public void setUIds(List<Integer> uIds) {
        this.uIds = uIds;
    }
}
