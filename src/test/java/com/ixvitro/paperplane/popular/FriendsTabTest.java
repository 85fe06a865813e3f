/*
 * Adds a fresh user with a new article and gives user 2 an older one, then opens pager page 2 and
 * finds its FeiyuFragment. It checks that the 关注 feed shows only followed authors. It then follows
 * the new user from the suggested list and waits for the state to record it. Finally it switches
 * to the 新评 category, whose feed must list the new user's article.
 */
package com.ixvitro.paperplane.popular;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.fragment2.FeiyuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The 朋友圈 tab — the 关注 and 新评 categories, suggested users and following one. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTabTest {

    @Test
    public void followingAndNewestCategoriesAndSuggestedUsers() throws Exception {
        AppHarness.signIn("10001", "123456");
        State st = StubServer.get().state;
        State.User gang;
        synchronized (st) {
            // Appending the current user count to the nickname and the phone number keeps both
            // distinct from the users already present.
            gang = st.addUser("小刚" + st.users.size(), "139" + (10000000 + st.users.size()), stubserver.Auth.md5("x"));
            st.addArticle(gang, "小刚的新评文章", "0", null, "1").createTime = "2026-02-01 10:00:00";
            st.addArticle(st.user(2), "关注里的小红近况", "0", null, "0").createTime = "2026-02-01 09:00:00";
        }
        PaperPlaneMainActivity main = AppHarness.startApp();
        ViewPager pager = main.findViewById(R.id.viewPager);
        pager.setCurrentItem(2);
        AppHarness.idle(300);
        Fragment friends = null;
        // If more than one FeiyuFragment is present, the last one found wins; if none is found,
        // friends stays null and the next line fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FeiyuFragment) friends = f;
        View root = friends.getView();

        // 关注 first: the followed users' articles
        RecyclerView following = PopularHarness.list(root.findViewById(R.id.flArticle));
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(following, "关注里的小红近况") != null, 3000));
        // User 1 does not follow the new user yet, so that user's article is kept out of 关注.
        assertEquals(null, PopularHarness.row(following, "小刚的新评文章"));

        // suggested users, above the 关注 feed: follow 小刚
        RecyclerView suggested = root.findViewById(R.id.rvAttention);
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(suggested, gang.nickName) != null, 3000));
        View row = PopularHarness.row(suggested, gang.nickName);
        PopularHarness.click(row.findViewById(R.id.tvAttention));
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                return st.follows(1, gang.id);
            }
        }, 3000));
        AppHarness.idle(200);
        // The row rebinds after the follow, so it is fetched again instead of reusing the earlier
        // row.
        View after = PopularHarness.row(suggested, gang.nickName);
        assertNotNull(after);
        assertEquals("已关注", ((TextView) after.findViewById(R.id.tvAttention)).getText().toString());

        // 新评: the newest articles
        RecyclerView classify = root.findViewById(R.id.rvClassify);
        PopularHarness.click(PopularHarness.row(classify, "新评"));
        AppHarness.idle(300);
        // 新评 shows its list in a different container, flflArticle2, not flArticle.
        RecyclerView newest = PopularHarness.list(root.findViewById(R.id.flflArticle2));
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(newest, "小刚的新评文章") != null, 3000));
    }
}
