/*
 * Shows a full-width text box with a send button at the bottom of the screen, built on
 * CustomDialog, and opens the soft keyboard as it appears. Send passes the trimmed text to the
 * caller's listener and leaves the box open. The caller closes it later through cancel(), which
 * reaches the dialog kept in the field.
 */
package com.ixvitro.paperplane.popular.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.ScreenUtil;

/**
 * 底部评论输入框：发送时把输入内容交给调用方，弹框由调用方在请求结束后 cancel()
 */
public class CommentDialog {

    /**
     * Replaced on every show(), so cancel() only closes the most recently shown box.
     */
    private CustomDialog dialog;

    public void show(Activity activity, final OnClickListenerSend onClickListenerSend) {
        dialog = new CustomDialog(activity, R.style.custom_dialog, R.layout.dialog_comment,
                ScreenUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, true);
        // 弹出时直接打开软键盘
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final EditText etComment = dialog.findViewById(R.id.etComment);
        TextView tvSend = dialog.findViewById(R.id.tvSend);
        etComment.requestFocus();
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the field holds only spaces, the listener receives an empty string.
                onClickListenerSend.onItemClick(etComment.getText().toString().trim());
            }
        });
        dialog.show();
    }

    /**
     * show() 之前调用不做任何事
     */
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public interface OnClickListenerSend {
        void onItemClick(String content);
    }
}
