/*
 * Event carrying one int type code; QUAN_UPDATE is the one predefined code.
 */
package com.ixvitro.even;

/**
 *
 * 单值通知
 */
public class SingleEvent {
    private int type;

    public static final int QUAN_UPDATE=1;

    public SingleEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
