/*
 * Drives sign-in through LoginActivity against the stub server, which issues a captcha puzzle for
 * each request. openLogin clears the stored puzzles before tapping the logged-out Mine tab, so
 * exactly one new puzzle exists when the form is submitted. submit fills in the account number and
 * password, ticks cbManual, taps tvOk and solves the puzzle. The tests check the signed-in user,
 * switching to another account after logging out, and the refusal of a wrong password.
 */
package com.ixvitro.paperplane.account;

import android.widget.EditText;

import com.ixvitro.base.data.UserData;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.SettingActivity;
import com.ixvitro.paperplane.other.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void newProcess() throws Exception {
        // A fresh process for each test, so the signed-in user from one test cannot leak into the
        // next.
        Screens.newProcess();
    }


    private LoginActivity openLogin() throws Exception {
        PaperPlaneMainActivity main = AppHarness.startApp();
        // Cleared under the state's lock so that it does not race with the server adding puzzles.
        synchronized (StubServer.get().state) {
            StubServer.get().state.puzzles.clear();
        }
        Screens.click(main.findViewById(R.id.rbMine));
        LoginActivity login = AppHarness.follow(main, LoginActivity.class);
        // Waits for the login screen's own request to produce exactly one puzzle, then idles so
        // the reply can reach the screen.
        AppHarness.waitFor(() -> StubServer.get().state.puzzles.size() == 1, 3000);
        AppHarness.idle(300);
        return login;
    }

    private void submit(LoginActivity login, String ppNo, String pw) {
        ((EditText) login.findViewById(R.id.etNickName)).setText(ppNo);
        ((EditText) login.findViewById(R.id.etPassWord)).setText(pw);
        Screens.click(login.findViewById(R.id.cbManual));
        Screens.click(login.findViewById(R.id.tvOk));
        // Solves the single pending puzzle; the login request is sent only after that.
        Screens.solvePuzzle(Screens.onlyPuzzle());
    }

    @Test
    public void logInWithPpNumberAndPassword() throws Exception {
        LoginActivity login = openLogin();
        submit(login, "10002", "abc123");
        PaperPlaneMainActivity main = AppHarness.follow(login, PaperPlaneMainActivity.class);
        assertNotNull(main);
        assertTrue(UserData.getInstance().isLogin());
        assertEquals("小红", UserData.getInstance().getUser().getNickName());
        // A non-null puk shows the app registered a public key with the server during sign-in.
        assertNotNull("public key registered", StubServer.get().state.userByPpNo("10002").puk);
    }

    /** A sign-in and a log-out each start a cleared task, so after logging out the new login screen alone answers. */
    @Test
    public void logOutAndInAsAnotherUser() throws Exception {
        LoginActivity first = openLogin();
        submit(first, "10001", "123456");
        PaperPlaneMainActivity main = AppHarness.follow(first, PaperPlaneMainActivity.class);
        // Sign-in starts the main screen in a cleared task, so the first login screen has been
        // destroyed.
        assertTrue(first.isDestroyed());
        Screens.click(main.findViewById(R.id.rbMine));
        AppHarness.idle(500);
        Screens.click(main.findViewById(R.id.ivSetting));
        SettingActivity settings = AppHarness.follow(main, SettingActivity.class);
        // Cleared before logging out, so that awaitPuzzle below sees only the puzzle requested by
        // the new login screen.
        Screens.clearPuzzles();
        Screens.click(settings.findViewById(R.id.btnCommit));
        LoginActivity again = AppHarness.follow(main, LoginActivity.class);
        assertTrue(settings.isDestroyed());
        Screens.awaitPuzzle();
        // a tap on the captcha picture asks for a new one, which the sign-in then solves
        Screens.clearPuzzles();
        Screens.click(again.findViewById(R.id.ivCode));
        Screens.awaitPuzzle();

        submit(again, "10002", "abc123");
        AppHarness.follow(again, PaperPlaneMainActivity.class);
        assertEquals("小红", UserData.getInstance().getUser().getNickName());
        // The uid must be the stub's id for 10002, not the one left over from the previous user.
        assertEquals(StubServer.get().state.userByPpNo("10002").id, UserData.getInstance().getUid());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        LoginActivity login = openLogin();
        submit(login, "10002", "wrong");
        AppHarness.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // No activity was started, so the screen did not move on to the main screen.
        assertNull(org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
        assertTrue(!login.isFinishing());
    }
}
