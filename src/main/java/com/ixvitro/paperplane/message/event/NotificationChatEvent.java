package com.ixvitro.paperplane.message.event;

import com.ixvitro.db.entity.ChatUnreadListEntity;

/**
 * Wraps one unread chat entry. The accessors drop the m prefix of the field name.
 */
public class NotificationChatEvent {
    private ChatUnreadListEntity mChatUnreadListEntity;

    public NotificationChatEvent(ChatUnreadListEntity mChatUnreadListEntity) {
        this.mChatUnreadListEntity = mChatUnreadListEntity;
    }

    public ChatUnreadListEntity getChatUnreadListEntity() {
        return mChatUnreadListEntity;
    }

    public void setChatUnreadListEntity(ChatUnreadListEntity mChatUnreadListEntity) {
        this.mChatUnreadListEntity = mChatUnreadListEntity;
    }
}
