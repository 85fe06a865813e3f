/*
 * Shows a bottom-anchored sheet, as wide as the screen, that offers two lottery setting types and
 * a close button. Each call to show records the activity and builds a new CustomDialog, so the
 * dialog field always holds the latest one. Choosing a type posts one EventBus event and dismisses
 * the sheet. Close cancels the sheet without posting anything.
 */
package com.ixvitro.paperplane.release.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.dialog.CustomDialog;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.utils.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class LotteryTypeDialog {
    private Activity mActivity;
    private CustomDialog dialog;

    public void show(Activity activity) {
        this.mActivity = activity;
        doShow(activity);

    }

    private void doShow(Activity activity) {

        dialog = new CustomDialog(mActivity, R.style.custom_dialog, R.layout.dialog_lottery_type, ScreenUtil.getScreenWidth(), WRAP_CONTENT, Gravity.BOTTOM);
        TextView tvClose = (TextView) dialog.findViewById(R.id.tvClose);
        TextView tvOneType = (TextView) dialog.findViewById(R.id.tvOneType);
        TextView tvTwoType = (TextView) dialog.findViewById(R.id.tvTwoType);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dialog.cancel runs any cancel listener before it dismisses. The type buttons
                // call dismiss and skip that listener.
                dialog.cancel();
            }
        });

        tvOneType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons post event code LOTTERY_SETTING_TYPE, so subscribers tell them
                // apart only by the lottery value, 0 or 1.
                EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.LOTTERY_SETTING_TYPE);
                eventbusEntity.setLottery(0);
                EventBus.getDefault().post(eventbusEntity);

                dialog.dismiss();
            }
        });

        tvTwoType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.LOTTERY_SETTING_TYPE);
                eventbusEntity.setLottery(1);
                EventBus.getDefault().post(eventbusEntity);

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Does nothing before the first show. After that it cancels the most recently built dialog.
     */
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
