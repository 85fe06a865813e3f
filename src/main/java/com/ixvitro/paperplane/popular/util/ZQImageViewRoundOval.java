/*
 * Clips an ImageView's drawing to a circle or a rounded rectangle. setType and setRoundRadius
 * change the shape state and call invalidate() only when the value really changes. onDraw rebuilds
 * one reused path from the current size and state, clips the canvas to it and lets ImageView draw
 * inside the clip.
 */
package com.ixvitro.paperplane.popular.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn as a circle (type 0, the default) or as a rectangle with round corners
 * (type 1).
 */
public class ZQImageViewRoundOval extends ImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private int mType = TYPE_CIRCLE;
    /**
     * Kept in pixels. It starts at 10 dp, which is 30 px on a density-3 screen.
     */
    private float mRoundRadius;
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public ZQImageViewRoundOval(Context context) {
        this(context, null);
    }

    public ZQImageViewRoundOval(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRoundRadius = 10 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * TYPE_CIRCLE or TYPE_ROUND; other values are ignored.
     */
    public void setType(int type) {
        // An unknown type leaves the current shape unchanged rather than falling back to one of
        // the two.
        if (type != TYPE_CIRCLE && type != TYPE_ROUND) {
            return;
        }
        if (mType != type) {
            mType = type;
            invalidate();
        }
    }

    /**
     * The corner radius in dp, used by TYPE_ROUND.
     */
    public void setRoundRadius(int roundRadius) {
        // The dp value is scaled to pixels before the comparison, so passing the same dp twice
        // does not redraw the view.
        float px = roundRadius * getResources().getDisplayMetrics().density;
        if (mRoundRadius != px) {
            mRoundRadius = px;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is a reused field, so it must be emptied on every draw or the old shapes would
        // add up.
        mClipPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        if (mType == TYPE_CIRCLE) {
            // Half the shorter side, centred. A 200×100 view gets a circle of radius 50 at (100,
            // 50), and its left and right ends are cut off.
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mRect, mRoundRadius, mRoundRadius, Path.Direction.CW);
        }
        // The save/restore pair keeps the clip from staying on the canvas after this view's
        // content is drawn.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
