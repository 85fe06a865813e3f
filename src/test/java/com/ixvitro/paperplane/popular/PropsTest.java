/*
 * Drives the prop shop, the prop bag and an article's detail screen under Robolectric, and checks
 * each step against the stub server's shared State. User 1 gets 25 PP and an empty bag, and user 2
 * gets a target article. Two 小刀 are bought, a third is refused, the bag shows a count of 2, and
 * one is then used on the article. Every read or write of the State happens inside synchronized
 * (st). Each later step depends on the counts the earlier ones left.
 */
package com.ixvitro.paperplane.popular;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.activity.BodyDetailsMainNewActivity;
import com.ixvitro.paperplane.popular.activity.PropPackageActivity;
import com.ixvitro.paperplane.popular.activity.ShopPropActivity;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Buying props with PP up to the balance, the prop bag, and using a prop on an article. */
@RunWith(RobolectricTestRunner.class)
public class PropsTest {

    @Test
    public void buyWithinTheBalanceSeeTheBagAndCutAnArticleWithAProp() throws Exception {
        AppHarness.signIn("10001", "123456");
        State st = StubServer.get().state;
        State.User ming;
        State.Article target;
        synchronized (st) {
            ming = st.user(1);
            // 25 PP pays for two 小刀 at 10 each and leaves 5, which is too little for a third: 25 −
            // 2×10 = 5 < 10.
            ming.coin = new BigDecimal(25);
            // Removing the bag entry starts the count at zero, so the 2 asserted below comes only
            // from this purchase.
            st.bags.remove(ming.id);
            target = st.addArticle(st.user(2), "道具：要被小刀斩的文章", "0", null, "1");
        }
        AppHarness.startApp();

        // the shop (as the chat's prop button opens it): 小刀 at 10 PP, two of them
        ShopPropActivity shop = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), ShopPropActivity.class));
        RecyclerView groups = shop.findViewById(R.id.recyclerView);
        // The shop rows arrive asynchronously, so up to 3 s is allowed for the 小刀 row to appear.
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(groups, "斩掉一条评论") != null, 3000));
        buy(groups, "2");
        Dialog done = ShadowDialog.getLatestDialog();
        // The dialog's view dump is the failure message, so a missing confirmation text reports
        // what was on screen instead.
        assertTrue(PopularHarness.dump(done.getWindow().getDecorView()), AppHarness.shows(done.getWindow().getDecorView(), "道具已存入"));
        synchronized (st) {
            assertEquals(new BigDecimal(5), ming.coin);
            assertEquals(2, (int) st.bags.get(ming.id).get("小刀"));
        }
        // one more is past the balance: refused, nothing taken
        buy(groups, "1");
        synchronized (st) {
            assertEquals(new BigDecimal(5), ming.coin);
            assertEquals(2, (int) st.bags.get(ming.id).get("小刀"));
        }

        // the prop bag lists what is held
        PropPackageActivity bag = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), PropPackageActivity.class));
        RecyclerView held = bag.findViewById(R.id.recyclerView);
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(held, "斩掉一条评论") != null, 3000));
        // The bag row for 小刀 must show the count of 2 left by the two purchases.
        assertTrue(AppHarness.shows(PopularHarness.row(held, "斩掉一条评论"), "2"));

        // on an article: 斩 opens the props, 小刀 is used on it
        HotArticlesEntity.ContentBean bean = new HotArticlesEntity.ContentBean();
        // The detail screen reads its article from the Gson JSON in the "BodyDeTetails" extra, so
        // a bean is filled with the seeded article's id, author and content.
        bean.setId(target.id);
        bean.setAuthorId(2);
        bean.setContent(target.content);
        bean.setContentType("0");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BodyDetailsMainNewActivity.class)
                .putExtra("BodyDeTetails", new Gson().toJson(bean)).putExtra("markPage", 0);
        BodyDetailsMainNewActivity detail = AppHarness.open(open);
        PopularHarness.click(detail.findViewById(R.id.llCut));
        Dialog props = ShadowDialog.getLatestDialog();
        RecyclerView choices = props.findViewById(R.id.recyclerView);
        View knife = PopularHarness.row(choices, "斩掉一条评论");
        assertNotNull(PopularHarness.dump(choices), knife);
        PopularHarness.click(knife);
        // Using the prop is confirmed by the server-side bag count dropping from 2 to 1, polled
        // for up to 3 s.
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                return st.bags.get(ming.id).get("小刀") == 1;
            }
        }, 3000));
        synchronized (st) {
            // The article's coin is a double, so it is compared with a small tolerance.
            assertEquals(19.0, target.coin, 0.001);
        }
    }

    /** Picks 小刀 in the shop and confirms amount. */
    private static void buy(RecyclerView groups, String amount) {
        // Each shop group row holds its own inner RecyclerView. The first one inside the 小刀 group
        // holds the item to click, and clicking it opens the amount dialog.
        View group = PopularHarness.row(groups, "斩掉一条评论");
        RecyclerView options = (RecyclerView) PopularHarness.all(group, R.id.recyclerView).get(0);
        PopularHarness.click(PopularHarness.row(options, "斩掉一条评论"));
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.etAmount)).setText(amount);
        PopularHarness.click(ask.findViewById(R.id.tvOK));
        // Half a second of idling lets the purchase request finish before the caller checks the
        // State.
        AppHarness.idle(500);
    }
}
