/*
 * Checks that the 我的 tab reflects server state and that its buttons route correctly. The first
 * test seeds coins, level, mutual follows, a collection, a bio and a far-future membership end. It
 * compares the tab's texts with those values and checks that each tapped view starts the expected
 * activity. The second test creates a user, signs in, then clears the stored password before the
 * profile is fetched. It expects a dialog whose OK button opens phone binding.
 */
package com.ixvitro.paperplane.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ixvitro.base.data.UserData;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.MessageActivity;
import com.ixvitro.paperplane.mine.activity.BindingPhoneActivity;
import com.ixvitro.paperplane.mine.activity.GamingPlatformActivity;
import com.ixvitro.paperplane.mine.activity.SetBackgroundPictureActivity;
import com.ixvitro.paperplane.more.TaoBaoKeActivity;
import com.ixvitro.paperplane.popular.activity.PropPackageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubserver.Auth;
import stubserver.State;
import stubserver.StubServer;

import static com.ixvitro.paperplane.mine.MineHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab shows the stored profile and its buttons open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest {
    @Test
    public void profileShowsStoredUserAndOpensScreens() throws Exception {
        StubServer server = AppHarness.startServer();
        synchronized (server.state) {
            State st = server.state;
            st.user(1).coin = new java.math.BigDecimal(100);
            st.user(1).lv = 1;
            // Users 1 and 2 follow each other, giving user 1 one follow and one fan.
            st.follows.put(1, new ArrayList<>(java.util.Arrays.asList(2)));
            st.follows.put(2, new ArrayList<>(java.util.Arrays.asList(1)));
            // The follow lists of every user with an id above 2 are dropped, so none of them can
            // add to user 1's fan count.
            for (State.User u : st.users.values()) if (u.id > 2) st.follows.remove(u.id);
            st.collections.put(1, new ArrayList<>(java.util.Arrays.asList(2)));
            st.user(1).content = "喜欢散步";
            // The far-future membership end gives the member card that the skin check below relies
            // on.
            st.memberEnds.put(1, "2999-01-01 00:00:00");
        }
        FragmentActivity main = MineHarness.openMine("10001", "123456");
        View v = MineHarness.mine(main).getView();
        assertTrue(AppHarness.waitFor(() -> "小明".equals(text(v, R.id.tvNickname)), 3000));
        assertEquals("喜欢散步", text(v, R.id.tvContent));
        assertEquals("100", text(v, R.id.tvDyuamic3_two));
        // The follow and fan counts are displayed with a leading space.
        assertEquals(" 1", text(v, R.id.tvAttention_two));
        assertEquals(" 1", text(v, R.id.tvFan_two));
        // The expected count comes from the server's articles by user 1 that are not deleted, so
        // it does not depend on how many the seed holds.
        int articles = 0;
        synchronized (server.state) {
            for (State.Article a : server.state.articles) if (a.authorId == 1 && !a.deleted) articles++;
        }
        assertEquals(String.valueOf(articles), text(v, R.id.tvDyunamicnum_two));
        assertEquals("1", text(v, R.id.tvDyunamic_two));
        assertEquals("1", text(v, R.id.tvLevel));
        assertEquals("pp ：10001", text(v, R.id.tvPPID));

        // the member card: the skin screen opens as a member's
        assertTrue(AppHarness.waitFor(() -> v.findViewById(R.id.ivSkin).getVisibility() == View.VISIBLE, 2000));
        v.findViewById(R.id.ivSkin).performClick();
        Intent skin = shadowOf(main).getNextStartedActivity();
        assertEquals(SetBackgroundPictureActivity.class.getName(), skin.getComponent().getClassName());
        assertTrue(skin.getBooleanExtra("isBackground", false));

        assertOpens(main, v, R.id.flNotice, MessageActivity.class);
        assertOpens(main, v, R.id.tvProp, PropPackageActivity.class);
        assertOpens(main, v, R.id.tvTaobao, TaoBaoKeActivity.class);
        assertOpens(main, v, R.id.ivShop, GamingPlatformActivity.class);
        assertOpens(main, v, R.id.tvGrowthSystem, GamingPlatformActivity.class);
        // A short pause precedes the tap, as in assertOpens, before the dialog holding wvManual is
        // checked.
        AppHarness.idle(30);
        v.findViewById(R.id.btnSkin).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.wvManual));
    }

    @Test
    public void userWithoutPhonePasswordOrWechatIsOfferedToBindPhone() throws Exception {
        StubServer server = AppHarness.startServer();
        String ppNo;
        synchronized (server.state) {
            // The user is created with null as its second argument and an MD5 password hash, so
            // sign-in with pw0001 still works.
            ppNo = server.state.addUser("小白", null, Auth.md5("pw0001")).ppNo;
        }
        AppHarness.signIn(ppNo, "pw0001");
        synchronized (server.state) {
            // The password is cleared only after sign-in. Sign-in therefore succeeds, but the
            // profile fetched next no longer has a password.
            server.state.userByPpNo(ppNo).passwordMd5 = null;
        }
        // the session's stored profile as the app last refreshed it
        UserData.getInstance().setUser(GetAPIManager.getInstance().queryUserInfo().blockingFirst());
        FragmentActivity main = AppHarness.startApp();
        main.findViewById(R.id.rbMine).performClick();
        // Opening the tab with such a profile must show a dialog, and the wait is for one with an
        // OK button.
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvOK) != null, 3000));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tvOK).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BindingPhoneActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Earlier intents are cleared first, so the next started activity is the one this click
     * started. If nothing opened, the failure names the view's resource entry.
     */
    private static void assertOpens(FragmentActivity main, View v, int id, Class<?> screen) {
        shadowOf(main).clearNextStartedActivities();
        AppHarness.idle(30);
        v.findViewById(id).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing opened by " + v.getResources().getResourceEntryName(id), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }
}
