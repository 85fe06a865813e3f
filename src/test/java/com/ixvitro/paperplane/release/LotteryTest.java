package com.ixvitro.paperplane.release;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.release.activity.LotterySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 3 of issue 8: a lottery on an article; once set it shows read-only. */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

    @Test
    public void authorSetsALotteryThatThenShowsReadOnly() throws Exception {
        AppHarness.signIn("10001", "123456");
        AppHarness.startApp();
        State.Article a = ReleaseHarness.seedArticle(1, "#美食# 抽一份小笼包", "0", null, "2");

        Activity set = open(a);
        ((EditText) set.findViewById(R.id.etContent)).setText("小笼包一笼");
        ((EditText) set.findViewById(R.id.tvNumberOfDraws)).setText("2");
        set.findViewById(R.id.tvLottery).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTwoType).performClick();
        AppHarness.idle(100);
        assertEquals("（点赞、评论、关注）进行抽奖", ReleaseHarness.text(set, R.id.tvLottery));

        // the draw: tomorrow, in the date picker
        set.findViewById(R.id.tvDrawTime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        DatePicker date = find(picker.getWindow().getDecorView(), DatePicker.class, null);
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        find(picker.getWindow().getDecorView(), Button.class, "确定").performClick();
        AppHarness.idle(100);
        String drawTime = ReleaseHarness.text(set, R.id.tvDrawTime);
        assertTrue(drawTime, drawTime.startsWith(String.format("%04d-%02d-%02d", day.get(Calendar.YEAR),
                day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH))));

        set.findViewById(R.id.tvOk).performClick();
        assertTrue(AppHarness.waitFor(set::isFinishing, 3000));
        assertEquals("抽奖设置成功", ShadowToast.getTextOfLatestToast());
        State st = StubServer.get().state;
        synchronized (st) {
            State.Raffle r = st.raffles.get(a.id);
            assertEquals("小笼包一笼", r.prize);
            assertEquals(2, r.num);
            assertEquals(1, r.type);
            assertEquals(drawTime, r.endTime);
            assertEquals(1, a.isRaffle);
        }

        // opened again, the lottery shows read-only
        Activity shown = open(a);
        assertTrue(AppHarness.waitFor(() -> "抽奖详情".equals(ReleaseHarness.text(shown, R.id.tvTitle)), 3000));
        assertEquals("小笼包一笼", ReleaseHarness.text(shown, R.id.etContent));
        assertFalse(shown.findViewById(R.id.etContent).isEnabled());
        assertEquals(View.GONE, shown.findViewById(R.id.tvOk).getVisibility());
    }

    /** The lottery screen as an article's menu opens it (LotterySettingActivity.launch: author, article). */
    private static Activity open(State.Article a) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LotterySettingActivity.class)
                .putExtra("uid", a.authorId).putExtra("article", a.id);
        Activity activity = Robolectric.buildActivity(LotterySettingActivity.class, intent).setup().get();
        AppHarness.idle(300);
        return activity;
    }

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
