/*
 * Covers the main screen logged out and logged in. Logged out, starting the app caches the
 * server's prop catalogue in the local database and fills the topic lists. In that state the
 * Release, Message and Mine tabs and the post button all send the user to LoginActivity while the
 * hot feed stays shown, and back must be pressed twice to finish. Logged in, each tab switches the
 * shown fragment, found by tag among the four tab tags. Tapping the hot-feed tab twice posts
 * refresh events, which are collected through EventBus.
 */
package com.ixvitro.paperplane.account;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.ixvitro.config.spu.SPTopicSort;
import com.ixvitro.db.handle.PropPackageHandle;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.other.LoginActivity;
import com.ixvitro.paperplane.popular.PopularFragment;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.release.activity.ReleaseNewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void newProcess() throws Exception {
        Screens.newProcess();
    }

    /** Collects the refresh requests (EventbusEntity 29/30/32/33/47) a double tap posts. */
    public static class Refreshes {
        /**
         * Filled on the thread that posts the event, which is EventBus's default delivery mode.
         */
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(EventbusEntity e) {
            types.add(e.getUpdateType());
        }
    }

    private static final List<String> TABS = java.util.Arrays.asList("热门", "圈圈", "话题广场", "我的");

    /**
     * Returns the first added, non-hidden fragment whose tag is one of the four tabs, or null if
     * there is none; other fragments are ignored.
     */
    private static Fragment shown(PaperPlaneMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && TABS.contains(f.getTag())) return f;
        }
        return null;
    }

    @Test
    public void loggedOutOpensOnHotFeedCachesCataloguesAndSendsTabsToLogin() throws Exception {
        PaperPlaneMainActivity main = AppHarness.startApp();
        assertTrue(shown(main) instanceof PopularFragment);
        // Rows are compared by position, so the cached order must match the server's prop order,
        // with the name in spare3 and the price as text in spare1.
        List<com.ixvitro.db.entity.Spare> props = PropPackageHandle.getImpl().query();
        java.util.List<stubserver.State.Prop> shop = stubserver.StubServer.get().state.props;
        assertEquals(shop.size(), props.size());
        for (int i = 0; i < shop.size(); i++) {
            assertEquals(shop.get(i).propName, props.get(i).getSpare3());
            assertEquals(String.valueOf(shop.get(i).price), props.get(i).getSpare1());
        }
        assertTrue(SPTopicSort.getRawDataTopic().contains("旅行"));
        assertTrue(SPTopicSort.getSortDataTopic().contains("游戏"));

        // While logged out, each of these taps only starts LoginActivity, and the hot feed must
        // still be shown afterwards.
        for (int id : new int[]{R.id.rbRelease, R.id.rbMessage, R.id.rbMine, R.id.tvChat}) {
            Screens.click(main.findViewById(id));
            assertEquals(LoginActivity.class.getName(), AppHarness.nextStarted(main).getComponent().getClassName());
            assertTrue(shown(main) instanceof PopularFragment);
        }

        // The same DOWN event is sent twice: the first shows the toast and keeps the screen open,
        // and the second, sent right after it, finishes the screen.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("双击俩次返回，将退出纸飞机", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggedInTabsSwitchAndDoubleTapRefreshes() throws Exception {
        AppHarness.signIn("10001", "123456");
        PaperPlaneMainActivity main = AppHarness.startApp();
        String[][] tabs = {{"rbRelease", "圈圈"}, {"rbMessage", "话题广场"}, {"rbMine", "我的"}, {"rbPopular", "热门"}};
        for (String[] tab : tabs) {
            // Ids are looked up by name at runtime; the last entry returns to the hot feed so the
            // double tap below starts from there.
            Screens.click(main.findViewById(main.getResources().getIdentifier(tab[0], "id", main.getPackageName())));
            assertEquals(tab[1], shown(main).getTag());
        }

        Refreshes refreshes = new Refreshes();
        // Registered only around the two taps and unregistered in finally, so the static default
        // bus does not keep the collector for later tests.
        EventBus.getDefault().register(refreshes);
        try {
            // Two taps on the hot-feed tab while it is already checked, 100 apart, act as a double
            // tap.
            main.findViewById(R.id.rbPopular).performClick();
            AppHarness.idle(100);
            main.findViewById(R.id.rbPopular).performClick();
            AppHarness.idle(100);
        } finally {
            EventBus.getDefault().unregister(refreshes);
        }
        // Only type 29 is required; other update types may arrive alongside it.
        assertTrue(refreshes.types.contains(29));

        Screens.click(main.findViewById(R.id.tvChat));
        // Logged in, the post button opens the posting screen instead of the login screen.
        assertEquals(ReleaseNewActivity.class.getName(), AppHarness.nextStarted(main).getComponent().getClassName());
    }
}
