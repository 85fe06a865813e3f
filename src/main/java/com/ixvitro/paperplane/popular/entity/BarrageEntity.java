/*
 * Holds a list of barrage items, each pairing an Article with one ArticleComment, so that the
 * barrage library can take them as DataSource items.
 */
package com.ixvitro.paperplane.popular.entity;

import com.ixvitro.paperplane.release.entity.Article;
import com.orient.tea.barragephoto.model.DataSource;
import java.util.List;

/**
 * 弹幕：每条为一条评论及其所属文章
 */
public class BarrageEntity {

    /**
     * Null until set; callers must check it before iterating.
     */
    private List<UserArticlecommentBean> userArticlecomment;

    public List<UserArticlecommentBean> getUserArticlecomment() {
        return userArticlecomment;
    }

    public void setUserArticlecomment(List<UserArticlecommentBean> userArticlecomment) {
        this.userArticlecomment = userArticlecomment;
    }

    /**
     * Implements the barrage library's DataSource so the items can be passed to it directly.
     */
    public static class UserArticlecommentBean implements DataSource {

        private Article article;
        private ArticleComment articleComment;

        public Article getArticle() {
            return article;
        }

        public void setArticle(Article article) {
            this.article = article;
        }

        public ArticleComment getArticleComment() {
            return articleComment;
        }

        public void setArticleComment(ArticleComment articleComment) {
            this.articleComment = articleComment;
        }

        /**
         * Every item reports type 0, so all are treated as one kind.
         */
        @Override
        public int getType() {
            return 0;
        }
    }
}
