// Stand-in for com.alibaba.baichuan.android.trade.page.AlibcShopPage (Alibaba Baichuan trade SDK, not
// served by any registry): a shop, opened at its web address.
package com.alibaba.baichuan.android.trade.page;

public class AlibcShopPage {
    private final String shopId;

    public AlibcShopPage(String shopId) {
        this.shopId = shopId;
    }

    public String getUrl() {
        return "https://shop" + shopId + ".taobao.com/";
    }
}
