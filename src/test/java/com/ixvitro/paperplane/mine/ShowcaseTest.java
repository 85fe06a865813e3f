/*
 * Checks two flows from the signed-in user's profile screen against a local stub server: the
 * lottery platform and the showcase platform. The test seeds one article owned by user 1 and keeps
 * a reference to it. It then drives both screens through `MineHarness` and reads the server's
 * shared `State` back to confirm the result. Each step only runs after the screen it depends on
 * has been opened with `MineHarness.follow`. So the steps must stay in this order: open the
 * screen, tap, then assert.
 */
package com.ixvitro.paperplane.mine;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.LotteryPlatformActivity;
import com.ixvitro.paperplane.mine.activity.SetUpAdsActivity;
import com.ixvitro.paperplane.release.activity.LotterySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

import static com.ixvitro.paperplane.mine.MineHarness.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My articles on the lottery platform, and a good of my store shown on one of them. */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseTest {
    @Test
    public void lotteryPlatformAndGoodShownOnMyArticle() throws Exception {
        // `startServer` hands back the server whose `state` object the test both seeds and
        // inspects; the app under test talks to this same instance.
        StubServer server = AppHarness.startServer();
        State.Article mine;
        // Every read or write of `server.state` in these tests is wrapped in `synchronized` on
        // that object. Test-side access therefore never interleaves with other code holding the
        // same lock.
        synchronized (server.state) {
            // The returned article is kept so its `id` and, later, its `commodity` can be checked
            // after the screens have acted on it.
            mine = server.state.addArticle(server.state.user(1), "新买的马克杯", "0", null, "1");
        }
        // Signs in with this account and opens the 我的 tab; the later assertions treat this account
        // as `state.user(1)`.
        FragmentActivity main = MineHarness.openMine("10001", "123456");
        View profile = MineHarness.mine(main).getView();

        // 抽奖平台: my newest article opens its lottery setting
        click(profile, R.id.tvGrade);
        LotteryPlatformActivity lottery = MineHarness.follow(main, LotteryPlatformActivity.class);
        RecyclerView articles = MineHarness.recycler(lottery.getWindow().getDecorView());
        // Row 0 is expected to be the article seeded above; the tap both relabels the row and
        // starts the setting screen.
        MineHarness.clickRow(articles, 0);
        assertEquals("设置抽奖", ((TextView) articles.getChildAt(0).findViewById(R.id.tvSetName)).getText().toString());
        // `getNextStartedActivity` pops the intent the lottery screen started, so it can be read
        // only once.
        Intent set = shadowOf(lottery).getNextStartedActivity();
        assertEquals(LotterySettingActivity.class.getName(), set.getComponent().getClassName());
        // The default of 0 makes a missing "article" extra fail the check against the seeded id.
        assertEquals(mine.id, set.getIntExtra("article", 0));

        // 展示平台: the same article gets a good of my store, picked from its category's tab
        click(profile, R.id.tvSetUpAds);
        // The showcase platform reuses the `LotteryPlatformActivity` class, reached this time from
        // `tvSetUpAds`.
        LotteryPlatformActivity showcase = MineHarness.follow(main, LotteryPlatformActivity.class);
        RecyclerView rows = MineHarness.recycler(showcase.getWindow().getDecorView());
        MineHarness.clickRow(rows, 0);
        assertEquals("新买的马克杯", ((TextView) rows.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());
        SetUpAdsActivity goods = MineHarness.follow(showcase, SetUpAdsActivity.class);
        TabLayout tabs = goods.findViewById(R.id.tl_tabs);
        // `waitFor` polls the condition for up to 3000 ms and returns whether it became true.
        // Wrapping it in `assertTrue` turns a timeout into a test failure.
        assertTrue(AppHarness.waitFor(() -> tabs.getTabCount() == 1, 3000));
        assertEquals("文创", tabs.getTabAt(0).getText().toString());
        RecyclerView store = MineHarness.recycler(goods.findViewById(R.id.viewPager));
        // Two children are expected in the store list, and the good tapped is the one at index 1,
        // not the first.
        assertTrue(AppHarness.waitFor(() -> store.getChildCount() == 2, 3000));
        View cup = store.getChildAt(1);
        assertEquals("纸飞机马克杯", ((TextView) cup.findViewById(R.id.tvTitle)).getText().toString());
        cup.performClick();
        // The toast text "设置商品展示成功" is the client's sign that the server accepted the chosen good.
        assertTrue(AppHarness.waitFor(() -> "设置商品展示成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        synchronized (server.state) {
            assertEquals("纸飞机马克杯", mine.commodity.goodName);
            // The article's commodity must carry the URL of `state.goods` entry 1, the same
            // position as the tapped row.
            assertEquals(server.state.goods.get(1).url, mine.commodity.url);
        }
    }
}
