/*
 * Bundles a list position, two unread counters and a Community for one entry. The values can be
 * set together through the four-argument constructor or one at a time through setters.
 */
package com.ixvitro.paperplane.message.entity;

import com.ixvitro.http.entity.Community;

/**
 * This is :
 */
public class QuanEntity {

    private int index;
    private int unreadChat;
    private int unreadArticle;
    private Community mCommunity;

    /**
     * Leaves the index and counters at 0 and the community null until the setters run.
     */
    public QuanEntity(){

    }

    public QuanEntity(int index, int unreadChat, int unreadArticle, Community community) {
        this.index = index;
        this.unreadChat = unreadChat;
        this.unreadArticle = unreadArticle;
        // Stores the Community reference as given, without copying it.
        this.mCommunity = community;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getUnreadChat() {
        return unreadChat;
    }

    public void setUnreadChat(int unreadChat) {
        this.unreadChat = unreadChat;
    }

    public int getUnreadArticle() {
        return unreadArticle;
    }

    public void setUnreadArticle(int unreadArticle) {
        this.unreadArticle = unreadArticle;
    }

    public Community getCommunity() {
        return mCommunity;
    }

    public void setCommunity(Community community) {
        this.mCommunity = community;
    }
}
