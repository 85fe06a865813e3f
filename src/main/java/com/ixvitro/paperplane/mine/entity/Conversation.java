/*
 * A topic with its id, name, creator and post count, plus a getter and setter for each field.
 */
package com.ixvitro.paperplane.mine.entity;

/**
 * 话题
 */

public class Conversation {

    /**
     * A new instance has num 0, so it counts as an existing topic until setNum gives it a negative
     * value.
     */
    private int id;
    //话题名称
    private String conversation;
    //创建者
    private int userId;
    //动态数，小于 0 表示待创建的话题
    private int num;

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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
