package com.ixvitro.paperplane.message.event;

/**
 * Asks chat list screens to reload. Only a MessageChatFragment whose own pageType equals this
 * value refreshes.
 */
public class ChatListUpdateEvent {
    private int pageType;

    public ChatListUpdateEvent(int pageType) {
        this.pageType = pageType;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
