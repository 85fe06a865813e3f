/*
 * Resets an account password by phone number: the user asks for an SMS code, enters the new
 * password twice and submits. onViewClicked routes each tap. tvGetsmsCode checks the number and
 * calls getsmsCode, whose success starts a 60-second countdown that disables the button. tvOk
 * checks the fields and calls ForgetPassword, which sends the phone, the MD5 of the password and
 * the code to the server, and closes the screen on success. onDestroy stops any running countdown.
 */
package com.ixvitro.paperplane.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.edittext.AutoCleanEditText;
import com.ixvitro.utils.walletutils.EncryptUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 重置密码页面
 */
public class PhoneForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.tvGetsmsCode)
    TextView tvGetsmsCode;
    @BindView(R.id.ceAccount)
    AutoCleanEditText ceAccount;
    @BindView(R.id.cePassword)
    AutoCleanEditText cePassword;
    @BindView(R.id.cePassword1)
    AutoCleanEditText cePassword1;
    @BindView(R.id.cesmsCode)
    AutoCleanEditText cesmsCode;
    @BindView(R.id.btnAscend)
    FancyButton btnAscend;

    /**
     * Created fresh in onPrepareData, and both requests on this screen go through it.
     */
    private GetAPIManager manager;
    /**
     * Filled from the inputs on each tap, so ForgetPassword reads the values that just passed the
     * checks.
     */
    private String phone, password, smsCode;
    /**
     * Set in the countdown's onSubscribe so onDestroy can stop the timer before views are torn
     * down.
     */
    private Disposable countdownDisposable;


    @Override
    public void onPrepareData() {
        manager = new GetAPIManager();
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_phone_forget_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy, so no countdown tick updates the button after teardown.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.ivBack, R.id.tvOk, R.id.tvGetsmsCode, R.id.btnAscend, R.id.tvPhoneForgetPw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvOk:
                phone = ceAccount.getText().toString().trim();
                password = cePassword.getText().toString().trim();
                smsCode = cesmsCode.getText().toString().trim();
                // All four inputs must be non-empty after trimming, and the two passwords must
                // match, before any request is made. For example, "abc " and "abc" match because
                // both are trimmed.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password) ||
                        TextUtils.isEmpty(cePassword1.getText().toString().trim()) ||
                        TextUtils.isEmpty(smsCode)) {
                    ToastUtil.showRaw("请将信息补充齐全");
                    return;
                }
                if (!password.equals(cePassword1.getText().toString().trim())) {
                    ToastUtil.showRaw("俩次密码输入不相同");
                    return;
                }
                ForgetPassword();

                break;
            case R.id.tvGetsmsCode:
                phone = ceAccount.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showRaw("请填写手机号");
                } else if (phone.length() != 11) {
                    ToastUtil.showRaw("请填写正确手机号");
                } else {
                    getsmsCode(ceAccount.getText().toString().trim());
                }
                break;
            case R.id.btnAscend:
                // Opens the login screen without clearing the task, then closes this one.
                LoginActivity.launchWithNotClearTask(this);
                finish();
                break;
            case R.id.tvPhoneForgetPw:
                gotoActivity(ForgetPasswordActivity.class);
                break;
        }
    }

    /**
     * 手机号重置密码
     */
    private void ForgetPassword() {
        // The progress dialog is closed only in onError or onComplete, so it stays up while the
        // response is handled.
        showDialog();
        RegisterEntity registerEntity = new RegisterEntity();
        registerEntity.setPhone(phone);
        // Only the MD5 digest of the password is put in the request body, never the plain text.
        registerEntity.setPassword(EncryptUtil.encryptMD5(password));
        registerEntity.setSmsCode(smsCode);
        String json = new Gson().toJson(registerEntity);
        manager.updatePwPhone(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<Object> response) {
                        // Success here means the code string equals "0", unlike getsmsCode, which
                        // uses isSuccess. On success the user is told to log in and the screen
                        // closes.
                        if (response.getCode().equals("0")) {
                            ToastUtil.showRaw("修改密码成功,请前往登陆");
                            finish();
                        } else {
                            ToastUtil.showRaw(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        ToastUtil.showRaw("修改密码失败,请检查网络");
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
    }

    /**
     * 获取短信验证码
     */
    private void getsmsCode(String phone) {
        manager.getsmsCode(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<Object> response) {
                        // The countdown starts only after the server accepts the request, so a
                        // rejected or failed request leaves the button usable for another try.
                        if (response.isSuccess()) {
                            ToastUtil.showRaw("验证码获取成功");
                            smsCodeCountdown();
                        } else {
                            ToastUtil.showRaw(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showRaw("验证码获取失败,请检查网络");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void smsCodeCountdown() {
        // interval emits 0, 1, 2 and so on each second starting now, take(60) stops after 60
        // values, and the map turns them into 60 down to 1. Tick 0 shows 60 and tick 59 shows 1,
        // then onComplete restores the button.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        tvGetsmsCode.setEnabled(false);
                        tvGetsmsCode.setTextColor(getResources().getColor(R.color.gray));
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvGetsmsCode.setText("重新获取:" + aLong);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Completion restores the button's enabled state, color and label. A
                        // disposed countdown never reaches here, since the screen is being
                        // destroyed.
                        tvGetsmsCode.setEnabled(true);
                        tvGetsmsCode.setTextColor(getResources().getColor(R.color.black));
                        tvGetsmsCode.setText("获取验证码");
                    }
                });
    }
}
