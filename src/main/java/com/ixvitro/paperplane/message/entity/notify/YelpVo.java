package com.ixvitro.paperplane.message.entity.notify;

import com.ixvitro.db.entity.NotificationEntity;
import com.ixvitro.paperplane.message.entity.QuanArticleUnreadEntity;
import com.ixvitro.paperplane.message.entity.ShopPay;
import com.ixvitro.paperplane.release.entity.Article;

import java.util.List;

/**
 * Holds one batch of notification data. Every list starts null rather than empty and apply starts
 * false, so readers must null-check any list whose setter was not called. Setters keep the
 * caller's list by reference; nothing here copies it.
 */
public class YelpVo {
    private boolean apply;//圈是否有申请
    private List<NotificationEntity> cgs;//帖子被举报列表
    private List<NotificationEntity> cb;//评论被举报列表
    private List<NotificationEntity> g;//关注我的列表
    private List<NotificationEntity> b;//朋友圈点赞我的列表
    private List<NotificationEntity> c;//朋友圈评论列表
    private List<NotificationEntity> k;//@我的
    private List<NotificationEntity> r;//回复我的
    private List<NotificationEntity> f;//圈圈申请列表
    private List<NotificationEntity> ac;//好友申请列表
    private List<NotificationEntity> ca;//有关赞助基金的通知列表列表
    /**
     * shopPays, qqats and followArt hold their own element types. All the other lists hold
     * NotificationEntity.
     */
    private List<ShopPay> shopPays;//用户增值列表
    private List<QuanArticleUnreadEntity> qqats;//朋友圈新消息列表
    private List<NotificationEntity> artCall;//系统喊话
    private List<Article> followArt;//跟随帖子

    /**
     * Uses the boolean getter form isApply, so bean-style mappers see the property as "apply".
     */
    public boolean isApply() {
        return apply;
    }

    public List<NotificationEntity> getCgs() {
        return cgs;
    }

    public void setCgs(List<NotificationEntity> cgs) {
        this.cgs = cgs;
    }

    public List<NotificationEntity> getCb() {
        return cb;
    }

    public void setCb(List<NotificationEntity> cb) {
        this.cb = cb;
    }

    public List<NotificationEntity> getG() {
        return g;
    }

    public void setG(List<NotificationEntity> g) {
        this.g = g;
    }

    public List<NotificationEntity> getB() {
        return b;
    }

    public void setB(List<NotificationEntity> b) {
        this.b = b;
    }

    public List<NotificationEntity> getC() {
        return c;
    }

    public void setC(List<NotificationEntity> c) {
        this.c = c;
    }

    public List<NotificationEntity> getK() {
        return k;
    }

    public void setK(List<NotificationEntity> k) {
        this.k = k;
    }

    public List<NotificationEntity> getR() {
        return r;
    }

    public void setR(List<NotificationEntity> r) {
        this.r = r;
    }

    public List<NotificationEntity> getF() {
        return f;
    }

    public void setF(List<NotificationEntity> f) {
        this.f = f;
    }

    public List<NotificationEntity> getAc() {
        return ac;
    }

    public void setAc(List<NotificationEntity> ac) {
        this.ac = ac;
    }

    public List<NotificationEntity> getCa() {
        return ca;
    }

    public void setCa(List<NotificationEntity> ca) {
        this.ca = ca;
    }


    public void setApply(boolean apply) {
        this.apply = apply;
    }

    public List<QuanArticleUnreadEntity> getQqats() {
        return qqats;
    }

    public void setQqats(List<QuanArticleUnreadEntity> qqats) {
        this.qqats = qqats;
    }

    public List<NotificationEntity> getArtCall() {
        return artCall;
    }

    public void setArtCall(List<NotificationEntity> artCall) {
        this.artCall = artCall;
    }

    public List<Article> getFollowArt() {
        return followArt;
    }

    public void setFollowArt(List<Article> followArt) {
        this.followArt = followArt;
    }

    public List<ShopPay> getShopPays() {
        return shopPays;
    }

    public void setShopPays(List<ShopPay> shopPays) {
        this.shopPays = shopPays;
    }
}
