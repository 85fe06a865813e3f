/*
 * Key strings for preference flags and prefixes for the names of per-user groups. The three
 * helpers add the current uid to a group prefix, so each user gets their own group name.
 */
package com.ixvitro.constant;

import com.ixvitro.base.data.UserData;

/**
 * 说明：键值初始化
 *
 */
public class SPkey {

    /**
     * These two strings match the key values SPChat uses for the same settings.
     */
    public static final String SP_KEY_MATCH_GENDER = "MATCH_GENDER";
    public static final String SP_KEY_MY_GENDER = "MY_GENDER";

    // 天下是否使用pp
    public static final String SP_KEY_WORLD_USE_PP = "WORLD_USE_PP";
    // 天下是否提示过前往认证
    public static final String SP_KEY_WORLD_PROMPT = "WORLD_PROMPT";

    // 关注是否有未读消息
    public static final String SP_KEY_FOLLOW_ARTICLE_UNREAD = "FOLLOW_ARTICLE_UNREAD";
    // 圈子是否有请求未读消息
    public static final String SP_KEY_QUAN_APPLY_UNREAD = "SP_KEY_QUAN_APPLY_UNREAD";
    // 商店是否有未读消息
    public static final String SP_KEY_SHOP_UNREAD = "SP_KEY_SHOP_UNREAD";
    // 是否设置性别
    public static final String SP_KEY_SET_GENDER = "SET_GENDER";
    // 是否设置标签
    public static final String SP_KEY_SET_TAG = "SET_TAG";

    // 聊天组
    public static final String SP_GROUP_CHAT = "CHAT";
    public static final String SP_GROUP_YEAR = "YEAR";
    public static final String SP_GROUP_NOTIFY = "NOTIFY";

    // 新年是否提示过
    public static final String SP_KEY_HAPPY_NEW_YEAR = "HAPPY_NEW_YEAR";
    // 红包雨是否提示过
    public static final String SP_KEY_RED_ENVELOPE_RAIN = "RED_ENVELOPE_RAIN";

    public static String getChatGroup() {
        // Joins the prefix and the uid with no separator; for example, uid 42 gives "CHAT42".
        return SPkey.SP_GROUP_CHAT + UserData.getInstance().getUid();
    }

    public static String getYearGroup() {
        // Works like getChatGroup with the YEAR prefix, so uid 42 gives "YEAR42".
        return SPkey.SP_GROUP_YEAR + UserData.getInstance().getUid();
    }

    public static String getNotifyGroup() {
        // Works like getChatGroup with the NOTIFY prefix, so uid 42 gives "NOTIFY42".
        return SPkey.SP_GROUP_NOTIFY + UserData.getInstance().getUid();
    }
}
