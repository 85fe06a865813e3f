package com.ixvitro.paperplane.mine;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.TaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.State;
import stubserver.StubServer;

import static com.ixvitro.paperplane.mine.MineHarness.click;
import static com.ixvitro.paperplane.mine.MineHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 8: daily tasks — claim a done task, sign in on the 7th day and spin the wheel; the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    @Test
    public void claimTaskSignInSeventhDayAndSpin() throws Exception {
        StubServer server = AppHarness.startServer();
        synchronized (server.state) {
            State.Tasks t = server.state.tasks(1);
            t.progress.put("goodLimit", 5);
            t.streak = 6;
            t.lastSignDay = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        }
        FragmentActivity main = MineHarness.openMine("10001", "123456");
        View mine = MineHarness.mine(main).getView();
        click(mine, R.id.rlCheckIn);
        TaskActivity task = MineHarness.follow(main, TaskActivity.class);
        View v = task.getWindow().getDecorView();
        AppHarness.waitFor(() -> "0".equals(text(v, R.id.tvTodayPP)), 3000);
        assertEquals("0", text(v, R.id.tvTodayPP));

        // the like task is done: claim its 5 PP
        RecyclerView rows = task.findViewById(R.id.recycleView);
        assertTrue(AppHarness.waitFor(() -> rows.getChildCount() > 0, 2000));
        rows.getChildAt(0).findViewById(R.id.btnGetTask).performClick();
        assertTrue(AppHarness.waitFor(() -> "5".equals(text(v, R.id.tvTodayPP)), 3000));
        assertEquals("1", text(v, R.id.tvCompleteNumber));
        synchronized (server.state) {
            assertEquals(105, server.state.user(1).coin.intValue());
        }

        // the 7th sign-in in a row opens the wheel; a spin pays its prize once
        click(v, R.id.fbtnSignIn);
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.turnTableView) != null, 3000));
        Dialog wheel = ShadowDialog.getLatestDialog();
        assertTrue(wheel.getWindow().getAttributes().width > 1);
        AppHarness.idle(500);
        wheel.findViewById(R.id.ivImage).performClick();
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvInfo) != null, 7000));
        synchronized (server.state) {
            State.Tasks t = server.state.tasks(1);
            assertEquals(7, t.streak);
            assertFalse(t.drawDue);
            assertEquals(10 + 12, t.expToday); // the claimed task, then the 7th sign-in (5 + 7)
        }
        assertFalse(wheel.isShowing());
    }

    @Test
    public void rulesSignOnceDrawOnlyAfterSevenDaysAllRewardAfterFiveClaims() throws Exception {
        AppHarness.signIn("10002", "abc123");
        StubServer server = StubServer.get();
        GetAPIManager api = GetAPIManager.getInstance();
        assertTrue(api.signIn().blockingFirst().isSuccess());
        JSONResult<?> again = api.signIn().blockingFirst();
        assertFalse(again.isSuccess());
        assertEquals("今天已经签到过了", again.getMsg());
        assertEquals("连续签到7天可抽奖", api.random().blockingFirst().getMsg());
        assertEquals("任务还未完成", api.completeTask("{\"type\":0}").blockingFirst().getMsg());
        assertEquals("请先完成全部任务", api.completeAll().blockingFirst().getMsg());
        synchronized (server.state) {
            State.Tasks t = server.state.tasks(2);
            for (String f : new String[]{"goodLimit", "share", "commentNum", "onLine", "articleNum"}) t.progress.put(f, 60);
        }
        for (int type = 0; type < 5; type++) {
            assertTrue(api.completeTask("{\"type\":" + type + "}").blockingFirst().isSuccess());
        }
        assertEquals("奖励已领取", api.completeTask("{\"type\":0}").blockingFirst().getMsg());
        JSONResult<String> all = api.completeAll().blockingFirst();
        assertEquals("20,10,小刀", all.getContent());
        assertFalse(api.completeAll().blockingFirst().isSuccess());
        synchronized (server.state) {
            assertEquals(100 + 5 + 10 + 5 + 5 + 10 + 10, server.state.user(2).coin.intValue());
            assertNotNull(server.state.bags.get(2).get("小刀"));
        }
    }
}
