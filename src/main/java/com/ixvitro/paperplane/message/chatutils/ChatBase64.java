/*
 * Splits one string into a leading type character and the rest of the text.
 */
package com.ixvitro.paperplane.message.chatutils;

/**
 * This is :数据处理(图片)
 */
public class ChatBase64 {

    //解析类型（0）与base64数据（1）
    private String content;

    public ChatBase64(String content) {
        this.content = content;
    }

    public int getType(){
        // Returns the character's code, so content "0abc" gives 48, not 0; an empty string throws.
        return content.charAt(0);
    }

    public String getString(){
        return content.substring(1);
    }

    /**
     * 转Bitmap
     */
    public void base64toBitmap(){

    }
}
