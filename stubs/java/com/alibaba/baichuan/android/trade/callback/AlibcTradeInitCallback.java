// Stand-in for com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback (Alibaba Baichuan
// trade SDK, not served by any registry).
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
