/*
 * Pairs an article id with a tattle string, the same two values EventbusEntity keeps in ArticleId
 * and tattle.
 */
package com.ixvitro.paperplane.popular.entity;

public class UpdateArticleTattleReqVo {
    private int articleId;
    private String tattle;

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getTattle() {
        return tattle;
    }

    public void setTattle(String tattle) {
        this.tattle = tattle;
    }
}
