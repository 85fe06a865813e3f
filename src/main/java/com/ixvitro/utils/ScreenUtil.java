/*
 * Reports the screen width in pixels from the application context; initContext must run first, or
 * getScreenWidth throws NullPointerException.
 */
package com.ixvitro.utils;

import android.content.Context;

public class ScreenUtil {

    private static Context context;

    public static void initContext(Context context1) {
        context = context1.getApplicationContext();
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
