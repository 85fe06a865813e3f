/*
 * A plain holder of four int fields, a user id, a type, an article id and a circle id, each 0
 * until set.
 */
package com.ixvitro.paperplane.popular.entity;

/**
 * 关注或取消关注的请求参数
 */
public class AttentionEntity {

    private int uId;
    /**
     * An int code whose values are not defined in this class.
     */
    private int type;
    private int articleId;
    private int qqId;

    public int getuId() {
        return uId;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getQqId() {
        return qqId;
    }

    public void setQqId(int qqId) {
        this.qqId = qqId;
    }
}
