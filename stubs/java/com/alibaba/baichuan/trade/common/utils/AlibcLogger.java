// Stand-in for com.alibaba.baichuan.trade.common.utils.AlibcLogger (Alibaba Baichuan trade SDK, not
// served by any registry): writes to the Android log.
package com.alibaba.baichuan.trade.common.utils;

import android.util.Log;

public final class AlibcLogger {
    private AlibcLogger() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
