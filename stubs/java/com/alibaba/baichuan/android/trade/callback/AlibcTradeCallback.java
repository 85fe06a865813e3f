// Stand-in for com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback (Alibaba Baichuan trade
// SDK, not served by any registry).
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {
    void onTradeSuccess(AlibcTradeResult result);

    void onFailure(int code, String msg);
}
