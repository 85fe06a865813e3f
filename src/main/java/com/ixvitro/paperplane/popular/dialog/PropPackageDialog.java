/*
 * show() pre-checks the radio button that matches the given position and sends clicks on the close
 * icon and all four buttons to onClick(), which maps each button back to a position. The two
 * mappings agree, so passing a posted position to show() again checks the same button.
 */
package com.ixvitro.paperplane.popular.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.utils.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom dialog with four category radio buttons. A choice posts EventbusEntity PROP_BACKAGE with the
 * chosen position and closes the dialog.
 */
public class PropPackageDialog implements View.OnClickListener {

    private static final int THUMB_SIZE = 150;

    private CustomDialog dialog;

    private String url = "";
    private String title = "";
    private String entity = "";

    private IWXAPI api;
    private Context context;
    private int position;
    /**
     * A new CustomDialog is built on every call and replaces the one onClick() cancels; it is the
     * screen width minus 10 pixels wide and sits at the bottom.
     */
    public void show(Activity activity, int position) {
        dialog = new CustomDialog(activity, R.style.custom_dialog, R.layout.dialog_prop_package,
                ScreenUtil.getScreenWidth() - 10, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

        this.context=activity;
        this.entity=entity;
        this.position=position;
        ImageView ivLose = (ImageView) dialog.findViewById(R.id.ivLose);
        RadioButton rlAll  = (RadioButton) dialog.findViewById(R.id.rlAll);
        RadioButton rlReward = (RadioButton) dialog.findViewById(R.id.rlReward);
        RadioButton rlCut = (RadioButton) dialog.findViewById(R.id.rlCut);
        RadioButton rlSocial = (RadioButton) dialog.findViewById(R.id.rlSocial);

        // The order is 0 All, 1 Cut, 2 Reward, 3 Social, not the order the buttons are looked up
        // in. Any other value leaves every button unchecked.
        switch (position){
            case 0:
                rlAll.setChecked(true);
                break;
            case 1:
                rlCut.setChecked(true);
                break;
            case 2:
                rlReward.setChecked(true);
                break;
            case 3:
                rlSocial.setChecked(true);
                break;
        }
        ivLose.setOnClickListener(this);
        rlAll.setOnClickListener(this);
        rlReward.setOnClickListener(this);
        rlCut.setOnClickListener(this);
        rlSocial.setOnClickListener(this);

        dialog.show();


    }

    @Override
    public void onClick(View view) {
        // The event is built before the switch, but only the four radio cases post it; the close
        // icon just cancels.
        EventbusEntity entity = new EventbusEntity(EventbusEntity.PROP_BACKAGE);
        switch (view.getId()) {
            case R.id.ivLose:
                dialog.cancel();
                break;
            case R.id.rlAll:
                entity.setPosition(0);
                EventBus.getDefault().post(entity);
                dialog.cancel();
                break;
            case R.id.rlReward:
                // Reward posts 2 and Cut posts 1, which matches the switch in show(). For example,
                // tapping Cut posts 1, and show(activity, 1) later checks Cut again.
                entity.setPosition(2);
                EventBus.getDefault().post(entity);
                dialog.cancel();
                break;
            case R.id.rlCut:
                entity.setPosition(1);
                EventBus.getDefault().post(entity);
                dialog.cancel();
                break;
            case R.id.rlSocial:
                entity.setPosition(3);
                EventBus.getDefault().post(entity);
                dialog.cancel();
                break;
        }
    }

}
