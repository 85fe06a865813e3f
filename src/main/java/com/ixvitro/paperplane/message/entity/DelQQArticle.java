/*
 * Pairs a qqId with an articleId; both are plain ints, so either reads 0 if it is never set.
 */
package com.ixvitro.paperplane.message.entity;

/**
 * This is :
 */
public class DelQQArticle {

    /**
     * qqId : 139627744
     * articleId : 18
     */

    private int qqId;
    private int articleId;

    public int getQqId() {
        return qqId;
    }

    public void setQqId(int qqId) {
        this.qqId = qqId;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }
}
