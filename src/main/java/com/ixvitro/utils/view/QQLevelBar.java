package com.ixvitro.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a user level as a row of badges, largest first: a crown stands for step³ levels, a sun
 * for step², a moon for step and a star for one. With step 4, level 21 is one sun, one moon and
 * one star.
 */
public class QQLevelBar extends View {

    private static final int CROWN = 0;
    private static final int SUN = 1;
    private static final int MOON = 2;
    private static final int STAR = 3;
    private static final int[] COLORS = {0xFFFFB300, 0xFFFF7043, 0xFFFFD54F, 0xFFFFE082};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mDefaultSize;
    private int mLevel;
    private int mStep = 4;
    /**
     * How many badges of each kind, indexed CROWN to STAR.
     */
    private final int[] mCounts = new int[4];

    public QQLevelBar(Context context) {
        this(context, null);
    }

    public QQLevelBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDefaultSize = (int) (14 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Negative levels show as 0, which draws no badge.
     */
    public void setLevel(int level) {
        mLevel = Math.max(0, level);
        update();
    }

    /**
     * How many of one badge make the next one up; values under 2 are taken as 2.
     */
    public void setStep(int step) {
        mStep = Math.max(2, step);
        update();
    }

    private void update() {
        int rest = mLevel;
        int unit = mStep * mStep * mStep;
        for (int i = CROWN; i <= STAR; i++) {
            mCounts[i] = rest / unit;
            rest = rest % unit;
            unit = unit / mStep;
        }
        requestLayout();
        invalidate();
    }

    private int badgeCount() {
        return mCounts[CROWN] + mCounts[SUN] + mCounts[MOON] + mCounts[STAR];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(mDefaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int size = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int gap = size / 4;
        int count = badgeCount();
        int content = count == 0 ? 0 : count * size + (count - 1) * gap;
        int width = resolveSize(content + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = getHeight() - getPaddingTop() - getPaddingBottom();
        int gap = size / 4;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int kind = CROWN; kind <= STAR; kind++) {
            mPaint.setColor(COLORS[kind]);
            for (int i = 0; i < mCounts[kind]; i++) {
                mRect.set(left, top, left + size, top + size);
                if (kind == CROWN) {
                    canvas.drawRoundRect(mRect, size / 4f, size / 4f, mPaint);
                } else {
                    // Suns are drawn full size, moons a little and stars clearly smaller.
                    float inset = size * (kind - SUN) / 8f;
                    mRect.inset(inset, inset);
                    canvas.drawOval(mRect, mPaint);
                }
                left += size + gap;
            }
        }
    }
}
