/*
 * Checks that each control on the popular tab opens what it should. The test adds two articles by
 * user 2 and two circles to the server state: one circle owned by user 1, the account signed in,
 * and one owned by user 2. It then switches the three sub-tabs through clickTab and checks the
 * gossip feed's rows. Next it taps sign-in, chat and search. Last it feeds the scanner five codes
 * and checks the screen or link each one opens.
 */
package com.ixvitro.paperplane.popular;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.QuanArticleActivity;
import com.ixvitro.paperplane.message.activity.QuanInfoNewActivity;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.mine.activity.TaskActivity;
import com.ixvitro.paperplane.popular.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The popular tab — its three sub-tabs and the top bar (sign-in, world chat, search, scanner). */
@RunWith(RobolectricTestRunner.class)
public class PopularTabTest {

    @Test
    public void subTabsAndTopBarOpenWhatTheyName() throws Exception {
        AppHarness.signIn("10001", "123456");
        State st = StubServer.get().state;
        int member;
        int stranger;
        synchronized (st) {
            st.addArticle(st.user(2), "流言：操场要翻新了", "0", null, "1");
            // Same author but a last argument of "0"; the gossip feed must show the "1" article
            // and not this one.
            st.addArticle(st.user(2), "只发到圈子的近况", "0", null, "0");
            // Owned by user 1, so the scan below opens the circle's article screen; the circle
            // owned by user 2 opens its info screen instead.
            member = circle(st, "读书会", 1);
            stranger = circle(st, "跑步团", 2);
        }
        PaperPlaneMainActivity main = AppHarness.startApp();
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());

        // 流言: the gossip feed lists what was posted to it, newest first
        View tabs = main.findViewById(R.id.tl_title);
        clickTab(tabs, "流言");
        assertEquals(1, pager.getCurrentItem());
        // Gives the new page time to attach its fragment before feedOf looks for it.
        AppHarness.idle(300);
        RecyclerView gossip = feedOf(main, 1);
        assertTrue(AppHarness.waitFor(() -> gossip.getAdapter().getItemCount() > 0, 10000));
        // On failure, the message lists every text the feed shows.
        assertNotNull(PopularHarness.dump(gossip), PopularHarness.row(gossip, "流言：操场要翻新了"));
        assertNull(PopularHarness.row(gossip, "只发到圈子的近况"));
        clickTab(tabs, "朋友圈");
        assertEquals(2, pager.getCurrentItem());
        clickTab(tabs, "热门");
        assertEquals(0, pager.getCurrentItem());

        // the top bar: daily sign-in, world chat, search
        PopularHarness.click(main.findViewById(R.id.ivSign));
        assertEquals(TaskActivity.class.getName(), AppHarness.nextStarted(main).getComponent().getClassName());
        Fragment popular = main.getSupportFragmentManager().findFragmentByTag("热门");
        // The chat opens as a child fragment tagged "chat" inside the popular fragment, not as a
        // new activity.
        PopularHarness.click(popular.getView().findViewById(R.id.fancyButton));
        AppHarness.idle(200);
        assertNotNull(popular.getChildFragmentManager().findFragmentByTag("chat"));
        PopularHarness.click(main.findViewById(R.id.ivSearch));
        assertEquals(SearchActivity.class.getName(), AppHarness.nextStarted(main).getComponent().getClassName());

        // the scanner, and what its result opens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(OthersInfoActivity.class.getName(), PopularHarness.scan(main, "http://planet.example/otherusers/2").getComponent().getClassName());
        Intent circle = PopularHarness.scan(main, "http://planet.example/thecircledetails/" + member);
        assertEquals(QuanArticleActivity.class.getName(), circle.getComponent().getClassName());
        Intent other = PopularHarness.scan(main, "http://planet.example/thecircledetails/" + stranger);
        assertEquals(QuanInfoNewActivity.class.getName(), other.getComponent().getClassName());
        // A link that names neither a user nor a circle opens as a plain view intent carrying the
        // same link.
        Intent web = PopularHarness.scan(main, "https://news.example/today");
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://news.example/today", web.getDataString());
        // a trade goes to the wallet app, here not installed: its download page opens
        Intent wallet = PopularHarness.scan(main, "{\"contractAddress\":\"0xabc\",\"value\":\"1\"}");
        assertEquals(Intent.ACTION_VIEW, wallet.getAction());
        assertEquals(com.ixvitro.paperplane.Global.DBK_DOWNLOAD_LINK, wallet.getDataString());
    }

    private static int circle(State st, String name, int owner) {
        State.Circle c = new State.Circle();
        // Post-increment hands out the current id and moves the counter on, so the two calls give
        // two different circles.
        c.qqId = st.nextCircleId++;
        c.communityName = name;
        c.ownerUserId = owner;
        // The owner is the only member, with role "1", which matches userNum being 1.
        c.members.add(owner);
        c.roles.put(owner, "1");
        c.userNum = 1;
        c.createTime = State.now();
        st.circles.put(c.qqId, c);
        return c.qqId;
    }

    /**
     * Tab labels carry no id, so it searches the NO_ID views and matches the text exactly.
     */
    private static void clickTab(View tabs, String title) {
        for (View v : PopularHarness.all(tabs, View.NO_ID)) {
            if (v instanceof android.widget.TextView && title.equals(((android.widget.TextView) v).getText().toString())) {
                // The label itself has no click listener, so this climbs to the nearest ancestor
                // that has one; if none has one, the climb ends at the topmost view.
                View tab = v;
                while (!tab.hasOnClickListeners() && tab.getParent() instanceof View) tab = (View) tab.getParent();
                tab.performClick();
                AppHarness.idle(100);
                return;
            }
        }
        // Fails right away when no tab has this exact title, instead of leaving the pager
        // unchanged.
        throw new AssertionError("no tab " + title);
    }

    /** The feed list of the pager's page (its fragments are tagged by position). */
    private static RecyclerView feedOf(PaperPlaneMainActivity main, int page) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // String.valueOf turns a null tag into "null", so untagged fragments are skipped; ":1"
            // matches only a tag that ends in page 1, not 11.
            if (String.valueOf(f.getTag()).endsWith(":" + page)) return PopularHarness.list(f.getView());
        }
        throw new AssertionError("no feed on page " + page);
    }
}
