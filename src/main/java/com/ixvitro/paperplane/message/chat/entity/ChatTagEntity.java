/*
 * Mutable tag holder. seleted defaults to false, so a new tag starts unselected until
 * setSeleted(true) is called.
 */
package com.ixvitro.paperplane.message.chat.entity;

/**
 * 类描述：匿名聊天的标签，seleted 为是否选中
 */
public class ChatTagEntity {

    private String tag;
    private boolean seleted;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isSeleted() {
        return seleted;
    }

    public void setSeleted(boolean seleted) {
        this.seleted = seleted;
    }
}
