/*
 * Shows a centred purchase result dialog: type 0 gives the success title, and every other value
 * gives the failure title, with msg as the body. OK closes the dialog itself, so the class has no
 * cancel() method.
 */
package com.ixvitro.paperplane.popular.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.ScreenUtil;

/**
 * 道具商城购买结果：type 0 购买成功，其它为失败，msg 为要显示的说明
 */
public class ShopPropDialog {

    private CustomDialog dialog;

    public void show(Activity activity, int type, String msg) {
        dialog = new CustomDialog(activity, R.style.custom_dialog, R.layout.dialog_shop_prop,
                ScreenUtil.getScreenWidth() * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, true);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvContent = dialog.findViewById(R.id.tvContent);
        TextView tvOK = dialog.findViewById(R.id.tvOK);
        tvTitle.setText(type == 0 ? "购买成功" : "购买失败");
        tvContent.setText(msg);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field when clicked, which holds the dialog from the latest show().
                dialog.cancel();
            }
        });
        dialog.show();
    }
}
