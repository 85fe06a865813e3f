// Stand-in for com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType (Alibaba Baichuan
// trade SDK, not served by any registry).
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeJumpDOWNLOAD
}
