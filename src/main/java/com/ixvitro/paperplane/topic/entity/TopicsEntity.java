/*
 * Holds a parsed latest-topics response: a code and msg, plus a content object with two lists of
 * topic articles, artA and artB, both made of ArtBean. Every member is a plain field with a getter
 * and a setter. No accessor checks, copies or defaults a value, so any list, string or the user
 * stays null until it is set.
 */
package com.ixvitro.paperplane.topic.entity;

import com.ixvitro.paperplane.mine.entity.User;
import java.util.List;

/**
 * 最新话题：两组话题文章 artA 和 artB
 */
public class TopicsEntity {

    /**
     * code and msg are kept as the strings they were set to; nothing in this class reads or
     * interprets them.
     */
    private String code;
    private String msg;
    /**
     * Null until setContent is called, and getContent returns that same object, so callers must
     * check it before reading artA or artB.
     */
    private ContentBean content;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Groups the two article lists; artA and artB share the ArtBean type, and nothing here relates
     * their sizes or their order.
     */
    public static class ContentBean {

        /**
         * getArtA and getArtB return the stored list itself, not a copy, so a caller's changes to
         * it are seen by every other holder of this bean.
         */
        private List<ArtBean> artA;
        private List<ArtBean> artB;

        public List<ArtBean> getArtA() {
            return artA;
        }

        public void setArtA(List<ArtBean> artA) {
            this.artA = artA;
        }

        public List<ArtBean> getArtB() {
            return artB;
        }

        public void setArtB(List<ArtBean> artB) {
            this.artB = artB;
        }

        /**
         * One topic article: its ids, the conversation it belongs to, its text or file content,
         * and the author as a User.
         */
        public static class ArtBean {

            private int id;
            /**
             * The accessors for uId are named getuId and setuId, with a lower-case u after get and
             * set.
             */
            private int uId;
            /**
             * conversationId and conversationName are stored separately; nothing here checks that
             * they belong together.
             */
            private int conversationId;
            private String conversationName;
            /**
             * num, like id, uId and conversationId, is an int and reads 0 when never set, so a
             * zero cannot be told apart from a missing value.
             */
            private int num;
            private String content;
            private String contentType;
            private String fileUrl;
            private String fileImgUrl;
            private String tattle;
            private String qqId;
            /**
             * isPublic is kept as text rather than a boolean, so callers compare its string; no
             * value is interpreted here.
             */
            private String isPublic;
            private String createTime;
            /**
             * Holds the User reference it is given; getUser returns that same object.
             */
            private User user;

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

            public int getConversationId() {
                return conversationId;
            }

            public void setConversationId(int conversationId) {
                this.conversationId = conversationId;
            }

            public String getConversationName() {
                return conversationName;
            }

            public void setConversationName(String conversationName) {
                this.conversationName = conversationName;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getContentType() {
                return contentType;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }

            public String getFileImgUrl() {
                return fileImgUrl;
            }

            public void setFileImgUrl(String fileImgUrl) {
                this.fileImgUrl = fileImgUrl;
            }

            public String getTattle() {
                return tattle;
            }

            public void setTattle(String tattle) {
                this.tattle = tattle;
            }

            public String getQqId() {
                return qqId;
            }

            public void setQqId(String qqId) {
                this.qqId = qqId;
            }

            public String getIsPublic() {
                return isPublic;
            }

            public void setIsPublic(String isPublic) {
                this.isPublic = isPublic;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public User getUser() {
                return user;
            }

            public void setUser(User user) {
                this.user = user;
            }
        }
    }
}
