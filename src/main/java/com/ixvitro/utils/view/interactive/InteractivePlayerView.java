/*
 * Draws a faint full ring and, over it, a coloured arc that grows clockwise from the top in
 * proportion to mProgress out of mMax. Playback is a chain of mTick runnables posted one second
 * apart on the view's own queue. mPlaying gates the chain: start sets it and posts the first tick,
 * each tick reposts itself until progress reaches mMax, and stop or detaching from the window
 * clears it and removes the pending tick.
 */
package com.ixvitro.utils.view.interactive;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round play-progress ring for a track of max seconds. While playing it advances one step a
 * second and stops by itself at the end.
 */
public class InteractivePlayerView extends View {

    private static final int RING_COLOR = 0x33FFFFFF;
    private static final int PROGRESS_COLOR = 0xFFFFD54F;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mMax = 100;
    private int mProgress;
    private boolean mPlaying;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // A tick that still runs after mPlaying was cleared neither advances nor reposts, so
            // the chain ends here.
            if (!mPlaying) {
                return;
            }
            setProgress(mProgress + 1);
            // setProgress clamps at mMax, so the last tick lands exactly on it; with mMax 3 from
            // 0, ticks give 1, 2, 3 and the third ends the run without posting.
            if (mProgress >= mMax) {
                mPlaying = false;
            } else {
                postDelayed(this, 1000);
            }
        }
    };

    public InteractivePlayerView(Context context) {
        this(context, null);
    }

    public InteractivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The track length in seconds; at least 1.
     */
    public void setMax(int max) {
        mMax = Math.max(1, max);
        invalidate();
    }

    /**
     * Seconds played, kept between 0 and the maximum.
     */
    public void setProgress(int progress) {
        // With mMax 100, 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * Starts or resumes advancing; at the end it starts over from 0.
     */
    public void start() {
        if (mPlaying) {
            return;
        }
        if (mProgress >= mMax) {
            setProgress(0);
        }
        mPlaying = true;
        // The first step comes one second after start, not at once.
        postDelayed(mTick, 1000);
    }

    /**
     * Stops advancing and keeps the progress.
     */
    public void stop() {
        mPlaying = false;
        // Removing the queued tick keeps a later start from running two chains at once, which
        // would double the speed.
        removeCallbacks(mTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain so no tick stays posted for a view that has left its window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke width is kept clear on each side so the ring's edge is not clipped by
        // the view bounds.
        float inset = mPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mOval.set(left, top, left + size, top + size);
        mPaint.setColor(RING_COLOR);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(PROGRESS_COLOR);
        // -90 degrees is the top; progress 25 of 100 sweeps 90 degrees, a quarter ring clockwise.
        canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mPaint);
    }
}
