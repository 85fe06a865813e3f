/*
 * Tests the daily-task screen and its server rules against the stub server. The UI tests seed a
 * user's `State.Tasks` counters, open `TaskActivity`, and check what the screen shows and what the
 * server pays. The first test claims a finished task and signs in for the seventh day in a row to
 * spin the prize wheel. The second does real likes, comments, a post and an hour of polling, then
 * reads the counts. The third calls `GetAPIManager` directly to check sign-in, draw and claim
 * refusals. A `PollingService` started by a test is held in a field so `tearDown` can destroy it
 * after every test.
 */
package com.ixvitro.paperplane.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.TaskActivity;
import com.ixvitro.paperplane.popular.PopularHarness;
import com.ixvitro.paperplane.release.ReleaseHarness;
import com.ixvitro.paperplane.release.activity.ReleaseNewActivity;
import com.ixvitro.paperplane.release.activity.TopicSearchActivity;
import com.ixvitro.paperplane.release.dialog.SendVoiceDialog;
import com.ixvitro.service.PollingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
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
import static org.robolectric.Shadows.shadowOf;

/** Daily tasks — what counts toward them, claim a done task, sign in on the 7th day and spin the wheel; the rules. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    /**
     * Set only by the test that starts the polling service; `tearDown` destroys it and resets the
     * field to null.
     */
    private ServiceController<PollingService> polling;

    @Test
    public void claimTaskSignInSeventhDayAndSpin() throws Exception {
        StubServer server = AppHarness.startServer();
        synchronized (server.state) {
            // The like counter at 5 marks the like task as done. A streak of 6 with the last
            // sign-in yesterday makes today's sign-in the 7th in a row.
            State.Tasks t = server.state.tasks(1);
            t.progress.put("goodLimit", 5);
            t.streak = 6;
            // 86400000 ms is one day, so `lastSignDay` is yesterday's date in the same
            // `yyyy-MM-dd` form.
            t.lastSignDay = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        }
        FragmentActivity main = MineHarness.openMine("10001", "123456");
        View mine = MineHarness.mine(main).getView();
        click(mine, R.id.rlCheckIn);
        TaskActivity task = MineHarness.follow(main, TaskActivity.class);
        View v = task.getWindow().getDecorView();
        // The wait result is ignored here; the next line asserts the same condition.
        AppHarness.waitFor(() -> "0".equals(text(v, R.id.tvTodayPP)), 3000);
        assertEquals("0", text(v, R.id.tvTodayPP));

        // the like task is done: claim its 5 PP
        RecyclerView rows = task.findViewById(R.id.recycleView);
        assertTrue(AppHarness.waitFor(() -> rows.getChildCount() > 0, 2000));
        // The first row is the like task, whose claim button pays 5 PP.
        rows.getChildAt(0).findViewById(R.id.btnGetTask).performClick();
        assertTrue(AppHarness.waitFor(() -> "5".equals(text(v, R.id.tvTodayPP)), 3000));
        assertEquals("1", text(v, R.id.tvCompleteNumber));
        synchronized (server.state) {
            // User 1's balance goes from 100 to 105 after the claim, matching the 5 PP shown as
            // today's PP.
            assertEquals(105, server.state.user(1).coin.intValue());
        }

        // the 7th sign-in in a row opens the wheel; a spin pays its prize once
        click(v, R.id.fbtnSignIn);
        // The wheel dialog is recognised by its `turnTableView`, not just by a dialog being shown.
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.turnTableView) != null, 3000));
        Dialog wheel = ShadowDialog.getLatestDialog();
        // A width above 1 shows the dialog window was given a real size.
        assertTrue(wheel.getWindow().getAttributes().width > 1);
        AppHarness.idle(500);
        wheel.findViewById(R.id.ivImage).performClick();
        // The spin animation runs before the prize view appears, hence the 7 s limit.
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvInfo) != null, 7000));
        synchronized (server.state) {
            State.Tasks t = server.state.tasks(1);
            assertEquals(7, t.streak);
            assertFalse(t.drawDue);
            // The claimed task gives 10 and the 7th sign-in gives 12 (5 + 7), so today's total is
            // 22.
            assertEquals(10 + 12, t.expToday); // the claimed task, then the 7th sign-in (5 + 7)
        }
        // The wheel dialog must be gone once the prize dialog shows.
        assertFalse(wheel.isShowing());
    }

    /**
     * 小明 likes and comments on 小红's post in the feed and posts his own, his phone polling for the last hour: the task
     * screen counts each, and the post and online tasks pay.
     */
    @Test
    public void likeCommentPostAndTimeOnlineCount() throws Exception {
        // The feed article belongs to user 2, so user 1's like and comment count toward user 1's
        // tasks.
        StubServer server = AppHarness.startServer();
        synchronized (server.state) {
            server.state.addArticle(server.state.user(2), "任务：河边的樱花", "0", null, "1");
            State.Tasks t = server.state.tasks(1);
            // the phone has polled (been online) since an hour ago
            t.onlineFrom = System.currentTimeMillis() - 61 * 60000;
            // `lastSeen` set to now, together with `onlineFrom` 61 minutes back, gives just over
            // one hour online. The online row reads "1.0/1.0" from this.
            t.lastSeen = System.currentTimeMillis();
        }
        AppHarness.signIn("10001", "123456");
        FragmentActivity main = AppHarness.startApp();
        // Starts the polling service so the app keeps reporting that it is online while the test
        // runs.
        polling = Robolectric.buildService(PollingService.class).create().startCommand(0, 1);
        RecyclerView feed = PopularHarness.list(main.findViewById(R.id.articleFragment));
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(feed, "任务：河边的樱花") != null, 3000));
        // The feed row is looked up again for each tap instead of reusing a view, since the like
        // can rebind the list.
        click(PopularHarness.row(feed, "任务：河边的樱花"), R.id.llAwesome);
        click(PopularHarness.row(feed, "任务：河边的樱花"), R.id.llComment);
        SendVoiceDialog input = MineHarness.follow(main, SendVoiceDialog.class);
        ((EditText) input.findViewById(R.id.etMessage)).setText("真美");
        click(input.getWindow().getDecorView(), R.id.btnSend);
        // `tvChat` on the main screen opens the new-post screen.
        main.findViewById(R.id.tvChat).performClick();
        ReleaseNewActivity post = MineHarness.follow(main, ReleaseNewActivity.class);
        ((EditText) post.findViewById(R.id.etShareContent)).setText("今天也去看樱花");
        click(post.getWindow().getDecorView(), R.id.ivAddPhone);
        // The two taps choose options in successive dialogs. The next started activity is then
        // answered with one photo from `ReleaseHarness`.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCmaera).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvVideo).performClick();
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", ReleaseHarness.photos(1)));
        click(post.getWindow().getDecorView(), R.id.llAddTopic);
        TopicSearchActivity topics = MineHarness.follow(post, TopicSearchActivity.class);
        // Picks the first recommended topic before publishing.
        MineHarness.clickRow(topics.findViewById(R.id.recyclerViewRecommend), 0);
        click(post.getWindow().getDecorView(), R.id.tvPublish);
        // Publishing uploads the photo, so up to 15 s is allowed for the screen to finish.
        assertTrue(AppHarness.waitFor(post::isFinishing, 15000));

        click(main.getWindow().getDecorView(), R.id.ivSign);
        TaskActivity task = MineHarness.follow(main, TaskActivity.class);
        RecyclerView rows = task.findViewById(R.id.recycleView);
        // Waits for all five rows and for the online row's total "/1.0"; only then are all counts
        // loaded.
        assertTrue(AppHarness.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5
                && "/1.0".equals(text(AppHarness.rowAt(rows, 4), R.id.tvAll)), 3000));
        // Each expected string is the done count followed by the total, read from two separate
        // text views.
        String[] counts = {"1/5", "1/3", "0/1", "1/1", "1.0/1.0"};   // like, comment, share, post, online (hours)
        for (int i = 0; i < 5; i++) {
            View row = AppHarness.rowAt(rows, i);
            assertEquals(counts[i], text(row, R.id.tvTaskComplete) + text(row, R.id.tvAll));
        }
        // Claims the post row (3) and the online row (4), waiting 550 ms before each tap.
        for (int claim : new int[]{3, 4}) {
            AppHarness.idle(550);
            AppHarness.rowAt(rows, claim).findViewById(R.id.btnGetTask).performClick();
        }
        View v = task.getWindow().getDecorView();
        assertTrue(AppHarness.waitFor(() -> "2".equals(text(v, R.id.tvCompleteNumber)), 3000));
        synchronized (server.state) {
            // The two claims together add 15 PP to user 1's starting 100.
            assertEquals(100 + 10 + 5, server.state.user(1).coin.intValue());
        }
    }

    /**
     * Runs after every test; only the test that started the service has a controller to destroy.
     */
    @After
    public void tearDown() {
        if (polling != null) polling.destroy();
        polling = null;
    }

    /**
     * User 2 signs in once, and a second sign-in the same day is refused. The draw is refused
     * without a 7-day streak. A claim on an unfinished task and the all-done reward are refused.
     * After every counter is set to 60, all five task types can be claimed once each. Claiming
     * again is refused, and the all-done reward pays once and then fails.
     */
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
            // 60 for each of the five counters is enough to mark every task type from 0 to 4 as
            // done.
            for (String f : new String[]{"goodLimit", "share", "commentNum", "onLine", "articleNum"}) t.progress.put(f, 60);
        }
        for (int type = 0; type < 5; type++) {
            assertTrue(api.completeTask("{\"type\":" + type + "}").blockingFirst().isSuccess());
        }
        // A claim on task type 0, which has already been paid, is refused with "奖励已领取".
        assertEquals("奖励已领取", api.completeTask("{\"type\":0}").blockingFirst().getMsg());
        JSONResult<String> all = api.completeAll().blockingFirst();
        // The all-done reward is returned as a comma-separated string, and its last part, "小刀",
        // later appears in the user's bag.
        assertEquals("20,10,小刀", all.getContent());
        assertFalse(api.completeAll().blockingFirst().isSuccess());
        synchronized (server.state) {
            // 100 at the start, the five task rewards in type order (5, 10, 5, 5, 10), then 10
            // from the all-done reward, for 145 in total.
            assertEquals(100 + 5 + 10 + 5 + 5 + 10 + 10, server.state.user(2).coin.intValue());
            assertNotNull(server.state.bags.get(2).get("小刀"));
        }
    }
}
