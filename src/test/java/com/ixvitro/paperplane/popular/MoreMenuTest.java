package com.ixvitro.paperplane.popular;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.fragment2.ArticlesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 8 of issue 7: a row's more menu — collect, delete one's own article, blacklist the author. */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {

    @Test
    public void collectDeleteAndBlacklistFromTheMoreMenu() throws Exception {
        AppHarness.signIn("10001", "123456");
        State st = StubServer.get().state;
        State.User stranger;
        State.Article theirs;
        State.Article mine;
        State.Article blocked;
        synchronized (st) {
            stranger = st.addUser("路人" + st.users.size(), "137" + (10000000 + st.users.size()), stubserver.Auth.md5("x"));
            theirs = st.addArticle(st.user(2), "菜单：值得收藏的攻略", "0", null, "1");
            mine = st.addArticle(st.user(1), "菜单：我要删掉的文章", "0", null, "1");
            blocked = st.addArticle(stranger, "菜单：路人的广告", "0", null, "1");
            for (int i = 0; i < 40; i++) {
                st.addComment(st.user(2), theirs, 0, 0, "0", "攻略" + i, null);
                st.addComment(st.user(2), mine, 0, 0, "0", "删" + i, null);
                st.addComment(st.user(2), blocked, 0, 0, "0", "广告" + i, null);
            }
        }
        PaperPlaneMainActivity main = AppHarness.startApp();
        ArticlesFragment hot = (ArticlesFragment) main.getSupportFragmentManager().findFragmentById(R.id.articleFragment);
        RecyclerView feed = PopularHarness.list(hot.getView());
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(feed, "菜单：路人的广告") != null, 3000));

        // collect
        menu(feed, "菜单：值得收藏的攻略", R.id.llCollection);
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                return st.collections.get(1) != null && st.collections.get(1).contains(theirs.id);
            }
        }, 3000));

        // delete one's own, confirmed
        AppHarness.idle(1100);
        menu(feed, "菜单：我要删掉的文章", R.id.llDelete);
        PopularHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvOK));
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                return st.article(mine.id) == null;
            }
        }, 3000));

        // blacklist the author: after a refresh the feed no longer shows them
        AppHarness.idle(1100);
        menu(feed, "菜单：路人的广告", R.id.llBlacklist);
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                return st.blacklists.get(1) != null && st.blacklists.get(1).contains(stranger.id);
            }
        }, 3000));
        PopularHarness.refresh(hot.getView());
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(feed, "菜单：值得收藏的攻略") != null, 3000));
        assertNull(PopularHarness.row(feed, "菜单：路人的广告"));
        assertNull(PopularHarness.row(feed, "菜单：我要删掉的文章"));
        synchronized (st) {
            assertFalse(blocked.deleted);
        }
    }

    /** Opens the row's more menu and clicks item in it. */
    private static void menu(RecyclerView feed, String row, int item) {
        PopularHarness.click(PopularHarness.row(feed, row).findViewById(R.id.ivMore));
        Dialog d = ShadowDialog.getLatestDialog();
        PopularHarness.click(d.findViewById(item));
    }
}
