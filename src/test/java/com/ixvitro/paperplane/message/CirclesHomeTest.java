/*
 * Robolectric tests of the circles tab. Each test starts with MsgHarness.reset(), seeds circles
 * and members in the stub server's State through MsgHarness, signs in and opens the tab with
 * MsgHarness.openCircles. The assertions then read the tab fragment's views directly. Each tap is
 * followed by AppHarness.idle or AppHarness.waitFor, so that work the tap posts, such as fragment
 * transactions and server replies, has run before its views are checked.
 */
package com.ixvitro.paperplane.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.QuanInfoNewActivity;
import com.ixvitro.paperplane.message.fragment.QuanQuanDialogFragmen;
import com.ixvitro.paperplane.popular.fragment2.ArticlesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CirclesHomeTest {
    @Before
    public void setUp() {
        MsgHarness.reset();
    }

    /** 小明 runs one circle and is in another: the 圈圈 tab's strip; a tap shows that circle's feed; the picker. */
    @Test
    public void myCircles() throws Exception {
        // Names get a clock-based suffix from 0 to 99999, for example 读书 plus 4821, so the text
        // searches below can tell this test's circles from any other circle with the same base
        // name.
        String tag = String.valueOf(System.nanoTime() % 100000);
        State.Circle own = MsgHarness.circle("10001", "读书" + tag);
        State.Circle joined = MsgHarness.circle("10002", "摄影" + tag);
        // The first argument of circle is the owner, so user 10001 runs the first circle and is
        // added as a member of the second, run by 10002; the strip therefore holds one circle of
        // each kind.
        MsgHarness.join(joined, "10001");
        AppHarness.signIn("10001", "123456");
        FragmentActivity main = AppHarness.startApp();
        Fragment home = MsgHarness.openCircles(main);
        View v = home.getView();

        RecyclerView strip = v.findViewById(R.id.rvMyquan);
        // Lays the list out so its rows are bound to child views before shows and getChildAt
        // search them.
        MsgHarness.layout(strip);
        // While the user has at least one circle, the recommendation panel stays hidden;
        // lastCircleDeleted checks the opposite case.
        assertEquals(View.GONE, v.findViewById(R.id.rlRecommend).getVisibility());
        assertTrue(AppHarness.shows(strip, "圈语"));
        assertTrue(AppHarness.shows(strip, "读书" + tag));
        assertTrue(AppHarness.shows(strip, "摄影" + tag));

        // the joined circle (after 圈语 and the circles I run): its feed, and the info button
        strip.getChildAt(2).performClick();
        // The strip lists 圈语 at 0, then the circles the user runs, then the joined ones, so with
        // one of each the joined circle is child 2. The pause lets the feed's fragment transaction
        // commit before the feed is looked up.
        AppHarness.idle(300);
        Fragment feed = home.getFragmentManager().findFragmentById(R.id.flQaunContent);
        assertTrue(feed instanceof ArticlesFragment);
        // The feed learns which circle to load from its QQID_KEY argument, so comparing that
        // argument with the seeded qqId shows the right feed is in place.
        assertEquals(joined.qqId, feed.getArguments().getInt(ArticlesFragment.QQID_KEY));
        assertEquals(View.VISIBLE, v.findViewById(R.id.ivQuanMore).getVisibility());
        v.findViewById(R.id.ivQuanMore).performClick();
        AppHarness.idle(100);
        // The info button starts a details activity instead of swapping fragments, so the test
        // reads the shadow's queue of started activities.
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(QuanInfoNewActivity.class.getName(), info.getComponent().getClassName());

        // the picker: choose the circle I run
        v.findViewById(R.id.fbtnLeft).performClick();
        // Tapping fbtnLeft opens the picker as a child dialog of the home fragment under the tag
        // Quan.
        AppHarness.idle(300);
        QuanQuanDialogFragmen picker = (QuanQuanDialogFragmen) home.getChildFragmentManager().findFragmentByTag("Quan");
        assertNotNull(picker);
        RecyclerView choices = picker.getView().findViewById(R.id.rvDialog);
        MsgHarness.layout(choices);
        // The three choices follow the strip order: 圈语 at 0, the owned circle at 1 and the joined
        // circle at 2. Tapping child 1 should therefore switch the feed to the owned circle.
        assertEquals(3, choices.getAdapter().getItemCount());
        choices.getChildAt(1).performClick();
        AppHarness.idle(300);
        // The feed is read again from the container, because the earlier reference was the joined
        // circle's feed.
        feed = home.getFragmentManager().findFragmentById(R.id.flQaunContent);
        assertEquals(own.qqId, feed.getArguments().getInt(ArticlesFragment.QQID_KEY));
    }

    /** 小明's only circle, deleted from its details: the strip and the circle's buttons go, the notice and recommendations show. */
    @Test
    public void lastCircleDeleted() throws Exception {
        String tag = String.valueOf(System.nanoTime() % 100000);
        // A freshly created user who owns one circle is enough to empty the strip when that circle
        // is deleted.
        String ppNo = MsgHarness.newUser("圈主" + tag);
        MsgHarness.circle(ppNo, "唯一" + tag);
        AppHarness.signIn(ppNo, MsgHarness.PASSWORD);
        FragmentActivity main = AppHarness.startApp();
        Fragment home = MsgHarness.openCircles(main);
        View v = home.getView();
        RecyclerView strip = v.findViewById(R.id.rvMyquan);
        FragmentActivity info = MsgHarness.openCircleDetails(main, home, "唯一" + tag);
        // Both buttons are checked as visible before the deletion, so the later GONE checks prove
        // a change and not the starting state.
        assertEquals(View.VISIBLE, v.findViewById(R.id.ivQuanMore).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.fancyButton).getVisibility());

        // Delete asks for confirmation, and the positive button of the newest dialog confirms it.
        info.findViewById(R.id.tvDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The appearing notice signals that the deletion reply has reached the home; it is polled
        // for up to 3000 ms before the other views are checked.
        assertTrue(AppHarness.waitFor(() -> v.findViewById(R.id.tvNotqq).getVisibility() == View.VISIBLE, 3000));
        assertEquals(View.VISIBLE, v.findViewById(R.id.rlRecommend).getVisibility());
        MsgHarness.layout(strip);
        // No child views after layout means the adapter has no rows left, not even the 圈语 entry.
        assertEquals(0, strip.getChildCount());
        assertEquals(View.GONE, v.findViewById(R.id.ivQuanMore).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.fancyButton).getVisibility());
    }

    /** A new user is in no circle: the tab recommends the circles there are; a tap opens one's details. */
    @Test
    public void recommendedWhenNone() throws Exception {
        String tag = String.valueOf(System.nanoTime() % 100000);
        // The circle belongs to 10001 and the new user has joined nothing, so the tab falls back
        // to recommendations that include this circle.
        MsgHarness.circle("10001", "跑步" + tag);
        String ppNo = MsgHarness.newUser("新人" + tag);
        AppHarness.signIn(ppNo, MsgHarness.PASSWORD);
        FragmentActivity main = AppHarness.startApp();
        Fragment home = MsgHarness.openCircles(main);
        View v = home.getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.rlRecommend).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.tvNotqq).getVisibility());
        RecyclerView grid = v.findViewById(R.id.rvRecommend);
        MsgHarness.layout(grid);
        assertTrue(AppHarness.shows(grid, "跑步" + tag));
        // The grid may hold other circles, so this loop walks the children to the one showing this
        // test's name; the assertion above ensures that one is among them.
        int row = 0;
        while (!AppHarness.shows(grid.getChildAt(row), "跑步" + tag)) row++;
        grid.getChildAt(row).performClick();
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(QuanInfoNewActivity.class.getName(), info.getComponent().getClassName());
        // The details activity receives the whole Community object in the extra "community", and
        // its name identifies the tapped circle.
        assertEquals("跑步" + tag, ((Community) info.getSerializableExtra("community")).getCommunityName());
    }
}
