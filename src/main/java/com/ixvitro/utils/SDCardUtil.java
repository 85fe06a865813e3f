/*
 * Stores the application context statically when initContext is called with any context.
 */
package com.ixvitro.utils;

import android.content.Context;

public class SDCardUtil {

    private static Context context;

    public static void initContext(Context context1) {
        context = context1.getApplicationContext();
    }
}
