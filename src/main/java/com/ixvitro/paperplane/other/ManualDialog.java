/*
 * Shows the service agreement page from the app's assets in a dialog, with a checkbox preset from
 * the caller's value. Pressing OK posts an EventbusEntity of type MANUAL on the default EventBus,
 * carrying the checkbox's current state, and then closes the dialog. The close icon dismisses
 * without posting, so subscribers get no event in that case.
 */
package com.ixvitro.paperplane.other;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.dialog.CustomDialog;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.utils.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册页的用户协议：显示协议内容和"已阅读并同意"勾选框，确定时以 EventbusEntity.MANUAL 告知勾选结果
 */
public class ManualDialog {

    /**
     * Package-visible so ManualDialog1 loads the same asset page.
     */
    static final String MANUAL_URL = "file:///android_asset/service_news.html";

    /**
     * Held in a field so the click listeners can cancel the dialog; each show() replaces it.
     */
    private CustomDialog dialog;

    /**
     * @param checkManual 勾选框的初始状态
     */
    public void show(Activity activity, boolean checkManual) {
        // Width is nine tenths of the screen width and height equals the full screen width, for
        // example 972 by 1080 on a 1080 px wide screen.
        dialog = new CustomDialog(activity, R.style.custom_dialog, R.layout.dialog_manual,
                ScreenUtil.getScreenWidth() * 9 / 10, ScreenUtil.getScreenWidth(), Gravity.CENTER, true);
        WebView wvManual = dialog.findViewById(R.id.wvManual);
        final CheckBox cbManual = dialog.findViewById(R.id.cbManual);
        ImageView ivClose = dialog.findViewById(R.id.ivClose);
        TextView tvOK = dialog.findViewById(R.id.tvOK);
        wvManual.loadUrl(MANUAL_URL);
        cbManual.setChecked(checkManual);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventbusEntity entity = new EventbusEntity(EventbusEntity.MANUAL);
                // The box is read at click time, so any toggling done inside the dialog is what
                // gets reported.
                entity.setCheckManual(cbManual.isChecked());
                EventBus.getDefault().post(entity);
                dialog.cancel();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }
}
