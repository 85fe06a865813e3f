// Stand-in for com.alibaba.baichuan.android.trade.model.OpenType (Alibaba Baichuan trade SDK, not
// served by any registry).
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto
}
