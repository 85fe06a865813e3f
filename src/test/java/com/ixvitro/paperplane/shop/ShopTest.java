package com.ixvitro.paperplane.shop;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.more.TaoBaoKeActivity;
import com.ixvitro.paperplane.more.fragment.TaoBaoKeFragment;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop, from the profile's shop button: banner from the app's server, tabs and goods from Taobao. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    @Test
    public void shopShowsBannerFavouritesAndTheirGoods() throws Exception {
        TaoBaoKeActivity shop = ShopHarness.openShop();
        TabLayout tabs = shop.findViewById(R.id.tl_tabs);
        ViewPager pager = shop.findViewById(R.id.viewPager);
        assertTrue(AppHarness.waitFor(() -> tabs.getTabCount() == 4, 3000));

        // the banner: the first of the app's server's banners, in its colour
        TextView caption = shop.findViewById(R.id.ConvenientBanner).findViewById(R.id.tv_describe);
        assertEquals(StubServer.get().state.taobao.banners.get(0).title, caption.getText().toString());
        assertEquals(0xFFE61E28, ((ColorDrawable) shop.findViewById(R.id.appBarLayout).getBackground()).getColor());

        // the tabs: 精选 first, the local 推荐 second, then the platform's other favourites groups
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_title)).getText().toString());
        }
        assertEquals(Arrays.asList("精选", "推荐", "女装", "数码"), titles);

        // 精选 lists the goods of that favourites group; 推荐 the recommendation feed (material 28017)
        int featured = ShopHarness.favoritesId("精选");
        PullLoadMoreRecyclerView first = list(shop, 0);
        assertTrue(AppHarness.waitFor(() -> !ShopHarness.titles(first).isEmpty(), 3000));
        assertEquals(ShopHarness.held(g -> g.favorites.contains(featured)), ShopHarness.titles(first));
        assertEquals(ShopHarness.titles(first).get(0),
                ShopHarness.texts(first.getRecyclerView(), R.id.tvTitle).get(0));
        PullLoadMoreRecyclerView second = list(shop, 1);
        assertEquals(ShopHarness.held(g -> g.materials.contains(28017)), ShopHarness.titles(second));

        // 数码, two tabs on, loads its group when the user goes there
        pager.setCurrentItem(3);
        AppHarness.idle(300);
        PullLoadMoreRecyclerView digital = list(shop, 3);
        int id = ShopHarness.favoritesId("数码");
        assertTrue(AppHarness.waitFor(() -> !ShopHarness.titles(digital).isEmpty(), 3000));
        assertEquals(ShopHarness.held(g -> g.favorites.contains(id)), ShopHarness.titles(digital));

        // a banner tap opens its page
        ((android.view.View) caption.getParent()).performClick();
        Intent opened = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(StubServer.get().state.taobao.banners.get(0).url, opened.getDataString());
    }

    /** The goods list of the page-th tab. */
    static PullLoadMoreRecyclerView list(TaoBaoKeActivity shop, int page) {
        List<TaoBaoKeFragment> pages = new ArrayList<>();
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaoBaoKeFragment) pages.add((TaoBaoKeFragment) f);
        }
        ViewPager pager = shop.findViewById(R.id.viewPager);
        for (TaoBaoKeFragment f : pages) {
            if (((com.ixvitro.paperplane.more.adapter.FragmentAdapter) pager.getAdapter()).getItem(page) == f) {
                return f.getView().findViewById(R.id.plRecyclerView);
            }
        }
        throw new AssertionError("page " + page + " not made");
    }
}
