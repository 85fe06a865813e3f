package com.ixvitro.paperplane.message.event;

import com.ixvitro.db.entity.ChatDetailEntity;

import java.util.List;

/**
 * Carries a batch of chat detail entries for one page type. The list is kept by reference.
 */
public class ChatNowEvent {
    private List<ChatDetailEntity> list;
    private int pageType;

    public ChatNowEvent(List<ChatDetailEntity> list, int pageType) {
        this.list = list;
        this.pageType = pageType;
    }

    /**
     * Leaves pageType at its default of 0, so filters on page type treat this event as type 0.
     */
    public ChatNowEvent(List<ChatDetailEntity> list) {
        this.list = list;
    }

    public List<ChatDetailEntity> getList() {
        return list;
    }

    public void setList(List<ChatDetailEntity> list) {
        this.list = list;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
