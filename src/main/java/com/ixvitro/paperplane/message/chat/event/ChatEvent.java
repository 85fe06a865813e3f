package com.ixvitro.paperplane.message.chat.event;

/**
 * A signal to the open chat page. Type 1: the world chat lacks horns, so the page offers to pay
 * PP and resend.
 */
public class ChatEvent {
    private int type;

    public ChatEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
