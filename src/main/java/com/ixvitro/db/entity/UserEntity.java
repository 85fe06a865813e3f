/*
 * Plain holder of one user's profile strings, filled either through the nine-argument constructor
 * or through the no-argument constructor and setters, and read back through getters. It has no
 * logic of its own: every getter returns whatever was last stored, or null for a field never set.
 */
package com.ixvitro.db.entity;

import java.io.Serializable;

/**
 * A user as the local stores keep it (table USER_ENTITY): the sender of chat messages, the partner
 * of an unread-list row and the actor of a notification. Screens pass it to ChatActivity as a
 * Serializable extra.
 */
public class UserEntity implements Serializable {

    /**
     * Fixed at 1L, so Java serialization does not compute an id from the class shape. A compatible
     * change such as adding a field leaves serialized copies readable, while changing this value
     * makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so a user built with the no-argument constructor has a null id until setId is
     * called.
     */
    private Long id;
    private String mobile;
    private String nickName;
    private String idCardNo;
    private String status;
    private String headImg;
    private String fakeCardNo;
    private String backImg;
    private String content;

    /**
     * Column order, as UserEntityDao.readEntity passes the values.
     */
    public UserEntity(Long id, String mobile, String nickName, String idCardNo, String status,
            String headImg, String fakeCardNo, String backImg, String content) {
        this.id = id;
        this.mobile = mobile;
        this.nickName = nickName;
        this.idCardNo = idCardNo;
        this.status = status;
        this.headImg = headImg;
        this.fakeCardNo = fakeCardNo;
        this.backImg = backImg;
        this.content = content;
    }

    /**
     * Leaves every field null; callers then fill the fields they need through the setters.
     */
    public UserEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIdCardNo() {
        return this.idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getFakeCardNo() {
        return this.fakeCardNo;
    }

    public void setFakeCardNo(String fakeCardNo) {
        this.fakeCardNo = fakeCardNo;
    }

    public String getBackImg() {
        return this.backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
