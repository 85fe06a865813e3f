/*
 * Bottom dialog for the entry settings of the id passed to show(): whether applications are
 * approved automatically, an entry fee or an entry reward, and a publish flag. show() fills the
 * controls from the current values, and the radio listeners keep autoApply, typeMart and
 * PublishType in step with the user's taps. Confirming runs two requests in order. setPublish()
 * sends the publish flag, and only when it returns code "0" does commitQqSet() send the fee
 * settings. After that request completes, miss() waits one second, posts the submitted values on
 * the EventBus and closes the dialog.
 */
package com.ixvitro.paperplane.popular.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.entity.SetbaseRoleEntity;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.QqSetEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.utils.ScreenUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.view.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class QqSetDialog {
    private CustomDialog dialog;
    private Context mContext;
    private int qqid;
    /**
     * 1 means the amount is a reward and 0 means it is a fee; commitQqSet() negates the amount
     * when this is 1.
     */
    private int typeMart;
    private String address="";
    /**
     * Either "0" or "1"; it is sent to the server and posted in the refresh event.
     */
    private String autoApply="0";
    /**
     * Raw text of the amount field, read when commitQqSet() runs.
     */
    private String applyCost="0";
    /**
     * Signed amount from the last submit, positive for a fee and negative for a reward; miss()
     * posts this value.
     */
    private BigDecimal applyCostBigDecimal=BigDecimal.ZERO;
    private String type="0";

    private EditText etAmount;
    private TextView tvAmount;
    private RadioButton rbQQ;
    private RadioButton rbFQQ;
    private RadioButton rbReceive;
    private RadioButton rbReward;

    private RadioButton rbPublishYes;
    private RadioButton rbPublishNo;

    /**
     * Publish flag sent by setPublish(). It starts at 1 and changes only when one of the two
     * publish buttons is tapped.
     */
    private int PublishType=1;

    public void show(Activity activity,int id, final String type,String autoApply,BigDecimal applyCost,String baseRole) {
        mContext = activity;
         this.qqid=id;
         this.type=type;

        dialog = new CustomDialog(activity, R.style.custom_dialog, R.layout.dialog_qq_set,
                ScreenUtil.getScreenWidth()-10, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM,true);
        // Not cancelable, so the back key does not close it; only the close icon or a completed
        // save does.
        dialog.setCancelable(false);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);
        TextView tvOK = (TextView) dialog.findViewById(R.id.tvOK);
        etAmount = (EditText) dialog.findViewById(R.id.etAmount);

        tvAmount = (TextView) dialog.findViewById(R.id.tvAmount);
        rbQQ = (RadioButton) dialog.findViewById(R.id.rbQQ);
        rbFQQ = (RadioButton) dialog.findViewById(R.id.rbFQQ);
        rbReceive = (RadioButton) dialog.findViewById(R.id.rbReceive);
        rbReward = (RadioButton) dialog.findViewById(R.id.rbReward);

        rbPublishYes = (RadioButton) dialog.findViewById(R.id.rbPublishYes);
        rbPublishNo = (RadioButton) dialog.findViewById(R.id.rbPublishNo);

        // A null or empty autoApply counts as "0".
        autoApply=(autoApply==null || TextUtils.isEmpty(autoApply))?"0":autoApply;
        if (autoApply.equals("0")){
            // The click listeners are attached further down, so this performClick() runs none of
            // them, and the field is set directly two lines later.
            rbQQ.performClick();
            rbQQ.setChecked(true);
            this.autoApply="0";
        }else{
            rbFQQ.performClick();
            rbFQQ.setChecked(true);
            this.autoApply="1";
        }


        // Type "1" only relabels the confirm button; the same requests are sent for every type.
        if (type.equals("1")){
            //是否发布
            tvOK.setText("保存");
        }

        // A zero amount leaves both fee buttons unchecked and typeMart at 0, so a later submit
        // counts as a fee unless the reward button is tapped.
        if (applyCost.compareTo(BigDecimal.ZERO)!=0){
            //小于0说明是奖励
            if (applyCost.setScale(2,BigDecimal.ROUND_HALF_UP).signum()==-1){
                rbReward.performClick();
                rbReward.setChecked(true);
                etAmount.setText(""+applyCost.abs().setScale(0,RoundingMode.DOWN).doubleValue());
                LogUtils.d("AutoApply "+"入圈奖赏"+applyCost.abs().setScale(0,RoundingMode.DOWN).doubleValue());
                typeMart=1;
            }else {
                //收取
                rbReceive.performClick();
                rbReceive.setChecked(true);
                etAmount.setText(""+applyCost.setScale(0,RoundingMode.DOWN).doubleValue());
                LogUtils.d("AutoApply "+"入圈收取"+applyCost.setScale(0,RoundingMode.DOWN).doubleValue());
                typeMart=0;
            }
        }
        // These listeners only record the choice in fields; nothing is sent until confirm is
        // tapped.
        rbQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    QqSetDialog.this.autoApply="0";
            }
        });

        rbFQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QqSetDialog.this.autoApply="1";
            }
        });

        rbReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAmount.setText("输入收取PP数量:");
                etAmount.setHint("设置进圈费用(不设置值默认不收取)");
                typeMart=0;
//                typeMart=1 是奖赏    typeMart=0  收取
            }
        });

        rbReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAmount.setText("输入奖赏PP数量:");
                etAmount.setHint("设置进圈奖赏(不设置值默认不奖赏)");
                typeMart=1;
//                typeMart=1 是奖赏    typeMart=0  收取
            }
        });

        //是否发布
        if (!type.equals("0")){
            // For any type other than "0", the publish buttons reflect baseRole: "0" checks No,
            // and anything else checks Yes.
            if (baseRole.equals("0")){
                rbPublishYes.setChecked(false);
                rbPublishNo.setChecked(true);
            }else {
                rbPublishYes.setChecked(true);
                rbPublishNo.setChecked(false);
            }
        }

        rbPublishYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QqSetDialog.this.PublishType=1;
            }
        });

        rbPublishNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QqSetDialog.this.PublishType=0;
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });


        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This only starts the publish request; the fee settings follow in commitQqSet()
                // once that request succeeds.
                setPublish();


            }
        });

        dialog.show();
    }

    private void miss() {
        // One second after a completed save, posts EventbusEntity REFRESH_CLOSE with the submitted
        // autoApply and signed fee, then closes the dialog.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        EventbusEntity entity = new EventbusEntity(EventbusEntity.REFRESH_CLOSE);
                        entity.setAutoApply(autoApply);
                        entity.setApplyCost(applyCostBigDecimal);
                        EventBus.getDefault().post(entity);
                        dialog.cancel();
                    }
                });
    }

    private void commitQqSet() {

        // The amount is read at submit time, so it includes edits made after show().
        applyCost=etAmount.getText().toString();

        GetAPIManager manager=new GetAPIManager();
        // This local LoadingDialog shadows the dialog field, so the cancel() calls in onError and
        // onComplete close the loading indicator. The settings dialog stays open until miss()
        // runs.
        LoadingDialog dialog=new LoadingDialog();
        QqSetEntity qqSetEntity=new QqSetEntity();
        qqSetEntity.setQqId(qqid);
        if (applyCost!=null){
            applyCost=applyCost.trim();
            // Blank input means zero; any other text must parse as a decimal, or the BigDecimal
            // constructor throws NumberFormatException before the request starts. For example, "5"
            // with typeMart 1 becomes -5.
            applyCostBigDecimal=applyCost.length()==0? BigDecimal.ZERO:new BigDecimal(applyCost);
            if (typeMart==1){
                applyCostBigDecimal=applyCostBigDecimal.negate();
            }
        }else{
            applyCostBigDecimal=BigDecimal.ZERO;
        }
        LogUtils.d("AutoApply "+"typeMart"+typeMart);
        qqSetEntity.setApplyCost(applyCostBigDecimal);
        qqSetEntity.setAutoApply(autoApply);
        dialog.show(mContext);
        manager.qqSet(new Gson().toJson(qqSetEntity))
//                -------------------------设置进圈的数量和方式-------------------------
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponsePlaneEntity responsePlaneEntity) {
                        // The server message is shown whatever the code is; miss() runs on
                        // completion in both cases.
                        if (responsePlaneEntity.getCode().equals("0")) {
                            ToastUtil.showRaw(responsePlaneEntity.getMsg());
                        }else{
                            ToastUtil.showRaw(responsePlaneEntity.getMsg());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // On failure only the loading indicator closes, so the settings dialog
                        // stays open for another attempt.
                        TastyToast.makeText(mContext, mContext.getString(R.string.commit_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR).show();
                        dialog.cancel();
                    }

                    @Override
                    public void onComplete() {
                        dialog.cancel();
                        // miss() delays the refresh event and the closing of the settings dialog
                        // by one second.
                        miss();
                    }
                });
    }

    public void setPublish() {
        GetAPIManager manager=new GetAPIManager();
        SetbaseRoleEntity entity=new SetbaseRoleEntity();
        entity.setQqId(qqid);
        // PublishType is sent as the string "1" or "0".
        entity.setFirstRole0(PublishType+"");

        manager.setbaseRole(new Gson().toJson(entity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<Object> jsonResult) {
                        // Code "0" chains straight into the fee request. Any other code stops here
                        // with a toast, and no fee settings are sent.
                        if (jsonResult.getCode().equals("0")){
                            commitQqSet();
                        }else{
                            ToastUtil.showRaw("提交失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Before show() the field is null and this does nothing.
     */
    public void cancel() {
        if (dialog != null)
            dialog.cancel();
    }

}
