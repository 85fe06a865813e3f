package com.ixvitro.paperplane.message;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.MessageActivity;
import com.ixvitro.paperplane.message.activity.QuanInfoNewActivity;
import com.ixvitro.service.PollingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import stubserver.MessageApi;
import stubserver.State;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the message tests share: the polling service the app started, run with its clock in the test's hand
 * (one poll per tick), and what the other phone sends through the server stand-in.
 */
final class MsgHarness {
    private static TestScheduler clock;
    private static ServiceController<PollingService> service;

    private MsgHarness() {
    }

    /** A new app process, and the server stand-in back at its seed state (AppHarness.startServer does both once per test). */
    static void reset() {
        state();
    }

    static State state() {
        try {
            return AppHarness.startServer().state;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the PollingService the app asked to start; its first polls run at once (their io work on this thread,
     * so that the polls are scheduled on the clock before it ticks).
     */
    static PollingService startPolling() {
        Intent started;
        Context app = RuntimeEnvironment.getApplication();
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !PollingService.class.getName().equals(started.getComponent().getClassName()));
        if (started == null) started = new Intent(app, PollingService.class);
        clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            service = Robolectric.buildService(PollingService.class, started).create().startCommand(0, 1);
            clock.triggerActions();
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        AppHarness.idle(300);
        return service.get();
    }

    /**
     * Builds the screen intent starts with its first requests run on this thread while it starts (their answers
     * then wait on the main looper, delivered by the next idle), so what it loads is in before the test acts.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            return Robolectric.buildActivity(cls, intent).setup().get();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    /** Lets the chat poll tick once more (its 10 s period) and the answer arrive. */
    static void poll() {
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        AppHarness.idle(400);
    }

    static void stopPolling() {
        if (service != null) service.destroy();
        service = null;
    }

    /** The other phone: user fromPpNo sends content (with its type prefix) to toPpNo. */
    static State.Message sendFrom(String fromPpNo, String toPpNo, String content) {
        synchronized (state()) {
            State.User from = state().userByPpNo(fromPpNo);
            State.User to = state().userByPpNo(toPpNo);
            return MessageApi.add(state(), 0, from, to.id, to.nickName, content);
        }
    }

    static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    /** From the 我的 tab, taps the notice button and opens the message centre it starts. */
    static Activity openMessageCentre(FragmentActivity main) {
        main.findViewById(R.id.rbMine).performClick();
        AppHarness.idle(300);
        main.findViewById(R.id.flNotice).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(MessageActivity.class, next).setup().get();
        AppHarness.idle(300);
        return a;
    }

    /** A notice of type for uid from the user fromPpNo, as the comment or follow endpoints leave it. */
    static State.Notice notice(int uid, int type, String fromPpNo, String content) {
        synchronized (state()) {
            State.User from = state().userByPpNo(fromPpNo);
            Map<String, Object> article = new LinkedHashMap<>();
            article.put("id", 7);
            article.put("uId", uid);
            article.put("content", "我的文章");
            article.put("createTime", State.now());
            return state().addNotice(uid, type, from, article, content);
        }
    }

    static Notification notificationById(int id) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(id);
    }

    /** Whether the tab strip (CommonTabLayout / SegmentTabLayout) shows the red dot on tab i. */
    static boolean dotShown(View strip, int i) {
        ViewGroup tab = (ViewGroup) ((ViewGroup) ((ViewGroup) strip).getChildAt(0)).getChildAt(i);
        return ((ViewGroup) tab.getChildAt(0)).getChildAt(1).getVisibility() == View.VISIBLE;
    }

    static void clickTab(View strip, int i) {
        ((ViewGroup) ((ViewGroup) strip).getChildAt(0)).getChildAt(i).performClick();
    }

    static final String PASSWORD = "pw1234";

    /** Opens an account (password PASSWORD) and returns its PP number. */
    static String newUser(String nickName) {
        synchronized (state()) {
            return state().addUser(nickName, null, stubserver.Auth.md5(PASSWORD)).ppNo;
        }
    }

    /** A circle run by ownerPpNo, as its owner's phone would have created it. */
    static State.Circle circle(String ownerPpNo, String name) {
        synchronized (state()) {
            State st = state();
            State.User owner = st.userByPpNo(ownerPpNo);
            State.Circle q = new State.Circle();
            q.qqId = st.nextCircleId++;
            q.communityName = name;
            q.ownerUserId = owner.id;
            q.createTime = State.now();
            q.updateTime = q.createTime;
            q.members.add(owner.id);
            q.roles.put(owner.id, "8");
            st.circles.put(q.qqId, q);
            return q;
        }
    }

    static State.Circle circleNamed(String name) {
        synchronized (state()) {
            for (State.Circle q : state().circles.values()) if (q.communityName.equals(name)) return q;
            return null;
        }
    }

    static void join(State.Circle q, String ppNo) {
        synchronized (state()) {
            int uid = state().userByPpNo(ppNo).id;
            q.members.add(uid);
            q.roles.put(uid, "0");
        }
    }

    /** Taps the 圈圈 tab of the main screen and returns the circles home it shows. */
    static Fragment openCircles(FragmentActivity main) {
        main.findViewById(R.id.rbRelease).performClick();
        AppHarness.idle(600);
        return main.getSupportFragmentManager().findFragmentByTag("圈圈");
    }

    /** Taps the circle named name in the circles home's strip, then its info button, and opens the details it starts. */
    static FragmentActivity openCircleDetails(FragmentActivity main, Fragment home, String name) {
        RecyclerView strip = home.getView().findViewById(R.id.rvMyquan);
        layout(strip);
        int row = 0;
        while (!AppHarness.shows(strip.getChildAt(row), name)) row++;
        strip.getChildAt(row).performClick();
        AppHarness.idle(200);
        home.getView().findViewById(R.id.ivQuanMore).performClick();
        AppHarness.idle(100);
        FragmentActivity info = open(QuanInfoNewActivity.class, shadowOf(main).getNextStartedActivity());
        AppHarness.idle(500);
        return info;
    }

    /** The notification titled title, or null. */
    static Notification notification(String title) {
        for (Notification n : notifications()) {
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return n;
        }
        return null;
    }

    /** Lets the screen lay the list out as it shows it, so its shown rows are bound. */
    static void layout(RecyclerView rv) {
        AppHarness.layout(rv);
    }
}
