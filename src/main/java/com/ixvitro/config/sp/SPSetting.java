/*
 * Holds four sound prompt switches in the shared default store: chat, notification, circle request
 * and shop. Each getter falls back to true when its key is unset, so every sound counts as on
 * until it is turned off. Besides the static accessors, the constructor copies values from a
 * separate "Sound Setting" store. Building an instance therefore overwrites all four current
 * values. getSettings packs the same four values into SettingBool rows for display.
 */
package com.ixvitro.config.sp;

import com.blankj.utilcode.util.SPUtils;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.entity.SettingBool;

import java.util.ArrayList;
import java.util.List;

public class SPSetting extends SP {
    private static String SOUND_CHAT = "SOUND_CHAT";
    private static String SOUND_NOTIFICATION = "SOUND_NOTIFICATION";
    private static String SOUND_QUAN_APPLY = "SOUND_QUAN_APPLY";
    private static String SOUND_SHOP = "SOUND_SHOP";

    /**
     * Reads each KEY_-prefixed flag from the "Sound Setting" store and writes it into the default
     * store, with true used for any flag that is missing there. For example, if "Sound Setting"
     * holds KEY_SOUND_SHOP=false, SOUND_SHOP becomes false even if it was true before.
     */
    public SPSetting() {
        // 聊天提示声
        setSoundChat(SPUtils.getInstance("Sound Setting").getBoolean("KEY_SOUND_CHAT", true));
        // 通知提示声
        setSoundNotification(SPUtils.getInstance("Sound Setting").getBoolean("KEY_SOUND_NOTIFICATION", true));
        // 圈子请求提示声
        setSoundQuanApply(SPUtils.getInstance("Sound Setting").getBoolean("KEY_SOUND_QUAN_APPLY", true));
        // 店铺提示声
        setSoundShop(SPUtils.getInstance("Sound Setting").getBoolean("KEY_SOUND_SHOP", true));
    }

    /**
     * Returns four rows in a fixed order: chat, notification, circle request, shop. Each row pairs
     * its storage key with a label resource and the current value. A new list is built and every
     * value is read fresh on each call.
     */
    public static List<SettingBool> getSettings() {
        List<SettingBool> settings = new ArrayList<>();
        boolean soundChat = getSP().getBoolean(SOUND_CHAT, true);
        settings.add(new SettingBool(SOUND_CHAT, R.string.chat_prompt_sound, soundChat));
        boolean soundNotification = getSP().getBoolean(SOUND_NOTIFICATION, true);
        settings.add(new SettingBool(SOUND_NOTIFICATION, R.string.notification_prompt_sound, soundNotification));
        boolean soundQuanApply = getSP().getBoolean(SOUND_QUAN_APPLY, true);
        settings.add(new SettingBool(SOUND_QUAN_APPLY, R.string.quan_apply_prompt_sound, soundQuanApply));
        boolean soundShop = getSP().getBoolean(SOUND_SHOP, true);
        settings.add(new SettingBool(SOUND_SHOP, R.string.shop_prompt_sound, soundShop));
        return settings;
    }

    /*聊天提示声*/
    public static boolean getSoundChat() {
        // Unset counts as on. The setter below stores exactly what it is given.
        return getSP().getBoolean(SOUND_CHAT, true);
    }

    public static void setSoundChat(boolean value) {
        getSP().put(SOUND_CHAT, value);
    }

    /*通知提示声*/
    public static boolean getSoundNotification() {
        return getSP().getBoolean(SOUND_NOTIFICATION, true);
    }

    public static void setSoundNotification(boolean value) {
        getSP().put(SOUND_NOTIFICATION, value);
    }

    /*圈子请求提示声*/
    public static boolean getSoundQuanApply() {
        return getSP().getBoolean(SOUND_QUAN_APPLY, true);
    }

    public static void setSoundQuanApply(boolean value) {
        getSP().put(SOUND_QUAN_APPLY, value);
    }

    /*店铺提示声*/
    public static boolean getSoundShop() {
        return getSP().getBoolean(SOUND_SHOP, true);
    }

    public static void setSoundShop(boolean value) {
        getSP().put(SOUND_SHOP, value);
    }


}
