/*
 * Stores test-environment overrides in the shared default store. These are a host and a polling
 * address, a web URL, an integer change flag and an open switch. The two address getters come in
 * pairs: one uses a built-in default and the other uses a default the caller passes in. clearIp
 * drops both saved addresses, so later reads fall back to those defaults again.
 */
package com.ixvitro.config.sp;

public final class SPTest extends SP {
    private static String TEST_HOST_IP = "TEST_HOST_IP";
    private static String TEST_POLLING_IP = "TEST_POLLING_IP";
    public static String TEST_WEB_URL = "TEST_WEB_URL";
    public static String TEST_WEB_CHANGE = "TEST_WEB_CHANGE";
    public static String TEST_IS_OPEN = "TEST_IS_OPEN";

    public static String getTestHostIp() {
        return getSP().getString(TEST_HOST_IP, "203.0.113.10");
    }

    /**
     * The saved host, or defaultIp when none is saved.
     */
    public static String getTestHostIp(String defaultIp) {
        // Lets the caller choose the fallback, so a missing key returns defaultIp rather than the
        // built-in address.
        return getSP().getString(TEST_HOST_IP, defaultIp);
    }

    public static void setTestHostIp(String ip) {
        getSP().put(TEST_HOST_IP, ip);
    }


    public static String getTestPollingIp() {
        return getSP().getString(TEST_POLLING_IP, "203.0.113.20");
    }

    public static String getTestPollingIp(String defaultIp) {
        return getSP().getString(TEST_POLLING_IP, defaultIp);
    }

    public static void setTestPollingIp(String pollingIp) {
        getSP().put(TEST_POLLING_IP, pollingIp);
    }

    /**
     * Removes only the two address keys. The web URL, change flag and open switch keep their saved
     * values.
     */
    public static void clearIp() {
        getSP().remove(TEST_HOST_IP);
        getSP().remove(TEST_POLLING_IP);
    }

    public static String getTestWebUrl() {
        return getSP().getString(TEST_WEB_URL, "http://www.baidu.com");
    }

    public static void setTestWebUrl(String webUrl) {
        getSP().put(TEST_WEB_URL, webUrl);
    }

    public static int getTestWebChange() {
        // Unlike the address getters, these two pass no default, so an unset key returns SPUtils'
        // own fallback.
        return getSP().getInt(TEST_WEB_CHANGE);
    }

    public static void setTestWebChange(int webChange) {
        getSP().put(TEST_WEB_CHANGE, webChange);
    }

    public static boolean getTestIsOpen() {
        return getSP().getBoolean(TEST_IS_OPEN);
    }

    public static void setTestIsOpen(boolean isOpen) {
        getSP().put(TEST_IS_OPEN, isOpen);
    }

}
