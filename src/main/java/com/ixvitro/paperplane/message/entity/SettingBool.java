/*
 * Describes one boolean setting: a key, a string resource id for its label, and its current value.
 * All three are given to the constructor and can be changed later through setters.
 */
package com.ixvitro.paperplane.message.entity;

/**
 * This is :设置Boolean
 */
public class SettingBool {

    private String key;
    private int stringId;

    private boolean mBoolean;

    public SettingBool(String key, int stringId, boolean aBoolean) {
        this.key = key;
        this.stringId = stringId;
        this.mBoolean = aBoolean;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getStringId() {
        return stringId;
    }

    public void setStringId(int stringId) {
        this.stringId = stringId;
    }

    public boolean isBoolean() {
        return mBoolean;
    }

    public void setBoolean(boolean aBoolean) {
        mBoolean = aBoolean;
    }


}
