/*
 * A Dialog subclass that sets its content layout in the constructor and then sizes and places its
 * window from the width, height and gravity the caller passes in, so views are ready for
 * findViewById as soon as the object exists.
 */
package com.ixvitro.paperplane.popular.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * 通用的自定义布局弹框：构造时就放好布局，所以构造后即可 findViewById；
 * 窗口的宽、高（像素或 LayoutParams 常量）和位置（Gravity）由调用方给出
 */
public class CustomDialog extends Dialog {

    /**
     * Short form for dialogs that back and outside taps may always close.
     */
    public CustomDialog(Context context, int style, int layout, int width, int height, int gravity) {
        this(context, style, layout, width, height, gravity, true);
    }

    /**
     * cancelable 为 false 时，返回键和点击外部都不会关闭弹框
     */
    public CustomDialog(Context context, int style, int layout, int width, int height, int gravity, boolean cancelable) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        // setAttributes applies the edited width, height and gravity to the window.
        window.setAttributes(params);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
