/*
 * Formats and parses times with SimpleDateFormat in Locale.CHINA and creates a new formatter on
 * every call instead of sharing one. The parsing methods return the input text unchanged when it
 * is null or does not match its pattern.
 */
package com.ixvitro.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the server and the screens write them.
 */
public class DateUtil {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(new Date());
    }

    /**
     * 当前时间 "yyyyMMddHHmmss"（PP 交易时间）
     */
    public static String getCurrentTimePP() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /**
     * 当前时间戳：毫秒，isSecond 时为秒
     */
    public static long timestamp(boolean isSecond) {
        long millis = System.currentTimeMillis();
        // Integer division truncates, so 1,500 ms gives 1 second.
        return isSecond ? millis / 1000 : millis;
    }

    /**
     * 毫秒时间按 pattern 格式化
     */
    public static String date(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 把 fromPattern 的时间改写为 toPattern；无法解析时原样返回
     */
    public static String timePp(String time, String fromPattern, String toPattern) {
        // Catching NullPointerException covers a null time, which is returned as is, like text
        // that does not parse.
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(time);
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(date);
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 的时间距现在多久：刚刚、n分钟前、n小时前、n天前，更早显示日期
     */
    public static String getStandardDate(String time) {
        Date date;
        try {
            date = new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return time;
        }
        // span is in whole seconds; a time in the future gives a negative span, which falls into
        // the "刚刚" branch because it is below 60.
        long span = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (span < 60) {
            return "刚刚";
        } else if (span < 60 * 60) {
            // Each bucket truncates: 3,599 s gives "59分钟前", and 3,600 s moves to the next branch
            // as "1小时前".
            return span / 60 + "分钟前";
        } else if (span < 24 * 60 * 60) {
            return span / (60 * 60) + "小时前";
        } else if (span < 30 * 24 * 60 * 60) {
            // 30 days is 2,592,000 s, well within int, so at most "29天前" is shown before the plain
            // date.
            return span / (24 * 60 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
