/*
 * Checks two server refusals through the real screens: registering with an SMS code that differs
 * from the one the stub server issued, and resetting a password with a wrong security answer. Each
 * test starts from a fresh process and reaches the login screen by tapping the Mine tab while
 * logged out. It then fills forms through Screens and waits for the latest toast. After the
 * refusal it checks that the stub server's state is unchanged and that the screen has not
 * finished.
 */
package com.ixvitro.paperplane.account;

import android.app.Dialog;
import android.widget.EditText;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.other.ForgetPasswordActivity;
import com.ixvitro.paperplane.other.LoginActivity;
import com.ixvitro.paperplane.other.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Auth;
import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The refusals signing in and the security questions rest on: a wrong SMS code, a wrong security answer. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    /**
     * Runs before every test, so one test's signed-in user or pending puzzles cannot carry over
     * into the next.
     */
    @Before
    public void newProcess() throws Exception {
        Screens.newProcess();
    }

    /**
     * While logged out, the Mine tab starts LoginActivity instead of switching tabs;
     * AppHarness.follow returns that started screen.
     */
    private LoginActivity openLogin() throws Exception {
        PaperPlaneMainActivity main = AppHarness.startApp();
        Screens.click(main.findViewById(R.id.rbMine));
        return AppHarness.follow(main, LoginActivity.class);
    }

    @Test
    public void registerWithAWrongSmsCodeIsRefused() throws Exception {
        LoginActivity login = openLogin();
        // Clears the puzzles before register opens, so that awaitPuzzle waits for the registration
        // screen's own puzzle and onlyPuzzle later finds exactly that one.
        Screens.clearPuzzles();
        Screens.click(login.findViewById(R.id.tvRegister));
        RegisterActivity reg = AppHarness.follow(login, RegisterActivity.class);
        Screens.awaitPuzzle();
        String phone = "13900000066";
        Screens.type(reg, R.id.ceWalletName, "小错");
        Screens.type(reg, R.id.cePhone, phone);
        Screens.click(reg.findViewById(R.id.tvGetsmsCode));
        State st = StubServer.get().state;
        // The stub server records the code when the send request arrives; waiting for it makes
        // sure the wrong code below is chosen against the real one.
        assertTrue(AppHarness.waitFor(() -> st.smsCodes.containsKey(phone), 3000));
        // Guarantees a mismatch: if the server issued 000000 the test sends 111111, and otherwise
        // it sends 000000.
        String wrong = st.smsCodes.get(phone).equals("000000") ? "111111" : "000000";
        Screens.type(reg, R.id.cesmsCode, wrong);
        Screens.type(reg, R.id.cePassword, "pw6666");
        Screens.type(reg, R.id.cePassword1, "pw6666");
        Screens.click(reg.findViewById(R.id.cbManual));
        Screens.click(reg.findViewById(R.id.tvOk));
        // Submitting shows a puzzle, and it has to be solved before the registration request goes
        // out.
        Screens.solvePuzzle(Screens.onlyPuzzle());
        // The result of waitFor is ignored; the assert below reports any failure along with the
        // actual toast text.
        AppHarness.waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        // The refusal must leave no account created under that mobile number.
        assertNull(st.userByMobile(phone));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void aWrongSecurityAnswerKeepsThePassword() throws Exception {
        LoginActivity login = openLogin();
        Screens.click(login.findViewById(R.id.tvForgetPassword));
        ForgetPasswordActivity forget = AppHarness.follow(login, ForgetPasswordActivity.class);
        // The forgotten-password screen opens with a dialog that asks for the account number.
        Dialog ask = Screens.shownDialog();
        ((EditText) ask.findViewById(R.id.etContent)).setText("10001");
        Screens.click(ask.findViewById(R.id.tvOK));
        // tvProblem fills in only once the server has returned the account's security question, so
        // the answer is typed after that.
        AppHarness.waitFor(() -> !Screens.text(forget, R.id.tvProblem).isEmpty(), 3000);
        Screens.type(forget, R.id.ceSecretSecurity, "上海");
        Screens.type(forget, R.id.cePassword, "bad111");
        Screens.type(forget, R.id.cePassword1, "bad111");
        Screens.click(forget.findViewById(R.id.tvOk));
        AppHarness.waitFor(() -> "密保答案错误".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("密保答案错误", ShadowToast.getTextOfLatestToast());
        // The stored hash still matches the original password 123456, which shows the wrong answer
        // changed nothing.
        assertEquals(Auth.md5("123456"), StubServer.get().state.userByPpNo("10001").passwordMd5);
        assertFalse(forget.isFinishing());
    }
}
