/*
 * Request body naming a qqId with new content and qqName strings; either string stays null until
 * it is set.
 */
package com.ixvitro.paperplane.message.entity;

/**
 * This is :更新组织字段
 */
public class UpdateCommunityVo {

    /**
     * content : hdhazhhdgzhshshsh
     * qqName :
     * qqId : 139627822
     */

    private String content;
    private String qqName;
    /**
     * qqId is a plain int, so an unset id reads 0.
     */
    private int qqId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQqName() {
        return qqName;
    }

    public void setQqName(String qqName) {
        this.qqName = qqName;
    }

    public int getQqId() {
        return qqId;
    }

    public void setQqId(int qqId) {
        this.qqId = qqId;
    }
}
