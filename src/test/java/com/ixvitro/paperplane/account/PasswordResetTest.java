/*
 * Drives both forgot-password routes from the login screen against StubServer: the
 * security-question form and the SMS-code form. Each test opens LoginActivity from the main
 * screen's Mine tab, follows it into ForgetPasswordActivity, and sets a new password. It then
 * checks that the server stored the MD5 of that password. Finally it goes back to the still-open
 * login screen and signs in with it through logIn, which must solve the slider captcha. openLogin
 * clears the captchas out before the login screen asks for one, so that awaitPuzzle and onlyPuzzle
 * see exactly that screen's captcha.
 */
package com.ixvitro.paperplane.account;

import android.app.Dialog;
import android.widget.EditText;

import com.ixvitro.base.data.UserData;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.other.ForgetPasswordActivity;
import com.ixvitro.paperplane.other.LoginActivity;
import com.ixvitro.paperplane.other.PhoneForgetPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Auth;
import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {
    @Before
    public void newProcess() throws Exception {
        Screens.newProcess();
    }


    /** An account of its own, so that the seed accounts other tests sign in with keep their passwords. */
    private static State.User account(String mobile) {
        // Every read or write of the shared State in these tests holds its lock, and this one does
        // too.
        State st = StubServer.get().state;
        synchronized (st) {
            State.User u = st.userByMobile(mobile);
            // A user is only created when none has this mobile, so a second call returns the same
            // user with its current password rather than resetting it to "old000".
            if (u == null) u = st.addUser("小刚", mobile, Auth.md5("old000"));
            // Put on every call, so answer "1" is always "杭州", the text the question test types
            // into ceSecretSecurity.
            u.answers.put("1", "杭州");
            return u;
        }
    }

    private LoginActivity openLogin() throws Exception {
        PaperPlaneMainActivity main = AppHarness.startApp();
        // Cleared before the Mine tab is clicked, so the puzzle map can only hold the captcha the
        // login screen fetches; awaitPuzzle then waits for a size of exactly 1.
        Screens.clearPuzzles();
        Screens.click(main.findViewById(R.id.rbMine));
        LoginActivity login = AppHarness.follow(main, LoginActivity.class);
        Screens.awaitPuzzle();
        return login;
    }

    /** Back on the login screen, logs in with its captcha solved; true when the main screen opens signed in. */
    private boolean logIn(LoginActivity login, String ppNo, String pw) throws Exception {
        Screens.type(login, R.id.etNickName, ppNo);
        Screens.type(login, R.id.etPassWord, pw);
        Screens.click(login.findViewById(R.id.cbManual));
        Screens.click(login.findViewById(R.id.tvOk));
        // onlyPuzzle throws unless exactly one captcha is out, so a leftover one from another
        // screen fails here rather than solving the wrong puzzle.
        Screens.solvePuzzle(Screens.onlyPuzzle());
        PaperPlaneMainActivity main = AppHarness.follow(login, PaperPlaneMainActivity.class);
        // follow can give null, so the main screen opening is not enough: the session must also be
        // signed in as ppNo.
        return main != null && UserData.getInstance().isLogin() && ppNo.equals(UserData.getInstance().getUser().getPpNo());
    }

    @Test
    public void resetBySecurityQuestionThenLogIn() throws Exception {
        LoginActivity login = openLogin();
        Screens.click(login.findViewById(R.id.tvForgetPassword));
        ForgetPasswordActivity forget = AppHarness.follow(login, ForgetPasswordActivity.class);
        // The account is made after the forgot screen is open, but before its dialog is answered,
        // which is when the server is first asked about this PP number.
        State.User u = account("13900000088");

        // The dialog ForgetPasswordActivity shows on opening asks for the PP number whose question
        // is fetched.
        Dialog ask = Screens.shownDialog();
        ((EditText) ask.findViewById(R.id.etContent)).setText(u.ppNo);
        Screens.click(ask.findViewById(R.id.tvOK));
        // The wait can time out quietly; the assertEquals that follows is what fails, and it shows
        // the text actually on screen.
        AppHarness.waitFor(() -> "你出生的城市是？".equals(Screens.text(forget, R.id.tvProblem)), 3000);
        assertEquals("你出生的城市是？", Screens.text(forget, R.id.tvProblem));
        assertEquals(u.ppNo, Screens.text(forget, R.id.tvPPID));

        Screens.type(forget, R.id.ceSecretSecurity, "杭州");
        Screens.type(forget, R.id.cePassword, "new111");
        Screens.type(forget, R.id.cePassword1, "new111");
        Screens.click(forget.findViewById(R.id.tvOk));
        // The form finishing itself is the only sign of success the screen gives, so it is awaited
        // and then asserted.
        AppHarness.waitFor(forget::isFinishing, 3000);
        assertTrue(forget.isFinishing());
        // u is the same State.User object that account returned, so the reset is seen on it
        // directly.
        assertEquals(Auth.md5("new111"), u.passwordMd5);

        assertTrue(logIn(login, u.ppNo, "new111"));
    }

    @Test
    public void resetBySmsFromTheForgotByPhoneLink() throws Exception {
        LoginActivity login = openLogin();
        Screens.click(login.findViewById(R.id.tvForgetPassword));
        ForgetPasswordActivity forget = AppHarness.follow(login, ForgetPasswordActivity.class);
        // Cancelling the question dialog leaves the form underneath, where tvPhoneForgetPw sits.
        Screens.shownDialog().cancel();
        Screens.click(forget.findViewById(R.id.tvPhoneForgetPw));
        PhoneForgetPasswordActivity phone = AppHarness.follow(forget, PhoneForgetPasswordActivity.class);

        String number = account("13900000099").mobile;
        Screens.type(phone, R.id.ceAccount, number);
        Screens.click(phone.findViewById(R.id.tvGetsmsCode));
        State st = StubServer.get().state;
        // The server keeps the last code it sent per mobile in smsCodes; waitFor's boolean result
        // is asserted, so a code that never arrives fails here.
        assertTrue(AppHarness.waitFor(() -> st.smsCodes.containsKey(number), 3000));
        String code;
        synchronized (st) {
            code = st.smsCodes.get(number);
        }
        Screens.type(phone, R.id.cesmsCode, code);
        Screens.type(phone, R.id.cePassword, "sms222");
        Screens.type(phone, R.id.cePassword1, "sms222");
        Screens.click(phone.findViewById(R.id.tvOk));
        AppHarness.waitFor(phone::isFinishing, 3000);
        assertEquals("修改密码成功,请前往登陆", ShadowToast.getTextOfLatestToast());
        assertEquals(Auth.md5("sms222"), st.userByMobile(number).passwordMd5);

        // The login field takes the PP number rather than the mobile, so the user is looked up by
        // mobile to get it.
        assertTrue(logIn(login, StubServer.get().state.userByMobile(number).ppNo, "sms222"));
    }
}
