/*
 * Tests the 私信 list in the message centre against the stub server. Three messages from two senders
 * arrive through polling, and the list shows one row per conversation, with the newest
 * conversation on top. A tap on a row opens the chat for that row's user. Long-press menu entries
 * either delete one conversation together with its local log, or clear the list while the logs
 * stay. Each test starts from a reset harness, and polling is stopped afterwards.
 */
package com.ixvitro.paperplane.message;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.ixvitro.db.entity.UserEntity;
import com.ixvitro.db.handle.ChatHelper;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.activity.ChatActivity;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatListTest {
    @Before
    public void setUp() {
        MsgHarness.reset();
    }

    @After
    public void tearDown() {
        MsgHarness.stopPolling();
    }

    /**
     * Two people write; the 私信 tab lists both with unread numbers, newest conversation and message shown; a tap
     * opens the chat; long presses delete.
     */
    @Test
    public void privateChatList() throws Exception {
        AppHarness.signIn("10001", "123456");
        State st = MsgHarness.state();
        String gang;
        synchronized (st) {
            // Reuses user 10003 if the shared stub state already has one; otherwise it adds 小刚 and
            // takes the new ppNo. The lock matches every other access to the state.
            gang = st.userByPpNo("10003") != null ? "10003" : st.addUser("小刚", "13800000003", "x").ppNo;
        }
        MsgHarness.sendFrom("10002", "10001", "[s]第一条");
        MsgHarness.sendFrom("10002", "10001", "[s]第二条");
        MsgHarness.sendFrom(gang, "10001", "[s]我是小刚");
        FragmentActivity main = AppHarness.startApp();
        MsgHarness.startPolling();
        // The notification from 小刚, the last sender, shows that the poll has delivered the
        // messages before the message centre opens.
        assertTrue(AppHarness.waitFor(() -> MsgHarness.notification("小刚") != null, 3000));

        Activity message = MsgHarness.openMessageCentre(main);
        PullLoadMoreRecyclerView rv = message.findViewById(R.id.rvMessage);
        RecyclerView list = rv.getRecyclerView();
        MsgHarness.layout(list);
        // Two rows, not three, because the list holds one row per sender rather than per message.
        assertEquals(2, list.getAdapter().getItemCount());
        // the poll brings the newest first: 小刚's last word on top, 小红's row and notification read her second
        assertTrue(AppHarness.texts(list.getChildAt(0)).containsAll(Arrays.asList("小刚", "我是小刚")));
        // The "2" in 小红's row is her unread count from her two messages.
        assertTrue(AppHarness.texts(list.getChildAt(1)).containsAll(Arrays.asList("小红", "第二条", "2")));
        assertEquals("第二条", MsgHarness.notification("小红").extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Index 1 is 小红's row, because 小刚's newer conversation sits at index 0.
        list.getChildAt(1).performClick();
        Intent chat = shadowOf(message).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("小红", ((UserEntity) chat.getSerializableExtra(ChatActivity.ARGUMENTS_USER)).getNickName());

        // delete 小刚's row with its log
        list.getChildAt(0).performLongClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tvDelItemAndLog).performClick();
        // Idling and laying out again lets the adapter count reflect the deletion.
        AppHarness.idle(200);
        MsgHarness.layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(AppHarness.shows(list, "我是小刚"));
        long gangId;
        synchronized (st) {
            gangId = st.userByPpNo(gang).id;
        }
        // An empty local log for 小刚's id shows that the delete removed his stored messages, not
        // just the row.
        assertTrue(ChatHelper.getIntance().queryAll(gangId, 0, 0).isEmpty());

        // clear the list: 小红's log stays
        list.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvClearList).performClick();
        AppHarness.idle(200);
        assertEquals(0, list.getAdapter().getItemCount());
        // Id 2 is 小红's user id, the same id the other chat tests use, and both of her messages
        // remain stored after the list is cleared.
        assertEquals(2, ChatHelper.getIntance().queryAll(2L, 0, 0).size());
    }
}
