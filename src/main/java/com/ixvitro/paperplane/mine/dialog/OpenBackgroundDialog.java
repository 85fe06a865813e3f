/*
 * Bottom sheet that shows the signed-in user's avatar and nickname with one action button. Its
 * label depends on type: 1 shows the renew text, and any other value shows the open-now text.
 * Tapping the button calls the caller's listener with an empty string and leaves the sheet open.
 * cancel() closes it from outside.
 */
package com.ixvitro.paperplane.mine.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvitro.base.data.UserData;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.dialog.CustomDialog;
import com.ixvitro.utils.ScreenUtil;
import com.ixvitro.utils.ToolImage;

public class OpenBackgroundDialog {
    private CustomDialog dialog;
    private Context mContext;

    public void show(Activity mContext, final OnClickListeneOK onClickListeneOK, int type) {
        this.mContext = mContext;
        dialog = new CustomDialog(mContext, R.style.custom_dialog, R.layout.dialog_open_background, ScreenUtil.getScreenWidth(), -2, Gravity.BOTTOM,true);
        ImageView ivHead = dialog.findViewById(R.id.ivHead);
        TextView tvName = dialog.findViewById(R.id.tvName);
        TextView tvOpen = dialog.findViewById(R.id.tvOpen);
        // Only 1 selects the renew label. Every other value, including 0, falls to the open-now
        // label.
        if (type==1){
            tvOpen.setText("续费");
        }else {
            tvOpen.setText("立即开通");
        }



        // Avatar and name come from UserData at show time, not from the arguments.
        ToolImage.userAvatar(UserData.getInstance().getUser().getHeadImg(), ivHead);
        tvName.setText(UserData.getInstance().getUser().getNickName());
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener always receives "". The sheet is not closed here, so the caller
                // must call cancel().
                onClickListeneOK.onItemClick("");
            }
        });
        dialog.show();
    }


    public void cancel() {
        // The null check makes this safe to call before show().
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public interface OnClickListeneOK {
        public void onItemClick(String string);
    }
}
