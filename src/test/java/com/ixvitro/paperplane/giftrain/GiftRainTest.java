package com.ixvitro.paperplane.giftrain;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ixvitro.constant.SPkey;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.more.giftrain.RedPacket;
import com.ixvitro.paperplane.more.giftrain.RedPacketRender;
import com.ixvitro.paperplane.more.giftrain.RedPacketRes;
import com.ixvitro.paperplane.more.giftrain.model.BoxPrizeBean;
import com.ixvitro.paperplane.other.NewYearWishesDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The new-year gift rain, opened by the main screen inside its date window (the clock shadowed into
 * 2020-01-26): the 3-2-1 countdown, 20 s of falling packets, taps counted, then the lottery's prize in the box.
 * Robolectric's clock and an RxJava test scheduler move together, so the 20 s run at once.
 */
@RunWith(ShiftedClockRunner.class)
public class GiftRainTest {
    private static final int WIDTH = 720;
    private static final int HEIGHT = 800;
    private final TestScheduler rx = new TestScheduler();

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(40000, 0));
    }

    @After
    public void tearDown() {
        System.clearProperty(ShiftedClockRunner.SHIFT);
        System.clearProperty(ShiftedClockRunner.PAUSE);
        RxJavaPlugins.reset();
    }

    @Test
    public void rainCountsCaughtPacketsAndShowsThePrizeInTheBox() throws Exception {
        shiftClockIntoTheWindow();
        AppHarness.signIn("10001", "123456");
        State.User me = StubServer.get().state.userByPpNo("10001");
        BigDecimal coinBefore = me.coin;

        // the main screen opens the dialog itself inside the window
        Activity main = AppHarness.startApp();
        Intent wish = started(main, NewYearWishesDialog.class);
        assertNotNull("main screen did not open the gift rain", wish);
        RxJavaPlugins.setComputationSchedulerHandler(s -> rx);
        ActivityController<NewYearWishesDialog> controller = Robolectric.buildActivity(NewYearWishesDialog.class, wish).setup();
        NewYearWishesDialog dialog = controller.get();
        View rain = dialog.findViewById(R.id.clRedEnvelopeRain);
        ImageView number = dialog.findViewById(R.id.ivNumber);
        TextView time = dialog.findViewById(R.id.tvTime);
        TextView got = dialog.findViewById(R.id.tvGet);

        // the wishes play 17 s, then the rain screen and its 3-2-1
        advance(16_900);
        assertTrue(rain.getVisibility() != View.VISIBLE);
        advance(200);
        assertEquals(View.VISIBLE, rain.getVisibility());
        // the 3-2-1 (YoYo's chained animations end at once under Robolectric, so only the last digit is seen)
        assertTrue(advanceUntil(() -> shown(number) == R.drawable.one, 3_000));
        assertEquals(View.VISIBLE, number.getVisibility());
        assertTrue(advanceUntil(() -> time.getText().length() > 0, 1_500));
        assertEquals("倒计时: 20 秒", time.getText().toString());

        // the packets fall over the screen (the system hands the rain's view its surface)
        advance(200);
        TextureView view = find((ViewGroup) dialog.findViewById(android.R.id.content), TextureView.class);
        assertNotNull("no rain view", view);
        RedPacketRender render = (RedPacketRender) view.getSurfaceTextureListener();
        render.onSurfaceTextureAvailable(new SurfaceTexture(false), WIDTH, HEIGHT);
        int caught = 0;
        for (int step = 0; step < 500 && caught < 3; step++) {
            fall();
            RedPacket p = onScreen(render);
            if (p == null) continue;
            MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.nextX(0) + 1, p.nextY(0) + 1, 0);
            view.dispatchTouchEvent(down);
            if (p.getType() == 3) caught++;
        }
        assertEquals(3, caught);
        assertEquals("接到红包 3 个", got.getText().toString());
        assertTrue(time.getText().toString().startsWith("倒计时: "));

        // the rest fall past; the gift box comes
        for (int step = 0; step < 400 && field(render, "mLastDrawRedPacket") == null; step++) fall();
        RedPacket box = (RedPacket) field(render, "mLastDrawRedPacket");
        assertNotNull("no gift box", box);

        // at 20 s the lottery draws for the 3 caught packets and the box shows the prize
        advance(20_000);
        assertEquals("倒计时: 0 秒", time.getText().toString());
        assertTrue(AppHarness.waitFor(() -> field(render, "mBoxPrizeBean") != null, 3000));
        assertEquals("3个PP", ((BoxPrizeBean) field(render, "mBoxPrizeBean")).prizeName);
        assertTrue(AppHarness.waitFor(() -> RedPacketRes.isGiftFullOpen(box.getImageRes()), 10000));
        synchronized (StubServer.get().state) {
            assertEquals(coinBefore.add(new BigDecimal(3)), me.coin);
        }
        assertTrue(SPUtils.getInstance(SPkey.getYearGroup()).getBoolean("HAPPY_NEW_YEAR", false));
        assertTrue(SPUtils.getInstance(SPkey.getYearGroup()).getLong("RED_ENVELOPE_RAIN", 0) > 0);
        controller.pause().stop().destroy();
        render.halt();
    }

    /** The box goes before the countdown reaches 0 (the screen empties); the prize drawn at 0 still shows in a box. */
    @Test
    public void aPrizeComingAfterTheBoxHasGoneOpensTheBoxAgain() throws Exception {
        shiftClockIntoTheWindow();
        AppHarness.signIn("10002", "abc123");
        State.User her = StubServer.get().state.userByPpNo("10002");
        BigDecimal coinBefore = her.coin;
        Activity main = AppHarness.startApp();
        RxJavaPlugins.setComputationSchedulerHandler(s -> rx);
        ActivityController<NewYearWishesDialog> controller =
                Robolectric.buildActivity(NewYearWishesDialog.class, started(main, NewYearWishesDialog.class)).setup();
        NewYearWishesDialog dialog = controller.get();
        TextView time = dialog.findViewById(R.id.tvTime);

        // the wishes, the 3-2-1, then the packets fall and none is caught; the box comes
        assertTrue(advanceUntil(() -> time.getText().length() > 0, 21_000));
        advance(200);
        TextureView view = find((ViewGroup) dialog.findViewById(android.R.id.content), TextureView.class);
        RedPacketRender render = (RedPacketRender) view.getSurfaceTextureListener();
        render.onSurfaceTextureAvailable(new SurfaceTexture(false), WIDTH, HEIGHT);
        for (int step = 0; step < 400 && field(render, "mLastDrawRedPacket") == null; step++) fall();
        RedPacket box = (RedPacket) field(render, "mLastDrawRedPacket");
        assertNotNull("no gift box", box);
        // the box opens, stays its 1000 frames (hurried here) and goes, the screen empties, and the countdown still runs
        System.setProperty(ShiftedClockRunner.PAUSE, "1");
        for (int frame = 0; frame < 1500 && field(render, "mLastDrawRedPacket") != null; frame++) nextFrame(box);
        assertNull(field(render, "mLastDrawRedPacket"));
        assertNotEquals("倒计时: 0 秒", time.getText().toString());

        // at 0 the lottery draws (nothing caught: 1 PP), and a box opens again with the prize
        rx.advanceTimeBy(20, TimeUnit.SECONDS);
        assertTrue(AppHarness.waitFor(() -> field(render, "mLastDrawRedPacket") != null
                && RedPacketRes.isGiftFullOpen(((RedPacket) field(render, "mLastDrawRedPacket")).getImageRes()), 5000));
        assertEquals("倒计时: 0 秒", time.getText().toString());
        assertEquals("1个PP", ((BoxPrizeBean) field(render, "mBoxPrizeBean")).prizeName);
        assertNotNull("the rain ended before its prize", view.getParent());
        synchronized (StubServer.get().state) {
            assertEquals(coinBefore.add(BigDecimal.ONE), her.coin);
        }
        controller.pause().stop().destroy();
        render.halt();
    }

    /** The lottery can't be reached at 0 (the server is down): the dialog says so. */
    @Test
    public void failedLotteryIsShown() throws Exception {
        shiftClockIntoTheWindow();
        AppHarness.signIn("10001", "123456");
        StubServer.get().on("html/lottery", req -> {
            throw new StubServer.Refused(503, "down");
        });
        Activity main = AppHarness.startApp();
        RxJavaPlugins.setComputationSchedulerHandler(s -> rx);
        ActivityController<NewYearWishesDialog> controller =
                Robolectric.buildActivity(NewYearWishesDialog.class, started(main, NewYearWishesDialog.class)).setup();
        TextView time = controller.get().findViewById(R.id.tvTime);
        assertTrue(advanceUntil(() -> time.getText().length() > 0, 21_000));
        rx.advanceTimeBy(20, TimeUnit.SECONDS);
        assertTrue(AppHarness.waitFor(() -> "获取信息失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 3000));
        controller.pause().stop().destroy();
    }

    @Test
    public void outsideTheWindowThereIsNoRain() throws Exception {
        AppHarness.signIn("10001", "123456");
        Activity main = AppHarness.startApp();
        assertNull(started(main, NewYearWishesDialog.class));

        // opened anyway, the dialog plays its wishes but no rain comes
        RxJavaPlugins.setComputationSchedulerHandler(s -> rx);
        NewYearWishesDialog dialog = Robolectric.buildActivity(NewYearWishesDialog.class,
                new Intent(main, NewYearWishesDialog.class)).setup().get();
        advance(30_000);
        assertTrue(dialog.findViewById(R.id.clRedEnvelopeRain).getVisibility() != View.VISIBLE);
        assertNull(find((ViewGroup) dialog.findViewById(android.R.id.content), TextureView.class));
    }

    @Test
    public void lotteryDrawsOncePerDayForTheCaughtPackets() throws Exception {
        AppHarness.signIn("10002", "abc123");
        State.User her = StubServer.get().state.userByPpNo("10002");
        BigDecimal before = her.coin;
        com.ixvitro.http.GetAPIManager api = com.ixvitro.http.GetAPIManager.getInstance();
        assertEquals("1", api.lottery("{\"index\":61}").blockingFirst().getCode());
        com.ixvitro.http.entity.JSONResult first = api.lottery("{\"index\":5}").blockingFirst();
        assertTrue(first.isSuccess());
        assertEquals("5个PP", first.getMsg());
        com.ixvitro.http.entity.JSONResult again = api.lottery("{\"index\":7}").blockingFirst();
        assertEquals("今天已经抽过奖了", again.getMsg());
        assertEquals(before.add(new BigDecimal(5)), her.coin);
    }

    /** Moves Robolectric's clock and the RxJava timers together by ms, in 10 ms steps. */
    private void advance(long ms) {
        for (long done = 0; done < ms; done += 10) {
            rx.advanceTimeBy(10, TimeUnit.MILLISECONDS);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    /** Advances in 10 ms steps until condition holds; false when maxMs pass first. */
    private boolean advanceUntil(java.util.function.BooleanSupplier condition, long maxMs) {
        for (long done = 0; done <= maxMs; done += 10) {
            if (condition.getAsBoolean()) return true;
            advance(10);
        }
        return false;
    }

    /** The drawable resource the image shows (0: none). */
    private static int shown(ImageView image) {
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** One 100 ms step of the rain, with real time for the render thread to draw it. */
    private void fall() throws InterruptedException {
        advance(100);
        Thread.sleep(25);
        ShadowLooper.idleMainLooper();
    }

    /** Shifts the app's clock to a day inside the rain's date window. */
    private static void shiftClockIntoTheWindow() throws Exception {
        long inside = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2020-01-26 12:00:00").getTime();
        System.setProperty(ShiftedClockRunner.SHIFT, String.valueOf(inside - Instant.now().toEpochMilli()));
    }

    /**
     * Waits for the render to draw the box once more, moving the clock it reads in 10 ms steps (up to 200 ms) meanwhile,
     * so that it does not pause; the countdown's clock stands.
     */
    private static void nextFrame(RedPacket box) throws InterruptedException {
        Object drawn = field(box, "typeIndex");
        for (int i = 0; i < 300 && drawn.equals(field(box, "typeIndex")); i++) {
            if (i < 20) ShadowSystemClock.advanceBy(10, TimeUnit.MILLISECONDS); else Thread.sleep(1);
        }
    }

    /** A falling packet wholly on the screen, or null. */
    @SuppressWarnings("unchecked")
    private static RedPacket onScreen(RedPacketRender render) {
        for (RedPacket p : (List<RedPacket>) field(render, "mRedPackets")) {
            if (p.isClickable() && p.getIndex() >= 0 && p.nextY(0) > 0 && p.nextY(0) < HEIGHT / 2
                    && p.nextX(0) >= 0 && p.nextX(0) < WIDTH) {
                return p;
            }
        }
        return null;
    }

    private static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first started screen of class cls, or null. */
    private static Intent started(Activity from, Class<?> cls) {
        Intent i;
        while ((i = shadowOf(from).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    private static <T extends View> T find(ViewGroup root, Class<T> cls) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (cls.isInstance(v)) return cls.cast(v);
            if (v instanceof ViewGroup) {
                T found = find((ViewGroup) v, cls);
                if (found != null) return found;
            }
        }
        return null;
    }
}
