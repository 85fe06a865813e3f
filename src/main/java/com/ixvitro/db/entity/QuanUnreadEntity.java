package com.ixvitro.db.entity;

/**
 * Unread chat count of one circle (quan) for one account (table QUAN_UNREAD_ENTITY).
 * differenceUid is the logged-in uid that owns the row, isMyQuan tells a circle the user created
 * from one they joined.
 */
public class QuanUnreadEntity {

    private Long id;
    private Long differenceUid;
    private Long quanId;
    private boolean isMyQuan;
    private int messageUnread;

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

    public Long getQuanId() {
        return this.quanId;
    }

    public void setQuanId(Long quanId) {
        this.quanId = quanId;
    }

    public boolean getIsMyQuan() {
        return this.isMyQuan;
    }

    public void setIsMyQuan(boolean isMyQuan) {
        this.isMyQuan = isMyQuan;
    }

    public int getMessageUnread() {
        return this.messageUnread;
    }

    public void setMessageUnread(int messageUnread) {
        this.messageUnread = messageUnread;
    }
}
