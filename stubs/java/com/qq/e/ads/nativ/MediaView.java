// Stand-in for com.qq.e.ads.nativ.MediaView (Tencent GDT ad SDK, not served by any registry): the
// frame an ad video would play in; stays empty.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
