/*
 * Declares a fluent contract for setting properties on a child view found by its resource id.
 * Every setter returns VH, so an implementation that returns itself lets calls chain one after
 * another. The setters cover enabled and checked state, visibility, backgrounds, progress and
 * rating, alpha, scale type, image sources, tags, text and its colors, movement methods, color
 * filters, click, touch and long-click listeners, and nested adapters. A null adapter argument is
 * ambiguous between the two setAdapter overloads unless it is cast to one of them.
 */
package com.ixvitro.utils.adapter.internal;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.FloatRange;
import android.support.v7.widget.RecyclerView;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;

/**
 * VH appears only as a return type, so implementers choose which object each chained call hands
 * back.
 */
interface ChainSetter<VH> {

    /**
     * 设置当前的View为Enabled或者Disabled
     */
    VH setEnabled(int viewId, boolean enabled);

    /**
     * 设置当前的View为CheckBox的状态
     */
    VH setChecked(int viewId, boolean checked);

    /**
     * 设置当前View的Visibility
     *
     * @see View#VISIBLE
     * @see View#INVISIBLE
     * @see View#GONE
     */
    VH setVisibility(int viewId, int visibility);

    /**
     * 设置此view的背景色
     */
    VH setBackgroundColor(int viewId, int color);

    /**
     * 设置此View的背景资源
     *
     * @param backgroundResId 颜色资源或drawable资源
     */
    VH setBackgroundResource(int viewId, int backgroundResId);

    /**
     * 设置进度的最大值
     */
    VH setMax(int viewId, int max);

    /**
     * 设置当前进度
     */
    VH setProgress(int viewId, int progress);

    /**
     * 设置RatingBar的Rating值
     */
    VH setRating(int viewId, float ratingValue);

    /**
     * 设置ImageView的ScaleType
     *
     * @see ImageView#setScaleType(ImageView.ScaleType)
     */
    VH setScaleType(int viewId, ImageView.ScaleType scaleType);

    /**
     * 设置透明度
     */
    VH setAlpha(int viewId, @FloatRange(from = 0.0, to = 1.0) float alpha);

    /**
     * 设置当前View的标签
     */
    VH setTag(int viewId, Object tag);
    /**
     * Keyed counterpart of the setter above; if forwarded to View.setTag(int, Object), the key
     * must be an app resource id or the platform throws.
     */
    VH setTag(int viewId, int key, Object tag);

    /**
     * 设置TextView文本内容
     */
    VH setText(int viewId, CharSequence text);

    /**
     * 设置TextView字体颜色
     */
    VH setTextColor(int viewId, int textColor);

    /**
     * 设置TextView字体颜色
     */
    VH setTextColor(int viewId, ColorStateList textColor);

    /**
     * 设置TV的 {@link MovementMethod}
     */
    VH setMovementMethod(int viewId, MovementMethod method);

    /**
     * 设置当前View的滤镜
     */
    VH setColorFilter(int viewId, ColorFilter filter);
    /**
     * Takes a color value instead of a ColorFilter object, as ImageView.setColorFilter(int) does.
     */
    VH setColorFilter(int viewId, int color);

    /**
     * 给当前View添加事件监听
     */
    VH setOnClickListener(int viewId, View.OnClickListener listener);

    /**
     * 给当前View添加触摸监听
     */
    VH setOnTouchListener(int viewId, View.OnTouchListener listener);

    /**
     * 给当前View添加长按事件监听
     */
    VH setOnLongClickListener(int viewId, View.OnLongClickListener listener);

    /**
     * 给ImageView设置一张图片
     */
    VH setImageResource(int viewId, int imageResId);

    /**
     * 给ImageView设置一张图片
     */
    VH setImageBitmap(int viewId, Bitmap bitmap);

    /**
     * 给ImageView设置一张图片
     */
    VH setImageDrawable(int viewId, Drawable drawable);

    /**
     * 给ImageView设置一张图片
     */
    VH setImageUri(int viewId, Uri uri);

    /**
     * 给ListView或者GridView设置嵌套的Adapter
     */
    VH setAdapter(int viewId, Adapter adapter);

    /**
     * 给RecyclerView设置Adapter
     */
    VH setAdapter(int viewId, RecyclerView.Adapter adapter);
}
