/*
 * A screen where the user enters the current password and the new one twice, then submits. Tapping
 * llSave runs getUpdatepw. It checks both new-password fields, passes the current and new values
 * through EncryptUtil.encryptMD5, sends them as Gson JSON through GetAPIManager.updatepw, and
 * finishes the screen when the reply code is "0". A progress dialog is shown for the request and
 * cancelled when it completes or fails.
 */
package com.ixvitro.paperplane.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.SettingPasswordEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.edittext.CanDisplayEditText;
import com.ixvitro.utils.walletutils.EncryptUtil;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The base class supplies the layout id hook, the data hooks, and showDialog/cancelDialog. The
 * fields below are filled by SettingPasswordActivity_ViewBinding.
 */
public class SettingPasswordActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvAttention)
    TextView tvAttention;

    @BindView(R.id.tvPublish)
    TextView tvPublish;

    @BindView(R.id.tlTitle)
    RelativeLayout tlTitle;
    @BindView(R.id.mobile_phone)
    TextView mobilePhone;
    @BindView(R.id.edit_phone)
    CanDisplayEditText editPhone;
    @BindView(R.id.rlayout_phone)
    RelativeLayout rlayoutPhone;
    @BindView(R.id.verficate_code)
    TextView verficateCode;
    @BindView(R.id.edit_code)
    CanDisplayEditText editCode;
    @BindView(R.id.rlayout_code)
    RelativeLayout rlayoutCode;
    @BindView(R.id.password)
    TextView password;
    @BindView(R.id.edit_password)
    CanDisplayEditText editPassword;
    @BindView(R.id.rlayout_password)
    RelativeLayout rlayoutPassword;

    /**
     * Shared API singleton, set in onPrepareData. getUpdatepw relies on that having happened
     * first.
     */
    private GetAPIManager manager;

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_setting_password;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    public void onPrepareData() {
        // Sets the title text ("set password") and hides the attention view, which this screen
        // does not use.
        tvTitle.setText("设置密码");
        tvAttention.setVisibility(View.GONE);
        manager = GetAPIManager.getInstance();
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    /**
     * 提交修改密码
     */
    private void getUpdatepw() {
        // Both new-password fields must be non-empty. Otherwise the user sees the "please enter
        // new password" toast and nothing is sent.
        if (!TextUtils.isEmpty(editCode.getText().toString()) && !TextUtils.isEmpty(editPassword.getText().toString())) {
            // Equality is checked on the untrimmed text, so "abc " and "abc" count as a mismatch,
            // even though only trimmed text is hashed below.
            if (editCode.getText().toString().equals(editPassword.getText().toString())) {
                SettingPasswordEntity settingPasswordEntity = new SettingPasswordEntity();
                // oldPw comes from editPhone and newPw from editCode. Each is trimmed and passed
                // through encryptMD5 before being placed in the entity.
                settingPasswordEntity.setOldPw(EncryptUtil.encryptMD5(editPhone.getText().toString().trim()));
                settingPasswordEntity.setNewPw(EncryptUtil.encryptMD5(editCode.getText().toString().trim()));
                // The entity is serialized to a JSON string, and that string is the whole request
                // body passed to updatepw.
                String updatepas = new Gson().toJson(settingPasswordEntity);
                // The dialog opened here is closed only in onComplete or onError.
                showDialog();
                // Results are observed on the main thread, so the toasts and finish() inside the
                // observer run on the UI thread.
                manager.updatepw(updatepas).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponsePlaneEntity responsePlaneEntity) {
                        // A code of "0" counts as success: the server's message is shown and the
                        // screen closes. Any other code keeps the screen open and shows the
                        // message in the CONFUSING style.
                        if (responsePlaneEntity.getCode().equals("0")) {
                            ToastUtil.showRaw(responsePlaneEntity.getMsg());
                            finish();
                        } else {
                            ToastUtil.showRaw(responsePlaneEntity.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request onComplete never runs, so the dialog has to be
                        // cancelled here.
                        cancelDialog();
                        ToastUtil.showRaw("修改密码失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
            } else {
                ToastUtil.showRaw("俩次输入密码不一致");
            }

        } else {
            ToastUtil.showRaw("请输入新密码");
        }
    }


    /**
     * Both ids arrive through the binding's debounced listeners. ivBack only closes the screen,
     * while llSave starts the validation and request.
     */
    @OnClick({R.id.ivBack, R.id.llSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llSave:
                getUpdatepw();
                break;
        }
    }
}
