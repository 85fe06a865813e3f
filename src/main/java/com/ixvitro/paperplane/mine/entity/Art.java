/*
 * Read-only article record with only getters, so its fields get values only from outside its own
 * methods. It implements Serializable, so it can pass through Java serialization.
 */
package com.ixvitro.paperplane.mine.entity;

import java.io.Serializable;

/**
 * 文章
 */

public class Art implements Serializable {

    private int id;
    //作者
    private int uId;
    private String content;
    private String contentType;
    private String createTime;
    private String tattle;
    /**
     * Kept as a String here, while RecommendqqEnity uses an int qqId.
     */
    private String qqId;
    private String fileUrl;
    private String fileImgUrl;
    private String userUrl;
    private String userUrlName;

    /**
     * Every field keeps its default, 0 or null, unless it is filled from outside the class.
     */
    public int getId() {
        return id;
    }

    public int getUId() {
        return uId;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTattle() {
        return tattle;
    }

    public String getQqId() {
        return qqId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileImgUrl() {
        return fileImgUrl;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public String getUserUrlName() {
        return userUrlName;
    }
}
