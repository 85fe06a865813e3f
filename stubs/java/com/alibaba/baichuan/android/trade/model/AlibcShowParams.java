// Stand-in for com.alibaba.baichuan.android.trade.model.AlibcShowParams (Alibaba Baichuan trade SDK,
// not served by any registry): how the shopping client would be opened. There is no shopping client
// here (pages open in the given WebView or the browser), so the values are not used.
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

public class AlibcShowParams {
    public void setOpenType(OpenType openType) {
    }

    public void setClientType(String clientType) {
    }

    public void setBackUrl(String backUrl) {
    }

    public void setNativeOpenFailedMode(AlibcFailModeType mode) {
    }
}
