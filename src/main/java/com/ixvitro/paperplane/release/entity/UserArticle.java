/*
 * Plain serializable data holder for one user-article record, with numeric counters and flags,
 * state strings, reward and coin amounts, and nested Commodity, Art and User objects. It has no
 * logic: each getter returns its field and each setter stores its argument without checks.
 * Implementing Serializable lets an instance be put into a Bundle or Intent extra, which needs
 * Commodity, Art and User to be serializable too when those fields are set.
 */
package com.ixvitro.paperplane.release.entity;

import com.ixvitro.paperplane.mine.entity.Art;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.popular.entity.Commodity;

import java.io.Serializable;

public class UserArticle implements Serializable {
    /**
     * Int fields start at 0 until set, so an unset id, count or flag reads as 0, not as missing.
     */
    private int id, uId, articleId;
    private int doGood, doBack, doCut, doKind;
    private int doSay;
    private int isGood;
    private int isBack;
    /**
     * String fields start as null and stay null unless a setter assigns them.
     */
    private String state;
    private String forward;
    private int forwardNum;
    /**
     * Reward and coin are kept as double, so fractional amounts are stored with binary
     * floating-point rounding.
     */
    private double reward;
    private int base_article_id;
    private double coin;

    /**
     * The nested objects are held by reference: a setter stores the given object and the getter
     * returns that same instance, so changes through either are seen by every holder.
     */
    private Commodity commodity;
    private Art art;
    private User user;

    public Commodity getCommodity() {
        return commodity;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    public Art getArt() {
        return art;
    }

    public void setArt(Art art) {
        this.art = art;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getuId() {
        return uId;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getDoGood() {
        return doGood;
    }

    public void setDoGood(int doGood) {
        this.doGood = doGood;
    }

    public int getDoBack() {
        return doBack;
    }

    public void setDoBack(int doBack) {
        this.doBack = doBack;
    }

    public int getDoCut() {
        return doCut;
    }

    public void setDoCut(int doCut) {
        this.doCut = doCut;
    }

    public int getDoKind() {
        return doKind;
    }

    public void setDoKind(int doKind) {
        this.doKind = doKind;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getForward() {
        return forward;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public int getForwardNum() {
        return forwardNum;
    }

    public void setForwardNum(int forwardNum) {
        this.forwardNum = forwardNum;
    }

    public double getReward() {
        return reward;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    public int getBase_article_id() {
        return base_article_id;
    }

    public void setBase_article_id(int base_article_id) {
        this.base_article_id = base_article_id;
    }

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public int getDoSay() {
        return doSay;
    }

    public void setDoSay(int doSay) {
        this.doSay = doSay;
    }

    public int getIsGood() {
        return isGood;
    }

    public void setIsGood(int isGood) {
        this.isGood = isGood;
    }

    public int getIsBack() {
        return isBack;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
