package com.ixvitro.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * A prize wheel: one sector per item, each with its text and icon, and a pointer at the top.
 * rotate spins the wheel several turns and stops with the chosen sector under the pointer, then
 * reports that item to the listener.
 */
public class TurnTableView extends View {

    private static final int[] SECTOR_COLORS = {0xFFFFD54F, 0xFFFFF3C4};
    private static final int TURNS = 5;
    private static final long DURATION = 4000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final RectF mIconRect = new RectF();
    private final Path mPointer = new Path();
    private Item[] mItems;
    /**
     * The wheel's turn in degrees, clockwise; at 0 the first sector starts at the pointer.
     */
    private float mRotation;
    private ValueAnimator mAnimator;
    private RotateListener mListener;

    public TurnTableView(Context context) {
        this(context, null);
    }

    public TurnTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(0xFFD84315);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(13 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Sets the items, clockwise from the pointer, and shows the wheel at rest.
     */
    public void init(Item[] items) {
        mItems = items;
        mRotation = 0;
        invalidate();
    }

    /**
     * Redraws with the items' current texts and icons, e.g. after an icon has loaded.
     */
    public void fresh(Item[] items) {
        mItems = items;
        invalidate();
    }

    public boolean isRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }

    public void setListener(RotateListener listener) {
        mListener = listener;
    }

    /**
     * Spins to the item at index. An index outside the items, or a call while spinning, is
     * ignored.
     */
    public void rotate(final int index) {
        if (mItems == null || index < 0 || index >= mItems.length || isRunning()) {
            return;
        }
        float sweep = 360f / mItems.length;
        // The sector's middle comes to rest under the pointer at the top.
        float rest = ((360 - (index * sweep + sweep / 2)) % 360 + 360) % 360;
        float start = mRotation % 360;
        float end = TURNS * 360 + rest;
        mAnimator = ValueAnimator.ofFloat(start, end);
        mAnimator.setDuration(DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRotation = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mListener != null) {
                    mListener.value(mItems[index]);
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With wrap_content the wheel is as tall as it is wide.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (mItems == null || mItems.length == 0 || size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / mItems.length;
        float iconSize = radius / 3;
        for (int i = 0; i < mItems.length; i++) {
            // Sector i starts i sweeps clockwise from the top, plus the wheel's turn.
            float startAngle = -90 + mRotation + i * sweep;
            mPaint.setColor(SECTOR_COLORS[i % SECTOR_COLORS.length]);
            canvas.drawArc(mOval, startAngle, sweep, true, mPaint);

            // The text and icon are drawn upright along the sector's middle, pointing outwards.
            canvas.save();
            canvas.rotate(startAngle + sweep / 2 + 90, cx, cy);
            Item item = mItems[i];
            if (item != null && item.getText() != null) {
                canvas.drawText(item.getText(), cx, cy - radius * 0.75f, mTextPaint);
            }
            if (item != null && item.getIcon() != null) {
                float top = cy - radius * 0.68f;
                mIconRect.set(cx - iconSize / 2, top, cx + iconSize / 2, top + iconSize);
                canvas.drawBitmap(item.getIcon(), null, mIconRect, mPaint);
            }
            canvas.restore();
        }
        // The pointer: a triangle at the top edge, pointing into the wheel.
        mPaint.setColor(0xFFD84315);
        mPointer.reset();
        mPointer.moveTo(cx - radius / 10, cy - radius);
        mPointer.lineTo(cx + radius / 10, cy - radius);
        mPointer.lineTo(cx, cy - radius * 0.8f);
        mPointer.close();
        canvas.drawPath(mPointer, mPaint);
    }

    /**
     * One prize on the wheel.
     */
    public static class Item {
        private String text;
        private Bitmap icon;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Bitmap getIcon() {
            return icon;
        }

        public void setIcon(Bitmap icon) {
            this.icon = icon;
        }
    }

    /**
     * Told the item under the pointer when a spin stops.
     */
    public interface RotateListener {
        void value(Item item);
    }
}
