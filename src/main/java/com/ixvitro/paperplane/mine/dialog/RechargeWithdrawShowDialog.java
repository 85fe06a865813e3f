/*
 * Shows a result or prompt dialog whose message, amount line, button label and cancelability
 * depend on an integer type, and reports an OK tap through a no-argument listener. Type 3 shows
 * amount as given, for example a PP number after registration. Type 4 hides the amount and
 * relabels the button. Every other type parses amount with BigDecimal, so there it must be a
 * numeric string.
 */
package com.ixvitro.paperplane.mine.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvitro.db.entity.WalletEntity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.adapter.LoginAdapter;
import com.ixvitro.paperplane.popular.dialog.CustomDialog;
import com.ixvitro.utils.ScreenUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RechargeWithdrawShowDialog {
    private Context mContext;
    private List<String> dataset;
    private LoginAdapter adapter;
    private List<WalletEntity> list;
    private CustomDialog dialog;
    private String address = "";
    public void show(Activity mContext, final int type, String amount, final OnClickListeneOK onClickListeneOK){
        this.mContext=mContext;
        dialog = new CustomDialog(mContext, R.style.custom_dialog, R.layout.dialog_recharge_withdraw_show, ScreenUtil.getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, true);
        // Only type 4 can be dismissed with back or an outside tap.
        if(type==4){
            dialog.setCancelable(true);
        }else{
            dialog.setCancelable(false);
        }

        TextView okView = dialog.findViewById(R.id.tvOK);
        TextView toastView = dialog.findViewById(R.id.tvToast);
        TextView amountView = dialog.findViewById(R.id.tvAmount);
        TextView ppView = dialog.findViewById(R.id.tvPP);
        if(type==3) {
            amountView.setText(amount);
            ppView.setVisibility(View.GONE);
        }else if(type==4){
            amountView.setVisibility(View.GONE);
            ppView.setVisibility(View.GONE);
        }else{
            // The sign is tested after rounding to two places half-up. The value shown is the
            // absolute amount truncated to an integer, as a double. For example, "-12.7" becomes
            // 12 and shows "12.0". "-0.004" rounds to 0.00, so it takes the non-negative branch
            // and shows "0.0". Non-numeric text throws NumberFormatException.
            if(new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).signum()==-1){
                amountView.setText(""+new BigDecimal(amount).abs().setScale(0, BigDecimal.ROUND_DOWN).doubleValue());
            }else{
                amountView.setText(""+new BigDecimal(amount).setScale(0, BigDecimal.ROUND_DOWN).doubleValue());
            }

        }
        // Every type reaches the same callback. The dialog stays open, so the caller decides when
        // to call cancel().
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type != 2 && type!=3&&type!=4) {
                    onClickListeneOK.onItemClick();
                } else {
                    onClickListeneOK.onItemClick();
                }
            }
        });
        // Type 2 and unlisted types pick their message by sign, with the reward wording for
        // negative amounts and the requirement wording otherwise. The same rounding rule as the
        // amount line applies.
        if(type==0){
            toastView.setText(R.string.pp_congratulations);
        }else if(type==1){
            toastView.setText(R.string.pp_your_success);
        }else if(type==3){
            toastView.setText("注册成功，请牢记下列PP号，它将是您的登录账号");
        }else if(type==4){
            toastView.setText("您今天暂未签到");
            okView.setText("去签到");
        }else{
            if(new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).signum()==-1){
                toastView.setText("申请加入该圈圈奖赏");

            }else{
                toastView.setText("申请加入该圈圈需要提供");
            }

        }
        dialog.show();
    }

    /**
     * Cancels the current dialog one second later on the main thread.
     */
    private void miss() {
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        dialog.cancel();
                    }
                });
    }
    public interface OnClickListeneOK {
        public void onItemClick();
    }
    /**
     * Safe to call before show(), since nothing happens while dialog is null.
     */
    public void cancel(){
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
