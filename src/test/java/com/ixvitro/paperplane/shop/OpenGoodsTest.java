package com.ixvitro.paperplane.shop;

import android.content.Intent;
import android.widget.EditText;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.more.TaoBaoKeActivity;
import com.ixvitro.paperplane.more.TaoBaoKeSearchActivity;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.TaobaoStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tapping goods hands the page the app builds (coupon link or item page) to the shopping host. */
@RunWith(RobolectricTestRunner.class)
public class OpenGoodsTest {
    @Test
    public void tappedGoodsOpenTheirCouponOrItemPage() throws Exception {
        TaoBaoKeActivity shop = ShopHarness.openShop();
        PullLoadMoreRecyclerView featured = ShopTest.list(shop, 0);
        assertTrue(AppHarness.waitFor(() -> featured.getRecyclerView().getChildCount() > 1, 3000));

        // a favourites good with a coupon opens its coupon link, one without opens its item page
        TaobaoStore.Goods withCoupon = goods(ShopHarness.titles(featured).get(0));
        TaobaoStore.Goods without = goods(ShopHarness.titles(featured).get(1));
        assertTrue(withCoupon.coupon_info != null && without.coupon_info == null);
        assertEquals(withCoupon.coupon_click_url, opened(shop, featured, 0));
        assertEquals(without.item_url, opened(shop, featured, 1));

        // the 推荐 feed's coupon goods open the coupon's share link, given a scheme
        PullLoadMoreRecyclerView feed = ShopTest.list(shop, 1);
        assertTrue(AppHarness.waitFor(() -> feed.getRecyclerView().getChildCount() > 0, 3000));
        TaobaoStore.Goods first = goods(ShopHarness.titles(feed).get(0));
        assertEquals("http:" + first.coupon_share_url, opened(shop, feed, 0));

        // a search result opens the same way
        shop.findViewById(R.id.rlSearchs).performClick();
        TaoBaoKeSearchActivity search = AppHarness.follow(shop, TaoBaoKeSearchActivity.class);
        ((EditText) search.findViewById(R.id.etSearch)).setText("碎花");
        search.findViewById(R.id.tvSearch).performClick();
        PullLoadMoreRecyclerView results = search.findViewById(R.id.plRecyclerView);
        assertTrue(AppHarness.waitFor(() -> results.getRecyclerView().getChildCount() == 1, 3000));
        TaobaoStore.Goods found = goods(ShopHarness.titles(results).get(0));
        assertEquals(found.item_url, opened(search, results, 0));
    }

    /** Taps the row and returns the address the shopping host was handed (an ACTION_VIEW of it). */
    private static String opened(android.app.Activity screen, PullLoadMoreRecyclerView list, int row) {
        list.getRecyclerView().getChildAt(row).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    private static TaobaoStore.Goods goods(String title) {
        for (TaobaoStore.Goods g : StubServer.get().state.taobao.goods) if (g.title.equals(title)) return g;
        throw new AssertionError("not held: " + title);
    }
}
