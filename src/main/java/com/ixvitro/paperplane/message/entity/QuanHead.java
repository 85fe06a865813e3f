/*
 * Header model for a list section, holding a title string resource id and an unread flag.
 */
package com.ixvitro.paperplane.message.entity;

import com.ixvitro.paperplane.R;

/**
 * This is :QuanListHead
 */
public class QuanHead {

    /**
     * Two string resource ids for section titles, either of which can be passed to the
     * constructor.
     */
    private static final int STR_MYADD =  R.string.my_add_quan;
    private static final int STR_MYCREATE = R.string.my_quan;

    private int titleStringId;

    private boolean isUnread;

    public QuanHead(int titleStringId){
        this.titleStringId = titleStringId;
    }

    public int getTitleStringId() {
        return titleStringId;
    }

    public void setTitleStringId(int titleStringId) {
        this.titleStringId = titleStringId;
    }

    public boolean isUnread() {
        return isUnread;
    }

    public void setUnread(boolean unread) {
        isUnread = unread;
    }

    /**
     * Equality uses only titleStringId, so two heads with the same title but different unread
     * flags are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof QuanHead)) return false;
        final QuanHead quanHead = (QuanHead) obj;
        return this.titleStringId == quanHead.titleStringId;
    }

    @Override
    public int hashCode() {
        // Returns the resource id itself, which keeps the hash consistent with equals.
        return titleStringId;
    }
}
