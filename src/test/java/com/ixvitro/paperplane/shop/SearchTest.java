/*
 * Exercises the shop's search screen against goods held in the server state. Each expected list is
 * rebuilt from that state with the filter and order the screen should apply. It is then compared
 * whole with the adapter's titles, so both contents and order must agree. The first test applies
 * 综合, 销量, the popup's ascending price and the filter dialog in turn, so each check also depends on
 * the earlier choices. The second covers an empty word and the coupon switch, and the third checks
 * that Enter restarts paging for a new word.
 */
package com.ixvitro.paperplane.shop;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.more.TaoBaoKeActivity;
import com.ixvitro.paperplane.more.TaoBaoKeSearchActivity;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer;
import stubserver.TaobaoStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching goods from the shop's search bar, with the sort popup and the filter dialog. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Serves as both the typed search word and the title filter in matching, so expected lists
     * hold only goods containing it.
     */
    private static final String WORD = "连衣裙";

    @Test
    public void searchSortsAndFiltersTheHeldGoods() throws Exception {
        TaoBaoKeActivity shop = ShopHarness.openShop();
        shop.findViewById(R.id.rlSearchs).performClick();
        TaoBaoKeSearchActivity search = AppHarness.follow(shop, TaoBaoKeSearchActivity.class);
        PullLoadMoreRecyclerView list = search.findViewById(R.id.plRecyclerView);

        // type the word and tap 搜索: 综合 order (the platform's affiliate sales)
        ((EditText) search.findViewById(R.id.etSearch)).setText(WORD);
        search.findViewById(R.id.tvSearch).performClick();
        // 综合 puts the highest affiliate sales first, and reversed turns the ascending comparator
        // into a descending one.
        List<String> expected = matching(g -> true, Comparator.comparingInt((TaobaoStore.Goods g) -> g.tkSales).reversed());
        // Exactly three held goods carry the word, and the filter step below relies on this to
        // show that the set was narrowed.
        assertEquals(3, expected.size());
        // Results arrive asynchronously, so the whole list is polled until it equals the expected
        // order.
        assertTrue(AppHarness.waitFor(() -> ShopHarness.titles(list).equals(expected), 3000));

        // 销量: by monthly sales
        search.findViewById(R.id.rbVolume).performClick();
        List<String> byVolume = matching(g -> true, Comparator.comparingInt((TaobaoStore.Goods g) -> g.volume).reversed());
        assertTrue(AppHarness.waitFor(() -> ShopHarness.titles(list).equals(byVolume), 3000));

        // the sort popup's 价格升序
        search.findViewById(R.id.rbSynthesize).performClick();
        // The popup is not among the activity's views, so it is fetched as the latest popup the
        // application showed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tvPrice_asc).performClick();
        // Sorts ascending by the price each good computes, the same value compared with BigDecimal
        // bounds below.
        List<String> byPrice = matching(g -> true, Comparator.comparing(TaobaoStore.Goods::price));
        assertTrue(AppHarness.waitFor(() -> ShopHarness.titles(list).equals(byPrice), 3000));
        // The chosen sort's label replaces the radio button's text.
        assertEquals("价格升序", ((RadioButton) search.findViewById(R.id.rbSynthesize)).getText().toString());
        assertTrue(!popup.isShowing());

        // 筛选: Tmall only, 100 to 200 yuan
        search.findViewById(R.id.tvScreen).performClick();
        Dialog screen = ShadowDialog.getLatestDialog();
        ((CheckBox) screen.findViewById(R.id.tbIstmall)).setChecked(true);
        ((EditText) screen.findViewById(R.id.etStartprice)).setText("100");
        ((EditText) screen.findViewById(R.id.etEndprice)).setText("200");
        screen.findViewById(R.id.btOK).performClick();
        // Both bounds are inclusive, so a good priced at exactly 100 or 200 stays, and ascending
        // price order carries over from the popup choice.
        List<String> filtered = matching(g -> g.tmall && g.price().compareTo(new BigDecimal(100)) >= 0
                && g.price().compareTo(new BigDecimal(200)) <= 0, Comparator.comparing(TaobaoStore.Goods::price));
        // Between one and two of the three goods pass, which proves the filter removed something
        // without emptying the list.
        assertTrue(filtered.size() > 0 && filtered.size() < 3);
        assertTrue(AppHarness.waitFor(() -> ShopHarness.titles(list).equals(filtered), 3000));
        // Confirming the filter also dismisses the dialog.
        assertTrue(!screen.isShowing());
    }

    @Test
    public void emptyWordFindsNothingAndCouponFilterKeepsCouponGoods() throws Exception {
        TaoBaoKeActivity shop = ShopHarness.openShop();
        shop.findViewById(R.id.rlSearchs).performClick();
        TaoBaoKeSearchActivity search = AppHarness.follow(shop, TaoBaoKeSearchActivity.class);
        PullLoadMoreRecyclerView list = search.findViewById(R.id.plRecyclerView);

        // no word: the platform refuses (q and cat both empty) and the screen says so
        search.findViewById(R.id.tvSearch).performClick();
        assertTrue(AppHarness.waitFor(() -> "未搜索到该商品".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // Nothing is listed after the refusal, because no earlier search filled the list.
        assertTrue(ShopHarness.titles(list).isEmpty());

        // 有券 keeps the goods with a coupon
        ((EditText) search.findViewById(R.id.etSearch)).setText(WORD);
        // Toggling 有券 searches again with the word now typed, without any tap on 搜索.
        search.findViewById(R.id.rbHascoupon).performClick();
        // Coupon goods are those with a non-null coupon_info, kept in 综合 order.
        List<String> withCoupon = matching(g -> g.coupon_info != null,
                Comparator.comparingInt((TaobaoStore.Goods g) -> g.tkSales).reversed());
        // A non-empty expectation keeps the test from passing on an empty list.
        assertTrue(!withCoupon.isEmpty());
        assertTrue(AppHarness.waitFor(() -> ShopHarness.titles(list).equals(withCoupon), 3000));
    }

    @Test
    public void enterSearchesTheNewWordFromItsFirstPage() throws Exception {
        TaoBaoKeActivity shop = ShopHarness.openShop();
        // five pages of shirts, two of sweatshirts, best-selling first
        List<String> sweatshirts = new ArrayList<>();
        // The goods are added under the state's monitor, the same lock other tests read them
        // under.
        synchronized (StubServer.get().state) {
            // Adds sixty goods: indexes 0 to 44 are 45 shirts and 45 to 59 are 15 sweatshirts,
            // which is five pages and two at ten rows a page. Because tkSales = 1000 - i, earlier
            // goods sell more: 衬衫 款0 has 1000, and 卫衣 款45 has 955, the top sweatshirt.
            for (int i = 0; i < 60; i++) {
                TaobaoStore.Goods g = new TaobaoStore.Goods();
                g.num_iid = 7000 + i;
                g.title = (i < 45 ? "衬衫 款" : "卫衣 款") + i;
                g.pict_url = "https://img.alicdn.com/i" + g.num_iid + ".jpg";
                g.item_url = "https://item.taobao.com/item.htm?id=" + g.num_iid;
                g.reserve_price = "99.00";
                g.zk_final_price = "59.00";
                g.tkSales = 1000 - i;
                StubServer.get().state.taobao.goods.add(g);
                if (i >= 45) sweatshirts.add(g.title);
            }
        }
        shop.findViewById(R.id.rlSearchs).performClick();
        TaoBaoKeSearchActivity search = AppHarness.follow(shop, TaoBaoKeSearchActivity.class);
        PullLoadMoreRecyclerView list = search.findViewById(R.id.plRecyclerView);
        EditText field = search.findViewById(R.id.etSearch);

        // 衬衫 and Enter, as a keyboard sends it; scrolled down, the second page follows
        field.setText("衬衫");
        // A key down and key up of Enter, as a keyboard sends them, take the place of a tap on 搜索.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(AppHarness.waitFor(() -> ShopHarness.titles(list).size() >= 10, 3000));
        // Bringing row 9, the last of a ten-row first page, into view makes the list ask for page
        // two.
        AppHarness.rowAt(list.getRecyclerView(), 9);
        assertTrue(AppHarness.waitFor(() -> ShopHarness.titles(list).size() >= 20, 3000));

        // 卫衣 and Enter: its first page, then scrolled down its second, each good once
        field.setText("卫衣");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The first title must be the top sweatshirt, which proves the shirts were replaced rather
        // than kept above the new results.
        assertTrue(AppHarness.waitFor(() -> ShopHarness.titles(list).size() >= 10
                && ShopHarness.titles(list).get(0).equals(sweatshirts.get(0)), 3000));
        // Scrolling to the last loaded row asks for 卫衣's second page.
        AppHarness.rowAt(list.getRecyclerView(), ShopHarness.titles(list).size() - 1);
        // The result of this wait is ignored, so the assertEquals below reports a readable
        // difference on failure.
        AppHarness.waitFor(() -> ShopHarness.titles(list).equals(sweatshirts), 3000);
        // Exact equality with all fifteen titles in sales order means page two followed page one,
        // with no good repeated and no shirt left over.
        assertEquals(sweatshirts, ShopHarness.titles(list));
    }

    /** The titles of the held goods whose title has the word and that pass filter, in order. */
    private static List<String> matching(Predicate<TaobaoStore.Goods> filter, Comparator<TaobaoStore.Goods> order) {
        List<TaobaoStore.Goods> found = new ArrayList<>();
        for (TaobaoStore.Goods g : StubServer.get().state.taobao.goods) {
            if (g.title.contains(WORD) && filter.test(g)) found.add(g);
        }
        // Goods are sorted before titles are taken, because the comparators read fields such as
        // tkSales and price.
        found.sort(order);
        List<String> out = new ArrayList<>();
        for (TaobaoStore.Goods g : found) out.add(g.title);
        // The list is returned unmodifiable, so an expected list cannot change after it is built.
        return Collections.unmodifiableList(out);
    }
}
