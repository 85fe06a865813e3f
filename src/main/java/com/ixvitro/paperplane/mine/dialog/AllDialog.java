/*
 * Builds a bottom-anchored sheet with two red-envelope log entries and a close button. Each entry
 * cancels the sheet first and then opens RedEnvelopeLogsActivity with a code: 2 for the send-log
 * entry and 1 for the get-log entry. The close button only cancels the sheet.
 */
package com.ixvitro.paperplane.mine.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.activity.RedEnvelopeLogsActivity;
import com.ixvitro.paperplane.popular.dialog.CustomDialog;
import com.ixvitro.utils.ScreenUtil;

public class AllDialog {

    /**
     * 红包记录弹框
     *
     * @param mContext
     */
    public static void ShowMoreDialog(Context mContext) {
        //底部显示
        final CustomDialog dialog = new CustomDialog(mContext, R.style.custom_dialog, R.layout.dialog_red_envelope_log, ScreenUtil.getScreenWidth() - 15, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // These views come from the layout passed to the CustomDialog constructor. A missing id
        // returns null, and the setOnClickListener calls below would then throw.
        TextView tvSendRedEnvelopeLog = dialog.findViewById(R.id.tvSendRedEnvelopeLog);
        TextView tvGetRedEnvelopeLog = dialog.findViewById(R.id.tvGetRedEnvelopeLog);
        TextView tvClose = dialog.findViewById(R.id.tvClose);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tvSendRedEnvelopeLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling first closes the sheet before the logs screen opens. The get-log
                // entry below passes 1 instead of 2.
                dialog.cancel();
                RedEnvelopeLogsActivity.launch(mContext, 2);
            }
        });
        tvGetRedEnvelopeLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                RedEnvelopeLogsActivity.launch(mContext, 1);
            }
        });
        // Shown only after all three listeners are attached.
        dialog.show();
    }



    /**
     * 红包雨
     *
     * @param mContext
     */
    public static void redEnvelopeRainDialog(Context mContext) {
    }

}
