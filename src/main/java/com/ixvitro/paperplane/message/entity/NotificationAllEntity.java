/*
 * One row of the notification list: an icon resource id, a title and an unread count, kept as
 * plain fields with getters and setters.
 */
package com.ixvitro.paperplane.message.entity;

/**
 * This is : 通知列表的一行，imgId 为图标资源，number 为未读数
 */
public class NotificationAllEntity {

    private int imgId;
    private String title;
    /**
     * Unread count; it is 0 when never set.
     */
    private int number;

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
