// Stand-in for com.yunxia.adsdk.tpadmobsdk.ad.listener.AdcdnBannerAdListener (Adcdn ad SDK, not
// served by any registry).
package com.yunxia.adsdk.tpadmobsdk.ad.listener;

public interface AdcdnBannerAdListener {
    void onADFailed(String error);

    void onADReceiv();

    void onADExposure();

    void onADClick();

    void onAdClose();
}
