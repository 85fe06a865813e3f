// Stand-in for com.yunxia.adsdk.tpadmobsdk.common.AdcdnMobSDK (Adcdn ad SDK, not served by any
// registry): there is no ad service to set up.
package com.yunxia.adsdk.tpadmobsdk.common;

import android.content.Context;

public class AdcdnMobSDK {
    private static final AdcdnMobSDK INSTANCE = new AdcdnMobSDK();

    private AdcdnMobSDK() {
    }

    public static AdcdnMobSDK instance() {
        return INSTANCE;
    }

    public void initSdk(Context context, String appId) {
    }
}
