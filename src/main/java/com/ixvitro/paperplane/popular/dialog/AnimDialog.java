/*
 * Shows a short text pop-up for a like, cut or reward: the text grows from half size to one and a
 * half times size, then fades, and the dialog closes itself after SHOW_TIME. A new show()
 * dismisses the previous pop-up first, so only the latest one stays open.
 */
package com.ixvitro.paperplane.popular.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvitro.paperplane.R;

/**
 * 赞、斩、赏成功后的动画提示：文字放大后淡出，约一秒后自动关闭
 */
public class AnimDialog {

    /**
     * Total display time in milliseconds, split evenly: 600 ms to grow, 600 ms to fade, and
     * dismissal at 1200 ms.
     */
    private static final long SHOW_TIME = 1200;

    private CustomDialog dialog;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * @param type 0 赞，1 斩，2 赏；其它值不显示
     */
    public void show(Activity activity, int type) {
        String text;
        switch (type) {
            case 0:
                text = "赞 +1";
                break;
            case 1:
                text = "斩！";
                break;
            case 2:
                text = "赏！";
                break;
            default:
                return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        cancel();
        dialog = new CustomDialog(activity, R.style.custom_dialog, R.layout.dialog_anim,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, true);
        TextView tvAnim = dialog.findViewById(R.id.tvAnim);
        tvAnim.setText(text);
        tvAnim.setScaleX(0.5f);
        tvAnim.setScaleY(0.5f);
        tvAnim.animate().scaleX(1.5f).scaleY(1.5f).setDuration(SHOW_TIME / 2)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        tvAnim.animate().alpha(0f).setDuration(SHOW_TIME / 2).start();
                    }
                }).start();
        dialog.show();
        // Captures this dialog so the delayed dismiss closes it and not a newer one that a later
        // show() stored in dialog.
        final CustomDialog shown = dialog;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dialog may already be gone through cancel() or the user.
                if (shown.isShowing()) {
                    shown.dismiss();
                }
            }
        }, SHOW_TIME);
    }

    private void cancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
