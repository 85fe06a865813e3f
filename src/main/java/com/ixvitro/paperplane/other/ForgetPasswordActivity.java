/*
 * Lets a user reset a password through a security question. A dialog collects the PP number, the
 * server returns that number's security questions, and the screen shows one and lets the user
 * cycle through them. The user then submits an answer with a new password. The entered number
 * (PPid), the fetched questions (list), the shown question's id (anotherId) and the cycling
 * position (questionIndex) are shared state: getQuerysafequestion fills them, another moves
 * through them and resetPassword reads them, so a reset can only be sent after a successful
 * question fetch. Both server calls are RxJava observables from GetAPIManager, observed on the
 * main thread.
 */
package com.ixvitro.paperplane.other;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.dialog.RechargeWithdrawShowDialog;
import com.ixvitro.paperplane.mine.entity.ForgetPasswordEntity;
import com.ixvitro.paperplane.mine.entity.QuerySatequestionEntity;
import com.ixvitro.paperplane.popular.dialog.GeneralPurposeDialog;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.edittext.AutoCleanEditText;
import com.ixvitro.utils.view.LoadingDialog;
import com.ixvitro.utils.walletutils.EncryptUtil;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for the security-question reset path; its view fields and click handling are bound by
 * ForgetPasswordActivity_ViewBinding.
 */
public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.tvProblem)
    TextView tvProblem;
    @BindView(R.id.tvAnother)
    TextView tvAnother;
    @BindView(R.id.ivUserName)
    ImageView ivUserName;
    @BindView(R.id.ceSecretSecurity)
    AutoCleanEditText ceSecretSecurity;
    @BindView(R.id.rlOne)
    RelativeLayout rlOne;
    @BindView(R.id.ivPassWord)
    ImageView ivPassWord;
    @BindView(R.id.cePassword)
    AutoCleanEditText cePassword;
    @BindView(R.id.rlTwo)
    RelativeLayout rlTwo;
    @BindView(R.id.ivPassWord1)
    ImageView ivPassWord1;
    @BindView(R.id.cePassword1)
    AutoCleanEditText cePassword1;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.tvPPID)
    TextView tvPPID;
    @BindView(R.id.tvBackLogin)
    TextView tvBackLogin;

    private GetAPIManager manager;
    private String address = "";
    private GeneralPurposeDialog generalPurposeDialog;
    private String PPid;
    /**
     * Questions returned for the current PP number; empty until a fetch succeeds, and
     * resetPassword refuses to submit while it is empty.
     */
    private List<QuerySatequestionEntity.ContentBean> list;
    /**
     * Position of the question the next another() call will show; starts at 1 because index 0 is
     * displayed right after the fetch.
     */
    private int questionIndex = 1;
    /**
     * Id of the question currently shown in tvProblem; it is sent with the answer, and while it is
     * empty submission is blocked.
     */
    private String anotherId = ""; //切换的key
    private LoadingDialog loadingDialog; // 加载
    /**
     * Creates the helpers and the empty list before anything uses them, then opens the PP-number
     * dialog at once, so the screen starts by asking for the number.
     */
    @Override
    public void onPrepareData() {
        manager = GetAPIManager.getInstance();
        loadingDialog = new LoadingDialog();

        generalPurposeDialog = new GeneralPurposeDialog();

        list = new ArrayList<>();
        tvBackLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tvPPID.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线

        showPpNumberDialog();
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventTaskLoading(EventbusEntity event) {
        event.getUpdateType();

    }

    /**
     * When the user confirms the dialog, the typed text becomes PPid, is shown in tvPPID, and the
     * question fetch starts; tapping tvPPID reopens this dialog to change the number.
     */
    private void showPpNumberDialog() {
        generalPurposeDialog.show(this, new GeneralPurposeDialog.OnClickListeneOK() {
            @Override
            public void onItemClick(String name) {
                PPid = name;
                tvPPID.setText(PPid);
                generalPurposeDialog.cancel();
                getQuerysafequestion();

            }
        }, 5, "");
    }

    /**
     * The loading dialog is shown before the empty-number check, so that branch must cancel it
     * itself before returning.
     */
    private void getQuerysafequestion() {
        showDialog();
        if (TextUtils.isEmpty(PPid)) {
            cancelDialog();
            ToastUtil.showRaw("检查不到PP号，请重新输入");
            return;
        }
        // drop questions of a previously entered PP number
        list.clear();
        questionIndex = 1;
        // Clearing anotherId as well makes resetPassword's completeness check fail until a
        // question for the new number is shown.
        anotherId = "";
        tvProblem.setText("");
        final RequestingEntity entity = new RequestingEntity();
        entity.setPpNo(PPid);
        manager.querysafequestion(new Gson().toJson(entity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuerySatequestionEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QuerySatequestionEntity entity) {
                        // Code "0" means success; a success with no content leaves the cleared
                        // state, so no question is shown and submission stays blocked.
                        if (entity.getCode().equals("0")) {
                            if (entity.getContent() != null && entity.getContent().size() > 0) {
                                // drop questions of a previously entered PP number
                                list.clear();
                                questionIndex = 1;
                                list.addAll(entity.getContent());
                                // The first question is shown at once while questionIndex stays at
                                // 1, so the first another() click shows the second question.
                                tvProblem.setText(entity.getContent().get(0).getQuestion());
                                anotherId = entity.getContent().get(0).getId();

                            }
                        } else {
                            ToastUtil.showRaw(entity.getMsg(), TastyToast.ERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // In RxJava onError and onComplete never both run, so each must cancel the
                        // loading dialog itself.
                        cancelDialog();
                        ToastUtil.showRaw("pp号输入错误",TastyToast.ERROR);


                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();

                    }
                });
    }

    /**
     * Checks run in order: questions loaded, then every field and the question id non-empty, then
     * both password entries equal. The first failure shows a toast and returns before any request
     * is made.
     */
    private void resetPassword() {
        if (list.size() < 1) {
            ToastUtil.showRaw("未获取到当前PP号密保问题，请重新输入PP号");
            return;
        }
        if (TextUtils.isEmpty(cePassword.getText().toString()) || TextUtils.isEmpty(cePassword1.getText().toString()) || TextUtils.isEmpty(ceSecretSecurity.getText().toString()) || TextUtils.isEmpty(PPid) || TextUtils.isEmpty(anotherId)) {
            ToastUtil.showRaw("请将数据填写完整~", TastyToast.CONFUSING);
            return;
        }
        if (!cePassword.getText().toString().equals(cePassword1.getText().toString())) {
            ToastUtil.showRaw("密码俩次输入不一致，请重新输入", TastyToast.CONFUSING);
            return;
        }
        ForgetPasswordEntity entity = new ForgetPasswordEntity();
        // The password is sent as the EncryptUtil MD5 digest of the trimmed second entry, not as
        // typed text.
        entity.setPassword(EncryptUtil.encryptMD5(cePassword1.getText().toString().trim()));
        entity.setPpNo(PPid);
        // The request takes a list of question/answer pairs, but this screen always sends exactly
        // one: the shown question's id and the typed answer.
        List<ForgetPasswordEntity.SqsBean> sqs = new ArrayList<>();
        ForgetPasswordEntity.SqsBean sqsBean = new ForgetPasswordEntity.SqsBean();
        sqsBean.setId(anotherId);
        sqsBean.setAnswer(ceSecretSecurity.getText().toString());
        sqs.add(sqsBean);
        entity.setSqs(sqs);
        String json = new Gson().toJson(entity);
        // The loading dialog is shown only after validation, so the early returns above need no
        // cancel.
        showDialog();
        manager.findbackpw(json).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponsePlaneEntity entity) {
                        // On success the screen closes; otherwise the server message is shown and
                        // the form stays filled for another try.
                        if (entity.getCode().equals("0")) {
                            ToastUtil.showRaw(entity.getMsg());
                            finish();
                        } else {
                            ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();   // 对话框消失
                        ToastUtil.showRaw("网络异常，请稍后重试", TastyToast.CONFUSING);
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
    }

    private void getRechargeShow(String title) {
        new RechargeWithdrawShowDialog().show(this, 3, title, new RechargeWithdrawShowDialog.OnClickListeneOK() {
            @Override
            public void onItemClick() {
                finish();
            }
        });
    }

    /**
     * Shows the next question and records its id for submission. Example with five questions:
     * after the fetch index 0 is shown and questionIndex is 1. Clicks show index 1, then index 2,
     * after which the index wraps to 0, so only the first three questions are ever visited. With
     * two questions, the click after showing index 1 finds questionIndex 2 not below the size and
     * shows index 0.
     */
    private void another() {
        if (list.size() > 0) {
            // stay inside the list when fewer than three questions exist
            if (questionIndex >= list.size()) {
                questionIndex = 0;
            }
            tvProblem.setText(list.get(questionIndex).getQuestion());
            anotherId = list.get(questionIndex).getId();
            questionIndex++;
            if (questionIndex == 3) {
                questionIndex = 0;
            }
        } else {
            ToastUtil.showRaw("此PP号还未设置密保");
        }


    }


    @Override
    protected int defineLayoutId() {
        return R.layout.activity_forget_password;
    }

    /**
     * tvOk calls resetPassword only when AppUtil.isFastClick returns false. btnAscend opens login
     * through LoginActivity.launchWithNotClearTask and then finishes this screen. tvPhoneForgetPw
     * opens the phone-based reset without finishing, so going back returns here.
     */
    @OnClick({R.id.tvOk, R.id.tvBackLogin, R.id.tvAnother, R.id.tvPPID, R.id.ivBack,R.id.btnAscend,R.id.tvPhoneForgetPw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvOk:
                if (!AppUtil.isFastClick()) {
                    resetPassword();
                }
                break;
            case R.id.tvPPID:

                showPpNumberDialog();
                break;
            case R.id.tvBackLogin:
                finish();
                break;
            case R.id.tvAnother:
                another();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnAscend:
                LoginActivity.launchWithNotClearTask(this);
                finish();
                break;
            case R.id.tvPhoneForgetPw:
                gotoActivity(PhoneForgetPasswordActivity.class);
                break;
        }
    }


    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }
}
