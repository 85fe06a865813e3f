/*
 * Drives the circle search flow against the test server and follows each started intent from
 * screen to screen. It seeds two circles whose names share a random suffix and signs in a fresh
 * user. It then opens the search screen from the circles home, searches by one circle's name and
 * opens that circle's details. Each screen is built from the intent the previous one started. The
 * assertions check both which activity was launched and what it shows.
 */
package com.ixvitro.paperplane.message;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.QuanInfoNewActivity;
import com.ixvitro.paperplane.message.activity.SearchQuanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchQuanTest {
    @Before
    public void setUp() {
        MsgHarness.reset();
    }

    /** From the circles home: the search screen recommends, finds a circle by name, and opens its details with 加入. */
    @Test
    public void searchCircles() throws Exception {
        // The nanosecond clock taken modulo 100000 gives a suffix of at most five digits, which
        // ties every name checked below to this run's circles and user.
        String tag = String.valueOf(System.nanoTime() % 100000);
        MsgHarness.circle("10002", "围棋" + tag);
        MsgHarness.circle("10002", "象棋" + tag);
        String ppNo = MsgHarness.newUser("棋手" + tag);
        AppHarness.signIn(ppNo, MsgHarness.PASSWORD);
        FragmentActivity main = AppHarness.startApp();
        Fragment home = MsgHarness.openCircles(main);
        home.getView().findViewById(R.id.rlSearchs).performClick();
        AppHarness.idle(100);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchQuanActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity search = (FragmentActivity) Robolectric.buildActivity(SearchQuanActivity.class, next).setup().get();
        AppHarness.idle(400);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Before anything is typed, the list shows recommendations, and the second seeded circle
        // must be among them.
        assertNotNull(AppHarness.row(list, "象棋" + tag));

        ((EditText) search.findViewById(R.id.etSearchFor)).setText("围棋" + tag);
        AppHarness.idle(1100);
        search.findViewById(R.id.tvSearch).performClick();
        AppHarness.idle(400);
        MsgHarness.layout(list);
        // Exactly one result is expected, because the typed name matches only the first circle.
        // The other circle must be gone from both the adapter and the visible rows.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppHarness.shows(list, "围棋" + tag));
        assertFalse(AppHarness.shows(list, "象棋" + tag));

        AppHarness.idle(1100);
        // Tapping the only row opens that circle's details. The fresh user has not joined it, so
        // tvJoin is expected to be visible.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(QuanInfoNewActivity.class.getName(), open.getComponent().getClassName());
        FragmentActivity info = (FragmentActivity) Robolectric.buildActivity(QuanInfoNewActivity.class, open).setup().get();
        AppHarness.idle(500);
        assertEquals("围棋" + tag, ((TextView) info.findViewById(R.id.tvQuanName)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.tvJoin).getVisibility());
    }
}
