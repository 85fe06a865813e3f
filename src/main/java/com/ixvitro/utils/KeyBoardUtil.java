/*
 * Hides the soft keyboard for an activity window or one EditText, and filters repeated clicks on
 * the same view id through static state shared by every caller.
 */
package com.ixvitro.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtil {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;
    private static int lastClickId;

    /**
     * 关闭软键盘
     */
    public static void closeKeyboard(Activity activity) {
        // peekDecorView returns null before the window has a decor view, and in that case nothing
        // is hidden.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        closeKeyboard(activity);
    }

    /**
     * 关闭 editText 的软键盘
     */
    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * True when the same view (by id) was clicked less than 500 ms ago.
     */
    public static boolean isFastDoubleClick(int id) {
        long now = System.currentTimeMillis();
        // Only a repeat on the same id counts as fast; a click on another id always passes and
        // becomes the new reference.
        if (id == lastClickId && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        // Rejected clicks do not move lastClickTime, so the 500 ms is measured from the last
        // accepted click: clicks on one id at 0, 400 and 800 ms give false, true, false.
        lastClickId = id;
        lastClickTime = now;
        return false;
    }
}
