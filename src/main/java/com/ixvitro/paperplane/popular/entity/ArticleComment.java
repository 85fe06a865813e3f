/*
 * A plain holder for one article comment: article, author, main, comment and replied-to ids, a
 * comment type, the text and the reply text, plus the commenter's name and image and a file image.
 * It has only getters and setters, so the int ids read 0 until set.
 */
package com.ixvitro.paperplane.popular.entity;

/**
 * 文章评论：发表评论的请求参数（回复时 reContent 为被回复的内容），也是弹幕里的评论（带评论人 userName、userImg 和文件 fileImg）
 */
public class ArticleComment {

    private int articleId;
    private int authorId;
    private int mainId;
    /**
     * The accessors are getcId and setcId, with a lowercase c, which differs from the other
     * getters.
     */
    private int cId;
    private int replyedId;
    /**
     * Kept as a string with no set of allowed values defined here.
     */
    private String cType;
    private String content;
    /**
     * Separate from content, so a reply can carry both its own text and the text it answers.
     */
    private String reContent;
    private String userName;
    private String userImg;
    private String fileImg;

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public int getMainId() {
        return mainId;
    }

    public void setMainId(int mainId) {
        this.mainId = mainId;
    }

    public int getcId() {
        return cId;
    }

    public void setcId(int cId) {
        this.cId = cId;
    }

    public int getReplyedId() {
        return replyedId;
    }

    public void setReplyedId(int replyedId) {
        this.replyedId = replyedId;
    }

    public String getcType() {
        return cType;
    }

    public void setcType(String cType) {
        this.cType = cType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReContent() {
        return reContent;
    }

    public void setReContent(String reContent) {
        this.reContent = reContent;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getFileImg() {
        return fileImg;
    }

    public void setFileImg(String fileImg) {
        this.fileImg = fileImg;
    }
}
