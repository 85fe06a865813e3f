package com.ixvitro.db.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixvitro.db.compile.ChatDetailEntityDao;
import com.ixvitro.db.compile.DaoSession;
import com.ixvitro.db.compile.UserEntityDao;

import java.util.Date;

import org.greenrobot.greendao.DaoException;

/**
 * One chat message (table CHAT_DETAIL_ENTITY) of a page type: 0 person chat, 1 circle (quan) chat,
 * 2 world chat, 3 anonymous chat. differenceUid is the logged-in uid that owns the row, sendUid the
 * sender, chatUid the partner of a person or anonymous chat and quanId the circle. isMe marks own
 * messages, isPlay a voice message already played; messageType is 1 text, 2 image, 3 voice, 4 red
 * envelope, with size the voice length in seconds.
 */
public class ChatDetailEntity implements MultiItemEntity {

    private Long id;
    private Long differenceUid;
    private Long sendUid;
    private Long chatUid;
    private Long quanId;
    private Date leavingTime;
    private String content;
    private boolean isMe;
    private boolean isRead;
    private boolean isPlay;
    private int messageType;
    private int size;
    private int pageType;
    private int redEnveLopeState;

    /** Not stored: the sender as it came with a polled message. */
    private UserEntity userNoDB;
    /** Not stored: a voice message is playing now. */
    private boolean playing;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ChatDetailEntityDao myDao;

    private UserEntity user;
    private transient Long user__resolvedKey;

    public ChatDetailEntity(Long differenceUid, Long sendUid, Long chatUid, Long quanId, Date leavingTime,
            String content, boolean isMe, boolean isRead, boolean isPlay, int messageType, int size,
            int pageType) {
        this.differenceUid = differenceUid;
        this.sendUid = sendUid;
        this.chatUid = chatUid;
        this.quanId = quanId;
        this.leavingTime = leavingTime;
        this.content = content;
        this.isMe = isMe;
        this.isRead = isRead;
        this.isPlay = isPlay;
        this.messageType = messageType;
        this.size = size;
        this.pageType = pageType;
    }

    public ChatDetailEntity() {
    }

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

    public Long getSendUid() {
        return this.sendUid;
    }

    public void setSendUid(Long sendUid) {
        this.sendUid = sendUid;
    }

    public Long getChatUid() {
        return this.chatUid;
    }

    public void setChatUid(Long chatUid) {
        this.chatUid = chatUid;
    }

    public Long getQuanId() {
        return this.quanId;
    }

    public void setQuanId(Long quanId) {
        this.quanId = quanId;
    }

    public Date getLeavingTime() {
        return this.leavingTime;
    }

    public void setLeavingTime(Date leavingTime) {
        this.leavingTime = leavingTime;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getIsMe() {
        return this.isMe;
    }

    public void setIsMe(boolean isMe) {
        this.isMe = isMe;
    }

    public boolean getIsRead() {
        return this.isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean getIsPlay() {
        return this.isPlay;
    }

    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public int getMessageType() {
        return this.messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPageType() {
        return this.pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getRedEnveLopeState() {
        return this.redEnveLopeState;
    }

    public void setRedEnveLopeState(int redEnveLopeState) {
        this.redEnveLopeState = redEnveLopeState;
    }

    public void setUserNoDB(UserEntity userNoDB) {
        this.userNoDB = userNoDB;
    }

    public boolean isPlaying() {
        return this.playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /** ChatAdapter's view types: 1 an own message, 2 someone else's. */
    @Override
    public int getItemType() {
        return isMe ? 1 : 2;
    }

    /** To-one relationship, resolved on first access (and after sendUid changes). */
    public UserEntity getUser() {
        Long __key = this.sendUid;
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

    /** Deletes the row; the entity must have been loaded or inserted through its DAO. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getChatDetailEntityDao() : null;
    }
}
