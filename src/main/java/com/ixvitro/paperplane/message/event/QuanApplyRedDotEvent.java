package com.ixvitro.paperplane.message.event;

/**
 * The red dot of circle join requests: type 1 shows it, 0 hides it.
 */
public class QuanApplyRedDotEvent {
    private int type;

    public QuanApplyRedDotEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
