/*
 * Shows a centred dialog with two fields, link and title, filled from the previous values. OK
 * passes both trimmed texts to the listener and then closes the dialog itself; the cancel button
 * closes it without calling the listener.
 */
package com.ixvitro.paperplane.popular.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.ScreenUtil;

/**
 * 发布页的链接弹框：填写链接地址和链接标题，确定后交给调用方并关闭
 */
public class LinkDialog {

    /**
     * Only the latest dialog is kept; each show() replaces it.
     */
    private CustomDialog dialog;

    /**
     * link、title 为上次填写的内容，用于回显
     */
    public void show(Activity activity, final OnClickListeneOK onClickListeneOK, String link, String title) {
        dialog = new CustomDialog(activity, R.style.custom_dialog, R.layout.dialog_link,
                ScreenUtil.getScreenWidth() * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, true);
        final EditText etLink = dialog.findViewById(R.id.etLink);
        final EditText etTitle = dialog.findViewById(R.id.etTitle);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvOK = dialog.findViewById(R.id.tvOK);
        // A null previous value becomes empty text, so the field starts blank.
        etLink.setText(link == null ? "" : link);
        etTitle.setText(title == null ? "" : title);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListeneOK.onItemClick(etLink.getText().toString().trim(), etTitle.getText().toString().trim());
                // Closed right after the listener returns, so unlike the other input dialogs here
                // the caller does not need to call cancel().
                cancel();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        dialog.show();
    }

    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public interface OnClickListeneOK {
        /**
         * @param editContent  链接地址
         * @param checkContent 链接标题
         */
        void onItemClick(String editContent, String checkContent);
    }
}
