/*
 * Builds and shows a recharge or withdraw dialog with an amount field and a destination address,
 * then hands the entered values to the caller's OnClickListeneOK when OK is tapped. show() fills a
 * NiceSpinner from saved addresses through setNiceSpinner, which also seeds the shared address
 * field. Later spinner selections and the OK handler read and write that same field. showBinding()
 * is a withdraw-only variant: it takes the address from preferences stored under the user's uid
 * and sends the user to BindingWalletActivity when none is stored. Each call creates a new
 * CustomDialog held in dialog, which cancel() closes.
 */
package com.ixvitro.paperplane.mine.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvitro.base.data.UserData;
import com.ixvitro.db.entity.WalletEntity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.BindingWalletActivity;
import com.ixvitro.paperplane.mine.entity.TimeBankWallet;
import com.ixvitro.paperplane.popular.adapter.LoginAdapter;
import com.ixvitro.paperplane.popular.dialog.CustomDialog;
import com.ixvitro.utils.SPUtil;
import com.ixvitro.utils.ScreenUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.nicespinner.NiceSpinner;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

//充值提现大弹框
public class RechargeWithdrawDialog {
    private Context mContext;
    private NiceSpinner niceSpinner;
    private List<String> dataset; //下拉框数据集合
    private LoginAdapter adapter;
    private List<WalletEntity> list;
    private TextView tvCopy;
    private EditText etAmount;
    private EditText etAddress;
    private CustomDialog dialog;
    /**
     * Address passed to the listener. setNiceSpinner seeds it with the first saved address, each
     * spinner selection replaces it, and in withdraw mode it falls back to the typed text. An
     * empty string means nothing is chosen, and the OK action is then refused.
     */
    private String address = "";
    /**
     * 0 下拉选取地址，1 复制粘贴地址
     */
    private int inputType = 0;
   /**
    * type 0 means recharge and any other value means withdraw. spinnerMode 0 shows the spinner, 1
    * shows only the text field, and other values leave the layout's default visibility. The view
    * fields must be looked up before setNiceSpinner runs, because it writes into niceSpinner.
    */
   public void show(Activity mContext, OnClickListeneOK onClickListeneOK, int type,int spinnerMode){
       this.mContext = mContext;
       dialog = new CustomDialog(mContext, R.style.custom_dialog, R.layout.dialog_recharge_withdraw, ScreenUtil.getScreenWidth(),
               ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, true);
       // Back and outside taps do not close the dialog, so it closes only through ivClose or a
       // caller's cancel().
       dialog.setCancelable(false);
       ImageView closeView = dialog.findViewById(R.id.ivClose);
       TextView okView = dialog.findViewById(R.id.tvOK);

       final LinearLayout llDropDown = dialog.findViewById(R.id.llDropDown);
       tvCopy = dialog.findViewById(R.id.tvCopy);
       etAmount = dialog.findViewById(R.id.etAmount);
       etAddress = dialog.findViewById(R.id.etAddress);
       niceSpinner = dialog.findViewById(R.id.niceSpinner);

       // When saved addresses exist, this already sets address to the first one. A recharge can
       // therefore be confirmed without touching the spinner.
       setNiceSpinner();
       closeView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               cancel();
           }
       });
       okView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // In recharge mode, address comes only from the spinner. The text typed in
               // etAddress reaches the caller only as the last argument, together with inputType
               // (0 dropdown, 1 typed).
               if(type==0) {
                   if (!TextUtils.isEmpty(etAmount.getText().toString()) && !TextUtils.isEmpty(address)) {
                       onClickListeneOK.onItemClick(address, etAmount.getText().toString() + "",inputType,etAddress.getText().toString());
                   } else {
                       ToastUtil.showRaw("请输入您的充值金额和充值地址", TastyToast.CONFUSING);
                   }
               }else {
                   // In withdraw mode, an empty address falls back to the typed text. Once filled,
                   // address is kept on later clicks and is not re-read from the field.
                   if(TextUtils.isEmpty(address)){
                       address=etAddress.getText().toString();
                   }
                   if (!TextUtils.isEmpty(etAmount.getText().toString()) && !TextUtils.isEmpty(address)) {
                       onClickListeneOK.onItemClick(address, etAmount.getText().toString() + "",inputType,etAddress.getText().toString());
                   } else {
                       ToastUtil.showRaw("请输入您的提现金额和提现地址", TastyToast.CONFUSING);
                   }
               }
           }
       });
       // Sets the default hint. spinnerMode 1 below replaces it.
       if(type==0){
           etAmount.setHint(R.string.pp_enter_number);
       }else{
           etAmount.setHint(R.string.please_enter_the_withdrawal);
       }
       tvCopy.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
             // The toggle reads its state from the label text itself. The label must equal one of
             // these two literals for the mode to alternate. Switching modes leaves address
             // unchanged, so an earlier spinner choice stays in it.
             if(tvCopy.getText().toString().equals("使用复制粘贴地址")){
                 llDropDown.setVisibility(View.GONE);
                 tvCopy.setText("使用下拉选取地址");
                 etAddress.setVisibility(View.VISIBLE);
                 inputType=1;
             }else{
                 llDropDown.setVisibility(View.VISIBLE);
                 tvCopy.setText("使用复制粘贴地址");
                 etAddress.setVisibility(View.GONE);
                 inputType=0;
             }
           }
       });
        // Applied after the hint above, so case 1 overrides that hint with the typed-address
        // wording for each type.
        switch (spinnerMode){
            case 0: etAddress.setVisibility(View.GONE);
                niceSpinner.setVisibility(View.VISIBLE);
                etAddress.setVisibility(View.GONE);
                break;
            case 1:
                etAddress.setVisibility(View.GONE);
                niceSpinner.setVisibility(View.GONE);
                etAddress.setVisibility(View.VISIBLE);
                if(type==0){
                    etAmount.setHint(R.string.pp_please_enter);
                }else{
                    etAmount.setHint(R.string.pp_please_address);
                }
                break;
            default:
                break;
        }
       // Shown only after every view and listener is set up.
       dialog.show();
    }
    //提现弹出框，只用于提现
    public void showBinding(Activity mContext,OnClickListeneOK onClickListeneOK){
        this.mContext=mContext;
        dialog = new CustomDialog(mContext, R.style.custom_dialog, R.layout.dialog_recharge_withdraw, ScreenUtil.getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, true);
        dialog.setCancelable(false);
        ImageView closeView = dialog.findViewById(R.id.ivClose);
        TextView okView = dialog.findViewById(R.id.tvOK);

        LinearLayout layout = dialog.findViewById(R.id.llDropDown);
        tvCopy = dialog.findViewById(R.id.tvCopy);
        etAmount = dialog.findViewById(R.id.etAmount);
        etAddress = dialog.findViewById(R.id.etAddress);
        layout.setVisibility(View.GONE);
        tvCopy.setVisibility(View.INVISIBLE);
        etAddress.setVisibility(View.VISIBLE);
        // The preference key is the uid as text, so uid 42 reads key "42".
        String wallet = UserData.getInstance().getUid() + "";
        String str = SPUtils.getInstance().getString(wallet);
        etAddress.setText(str);
        // Without focus the keyboard does not open, so a tap only reaches the click listener
        // below.
        etAddress.setFocusable(false);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        // Captured once, right after the field is filled. A wallet bound later needs a new
        // showBinding call, because this dialog has already been cancelled by then.
        address = etAddress.getText().toString();
       etAddress.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if(TextUtils.isEmpty(address)){
                   ToastUtil.showRaw("还未绑定钱包，请先绑定钱包~");
                   mContext.startActivity(new Intent(mContext, BindingWalletActivity.class));
                   cancel();
               }
           }
       });
        // Amount is checked first, then address. With both present, inputType still holds its
        // current value (0 unless show() toggled it).
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //当提现金额是空的时候提示输入提现金额
                if (TextUtils.isEmpty(etAmount.getText().toString())){
                    ToastUtil.showRaw("请输入您的充值金额和充值地址",TastyToast.CONFUSING);
                //当提现地址为空的时候提示要绑定钱包
                }else if (TextUtils.isEmpty(address)) {
                    ToastUtil.showRaw("还未绑定钱包，请先绑定钱包~");
                    mContext.startActivity(new Intent(mContext, BindingWalletActivity.class));
                    cancel();
                }else {
                    onClickListeneOK.onItemClick(address, etAmount.getText().toString() + "",inputType,etAddress.getText().toString());
                }
            }
        });

            etAmount.setHint(R.string.please_enter_the_withdrawal);
        dialog.show();

    }
    //下拉列表中数据的加载
    private void setNiceSpinner() {
        dataset = new LinkedList<>();
        String json = SPUtil.get("Extract_address", "");
        String json1=SPUtil.get(""+UserData.getInstance().getUid(),"");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            List<TimeBankWallet> lists = gson.fromJson(json, new TypeToken<List<TimeBankWallet>>() {}.getType());
            for (int i=0;i<lists.size();i++){
                dataset.add(i,lists.get(i).getAddress());
            }
            // The uid entry is added only inside this block, so it never appears unless the
            // address list is also stored.
            if(!TextUtils.isEmpty(json1)){dataset.add(json1);}
            if (!lists.isEmpty()) {address = lists.get(0).getAddress();}
            niceSpinner.attachDataSource(dataset);
            niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the chosen address from dataset by the reported position.
                    address=dataset.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }
    }

    /**
     * Closes the dialog one second later on the main thread. dialog is read when the timer fires,
     * so whichever dialog is current at that moment is cancelled.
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
    /**
     * registerId receives the address, time receives the amount text, type receives inputType, and
     * address receives the raw text of etAddress.
     */
    public interface OnClickListeneOK {
        public void onItemClick(String registerId, String time,int type,String address);
    }
   /**
    * The null check covers calls made before any show method has created the dialog.
    */
   public void cancel(){
       if (dialog != null) {
           dialog.cancel();
       }
    }
}
