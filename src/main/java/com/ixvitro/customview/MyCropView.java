package com.ixvitro.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted into the view with a square crop frame over it. The user drags the frame
 * to choose the part to keep; getCroppedImage cuts that part from the picture at its own
 * resolution.
 */
public class MyCropView extends View {

    /**
     * Longest side a picture is decoded at, which keeps camera photos within memory.
     */
    private static final int MAX_DECODE_SIZE = 2048;
    /**
     * The frame's side as a share of the picture's shorter shown side.
     */
    private static final float FRAME_RATIO = 0.8f;

    private Bitmap mBitmap;
    /**
     * Where the picture is drawn, in view pixels.
     */
    private final RectF mImageRect = new RectF();
    private final RectF mFrameRect = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    public MyCropView(Context context) {
        super(context);
    }

    public MyCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads the picture at path; a path that does not decode leaves the view empty.
     */
    public void setBmpPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        mBitmap = BitmapFactory.decodeFile(path, options);
        layoutImage();
        requestLayout();
        invalidate();
    }

    /**
     * The framed part of the picture, or null when no picture is loaded or the view has no size
     * yet.
     */
    public Bitmap getCroppedImage() {
        if (mBitmap == null || mImageRect.width() <= 0) {
            return null;
        }
        float scale = mBitmap.getWidth() / mImageRect.width();
        int x = Math.round((mFrameRect.left - mImageRect.left) * scale);
        int y = Math.round((mFrameRect.top - mImageRect.top) * scale);
        int size = Math.round(mFrameRect.width() * scale);
        x = Math.max(0, Math.min(x, mBitmap.getWidth() - 1));
        y = Math.max(0, Math.min(y, mBitmap.getHeight() - 1));
        size = Math.max(1, Math.min(size, Math.min(mBitmap.getWidth() - x, mBitmap.getHeight() - y)));
        return Bitmap.createBitmap(mBitmap, x, y, size, size);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With wrap_content the height follows the picture's shape at the full width.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = mBitmap == null ? width : width * mBitmap.getHeight() / mBitmap.getWidth();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /**
     * Fits the picture centred in the view and puts the frame in its middle.
     */
    private void layoutImage() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        float w = mBitmap.getWidth() * scale;
        float h = mBitmap.getHeight() * scale;
        mImageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        float side = Math.min(w, h) * FRAME_RATIO;
        mFrameRect.set(mImageRect.centerX() - side / 2, mImageRect.centerY() - side / 2,
                mImageRect.centerX() + side / 2, mImageRect.centerY() + side / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, null, mImageRect, mPaint);
        // Dims everything outside the frame, then outlines the frame.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), mFrameRect.top, mPaint);
        canvas.drawRect(0, mFrameRect.bottom, getWidth(), getHeight(), mPaint);
        canvas.drawRect(0, mFrameRect.top, mFrameRect.left, mFrameRect.bottom, mPaint);
        canvas.drawRect(mFrameRect.right, mFrameRect.top, getWidth(), mFrameRect.bottom, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        canvas.drawRect(mFrameRect, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = mFrameRect.contains(event.getX(), event.getY());
                mLastX = event.getX();
                mLastY = event.getY();
                return mDragging;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    // The frame moves with the finger but never leaves the picture.
                    float dx = event.getX() - mLastX;
                    float dy = event.getY() - mLastY;
                    dx = Math.max(mImageRect.left - mFrameRect.left, Math.min(dx, mImageRect.right - mFrameRect.right));
                    dy = Math.max(mImageRect.top - mFrameRect.top, Math.min(dy, mImageRect.bottom - mFrameRect.bottom));
                    mFrameRect.offset(dx, dy);
                    mLastX = event.getX();
                    mLastY = event.getY();
                    invalidate();
                }
                return mDragging;
            default:
                mDragging = false;
                return super.onTouchEvent(event);
        }
    }
}
