/*
 * Encodes and decodes chat message strings whose type comes from a bracketed prefix, and stores
 * voice and image payloads locally. addPrefix and addRedEnvelopePrefix build strings such as
 * "[s]hi" or "[v:12.mp3]...", which getType and getMessageEntity parse back. A red-envelope body
 * carries "num;remark", which getRedEnveLope splits. Voice bytes go into the disk cache under a
 * nanoTime key that is returned to the caller; images go to files in the app cache directory.
 * Anonymous user IDs are mapped to and from "temp_" nicknames.
 */
package com.ixvitro.paperplane.message.chat.chatutils;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.ixvitro.paperplane.message.chat.entity.RedEnvelopeNum;

import java.io.File;

public class ChatRule {

    // 图片最大 KB 数
    public static final int IMAGE_MAX_KB = 680;


    /**
     * Numeric codes stored in MessageEntity.type; addPrefix maps codes 1 to 4 to prefixes, and any
     * other value, TYPE_VIDEO included, gets an empty prefix.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMG = 2;
    public static final int TYPE_VOICE = 3;
    public static final int TYPE_RED_ENVELOPE = 4;
    public static final int TYPE_VIDEO = 5;

    public static final String TEXT_PREFIX = "[s]";
    public static final String IMG_PREFIX = "[i:png]";
    /**
     * Starts with "[v:" like the "[v:<sec>.mp3]" form that addPrefix writes, so getType treats it
     * as voice, but getMessageEntity gives it size 0 because it lacks ".mp3]".
     */
    public static final String VOICE_PREFIX = "[v:stream.m4a]";
    private static final String VIDEO_PREFIX = "[m]";
    private static final String RED_ENVELOPE_PREFIX = "[h]";


    // 消息发送方

    public static final int ME = 1;
    public static final int OTHERS = 2;

    /**
     * Exactly one prefix check can match, since the prefixes differ in their opening characters;
     * if none matches, type stays 0. Content is everything after the first "]", or the whole
     * string when there is no "]". Example: "[v:12.mp3]abc" gives type 3, size 12, content "abc".
     */
    public static MessageEntity getMessageEntity(String msgContent) {

        MessageEntity messageEntity = new MessageEntity();
        int contentStartIndex = msgContent.indexOf("]");

        if (msgContent.startsWith("[v:")) {
            messageEntity.setType(TYPE_VOICE);
            int voiceDuration_endIndex = msgContent.indexOf(".mp3]");
            if (voiceDuration_endIndex < 0) {
                messageEntity.setSize(0);
                LogUtils.d("格式无法解析。");
            } else {
                // Integer.parseInt throws NumberFormatException if the text between "[v:" and
                // ".mp3]" is not a number.
                String voiceDurationStr = msgContent.substring("[v:".length(), voiceDuration_endIndex);
                messageEntity.setSize(Integer.parseInt(voiceDurationStr));
            }

        }

        if (msgContent.startsWith(IMG_PREFIX)) {
            messageEntity.setType(TYPE_IMG);
        }

        if (msgContent.startsWith(TEXT_PREFIX)) {
            messageEntity.setType(TYPE_TEXT);
        }

        if (msgContent.startsWith(RED_ENVELOPE_PREFIX)) {
            messageEntity.setType(TYPE_RED_ENVELOPE);
        }

        messageEntity.setContent(msgContent.substring(contentStartIndex + 1));
        return messageEntity;
    }

    // 转成文本
    public static String getTextContent(String msgContent) {

        // Removes the first three characters without checking that they are "[s]".
        return msgContent.substring(TEXT_PREFIX.length());
    }

    /**
     * 根据消息内容，获取消息属于哪一类。
     */
    public static int getType(String msgContent) {

        // Strings of three characters or fewer count as text.
        if (msgContent.length() > 3) {
            // Without "]", index is -1 and output is "", which falls to the text default.
            int index = msgContent.indexOf("]");
            String output = msgContent.substring(0, index + 1);
            if (output.startsWith("[v:")) {
                return TYPE_VOICE;
            }
            // Any "[i:png." variant counts as an image, as well as the exact IMG_PREFIX.
            if (output.startsWith("[i:png.")) {
                return TYPE_IMG;
            }
            // "[s]" and every unknown prefix fall through to TYPE_TEXT.
            switch (output) {
                case IMG_PREFIX:
                    return TYPE_IMG;
                case RED_ENVELOPE_PREFIX:
                    return TYPE_RED_ENVELOPE;
                default:
                    return TYPE_TEXT;
            }
        }

        return TYPE_TEXT;
    }

    public static boolean isVoice(String content) {
        return getType(content) == TYPE_VOICE;
    }


    public static String saveVoiceData(String str) {
        //去掉编码
        byte[] fileByte = EncodeUtils.base64Decode(str.substring(3));
        return saveVoiceData(fileByte);
    }

    public static String saveVoiceData(byte[] bytes) {
        // The key is returned so that the caller can read the bytes back later through
        // getVoiceByte.
        String voiceKey = getKey();
        CacheDiskStaticUtils.put(voiceKey, bytes);
        return voiceKey;
    }

    public static String saveImage(byte[] bytes) {
        String path = Utils.getApp().getCacheDir().getPath();
        String fileName = getImageFileName();
        // Returns the full file path, not just the name.
        String fullName = path + "/" + fileName;

        FileIOUtils.writeFileFromBytesByStream(new File(fullName), bytes);

        return fullName;
    }

    public static byte[] getVoiceByte(String key) {
        byte[] bytes = CacheDiskStaticUtils.getBytes(key);
        return bytes;
    }

    private static String getKey() {
        return "Chat-" + System.nanoTime();
    }

    private static String getImageFileName() {
        return "Chat-" + System.nanoTime() + ".png";
    }

    // ----------------------------------------发送红包格式化----------------------------------

    /**
     * 添加红包前缀
     */
    public static String addRedEnvelopePrefix(String str, String remark) {
        // Example: addRedEnvelopePrefix("123", "hi") gives "[h]123;hi".
        return addPrefix(str + ";" + remark, TYPE_RED_ENVELOPE, 0);
    }

    /**
     * 获取红包详情
     */
    public static RedEnvelopeNum getRedEnveLope(String content) {
        // num;remark
        String[] m = content.split(";");
        // The remark must not be empty and must not contain ";". "123;" splits to ["123"] because
        // split drops trailing empty strings, and "a;b;c" splits to three parts; in both cases an
        // unfilled RedEnvelopeNum is returned.
        RedEnvelopeNum redEnvelopeNum = new RedEnvelopeNum();

        if (m.length != 2) {
            LogUtils.e("红包格式出错：" + content);
            return redEnvelopeNum;
        }

        redEnvelopeNum.setHongbaoNum(m[0]);
        redEnvelopeNum.setRemark(m[1]);

        return redEnvelopeNum;
    }


    // 添加前缀
    public static String addPrefix(String str, int type, int duration_sec) {
        // duration_sec is used only for TYPE_VOICE; it is written into the "[v:...mp3]" prefix.
        String prefix = "";
        switch (type) {
            case TYPE_TEXT:
                prefix = TEXT_PREFIX;
                break;
            case TYPE_IMG:
                prefix = IMG_PREFIX;
                break;
            case TYPE_VOICE:
                prefix = "[v:" + duration_sec + ".mp3]";
                break;
            case TYPE_RED_ENVELOPE:
                prefix = RED_ENVELOPE_PREFIX;
                break;
            default:
                break;
        }

        return prefix + str;
    }

    /**
     * 获取临时用户的用户ID
     */
    public static Long getAnonymousId(String nickName) {

        // Example: "temp_42" gives 42. Long.valueOf throws NumberFormatException if the suffix is
        // not numeric.
        if (nickName.startsWith("temp_")) {
            return Long.valueOf(nickName.substring("temp_".length()));
        }

        // Any nickname without "temp_" is not rethrown: a stack trace is printed and null is
        // returned, so callers must handle null.
        Exception exception;
        try {
            exception = new Exception("错误：匿名聊天返回的昵称格式不对。");
            throw exception;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 根据用户ID，获取临时昵称
     */
    public static String getTempLeavedId(String userId) {
        // Inverse of getAnonymousId: "42" becomes "temp_42".
        return "temp_" + userId;
    }

    /**
     * Parsed message; size holds the voice duration in seconds from the prefix; getMessageEntity
     * never fills data.
     */
    public static class MessageEntity {
        int type;
        byte[] data;
        int size;
        String content;

        public MessageEntity(int type, byte[] data, int size) {
            this.type = type;
            this.data = data;
            this.size = size;
        }

        public MessageEntity() {
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public byte[] getData() {
            return data;
        }

        public void setData(byte[] data) {
            this.data = data;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

}
