// Stand-in for com.alibaba.baichuan.trade.biz.context.AlibcTradeResult (Alibaba Baichuan trade SDK,
// not served by any registry): the result of a trade; no trade happens in this build.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
    private AlibcTradeResult() {
    }
}
