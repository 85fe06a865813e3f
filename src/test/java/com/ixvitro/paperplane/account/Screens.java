package com.ixvitro.paperplane.account;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;

import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What the account tests share: following started screens and solving the slider puzzle as a user drags it. */
final class Screens {
    private Screens() {
    }

    /** A new app process, and the server stand-in back at its seed state (AppHarness.startServer does both once per test). */
    static void newProcess() throws Exception {
        AppHarness.startServer();
    }

    /**
     * Clicks v as a user's tap does, then lets the main looper run past ButterKnife's click debounce and the app's
     * 500 ms fast-click guard (AppUtil.isFastClick), as a user's next tap would come later.
     */
    static void click(android.view.View v) {
        if (!v.performClick()) throw new AssertionError("nothing handles a click on " + v);
        AppHarness.idle(550);
    }

    /** Drags the slider of the shown VerifyImageDialog to the hole the server stored for the captcha's k. */
    static void solvePuzzle(int holeX) {
        AppHarness.idle(200);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no puzzle dialog; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " dialogs " + ShadowDialog.getShownDialogs() + " " + d);
        FrameLayout image = d.findViewById(R.id.flImage);
        SeekBar bar = d.findViewById(R.id.sbSlider);
        float scale = image.getWidth() / (float) stubserver.Captcha.WIDTH;
        if (image.getWidth() <= 0) scale = 1f;
        bar.setProgress(Math.round(holeX * scale));
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        l.onStopTrackingTouch(bar);
    }

    /** The dialog shown last (a CustomDialog of the app), checked to be showing. */
    static Dialog shownDialog() {
        AppHarness.idle(200);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog shown; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        return d;
    }

    static void type(Activity a, int id, String text) {
        ((android.widget.EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /** Forgets the captchas out, so that the next screen's is the only one. */
    static void clearPuzzles() {
        StubServer s = StubServer.get();
        synchronized (s.state) {
            s.state.puzzles.clear();
        }
    }

    /** Waits until the screen's captcha is out and has reached it. */
    static void awaitPuzzle() {
        AppHarness.waitFor(() -> StubServer.get().state.puzzles.size() == 1, 3000);
        AppHarness.idle(300);
    }

    /** The hole of the only captcha the server has out now. */
    static int onlyPuzzle() {
        StubServer s = StubServer.get();
        synchronized (s.state) {
            if (s.state.puzzles.size() != 1) throw new AssertionError("puzzles out: " + s.state.puzzles.keySet());
            return s.state.puzzles.values().iterator().next();
        }
    }
}
