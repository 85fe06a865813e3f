/*
 * Formats numbers and amounts for display and tests text for Chinese characters, using a regex
 * that matches one character in the common CJK range.
 */
package com.ixvitro.utils;

import com.ixvitro.constant.Commen;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class DataUtil {

    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    /**
     * 整数不显示小数：5.0 为 "5"，5.5 为 "5.5"
     */
    public static String doubleTrans(double num) {
        // A double equals its long cast only when it has no fractional part, so 5.0 prints "5"
        // while 5.5 goes to the plain String.valueOf below.
        if (num == (long) num) {
            return String.valueOf((long) num);
        }
        return String.valueOf(num);
    }

    /**
     * 金额文字，保留 PP 的小数位（多余的舍去）
     */
    public static String getAmountString(BigDecimal amount) {
        // ROUND_DOWN drops extra digits, so with two decimal places 1.239 becomes "1.23";
        // toPlainString keeps the text out of exponent form.
        return amount.setScale(Commen.PP_DECIMAL, BigDecimal.ROUND_DOWN).toPlainString();
    }

    /**
     * 是否含有汉字（如服务器的提示语而非地址）
     */
    public static boolean judgeContainsStr(String str) {
        // find succeeds as soon as any single character matches; null input gives false.
        return str != null && CHINESE.matcher(str).find();
    }
}
