/*
 * Shows a full-width confirmation of a PP payment with a trade number. The number is generated
 * from the current time, the amount and the user id. Next step passes that number and the amount
 * to the caller's listener, then closes the dialog; the close icon only closes it. The dialog and
 * number are kept in fields so that cancel() can close the dialog from outside.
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
import com.ixvitro.paperplane.popular.util.TradePPBody;
import com.ixvitro.utils.DateUtil;
import com.ixvitro.utils.ScreenUtil;
import com.ixvitro.utils.walletutils.EncryptUtil;

public class ConfirmPaymentDialog {
    private CustomDialog dialog;
    private Context mContext;
    /**
     * Holds the trade number generated in show(). It is empty until show() runs.
     */
    private String order="";

    public void show(final Activity mContext, final int Amount, final OnClickListenerPay onClickListenerPay) {

        this.mContext = mContext;
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the layout content.
        dialog = new CustomDialog(mContext, R.style.custom_dialog, R.layout.dialog_confirm_payment, ScreenUtil.getScreenWidth(), -2, Gravity.CENTER);

        ImageView ivClose = dialog.findViewById(R.id.ivClose);
        TextView tvNextStep = dialog.findViewById(R.id.tvNextStep);
        TextView tvAmount = dialog.findViewById(R.id.tvAmount);
        TextView tvOrder = dialog.findViewById(R.id.tvOrder);
        tvAmount.setText(Amount+" PP");
        // The amount is stored as text and the uid is turned into a string, so the generated
        // number depends on the time, amount and user together.
        TradePPBody body = new TradePPBody();
        body.setTradeTime(DateUtil.getCurrentTime());
        body.setTradeAmount(""+Amount );
        body.setUid(UserData.getInstance().getUid() + "");
        order = EncryptUtil.genTradePPGameNo(body);
        tvOrder.setText(order);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dialog closes. It receives the order field as it
                // stands at tap time, the same value shown in tvOrder.
                onClickListenerPay.onItemClick(order, Amount);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    public void cancel() {
        // The null check makes cancel() harmless before show() has been called.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public interface OnClickListenerPay {
        void onItemClick(String order, int amount);
    }

}
