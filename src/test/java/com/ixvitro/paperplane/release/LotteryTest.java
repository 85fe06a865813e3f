/*
 * Walks an article's author through setting a lottery on it and then reopening it read-only,
 * checking the stub server's State in between. The path runs from 我的 through the lottery platform
 * list to LotterySettingActivity, where the prize, number of winners, lottery type and draw date
 * are filled in. An out-of-range count is rejected before the valid one is saved. The saved Raffle
 * must match what the screen showed. The article's lottery mark in 我的 → 动态 must then open the same
 * settings with editing switched off.
 */
package com.ixvitro.paperplane.release;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.LotteryPlatformActivity;
import com.ixvitro.paperplane.mine.activity.MyListActivity;
import com.ixvitro.paperplane.release.activity.LotterySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A lottery on an article, set by its author from 我的; once set it shows read-only. */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

    @Test
    public void authorSetsALotteryThatThenShowsReadOnly() throws Exception {
        AppHarness.signIn("10001", "123456");
        // Seeds an article by user 1, the signed-in account, so it appears among the articles the
        // lottery platform lists.
        State.Article a = ReleaseHarness.seedArticle(1, "#美食# 抽一份小笼包", "0", null, "2");
        FragmentActivity main = AppHarness.startApp();

        // 我的 → 锦鲤游戏: my articles (抽奖平台) → the article
        main.findViewById(R.id.rbMine).performClick();
        // The 600 ms idle lets the 我的 page load before its tvGrade entry is clicked.
        AppHarness.idle(600);
        main.findViewById(R.id.tvGrade).performClick();
        Activity platform = ReleaseHarness.follow(main, LotteryPlatformActivity.class);
        RecyclerView mine = ReleaseHarness.rows(platform.getWindow().getDecorView());
        assertTrue(AppHarness.waitFor(() -> ReleaseHarness.row(mine, "抽一份小笼包") != null, 3000));
        ReleaseHarness.row(mine, "抽一份小笼包").performClick();
        Activity set = ReleaseHarness.follow(platform, LotterySettingActivity.class);
        AppHarness.idle(300);
        assertEquals("抽奖设置", ReleaseHarness.text(set, R.id.tvTitle));

        ((EditText) set.findViewById(R.id.etContent)).setText("小笼包一笼");
        ((EditText) set.findViewById(R.id.tvNumberOfDraws)).setText("2");
        set.findViewById(R.id.tvLottery).performClick();
        // tvTwoType is chosen in the type dialog; the label it sets is asserted next, and the
        // choice is stored as type 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTwoType).performClick();
        AppHarness.idle(100);
        assertEquals("（点赞、评论、关注）进行抽奖", ReleaseHarness.text(set, R.id.tvLottery));

        // the draw: tomorrow, in the date picker; the screen shows the picked time in GMT+8
        set.findViewById(R.id.tvDrawTime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Tomorrow is used so the picked draw date lies in the future.
        day.add(Calendar.DAY_OF_MONTH, 1);
        DatePicker date = find(picker.getWindow().getDecorView(), DatePicker.class, null);
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        find(picker.getWindow().getDecorView(), Button.class, "确定").performClick();
        AppHarness.idle(100);
        String drawTime = ReleaseHarness.text(set, R.id.tvDrawTime);
        SimpleDateFormat shownDay = new SimpleDateFormat("yyyy-MM-dd");
        shownDay.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // The expected day is tomorrow's instant formatted in GMT+8, as the screen renders it.
        // Only the date prefix is compared, so the time part shown is not checked here.
        assertTrue(drawTime, drawTime.startsWith(shownDay.format(day.getTime())));

        // a count past the int range is refused with a toast, the screen stays
        ((EditText) set.findViewById(R.id.tvNumberOfDraws)).setText("3000000000");
        set.findViewById(R.id.tvOk).performClick();
        assertEquals("抽奖人数格式不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        // The activity must still be open after the refusal so the count can be corrected.
        assertFalse(set.isFinishing());
        ((EditText) set.findViewById(R.id.tvNumberOfDraws)).setText("2");
        AppHarness.idle(100);
        set.findViewById(R.id.tvOk).performClick();
        // With a valid count the save runs asynchronously, and the screen closing within 3 s marks
        // success.
        assertTrue(AppHarness.waitFor(set::isFinishing, 3000));
        assertEquals("抽奖设置成功", ShadowToast.getTextOfLatestToast());
        State st = StubServer.get().state;
        synchronized (st) {
            // The raffle is stored under the article's id. Its end time must equal the exact text
            // the screen displayed, and the article must be flagged with isRaffle = 1.
            State.Raffle r = st.raffles.get(a.id);
            assertEquals("小笼包一笼", r.prize);
            assertEquals(2, r.num);
            assertEquals(1, r.type);
            assertEquals(drawTime, r.endTime);
            assertEquals(1, a.isRaffle);
        }

        // 我的 → 动态: the article now carries the lottery mark, which opens the lottery read-only
        platform.finish();
        AppHarness.idle(600);
        main.findViewById(R.id.llDynamic_two).performClick();
        Activity dynamic = ReleaseHarness.follow(main, MyListActivity.class);
        RecyclerView articles = ReleaseHarness.rows(dynamic.findViewById(R.id.fragment));
        assertTrue(AppHarness.waitFor(() -> ReleaseHarness.row(articles, "抽一份小笼包") != null, 3000));
        // The lottery icon on the article's row must be visible now that the raffle exists.
        View lottery = ReleaseHarness.row(articles, "抽一份小笼包").findViewById(R.id.ivLottery);
        assertEquals(View.VISIBLE, lottery.getVisibility());
        lottery.performClick();
        Activity shown = ReleaseHarness.follow(dynamic, LotterySettingActivity.class);
        // The same LotterySettingActivity opens in detail mode. Its title changes only once the
        // raffle has loaded, so it is polled.
        assertTrue(AppHarness.waitFor(() -> "抽奖详情".equals(ReleaseHarness.text(shown, R.id.tvTitle)), 3000));
        assertEquals("小笼包一笼", ReleaseHarness.text(shown, R.id.etContent));
        assertEquals(drawTime, ReleaseHarness.text(shown, R.id.tvDrawTime));
        // Read-only means the prize field is disabled and the save button is gone.
        assertFalse(shown.findViewById(R.id.etContent).isEnabled());
        assertEquals(View.GONE, shown.findViewById(R.id.tvOk).getVisibility());
    }

    /**
     * Searches a view tree depth-first, in pre-order, for the first view of type cls, optionally
     * requiring exactly the given text, and returns null if none matches. A non-null text casts
     * the candidate to TextView, so it only suits TextView subtypes such as Button, as in the "确定"
     * lookup. The DatePicker lookup passes null.
     */
    private static <T extends View> T find(View v, Class<T> cls, String text) {
        if (cls.isInstance(v) && (text == null || text.equals(((android.widget.TextView) v).getText().toString()))) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls, text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
