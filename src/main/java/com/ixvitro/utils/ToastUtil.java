/*
 * Shows toasts in two styles: showRaw and its success, error and info shortcuts go through
 * TastyToast with a type, while show builds a plain Toast around a styled TextView. Every path
 * uses the Context stored by initContext, so that must be set first. show keeps the last custom
 * toast in mToast and cancels it before showing the next, so quick calls replace each other
 * instead of queueing; showCenter and the TastyToast paths leave mToast alone. The string
 * constants are ready-made messages for callers.
 */
package com.ixvitro.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.sdsmdg.tastytoast.TastyToast;
import com.ixvitro.paperplane.R;

public class ToastUtil {
    private static Context context;
    public static void initContext(Context context1) {
        context = context1;
    }
    /**
     * Only show(int, String) assigns or cancels it.
     */
    private static Toast mToast;
    public static final String PARSE_ERROR = "";

    //服务器
    public static final String SERVICE_ERROR = "服务器君已累趴！";
    public static final String DATA_RETURN_ERROR = "";
    public static final String REQUEST_ERROR = "";
    public static final String CLICK_FREQUENT = "手速太快，我跟不上！";
    public static final String WAIT_DEVELOPE = "";

    /**
     * Throwing also blocks instances made through reflection.
     */
    private ToastUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static final String NO_SDCARD = "";
    public static final String SDCARD_NOT_ENOUGH = "";
    public static final String DOWNLOAD_ERROR = "";
    public static final String NO_INTERNET = "当前无网络连接！";

    public static void success(String message) {
        ToastUtil.showRaw(Toast.LENGTH_SHORT, message, TastyToast.SUCCESS);
    }

    public static void error(String message) {
        ToastUtil.showRaw(Toast.LENGTH_SHORT, message, TastyToast.ERROR);
    }

    public static void info(String message) {
        ToastUtil.showRaw(Toast.LENGTH_SHORT, message, TastyToast.INFO);
    }


    /**
     * The untyped short form uses the success style.
     */
    public static void showRaw(String message) {
        ToastUtil.showRaw(Toast.LENGTH_SHORT, message, TastyToast.SUCCESS);
    }

    public static void showRawLong(String message) {
        ToastUtil.showRaw(Toast.LENGTH_LONG, message, TastyToast.SUCCESS);
    }

    /**
     * Unlike the other short overloads this one uses LENGTH_LONG.
     */
    public static void showRaw(String message, int type) {
        ToastUtil.showRaw(Toast.LENGTH_LONG, message, type);
    }

    public static void showRaw(int time, String message, int type) {
        TastyToast.makeText(context, message, time, type);
    }

    public static void show(String message) {
        ToastUtil.show(Toast.LENGTH_SHORT, message);
    }

    public static void show(int id) {
        // Resolves the string resource through the stored context, then uses the short custom
        // toast.
        ToastUtil.show(Toast.LENGTH_SHORT, context.getResources().getString(id));
    }

    public static void showCenter(String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void show(int duration, String message) {
        // Cancelling the previous toast first keeps at most one custom toast visible.
        if (mToast != null)
            mToast.cancel();
        mToast = new Toast(context);
        TextView textView = new TextView(context);
        // The size comes from R.dimen.tv_16 already in pixels and is passed as COMPLEX_UNIT_PX, so
        // it is not scaled by density a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.tv_16));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.shp_toast);
        // Minimum width 120dp, fixed height 36dp and 18dp side padding, all converted through
        // DensityUtil.dip2px.
        textView.setMinWidth(DensityUtil.dip2px(120));
        textView.setHeight(DensityUtil.dip2px(36));
        textView.setPadding(DensityUtil.dip2px(18), 0, DensityUtil.dip2px(18), 0);
        textView.setText(message);
        mToast.setView(textView);
        mToast.setDuration(duration);
        mToast.show();
    }
}
