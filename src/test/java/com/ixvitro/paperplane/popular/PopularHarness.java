package com.ixvitro.paperplane.popular;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.PhoneMic;
import com.ixvitro.paperplane.release.dialog.SendVoiceDialog;
import com.ixvitro.utils.zxing.activity.CaptureActivity;


import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;


/** What the popular-feed tests share: following started screens and reading what lists show. */
public final class PopularHarness {
    private PopularHarness() {
    }

    /** Taps 热门's scan button, hands back the scanner's reading code, and returns the screen that opens for it. */
    public static Intent scan(Activity main, String code) {
        click(main.findViewById(R.id.ivScanIt));
        Intent capture = AppHarness.nextStarted(main);
        org.junit.Assert.assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        org.robolectric.Shadows.shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("barCode", code));
        Intent next = AppHarness.nextStarted(main);
        org.junit.Assert.assertNotNull("nothing opened for " + code, next);
        return next;
    }

    /**
     * Sends a voice note from the comment input as a user does: switched to voice, 按住 说话 held for a second and a
     * half. Returns the comment the stand-in keeps for it.
     */
    static State.Comment sendVoice(SendVoiceDialog input) {
        click(input.findViewById(R.id.ivTransform));
        PhoneMic.holdToRecord(input.findViewById(R.id.tvRecord), 1500);
        State st = StubServer.get().state;
        org.junit.Assert.assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                return "2".equals(st.comments.get(st.comments.size() - 1).cType);
            }
        }, 3000));
        synchronized (st) {
            return st.comments.get(st.comments.size() - 1);
        }
    }

    /** Clicks v as a user does, then lets the main looper run (ButterKnife's click debounce resets on it). */
    static void click(View v) {
        v.performClick();
        AppHarness.idle(50);
    }

    /** The views with id under v (shown or not), in layout order. */
    static List<View> all(View v, int id) {
        List<View> out = new ArrayList<>();
        find(v, id, out);
        return out;
    }

    private static void find(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) find(g.getChildAt(i), id, out);
        }
    }

    /** The row of list whose texts include text, scrolled to as a user scrolls the list, or null. */
    public static View row(RecyclerView list, String text) {
        return AppHarness.row(list, text);
    }

    /** Adds fragment f to a's content, as the screens that hold a feed do, and returns its list once rows came. */
    static RecyclerView host(android.support.v4.app.FragmentActivity a, android.support.v4.app.Fragment f) {
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView rv = list(f.getView());
        AppHarness.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0, 3000);
        AppHarness.idle(100);
        return rv;
    }

    /** The feed list (PullLoadMoreRecyclerView) under v. */
    public static RecyclerView list(View v) {
        return ((com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView)
                all(v, com.ixvitro.paperplane.R.id.pullLoadMoreRecyclerView).get(0)).getRecyclerView();
    }

    /** Pulls the feed under v down, as a user refreshes it. */
    static void refresh(View v) throws Exception {
        View swipe = all(v, com.ixvitro.paperplane.R.id.swipeLayout).get(0);
        java.lang.reflect.Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        AppHarness.idle(500);
    }

    /** Scrolls the list to its end, as a user asks for more; waits for the rows to grow. */
    @SuppressWarnings("unchecked")
    static void loadMore(RecyclerView rv) throws Exception {
        int before = rv.getAdapter().getItemCount();
        rv.scrollToPosition(before - 1);
        AppHarness.layout(rv);
        java.lang.reflect.Field f = RecyclerView.class.getDeclaredField("mScrollListeners");
        f.setAccessible(true);
        for (RecyclerView.OnScrollListener l : new ArrayList<>((List<RecyclerView.OnScrollListener>) f.get(rv))) {
            l.onScrolled(rv, 0, 10);
        }
        AppHarness.waitFor(() -> rv.getAdapter().getItemCount() > before, 2000);
        AppHarness.idle(100);
    }

    /** The dump of what v shows, for failure messages. */
    static String dump(View v) {
        return String.join(" | ", AppHarness.texts(v));
    }
}
