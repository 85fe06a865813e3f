/*
 * Holds one user's profile, counters and today's task progress. It implements Serializable, so the
 * whole object can be put into an Intent or a Bundle. Money values are BigDecimal to keep decimal
 * amounts exact. Only id, nickName and mobile have setters; every other field can only be read.
 */
package com.ixvitro.paperplane.mine.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 用户信息（资料与当日任务进度）
 */

public class User implements Serializable {

    private int id;
    private String nickName;
    private String headImg;
    private String content;
    private String ppNo;
    private String mobile;
    private String password;
    private String unionid;
    private String idCardNo;
    private String remark;
    private String userUrl;
    private String userUrlName;
    private String backImg;
    //等级
    private int lv;
    //金币
    private BigDecimal coin;
    //关注数
    private int mf;
    //粉丝数
    private int fm;
    //动态数
    private int mArt;
    private int mCol;
    //今日获得金币
    private BigDecimal getCoin;
    //连续签到天数
    private int signIn;
    private int isSign;
    //每日任务进度
    private int goodLimit;
    private int commentNum;
    private int share;
    private int articleNum;
    private int onLine;
    /**
     * The five is-prefixed ints that follow are listed in the same order as the five progress
     * counts above them: goodLimit, commentNum, share, articleNum, onLine.
     */
    private int isGoodLimit;
    private int isComment;
    private int isShare;
    private int isArticle;
    private int isOnLine;
    //任务奖励已领取
    private int complete;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getContent() {
        return content;
    }

    public String getPpNo() {
        return ppNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public String getUserUrlName() {
        return userUrlName;
    }

    public String getBackImg() {
        return backImg;
    }

    public int getLv() {
        return lv;
    }

    public BigDecimal getCoin() {
        return coin;
    }

    public int getMf() {
        return mf;
    }

    public int getFm() {
        return fm;
    }

    public int getmArt() {
        return mArt;
    }

    public int getmCol() {
        return mCol;
    }

    /**
     * getGetCoin returns the coins earned today, whereas getCoin returns the balance. The two are
     * easy to mix up.
     */
    public BigDecimal getGetCoin() {
        return getCoin;
    }

    public int getSignIn() {
        return signIn;
    }

    public int getIsSign() {
        return isSign;
    }

    public int getGoodLimit() {
        return goodLimit;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getShare() {
        return share;
    }

    public int getArticleNum() {
        return articleNum;
    }

    public int getOnLine() {
        return onLine;
    }

    public int getIsGoodLimit() {
        return isGoodLimit;
    }

    public int getIsComment() {
        return isComment;
    }

    public int getIsShare() {
        return isShare;
    }

    public int getIsArticle() {
        return isArticle;
    }

    public int getIsOnLine() {
        return isOnLine;
    }

    public int getComplete() {
        return complete;
    }
}
