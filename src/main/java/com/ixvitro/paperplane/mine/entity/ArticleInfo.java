/*
 * An article from a followed author, with the author, the circle, the content and its media,
 * counters and int flags. It is read-only, with getters only.
 */
package com.ixvitro.paperplane.mine.entity;

/**
 * 关注的人发布的文章
 */

public class ArticleInfo {

    private int authorId;
    private String nickName;
    private String headImg;
    private String userUrl;
    private String content;
    //1 图片，2 视频
    private String contentType;
    private String fileUrl;
    private String fileImgUrl;
    //发布时间（毫秒）
    private long createTime;
    /**
     * The counters are ints; if the source leaves one out, it reads as 0.
     */
    private int forwardNum;
    private int doSay;
    private int doBack;
    private int doGood;
    private int isGood;
    private int isBack;
    private int follow;
    private String qqName;
    private String qqHeadImg;
    private String up;

    public int getAuthorId() {
        return authorId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileImgUrl() {
        return fileImgUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getForwardNum() {
        return forwardNum;
    }

    public int getDoSay() {
        return doSay;
    }

    public int getDoBack() {
        return doBack;
    }

    public int getDoGood() {
        return doGood;
    }

    public int getIsGood() {
        return isGood;
    }

    public int getIsBack() {
        return isBack;
    }

    public int getFollow() {
        return follow;
    }

    public String getQqName() {
        return qqName;
    }

    public String getQqHeadImg() {
        return qqHeadImg;
    }

    public String getUp() {
        return up;
    }
}
