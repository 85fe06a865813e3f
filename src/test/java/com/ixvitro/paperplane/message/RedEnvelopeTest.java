/*
 * Robolectric tests of PP red envelopes against the shared server `State`: sending one from a
 * chat, opening one received in a chat, and reading both record lists from the wallet. The first
 * two tests reach the chat through the notification that polling raises for a seeded message. They
 * then follow each started intent into the next screen and wait until balances, envelopes and
 * messages on the server agree. The wallet tests seed envelopes directly through `envelope` and
 * open the records screen through `openWallet` followed by `records`. All `State` access holds its
 * monitor, because app requests change it concurrently.
 */
package com.ixvitro.paperplane.message;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.activity.ChatActivity;
import com.ixvitro.paperplane.message.chat.activity.RedEnvelopeActivity;
import com.ixvitro.paperplane.message.chat.activity.RedEnvelopeLogsActivity;
import com.ixvitro.paperplane.mine.activity.PPDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTest {
    @Before
    public void setUp() {
        // Runs before each test, so the envelopes, balances and messages each test seeds start
        // from a reset harness.
        MsgHarness.reset();
    }

    @After
    public void tearDown() {
        // Stops the polling that the chat tests start, even when a test fails.
        MsgHarness.stopPolling();
    }

    /** In the chat with 小红, 小明 sends a 5 PP envelope: the PP leave his balance and the envelope goes into the chat. */
    @Test
    public void sendEnvelopeIntoChat() throws Exception {
        State st = MsgHarness.state();
        synchronized (st) {
            // The sender starts with 200 PP, which makes the balance after the send predictable.
            st.userByPpNo("10001").coin = BigDecimal.valueOf(200);
        }
        // The incoming message makes polling raise a notification, whose content intent is the way
        // into the chat.
        MsgHarness.sendFrom("10002", "10001", "[s]发个红包吧");
        AppHarness.signIn("10001", "123456");
        AppHarness.startApp();
        MsgHarness.startPolling();
        assertTrue(AppHarness.waitFor(() -> MsgHarness.notification("小红") != null, 3000));
        Notification n = MsgHarness.notification("小红");
        // The chat is built from the intent saved in the notification's `PendingIntent`, as if the
        // user had tapped it.
        FragmentActivity chat = (FragmentActivity) Robolectric.buildActivity(ChatActivity.class,
                shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        AppHarness.idle(300);
        chat.findViewById(R.id.fbRedEnvelop).performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(RedEnvelopeActivity.class.getName(), next.getComponent().getClassName());
        // the screen's balance (queryUserInfo) and horns must be in before the amount is checked
        Activity red = MsgHarness.open(RedEnvelopeActivity.class, next);
        ((EditText) red.findViewById(R.id.etMoney)).setText("5");
        ((EditText) red.findViewById(R.id.etTitle)).setText("节日快乐");
        red.findViewById(R.id.fbSent).performClick();
        assertTrue(AppHarness.waitFor(red::isFinishing, 3000));
        // A one-element array carries the matching message text out of the lambda, which can only
        // capture effectively final locals.
        String[] num = new String[1];
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                for (State.Message m : st.messages) {
                    // The envelope message goes from user 1 to user 2 and starts with "[h]".
                    if (m.uId == 1 && m.leavedId == 2 && m.content.startsWith("[h]")) {
                        num[0] = m.content;
                        return true;
                    }
                }
            }
            return false;
        }, 3000));
        synchronized (st) {
            // 200 minus 5 leaves 195. `compareTo` is used instead of `equals` so a value such as
            // 195.00 still matches despite its different scale.
            assertEquals(0, BigDecimal.valueOf(195).compareTo(st.userByPpNo("10001").coin));
            // The envelope just sent is the last one added to the server's list.
            State.RedPacket e = st.envelopes.get(st.envelopes.size() - 1);
            assertEquals(1, e.uId);
            assertEquals(5.0, e.total, 0.001);
            // The chat message must carry the envelope's number.
            assertTrue(num[0].contains(e.hongbaoNum));
        }
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        assertTrue(AppHarness.waitFor(() -> {
            MsgHarness.layout(list);
            return AppHarness.shows(list, "节日快乐");
        }, 3000));
    }

    /** A friend's envelope arrives in the chat; the user taps it, opens it and gets its PP; the opening screen shows his share. */
    @Test
    public void openEnvelopeFromChat() throws Exception {
        State st = MsgHarness.state();
        String tag = String.valueOf(System.nanoTime() % 100000);
        String from = MsgHarness.newUser("红包王" + tag);
        String to = MsgHarness.newUser("好友" + tag);
        // The envelope is seeded with one share of 6 PP from the new sender, so the receiver is
        // due the whole amount.
        State.RedPacket e = new State.RedPacket();
        int toId;
        BigDecimal before;
        synchronized (st) {
            e.hongbaoNum = st.token(8);
            e.uId = st.userByPpNo(from).id;
            toId = st.userByPpNo(to).id;
            e.total = 6;
            e.commonOrRandom = "0";
            e.counter = 1;
            e.remarke = "给你的";
            e.releaseTime = State.now();
            st.envelopes.add(e);
            // The receiver's balance is read before the open, so the gain can be checked as an
            // exact sum afterwards.
            before = st.userByPpNo(to).coin;
        }
        // This message has the same "[h]" + number + ";" + remark shape that the app sends, so the
        // chat renders it as an envelope.
        MsgHarness.sendFrom(from, to, "[h]" + e.hongbaoNum + ";给你的");
        AppHarness.signIn(to, MsgHarness.PASSWORD);
        AppHarness.startApp();
        MsgHarness.startPolling();
        // The wait allows up to 10000 ms for polling to raise the notification.
        assertTrue(AppHarness.waitFor(() -> MsgHarness.notification("红包王" + tag) != null, 10000));
        FragmentActivity chat = (FragmentActivity) Robolectric.buildActivity(ChatActivity.class,
                shadowOf(MsgHarness.notification("红包王" + tag).contentIntent).getSavedIntent()).setup().get();
        AppHarness.idle(300);
        AppHarness.idle(600);
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        MsgHarness.layout(list);
        int row = 0;
        while (!AppHarness.shows(list.getChildAt(row), "给你的")) row++;
        list.getChildAt(row).findViewById(R.id.llRedPacket).performClick();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppHarness.idle(600);
        // Tapping the dialog's envelope image starts the opening screen, which is then built from
        // that intent.
        d.findViewById(R.id.ivRedEnvelope).performClick();
        Intent open = shadowOf(chat).getNextStartedActivity();
        Activity opened = Robolectric.buildActivity(
                com.ixvitro.paperplane.message.chat.activity.RedEnvelopeOpenActivity.class, open).setup().get();
        AppHarness.idle(500);
        synchronized (st) {
            // `taken` is keyed by the taker's user id and holds the amount that user received.
            assertEquals(6.0, e.taken.get(toId), 0.001);
            assertEquals(0, before.add(BigDecimal.valueOf(6)).compareTo(st.userByPpNo(to).coin));
        }
        assertTrue(AppHarness.shows(opened.getWindow().getDecorView(), "红包王" + tag + "的红包"));
        // With one share, taken once, the opening screen shows the count "1/1".
        assertTrue(AppHarness.shows(opened.getWindow().getDecorView(), "1/1"));
    }

    /** From the wallet (我的 → PP明细 → 红包记录), the user reads the envelopes he received and those he sent. */
    @Test
    public void envelopeRecordsFromWallet() throws Exception {
        State st = MsgHarness.state();
        synchronized (st) {
            // User 2 sends 1 a single 6 PP envelope that 1 has taken. User 1 sends a 10 PP
            // envelope in mode "1" with 3 shares, of which user 2 took 4.
            State.RedPacket got = envelope(st, 2, 6, "0", 1, "给小明");
            got.taken.put(1, 6.0);
            got.takenTime.put(1, State.now());
            State.RedPacket sent = envelope(st, 1, 10, "1", 3, "大家抢");
            sent.taken.put(2, 4.0);
            sent.takenTime.put(2, State.now());
        }
        Activity wallet = openWallet();

        Activity received = records(wallet, R.id.tvGetRedEnvelopeLog);
        View top = received.getWindow().getDecorView();
        assertEquals("收到的红包", ((TextView) received.findViewById(R.id.tvTopTitle)).getText().toString());
        // The received total is the 6.0 taken, not any envelope's full value.
        assertEquals("6.0", ((TextView) received.findViewById(R.id.tvTotalMoney)).getText().toString());
        RecyclerView list = received.findViewById(R.id.recyclerView);
        MsgHarness.layout(list);
        assertTrue(AppHarness.shows(list, "小红"));
        assertTrue(AppHarness.shows(list, "6.0 PP"));
        // An envelope in mode "0" is labelled "普" in the received list.
        assertTrue(AppHarness.shows(list, "普"));
        assertTrue(AppHarness.shows(top, "小明共收到"));

        Activity sent = records(wallet, R.id.tvSendRedEnvelopeLog);
        assertEquals("发出的红包", ((TextView) sent.findViewById(R.id.tvTopTitle)).getText().toString());
        // The sent total is the envelope's full 10.0, not the 4.0 that was taken from it.
        assertEquals("10.0", ((TextView) sent.findViewById(R.id.tvTotalMoney)).getText().toString());
        RecyclerView sends = sent.findViewById(R.id.recyclerView);
        MsgHarness.layout(sends);
        // Mode "1" shows as "拼手气红包", and the received 6.0 envelope must not appear among the sent
        // ones.
        assertTrue(AppHarness.shows(sends, "拼手气红包"));
        assertTrue(AppHarness.shows(sends, "10.0 PP"));
        assertFalse(AppHarness.shows(sends, "6.0 PP"));
    }

    /** 12 envelopes sent and 12 received: each record list loads a page, then the rest as it is scrolled, each once. */
    @Test
    public void envelopeRecordsLoadPageByPage() throws Exception {
        State st = MsgHarness.state();
        synchronized (st) {
            // Amounts 1 to 12 give each of the 24 envelopes its own row. Each received one is
            // marked as taken by user 1.
            for (int i = 1; i <= 12; i++) {
                envelope(st, 1, i, "0", 1, "发" + i);
                State.RedPacket got = envelope(st, 2, i, "0", 1, "收" + i);
                got.taken.put(1, (double) i);
                got.takenTime.put(1, State.now());
            }
        }
        Activity wallet = openWallet();
        for (int entry : new int[]{R.id.tvSendRedEnvelopeLog, R.id.tvGetRedEnvelopeLog}) {
            RecyclerView list = records(wallet, entry).findViewById(R.id.recyclerView);
            // The first page holds 10 rows.
            assertTrue(AppHarness.waitFor(() -> list.getAdapter().getItemCount() == 10, 3000));
            // Each pass scrolls to the last row and lays the list out so that load-more can fire.
            // Four passes are more than enough to reach all 12 rows.
            for (int i = 0; i < 4; i++) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                MsgHarness.layout(list);
                AppHarness.idle(300);
            }
            // Twelve rows with twelve distinct envelope numbers show that no page was appended
            // twice.
            java.util.Set<String> shown = new java.util.HashSet<>();
            for (Object row : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                shown.add(((com.ixvitro.paperplane.message.chat.entity.RedEnvelopeSendLogsItem) row).getHongbaoNum());
            }
            assertEquals(12, list.getAdapter().getItemCount());
            assertEquals(12, shown.size());
        }
    }

    /** Taps 红包记录 on the wallet, then the dialog's entry id, and opens the records screen it starts. */
    /** 小明's PP wallet, opened from 我的 as he opens it. */
    private static Activity openWallet() throws Exception {
        // Signs in as 10001 and opens the wallet through the mine tab. The `PPDetailActivity` is
        // built from the intent that the tap starts.
        AppHarness.signIn("10001", "123456");
        FragmentActivity main = AppHarness.startApp();
        main.findViewById(R.id.rbMine).performClick();
        AppHarness.idle(550);
        main.findViewById(R.id.llMyPP_two).performClick();
        Activity wallet = MsgHarness.open(PPDetailActivity.class, shadowOf(main).getNextStartedActivity());
        AppHarness.idle(550);
        return wallet;
    }

    /**
     * Taps the wallet's menu button and then the given entry, checks that the menu closes, and
     * returns the records screen built from the started intent after a short idle.
     */
    private static Activity records(Activity wallet, int entry) {
        wallet.findViewById(R.id.tvAttention).performClick();
        AppHarness.idle(100);
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(entry).performClick();
        assertFalse(menu.isShowing());
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(RedEnvelopeLogsActivity.class.getName(), next.getComponent().getClassName());
        Activity a = MsgHarness.open(RedEnvelopeLogsActivity.class, next);
        AppHarness.idle(300);
        return a;
    }

    /**
     * Callers must hold `st`'s lock, since the envelope is appended to the shared `envelopes`
     * list. The envelope's number comes from `st.token(8)`.
     */
    private static State.RedPacket envelope(State st, int uId, double total, String mode, int counter, String remark) {
        State.RedPacket e = new State.RedPacket();
        e.hongbaoNum = st.token(8);
        e.uId = uId;
        e.total = total;
        e.commonOrRandom = mode;
        e.counter = counter;
        e.remarke = remark;
        e.releaseTime = State.now();
        st.envelopes.add(e);
        return e;
    }
}
