/*
 * Mirrors the topic-square reply. The outer object carries code, msg and a ContentBean, which
 * holds a list of TitleBean tags and a list of articles typed as HotArticlesEntity.ContentBean.
 * Every level is a plain holder. The lists are stored and returned as the same objects, so changes
 * a caller makes to them show through the entity.
 */
package com.ixvitro.paperplane.release.entity;

import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import java.util.List;

/**
 * 话题广场：话题标签（title）和推荐文章（art）
 */
public class TopicSquareEntity {

    private String code;
    private String msg;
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

    public static class ContentBean {

        /**
         * The list type that TabMoveLayout.setChildView takes. A drag there reorders this list in
         * place.
         */
        private List<TitleBean> title;
        private List<HotArticlesEntity.ContentBean> art;

        public List<TitleBean> getTitle() {
            return title;
        }

        public void setTitle(List<TitleBean> title) {
            this.title = title;
        }

        public List<HotArticlesEntity.ContentBean> getArt() {
            return art;
        }

        public void setArt(List<HotArticlesEntity.ContentBean> art) {
            this.art = art;
        }

        /**
         * One tag: an int id that reads 0 when unset, and the topic text.
         */
        public static class TitleBean {

            private int id;
            /**
             * Shown as the tab text by TabMoveLayout.
             */
            private String conversation;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getConversation() {
                return conversation;
            }

            public void setConversation(String conversation) {
                this.conversation = conversation;
            }
        }
    }
}
