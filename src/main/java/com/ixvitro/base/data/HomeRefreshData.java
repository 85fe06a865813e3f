package com.ixvitro.base.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Which page of the home screen is showing, so that a second tap on a tab refreshes that page.
 * "HOME" is the main tab, "HOME_TWO" the tab of the popular page and "HOME_TWO_FEIYU" the tab of
 * its feiyu page; each starts at 0.
 */
public class HomeRefreshData {

    private static HomeRefreshData instance;

    private final Map<String, Integer> infoMap = new HashMap<>();

    private HomeRefreshData() {
        infoMap.put("HOME", 0);
        infoMap.put("HOME_TWO", 0);
        infoMap.put("HOME_TWO_FEIYU", 0);
    }

    public static synchronized HomeRefreshData getInstance() {
        if (instance == null) {
            instance = new HomeRefreshData();
        }
        return instance;
    }

    public Map<String, Integer> getInfoMap() {
        return infoMap;
    }
}
