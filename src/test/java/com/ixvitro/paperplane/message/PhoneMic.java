package com.ixvitro.paperplane.message;

import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.ixvitro.paperplane.AppHarness;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/**
 * The phone's microphone and encoder: the host has none, so what MediaRecorder records between start and stop
 * is written to its output file on stop as the encoder would leave it, an AMR file of silent frames (50 a second).
 * Use with @Config(shadows = PhoneMic.class); holdToRecord is the user holding a record button (ChatSendView's).
 */
@Implements(MediaRecorder.class)
public class PhoneMic extends ShadowMediaRecorder {
    private static final byte[] AMR_HEADER = "#!AMR\n".getBytes();
    private static final int FRAME_BYTES = 32;
    private long started;

    /** Holds the record button for ms and lets go on it, off the recording popup: the recording is sent. */
    public static void holdToRecord(View button, long ms) {
        hold(button, ms, false);
    }

    /** Holds the record button for ms, slides onto the recording popup and lets go there: the recording is dropped. */
    public static void holdAndCancel(View button, long ms) {
        hold(button, ms, true);
    }

    /**
     * The recorder's start runs on this thread and its level ticks (every 200 ms on the computation scheduler) on
     * a clock moved here, so the time it shows is in. The host places the popup where its window lands without
     * the phone's offsets, so where the finger is let go is worked out from where the popup is.
     */
    private static void hold(View button, long ms, boolean onPopup) {
        TestScheduler levels = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> levels);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        AppHarness.idle(ms);
        levels.advanceTimeBy(ms, TimeUnit.MILLISECONDS);
        AppHarness.idle(100);
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        int[] p = new int[2];
        popup.getContentView().getLocationOnScreen(p);
        float popupX = p[0] + popup.getWidth() / 2f - at[0];
        float x = onPopup ? popupX : popupX < button.getWidth() / 2f ? button.getWidth() - 1 : 1;
        float y = onPopup ? p[1] + popup.getHeight() / 2f - at[1] : button.getHeight() - 1;
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Implementation
    @Override
    protected void start() {
        super.start();
        started = SystemClock.uptimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        int frames = (int) ((SystemClock.uptimeMillis() - started) / 20);
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write(AMR_HEADER);
            byte[] frame = new byte[FRAME_BYTES];
            frame[0] = 0x3C;
            for (int i = 0; i < frames; i++) out.write(frame);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
