package com.ixvitro.db.entity;

import com.ixvitro.db.compile.DaoSession;
import com.ixvitro.db.compile.UserEntityDao;

import java.util.Date;

import org.greenrobot.greendao.DaoException;

/**
 * One row of a chat list (table CHAT_UNREAD_LIST_ENTITY): the partner uid of a page type (see
 * ChatDetailEntity), the last message, the unread count and the time of the last change, owned by
 * the logged-in uid differenceUid.
 */
public class ChatUnreadListEntity {

    private Long id;
    private Long differenceUid;
    private int pageType;
    private Long uid;
    private String lastMessage;
    private int unreadNumber;
    private Date updataTime;

    /** Not stored: the partner as it came with a polled message. */
    private UserEntity userNoDB;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private UserEntity user;
    private transient Long user__resolvedKey;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDifferenceUid() {
        return this.differenceUid;
    }

    public void setDifferenceUid(Long differenceUid) {
        this.differenceUid = differenceUid;
    }

    public int getPageType() {
        return this.pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public Long getUid() {
        return this.uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getLastMessage() {
        return this.lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getUnreadNumber() {
        return this.unreadNumber;
    }

    public void setUnreadNumber(int unreadNumber) {
        this.unreadNumber = unreadNumber;
    }

    public Date getUpdataTime() {
        return this.updataTime;
    }

    public void setUpdataTime(Date updataTime) {
        this.updataTime = updataTime;
    }

    public UserEntity getUserNoDB() {
        return this.userNoDB;
    }

    public void setUserNoDB(UserEntity userNoDB) {
        this.userNoDB = userNoDB;
    }

    /** To-one relationship, resolved on first access (and after uid changes). */
    public UserEntity getUser() {
        Long __key = this.uid;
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

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
