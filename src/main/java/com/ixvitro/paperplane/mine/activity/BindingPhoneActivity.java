/*
 * Lets the user bind a phone number to the account using an SMS code. On start updateUser shows
 * the currently bound number. A tap on tvGetsmsCode checks the typed number, stores it in phone
 * and requests a code; if that succeeds, a 60-second countdown locks the button. A tap on tvOk
 * sends the stored phone with the typed code through updatePhone. When that succeeds the label is
 * refreshed and the cached UserData user gets the new mobile. Both back paths set RESULT_OK before
 * finishing.
 */
package com.ixvitro.paperplane.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.UserData;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.other.RegisterEntity;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.edittext.AutoCleanEditText;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class BindingPhoneActivity extends BaseActivity {


    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.cePhone)
    AutoCleanEditText cePhone;
    @BindView(R.id.tvGetsmsCode)
    TextView tvGetsmsCode;
    @BindView(R.id.cesmsCode)
    AutoCleanEditText cesmsCode;
    @BindView(R.id.tvOk)
    TextView tvOk;
    GetAPIManager manager;
    /**
     * Written only when a code is requested, so binding uses the number from the last code request
     * rather than the current field text, and it is null if no code was requested.
     */
    private String phone;
    private String smsCode;
    /**
     * Kept so onDestroy can stop a running countdown.
     */
    private Disposable countdownDisposable;

    @Override
    public void onPrepareData() {
        manager = new GetAPIManager();
        updateUser();
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);

    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.ivBack, R.id.tvGetsmsCode, R.id.tvOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // The result is OK even when nothing was bound, the same as onBackPressed.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tvGetsmsCode:
                String tel = cePhone.getText().toString().trim();
                // Only the length is checked: an 11-character entry is accepted, while e.g. a
                // 10-character entry gets the "correct number" toast and an empty one gets the
                // "enter number" toast.
                if (tel.length() == 11) {
                    phone = tel;
                    getsmsCode(phone);
                } else {
                    if (TextUtils.isEmpty(tel)) {
                        ToastUtil.showRaw("请输入手机号");
                    } else {
                        ToastUtil.showRaw("请输入正确手机号");
                    }
                }
                break;
            case R.id.tvOk:
                smsCode = cesmsCode.getText().toString().trim();
                // Any non-empty code is sent; checking it is left to the server.
                if (smsCode.length() != 0) {
                    BindingPhone();
                } else {
                    ToastUtil.showRaw("请输入验证码");
                }
                break;
        }
    }

    /**
     * Shows the progress dialog before sending, and onError and onComplete both cancel it.
     */
    private void BindingPhone() {
        showDialog();
        RegisterEntity entity = new RegisterEntity();
        entity.setPhone(phone);
        entity.setSmsCode(smsCode);
        String json = new Gson().toJson(entity);
        manager.updatePhone(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<JSONResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<Object> result) {
                        // Success here is the result code string "0", not isSuccess.
                        if (result.getCode().equals("0")) {
                            ToastUtil.showRaw("绑定成功");
                            // Refreshes the label from the server and also writes the new number
                            // into the cached user, so other screens reading UserData see it
                            // without refetching.
                            updateUser();
                            User user = UserData.getInstance().getUser();
                            user.setMobile(phone);
                            UserData.getInstance().setUser(user);
                        }else{
                            ToastUtil.showRaw(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
    }

    /**
     * Only a successful result starts the countdown; failures and errors show nothing and leave
     * the button enabled.
     */
    private void getsmsCode(String tel) {
        manager.getsmsCode(tel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<Object> result) {
                        if (result.isSuccess()) {
                            smsCodeCountdown();
                            ToastUtil.showRaw("验证码获取成功");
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
     * interval(0, 1s).take(60) emits 0 through 59, and the map turns them into 60 down to 1. The
     * label therefore reads from "重新获取:60" down to "重新获取:1", and onComplete enables the button
     * again about 59 seconds after the first tick.
     */
    private void smsCodeCountdown() {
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
                        // Runs before the first tick, so the button is already disabled when the
                        // request callback returns.
                        tvGetsmsCode.setEnabled(false);
                        tvGetsmsCode.setTextColor(getResources().getColor(R.color.gray));
                    }
                })
                .subscribe(new io.reactivex.Observer<Long>() {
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
                        tvGetsmsCode.setEnabled(true);
                        tvGetsmsCode.setTextColor(getResources().getColor(R.color.black));
                        tvGetsmsCode.setText("获取验证码");
                    }
                });
    }


    /**
     * An empty mobile is shown as not bound, and any other value is shown as the current number; a
     * failed query only shows a toast.
     */
    private void updateUser() {
        manager.queryUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showRaw(getString(R.string.get_info_error));
                    }

                    @Override
                    public void onNext(final User user) {
                        if (user.getMobile().equals("")){
                            tvPhone.setText("未绑定手机号,请进行绑定");
                        }else {
                            tvPhone.setText("当前绑定手机号："+user.getMobile());
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops further ticks, so the countdown callbacks no longer touch the views
        // after destroy.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Matches the ivBack tap, so the caller gets RESULT_OK whichever way the user leaves.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
