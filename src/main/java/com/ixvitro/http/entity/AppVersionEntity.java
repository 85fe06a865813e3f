/*
 * Holds a version reply without setters: appVersion and appUrl sit in the nested MapBean, reached
 * through getMap(), which is null if never filled.
 */
package com.ixvitro.http.entity;

/**
 * App 版本信息
 */

public class AppVersionEntity {

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {
        private String appVersion;
        private String appUrl;

        public String getAppVersion() {
            return appVersion;
        }

        public String getAppUrl() {
            return appUrl;
        }
    }
}
