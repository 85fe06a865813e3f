/*
 * Welcome screen that reads the launch extras sbm, uId, address and addressList, caches
 * addressList when given, and asks the server whether address holds an amount of at least 1 for
 * "TOKCONTRACT". If the check passes, login() signs uId, a timestamp and sbm with an RSA private
 * key stored per uId, posts it, fetches the user and opens the main screen. If sbm or uId is
 * missing, it plays a zoom animation on the startup image instead. The fields carry the extras and
 * the timestamp from onPrepareData or onNewIntent through getData into login, so manager and
 * loadingDialog must exist before getData runs.
 */
package com.ixvitro.paperplane.other;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.UserData;
import com.ixvitro.db.entity.AccountInformationEntity;
import com.ixvitro.db.handle.AccountInformationEntityHandle;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.other.entity.TransactionRecordInfo;
import com.ixvitro.paperplane.popular.entity.AccountInSignEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.utils.DateUtil;
import com.ixvitro.utils.SPUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.view.LoadingDialog;
import com.ixvitro.utils.walletutils.RSAObject;
import com.ixvitro.utils.walletutils.RSAUtils;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.security.NoSuchAlgorithmException;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity<Void> {

    /**
     * Shows the startup image and is the view that startAnim scales.
     */
    @BindView(R.id.iv_entry)
    ImageView mIVEntry;
    /**
     * 放大倍数
     */
    private static final float SCALE_END = 1.15F;
    /**
     * 动画时间
     */
    private static final int ANIM_TIME = 1000;
    private Context mContext;
    private GetAPIManager manager;
    private LoadingDialog loadingDialog;
    /**
     * Filled from intent extras and overwritten on every new intent; a missing extra leaves them
     * null, which TextUtils.isEmpty counts as empty.
     */
    private String sbm = "";
    private String uId = "";
    private String address = "";
    private String addressList = "";
    /**
     * Set once per login and used both inside the signed string and as the sent time field, so the
     * two always match.
     */
    private String time = "";

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void onPrepareData() {
        // Kept so the anonymous Rx callbacks can launch the main screen.
        mContext = WelcomeActivity.this;
        manager = new GetAPIManager();
        loadingDialog = new LoadingDialog();
        ToolImage.bigDisplayImageQianming(R.mipmap.startup_page, mIVEntry);
        sbm = getIntent().getStringExtra("sbm");
        uId = getIntent().getStringExtra("uId");
        address = getIntent().getStringExtra("address");
        addressList= getIntent().getStringExtra("addressList");
        //缓存冷钱包
        if(TextUtils.isEmpty(addressList)==false) {
            // Written only when non-empty, so an earlier cached value survives a launch without
            // addressList.
            SPUtil.put("Extract_address", addressList);
        }
        // Must come after manager and loadingDialog are created above, because getData and login
        // use both.
        getData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A re-delivered intent replaces all four values, including with null, and reruns the
        // whole check and login.
        sbm = intent.getStringExtra("sbm");
        uId = intent.getStringExtra("uId");
        address = intent.getStringExtra("address");
        addressList= intent.getStringExtra("addressList");
        //缓存冷钱包
        if(TextUtils.isEmpty(addressList)==false) {
            SPUtil.put("Extract_address", addressList);
        }
        getData();
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {
    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the login dialog if the screen is destroyed while a request is still running.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    public void getData() {
        // With no address nothing is requested; a failure toast is shown and the flow stops here.
        if(TextUtils.isEmpty(address)){
            ToastUtil.showRaw("授权失败");
            return;
        }
        // This base-class dialog is closed in onError or onComplete of this request; login shows
        // its own loadingDialog separately.
        showDialog();
        Observable<TransactionRecordInfo> observable = manager.getTransactionRecordInfo(address,"TOKCONTRACT");
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TransactionRecordInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TransactionRecordInfo user) {
                if(user==null){
                    ToastUtil.showRaw("授权失败",TastyToast.CONFUSING);
                    return;
                }
               // Only an amount of 1 or more continues to login; for example 0.5 shows the failure
               // toast and stops.
               if(user.getAmount()>=1){
                   login();
               }else{
                   ToastUtil.showRaw("授权失败：TOK钱包地址不满足拥有1个TOK",TastyToast.CONFUSING);
               }
            }

            @Override
            public void onError(Throwable e) {
                cancelDialog();
                ToastUtil.showRaw("授权失败",TastyToast.CONFUSING);
            }

            @Override
            public void onComplete() {
                cancelDialog();
            }
        });
    }

    private void login() {
        // Captured before the empty check so the same value feeds both the signature and the
        // payload.
        time = DateUtil.getCurrentTime();
        String prk="";
        String puk="";
        String sign = "";
        // address was already checked in getData, so in practice this branch is taken when sbm or
        // uId is empty; it skips the server login and only animates into the main screen.
        if (TextUtils.isEmpty(sbm)||TextUtils.isEmpty(uId)||TextUtils.isEmpty(address)) {
            startAnim();
        }else {
            loadingDialog.show(WelcomeActivity.this, "正在登录");
            // Integer.parseInt throws NumberFormatException if uId is not a decimal integer.
            UserData.getInstance().setUid(Integer.parseInt(uId));
            AccountInformationEntity accountInformationEntity = AccountInformationEntityHandle.getImpl().where(uId);
                // With no stored private key for this uId, a new RSA key pair is generated, saved
                // with uId, sbm and address, and then used to sign.
                if (null == accountInformationEntity.getPrk()) {
                    try {
                        RSAObject object = RSAUtils.genRSAObject();
                        prk = object.getPrivateKey();
                        puk = object.getPublicKey();
                        AccountInformationEntity insertEntity = new AccountInformationEntity();
                        insertEntity.setUId(uId);
                        insertEntity.setSbm(sbm);
                        insertEntity.setPuk(puk);
                        insertEntity.setPrk(prk);
                        insertEntity.setAddress(address);
                        AccountInformationEntityHandle.getImpl().insert(insertEntity);
                        // The signed text is plain concatenation; for uId "7", time T and sbm "ab"
                        // it is "7" + T + "ab".
                        sign = RSAUtils.sign(uId + time + sbm, prk);
                    } catch (NoSuchAlgorithmException e) {
                        // Failures are only printed, so puk or sign can stay "" and the request
                        // below is still sent.
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        puk = accountInformationEntity.getPuk();
                        // A stored key is reused, so the public key the server receives stays the
                        // same across logins for this uId.
                        sign = RSAUtils.sign(uId + time + sbm, accountInformationEntity.getPrk());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            AccountInSignEntity pr = new AccountInSignEntity();
            pr.setPuk(puk);
            pr.setSign(sign);
            pr.setTime(time);
            pr.setuId(uId);

            // Gson serialises the four set fields into the JSON body for login2.
            String json = new Gson().toJson(pr);
            Observable<User> observable = manager.login2(json)
                    .flatMap(new Function<ResponsePlaneEntity, Observable<User>>() {
                        @Override
                        public Observable<User> apply(ResponsePlaneEntity responsePlaneEntity) throws Exception {
                            // Code "0" chains to queryUserInfo; any other code closes the dialog,
                            // opens the main screen, shows the server message, and returns an
                            // empty stream so the subscriber only gets onComplete.
                            if (responsePlaneEntity.getCode().equals("0")) {
                                return manager.queryUserInfo();
                            } else {
                                loadingDialog.cancel();
                                PaperPlaneMainActivity.launch(mContext);
                                ToastUtil.showRaw(responsePlaneEntity.getMsg(),TastyToast.CONFUSING);
                                return Observable.empty();
                            }
                        }
                    });
            // Results are delivered on the main thread because the callbacks touch dialogs and
            // start activities.
            observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<User>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(User user) {
                    if (user != null) {
                        UserData userData = UserData.getInstance();
                        userData.setUser(user);//把登陆者的信息存入单例模式里
                        PaperPlaneMainActivity.launch(mContext);
                        // The welcome screen is finished only on this path; a null user opens
                        // LoginActivity and leaves it in place.
                        finish();
                    } else {
                        LoginActivity.launch(WelcomeActivity.this);
                    }
                    loadingDialog.cancel();
                }

                @Override
                public void onError(Throwable e) {
                    loadingDialog.cancel();
                    // Any failure of login2 or queryUserInfo falls back to the login screen.
                    LoginActivity.launch(WelcomeActivity.this);
                }

                @Override
                public void onComplete() {
                    loadingDialog.cancel();
                }
            });
        }
    }

    private void startAnim() {
        // scaleX and scaleY run together from 1 to SCALE_END, for example a 1000 px wide image
        // grows to 1150 px over ANIM_TIME of 1000 ms.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mIVEntry, "scaleX", 1F, SCALE_END);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mIVEntry, "scaleY", 1F, SCALE_END);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIM_TIME)
                .play(animatorX)
                .with(animatorY);
        animatorSet.start();
        // The listener is added right after start on the same thread, before the animation can
        // end, so onAnimationEnd still fires.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the zoom ends, the main screen opens and this screen is closed.
                PaperPlaneMainActivity.launch(WelcomeActivity.this);
                finish();
            }
        });
    }
}
