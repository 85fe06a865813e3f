/*
 * Runs the settings screen: version label, four sound switches, WeChat binding and links to
 * account sub-screens. onPrepareData creates the network manager and dialogs, fills the version
 * text and switches from SPSetting, and sets the WeChat label from the stored user. Tapping the
 * WeChat row starts an authorization request; the resulting code comes back as a WX_CODE EventBus
 * event, goes to the server in bingWX, and on success getUserString reloads the user into both
 * mUser and UserData and updates the label. Unbinding and password changes follow the same pattern
 * of request, then reload through getUserString.
 */
package com.ixvitro.paperplane.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.ixvitro.config.sp.SPSetting;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.SettingPasswordEntity;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.other.entity.WXcodeEntity;
import com.ixvitro.paperplane.popular.dialog.SetPasswordDialog;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.paperplane.release.dialog.UploadPhotoDialog;
import com.ixvitro.test.TestActivity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.helper.DialogHelper;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;
import com.ixvitro.utils.walletutils.EncryptUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改设置
 */

public class SettingActivity extends BaseActivity {
    public static final String KEY_IMAGE = "image";
    public static final String KEY_USER = "user";
    public static final String SOUND = "Sound Setting";
    @BindView(R.id.recycleview)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    private SuperAdapter mAdapter;
    @BindView(R.id.tvVersions)
    TextView tvVersions;
    @BindView(R.id.rbChat)
    CheckBox rbChat;
    @BindView(R.id.rbIform)
    CheckBox rbIform;
    @BindView(R.id.rbApply)
    CheckBox rbApply;
    @BindView(R.id.rbShop)
    CheckBox rbShop;
    @BindView(R.id.rlVersions)
    RelativeLayout rlVersions;
    @BindView(R.id.tvVersions_new)
    TextView tvVersionsNew;
    @BindView(R.id.tvBingWX)
    TextView tvBingWX;

    private UploadPhotoDialog upload;
    private Bitmap avatar;
    private Uri resultUri;
    private GetAPIManager manager;
    private IWXAPI api;
    /**
     * The user as last seen by this screen, first from UserData and then replaced by each
     * getUserString reply; the WeChat row reads it.
     */
    private User mUser;
    private SetPasswordDialog setPasswordDialog;
    /**
     * Same object as this, stored so anonymous callbacks can pass the activity as a Context.
     */
    private Context mContext;

    /**
     * The context must be an Activity, because the cast is needed for startActivityForResult; the
     * screen is started with request code 1.
     */
    public static final void launch(Context context){
        Intent intent = new Intent(context, SettingActivity.class);
        ((Activity) context).startActivityForResult(intent, 1);
    }
    @Override
    protected int defineLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    public void onPrepareData() {
        // manager must exist before any request, and WarningTone and initUser both write to the
        // bound views.
        mContext = this;
        manager = GetAPIManager.getInstance();
        upload = new UploadPhotoDialog();
        setPasswordDialog = new SetPasswordDialog();
        WarningTone();
        test();
        initUser();
    }

    private void initUser() {
        // Needs a stored user; a null or empty union id shows the "bind" label and any other value
        // shows the "already bound" label.
        mUser = UserData.getInstance().getUser();
        if (mUser.getUnionid() == null){
            tvBingWX.setText("绑定微信");
        } else {
            if (TextUtils.isEmpty(mUser.getUnionid())) {
                tvBingWX.setText("绑定微信");
            } else {
                tvBingWX.setText("已绑定微信");
            }
        }

    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    @OnClick(R.id.ivBack)
    public void onBackClicked(View view) {
        finish();
    }

    /**
     * POSTING delivers the event on the thread that posted it, and bingWX, including its dialog,
     * runs on that same thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventTaskLoading(EventbusEntity eventbusEntity) {
        int updateType = eventbusEntity.getUpdateType();
        if (updateType == EventbusEntity.WX_CODE) {
            String wxcode = eventbusEntity.getWxCode();
            // A null or empty code ends with a failure toast and no request.
            if (TextUtils.isEmpty(wxcode)){
                ToastUtil.showRaw("获取授权失败");
            } else {
                bingWX(wxcode);
            }
        }
    }

    private void bingWX(String code) {
        showDialog();
        // The authorization code travels in the smsCode field of the request body.
        WXcodeEntity WXcodeEntity = new WXcodeEntity();
        WXcodeEntity.setSmsCode(code);
        String body = GsonUtils.toJson(WXcodeEntity);
        // On code "0" the server message is shown and the user is reloaded so the label changes;
        // the dialog is closed in onComplete or onError, and getUserString opens its own.
        manager.addWx(body).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONResult<String> entity) {
                if (entity.getCode().equals("0")) {
                    // Concatenating with "" turns a null message into the text "null" rather than
                    // passing null to the toast.
                    ToastUtil.showRaw("" + entity.getMsg());
                    getUserString();
                } else {
                    ToastUtil.showRaw("" + entity.getMsg(), TastyToast.CONFUSING);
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

    private void removeWx() {
        showDialog();
        WXcodeEntity WXcodeEntity = new WXcodeEntity();
        // Unbinding sends the current union id in the same smsCode field that binding uses for the
        // authorization code.
        WXcodeEntity.setSmsCode(mUser.getUnionid());
        String body = GsonUtils.toJson(WXcodeEntity);
        manager.removeWx(body).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONResult<String> entity) {
                if (entity.getCode().equals("0")) {
                    ToastUtil.showRaw("" + entity.getMsg());
                    getUserString();
                } else {
                    ToastUtil.showRaw("" + entity.getMsg(), TastyToast.CONFUSING);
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

    private void regToWx() {
            // The third argument makes the SDK check the app signature; sendReq then asks the
            // WeChat app for user-info authorization, and the code comes back to this screen only
            // through the WX_CODE event.
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * 修改密码
     */
    private void getUpdatePW(String pas) {
        SettingPasswordEntity entity = new SettingPasswordEntity();
        entity.setOldPw(EncryptUtil.encryptMD5(""));
        // The new password is sent only as an MD5 hash.
        entity.setNewPw(EncryptUtil.encryptMD5(pas));
        Gson gson = new Gson();
        String body = gson.toJson(entity);
        showDialog();
        manager.updatepw(body).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponsePlaneEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponsePlaneEntity entity) {
                if (entity.getCode().equals("0")) {
                    ToastUtil.showRaw(entity.getMsg());
                    // On success the password dialog is closed before the user is reloaded.
                    setPasswordDialog.cancel();
                    getUserString();
                } else {
                    ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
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
     * 获取用户信息
     */
    private void getUserString() {
        showDialog();
        // Callbacks run on the main thread, so the label can be updated directly from onNext.
        manager.queryUserInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<User>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(User user) {
                mUser = user;
                // Same label rule as initUser: a null or empty union id means not bound.
                if (user.getUnionid() == null){
                    tvBingWX.setText("绑定微信");
                } else {
                    if (TextUtils.isEmpty(user.getUnionid())){
                        tvBingWX.setText("绑定微信");
                    } else {
                        tvBingWX.setText("已绑定微信");
                    }
                }
                // Stored back so later reads of UserData, including initUser on the next visit,
                // see the new binding state.
                UserData.getInstance().setUser(user);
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

    @OnClick({R.id.btnCommit, R.id.rlPassWord, R.id.rlSecretSecurity, R.id.rlBinding, R.id.rlPhone, R.id.rlShop, R.id.rlBindWX, R.id.rlAbout})
    public void onViewClicked(View view) {
        //防止快速点击
        if (view.getId() != R.id.ivBack && AppUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rlPassWord://设置新密码
                gotoActivity(SettingPasswordActivity.class);
                break;
            case R.id.rlPhone://更换手机号
                gotoActivity(BindingPhoneActivity.class);
                break;
            case R.id.rlBinding://绑定钱包
                gotoActivity(BindingWalletActivity.class);
                break;

            case R.id.rlSecretSecurity://秘钥安全
                gotoActivity(SecretSecurityActivity.class);
                break;
            case R.id.rlAbout://关于
                 gotoActivity(AboutPaperPlaneActivity.class);
                break;
            case R.id.rlBindWX://绑定微信
                // mUser is null only when no user was available, so the row shows a toast instead
                // of starting authorization.
                if (mUser == null) {
                    ToastUtil.showRaw("获取数据失败");
                } else {
                    // Authorization starts only after the user confirms the dialog; a user who
                    // already has a union id just gets a toast.
                    if (mUser.getUnionid() == null){
                       DialogHelper.showConfirmDialog(mContext, getResources().getString(R.string.confirm_bing), new DialogHelper.ConfirmCallBack() {
                           @Override
                           public void confirmCallBack() {
                               regToWx();
                           }
                       });
                    } else {
                        ToastUtil.showRaw("已绑定过微信");
                    }
                }
                break;
            case R.id.btnCommit://退出登录
                // Logging out and moving to the login screen are both handled by UserData.
                UserData.getInstance().exitAndGoLogin();
                break;
        }
    }


    @OnClick(R.id.tvTest)
    public void onTestClicked(View view) {
        TestActivity.launch(mContext);
    }

    /**
     * Shows "v" plus the package versionName, for example "v2.1" for versionName "2.1"; if the
     * package lookup fails the label is left unchanged. Each switch is set from SPSetting before
     * its listener is attached, so the initial setChecked does not write the value back.
     */
    private void WarningTone() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            tvVersions.setText("v" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The listener does nothing, so tapping the version row has no effect.
        rlVersions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        boolean soundChat = SPSetting.getSoundChat();
        // Set before the listener below is attached; from then on every toggle is saved
        // immediately to SPSetting.
        rbChat.setChecked(soundChat);
        rbChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPSetting.setSoundChat(isChecked);
            }
        });

        boolean soundNotification = SPSetting.getSoundNotification();
        rbIform.setChecked(soundNotification);
        rbIform.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPSetting.setSoundNotification(isChecked);
            }
        });

        boolean soundQuanApply = SPSetting.getSoundQuanApply();
        rbApply.setChecked(soundQuanApply);
        rbApply.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPSetting.setSoundQuanApply(isChecked);
            }
        });

        boolean soundShop = SPSetting.getSoundShop();
        rbShop.setChecked(soundShop);
        rbShop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPSetting.setSoundShop(isChecked);
            }
        });
    }


    private void initList() {
    }

    private void test() {

    }


    private void initData() {
    }
}
