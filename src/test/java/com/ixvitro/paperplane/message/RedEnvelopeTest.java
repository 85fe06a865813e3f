package com.ixvitro.paperplane.message;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.activity.ChatActivity;
import com.ixvitro.paperplane.message.chat.activity.RedEnvelopeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTest {
    @Before
    public void setUp() {
        MsgHarness.reset();
    }

    @After
    public void tearDown() {
        MsgHarness.stopPolling();
    }

    /** A friend's envelope arrives in the chat; the user taps it, opens it and gets its PP; the opening screen shows his share. */
    @Test
    public void openEnvelopeFromChat() throws Exception {
        State st = MsgHarness.state();
        String tag = String.valueOf(System.nanoTime() % 100000);
        String from = MsgHarness.newUser("红包王" + tag);
        String to = MsgHarness.newUser("好友" + tag);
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
            before = st.userByPpNo(to).coin;
        }
        MsgHarness.sendFrom(from, to, "[h]" + e.hongbaoNum + ";给你的");
        AppHarness.signIn(to, MsgHarness.PASSWORD);
        AppHarness.startApp();
        MsgHarness.startPolling();
        assertTrue(AppHarness.waitFor(() -> MsgHarness.notification("红包王" + tag) != null, 10000));
        FragmentActivity chat = (FragmentActivity) Robolectric.buildActivity(ChatActivity.class,
                shadowOf(MsgHarness.notification("红包王" + tag).contentIntent).getSavedIntent()).setup().get();
        AppHarness.idle(300);
        AppHarness.idle(600);
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        MsgHarness.layout(list);
        int row = 0;
        while (!MsgHarness.shows(list.getChildAt(row), "给你的")) row++;
        list.getChildAt(row).findViewById(R.id.llRedPacket).performClick();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppHarness.idle(600);
        d.findViewById(R.id.ivRedEnvelope).performClick();
        Intent open = shadowOf(chat).getNextStartedActivity();
        Activity opened = Robolectric.buildActivity(
                com.ixvitro.paperplane.message.chat.activity.RedEnvelopeOpenActivity.class, open).setup().get();
        AppHarness.idle(500);
        synchronized (st) {
            assertEquals(6.0, e.taken.get(toId), 0.001);
            assertEquals(0, before.add(BigDecimal.valueOf(6)).compareTo(st.userByPpNo(to).coin));
        }
        assertTrue(MsgHarness.shows(opened.getWindow().getDecorView(), "红包王" + tag + "的红包"));
        assertTrue(MsgHarness.shows(opened.getWindow().getDecorView(), "1/1"));
    }
}
