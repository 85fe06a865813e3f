// Stand-in for com.yunxia.adsdk.tpadmobsdk.ad.banner.AdcdnBannerView (Adcdn ad SDK, not served by any
// registry): an empty banner; loadAd answers onADFailed, so the screen hides the slot and goes on.
package com.yunxia.adsdk.tpadmobsdk.ad.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.yunxia.adsdk.tpadmobsdk.ad.listener.AdcdnBannerAdListener;

public class AdcdnBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdcdnBannerAdListener listener;

    public AdcdnBannerView(Activity activity, String adId) {
        super(activity);
    }

    public void setListener(AdcdnBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADFailed("no ad: this build has no ad service");
                }
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
