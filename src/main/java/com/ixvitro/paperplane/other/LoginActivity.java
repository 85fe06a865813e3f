/*
 * Runs the login screen, which offers three ways in: account and password behind a slide-puzzle
 * check, WeChat authorization, and handing off to another app by package id. For the password
 * path, tvOk calls check, which opens VerifyImageDialog with the images and key that validCode2
 * fetched. The dialog's result comes back as an EventBus event that triggers login3. For WeChat,
 * regToWx sends an auth request and a later WX_CODE event drives access_token. login3 and
 * access_token both end in login2, which signs the account id with a locally stored RSA key, posts
 * it, loads the user profile and opens PaperPlaneMainActivity.
 */
package com.ixvitro.paperplane.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.UserData;
import com.ixvitro.db.entity.AccountInformationEntity;
import com.ixvitro.db.handle.AccountInformationEntityHandle;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.AppVersionEntity;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.Global;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.other.entity.WXcodeEntity;
import com.ixvitro.paperplane.popular.dialog.SelectAddressDialog;
import com.ixvitro.paperplane.popular.dialog.VerifyImageDialog;
import com.ixvitro.paperplane.popular.entity.AccountInSignEntity;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.paperplane.popular.entity.VerifyImageEntity;
import com.ixvitro.paperplane.popular.util.WalletPlaneUtils;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.BitmapUtil;
import com.ixvitro.utils.DateUtil;
import com.ixvitro.utils.SPUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.edittext.AutoCleanEditText;
import com.ixvitro.utils.view.LoadingDialog;
import com.ixvitro.utils.walletutils.EncryptUtil;
import com.ixvitro.utils.walletutils.RSAObject;
import com.ixvitro.utils.walletutils.RSAUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.security.NoSuchAlgorithmException;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.etCode)
    AutoCleanEditText  etCode;
    @BindView(R.id.ivCode)
    ImageView          ivCode;
    @BindView(R.id.etNickName)
    AutoCleanEditText etNickName;
    @BindView(R.id.etPassWord)
    AutoCleanEditText etPassWord;
    @BindView(R.id.tvForgetPassword)
    TextView           tvForgetPassword;
    @BindView(R.id.tvRegister)
    TextView           tvRegister;
    @BindView(R.id.llLogin)
    RelativeLayout     llLogin;
    @BindView(R.id.tvSelectAddress)
    TextView           tvSelectAddress;
    @BindView(R.id.tvOk)
    TextView           tvOk;
    @BindView(R.id.cbManual)
    CheckBox           cbManual;
    @BindView(R.id.tvAlreadyRead)
    TextView           tvAlreadyRead;


    private Context mContext;
    /**
     * Set only from UPDATE_LOGIN_ADDRESS events; no login request in this class reads it.
     */
    private String          address  = "";
    private String          name     = "";
    /**
     * name and password are captured by check before the puzzle dialog opens, and login3 reads
     * them after the puzzle event arrives, so the typed values at tvOk time are the ones sent.
     */
    private String          password = "";
    private String          code     = "";
    /**
     * Both bitmaps stay null until validCode2 succeeds; check refuses to open the puzzle dialog
     * while either is null.
     */
    private Bitmap          bigImage;
    private Bitmap          smallImage;
    /**
     * yHeight and yWh are parsed from the puzzle response's YHeight and ytw fields and passed
     * straight to VerifyImageDialog.
     */
    private float           yHeight;

    /**
     * Kept in step with cbManual by toggling on each click, not by reading the box's checked
     * state.
     */
    private boolean         checkManual = false;
    /**
     * Set at the start of each login2 call; the same value is both signed and sent, so the two
     * must not be taken separately.
     */
    private String          time        = "";
    private int             yWh;
    /**
     * Decimal string of a number from 0 to 999999, sent as the captcha key k; each validCode2 call
     * replaces it.
     */
    private String          random      = "";
    private String          sing;
    private SelectAddressDialog dialog;
    private GetAPIManager   manager;
    private LoadingDialog   loadingDialog;
    private IWXAPI          api;


    /**
     * Clears the existing task so the login screen becomes the only activity, with an empty
     * account so no name is prefilled.
     */
    public static final void launch(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("ACCOUNT","");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as launch but keeps the back stack, so back returns to the caller.
     */
    public static final void launchWithNotClearTask(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("ACCOUNT","");
        context.startActivity(intent);
    }

    /**
     * Prefills the name field with the given account in onPrepareData.
     */
    public static final void launchAccount(Context context, String account) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("ACCOUNT",account);
        context.startActivity(intent);
    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onPrepareData() {
        // Every launcher puts an ACCOUNT extra; an empty string leaves the field as the layout
        // defines it.
        if (!getIntent().getExtras().getString("ACCOUNT").isEmpty()) {
            etNickName.setText(getIntent().getExtras().getString("ACCOUNT"));
        }

        mContext = this;
        // mutate gives this view its own drawable state, so the alpha of 150 out of 255 does not
        // leak to other views sharing the same background.
        llLogin.getBackground().mutate().setAlpha(150);
        dialog = new SelectAddressDialog();
        manager = GetAPIManager.getInstance();
        loadingDialog = new LoadingDialog();
        tvRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvForgetPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        initAgreementText();
        // Starts the version lookup and the first puzzle fetch together, so the images are usually
        // ready before tvOk is pressed.
        getData();
        validCode2();
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    /**
     * POSTING delivers on the poster's thread; the branches touch views, so posters are expected
     * to be on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventTaskLoading(EventbusEntity entity) {
        if (entity.getUpdateType() == EventbusEntity.UPDATE_LOGIN_ADDRESS) {
            tvSelectAddress.setText(entity.getAddress());
            address = entity.getAddress();
        } else if (entity.getUpdateType() == EventbusEntity.NEW_ACCOUNT) {
            etNickName.setText(entity.getUserName());
        } else if (entity.getUpdateType() == EventbusEntity.PUZZLE_CODE) {
            // Only puzzle results tagged with the same label string that check passes to
            // VerifyImageDialog lead to a login, and the dialog's own key is used in place of the
            // random field.
            if (entity.getPuzzleType().equals("登录")) {
                login3(entity.getPuzzleCode(), entity.getRandom());
            }
        } else if (entity.getUpdateType() == EventbusEntity.WX_CODE) {
            Log.d("微信分享是什么" , "--WX-CDOE--");
            // The code from WeChat authorization is exchanged for account credentials by
            // access_token.
            access_token(entity.getWxCode());
        }
    }




    /**
     * Wraps the WeChat code in WXcodeEntity and posts it to wxLogin; the returned sbm and uId go
     * straight to login2 without checking the result code. showDialog and cancelDialog bracket
     * only this request, while login2 shows its own loadingDialog.
     */
    private void access_token(String wxCode) {
        showDialog();
        WXcodeEntity entity = new WXcodeEntity();
        entity.setSmsCode(wxCode);

        String json = GsonUtils.toJson(entity);
        manager.wxLogin(json).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONResult<ContentBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONResult<ContentBean> jsonResult) {
                login2(jsonResult.getContent().getSbm(), jsonResult.getContent().getUId());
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
     * Fetches the app version info; only when both the version and the URL are non-empty is the
     * URL kept in Global.DBK_DOWNLOAD_LINK and persisted through SPUtil. Failures are ignored, so
     * the link keeps its previous value.
     */
    private void getData() {

        manager.getAppVersion().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AppVersionEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AppVersionEntity appVersionEntity) {
                if (appVersionEntity != null && appVersionEntity.getMap()!=null)
                    if (!TextUtils.isEmpty(appVersionEntity.getMap().getAppVersion()) && !TextUtils.isEmpty(appVersionEntity.getMap().getAppUrl()) ) {
                        Global.DBK_DOWNLOAD_LINK = appVersionEntity.getMap().getAppUrl();
                        SPUtil.put("DBK_download_mack",appVersionEntity.getMap().getAppUrl());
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
     * Logs in with the typed image code: the password is sent as SHA1(MD5(password) + validCode),
     * with random as k. On result code "0" with content, the sbm and uId go to login2; otherwise
     * the server message is shown and the dialog closed.
     */
    private void login1() {
        String nickName = etNickName.getText().toString().trim();
        String passWord = etPassWord.getText().toString().trim();
        String validCode = etCode.getText().toString().trim();
        if(!TextUtils.isEmpty(nickName) &&
                !TextUtils.isEmpty(passWord) &&
                !TextUtils.isEmpty(validCode)
                ) {
            loadingDialog.show(this,"正在登录");
            RegisterEntity entity = new RegisterEntity();
            entity.setK(random);
            entity.setNickName(nickName);
            // Salting with the one-time code makes the sent hash differ on every attempt even for
            // the same password.
            entity.setPassword(EncryptUtil.encryptSHA1(EncryptUtil.encryptMD5(passWord)+validCode));
            entity.setValidCode(validCode);
            String json = new Gson().toJson(entity);
            manager.login0(json).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONResult<ContentBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(JSONResult<ContentBean> t) {
                    if(t.getCode().equals("0")){
                        if(t.getContent()!=null){
                            login2(t.getContent().getSbm(),t.getContent().getUId());
                        }else {
                            ToastUtil.showRaw("" + t.getMsg());
                            loadingDialog.cancel();
                        }
                    }else {
                        ToastUtil.showRaw(t.getMsg(),TastyToast.CONFUSING);
                        loadingDialog.cancel();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    loadingDialog.cancel();
                    ToastUtil.showRaw("登录错误", TastyToast.CONFUSING);
                }

                @Override
                public void onComplete() {

                }
            });
        }else {
            ToastUtil.showRaw("请将登录信息补充齐全");
        }
    }

    /**
     * The guards run in order: the agreement box first, then non-empty name and password, then
     * loaded puzzle images. Only when all pass does the puzzle dialog open, and the login
     * continues in onEventTaskLoading.
     */
    private void check() {
        if(checkManual){
            name = etNickName.getText().toString().trim();
            password = etPassWord.getText().toString().trim();
            if(!TextUtils.isEmpty(name) &&
                    !TextUtils.isEmpty(password)
                    ) {
                if (bigImage == null || smallImage == null) {
                    // Images not yet loaded, or the last fetch failed, so a new fetch starts and
                    // the user is asked to retry.
                    validCode2();
                    ToastUtil.showRaw("验证码加载中，请稍后重试");
                    return;
                }
                VerifyImageDialog dialog = new VerifyImageDialog();
                dialog.show(this,bigImage,smallImage,yHeight,yWh,random,"登录");
            }else {
                ToastUtil.showRaw("请将登录信息补充齐全");
            }
        }else {
            ToastUtil.showRaw("请阅读“《用户协议》和《隐私政策》”");
        }
    }

    /**
     * Second step of the password login, fed by the PUZZLE_CODE event: code is the puzzle answer
     * and k the key the dialog used. The password hash is salted with k, not code; for k "42731"
     * the hash is SHA1(MD5(password) + "42731"). Result handling matches login1.
     */
    private void login3(String code,String k) {
        loadingDialog.show(this,"正在登录");
        RegisterEntity entity = new RegisterEntity();
        entity.setK(k);
        entity.setNickName(name);
        entity.setPassword(EncryptUtil.encryptSHA1(EncryptUtil.encryptMD5(password)+k));
        entity.setValidCode(code);
        String json = new Gson().toJson(entity);
        manager.login3(json).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONResult<ContentBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONResult<ContentBean> t) {
                if(t.getCode().equals("0")){
                    if(t.getContent()!=null){
                        login2(t.getContent().getSbm(),t.getContent().getUId());
                    }else {
                        ToastUtil.showRaw("" + t.getMsg());
                        loadingDialog.cancel();
                    }
                }else {
                    ToastUtil.showRaw(t.getMsg(),TastyToast.CONFUSING);
                    loadingDialog.cancel();
                }            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                loadingDialog.cancel();
                ToastUtil.showRaw("登录错误", TastyToast.CONFUSING);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Final login step shared by every path. It picks a uId, public key and signature over uId +
     * time + sbm, posts them to login2, and on success fetches the user profile before opening the
     * main screen.
     */
    private void login2(String sbm , String uId) {

        loadingDialog.show(this,"正在登录");
        String puk = "";
        String sign = "";
        time = DateUtil.getCurrentTime();
        // Fresh credentials from the server take this branch, and the numeric uId is stored in
        // UserData first.
        if (!TextUtils.isEmpty(sbm) && !TextUtils.isEmpty(uId)){
            UserData.getInstance().setUid(Integer.parseInt(uId));
            AccountInformationEntity entity = AccountInformationEntityHandle.getImpl().where(uId);
            // No private key stored for this uId yet, so a new RSA pair is made, saved with sbm,
            // and its public key is sent so the server can check later signatures.
            if(entity.getPrk() == null){
                try {
                    RSAObject RSAO = RSAUtils.genRSAObject();
                    String prk = RSAO.getPrivateKey();
                    puk = RSAO.getPublicKey(); //发送
                    AccountInformationEntity entity1 = new AccountInformationEntity();
                    entity1.setUId(uId);
                    entity1.setSbm(sbm);
                    entity1.setPuk(puk);
                    entity1.setPrk(prk);
                    AccountInformationEntityHandle.getImpl().insert(entity1);
                    // The signed text is plain concatenation: for uId "1001", time T and sbm "abc"
                    // it is "1001" + T + "abc", signed with the private key.
                    sign = RSAUtils.sign(uId + time + sbm, prk);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    puk = entity.getPuk();
                    sign = RSAUtils.sign(uId + time + sbm, entity.getPrk());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else {
            // Without sbm or uId, the account stored as current is used. If it has no private key,
            // the main screen opens directly and nothing is sent.
            AccountInformationEntity entity = AccountInformationEntityHandle.getImpl().queryCurrent();
            if(entity.getPrk() == null){
                PaperPlaneMainActivity.launch(mContext);
                return;
            }
            try {
                puk = entity.getPuk();
                uId = entity.getUId();
                sign = RSAUtils.sign(uId + time + entity.getSbm(), entity.getPrk());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        AccountInSignEntity entity = new AccountInSignEntity();
        entity.setPuk(puk);
        entity.setSign(sign);
        entity.setTime(time);
        entity.setuId(uId);
        String json = new Gson().toJson(entity);

        // Chains the two calls: only result code "0" goes on to queryUserInfo. Any other code
        // becomes an IllegalStateException carrying the server message, which onError shows as is.
        manager.login2(json).flatMap(new Function<ResponsePlaneEntity,Observable<User>>(){
            @Override
            public Observable<User> apply(ResponsePlaneEntity t) throws Exception {
                if(t.getCode().equals("0")){
                    return manager.queryUserInfo();
                }else {
                    return Observable.error(new IllegalStateException(t.getMsg()));
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<User>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(User user) {
                // A null user leaves the screen open with a toast; either way the loading dialog
                // closes.
                if(user!=null){
                    UserData.getInstance().setUser(user);
                    PaperPlaneMainActivity.launch(mContext);
                }else {
                    ToastUtil.showRaw("获取信息失败");
                }
                loadingDialog.cancel();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                loadingDialog.cancel();
                // Server rejections show their own message, and any other error shows a generic
                // login-error text.
                ToastUtil.showRaw(e instanceof IllegalStateException ? e.getMessage() : "登录错误", TastyToast.CONFUSING);
            }

            @Override
            public void onComplete() {
                loadingDialog.cancel();
            }
        });

    }

    /**
     * Asks the server for a new slide puzzle under a new random key. The big and small images are
     * decoded from base64, and the offsets are parsed as integers. A non-"0" code shows the server
     * message and leaves the earlier images in place.
     */
    private void validCode2(){
        random = ""+new Random().nextInt(1000000);
        manager.validCode2(random).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<VerifyImageEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(VerifyImageEntity t) {
                if(t.getCode().equals("0")){
                    bigImage = BitmapUtil.base64ToBitmap(t.getContent().getBigImage());
                    smallImage = BitmapUtil.base64ToBitmap(t.getContent().getSmallImage());
                    yWh = Integer.valueOf(t.getContent().getYtw());
                    yHeight = Integer.valueOf(t.getContent().getYHeight());
                }else {
                    ToastUtil.showRaw(t.getMsg(), TastyToast.ERROR);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.showRaw("验证码获取失败", TastyToast.ERROR);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds the agreement line with two tappable titles. In the 16-character string, indices 3 to
     * 9 cover the first bracketed title and 10 to 16 the second; changing the text means changing
     * these offsets.
     */
    private void initAgreementText(){
        SpannableString str = new SpannableString(
                "已阅读《用户协议》和《隐私政策》");
        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the bundled service agreement page from the app assets in the in-app web
                // view.
                BaseWebViewActivity.launch(LoginActivity.this, "file:///android_asset/service_news.html","用户服务协议");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        }, 3, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the bundled privacy policy page from the app assets in the same way.
                BaseWebViewActivity.launch(LoginActivity.this, "file:///android_asset/privacy_news.html","隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        }, 10, 16, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 3, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 10, 16, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvAlreadyRead.setText(str);
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpans.
        tvAlreadyRead.setMovementMethod(LinkMovementMethod.getInstance());

    }


    /**
     * Creates the WeChat API on each call and sends a SendAuth request with the snsapi_userinfo
     * scope. The authorization code does not come back here but later, as a WX_CODE event handled
     * above.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);

    }
    /**
     * Routes every clickable view on the screen; several ids share actions, such as both WeChat
     * buttons and both app-handoff views.
     */
    @OnClick({R.id.ivWX, R.id.tvDBKLogin, R.id.ivCode, R.id.tvForgetPassword, R.id.tvRegister, R.id.btnSeek, R.id.tvOk, R.id.llWXLogin, R.id.cbManual, R.id.ivBack, R.id.ivDBK, R.id.ivWXLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivWX:
                regToWx();
                break;
            case R.id.tvDBKLogin:
                // Starts another app by package id and activity name, passing the download link
                // that getData may have refreshed.
                WalletPlaneUtils.startAppByPackageID_Main(this, "com.cc.coolcoins", Global.DBK_DOWNLOAD_LINK, "com.cc.coolcoins.PaperPlane.LoginActivity","",81);
                break;
            case R.id.ivDBK:
                WalletPlaneUtils.startAppByPackageID_Main(this, "com.cc.coolcoins", Global.DBK_DOWNLOAD_LINK, "com.cc.coolcoins.PaperPlane.LoginActivity","",81);
                break;
            case R.id.ivCode:
                // isFastClick guards against double taps starting overlapping requests.
                if(!AppUtil.isFastClick()){
                    // This key goes into the image URL shown in ivCode, and validCode2 then draws
                    // another key for the puzzle images, so random ends up holding the puzzle key.
                    random = ""+new Random().nextInt(1000000);
                    ToolImage.bigDisplayImageQianming(GetAPIManager.getApiServer()+"graphicalController/validCode.do?k=" + random, ivCode);
                    validCode2();
                }
                break;
            case R.id.tvForgetPassword:
                gotoActivity(ForgetPasswordActivity.class);
                break;
            case R.id.tvRegister:
                gotoActivity(RegisterActivity.class);
                break;
            case R.id.btnSeek:
                gotoActivity(PhoneForgetPasswordActivity.class);
                break;
            case R.id.tvOk:
                // Debounced so a double tap cannot open two puzzle dialogs.
                if(!AppUtil.isFastClick()){
                    check();
                }
                break;
            case R.id.llWXLogin:
            case R.id.ivWXLogin:
                regToWx();
                break;
            case R.id.cbManual:
                // Flips the flag on every click so it follows the checkbox, which toggles itself
                // on the same tap.
                if(!checkManual){
                    checkManual = true;
                }else {
                    checkManual = false;
                }
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

}
