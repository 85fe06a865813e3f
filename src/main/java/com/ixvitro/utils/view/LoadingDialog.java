package com.ixvitro.utils.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The busy indicator shown while a request runs: a spinner, with a message when one is given. One
 * instance shows one dialog at a time; a new show replaces the previous one.
 */
public class LoadingDialog {

    private Dialog mDialog;

    /**
     * A spinner over a dimmed screen, without text.
     */
    public void show(Context context) {
        show(context, null, true);
    }

    /**
     * A spinner over a dimmed screen with message under it.
     */
    public void show(Context context, String message) {
        show(context, message, true);
    }

    /**
     * A spinner alone, leaving the screen behind it undimmed, for loads that run while the
     * page is already shown.
     */
    public void showNew(Context context) {
        show(context, null, false);
    }

    /**
     * Closes the dialog if one is showing; safe to call at any time.
     */
    public void cancel() {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.cancel();
            } catch (IllegalArgumentException e) {
                // The window was already gone with its activity.
            }
        }
        mDialog = null;
    }

    private void show(Context context, String message, boolean dim) {
        cancel();
        // A finishing activity has no window left to show the dialog in.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);
        content.addView(new ProgressBar(context));
        if (message != null && !message.isEmpty()) {
            TextView textView = new TextView(context);
            textView.setText(message);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(0, padding / 2, 0, 0);
            content.addView(textView);
        }

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!dim) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        mDialog.show();
    }
}
