/*
 * Keeps three topic strings in the current user's store: raw, sorted and recommended. They are
 * saved and returned unchanged, with no parsing.
 */
package com.ixvitro.config.spu;

public class SPTopicSort extends SPU {
    private static String RAW_DATA_TOPIC = "RAW_DATA_TOPIC";
    private static String SORT_DATA_TOPIC = "SORT_DATA_TOPIC";
    private static String RECOMMEND_TOPIC = "RECOMMEND_TOPIC";

    public static String getRawDataTopic() {
        // An unset key returns SPUtils' own fallback, never null from this method itself.
        return getSP().getString(RAW_DATA_TOPIC);
    }

    public static void setRawDataTopic(String value) {
        getSP().put(RAW_DATA_TOPIC, value);
    }

    public static String getSortDataTopic() {
        return getSP().getString(SORT_DATA_TOPIC);
    }

    public static void setSortDataTopic(String value) {
        getSP().put(SORT_DATA_TOPIC, value);
    }

    public static String getRecommendTopic() {
        return getSP().getString(RECOMMEND_TOPIC);
    }

    public static void setRecommendTopic(String value) {
        getSP().put(RECOMMEND_TOPIC, value);
    }

}
