/*
 * Drives the topic reorder flow from start to finish. It opens the topic square, waits for its tab
 * strip, and opens the sort screen for a result. It then drags one tab with synthetic touch
 * events, confirms, and hands the sort screen's result intent back to the main activity by hand.
 * Both the rebuilt tab strip and the stored sort string are checked, so the new order must survive
 * the result round trip and reach storage.
 */
package com.ixvitro.paperplane.release;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.topic.activity.TopicsSortActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reordering the topic tabs. */
@RunWith(RobolectricTestRunner.class)
public class TopicSortTest {

    @Test
    public void draggedOrderRebuildsTheTabsAndIsKept() throws Exception {
        AppHarness.signIn("10001", "123456");
        FragmentActivity main = AppHarness.startApp();
        main.findViewById(R.id.rbMessage).performClick();
        AppHarness.idle(300);
        Fragment square = main.getSupportFragmentManager().findFragmentByTag("话题广场");
        View strip = square.getView().findViewById(R.id.slidingTabLayout);
        // Seven tabs means the topic list has loaded: 推荐 plus the six movable topics that the sort
        // screen lists below.
        assertTrue(AppHarness.waitFor(() -> ReleaseHarness.texts(strip).size() == 7, 3000));

        square.getView().findViewById(R.id.ivMove).performClick();
        // Peek reads the started request without removing it, and its intent is reused later to
        // route the result back.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(TopicsSortActivity.TOPICSORT, started.requestCode);
        TopicsSortActivity sort = ReleaseHarness.follow(main, TopicsSortActivity.class);
        ViewGroup tabs = sort.findViewById(R.id.tab_move_layout);
        // Without a layout pass every child sits at zero, so the drag coordinates taken from the
        // tabs' bounds would all collapse to one point.
        AppHarness.layout(tabs);
        // 推荐 is absent here, so it stays pinned first and only the other six can move.
        assertEquals(ReleaseHarness.list("旅行", "美食", "电影", "音乐", "读书", "游戏"), ReleaseHarness.texts(tabs));

        // drag 旅行 onto 电影's place
        View from = tabs.getChildAt(0);
        // Child 0 is 旅行 and child 2 is 电影, as the order asserted above shows.
        View to = tabs.getChildAt(2);
        float y = from.getTop() + from.getHeight() / 2f;
        // Every event shares one down time, which ties the down, the moves and the up into one
        // gesture.
        long t = SystemClock.uptimeMillis();
        tabs.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.getLeft() + 5, y, 0));
        float x = from.getLeft() + 5;
        float end = to.getLeft() + to.getWidth() / 2f;
        // The finger starts 5 px inside 旅行 and steps right 40 px per move. Math.min clamps the
        // last step so it ends exactly on the centre of 电影, where the up event is sent.
        while (x < end) {
            x = Math.min(end, x + 40);
            tabs.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        tabs.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, end, y, 0));

        sort.findViewById(R.id.tvOK).performClick();
        assertTrue(sort.isFinishing());
        Intent result = shadowOf(sort).getResultIntent();
        // The result is delivered by hand, so main's onActivityResult runs with the request code
        // of the intent it started.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
        AppHarness.idle(300);

        List<String> order = ReleaseHarness.texts(square.getView().findViewById(R.id.slidingTabLayout));
        // 旅行 dropped on 电影's centre lands right after it, and 推荐 is back at the front.
        assertEquals(ReleaseHarness.list("推荐", "美食", "电影", "旅行", "音乐", "读书", "游戏"), order);
        String saved = com.ixvitro.config.spu.SPTopicSort.getSortDataTopic();
        // The stored string is the failure message, so a wrong order shows what was saved.
        assertTrue(saved, saved.indexOf("电影") < saved.indexOf("旅行"));
    }
}
