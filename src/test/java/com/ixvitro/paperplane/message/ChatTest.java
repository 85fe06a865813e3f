package com.ixvitro.paperplane.message;

import android.app.Notification;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.activity.ChatActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Before
    public void setUp() {
        MsgHarness.reset();
    }

    @After
    public void tearDown() {
        MsgHarness.stopPolling();
    }

    /** 小红 writes to 小明; the poll brings it as a notification that opens the room; 小明 answers; her next message arrives in the open room. */
    @Test
    public void chatOneToOne() throws Exception {
        AppHarness.signIn("10001", "123456");
        String hello = "你好小明" + System.nanoTime();
        MsgHarness.sendFrom("10002", "10001", "[s]" + hello);
        AppHarness.startApp();
        MsgHarness.startPolling();

        assertTrue(AppHarness.waitFor(() -> MsgHarness.notification("小红") != null, 3000));
        Notification n = MsgHarness.notification("小红");
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        FragmentActivity chat = (FragmentActivity) Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        AppHarness.idle(300);
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        MsgHarness.layout(list);
        assertTrue(MsgHarness.shows(list, hello));

        EditText input = chat.findViewById(R.id.etMessage);
        input.setText("收到");
        chat.findViewById(R.id.btnSend).performClick();
        State st = MsgHarness.state();
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                for (State.Message m : st.messages) if (m.uId == 1 && m.leavedId == 2 && m.content.equals("[s]收到")) return true;
            }
            return false;
        }, 3000));
        AppHarness.idle(200);
        MsgHarness.layout(list);
        assertTrue(MsgHarness.shows(list, "收到"));

        String again = "在吗" + System.nanoTime();
        MsgHarness.sendFrom("10002", "10001", "[s]" + again);
        MsgHarness.poll();
        MsgHarness.layout(list);
        assertTrue(MsgHarness.shows(list, again));
        // the three messages under the end-of-history header; the first one's time label shows despite the header
        assertEquals(4, list.getAdapter().getItemCount());
        List<String> rows = MsgHarness.texts(list);
        assertEquals("没有更多消息记录了", rows.get(0));
        assertTrue(rows.get(1).matches("\\d\\d:\\d\\d"));
    }
}
