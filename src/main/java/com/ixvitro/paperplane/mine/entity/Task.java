/*
 * A serializable record of one user's tasks. For each of five task kinds (share, comment, article,
 * onLine, fabulous) it keeps an int, a matching ...Coin int and a ...Str text. It also holds id,
 * uId, login, lv and completeEx. The getters and setters only store and return values; no field is
 * computed or checked here.
 */
package com.ixvitro.paperplane.mine.entity;

import java.io.Serializable;

/**
 * 任务
 */

public class Task implements Serializable {

    private int id;
    /**
     * share, comment, onLine, article and fabulous are the plain int values of the five task
     * kinds; each lines up with the same-named Coin and Str fields.
     */
    private int share;
    private int comment;
    private int uId;
    private int onLine;
    private int article;
    /**
     * Unlike the other task fields, login is a string and has no Coin or Str companion.
     */
    private String login;
    private int fabulous;
    /**
     * Each ...Coin field pairs with the int of the same prefix; for example, fabulousCoin goes
     * with fabulous and shareCoin with share.
     */
    private int fabulousCoin;
    private int shareCoin;
    private int commentCoin;
    private int articleCoin;
    private int onLineCoin;
    //等级
    private int lv;
    //完成经验
    private int completeEx;
    //点赞文案
    private String fabulousStr;
    //分享文案
    private String shareStr;
    //评论文案
    private String commentStr;
    //文章文案
    private String articleStr;
    //在线文案
    private String onLineStr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    /**
     * Named getuId with a lowercase u, so bean-style tools derive the property name uId, which
     * matches the field.
     */
    public int getuId() {
        return uId;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }

    public int getOnLine() {
        return onLine;
    }

    public void setOnLine(int onLine) {
        this.onLine = onLine;
    }

    public int getArticle() {
        return article;
    }

    public void setArticle(int article) {
        this.article = article;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public int getFabulous() {
        return fabulous;
    }

    public void setFabulous(int fabulous) {
        this.fabulous = fabulous;
    }

    public int getFabulousCoin() {
        return fabulousCoin;
    }

    public void setFabulousCoin(int fabulousCoin) {
        this.fabulousCoin = fabulousCoin;
    }

    public int getShareCoin() {
        return shareCoin;
    }

    public void setShareCoin(int shareCoin) {
        this.shareCoin = shareCoin;
    }

    public int getCommentCoin() {
        return commentCoin;
    }

    public void setCommentCoin(int commentCoin) {
        this.commentCoin = commentCoin;
    }

    public int getArticleCoin() {
        return articleCoin;
    }

    public void setArticleCoin(int articleCoin) {
        this.articleCoin = articleCoin;
    }

    public int getOnLineCoin() {
        return onLineCoin;
    }

    public void setOnLineCoin(int onLineCoin) {
        this.onLineCoin = onLineCoin;
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    /**
     * Stored as given; nothing in this class relates it to lv.
     */
    public int getCompleteEx() {
        return completeEx;
    }

    public void setCompleteEx(int completeEx) {
        this.completeEx = completeEx;
    }

    public String getFabulousStr() {
        return fabulousStr;
    }

    public void setFabulousStr(String fabulousStr) {
        this.fabulousStr = fabulousStr;
    }

    public String getShareStr() {
        return shareStr;
    }

    public void setShareStr(String shareStr) {
        this.shareStr = shareStr;
    }

    public String getCommentStr() {
        return commentStr;
    }

    public void setCommentStr(String commentStr) {
        this.commentStr = commentStr;
    }

    public String getArticleStr() {
        return articleStr;
    }

    public void setArticleStr(String articleStr) {
        this.articleStr = articleStr;
    }

    public String getOnLineStr() {
        return onLineStr;
    }

    public void setOnLineStr(String onLineStr) {
        this.onLineStr = onLineStr;
    }
}
