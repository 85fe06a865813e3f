/*
 * Signs in as user 1, seeds an article by user 2 and a circle owned by user 1, then forwards the
 * article from the hot feed through ForwardActivity to that circle with a typed note. It reads the
 * resulting article straight from the stub server's state and checks its author, content prefix,
 * tattle value and circle id, plus the original's forward count.
 */
package com.ixvitro.paperplane.popular;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.activity.ForwardActivity;
import com.ixvitro.paperplane.popular.fragment2.ArticlesFragment;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forwarding a feed row's article to the gossip feed and one's own circle. */
@RunWith(RobolectricTestRunner.class)
public class ForwardTest {

    @Test
    public void forwardsToGossipAndOwnCircle() throws Exception {
        AppHarness.signIn("10001", "123456");
        State st = StubServer.get().state;
        State.Article origin;
        int circle;
        synchronized (st) {
            origin = st.addArticle(st.user(2), "转发：值得一看的展览", "0", null, "1");
            for (int i = 0; i < 70; i++) st.addComment(st.user(2), origin, 0, 0, "0", "展览" + i, null);
            State.Circle c = new State.Circle();
            // The circle id comes from the state's counter and is folded into the name, so the
            // target row is found by a name unique to this run.
            c.qqId = circle = st.nextCircleId++;
            c.communityName = "看展小组" + circle;
            c.ownerUserId = 1;
            c.members.add(1);
            c.roles.put(1, "1");
            c.createTime = State.now();
            st.circles.put(c.qqId, c);
        }
        // Counted after seeding, so any article added from here on is the forward.
        int before = st.articles.size();
        PaperPlaneMainActivity main = AppHarness.startApp();
        ArticlesFragment hot = (ArticlesFragment) main.getSupportFragmentManager().findFragmentById(R.id.articleFragment);
        RecyclerView feed = PopularHarness.list(hot.getView());
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(feed, "转发：值得一看的展览") != null, 3000));

        PopularHarness.click(PopularHarness.row(feed, "转发：值得一看的展览").findViewById(R.id.llForwardNum));
        ForwardActivity forward = AppHarness.follow(main, ForwardActivity.class);
        RecyclerView targets = ((PullLoadMoreRecyclerView) forward.findViewById(R.id.recyclerView)).getRecyclerView();
        String name = "看展小组" + circle;
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(targets, name) != null, 3000));
        // The gossip target, 流言非语, is listed next to the circle.
        assertTrue(PopularHarness.row(targets, "流言非语") != null);
        PopularHarness.click(PopularHarness.row(targets, name));
        ((TextView) forward.findViewById(R.id.tvContent)).setText("一起去吧");
        PopularHarness.click(forward.findViewById(R.id.tvPublish));
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                return st.articles.size() > before;
            }
        }, 3000));
        synchronized (st) {
            // The forward is the newest entry, the last one in the articles list.
            State.Article a = st.articles.get(st.articles.size() - 1);
            assertEquals(1, a.authorId);
            // The content is the typed note, then @ and the original author's nickname, then 、 and
            // the original text.
            assertTrue(a.content, a.content.startsWith("一起去吧@小红、转发：值得一看的展览"));
            assertEquals("1", a.tattle);
            // One new article carries both the tattle value and the circle id, so a single publish
            // reaches both targets.
            assertEquals(String.valueOf(circle), a.qqId);
            assertEquals(1, origin.forwardNum);
        }
    }
}
