/*
 * Holds a flat list of AcsBean comment records behind one getter and one setter, with no logic
 * beyond field access. AcsBean has every field of CommentDataList's AcBean except files, adds a
 * reContent string, and stores timeLong as a String where AcBean stores it as an int. Code that
 * copies values between these types must convert timeLong and cannot carry files or reContent
 * across.
 */
package com.ixvitro.paperplane.popular.entity;

import java.util.List;

public class CommentListEntity {
    /**
     * Returns the stored list reference, or null if setAcs was never called. It appears before the
     * field it reads, which Java allows inside methods.
     */
    public List<AcsBean> getAcs() {
        return acs;
    }

    public void setAcs(List<AcsBean> acs) {
        this.acs = acs;
    }

    private List<AcsBean> acs;

    /**
     * One comment record. Unset ints read as 0 and unset Strings read as null.
     */
    public static class AcsBean {
        private int id;
        private int articleId;
        private int userId;
        private int aId;
        private String content;
        private String createTime;
        private String cType;
        private int replyedId;
        private int cId;
        private int doGood;
        private int doSay;
        private int doBack;
        /**
         * Stored as ints, not booleans, so 0 here means either an explicit 0 or a value that was
         * never set.
         */
        private int isGood;
        private int isBack;
        private String userName;
        private int lv;
        private String reContent;
        private String fileImg;

        public String getFileImg() {
            return fileImg;
        }

        public void setFileImg(String fileImg) {
            this.fileImg = fileImg;
        }

        /**
         * timeLong is a String in this class, unlike the int used in AcBean, so numeric use needs
         * parsing, and a null value must be handled first.
         */
        public String getTimeLong() {
            return timeLong;
        }

        public void setTimeLong(String timeLong) {
            this.timeLong = timeLong;
        }

        private String timeLong;


        public int getLv() {
            return lv;
        }

        public void setLv(int lv) {
            this.lv = lv;
        }

        /**
         * reContent exists only in this record type; neither AcBean nor CacBean has it.
         */
        public String getReContent() {
            return reContent;
        }

        public void setReContent(String reContent) {
            this.reContent = reContent;
        }

        private String userImg;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getArticleId() {
            return articleId;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Same naming split as the other records: field aId, accessors getAId and setAId, and
         * JavaBeans property name "AId".
         */
        public int getAId() {
            return aId;
        }

        public void setAId(int aId) {
            this.aId = aId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCType() {
            return cType;
        }

        public void setCType(String cType) {
            this.cType = cType;
        }

        public int getReplyedId() {
            return replyedId;
        }

        public void setReplyedId(int replyedId) {
            this.replyedId = replyedId;
        }

        public int getCId() {
            return cId;
        }

        public void setCId(int cId) {
            this.cId = cId;
        }

        public int getDoGood() {
            return doGood;
        }

        public void setDoGood(int doGood) {
            this.doGood = doGood;
        }

        public int getDoSay() {
            return doSay;
        }

        public void setDoSay(int doSay) {
            this.doSay = doSay;
        }

        public int getDoBack() {
            return doBack;
        }

        public void setDoBack(int doBack) {
            this.doBack = doBack;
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
    }
}
