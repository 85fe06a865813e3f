/*
 * Dialog base class whose chainable setters each return this, so calls can be chained in one
 * expression. The constructor makes the window background transparent, makes the dialog cancelable
 * and sizes it to 75% of the display width. Each size setter reads the window's current
 * attributes, changes one field and writes them back, so earlier settings are kept. Several
 * methods cast the context to Activity, so the dialog must be built with an Activity.
 */
package com.ixvitro.paperplane.mine.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.ixvitro.paperplane.R;

public class BaseDialog extends Dialog {
    /**
     * The constructor's context. setWidth(float), setHeight and setlayout cast it to Activity, so
     * building with any other Context throws ClassCastException inside the constructor's own
     * setWidth(0.75f) call.
     */
    protected Context mContext;


    public BaseDialog(@NonNull Context context) {
        super(context);
        // Must be assigned before setWidth(0.75f) below, which reads it to get the display
        // metrics.
        this.mContext = context;
        //设置背景为透明
        getWindow().getDecorView().setBackgroundColor(context.getResources().getColor(R.color.transparent));
        //设置点击空白处消失
        setCancelable(true);
        //设置对话框宽度占屏幕的多少（0.0~1.0）
        setWidth(0.75f);


    }

    /**
     * 给弹框设置一个展示的布局
     *
     * @param layoutId
     * @return
     */
    public BaseDialog setlayout(int layoutId) {
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        // findViewById on this dialog only finds views after this runs, so subclasses call it
        // before looking anything up.
        setContentView(LayoutInflater.from(mContext).inflate(layoutId, null));
        return this;
    }


    /**
     * 设置对话框的宽度
     *
     * @param widthPercent 宽度占屏幕的百分比（0.0~1.0）
     */
    public BaseDialog setWidth(float widthPercent) {
        // Width is a fraction of the real display width. For example, 1080 pixels × 0.75 gives
        // params.width = 810.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(d);
        params.width = (int) (d.widthPixels * widthPercent);
        getWindow().setAttributes(params);
        return this;
    }

    /**
     * 设置对话框的宽度
     *
     * @param width 宽度值
     */
    public BaseDialog setWidth(int width) {
        // Takes raw pixels, or a LayoutParams constant such as -1 (MATCH_PARENT).
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        getWindow().setAttributes(params);
        return this;
    }


    /**
     * 设置对话框的高度
     *
     * @param heightPercent 高度占屏幕的百分比（0.0~1.0）
     */
    public BaseDialog setHeight(float heightPercent) {
        // For example, a 1920-pixel-high display with 0.5 gives params.height = 960.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(d);
        params.height = (int) (d.heightPixels * heightPercent);
        getWindow().setAttributes(params);
        return this;
    }


    /**
     * 按屏幕高度的比例设置对话框的水平边距
     */
    public BaseDialog setTop(float topPercent) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(d);
        params.horizontalMargin = (int) (d.heightPixels * topPercent);
        getWindow().setAttributes(params);
        return this;
    }

    public BaseDialog setBackground(int colorId) {
        // colorId is a color resource id resolved through mContext. The new color replaces the
        // transparent background set in the constructor.
        getWindow().getDecorView().setBackgroundColor(mContext.getResources().getColor(colorId));
        return this;
    }


    /**
     * 设置点击确定后的自定义点击事件
     *
     * @param viewId
     * @param confirmListener
     * @return
     */
    public BaseDialog setConfirm(int viewId, ClickListener confirmListener) {
        // viewId must exist in the layout set by setlayout, or findViewById returns null and this
        // throws. The click only forwards to the listener and leaves the dialog open, so the
        // caller must close it.
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmListener.listener();
            }
        });
        return this;
    }

    /**
     * 点击取消之后的监听
     *
     * @param viewId
     * @param clickListener
     * @return
     */
    public BaseDialog setCancle(int viewId, ClickListener clickListener) {
        // Same as setConfirm: the click is forwarded, and the dialog stays open.
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.listener();
            }
        });
        return this;
    }

    public BaseDialog setCloseView(int viewId) {
        // Unlike setConfirm and setCancle, this click closes the dialog itself.
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    /**
     * No-argument callback used by setConfirm and setCancle.
     */
    public interface ClickListener {
        public void listener();
    }
}
