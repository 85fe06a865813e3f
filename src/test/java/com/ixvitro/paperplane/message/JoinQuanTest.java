/*
 * Robolectric tests of joining a paid circle, from both sides. applyToJoin takes a new user
 * through a recommended circle's details, the fee dialog and the join form, then checks the
 * pending request in the stub State. ownerApproves seeds such a request and lets MsgHarness's
 * polling raise the unread flag and the notification. It then opens the message centre from that
 * notification, approves the request, and checks the membership and the coin transfer. Polling
 * started in a test is stopped in tearDown, so it does not carry on into the next test.
 */
package com.ixvitro.paperplane.message;

import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ixvitro.base.data.NotificationData;
import com.ixvitro.constant.NotificationType;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.MessageActivity;
import com.ixvitro.paperplane.message.activity.QuanInfoNewActivity;
import com.ixvitro.paperplane.message.activity.QuanJoinActivity;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JoinQuanTest {
    @Before
    public void setUp() {
        MsgHarness.reset();
    }

    @After
    public void tearDown() {
        // Runs after every test, even when an assertion has failed.
        MsgHarness.stopPolling();
    }

    /** A new user picks a recommended circle that costs 3 PP, confirms the fee and applies with a note. */
    @Test
    public void applyToJoin() throws Exception {
        String tag = String.valueOf(System.nanoTime() % 100000);
        State.Circle q = MsgHarness.circle("10002", "乐队" + tag);
        State st = MsgHarness.state();
        String ppNo = MsgHarness.newUser("鼓手" + tag);
        // The fee is 3 and the balance 10, so the applicant can afford to join; the seeded values
        // are changed under st's lock, like the other accesses here.
        synchronized (st) {
            q.applyCost = BigDecimal.valueOf(3);
            st.userByPpNo(ppNo).coin = BigDecimal.TEN;
        }
        AppHarness.signIn(ppNo, MsgHarness.PASSWORD);
        FragmentActivity main = AppHarness.startApp();
        Fragment home = MsgHarness.openCircles(main);
        RecyclerView grid = home.getView().findViewById(R.id.rvRecommend);
        MsgHarness.layout(grid);
        // Recommendations may include other circles, so the loop finds the row that shows this
        // test's circle.
        int row = 0;
        while (!AppHarness.shows(grid.getChildAt(row), "乐队" + tag)) row++;
        grid.getChildAt(row).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The activity is built from the recorded intent, since Robolectric does not start
        // activities itself; the pause lets the circle's details load.
        FragmentActivity info = (FragmentActivity) Robolectric.buildActivity(QuanInfoNewActivity.class, next).setup().get();
        AppHarness.idle(500);
        info.findViewById(R.id.tvJoin).performClick();
        Dialog fee = ShadowDialog.getLatestDialog();
        // The fee dialog must show the amount 3 before its OK button leads on to the join form.
        assertTrue(AppHarness.shows(fee.getWindow().getDecorView(), "3"));
        fee.findViewById(R.id.tvOK).performClick();
        Intent form = shadowOf(info).getNextStartedActivity();
        assertEquals(QuanJoinActivity.class.getName(), form.getComponent().getClassName());
        // The form is built from its intent in the same way; committing the note should finish the
        // form once the request is stored.
        FragmentActivity join = (FragmentActivity) Robolectric.buildActivity(QuanJoinActivity.class, form).setup().get();
        ((EditText) join.findViewById(R.id.etApplyNote)).setText("我会打鼓");
        join.findViewById(R.id.llCommit).performClick();
        assertTrue(AppHarness.waitFor(join::isFinishing, 3000));
        synchronized (st) {
            // The newest request is the last entry in st.applies. The test expects status 0 and no
            // membership until the owner acts.
            State.Apply a = st.applies.get(st.applies.size() - 1);
            assertEquals(q.qqId, a.qqId);
            assertEquals(st.userByPpNo(ppNo).id, a.uId);
            assertEquals("我会打鼓", a.remark);
            assertEquals(0, a.status);
            assertFalse(q.members.contains(a.uId));
        }
    }

    /** The owner is told of a request by the poll; its notification opens the 加圈 tab; approving takes the fee. */
    @Test
    public void ownerApproves() throws Exception {
        String tag = String.valueOf(System.nanoTime() % 100000);
        State.Circle q = MsgHarness.circle("10002", "合唱" + tag);
        State st = MsgHarness.state();
        String ppNo = MsgHarness.newUser("歌手" + tag);
        BigDecimal ownerCoin;
        // The applicant has 10 and the fee is 4. The owner's balance is saved first, so the later
        // check can expect ownerCoin plus 4. The request goes straight into st with the next id
        // from nextApplyId.
        synchronized (st) {
            q.applyCost = BigDecimal.valueOf(4);
            st.userByPpNo(ppNo).coin = BigDecimal.TEN;
            ownerCoin = st.userByPpNo("10002").coin;
            State.Apply a = new State.Apply();
            a.id = st.nextApplyId++;
            a.qqId = q.qqId;
            a.uId = st.userByPpNo(ppNo).id;
            a.remark = "我会唱歌";
            a.createTime = State.now();
            st.applies.add(a);
        }
        AppHarness.signIn("10002", "abc123");
        AppHarness.startApp();
        // Polling is what notices the seeded request; afterwards the unread flag is set and a
        // notification with id QUAN_APPLY has been posted.
        MsgHarness.startPolling();
        assertTrue(NotificationData.getInstance().getQuanApplyUnread());
        Notification n = MsgHarness.notificationById(NotificationType.QUAN_APPLY);
        assertNotNull(n);
        // The notification's PendingIntent is unwrapped to its saved intent, which builds the
        // message centre just as a tap would.
        FragmentActivity centre = (FragmentActivity) Robolectric.buildActivity(MessageActivity.class,
                shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        AppHarness.idle(500);
        ViewPager pager = centre.findViewById(R.id.viewPager);
        // That intent opens page 4, the 加圈 tab, and opening it clears the unread flag.
        assertEquals(4, pager.getCurrentItem());
        assertFalse(NotificationData.getInstance().getQuanApplyUnread());
        RecyclerView list = ((PullLoadMoreRecyclerView) centre.findViewById(R.id.rvList)).getRecyclerView();
        MsgHarness.layout(list);
        assertTrue(AppHarness.shows(list, "歌手" + tag));
        assertTrue(AppHarness.shows(list, "我会唱歌"));
        // Row 0 is the seeded request, and its tvOK button approves it.
        list.getChildAt(0).findViewById(R.id.tvOK).performClick();
        int uid;
        // uid is read once under the lock, so the lambda below can use it.
        synchronized (st) {
            uid = st.userByPpNo(ppNo).id;
        }
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                return q.members.contains(uid);
            }
        }, 3000));
        // The fee moves from applicant to owner: 10 minus 4 leaves 6, and the owner gains 4.
        // compareTo is used because it ignores BigDecimal scale.
        synchronized (st) {
            assertEquals(0, BigDecimal.valueOf(6).compareTo(st.userByPpNo(ppNo).coin));
            assertEquals(0, ownerCoin.add(BigDecimal.valueOf(4)).compareTo(st.userByPpNo("10002").coin));
        }
    }
}
