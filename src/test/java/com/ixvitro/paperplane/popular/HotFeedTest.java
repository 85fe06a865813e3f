/*
 * Starts the app signed in as user 1 after adding an article by user 2 that user 1 has commented
 * on. It then checks the hot screen's three parts: the avatar strip of followed users, the hot
 * feed below it and the comment barrage. It finishes by clicking a barrage item, the barrage
 * itself and an avatar, and reads each resulting Intent through AppHarness.nextStarted.
 */
package com.ixvitro.paperplane.popular;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.popular.activity.BodyDetailsMainNewActivity;
import com.ixvitro.paperplane.popular.activity.ReviewNewActivity;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;
import com.orient.tea.barragephoto.ui.BarrageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The hot feed — followed users' avatars, the comment barrage and the hot articles. */
@RunWith(RobolectricTestRunner.class)
public class HotFeedTest {

    @Test
    public void showsFollowedUsersBarrageAndHotArticles() throws Exception {
        AppHarness.signIn("10001", "123456");
        State st = StubServer.get().state;
        State.Article hill;
        synchronized (st) {
            // Index 1 is the second article already in the state; its row must be in the hot feed
            // and must show 小红.
            hill = st.articles.get(1);
            State.Article a = st.addArticle(st.user(2), "楼下新开的面馆", "0", null, "1");
            st.addComment(st.user(1), a, 0, 0, "0", "味道怎么样", null);
        }
        PaperPlaneMainActivity main = AppHarness.startApp();

        // the followed users' avatars: 小明 follows 小红
        RecyclerView avatars = main.findViewById(R.id.recyclerView);
        assertTrue(AppHarness.waitFor(() -> avatars.getAdapter().getItemCount() > 0, 3000));
        synchronized (st) {
            // The strip holds exactly one entry per user that user 1 follows.
            assertEquals(st.follows.get(1).size(), avatars.getAdapter().getItemCount());
        }
        View hong = PopularHarness.row(avatars, "小红");
        // The dump is the failure message, so a miss shows what the strip held.
        assertNotNull(PopularHarness.dump(avatars), hong);

        // the hot articles below, from the stand-in
        RecyclerView feed = ((PullLoadMoreRecyclerView) main.findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView();
        assertTrue(AppHarness.waitFor(() -> feed.getAdapter().getItemCount() > 0, 3000));
        View row = PopularHarness.row(feed, hill.content);
        assertNotNull(PopularHarness.dump(feed), row);
        assertTrue(AppHarness.shows(row, "小红"));
        assertNotNull(PopularHarness.row(feed, "楼下新开的面馆"));
        // The private note must not appear in the hot feed.
        assertEquals(null, PopularHarness.row(feed, "只给自己看的笔记"));

        // the barrage plays the newest comments over its background
        BarrageView barrage = main.findViewById(R.id.barrage);
        assertTrue(AppHarness.waitFor(() -> barrage.getChildCount() > 0, 3000));
        View item = null;
        // Barrage items arrive over time, so the children are scanned up to 40 times with 100 ms
        // pauses, about four seconds, until one shows the comment.
        for (int i = 0; i < 40 && item == null; i++) {
            for (int c = 0; c < barrage.getChildCount(); c++) {
                if (AppHarness.shows(barrage.getChildAt(c), "味道怎么样")) item = barrage.getChildAt(c);
            }
            if (item == null) AppHarness.idle(100);
        }
        assertNotNull(PopularHarness.dump(barrage), item);
        // The item also shows the commenter's nickname, 小明, who is user 1.
        assertTrue(AppHarness.shows(item, "小明"));

        // a barrage item opens its article
        item.performClick();
        Intent detail = AppHarness.nextStarted(main);
        assertEquals(BodyDetailsMainNewActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the article as JSON in the BodyDeTetails extra; parsing it back
        // shows that the commented article was passed.
        HotArticlesEntity.ContentBean opened = new Gson().fromJson(detail.getStringExtra("BodyDeTetails"), HotArticlesEntity.ContentBean.class);
        assertEquals("楼下新开的面馆", opened.getContent());

        // the barrage itself opens the comments screen
        barrage.performClick();
        Intent review = AppHarness.nextStarted(main);
        assertEquals(ReviewNewActivity.class.getName(), review.getComponent().getClassName());

        // an avatar opens the user
        hong.performClick();
        Intent user = AppHarness.nextStarted(main);
        assertEquals(OthersInfoActivity.class.getName(), user.getComponent().getClassName());
        // The uid extra must be user 2's id; the default 0 would mean the extra is absent.
        assertEquals(2, user.getIntExtra("uid", 0));
    }
}
