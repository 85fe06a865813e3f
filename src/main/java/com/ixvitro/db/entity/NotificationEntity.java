package com.ixvitro.db.entity;

import com.ixvitro.db.compile.ArticleEntityDao;
import com.ixvitro.db.compile.DaoSession;
import com.ixvitro.db.compile.UserEntityDao;

import java.util.Date;

import org.greenrobot.greendao.DaoException;

/**
 * One notice (table NOTIFICATION_ENTITY) of a type: 1 to 5 reactions to an article, 6 a comment on
 * it, 7 a reply to a comment, 8 and 9 reactions to a comment, 10 a new follower, 12 a mention.
 * uId is the user who acted, articleId the article, cengId the comment replied to; differenceUid
 * is the logged-in uid that owns the row.
 */
public class NotificationEntity {

    private Long id;
    private int differenceUid;
    private int type;
    private boolean isRead;
    private Long uId;
    private Long articleId;
    private int cengId;
    private String content;
    private String authorGetCoin;
    private Date createTime;

    /** Not stored here: the user and the article as they came with the polled notice. */
    private UserEntity userNoDB;
    private ArticleEntity articleNoDB;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private UserEntity user;
    private transient Long user__resolvedKey;
    private ArticleEntity article;
    private transient Long article__resolvedKey;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getDifferenceUid() {
        return this.differenceUid;
    }

    public void setDifferenceUid(int differenceUid) {
        this.differenceUid = differenceUid;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean getIsRead() {
        return this.isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public Long getUId() {
        return this.uId;
    }

    public void setUId(Long uId) {
        this.uId = uId;
    }

    public Long getArticleId() {
        return this.articleId;
    }

    public void setArticleId(Long articleId) {
        this.articleId = articleId;
    }

    public int getCengId() {
        return this.cengId;
    }

    public void setCengId(int cengId) {
        this.cengId = cengId;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthorGetCoin() {
        return this.authorGetCoin;
    }

    public void setAuthorGetCoin(String authorGetCoin) {
        this.authorGetCoin = authorGetCoin;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public UserEntity getUserNoDB() {
        return this.userNoDB;
    }

    public ArticleEntity getArticleNoDB() {
        return this.articleNoDB;
    }

    /** To-one relationship, resolved on first access (and after uId changes). */
    public UserEntity getUser() {
        Long __key = this.uId;
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserEntityDao targetDao = daoSession.getUserEntityDao();
            UserEntity userNew = targetDao.load(__key);
            synchronized (this) {
                user = userNew;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    /** Sets the related entity and with it the key uId (null for none). */
    public void setUser(UserEntity user) {
        synchronized (this) {
            this.user = user;
            uId = user == null ? null : user.getId();
            user__resolvedKey = uId;
        }
    }

    /** To-one relationship, resolved on first access (and after articleId changes). */
    public ArticleEntity getArticle() {
        Long __key = this.articleId;
        if (article__resolvedKey == null || !article__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ArticleEntityDao targetDao = daoSession.getArticleEntityDao();
            ArticleEntity articleNew = targetDao.load(__key);
            synchronized (this) {
                article = articleNew;
                article__resolvedKey = __key;
            }
        }
        return article;
    }

    /** Sets the related entity and with it the key articleId (null for none). */
    public void setArticle(ArticleEntity article) {
        synchronized (this) {
            this.article = article;
            articleId = article == null ? null : article.getId();
            article__resolvedKey = articleId;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
