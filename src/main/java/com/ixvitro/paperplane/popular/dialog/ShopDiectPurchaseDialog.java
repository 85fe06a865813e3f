/*
 * Shows a centred dialog offering to buy one prop, with its image, name and a prompt built from
 * the price string. OK only calls the listener, and the dialog stays open until the caller cancels
 * it. The close icon, back and outside taps all close it.
 */
package com.ixvitro.paperplane.popular.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.ScreenUtil;
import com.ixvitro.utils.ToolImage;

/**
 * 道具不足时直接从商店购买一个：显示道具图片、名称和单价，确定后由调用方购买，
 * 购买并使用成功后调用方 cancel()
 */
public class ShopDiectPurchaseDialog {

    /**
     * Latest dialog only; cancel() acts on this one.
     */
    private CustomDialog dialog;

    public void show(Activity activity, final OnClickListeneOK onClickListeneOK, String image, String name, String price) {
        dialog = new CustomDialog(activity, R.style.custom_dialog, R.layout.dialog_shop_direct_purchase,
                ScreenUtil.getScreenWidth() * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, true);
        ImageView ivClose = dialog.findViewById(R.id.ivClose);
        ImageView ivPropImage = dialog.findViewById(R.id.ivPropImage);
        TextView tvPropName = dialog.findViewById(R.id.tvPropName);
        TextView tvPrice = dialog.findViewById(R.id.tvPrice);
        TextView tvOK = dialog.findViewById(R.id.tvOK);

        ToolImage.bigDisplayImage(image, ivPropImage);
        tvPropName.setText(name);
        // Name and price are inserted as given strings, so a null one appears in the text as null.
        tvPrice.setText("道具不足，是否花费" + price + "PP购买一个" + name + "？");
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No argument is sent: the caller already knows which prop and price it showed.
                onClickListeneOK.onItemClick();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Called for the OK button only, never on close.
     */
    public interface OnClickListeneOK {
        void onItemClick();
    }
}
