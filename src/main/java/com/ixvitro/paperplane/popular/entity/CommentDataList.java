/*
 * Models a comment listing as nested data holders: the outer object carries a msg string, a code
 * string and a list of CommentVoBean entries, and each entry pairs one AcBean with a list of
 * CacBean records. None of these types computes anything; every accessor reads or writes exactly
 * one field, so reference fields stay null and int fields stay 0 until a setter or a field-level
 * mapper fills them. CommentVoBean also implements the barrage library's DataSource interface and
 * answers its type query with a constant. CacBean is reused by CommmentCommentList, so any change
 * to it reaches both holders.
 */
package com.ixvitro.paperplane.popular.entity;

import com.orient.tea.barragephoto.model.DataSource;

import java.util.List;

public class CommentDataList {

    /**
     * Both msg and code are kept as Strings, so callers must compare code as text, not as a
     * number; each is null until set.
     */
    private String msg;
    private String code;
    /**
     * Null until setCommentVo runs. getCommentVo hands back this same stored reference, so callers
     * that add or remove entries change this object's list too.
     */
    private List<CommentVoBean> commentVo;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CommentVoBean> getCommentVo() {
        return commentVo;
    }

    public void setCommentVo(List<CommentVoBean> commentVo) {
        this.commentVo = commentVo;
    }

    /**
     * One listing entry: ac holds a single AcBean and cac holds a list of CacBean, and the two are
     * never linked by any code here.
     */
    public static class CommentVoBean implements DataSource{

        private AcBean ac;
        /**
         * Null, not an empty list, when never set, so callers iterating cac must check for null
         * first.
         */
        private List<CacBean> cac;

        public AcBean getAc() {
            return ac;
        }

        public void setAc(AcBean ac) {
            this.ac = ac;
        }

        public List<CacBean> getCac() {
            return cac;
        }

        public void setCac(List<CacBean> cac) {
            this.cac = cac;
        }

        /**
         * Returns 0 for every instance regardless of its contents, so anything that asks a
         * DataSource for its type sees all comment entries as one kind; telling entries apart
         * would require this value to vary.
         */
        @Override
        public int getType() {
            return 0;
        }


        /**
         * Flat record of one comment. Numeric fields default to 0 and text fields to null when
         * unset. Besides the fields shared with CacBean it alone adds timeLong (an int) and files.
         */
        public static class AcBean {

            private int id;
            private int articleId;
            private int userId;
            /**
             * The field is aId but the accessors are getAId and setAId. Under the JavaBeans naming
             * rule the property read from those methods is "AId", so a mapper that works through
             * accessors sees a different name than one that reads fields directly.
             */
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
             * isGood and isBack are ints, not booleans, so any value, not just 0 or 1, can be
             * stored; 0 is also what an unset field reads as.
             */
            private int isGood;
            private int isBack;
            private String userName;
            private int lv;

            /**
             * fileImg, timeLong and files are declared below the first group of fields. Field
             * order has no effect on behaviour here.
             */
            private String fileImg;
            private int timeLong;
            private String files;

            public String getFileImg() {
                return fileImg;
            }

            public void setFileImg(String fileImg) {
                this.fileImg = fileImg;
            }

            public int getTimeLong() {
                return timeLong;
            }

            public void setTimeLong(int timeLong) {
                this.timeLong = timeLong;
            }

            public String getFiles() {
                return files;
            }

            public void setFiles(String files) {
                this.files = files;
            }

            /**
             * Declared after several methods; Java lets methods refer to fields declared later in
             * the class body, so its position changes nothing.
             */
            private String userImg;

            public int getLv() {
                return lv;
            }

            public void setLv(int lv) {
                this.lv = lv;
            }

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }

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
             * Reads the aId field. The capital A in the method name is where the "AId" property
             * name comes from.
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
        }

        /**
         * Holds the same shared fields as AcBean, including fileImg, but has no timeLong or files.
         * A list of these makes up CommentVoBean.cac and also CommmentCommentList.acs.
         */
        public static class CacBean {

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
            private int isGood;
            private int isBack;
            private String userName;
            private int lv;
            private String userImg;
            /**
             * The last field in this class; no accessor in this class reads or writes a timeLong
             * or files field.
             */
            private String fileImg;

            public String getFileImg() {
                return fileImg;
            }

            public void setFileImg(String fileImg) {
                this.fileImg = fileImg;
            }

            public int getLv() {
                return lv;
            }

            public void setLv(int lv) {
                this.lv = lv;
            }

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }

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
        }
    }
}
