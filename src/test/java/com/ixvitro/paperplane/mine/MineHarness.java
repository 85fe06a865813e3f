package com.ixvitro.paperplane.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** What the profile tests share: the app started signed in, on the 我的 tab. */
final class MineHarness {
    private MineHarness() {
    }

    /** Signs in as ppNo/password, starts the app and opens the 我的 tab; returns the main activity. */
    static FragmentActivity openMine(String ppNo, String password) throws Exception {
        AppHarness.signIn(ppNo, password);
        FragmentActivity main = AppHarness.startApp();
        main.findViewById(R.id.rbMine).performClick();
        AppHarness.idle(500);
        return main;
    }

    /** Clicks view id of root after the click guards (ButterKnife's debounce, the screens' half-second one) pass. */
    static void click(View root, int id) {
        AppHarness.idle(550);
        root.findViewById(id).performClick();
        AppHarness.idle(50);
    }

    /** Waits for the list to show a row and clicks row i. */
    static void clickRow(RecyclerView list, int i) {
        if (!AppHarness.waitFor(() -> list.getChildCount() > i, 3000)) throw new AssertionError("no row " + i);
        list.getChildAt(i).performClick();
    }

    /** The first RecyclerView under v. */
    static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The activity the given one started last, built and resumed as the app would. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        if (!cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName() + ", not " + cls.getName());
        }
        T a = Robolectric.buildActivity(cls, next).setup().get();
        AppHarness.idle(300);
        return a;
    }

    /** The text of a screen's bound TextView field (for ids that its list rows use too). */
    static String fieldText(Object screen, String field) throws Exception {
        java.lang.reflect.Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return ((TextView) f.get(screen)).getText().toString();
    }

    static MineFragment mine(FragmentActivity main) {
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag("我的");
    }

    /** The text view id shows (a TextView, or the first TextView inside it, as in a FancyButton). */
    static String text(View root, int id) {
        View v = root.findViewById(id);
        while (!(v instanceof TextView)) v = ((ViewGroup) v).getChildAt(0);
        return ((TextView) v).getText().toString();
    }

    /** The colour at the middle of what the view draws. */
    static int middle(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    /** The colour at the middle of a stored picture. */
    static int middle(byte[] picture) {
        Bitmap b = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Whether two colours differ in no channel (alpha too) by more than a 16-bit (RGB 565) decode changes one. */
    static boolean alike(int a, int b) {
        for (int shift = 0; shift <= 24; shift += 8) {
            if (Math.abs(((a >> shift) & 0xFF) - ((b >> shift) & 0xFF)) > 8) return false;
        }
        return true;
    }

    /** Leaves screen, started by 我的 for a result, with the back key; 我的 gets its result as the system hands it on. */
    static void back(FragmentActivity main, Activity screen) {
        screen.onBackPressed();
        Shadows.shadowOf(main).receiveResult(screen.getIntent(), Shadows.shadowOf(screen).getResultCode(), null);
        AppHarness.idle(100);
    }
}
