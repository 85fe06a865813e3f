/*
 * Collects request parameters in one mutable bean with plain accessors and no logic. Int fields
 * can't be null, so any int a caller doesn't set still reads 0, while the String, BigDecimal and
 * art fields stay null. The static nested class art groups an article's string fields and is
 * reached only through getArt and setArt.
 */
package com.ixvitro.paperplane.popular.entity;

import java.math.BigDecimal;

/**
 * 通用请求参数，各接口只填用到的字段；art 为转发的文章
 */
public class RequestingEntity {

    /**
     * id, type, index and size are plain ints with no range checks, so a zero or negative size
     * passes through unchanged.
     */
    private int id;
    private int type;
    private int index;
    private int size;
    /**
     * queryTime is text rather than a date type, and the bean passes on whatever string is set.
     */
    private String queryTime;
    /**
     * artId and articleId are two separate fields. Setting one leaves the other at 0, so a caller
     * has to set whichever one the receiving side reads.
     */
    private int artId;
    private int articleId;
    private int cid;
    private int cengId;
    private int cengUId;
    /**
     * qqId is an int here, while art.qqId and HotArticlesEntity.ContentBean.qqId are Strings.
     */
    private int qqId;
    private String content;
    private String name;
    private String ppNo;
    private String address;
    /**
     * BigDecimal keeps an amount's decimal digits exactly, so 0.10 keeps its scale of 2. The field
     * is null until setB is called.
     */
    private BigDecimal b;
    private String ls;
    /**
     * The field and its type share the name art. Java keeps type names and variable names apart,
     * so "art art" compiles, and in type positions the name resolves to the nested class.
     */
    private art art;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }

    public int getArtId() {
        return artId;
    }

    public void setArtId(int artId) {
        this.artId = artId;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getCengId() {
        return cengId;
    }

    public void setCengId(int cengId) {
        this.cengId = cengId;
    }

    public int getCengUId() {
        return cengUId;
    }

    public void setCengUId(int cengUId) {
        this.cengUId = cengUId;
    }

    public int getQqId() {
        return qqId;
    }

    public void setQqId(int qqId) {
        this.qqId = qqId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPpNo() {
        return ppNo;
    }

    public void setPpNo(String ppNo) {
        this.ppNo = ppNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public BigDecimal getB() {
        return b;
    }

    public void setB(BigDecimal b) {
        this.b = b;
    }

    public String getLs() {
        return ls;
    }

    public void setLs(String ls) {
        this.ls = ls;
    }

    public art getArt() {
        return art;
    }

    public void setArt(art art) {
        this.art = art;
    }

    /**
     * Because art is a static nested class, it can be created with new RequestingEntity.art()
     * without an outer instance. All eight of its fields are Strings, status included.
     */
    public static class art {

        private String content;
        private String contentType;
        private String fileUrl;
        private String fileImgUrl;
        private String qqId;
        private String tattle;
        /**
         * status here is a String, and the bean does not check its value.
         */
        private String status;
        private String userUrl;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getFileImgUrl() {
            return fileImgUrl;
        }

        public void setFileImgUrl(String fileImgUrl) {
            this.fileImgUrl = fileImgUrl;
        }

        public String getQqId() {
            return qqId;
        }

        public void setQqId(String qqId) {
            this.qqId = qqId;
        }

        public String getTattle() {
            return tattle;
        }

        public void setTattle(String tattle) {
            this.tattle = tattle;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUserUrl() {
            return userUrl;
        }

        public void setUserUrl(String userUrl) {
            this.userUrl = userUrl;
        }
    }
}
