/*
 * Registers a new account through RegisterActivity, reached from LoginActivity. The test asks for
 * an SMS code, reads it from the server's smsCodes, and checks that the button turns into a
 * disabled countdown. It then fills in the passwords, clicks cbManual and tvOk, and solves the
 * captcha. It checks the user the server created, then the dialog that shows the new PP number.
 * Confirming that dialog must reopen LoginActivity with the number filled in and finish the
 * register screen.
 */
package com.ixvitro.paperplane.account;

import android.app.Dialog;
import android.widget.TextView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.other.LoginActivity;
import com.ixvitro.paperplane.other.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Auth;
import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Before
    public void newProcess() throws Exception {
        Screens.newProcess();
    }


    @Test
    public void registerWithSmsCodeThenLoginScreenShowsTheNewNumber() throws Exception {
        PaperPlaneMainActivity main = AppHarness.startApp();
        Screens.click(main.findViewById(R.id.rbMine));
        LoginActivity login = AppHarness.follow(main, LoginActivity.class);
        // Cleared after the login screen is up and before Register is clicked, so that the single
        // captcha awaitPuzzle waits for is the register screen's.
        Screens.clearPuzzles();
        Screens.click(login.findViewById(R.id.tvRegister));
        RegisterActivity reg = AppHarness.follow(login, RegisterActivity.class);
        Screens.awaitPuzzle();

        String phone = "13900000077";
        Screens.type(reg, R.id.ceWalletName, "小新");
        Screens.type(reg, R.id.cePhone, phone);
        Screens.click(reg.findViewById(R.id.tvGetsmsCode));
        State st = StubServer.get().state;
        assertTrue(AppHarness.waitFor(() -> st.smsCodes.containsKey(phone), 3000));
        // After a code is sent, the button's text turns into a countdown starting "重新获取:" and the
        // button is disabled, which stops a second request.
        AppHarness.waitFor(() -> Screens.text(reg, R.id.tvGetsmsCode).startsWith("重新获取:"), 2000);
        assertTrue(Screens.text(reg, R.id.tvGetsmsCode).startsWith("重新获取:"));
        assertFalse(reg.findViewById(R.id.tvGetsmsCode).isEnabled());

        String code;
        synchronized (st) {
            code = st.smsCodes.get(phone); // read on the phone the gateway sent it to
        }
        Screens.type(reg, R.id.cesmsCode, code);
        Screens.type(reg, R.id.cePassword, "pw7777");
        Screens.type(reg, R.id.cePassword1, "pw7777");
        Screens.click(reg.findViewById(R.id.cbManual));
        Screens.click(reg.findViewById(R.id.tvOk));
        // The captcha only appears once tvOk is clicked, and the registration only reaches the
        // server after it is solved.
        Screens.solvePuzzle(Screens.onlyPuzzle());

        // The user shows up on the server asynchronously, so its existence is awaited before its
        // fields are read.
        assertTrue(AppHarness.waitFor(() -> st.userByMobile(phone) != null, 3000));
        State.User u = st.userByMobile(phone);
        assertEquals("小新", u.nickName);
        assertEquals(Auth.md5("pw7777"), u.passwordMd5);
        AppHarness.idle(300);
        Dialog shown = Screens.shownDialog();
        // The confirmation dialog puts the new user's PP number in tvAmount.
        assertEquals(u.ppNo, ((TextView) shown.findViewById(R.id.tvAmount)).getText().toString());

        Screens.click(shown.findViewById(R.id.tvOK));
        LoginActivity again = AppHarness.follow(reg, LoginActivity.class);
        // The login screen opened from the dialog arrives with etNickName already holding the PP
        // number just issued.
        assertEquals(u.ppNo, Screens.text(again, R.id.etNickName));
        assertTrue(reg.isFinishing());
    }
}
