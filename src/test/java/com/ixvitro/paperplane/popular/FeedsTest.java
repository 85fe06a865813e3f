/*
 * Seeds the stub server's state with articles, a collection, a cut and a shared circle, then
 * starts the app signed in as user 1 and checks what each ArticlesFragment feed type lists. The
 * hot and gossip feeds are checked in place on the main screen for page size, load-more and
 * refresh. Every other type is built with its factory, hosted through PopularHarness.host and
 * searched for one row it must show. Seeding happens under the state's lock before startApp, so
 * the first loads already see it. Search gets its query only through an EventBus post made after
 * its view exists.
 */
package com.ixvitro.paperplane.popular;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.fragment2.ArticlesFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Each article feed lists what the stand-in holds for it, with refresh and load-more. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    @Test
    public void eachFeedListsItsArticlesWithRefreshAndLoadMore() throws Exception {
        AppHarness.signIn("10001", "123456");
        State st = StubServer.get().state;
        State.User ming;
        State.User hong;
        int circle;
        synchronized (st) {
            ming = st.user(1);
            hong = st.user(2);
            for (int i = 1; i <= 12; i++) {
                // Seconds 01 to 12 make creation order match time order, so 流言第12条 is the newest
                // and 流言第1条 the oldest.
                st.addArticle(hong, "流言第" + i + "条", "0", null, "1").createTime = String.format("2026-01-01 10:00:%02d", i);
            }
            st.addArticle(hong, "被收藏的游记", "0", null, "0").createTime = "2026-01-02 10:00:00";
            // Adds the article just created, the last in the list, to user 1's collection list,
            // creating that list if the user has none yet.
            st.collections.computeIfAbsent(ming.id, k -> new ArrayList<>()).add(st.articles.get(st.articles.size() - 1).id);
            State.Article cut = st.addArticle(hong, "被我斩过的文章", "0", null, "1");
            cut.createTime = "2026-01-02 11:00:00";
            cut.cuts.add(ming.id);
            State.Circle c = new State.Circle();
            // Takes the next circle id from the state's counter and advances it; the same id tags
            // the circle article at the end of this block.
            c.qqId = circle = st.nextCircleId++;
            c.communityName = "摄影圈";
            c.members.add(ming.id);
            c.members.add(hong.id);
            st.circles.put(c.qqId, c);
            State.Article inCircle = st.addArticle(hong, "圈里的日出照片", "0", null, "0");
            inCircle.qqId = String.valueOf(circle);
            inCircle.createTime = "2026-01-02 12:00:00";
        }
        PaperPlaneMainActivity main = AppHarness.startApp();

        // hot (0): a page of 10, load-more brings the next page
        View hotHost = main.findViewById(R.id.articleFragment);
        RecyclerView hot = PopularHarness.list(hotHost);
        assertTrue(AppHarness.waitFor(() -> hot.getAdapter().getItemCount() > 0, 3000));
        assertEquals(10, rows(hot));
        PopularHarness.loadMore(hot);
        assertTrue(rows(hot) > 10);

        // gossip (2, the 流言 tab): newest first by a time cursor; load-more continues from the last row
        ViewPager pager = main.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        AppHarness.idle(300);
        ArticlesFragment gossipFragment = (ArticlesFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ArticlesFragment && String.valueOf(f.getTag()).endsWith(":1"))
                .findFirst().get();
        RecyclerView gossip = PopularHarness.list(gossipFragment.getView());
        assertTrue(AppHarness.waitFor(() -> gossip.getAdapter().getItemCount() > 0, 3000));
        assertEquals(10, rows(gossip));
        // The twelve 流言 articles alone fill more than one page of ten, and 流言第2条 is one of the two
        // oldest, so it can only appear once load-more fetches rows older than the last one shown.
        assertNull(PopularHarness.row(gossip, "流言第2条"));
        PopularHarness.loadMore(gossip);
        assertNotNull(PopularHarness.dump(gossip), PopularHarness.row(gossip, "流言第2条"));
        // a post made in the very second of the reload is on it (posted early in a second, reloaded at once)
        AppHarness.waitFor(() -> System.currentTimeMillis() % 1000 < 300, 2000);
        synchronized (st) {
            st.addArticle(hong, "刚刚的新流言", "0", null, "1");
        }
        PopularHarness.refresh(gossipFragment.getView());
        assertNotNull(PopularHarness.row(gossip, "刚刚的新流言"));
        // Refresh reloads from the first page, so the rows load-more added are gone and 流言第2条 is
        // absent again.
        assertNull(PopularHarness.row(gossip, "流言第2条"));

        // the other feeds, as the screens that hold them show them
        assertShows(main, ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_ATTENTION), "流言第12条");                 // following: 小红
        // The private note is not added by the seeding above; it comes from the state the stub
        // server starts with, and the mine feed must show it.
        assertShows(main, ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_MY), "只给自己看的笔记");            // mine, the private one too
        assertShows(main, ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_MY_COLLECTION), "被收藏的游记");                // collected
        assertShows(main, ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_OTHERS, hong.id), "流言第12条");        // another user's
        Community community = new Community();
        community.setQqId(circle);
        community.setCommunityName("摄影圈");
        assertShows(main, ArticlesFragment.newInstanceForQuanTop(ArticlesFragment.ARTICLE_TYPE_QUAN, circle, community), "圈里的日出照片");
        assertShows(main, ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_NOT_HOT), "刚刚的新流言");                // newest
        assertShows(main, ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_NOT_LANGUAGE), "圈里的日出照片");              // all my circles
        assertShows(main, ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_MY_CUT), "被我斩过的文章");             // cut by me

        // search: the search string arrives by the SEARCH event
        ArticlesFragment search = ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_SEARCH);
        // commitNow attaches the fragment synchronously, so it is attached and its view exists
        // before the event below is posted and before getView is read.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, search).commitNow();
        EventbusEntity e = new EventbusEntity(EventbusEntity.SEARCH);
        e.setSearch("日出");
        EventBus.getDefault().post(e);
        RecyclerView found = PopularHarness.list(search.getView());
        assertTrue(AppHarness.waitFor(() -> found.getAdapter().getItemCount() > 0, 3000));
        AppHarness.idle(100);
        // Of the seeded titles only 圈里的日出照片 contains 日出, so it must be listed and 流言第12条 must not.
        assertNotNull(PopularHarness.row(found, "圈里的日出照片"));
        assertNull(PopularHarness.row(found, "流言第12条"));
    }

    /**
     * Hosts the fragment on the main activity, then asserts that a row shows the text; the failure
     * message carries the fragment's arguments and a dump of the list, so a miss shows which feed
     * it was and what it held.
     */
    private static void assertShows(PaperPlaneMainActivity main, ArticlesFragment f, String text) {
        RecyclerView rv = PopularHarness.host(main, f);
        assertNotNull(f.getArguments() + ": " + PopularHarness.dump(rv), PopularHarness.row(rv, text));
    }

    /** The article rows the list holds (without the list's header and footer). */
    private static int rows(RecyclerView rv) {
        int n = 0;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View r = AppHarness.rowAt(rv, i);
            // A position with no laid-out view gives a null row and is skipped; a row counts only
            // if it holds an llItem view.
            if (r != null && !PopularHarness.all(r, R.id.llItem).isEmpty()) n++;
        }
        return n;
    }
}
