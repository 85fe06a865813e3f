/*
 * Signs in through WeChat. Tapping ivWX on the login screen sends the app's authorisation request.
 * AppHarness.answerWechatAuth then plays WeChat answering at WXEntryActivity with the unionid
 * "wx-union-7". The test checks that the entry screen finishes and that the main screen follows
 * from the login screen. The server must then hold a user for that unionid with a public key, and
 * the session's uid must be that user's id.
 */
package com.ixvitro.paperplane.account;


import com.ixvitro.base.data.UserData;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.other.LoginActivity;
import com.ixvitro.paperplane.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {
    @Before
    public void newProcess() throws Exception {
        Screens.newProcess();
    }


    @Test
    public void wechatAuthorisationSignsIn() throws Exception {
        PaperPlaneMainActivity main = AppHarness.startApp();
        Screens.click(main.findViewById(R.id.rbMine));
        LoginActivity login = AppHarness.follow(main, LoginActivity.class);
        Screens.click(login.findViewById(R.id.ivWX));

        // WeChat (a host) authorises its user and answers the app's SendAuth request at wxapi.WXEntryActivity
        State st = StubServer.get().state;
        // The entry activity only passes the answer on, so it must finish.
        WXEntryActivity entry = AppHarness.answerWechatAuth(login, "wx-union-7");
        assertTrue(entry.isFinishing());

        PaperPlaneMainActivity signedIn = AppHarness.follow(login, PaperPlaneMainActivity.class);
        assertNotNull(signedIn);
        // The user is looked up by the same unionid the answer carried.
        State.User u = st.userByUnionid("wx-union-7");
        assertNotNull(u);
        assertNotNull("public key registered", u.puk);
        assertTrue(UserData.getInstance().isLogin());
        // The session's uid matching the server's user shows that the sign-in used the account
        // found or made for this unionid.
        assertEquals(u.id, UserData.getInstance().getUid());
    }
}
