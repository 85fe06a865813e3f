/*
 * One game entry: name, description, icon, address and an int type, read through getters only.
 */
package com.ixvitro.paperplane.mine.entity;

/**
 * 游戏
 */

public class GameListEntity {

    // 游戏名称
    private String name;
    // 游戏介绍
    private String content;
    // 游戏图标
    private String img;
    /**
     * Address for the game, kept as a plain string.
     */
    private String url;
    private int type;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
