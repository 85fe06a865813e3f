/*
 * Launches the app the way the launcher would, under Robolectric with native graphics, and reports
 * what it draws. AppHarness starts the server first. The package manager's launch intent then
 * names the activity class, which Robolectric builds through its full setup. After the looper has
 * run, the decor view's tree is printed depth-first and drawn into a bitmap, which is saved as a
 * PNG.
 */
package com.ixvitro.paperplane;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric: starts the server stand-in, points the app's host setting at it, launches the
 * manifest's launcher activity, lets the main looper run and prints what the screen shows (and target/screen.png).
 * Not matched by Surefire's default includes; run with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Prints and saves rather than asserts, so it fails only when a step throws, for example when
     * there is no launch intent or the output file cannot be opened.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        AppHarness.startServer();
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // The cast is unchecked because the class comes from a name string in the manifest; a
        // class that is not an Activity would fail only when it is built.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Gives queued main-looper work time to finish, so that replies and fragment transactions
        // have landed before the tree is read.
        AppHarness.idle(2000);
        System.out.println("Started " + cls.getName() + " (app " + ctx.getClass().getName() + ")");
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        // Math.max(1, …) keeps the bitmap at least 1x1, because createBitmap rejects a zero width
        // or height, which is what an unlaid-out decor view reports.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Prints one line per view, indented two spaces per level; a GONE view is skipped together
     * with its whole subtree.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() == View.GONE) return;
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // Only ids whose top byte is 0x7f, the app's own resource package, are named; framework
        // ids and generated ids are left unnamed.
        String id = v.getId() != View.NO_ID && (v.getId() >>> 24) == 0x7f
                ? " @" + v.getResources().getResourceEntryName(v.getId()) : "";
        // INVISIBLE views are still listed, marked as hidden.
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
