package com.ixvitro.paperplane.message.event;

import com.ixvitro.paperplane.mine.entity.User;

public class NotificationEvent {
    private int type;
    private int unreadNumber;
    private User user;
    private String content;
    /**
     * Sets only type and unread count. The other fields keep their default values.
     */
    public NotificationEvent(int type, int unreadNumber) {
        this.type = type;
        this.unreadNumber = unreadNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnreadNumber() {
        return unreadNumber;
    }

    public void setUnreadNumber(int unreadNumber) {
        this.unreadNumber = unreadNumber;
    }
}
