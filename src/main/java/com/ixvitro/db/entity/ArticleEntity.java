/*
 * Holds one article's fields as a plain bean; each getter and setter reads or writes its field
 * directly, with no checks and no relations to resolve.
 */
package com.ixvitro.db.entity;

import java.util.Date;

/**
 * The article a notification is about (table ARTICLE_ENTITY): id, author uId, circle qqId, text,
 * content type, file, tattle and creation time.
 */
public class ArticleEntity {

    /**
     * This is a Long, so it is null until the row has a key, while uId below is a primitive int
     * that reads 0 when unset.
     */
    private Long id;
    private int uId;
    private String qqId;
    private String content;
    private String contentType;
    private String fileUrl;
    private String tattle;
    /**
     * The getter and setter share this reference, so changing a returned Date changes the entity
     * too.
     */
    private Date createTime;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUId() {
        return this.uId;
    }

    public void setUId(int uId) {
        this.uId = uId;
    }

    public String getQqId() {
        return this.qqId;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return this.contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getTattle() {
        return this.tattle;
    }

    public void setTattle(String tattle) {
        this.tattle = tattle;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
