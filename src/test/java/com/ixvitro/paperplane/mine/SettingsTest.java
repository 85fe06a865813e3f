/*
 * Tests the settings screen and the screens it opens: rows that start activities, the chat sound
 * switch, logging out, binding WeChat, changing the password and phone, security questions and the
 * blacklist. Most tests sign in as 10001 through MineHarness.openMine and reach settings with
 * openSettings. Each navigation is checked through the next intent that Robolectric recorded, or
 * through the activity that MineHarness.follow returns. Tests that change the 10001 account's
 * password, phone or answers put the old values back in finally blocks. Server data is checked
 * under the lock on its state, and asynchronous results are awaited with AppHarness.waitFor.
 */
package com.ixvitro.paperplane.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixvitro.base.data.UserData;
import com.ixvitro.config.sp.SPSetting;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.AboutPaperPlaneActivity;
import com.ixvitro.paperplane.mine.activity.BindingPhoneActivity;
import com.ixvitro.paperplane.mine.activity.BindingWalletActivity;
import com.ixvitro.paperplane.mine.activity.BlackListActivity;
import com.ixvitro.paperplane.mine.activity.SecretSecurityActivity;
import com.ixvitro.paperplane.mine.activity.SettingActivity;
import com.ixvitro.paperplane.mine.activity.SettingPasswordActivity;
import com.ixvitro.paperplane.other.LoginActivity;
import com.ixvitro.paperplane.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Auth;
import stubserver.State;
import stubserver.StubServer;

import static com.ixvitro.paperplane.mine.MineHarness.click;
import static com.ixvitro.paperplane.mine.MineHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, the password and phone, the blacklist. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** The version, a sound switch, the rows that open their screens, log out. */
    @Test
    public void settingsRowsSwitchesAndLogOut() throws Exception {
        FragmentActivity main = MineHarness.openMine("10001", "123456");
        SettingActivity settings = openSettings(main);
        View v = settings.getWindow().getDecorView();
        assertTrue(text(v, R.id.tvVersions).startsWith("v"));
        // The current value is read first, so the test passes whatever the switch started as.
        boolean chat = SPSetting.getSoundChat();
        CheckBox rbChat = settings.findViewById(R.id.rbChat);
        rbChat.performClick();
        assertEquals(!chat, SPSetting.getSoundChat());

        // Each row is checked by assertOpens, which clears earlier intents so a stale one cannot
        // satisfy the check.
        assertOpens(settings, R.id.rlPassWord, SettingPasswordActivity.class);
        assertOpens(settings, R.id.rlPhone, BindingPhoneActivity.class);
        assertOpens(settings, R.id.rlBinding, BindingWalletActivity.class);
        assertOpens(settings, R.id.rlSecretSecurity, SecretSecurityActivity.class);
        assertOpens(settings, R.id.rlAbout, AboutPaperPlaneActivity.class);

        click(v, R.id.btnCommit);
        // Logging out clears the user id to -1 at once; the login screen is then started from the
        // main activity.
        assertEquals(-1, UserData.getInstance().getUid());
        assertTrue(AppHarness.waitFor(() -> {
            android.content.Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        }, 2000));
    }

    /** Bind WeChat: confirm, WeChat (a host) authorises and answers at WXEntryActivity, the app sends addWx. */
    @Test
    public void bindWechat() throws Exception {
        FragmentActivity main = MineHarness.openMine("10001", "123456");
        SettingActivity settings = openSettings(main);
        assertEquals("绑定微信", text(settings.getWindow().getDecorView(), R.id.tvBingWX));
        click(settings.getWindow().getDecorView(), R.id.rlBindWX);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        State st = StubServer.get().state;
        // The harness plays WeChat's side and answers at WXEntryActivity with the given union id;
        // the entry screen finishes itself after passing the answer on.
        WXEntryActivity entry = AppHarness.answerWechatAuth(settings, "wx-union-bind");
        assertTrue(entry.isFinishing());

        assertTrue(AppHarness.waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        synchronized (st) {
            assertEquals("wx-union-bind", st.user(1).unionid);
            // After the bind, no WeChat code is left pending in the server state.
            assertTrue(st.wxCodes.isEmpty());
        }
        // the row now tells it is bound, and a tap no longer offers binding
        assertTrue(AppHarness.waitFor(() -> "已绑定微信".equals(text(settings.getWindow().getDecorView(), R.id.tvBingWX)), 3000));
        // The latest dialog is remembered, so the check below can prove that a tap on a bound row
        // opens no new dialog.
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        click(settings.getWindow().getDecorView(), R.id.rlBindWX);
        assertEquals("已绑定过微信", ShadowToast.getTextOfLatestToast());
        assertEquals(offer, ShadowDialog.getLatestDialog());
    }

    /** Change the password (old one checked), then bind another phone with an SMS code. */
    @Test
    public void changePasswordAndPhone() throws Exception {
        StubServer server = AppHarness.startServer();
        try {
            changePasswordAndPhone(server);
        } finally {
            synchronized (server.state) { // the seed account as the other tests sign in with it
                server.state.user(1).passwordMd5 = Auth.md5("123456");
                server.state.user(1).mobile = "13800000001";
            }
        }
    }

    /**
     * Runs the password change and then the phone change; the caller restores the account
     * afterwards.
     */
    private static void changePasswordAndPhone(StubServer server) throws Exception {
        FragmentActivity main = MineHarness.openMine("10001", "123456");
        SettingActivity settings = openSettings(main);

        click(settings.getWindow().getDecorView(), R.id.rlPassWord);
        SettingPasswordActivity pw = MineHarness.follow(settings, SettingPasswordActivity.class);
        View p = pw.getWindow().getDecorView();
        ((EditText) p.findViewById(R.id.edit_phone)).setText("000000");
        ((EditText) p.findViewById(R.id.edit_code)).setText("65'<4>321");
        ((EditText) p.findViewById(R.id.edit_password)).setText("65'<4>321");
        click(p, R.id.llSave);
        // A rejection shows nothing to wait for, so the test idles and then checks that the stored
        // hash is unchanged.
        AppHarness.idle(500);
        synchronized (server.state) {
            assertEquals(Auth.md5("123456"), server.state.user(1).passwordMd5);
        }
        ((EditText) p.findViewById(R.id.edit_phone)).setText("123456");
        click(p, R.id.llSave);
        assertTrue(AppHarness.waitFor(pw::isFinishing, 3000));
        synchronized (server.state) {
            assertEquals(Auth.md5("65'<4>321"), server.state.user(1).passwordMd5);
        }

        click(settings.getWindow().getDecorView(), R.id.rlPhone);
        BindingPhoneActivity phone = MineHarness.follow(settings, BindingPhoneActivity.class);
        View b = phone.getWindow().getDecorView();
        ((EditText) b.findViewById(R.id.cePhone)).setText("13800000009");
        click(b, R.id.tvGetsmsCode);
        // The SMS code is read straight from the server's smsCodes map, polling every 50 ms for up
        // to 3 s.
        String code = null;
        long end = System.currentTimeMillis() + 3000;
        while (code == null && System.currentTimeMillis() < end) {
            AppHarness.idle(50);
            synchronized (server.state) {
                code = server.state.smsCodes.get("13800000009");
            }
        }
        ((EditText) b.findViewById(R.id.cesmsCode)).setText(code);
        click(b, R.id.tvOk);
        // The new number must reach the screen, the server record and the locally cached user.
        assertTrue(AppHarness.waitFor(() -> text(b, R.id.tvPhone).contains("13800000009"), 3000));
        synchronized (server.state) {
            assertEquals("13800000009", server.state.user(1).mobile);
        }
        assertEquals("13800000009", UserData.getInstance().getUser().getMobile());
    }

    /** The security questions: the stored ones are shown, and a reset signed with my key replaces them. */
    @Test
    public void resetSecurityQuestions() throws Exception {
        StubServer server = AppHarness.startServer();
        Map<String, String> before;
        synchronized (server.state) {
            // A copy of the stored answers is taken so the finally block can restore them in their
            // original order.
            before = new LinkedHashMap<>(server.state.user(1).answers);
        }
        try {
            FragmentActivity main = MineHarness.openMine("10001", "123456");
            SettingActivity settings = openSettings(main);
            click(settings.getWindow().getDecorView(), R.id.rlSecretSecurity);
            SecretSecurityActivity sec = MineHarness.follow(settings, SecretSecurityActivity.class);
            View v = sec.getWindow().getDecorView();
            // The stored questions are shown once loaded, so the wait on the first one also covers
            // the second.
            assertTrue(AppHarness.waitFor(() -> "你出生的城市是？".equals(text(v, R.id.etProblem)), 3000));
            assertEquals("你母亲的名字是？", text(v, R.id.etProblem1));
            ((EditText) v.findViewById(R.id.etAnswer)).setText("宁波");
            ((EditText) v.findViewById(R.id.etAnswer1)).setText("李娟");
            ((EditText) v.findViewById(R.id.etProblem2)).setText("你的小狗叫什么？");
            ((EditText) v.findViewById(R.id.etAnswer2)).setText("旺财");
            click(v, R.id.llSave);
            assertTrue(AppHarness.waitFor(sec::isFinishing, 3000));
            synchronized (server.state) {
                Map<String, String> answers = server.state.user(1).answers;
                assertEquals(3, answers.size());
                // After the reset the map holds three entries, and key "1" keeps the first answer.
                assertEquals("宁波", answers.get("1"));
                assertTrue(answers.containsValue("旺财"));
            }
            // a reset not signed with the key is refused
            assertEquals("签名验证失败", GetAPIManager.getInstance().resetsafequestion(
                    "{\"sign\":\"x\",\"sqs\":[]}").blockingFirst().getMsg());
        } finally {
            synchronized (server.state) {
                server.state.user(1).answers.clear();
                server.state.user(1).answers.putAll(before);
            }
        }
    }

    /** A user without security questions sets them for the first time (not through the reset). */
    @Test
    public void firstSecurityQuestionsAreSet() throws Exception {
        // Account 10002 starts without security questions, so this screen sets them rather than
        // resetting them.
        FragmentActivity main = MineHarness.openMine("10002", "abc123");
        SettingActivity settings = openSettings(main);
        click(settings.getWindow().getDecorView(), R.id.rlSecretSecurity);
        SecretSecurityActivity sec = MineHarness.follow(settings, SecretSecurityActivity.class);
        View v = sec.getWindow().getDecorView();
        // Nothing signals that the empty questions have loaded, so the test idles briefly.
        AppHarness.idle(300);
        assertEquals("密保问题", text(v, R.id.tvQuanName));
        // The fields and values are paired by index: three questions, each followed by its answer.
        int[] fields = {R.id.etProblem, R.id.etAnswer, R.id.etProblem1, R.id.etAnswer1, R.id.etProblem2, R.id.etAnswer2};
        String[] values = {"你出生的城市是？", "苏州", "你的小狗叫什么？", "豆豆", "你最爱的书是？", "围城"};
        for (int i = 0; i < fields.length; i++) ((EditText) v.findViewById(fields[i])).setText(values[i]);
        click(v, R.id.llSave);
        assertTrue(AppHarness.waitFor(sec::isFinishing, 3000));
        assertEquals("设置密保成功", ShadowToast.getTextOfLatestToast());
        State st = StubServer.get().state;
        synchronized (st) {
            assertEquals(3, st.user(2).answers.size());
            assertTrue(st.user(2).answers.containsValue("豆豆"));
        }
    }

    /** The blacklist shows whom I blocked; removing takes them off. */
    @Test
    public void blacklistUnblock() throws Exception {
        StubServer server = AppHarness.startServer();
        synchronized (server.state) {
            // computeIfAbsent keeps any existing list for user 1 and adds user 2 to it.
            server.state.blacklists.computeIfAbsent(1, k -> new ArrayList<>()).add(2);
        }
        FragmentActivity main = MineHarness.openMine("10001", "123456");
        click(MineHarness.mine(main).getView(), R.id.tvBlacklist);
        BlackListActivity black = MineHarness.follow(main, BlackListActivity.class);
        RecyclerView list = MineHarness.recycler(black.findViewById(R.id.rvBlickList));
        assertTrue(AppHarness.waitFor(() -> list.getChildCount() > 0, 3000));
        assertEquals("小红", text(list.getChildAt(0), R.id.tvUsername));
        list.getChildAt(0).findViewById(R.id.tvRemove).performClick();
        // Removal must empty both the adapter and the server's list.
        assertTrue(AppHarness.waitFor(() -> list.getAdapter().getItemCount() == 0, 3000));
        synchronized (server.state) {
            assertTrue(server.state.blacklists.get(1).isEmpty());
        }
    }

    /**
     * Taps the settings icon on the profile and returns the SettingActivity started from main.
     */
    private static SettingActivity openSettings(FragmentActivity main) {
        click(MineHarness.mine(main).getView(), R.id.ivSetting);
        return MineHarness.follow(main, SettingActivity.class);
    }

    /**
     * Clears recorded intents, taps the row and requires that the next started intent targets the
     * given screen class; it fails if the tap starts nothing.
     */
    private static void assertOpens(SettingActivity settings, int id, Class<?> screen) {
        shadowOf(settings).clearNextStartedActivities();
        click(settings.getWindow().getDecorView(), id);
        android.content.Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotEquals(null, next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }
}
