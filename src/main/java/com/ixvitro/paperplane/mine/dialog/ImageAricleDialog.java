/*
 * Centered chooser for an article with two actions. Each action opens a new UsePropsDialog for the
 * same article id and then cancels this chooser. The reward view passes prop type "2" and the cut
 * view passes "1". The activity is stored so the follow-up dialog can open on it.
 */
package com.ixvitro.paperplane.mine.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.dialog.CustomDialog;
import com.ixvitro.paperplane.popular.dialog.UsePropsDialog;
import com.ixvitro.utils.ScreenUtil;

public class ImageAricleDialog {
    private CustomDialog dialog;
    private TextView tvReward,tvCut;
    private  Activity mActivity;
    public void show(Activity mActivity,int ariticleID) {
        this.mActivity=mActivity;
        dialog = new CustomDialog(mActivity, R.style.custom_dialog, R.layout.dialog_image_article, ScreenUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER,true);
        dialog.setCancelable(true);
        tvReward=dialog.findViewById(R.id.tvReward);
        tvCut=dialog.findViewById(R.id.tvCut);
        tvReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The prop dialog is opened before this one is cancelled, so the activity always
                // has one of the two on screen.
                GeneralDialog("2",ariticleID);
                dialog.cancel();
            }
        });
        tvCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GeneralDialog("1",ariticleID);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Relies on mActivity stored by show(), so it only works after show() has run. Each call
     * creates a fresh UsePropsDialog and always passes 0 as the last argument.
     */
    private void GeneralDialog(String propType,int ariticleID) {
       new UsePropsDialog().show(mActivity,propType,ariticleID,0);
    }

    public void cancel(){
        // Null check makes this safe to call before show().
        if (dialog!=null){
            dialog.cancel();
        }
    }

}
