/*
 * Robolectric test of a circle's group chat, driven end to end against the shared server `State`.
 * The test seeds a circle and a first message on the server, signs in and starts polling, then
 * walks the message centre's contacts tab into the circle's `ChatActivity`. It sends a reply
 * through the chat's input and waits for the server to record it. It then posts one more message
 * and drives a single manual poll so that both lines show in the room. Every access to `State`
 * holds its monitor, because the app's requests change it while the test waits.
 */
package com.ixvitro.paperplane.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.activity.ChatActivity;
import com.ixvitro.paperplane.message.fragment.QuanContactFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.MessageApi;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuanChatTest {
    @Before
    public void setUp() {
        // Runs before each test, so the circle, members and messages below are added on top of a
        // reset harness.
        MsgHarness.reset();
    }

    @After
    public void tearDown() {
        // `@After` runs even when the test fails, so the polling started in the test never carries
        // over into the next one.
        MsgHarness.stopPolling();
    }

    /** Contacts → a circle opens its group chat: 小红's message came by the poll; 小明 answers; her next one arrives in the room. */
    @Test
    public void circleGroupChat() throws Exception {
        // For example, a `nanoTime` of 123456789012 gives 89012, so the circle becomes "旅行89012".
        // The suffix lets the text lookups below match only what this run created.
        String tag = String.valueOf(System.nanoTime() % 100000);
        State.Circle q = MsgHarness.circle("10002", "旅行" + tag);
        MsgHarness.join(q, "10001");
        State st = MsgHarness.state();
        // The message is stored before sign-in, so the app can only learn of it through the
        // polling started below.
        post(st, q, "大家好" + tag);
        AppHarness.signIn("10001", "123456");
        FragmentActivity main = AppHarness.startApp();
        MsgHarness.startPolling();

        Activity centre = MsgHarness.openMessageCentre(main);
        // Selects the second tab. Its circles list lives in a child fragment, so both fragment
        // levels are searched for it.
        MsgHarness.clickTab(centre.findViewById(R.id.tab), 1);
        AppHarness.idle(500);
        QuanContactFragment contacts = null;
        for (Fragment f : ((FragmentActivity) centre).getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                // The last matching fragment wins. If none matches, `contacts` stays null and the
                // next line fails.
                if (c instanceof QuanContactFragment) contacts = (QuanContactFragment) c;
            }
        }
        RecyclerView circles = contacts.getView().findViewById(R.id.recyclerView);
        MsgHarness.layout(circles);
        int row = 0;
        while (!AppHarness.shows(circles.getChildAt(row), "旅行" + tag)) row++;
        circles.getChildAt(row).performClick();
        // Robolectric records the started intent instead of launching it, so the chat is built
        // from that same intent below.
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity chat = (FragmentActivity) Robolectric.buildActivity(ChatActivity.class, next).setup().get();
        AppHarness.idle(300);
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        MsgHarness.layout(list);
        assertTrue(AppHarness.shows(list, "大家好" + tag));

        ((EditText) chat.findViewById(R.id.etMessage)).setText("一起去" + tag);
        chat.findViewById(R.id.btnSend).performClick();
        // The first argument `post` hands to `MessageApi.add` is 1, and its text has the "[s]"
        // prefix, so the sent line must match on both. Sender id 1 is the signed-in user, and the
        // recipient is the circle's id. The wait gives up after 3000 ms.
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                for (State.Message m : st.messages) {
                    if (m.c == 1 && m.uId == 1 && m.leavedId == q.qqId && m.content.equals("[s]一起去" + tag)) return true;
                }
            }
            return false;
        }, 3000));

        post(st, q, "好啊" + tag);
        // A single explicit poll brings the new message in, without waiting for the timer.
        MsgHarness.poll();
        MsgHarness.layout(list);
        assertTrue(AppHarness.shows(list, "一起去" + tag));
        assertTrue(AppHarness.shows(list, "好啊" + tag));
    }

    /**
     * Adds a message from user 10002 to the circle, with the "[s]" prefix on the text, while
     * holding `st`'s lock.
     */
    private static void post(State st, State.Circle q, String text) {
        synchronized (st) {
            MessageApi.add(st, 1, st.userByPpNo("10002"), q.qqId, q.communityName, "[s]" + text);
        }
    }
}
