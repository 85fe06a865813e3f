/*
 * Shared constants for date patterns, avatar limits, decimal places for PP amounts and intervals
 * between prompts. Two helpers format PP amounts, and two format dates.
 */
package com.ixvitro.constant;

import com.ixvitro.utils.DoubleUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Commen {
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String TIME_FORMAT_CHAT = "MM-dd HH:mm";
    public static final String TIME_FORMAT_SHORT = "MM-dd HH:mm";
    public static final String TIME_FORMAT_CHAT_TODAY = "HH:mm";
    public static final int AVATAR_MAX_SIZE = 50 * 1024;
    public static final int AVATAR_LENGTH = 180;
    public static final String TIME_FORMAT_SHOW_yMd = "yyyy年M月d日";
    public static final String TIME_FORMAT_SHOW_Md = "M月d日";
    public static final int PP_DECIMAL = 2;
    // 通知间隔时间
    public static final int NOTIFY_INTERVAL_TIME = 30;
    // 聊天间隔时间
    public static final int CHAT_INTERVAL_TIME = 10;

    /**
     * Both overloads pass PP_DECIMAL, which is 2, so every PP amount is formatted to two decimal
     * places.
     */
    public static String formatPP(String pp) {
        return DoubleUtil.formatDouble(pp, PP_DECIMAL);
    }
    public static String formatPP(double pp) {
        return DoubleUtil.formatDouble(pp, PP_DECIMAL);
    }

    /**
     * Builds a new SimpleDateFormat on every call with the default locale and time zone. The
     * output is year-month-day followed by hour:minute:second.
     */
    public static String dateFormat(Date date) {
        return new SimpleDateFormat(TIME_FORMAT).format(date);
    }

    /**
     * Uses TIME_FORMAT_SHORT, which has the same pattern as TIME_FORMAT_CHAT: month-day
     * hour:minute.
     */
    public static String dateFormat2(Date date) {
        return new SimpleDateFormat(TIME_FORMAT_SHORT).format(date);
    }
}
