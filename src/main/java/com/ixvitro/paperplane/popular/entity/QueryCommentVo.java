/*
 * Carries the single int article id for requests keyed by article; it stays 0 until set.
 */
package com.ixvitro.paperplane.popular.entity;

/**
 * 按文章 id 操作的请求参数
 */
public class QueryCommentVo {

    private int artId;

    public int getArtId() {
        return artId;
    }

    public void setArtId(int artId) {
        this.artId = artId;
    }
}
