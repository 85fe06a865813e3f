// Stand-in for com.alibaba.baichuan.android.trade.AlibcTradeSDK (Alibaba Baichuan trade SDK, not
// served by any registry): nothing to set up without the shopping host, so init succeeds.
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

public final class AlibcTradeSDK {
    private AlibcTradeSDK() {
    }

    /** Answers onSuccess on the main thread after the caller returns. */
    public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    /** Default affiliate ids; only the shopping host would use them. */
    public static void setTaokeParams(AlibcTaokeParams params) {
    }
}
