/*
 * Signs up a new account using a phone number, an SMS code and an image puzzle. On start it
 * fetches the puzzle images under a random key and builds an agreement line with two tappable
 * links. The SMS button checks the phone number, requests a code and then runs a 60-second
 * countdown. OK checks the form and opens VerifyImageDialog; when an EventBus event of type
 * PUZZLE_CODE with puzzle type "注册" arrives, getRegister1 posts the form as JSON. On success it
 * broadcasts the new account name and shows a dialog whose OK opens login for that account.
 */
package com.ixvitro.paperplane.other;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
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
import com.ixvitro.paperplane.mine.dialog.RechargeWithdrawShowDialog;
import com.ixvitro.paperplane.popular.dialog.VerifyImageDialog;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.paperplane.popular.entity.VerifyImageEntity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.BitmapUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.edittext.AutoCleanEditText;
import com.ixvitro.utils.view.LoadingDialog;
import com.ixvitro.utils.walletutils.EncryptUtil;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity {

    /**
     * Set in onPrepareData; all server requests in this class go through it.
     */
    private GetAPIManager manager;
    @BindView(R.id.ceWalletName)
    AutoCleanEditText ceWalletName;
    @BindView(R.id.cePhone)
    AutoCleanEditText cePhone;
    @BindView(R.id.cesmsCode)
    AutoCleanEditText cesmsCode;
    @BindView(R.id.tvGetsmsCode)
    TextView tvGetsmsCode;
    @BindView(R.id.cePassword)
    AutoCleanEditText cePassword;
    @BindView(R.id.cePassword1)
    AutoCleanEditText cePassword1;
    @BindView(R.id.ceRecommend)
    AutoCleanEditText ceRecommend;
    @BindView(R.id.tvAlreadyRead)
    TextView tvAlreadyRead;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.tvBackLogin)
    TextView tvBackLogin;
    @BindView(R.id.cbManual)
    CheckBox cbManual;
    /**
     * Mirrors the agreement checkbox; changed by cbManual clicks and by MANUAL events, and check()
     * refuses to go on while it is false.
     */
    private boolean checkManual = false;
    private String address = "";
    private LoadingDialog loadingDialog;
    @BindView(R.id.ceVerificationCode)
    AutoCleanEditText ceVerificationCode;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    /**
     * Key under which validCode2 fetched the current puzzle images; replaced on every validCode2
     * call and handed to VerifyImageDialog.
     */
    private String random = "";
    private String sing;
    /**
     * name, password, phone and smsCode are captured by check() so that getRegister1, which runs
     * later from an event, sends the values as they were when OK was pressed.
     */
    private String name = "";
    private String password = "";
    private String phone;
    private String smsCode;
    /**
     * True while no registration request is pending; tvOk clicks are ignored while it is false.
     */
    private boolean check = true;

    @Override
    public void onPrepareData() {
        manager = GetAPIManager.getInstance();
        loadingDialog = new LoadingDialog();

        tvBackLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvManual.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Fetches the puzzle images up front so they are ready by the time OK is pressed.
        validCode2();

        initAgreementText();
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    /**
     * Runs on whichever thread posted the event. Only PUZZLE_CODE events tagged "注册", the tag
     * check() gives the dialog, lead to registration, and the event's own random is sent as k.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventTaskLoading(EventbusEntity entity) {
        if (entity.getUpdateType() != EventbusEntity.UPDATE_LOGIN_ADDRESS)
            if (entity.getUpdateType() == EventbusEntity.PUZZLE_CODE)
                if (entity.getPuzzleType().equals("注册"))
                    getRegister1(entity.getPuzzleCode(), entity.getRandom());
    }

    /**
     * One handler serves every clickable id; the switch picks the action.
     */
    @OnClick({R.id.ivBack, R.id.tvGetsmsCode, R.id.tvManual, R.id.tvOk, R.id.btnAscend, R.id.ivCode, R.id.tvBackLogin, R.id.cbManual})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvGetsmsCode:
                // Trimmed first, so " 13800138000 " counts as 11 characters.
                String phone = cePhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showRaw("请输入手机号");
                } else {
                    // Only the length is tested: "13800138000" passes, "1380013800" (10
                    // characters) is rejected.
                    if (phone.length() != 11) {
                        ToastUtil.showRaw("请输入正确的手机号");
                    } else {
                        getsmsCode(cePhone.getText().toString().trim());
                    }
                }
                break;
            case R.id.tvManual:
                // The current agreement state is passed in; the user's choice comes back through
                // onEvent.
                ManualDialog manual = new ManualDialog();
                manual.show(this, checkManual);
                break;
            case R.id.tvOk:
                // While a request is in flight check is false, so repeated taps on OK do nothing.
                if (check) {
                    check();
                }
                break;
            case R.id.btnAscend:
                // Opens login and closes this screen so it does not stay underneath.
                LoginActivity.launchWithNotClearTask(this);
                finish();
                break;
            case R.id.ivCode:
                // Skipped on rapid repeat clicks; otherwise loads a graphical code image into
                // ivCode and then refetches the puzzle images through validCode2.
                if (!AppUtil.isFastClick()) {
                    random = new Random().nextInt(1000000) + "";
                    ToolImage.bigDisplayImageQianming(GetAPIManager.getApiServer() + "graphicalController/validCode.do" + "?k=" + random, ivCode);
                    validCode2();
                }
                break;
            case R.id.tvBackLogin:
                finish();
                break;
            case R.id.cbManual:
                // The CheckBox flips its own checked state on click; this keeps checkManual in
                // step with it.
                if (!checkManual) {
                    checkManual = true;
                } else {
                    checkManual = false;
                }
                break;
        }
    }

    /**
     * Results are delivered on the main thread because they show toasts and may start the
     * countdown; a failure code and a transport error both show the same failure toast.
     */
    private void getsmsCode(String phone) {
        manager
                .getsmsCode(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<Object> t) {
                        if (t.isSuccess()) {
                            smsCodeCountdown();
                            ToastUtil.showRaw("验证码获取成功");
                        } else {
                            ToastUtil.showRaw("验证码获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showRaw("验证码获取失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Holds the running countdown so onDestroy can stop it before ticks reach views of a destroyed
     * activity.
     */
    private Disposable countdownDisposable;

    private void smsCodeCountdown() {
        // interval emits 0, 1, 2… starting at once, take(60) stops after 0..59, and map turns
        // those into 60..1, so the label reads 重新获取:60 straight away and 重新获取:1 about 59 seconds
        // later, then onComplete runs.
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

                    // Restores the button only after the last tick, so it stays disabled for the
                    // whole countdown.
                    @Override
                    public void onComplete() {
                        tvGetsmsCode.setEnabled(true);
                        tvGetsmsCode.setTextColor(getResources().getColor(R.color.black));
                        tvGetsmsCode.setText("获取验证码");
                    }
                });
    }

    /**
     * 图形验证码注册
     */

    private void getRegister() {
        // Applies the same agreement check as check().
        if (!checkManual) {
            ToastUtil.showRaw("请阅读“《用户协议》和《隐私政策》”");
            return;
        }
        String walletName = ceWalletName.getText().toString().trim();
        String password = cePassword.getText().toString().trim();
        String validCode = ceVerificationCode.getText().toString().trim();

        // All four fields are required; the confirmation field is trimmed before comparison, so
        // trailing spaces never cause a mismatch.
        if (TextUtils.isEmpty(walletName) || TextUtils.isEmpty(password)
                || TextUtils.isEmpty(validCode) || TextUtils.isEmpty(cePassword1.getText().toString().trim())) {
            ToastUtil.showRaw("请将注册信息补充齐全");
            return;
        }
        if (!password.equals(cePassword1.getText().toString().trim())) {
            ToastUtil.showRaw("俩次密码输入不相同");
            return;
        }
        // check goes false before the request so OK cannot resubmit; every failure path and
        // onComplete set it back to true.
        showDialog();
        check = false;
        RegisterEntity entity = new RegisterEntity();
        entity.setK(random);
        entity.setNickName(walletName);
        // Only the MD5 hash of the trimmed password is put into the JSON.
        entity.setPassword(EncryptUtil.encryptMD5(password));
        entity.setValidCode(validCode);
        String registerJson = new Gson().toJson(entity);

        manager.register(registerJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponsePlaneEntity entity) {
                        if (entity.getCode().equals("0")) {
                            ToastUtil.showRaw(entity.getMsg());
                            getRechargeShow(entity.getContent());
                        } else {
                            ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
                            check = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        check = true;
                        cancelDialog();
                    }

                    @Override
                    public void onComplete() {
                        check = true;
                        cancelDialog();
                    }
                });
    }

    /**
     * 发送验证码注册
     */

    private void check() {
        if (!checkManual) {
            ToastUtil.showRaw("请阅读“《用户协议》和《隐私政策》”");
            return;
        }
        // Stored in fields rather than locals because getRegister1 reads them later, when the
        // puzzle event arrives.
        name = ceWalletName.getText().toString().trim();
        password = cePassword.getText().toString().trim();
        phone = cePhone.getText().toString().trim();
        smsCode = cesmsCode.getText().toString().trim();

        // Five fields are required; the recommendation code is optional and is not checked here.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password) || TextUtils.isEmpty(cePassword1.getText().toString().trim())
                || TextUtils.isEmpty(phone) || TextUtils.isEmpty(smsCode)) {
            ToastUtil.showRaw("请将注册信息补充齐全");
            return;
        }
        if (!password.equals(cePassword1.getText().toString().trim())) {
            ToastUtil.showRaw("俩次密码输入不相同");
            return;
        }

        // The images stay null until a validCode2 call succeeds; this triggers a new fetch, and
        // the user must press OK again once it arrives.
        if (bigImage == null || smallImage == null) {
            ToastUtil.showRaw("图片加载失败，请重试");
            validCode2();
            return;
        }
        VerifyImageDialog verifyImageDialog = new VerifyImageDialog();
        // Hands over the images, the offsets from validCode2, the current key and the "注册" tag
        // that onEventTaskLoading matches on.
        verifyImageDialog.show(this, bigImage, smallImage, yHeight, yWh, random, "注册");
    }

    /**
     * validCode is the solved puzzle code and k is the key carried by the event, not necessarily
     * the current random field.
     */
    private void getRegister1(String validCode, String k) {
        showDialog();
        check = false;
        RegisterEntity entity = new RegisterEntity();
        entity.setK(k);
        entity.setNickName(name);
        entity.setPassword(EncryptUtil.encryptMD5(password));
        entity.setValidCode(validCode);
        // Sent untrimmed and possibly empty, since check() does not require it.
        entity.setRecommendCode(ceRecommend.getText().toString());
        entity.setPhone(phone);
        entity.setSmsCode(smsCode);
        String registerJson = new Gson().toJson(entity);

        manager.register1(registerJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponsePlaneEntity entity) {
                        // A code of "0" means success; any other code shows the server message and
                        // re-enables OK.
                        if (entity.getCode().equals("0")) {
                            ToastUtil.showRaw(entity.getMsg());
                            getRechargeShow(entity.getContent());
                        } else {
                            ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
                            check = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        check = true;
                        cancelDialog();
                    }

                    @Override
                    public void onComplete() {
                        // onComplete also follows a successful onNext, so the loading dialog is
                        // closed and check reset in both outcomes.
                        check = true;
                        cancelDialog();
                    }
                });
    }

    /**
     * Broadcasts a NEW_ACCOUNT event carrying the account name, then shows the result dialog in
     * mode 3; its OK opens LoginActivity through launchAccount with that account and closes this
     * screen.
     */
    private void getRechargeShow(String account) {
        EventbusEntity entity = new EventbusEntity(EventbusEntity.NEW_ACCOUNT);
        entity.setUserName(account);
        EventBus.getDefault().post(entity);
        RechargeWithdrawShowDialog rechargeWithdrawShowDialog = new RechargeWithdrawShowDialog();
        rechargeWithdrawShowDialog.show(this, 3, account,
                new RechargeWithdrawShowDialog.OnClickListeneOK() {
                    @Override
                    public void onItemClick() {
                        LoginActivity.launchAccount(RegisterActivity.this, account);
                        finish();
                    }
                });
    }

    /**
     * Runs on the main thread because it changes the CheckBox; a MANUAL event sets both the flag
     * and the box to its isCheckManual value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventbusEntity entity) {
        if (entity.getUpdateType() == EventbusEntity.MANUAL) {
            if (entity.isCheckManual()) {
                checkManual = true;
                cbManual.setChecked(true);
            } else {
                checkManual = false;
                cbManual.setChecked(false);
            }
        }
    }


    /**
     * Puzzle images decoded from base64 by validCode2; null until the first successful fetch.
     */
    private Bitmap bigImage;
    private Bitmap smallImage;
    /**
     * Offsets from the same response, passed unchanged to VerifyImageDialog; yHeight is parsed as
     * an int and stored as a float.
     */
    private float yHeight;
    private int yWh;

    private void validCode2() {
        // A key from 0 to 999999 written in decimal without padding, so 42 becomes "42"; the
        // images fetched under it are tied to this value.
        random = new Random().nextInt(1000000) + "";
        manager.validCode2(random)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VerifyImageEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(VerifyImageEntity entity) {
                        // On a non-"0" code the previous images are kept, and errors are ignored,
                        // so check() may still find them null and refetch.
                        if (entity.getCode().equals("0")) {
                            bigImage = BitmapUtil.base64ToBitmap(entity.getContent().getBigImage());
                            smallImage = BitmapUtil.base64ToBitmap(entity.getContent().getSmallImage());
                            yWh = Integer.valueOf(entity.getContent().getYtw());
                            yHeight = Integer.valueOf(entity.getContent().getYHeight());
                        } else
                            ToastUtil.showRaw(entity.getMsg(), TastyToast.ERROR);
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
     * The text is 16 characters: 已阅读 at 0–2, 《用户协议》 at 3–8, 和 at 9 and 《隐私政策》 at 10–15. So span
     * 3–9 covers the first title with its brackets, span 10–16 covers the second, and 和 stays
     * plain.
     */
    private void initAgreementText() {
        SpannableString spannableString = new SpannableString("已阅读《用户协议》和《隐私政策》");

        //设置可点击文字
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View view) {
                BaseWebViewActivity.launch(RegisterActivity.this, "file:///android_asset/service_news.html", "用户服务协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        }, 3, 9, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//3开始位置，9结束位置

        //设置可点击文字
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View view) {
                BaseWebViewActivity.launch(RegisterActivity.this, "file:///android_asset/privacy_news.html", "隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Same styling as the first link, so both titles look alike.
                ds.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        }, 10, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//10开始位置，16结束位置
        //设置文字的前景色
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 3, 9, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 10, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The spans only take effect once the string is set on the TextView.
        tvAlreadyRead.setText(spannableString);
        tvAlreadyRead.setMovementMethod(LinkMovementMethod.getInstance()); //此行代码必须有，响应超链接点击事件
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Null when no countdown was ever started, that is, when no SMS request has succeeded yet.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    private void inits() {
    }

    /**
     * Bound like the others and underlined in onPrepareData; tapping it opens ManualDialog.
     */
    @BindView(R.id.tvManual)
    TextView tvManual;

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {
    }
}
