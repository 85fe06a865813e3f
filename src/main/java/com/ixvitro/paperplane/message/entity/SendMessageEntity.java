/*
 * Holds a message to send: a recipient id, the text, a second recipient id kept as a String, and
 * an isBuy flag.
 */
package com.ixvitro.paperplane.message.entity;

/**
 * This is :
 */
public class SendMessageEntity {

    /**
     * leavedId : 139627700
     * content : ssssssssssssssssss
     * isBuy:false
     */

    private int leavedId;
    private String content;
    /**
     * Unlike the int leavedId, this field is a String and stays null until set.
     */
    private String tempLeavedId;
    private boolean isBuy;

    public int getLeavedId() {
        return leavedId;
    }

    public void setLeavedId(int leavedId) {
        this.leavedId = leavedId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTempLeavedId() {
        return tempLeavedId;
    }

    public void setTempLeavedId(String tempLeavedId) {
        this.tempLeavedId = tempLeavedId;
    }

    /**
     * isBuy starts false; the accessors are named isBuy and setBuy rather than after the field.
     */
    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }
}
