/*
 * Robolectric test of the message centre's contacts tab. Circle membership and follow relations
 * seeded in the stub State must appear in the circles, friends, fans and follows lists, and
 * tapping rows must open the matching chats. Fragments are found by type in the centre's manager
 * and in the contacts fragment's child manager. Each list is laid out and polled until it has rows
 * with text. users() repeats this lookup for each user-list tab, choosing the UserFragment by its
 * type argument. The last check reads st.messages to confirm that the chat's send reached the stub
 * server.
 */
package com.ixvitro.paperplane.message;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.activity.ChatActivity;
import com.ixvitro.paperplane.message.fragment.ContactsFragment;
import com.ixvitro.paperplane.message.fragment.QuanContactFragment;
import com.ixvitro.paperplane.mine.fragment.UserFragment;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    @Before
    public void setUp() {
        MsgHarness.reset();
    }

    /**
     * The message centre's contacts: 小明's circles, friends (who follow him back), fans and those he follows; a
     * circle opens its group chat, a followed user the chat with her, where his message goes to her.
     */
    @Test
    public void contactsOpenChats() throws Exception {
        String tag = String.valueOf(System.nanoTime() % 100000);
        // The circle is run by 10002, and 10001 (the signed-in user) is added as a member, so it
        // appears among his circles.
        State.Circle q = MsgHarness.circle("10002", "跑团" + tag);
        MsgHarness.join(q, "10001");
        String fan = MsgHarness.newUser("阿杰" + tag);
        State st = MsgHarness.state();
        // The follow edits hold st's lock, as the later reads of st in this test do. follows maps
        // a follower's id to the ids that follower follows, so the new user and user 2 each now
        // follow user 1.
        synchronized (st) {
            st.follows.computeIfAbsent(st.userByPpNo(fan).id, k -> new ArrayList<>()).add(1);
            st.follows.computeIfAbsent(2, k -> new ArrayList<>()).add(1);
        }
        AppHarness.signIn("10001", "123456");
        FragmentActivity main = AppHarness.startApp();
        FragmentActivity centre = (FragmentActivity) MsgHarness.openMessageCentre(main);
        // Tab 1 of the centre is contacts; the pause lets the pager create that fragment before
        // the manager is searched.
        MsgHarness.clickTab(centre.findViewById(R.id.tab), 1);
        AppHarness.idle(300);
        ContactsFragment contacts = null;
        // If no ContactsFragment had been added, contacts would stay null and the getView call
        // below would throw.
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactsFragment) contacts = (ContactsFragment) f;
        }
        View tabs = contacts.getView().findViewById(R.id.tab);

        // 圈圈: the circle opens its group chat
        RecyclerView circles = null;
        for (Fragment f : contacts.getChildFragmentManager().getFragments()) {
            if (f instanceof QuanContactFragment) circles = f.getView().findViewById(R.id.recyclerView);
        }
        // Copied into an effectively final local so the lambda can use it.
        RecyclerView quans = circles;
        // Circles arrive from the server asynchronously, so layout and search are retried for up
        // to 3000 ms.
        assertTrue(AppHarness.waitFor(() -> {
            MsgHarness.layout(quans);
            return AppHarness.shows(quans, "跑团" + tag);
        }, 3000));
        quans.getChildAt(0).performClick();
        Intent group = shadowOf(centre).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), group.getComponent().getClassName());
        // Type 1 together with the Community extra marks a group chat, and its qqId must match the
        // seeded circle.
        assertEquals(1, group.getIntExtra(ChatActivity.ARGUMENTS_TYPE, -1));
        assertEquals(q.qqId, ((Community) group.getSerializableExtra(ChatActivity.ARGUMENTS_COMMUNITY)).getQqId());

        // Friends are mutual follows. User 2 follows back and appears here, while the new user
        // only follows user 1 and so appears only among the fans. Tabs 1 to 3 hold friends, fans
        // and follows.
        RecyclerView friends = users(contacts, tabs, 1, UserFragment.USER_TYPE_MY_FRIEND);
        assertTrue(AppHarness.shows(friends, "小红"));
        assertFalse(AppHarness.shows(friends, "阿杰" + tag));
        RecyclerView fans = users(contacts, tabs, 2, UserFragment.USER_TYPE_MY_FANS);
        assertTrue(AppHarness.shows(fans, "阿杰" + tag));
        assertTrue(AppHarness.shows(fans, "小红"));
        RecyclerView follows = users(contacts, tabs, 3, UserFragment.USER_TYPE_MY_FOLLOW);
        assertTrue(AppHarness.shows(follows, "小红"));
        assertFalse(AppHarness.shows(follows, "阿杰" + tag));

        // a followed user opens the chat with her
        AppHarness.idle(550);
        // The first follows row opens a one-to-one chat. The test builds the chat activity from
        // that intent so it can send from it.
        follows.getChildAt(0).performClick();
        Intent talk = shadowOf(centre).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), talk.getComponent().getClassName());
        FragmentActivity chat = MsgHarness.open(ChatActivity.class, talk);
        AppHarness.idle(300);
        assertEquals("小红", ((TextView) chat.findViewById(R.id.tvNickname)).getText().toString());
        ((EditText) chat.findViewById(R.id.etMessage)).setText("通讯录里找到你了");
        // Sending is asynchronous. The message is found in st.messages by sender 1 and recipient
        // 2, with the typed text stored after a [s] prefix.
        chat.findViewById(R.id.btnSend).performClick();
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                for (State.Message m : st.messages) {
                    if (m.uId == 1 && m.leavedId == 2 && m.content.equals("[s]通讯录里找到你了")) return true;
                }
            }
            return false;
        }, 3000));
    }

    /** Taps tab i of the contacts and returns the rows of its user list (of type) once loaded. */
    private static RecyclerView users(ContactsFragment contacts, View tabs, int i, int type) {
        // Several UserFragments live in the contacts tab, one per list type, so the one whose
        // PAGE_PARAM_USER_TYPE argument equals type is picked. Its PullLoadMoreRecyclerView wraps
        // the RecyclerView that holds the rows.
        MsgHarness.clickTab(tabs, i);
        AppHarness.idle(300);
        RecyclerView rows = null;
        for (Fragment f : contacts.getChildFragmentManager().getFragments()) {
            if (f instanceof UserFragment && f.getArguments().getInt(UserFragment.PAGE_PARAM_USER_TYPE) == type) {
                rows = ((PullLoadMoreRecyclerView) f.getView().findViewById(R.id.rvMyFollowList)).getRecyclerView();
            }
        }
        RecyclerView list = rows;
        // Rows load asynchronously, so this waits up to 3000 ms for at least one row that carries
        // text; an empty list fails the assertion instead of being returned.
        assertTrue(AppHarness.waitFor(() -> {
            MsgHarness.layout(list);
            return list.getChildCount() > 0 && !AppHarness.texts(list).isEmpty();
        }, 3000));
        return list;
    }
}
