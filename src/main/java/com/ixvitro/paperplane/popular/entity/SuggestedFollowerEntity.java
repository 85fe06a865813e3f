/*
 * Describes one suggested user as an int id, a nickname, an avatar string and an int follow flag,
 * all behind plain accessors.
 */
package com.ixvitro.paperplane.popular.entity;

/**
 * 推荐关注的用户，isFollowewr 1 为已关注
 */
public class SuggestedFollowerEntity {

    private int id;
    private String nickName;
    private String headImg;
    /**
     * The field keeps the spelling isFollowewr, and its getter and setter match that spelling. A
     * field-based JSON mapper would therefore look for exactly that key, and renaming the field
     * changes the key.
     */
    private int isFollowewr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getIsFollowewr() {
        return isFollowewr;
    }

    public void setIsFollowewr(int isFollowewr) {
        this.isFollowewr = isFollowewr;
    }
}
