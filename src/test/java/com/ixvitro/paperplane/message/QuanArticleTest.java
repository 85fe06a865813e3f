/*
 * Covers a circle's article page as reached from the 圈圈 feed. Circles, memberships and posts are
 * built straight into the server state under its lock before signing in. The test then finds the
 * post's row in the feed, taps its circle, and opens the started page with its first requests run
 * on the test thread. One test checks the header, the filtered posts and the post button's result
 * intent as a member who is not the owner. The other, as owner, checks each member row's 移出 button
 * by scrolling and removing the last member.
 */
package com.ixvitro.paperplane.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.QuanArticleActivity;
import com.ixvitro.paperplane.message.activity.QuanInfoActivity;
import com.ixvitro.paperplane.release.activity.ReleaseActivity;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuanArticleTest {
    @Before
    public void setUp() {
        MsgHarness.reset();
    }

    /**
     * In the 圈圈 tab's feed 小明 taps the circle of a post: the circle's article page shows the circle (name,
     * members, introduction) over its own posts only; its post button opens the post screen for that circle.
     */
    @Test
    public void circleArticlePage() throws Exception {
        // The tag suffixes the circle names so they are unlikely to match any other circle; a
        // nanoTime ending in 1234567 gives "34567".
        String tag = String.valueOf(System.nanoTime() % 100000);
        State.Circle q = MsgHarness.circle("10002", "徒步" + tag);
        State.Circle other = MsgHarness.circle("10001", "书虫" + tag);
        // User 10001 now belongs to both circles, so both posts can reach the feed, while the page
        // for q must show only q's.
        MsgHarness.join(q, "10001");
        State st = MsgHarness.state();
        synchronized (st) {
            q.content = "周末一起走山路";
            st.addArticle(st.user(1), "这周读完了一本书", "0", null, "0").qqId = String.valueOf(other.qqId);
            // A post's circle is stored as the circle id in string form.
            st.addArticle(st.user(2), "香山的红叶正好", "0", null, "0").qqId = String.valueOf(q.qqId);
        }
        AppHarness.signIn("10001", "123456");
        FragmentActivity main = AppHarness.startApp();
        View row = postRow(main, "香山的红叶正好");
        assertEquals("徒步" + tag, ((TextView) row.findViewById(R.id.tvQQName)).getText().toString());
        row.findViewById(R.id.llQQ).performClick();
        // The tap's activity start is awaited for up to 3000 ms; peek leaves the intent in place
        // for getNextStartedActivity.
        assertTrue(AppHarness.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 3000));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(QuanArticleActivity.class.getName(), next.getComponent().getClassName());
        Activity page = MsgHarness.open(QuanArticleActivity.class, next);

        assertEquals("徒步" + tag, text(page, R.id.tvQQName));
        // Two members: owner 10002 and 10001, who joined.
        assertEquals("共2人", text(page, R.id.tvQQNum));
        assertEquals("周末一起走山路", text(page, R.id.tvQQContent));
        // A member who is not the owner sees 说明 here; the owner sees 管理, as the second test
        // checks.
        assertEquals("说明", text(page, R.id.tvManager));
        RecyclerView posts = rows(page.findViewById(R.id.articleFragment));
        // Posts may arrive after the page opens, so the list is laid out again on each try.
        assertTrue(AppHarness.waitFor(() -> {
            MsgHarness.layout(posts);
            return AppHarness.shows(posts, "香山的红叶正好");
        }, 3000));
        // The other circle's post must be filtered out, though 10001 is in both circles.
        assertFalse(AppHarness.shows(posts, "这周读完了一本书"));

        AppHarness.idle(550);
        page.findViewById(R.id.llRelease).performClick();
        // The post screen is started for a result, carrying the circle id as the int extra "qqId"
        // and the page's request code.
        ShadowActivity.IntentForResult post = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ReleaseActivity.class.getName(), post.intent.getComponent().getClassName());
        assertEquals(q.qqId, post.intent.getIntExtra("qqId", 0));
        assertEquals(QuanArticleActivity.REQUEST_CODE_ReleaseActivity, post.requestCode);
    }

    /**
     * 小明 runs a circle of twelve: from a post of it in the 圈圈 feed, its article page shows 管理, which opens the
     * circle's screen with its member list; scrolled down row by row (rows reused as they scroll), every member's
     * row but 小明's own shows 移出, and 移出 on the last one takes that member out of the circle.
     */
    @Test
    public void ownerManagesMembers() throws Exception {
        String tag = String.valueOf(System.nanoTime() % 100000);
        State.Circle q = MsgHarness.circle("10001", "读书会" + tag);
        String lastPp = null;
        // Eleven new users join, so with the owner the circle has twelve; lastPp ends as 书友11's
        // number.
        for (int i = 1; i <= 11; i++) MsgHarness.join(q, lastPp = MsgHarness.newUser("书友" + i));
        State st = MsgHarness.state();
        int lastUid = st.userByPpNo(lastPp).id;
        synchronized (st) {
            st.addArticle(st.user(1), "本周共读第三章", "0", null, "0").qqId = String.valueOf(q.qqId);
        }
        AppHarness.signIn("10001", "123456");
        FragmentActivity main = AppHarness.startApp();
        postRow(main, "本周共读第三章").findViewById(R.id.llQQ).performClick();
        assertTrue(AppHarness.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 3000));
        Activity page = MsgHarness.open(QuanArticleActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("管理", text(page, R.id.tvManager));

        AppHarness.idle(550);
        page.findViewById(R.id.tvManager).performClick();
        ShadowActivity.IntentForResult manage = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(QuanInfoActivity.class.getName(), manage.intent.getComponent().getClassName());
        Activity info = MsgHarness.open(QuanInfoActivity.class, manage.intent);
        RecyclerView members = ((PullLoadMoreRecyclerView) info.findViewById(R.id.rvMyFollowList)).getRecyclerView();
        // All twelve members must be loaded before rows are read.
        assertTrue(AppHarness.waitFor(() -> members.getAdapter().getItemCount() == 12, 3000));
        View last = null;
        for (int i = 0; i < 12; i++) {
            // rowAt scrolls row i into view, so recycled views get rebound; the row's texts become
            // the failure message.
            last = AppHarness.rowAt(members, i);
            String shown = AppHarness.texts(last).toString();
            // Each row shows 移出 exactly when it is not the owner's own row.
            assertEquals(shown, !AppHarness.shows(last, "小明"), AppHarness.shows(last, "移出"));
        }
        assertTrue(AppHarness.shows(last, "书友11"));
        AppHarness.idle(550);
        // Removal is checked on the server state, under its lock, until the last member's id
        // leaves q.members.
        last.findViewById(R.id.tvMoveOutMember).performClick();
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                return !q.members.contains(lastUid);
            }
        }, 3000));
    }

    /** The 圈圈 feed opened from the main screen, laid out until it shows the post titled title: that post's row. */
    private static View postRow(FragmentActivity main, String title) throws Exception {
        Fragment home = MsgHarness.openCircles(main);
        // The feed lives in the fragment placed in the circles home's content frame.
        RecyclerView feed = rows(home.getFragmentManager().findFragmentById(R.id.flQaunContent).getView());
        assertTrue(AppHarness.waitFor(() -> {
            MsgHarness.layout(feed);
            return AppHarness.shows(feed, title);
        }, 3000));
        // waitFor above already saw the title in the feed, so the scan finds a shown row with it.
        int row = 0;
        while (!AppHarness.shows(feed.getChildAt(row), title)) row++;
        return feed.getChildAt(row);
    }

    private static RecyclerView rows(View v) {
        return ((PullLoadMoreRecyclerView) v.findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
