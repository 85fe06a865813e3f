package com.ixvitro.paperplane.message.chatutils;

/**
 * This is :ImageUtils
 */
public class ChatImageUtils {

    /**
     * 保存图片
     */
    public void saveChatImg(){
    }

    /**
     * 获取图片
     */
    public void getChatImg(String qqId){

    }

    /**
     * 删除已存储的图片
     */
    public void clear(){

    }
}
