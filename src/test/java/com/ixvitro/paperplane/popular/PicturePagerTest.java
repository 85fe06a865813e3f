/*
 * Opens the picture pager from a picture row in the hot feed and uses one of its pages to like,
 * reward and follow. Before starting, it seeds the server state under its lock: user 1 gets 100
 * coins and loses the follow of user 2, and user 2 gets two picture articles with a non-picture
 * article dated between them. Each action is then checked against the server state, not the
 * screen. The last check is that the follow button's text changes.
 */
package com.ixvitro.paperplane.popular;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.activity.QueryArticleActivity;
import com.ixvitro.paperplane.popular.fragment2.ArticlesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A picture row opens the picture pager, which goes on to the older picture articles; like, reward, follow. */
@RunWith(RobolectricTestRunner.class)
public class PicturePagerTest {

    @Test
    public void pictureRowOpensThePagerWithOlderPictureArticlesWhereTheyAreLikedRewardedAndFollowed() throws Exception {
        AppHarness.signIn("10001", "123456");
        State st = StubServer.get().state;
        State.User ming;
        State.Article four;
        synchronized (st) {
            ming = st.user(1);
            // Starting at 100 coins makes the 6-coin reward below leave exactly 94.
            ming.coin = new BigDecimal(100);
            // Removes user 2 from the follow list so the follow tap is a real change;
            // Integer.valueOf makes this remove(Object), where a plain int on a List would remove
            // by index.
            st.follows.get(ming.id).remove(Integer.valueOf(2));
            State.Article older = st.addArticle(st.user(2), "图集：去年的雪景", "1", "s1.jpg,s2.jpg", "1");
            older.createTime = "2025-01-01 10:00:00";
            // Its date falls between the two picture articles, so the pager has to skip it on its
            // way to the older one, not just stop early.
            st.addArticle(st.user(2), "图集：不是图片的文章", "0", null, "1").createTime = "2025-01-02 10:00:00";
            four = st.addArticle(st.user(2), "图集：四张花海", "1", "f1.jpg,f2.jpg,f3.jpg,f4.jpg", "1");
            four.createTime = "2025-06-01 10:00:00";
            for (int i = 0; i < 60; i++) st.addComment(st.user(2), four, 0, 0, "0", "花海" + i, null);
        }
        PaperPlaneMainActivity main = AppHarness.startApp();
        ArticlesFragment hot = (ArticlesFragment) main.getSupportFragmentManager().findFragmentById(R.id.articleFragment);
        RecyclerView feed = PopularHarness.list(hot.getView());
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(feed, "图集：四张花海") != null, 3000));

        PopularHarness.click(PopularHarness.row(feed, "图集：四张花海").findViewById(R.id.img1));
        QueryArticleActivity pager = AppHarness.follow(main, QueryArticleActivity.class);
        RecyclerView pages = pager.findViewById(R.id.recyclerView);
        // Waiting for the oldest article shows that the pager went past the newest one; the null
        // check on the next lines shows that the non-picture article was left out.
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(pages, "图集：去年的雪景") != null, 3000));
        assertNotNull(PopularHarness.row(pages, "图集：四张花海"));
        assertNull(PopularHarness.row(pages, "图集：不是图片的文章"));
        View page = PopularHarness.row(pages, "图集：四张花海");

        // like
        PopularHarness.click(page.findViewById(R.id.ivLove));
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                return four.goods.contains(ming.id);
            }
        }, 3000));

        // reward: 赏 among the props, then the amount
        AppHarness.idle(1100);
        // The row is looked up again because the list may have rebound its views since the like.
        PopularHarness.click(PopularHarness.row(pages, "图集：四张花海").findViewById(R.id.ivLike));
        RecyclerView props = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        PopularHarness.click(PopularHarness.row(props, "赏"));
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.etContent)).setText("6");
        PopularHarness.click(ask.findViewById(R.id.tvOK));
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                // Comparing with == is exact here, because 6.0 is a whole number a double holds
                // exactly.
                return four.reward == 6.0;
            }
        }, 3000));
        synchronized (st) {
            // BigDecimal.equals also compares scale, so a balance stored as 94.0 would not match
            // new BigDecimal(94).
            assertEquals(new BigDecimal(94), ming.coin);
        }

        // follow the author
        AppHarness.idle(1100);
        PopularHarness.click(PopularHarness.row(pages, "图集：四张花海").findViewById(R.id.ivAttention));
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                return st.follows(ming.id, 2);
            }
        }, 3000));
        // After the follow, the row's attention button must show the text "—".
        assertTrue(AppHarness.waitFor(() -> AppHarness.shows(
                PopularHarness.row(pages, "图集：四张花海").findViewById(R.id.ivAttention), "—"), 3000));
    }
}
