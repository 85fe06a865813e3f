/*
 * A VideoView that fills the space its parent offers instead of keeping the video's aspect ratio.
 */
package com.ixvitro.paperplane.popular.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * getDefaultSize(0, spec) gives the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED, so an
 * unconstrained parent measures it to zero.
 */
public class FullScreenVideoView extends VideoView {
    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    //重写onMeasure方法
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //测量
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
    }
}
