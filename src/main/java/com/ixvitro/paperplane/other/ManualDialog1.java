/*
 * Shows the same agreement page and layout as ManualDialog, but hides the checkbox and posts no
 * event; OK and the close icon both just dismiss the dialog.
 */
package com.ixvitro.paperplane.other;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.dialog.CustomDialog;
import com.ixvitro.utils.ScreenUtil;

/**
 * 只读的用户协议说明（"我的"页打开），不带勾选框，看完关闭即可
 */
public class ManualDialog1 {

    private CustomDialog dialog;

    /**
     * @param cancelable 返回键和点击外部能否关闭
     */
    public void show(Activity activity, boolean cancelable) {
        // Same size as ManualDialog: nine tenths of the screen width wide and one screen width
        // tall. Only the cancelable flag comes from the caller.
        dialog = new CustomDialog(activity, R.style.custom_dialog, R.layout.dialog_manual,
                ScreenUtil.getScreenWidth() * 9 / 10, ScreenUtil.getScreenWidth(), Gravity.CENTER, cancelable);
        WebView wvManual = dialog.findViewById(R.id.wvManual);
        ImageView ivClose = dialog.findViewById(R.id.ivClose);
        TextView tvOK = dialog.findViewById(R.id.tvOK);
        // The shared layout includes the checkbox, so it is hidden here rather than left out of
        // the layout.
        dialog.findViewById(R.id.cbManual).setVisibility(View.GONE);
        wvManual.loadUrl(ManualDialog.MANUAL_URL);
        // One listener serves both buttons, since both only close the dialog.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        };
        tvOK.setOnClickListener(close);
        ivClose.setOnClickListener(close);
        dialog.show();
    }
}
