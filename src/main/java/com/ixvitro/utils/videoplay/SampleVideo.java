package com.ixvitro.utils.videoplay;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/**
 * The standard player set up from a list of sources; it plays the first one.
 */
public class SampleVideo extends StandardGSYVideoPlayer {

    public SampleVideo(Context context) {
        super(context);
    }

    public SampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets up the first of urls; false when the list is empty.
     */
    public boolean setUp(List<SwitchVideoModel> urls, boolean cacheWithPlay, String title) {
        if (urls == null || urls.isEmpty()) {
            return false;
        }
        return setUp(urls.get(0).getUrl(), cacheWithPlay, title);
    }
}
