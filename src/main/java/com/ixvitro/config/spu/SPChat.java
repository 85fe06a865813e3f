/*
 * Per-user chat preferences that go through SPU, so each value lives in the current uid's store.
 */
package com.ixvitro.config.spu;

/**
 * 此处存储的是聊天相关的用户设置
 */

public final class SPChat extends SPU {
    private static String MATCH_GENDER = "MATCH_GENDER";
    private static String MY_GENDER = "MY_GENDER";
    private static String IS_WORLD_USE_PP = "IS_WORLD_USE_PP";
    private static String INTEREST_TAG = "INTEREST_TAG";
    private static String IS_WORLD_PP_PROMPT = "IS_WORLD_PP_PROMPT";

    /*我期望认识的性别*/
    public static int getMatchGender() {
        // Stored as an int, whereas the two settings below are stored as strings and read back as
        // ints.
        return getSP().getInt(MATCH_GENDER);
    }

    public static void setMatchGender(int value) {
        getSP().put(MATCH_GENDER, value);
    }

    /*我的性别*/
    public static int getMyGender() {
        String value = getSP().getString(MY_GENDER);
        // Parses the stored string into an int. A missing or empty value gives -1. Any non-numeric
        // text makes Integer.parseInt throw NumberFormatException, so only digit strings should be
        // passed to setMyGender.
        return value == null || value.isEmpty() ? -1 : Integer.parseInt(value);
    }

    public static void setMyGender(String value) {
        getSP().put(MY_GENDER, value);
    }

    /*是否使用Pp*/
    public static int getWorldUsePp() {
        String value = getSP().getString(IS_WORLD_USE_PP);
        // Works the same as getMyGender: a missing or empty value gives -1, and a non-numeric
        // string throws.
        return value == null || value.isEmpty() ? -1 : Integer.parseInt(value);
    }

    public static void setWorldUsePp(String value) {
        getSP().put(IS_WORLD_USE_PP, value);
    }

    /*我的兴趣标签*/
    public static String getInterestTag() {
        return getSP().getString(INTEREST_TAG);
    }

    public static void setInterestTag(String value) {
        getSP().put(INTEREST_TAG, value);
    }
    /*是否提示使用Pp*/
    public static String getWorldPpPrompt() {
        return getSP().getString(IS_WORLD_PP_PROMPT);
    }
    public static void setWorldPpPrompt(String value) {
        getSP().put(IS_WORLD_PP_PROMPT, value);
    }
}
