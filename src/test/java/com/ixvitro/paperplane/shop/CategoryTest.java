/*
 * Walks the shop's category screen: the side list of categories, the second-level models loaded
 * for a chosen category, and the two kinds of entry under a model. A shop entry must start an
 * ACTION_VIEW of the shop's address. A named entry must open the search screen and search for that
 * name at once. Expected search results are read from the server state instead of being fixed
 * titles.
 */
package com.ixvitro.paperplane.shop;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.more.TaoBaoKeActivity;
import com.ixvitro.paperplane.more.TaoBaoKeSearchActivity;
import com.ixvitro.paperplane.more.TbkTypeActivity;
import com.ixvitro.paperplane.more.fragment.TbkSecondTypeFragment;
import com.ixvitro.paperplane.more.fragment.TbkTypeFragment;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The categories (更多分类), read from the assets: a named entry searches, a shop opens through the SDK. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    @Test
    public void categoriesSearchANamedEntryAndOpenAShop() throws Exception {
        TaoBaoKeActivity shop = ShopHarness.openShop();
        shop.findViewById(R.id.tvMoreSort).performClick();
        TbkTypeActivity types = AppHarness.follow(shop, TbkTypeActivity.class);
        // The category side list lives in the fragment placed in flType of the category screen.
        TbkTypeFragment side = (TbkTypeFragment) types.getSupportFragmentManager().findFragmentById(R.id.flType);
        RecyclerView sideList = side.getView().findViewById(R.id.rvType);
        // Only laid-out rows are read, so this checks the six rows shown, in order.
        assertEquals(Arrays.asList("为您推荐", "女装", "男装", "女鞋", "男鞋", "美妆"),
                ShopHarness.texts(sideList, R.id.tvType));

        // 女装: its models from tm_type/nz.json, without the leading channel block
        sideList.getChildAt(1).performClick();
        // Idling lets the fragment transaction from the tap commit before the second level is
        // looked up in the side fragment's child manager.
        AppHarness.idle(200);
        Fragment second = side.getChildFragmentManager().findFragmentById(R.id.flSecondType);
        assertTrue(second instanceof TbkSecondTypeFragment);
        RecyclerView models = second.getView().findViewById(R.id.rvType);
        // Only the first three models are compared, so further models after them do not fail the
        // test.
        assertEquals(Arrays.asList("裙装", "上装", "品牌好店"), ShopHarness.texts(models, R.id.tvType).subList(0, 3));
        // The selection marker on the tapped row shows that the side list follows the choice.
        assertTrue(sideList.getChildAt(1).findViewById(R.id.viewSelected).getVisibility() == View.VISIBLE);

        // a shop of 品牌好店 (no name) opens as a shop page through AlibcTrade.openByBizCode
        RecyclerView shops = models.getChildAt(2).findViewById(R.id.recyclerView);
        shops.getChildAt(0).performClick();
        Intent opened = shadowOf(types).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // This entry has no name, so no search starts and the shop's address is opened instead.
        assertEquals("https://shop1004.taobao.com/", opened.getDataString());

        // 连衣裙 of 裙装 searches for it at once
        RecyclerView dresses = models.getChildAt(0).findViewById(R.id.recyclerView);
        assertEquals("连衣裙", ShopHarness.texts(dresses, R.id.tvType).get(0));
        dresses.getChildAt(0).performClick();
        TaoBaoKeSearchActivity search = AppHarness.follow(types, TaoBaoKeSearchActivity.class);
        PullLoadMoreRecyclerView list = search.findViewById(R.id.plRecyclerView);
        // The expected results are every held good whose title contains 连衣裙, in the server's
        // order.
        List<String> held = ShopHarness.held(g -> g.title.contains("连衣裙"));
        // The size is checked first and then containsAll, so the order in which the search returns
        // goods does not matter.
        assertTrue(AppHarness.waitFor(() -> ShopHarness.titles(list).size() == held.size(), 3000));
        assertTrue(ShopHarness.titles(list).containsAll(held));
        // The sort bar is visible once the named search has listed its results.
        assertEquals(View.VISIBLE, search.findViewById(R.id.llSort).getVisibility());
    }
}
