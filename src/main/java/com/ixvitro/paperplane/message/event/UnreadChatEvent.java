package com.ixvitro.paperplane.message.event;

/**
 * The number applies only to the chat page named by pageType, matching how chat list events are
 * filtered.
 */
public class UnreadChatEvent {
    private int pageType;
    private int number;

    public UnreadChatEvent(int pageType, int number) {
        this.pageType = pageType;
        this.number = number;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
