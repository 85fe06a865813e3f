/*
 * Converts dp to px with the display density of a context stored by initContext; dip2px and dp2px
 * need initContext to be called first.
 */
package com.ixvitro.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtil {

    private static Context context;

    public static void initContext(Context context1) {
        context = context1.getApplicationContext();
    }

    public static int dip2px(float dpValue) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5 + 0.5, which gives 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dpValue) {
        return dip2px(dpValue);
    }
}
