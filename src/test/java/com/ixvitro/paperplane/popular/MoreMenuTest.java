/*
 * Drives the more menu of feed rows through the helper menu, which opens a row's menu dialog and
 * clicks one item. Each action is checked by polling the stub server's state or by reading the
 * dialog, clipboard, toast or started Intent. One test collects, deletes and blacklists on the hot
 * feed. One copies the link, reports and shares to WeChat after registering its package, with
 * RxJava's computation scheduler swapped for a test clock during the click. One removes an article
 * from a circle and compares every article feed's item count before and after. Each test signs in
 * as user 1 and seeds the state under its lock before startApp.
 */
package com.ixvitro.paperplane.popular;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.fragment2.ArticlesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A row's more menu — collect, delete one's own article, blacklist the author; copy the link, report,
 * share to WeChat and the share task.
 */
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
            // The nickname and phone number include the current user count, so this stranger is a
            // user not present before.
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
        // Delete asks first; tvOK on the newest dialog confirms it.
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
            // The stranger's article is hidden from user 1's feed but stays undeleted in the
            // state.
            assertFalse(blocked.deleted);
        }
    }

    @Test
    public void copyLinkReportAndShareToWechat() throws Exception {
        AppHarness.signIn("10001", "123456");
        State st = StubServer.get().state;
        State.Article trip;
        synchronized (st) {
            trip = st.addArticle(st.user(2), "分享：山顶看日出的路线", "0", null, "1");
            trip.createTime = ArticleDetailTest.minuteAgo();
            for (int i = 0; i < 40; i++) st.addComment(st.user(2), trip, 0, 0, "0", "日出" + i, null);
        }
        // The WeChat package is registered before the app starts, so it is already present when
        // the share item is used.
        wechatInstalled();
        PaperPlaneMainActivity main = AppHarness.startApp();
        ArticlesFragment hot = (ArticlesFragment) main.getSupportFragmentManager().findFragmentById(R.id.articleFragment);
        RecyclerView feed = PopularHarness.list(hot.getView());
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(feed, "分享：山顶看日出的路线") != null, 3000));

        // copy link: the article's link is on the clipboard
        menu(feed, "分享：山顶看日出的路线", R.id.llCopy);
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/article/" + trip.id));

        // report: the reason is asked for and taken
        menu(feed, "分享：山顶看日出的路线", R.id.llReport);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.etContent)).setText("虚假信息");
        PopularHarness.click(ask.findViewById(R.id.tvOK));
        // The toast echoes the reason typed into the dialog.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("虚假信息"));

        // share to WeChat: the card goes to the WeChat app, and after the wait the share task counts it
        TestScheduler clock = new TestScheduler();
        // While the share item is clicked, any work RxJava puts on its computation scheduler runs
        // on the test clock instead of real time; the handler is reset in finally, so later code
        // gets the normal scheduler even if the click throws.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            menu(feed, "分享：山顶看日出的路线", R.id.llWeiXin);
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        Intent toWechat = AppHarness.nextStarted(main);
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        assertTrue(String.valueOf(toWechat.getExtras()), String.valueOf(toWechat.getExtras()).contains("/article/" + trip.id));
        // Nothing on the test clock runs until it is advanced; four seconds fires whatever delay
        // the share set up, after which user 1's share task progress must reach 1.
        clock.advanceTimeBy(4, TimeUnit.SECONDS);
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                return st.tasks(1).progress.getOrDefault("share", 0) == 1;
            }
        }, 3000));
    }

    /**
     * The owner removes an article from his circle through its more menu on the 圈圈 tab: only its row leaves the
     * circle's feed; the popular feeds keep all theirs.
     */
    @Test
    public void removeFromACircleDropsOnlyThatRow() throws Exception {
        AppHarness.signIn("10001", "123456");
        State st = StubServer.get().state;
        State.Article removed;
        State.Circle circle = new State.Circle();
        synchronized (st) {
            circle.qqId = st.nextCircleId++;
            circle.communityName = "钓鱼圈";
            circle.ownerUserId = 1;
            circle.members.add(1);
            circle.roles.put(1, "8");
            st.circles.put(circle.qqId, circle);
            State.Article kept = st.addArticle(st.user(2), "圈里：留下的", "0", null, "1");
            removed = st.addArticle(st.user(2), "圈里：移走的", "0", null, "1");
            for (State.Article a : new State.Article[]{kept, removed}) {
                // Both articles are placed in the circle with the same recent creation time.
                a.qqId = String.valueOf(circle.qqId);
                a.createTime = ArticleDetailTest.minuteAgo();
            }
        }
        PaperPlaneMainActivity main = AppHarness.startApp();
        Map<ArticlesFragment, Integer> popular = new HashMap<>();
        // Records each article feed's item count before the circle action; the map must not be
        // empty, or the final comparison would check nothing.
        for (ArticlesFragment f : feeds(main.getSupportFragmentManager())) popular.put(f, ArticleDetailTest.adapter(f).getItemCount());
        assertFalse(popular.isEmpty());

        // rbRelease switches to the 圈圈 tab, whose fragment is then found by that tag.
        main.findViewById(R.id.rbRelease).performClick();
        AppHarness.idle(600);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("圈圈");
        RecyclerView strip = home.getView().findViewById(R.id.rvMyquan);
        PopularHarness.row(strip, "钓鱼圈").performClick();
        AppHarness.idle(300);
        // The circle's feed sits in flQaunContent of the fragment manager that holds the 圈圈
        // fragment.
        ArticlesFragment quan = (ArticlesFragment) home.getFragmentManager().findFragmentById(R.id.flQaunContent);
        RecyclerView feed = PopularHarness.list(quan.getView());
        // The circle feed's adapter holds just the two seeded articles.
        assertTrue(AppHarness.waitFor(() -> feed.getAdapter().getItemCount() == 2, 3000));

        AppHarness.idle(1100);
        menu(feed, "圈里：移走的", R.id.llDelete);
        PopularHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvOK));
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                // Removal keeps the article but sets its qqId to -1, detaching it from the circle.
                return "-1".equals(removed.qqId);
            }
        }, 3000));
        AppHarness.idle(200);
        assertEquals(1, feed.getAdapter().getItemCount());
        assertNotNull(PopularHarness.row(feed, "圈里：留下的"));
        for (ArticlesFragment f : popular.keySet()) assertEquals(popular.get(f), (Integer) ArticleDetailTest.adapter(f).getItemCount());
    }

    /** The article feeds shown under fm. */
    private static List<ArticlesFragment> feeds(FragmentManager fm) {
        List<ArticlesFragment> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ArticlesFragment) out.add((ArticlesFragment) f);
            // Descends into each added fragment's child manager, so feeds nested in tabs or pagers
            // are found too; a fragment that is itself an ArticlesFragment is listed before its
            // children.
            if (f.isAdded()) out.addAll(feeds(f.getChildFragmentManager()));
        }
        return out;
    }

    /** The WeChat app on the phone, as the WeChat SDK finds it: its package with WeChat's signature. */
    private static void wechatInstalled() throws Exception {
        // Reads the WeChat SDK's private static signature constant by reflection, so the
        // registered package carries the signature the SDK compares against.
        java.lang.reflect.Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) sig.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        // Robolectric's shadow package manager then reports the package as installed to anything
        // in the app that looks it up.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** Opens the row's more menu and clicks item in it. */
    private static void menu(RecyclerView feed, String row, int item) {
        // The row must be on screen; a missing row makes findViewById throw a
        // NullPointerException.
        PopularHarness.click(PopularHarness.row(feed, row).findViewById(R.id.ivMore));
        // The menu opens as a dialog, taken as the newest one Robolectric has seen.
        Dialog d = ShadowDialog.getLatestDialog();
        PopularHarness.click(d.findViewById(item));
    }
}
