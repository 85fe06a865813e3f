/*
 * Lets the signed-in user create or replace three security questions with their answers. On start
 * it asks the server for the user's existing questions. If any come back, it fills in the question
 * fields and switches the title to the reset wording, and that title makes a later save tap take
 * the reset path instead of the first-time path. Both save paths need all six fields filled, build
 * the same three-entry question list from trimmed text, post it as JSON through the shared API
 * manager and close the screen when the server answers code "0". The reset path also attaches an
 * RSA signature made from the account record stored on the device.
 */
package com.ixvitro.paperplane.mine.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.UserData;
import com.ixvitro.db.entity.AccountInformationEntity;
import com.ixvitro.db.handle.AccountInformationEntityHandle;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.QuerySatequestionEntity;
import com.ixvitro.paperplane.mine.entity.SetSafequestionEntity;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.edittext.AutoCleanEditText;
import com.ixvitro.utils.walletutils.RSAUtils;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * des:  密保设置
 */


public class SecretSecurityActivity extends BaseActivity {


    /**
     * The question and answer fields come in three pairs: unsuffixed, 1 and 2. They map in that
     * order to list entries 0, 1 and 2, both when questions are loaded and when they are saved.
     */
    @BindView(R.id.etProblem)
    AutoCleanEditText etProblem;
    @BindView(R.id.etAnswer)
    AutoCleanEditText etAnswer;
    @BindView(R.id.etProblem1)
    AutoCleanEditText etProblem1;
    @BindView(R.id.etAnswer1)
    AutoCleanEditText etAnswer1;
    @BindView(R.id.etProblem2)
    AutoCleanEditText etProblem2;
    @BindView(R.id.etAnswer2)
    AutoCleanEditText etAnswer2;
    /**
     * The title text doubles as the mode flag that onViewClicked reads. initQuestion changes it to
     * the reset wording once existing questions are found.
     */
    @BindView(R.id.tvQuanName)
    TextView tvQuanName;

    private Context mContext;
    /**
     * The shared client comes from GetAPIManager.getInstance() in onPrepareData, and every request
     * method uses it, so none of them may run before that.
     */
    private GetAPIManager manager;

    /*
    * 初始化全局变量并加载数据
    * */
    @Override
    public void onPrepareData() {
        mContext = this;
        manager = GetAPIManager.getInstance();
        // initList does nothing, and initData then starts the lookup of existing questions.
        initList();
        initData();
    }

    //初始化数据
    private void initData() {

        getQuerysafequestion();

    }



    @Override
    public void onPrepareDefault() {
        // Hides the base toolbar, since the layout carries its own back icon and title.
        setToolViewVisibility(false);
    }

    /**
     * 查询密保问题（判断是否已设置密保）
     * */
    private void getQuerysafequestion() {

        showDialog();
        String strid = "" + UserData.getInstance().getUid();

        if (TextUtils.isEmpty(strid)) {
            ToastUtil.showRaw("未查找到用户ID，请重新登录");
            return;
        }

        RequestingEntity entity = new RequestingEntity();
        // The server identifies the user by the uid with a fixed "pp800" prefix, so uid 42 is sent
        // as "pp80042".
        entity.setPpNo("pp800"+strid);
        String requestGSON = new Gson().toJson(entity);


        // Results are handled on the main thread because the callbacks write to views and show
        // toasts.
        manager.querysafequestion(requestGSON)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<QuerySatequestionEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(QuerySatequestionEntity querySafequestionEntity) {

                        // Code "0" means success. A missing or empty content list leaves the title
                        // and the blank fields as they are, so the screen stays in first-time
                        // mode.
                        if (querySafequestionEntity.getCode().equals("0")){

                            if (querySafequestionEntity.getContent() != null && querySafequestionEntity.getContent().size() > 0){

                                initQuestion(querySafequestionEntity.getContent());

                            }

                        }else {

                            // Any other code shows the server's own message and leaves the title
                            // unchanged.
                            ToastUtil.showRaw(querySafequestionEntity.getMsg(),TastyToast.ERROR);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The dialog opened at the start of the query is closed here or in
                        // onComplete, whichever ends the stream.
                        cancelDialog();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();

                    }
                });

    }

    //初始化问题
    private void initQuestion(List<QuerySatequestionEntity.ContentBean> response) {

        // Changing the title is what routes the next save to ResetSecretSecurity. Answers are
        // never filled in, so the user must type all three again before saving.
        tvQuanName.setText("重置密保");

        // Only sizes 1 to 3 fill any fields. For example, with four entries no case matches and no
        // question is shown, although the title has already changed.
        switch (response.size()) {

            case 3:
                etProblem.setText(response.get(0).getQuestion());
                etProblem1.setText(response.get(1).getQuestion());
                etProblem2.setText(response.get(2).getQuestion());


                break;
            case 2:
                etProblem.setText(response.get(0).getQuestion());
                etProblem1.setText(response.get(1).getQuestion());

                break;
            case 1:

                etProblem.setText(response.get(0).getQuestion());

                break;

        }

    }


    /**
     * 设置密保
     */
    private void getSecretSecurity() {
        // All six fields must be non-empty before anything is sent. Whitespace-only text passes
        // this check and is then sent trimmed to an empty string.
        if (TextUtils.isEmpty(etProblem.getText().toString())
                || TextUtils.isEmpty(etAnswer.getText().toString())
                || TextUtils.isEmpty(etProblem1.getText().toString())
                || TextUtils.isEmpty(etAnswer1.getText().toString())
                || TextUtils.isEmpty(etProblem2.getText().toString())
                || TextUtils.isEmpty(etAnswer2.getText().toString())) {

            ToastUtil.showRaw("缺少信息参数，请将信息填完整~", TastyToast.ERROR);
            return;
        }

        // The first-time save sends the question list with no signature set.
        SetSafequestionEntity entity = new SetSafequestionEntity();
        //密保问题
        List<SetSafequestionEntity.SqsBean> sqsBeans = new ArrayList<>();
        SetSafequestionEntity.SqsBean sqsBean = new SetSafequestionEntity.SqsBean();
        sqsBean.setQuestion(etProblem.getText().toString().trim());
        sqsBean.setAnswer(etAnswer.getText().toString().trim());
        sqsBeans.add(sqsBean);

        SetSafequestionEntity.SqsBean sqsBean1 = new SetSafequestionEntity.SqsBean();
        sqsBean1.setQuestion(etProblem1.getText().toString().trim());
        sqsBean1.setAnswer(etAnswer1.getText().toString().trim());
        sqsBeans.add(sqsBean1);

        SetSafequestionEntity.SqsBean sqsBean2 = new SetSafequestionEntity.SqsBean();
        sqsBean2.setQuestion(etProblem2.getText().toString().trim());
        sqsBean2.setAnswer(etAnswer2.getText().toString().trim());
        sqsBeans.add(sqsBean2);

        entity.setSqs(sqsBeans);

        String requstGson = new Gson().toJson(entity);
        // The dialog opens only after validation has passed, so the early return above leaves no
        // dialog to close.
        showDialog();
        manager.setsafequestion(requstGson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponsePlaneEntity responsePlaneEntity) {

                        // On code "0" the screen closes, and onComplete still closes the dialog.
                        if (responsePlaneEntity.getCode().equals("0")){
                            ToastUtil.showRaw("设置密保成功");
                            finish();
                        }else {

                            ToastUtil.showRaw(responsePlaneEntity.getMsg(),TastyToast.ERROR);
                        }



                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();
                        cancelDialog();

                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();

                    }
                });

    }

    //重置密保
    private String sign = "";

    /**
     * Uses the same validation and question payload as getSecretSecurity, plus a signature taken
     * from the stored account.
     */
    private void ResetSecretSecurity() {

        if (TextUtils.isEmpty(etProblem.getText().toString())
                || TextUtils.isEmpty(etAnswer.getText().toString())
                || TextUtils.isEmpty(etProblem1.getText().toString())
                || TextUtils.isEmpty(etAnswer1.getText().toString())
                || TextUtils.isEmpty(etProblem2.getText().toString())
                || TextUtils.isEmpty(etAnswer2.getText().toString())) {

            ToastUtil.showRaw("缺少信息参数，请将信息填完整~", TastyToast.ERROR);
            return;
        }

        String strid = "" + UserData.getInstance().getUid();
        // Looks up the stored account record for the current uid. Its sbm value is signed with its
        // prk key.
        AccountInformationEntity dbAddress = AccountInformationEntityHandle.getImpl().where(strid);
        //有私钥时签名
        if (dbAddress.getPrk() != null) {

            try {
                // A signing error is printed and swallowed, which leaves sign as it was.
                sign = RSAUtils.sign(dbAddress.getSbm(), dbAddress.getPrk());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // An empty signature is treated as a lost session, and the user is asked to log in again.
        if (TextUtils.isEmpty(sign)){
            ToastUtil.showRaw("未检测出用户在线，请重新登录");
            return;
        }

        SetSafequestionEntity entity = new SetSafequestionEntity();
        // The signature is the only difference from the payload built in getSecretSecurity.
        entity.setSign(sign);
        //密保问题
        List<SetSafequestionEntity.SqsBean> sqsBeans = new ArrayList<>();
        SetSafequestionEntity.SqsBean sqsBean = new SetSafequestionEntity.SqsBean();
        sqsBean.setQuestion(etProblem.getText().toString().trim());
        sqsBean.setAnswer(etAnswer.getText().toString().trim());
        sqsBeans.add(sqsBean);

        SetSafequestionEntity.SqsBean sqsBean1 = new SetSafequestionEntity.SqsBean();
        sqsBean1.setQuestion(etProblem1.getText().toString().trim());
        sqsBean1.setAnswer(etAnswer1.getText().toString().trim());
        sqsBeans.add(sqsBean1);

        SetSafequestionEntity.SqsBean sqsBean2 = new SetSafequestionEntity.SqsBean();
        sqsBean2.setQuestion(etProblem2.getText().toString().trim());
        sqsBean2.setAnswer(etAnswer2.getText().toString().trim());
        sqsBeans.add(sqsBean2);

        entity.setSqs(sqsBeans);

        String requstGson = new Gson().toJson(entity);
        showDialog();
        // Posts to the reset endpoint. Handling of the result matches getSecretSecurity.
        manager.resetsafequestion(requstGson)
        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponsePlaneEntity responsePlaneEntity) {

                        if (responsePlaneEntity.getCode().equals("0")){

                            ToastUtil.showRaw("重置密保成功");

                            finish();

                        }else {

                            ToastUtil.showRaw(responsePlaneEntity.getMsg(),TastyToast.ERROR);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();
                        cancelDialog();
                    }

                    @Override
                    public void onComplete() {

                        cancelDialog();
                    }
                });


    }


    @OnClick({R.id.ivBack,R.id.llSave})
    public void onViewClicked(View view) {

        switch (view.getId()){

            case R.id.ivBack:

                finish();

                break;
            // The title is compared with the first-time wording. Any other title, including the
            // reset wording set by initQuestion, sends the save to ResetSecretSecurity.
            case R.id.llSave:

                //标题为"密保问题"时首次设置，否则重置
                if (tvQuanName.getText().equals("密保问题")){
                    getSecretSecurity();
                }else {
                    ResetSecretSecurity();
                }


                break;

        }

    }

    /**
     * Empty; onPrepareData calls it before initData.
     */
    private void initList() {

    }

    /*需要重写的方法*/
    @Override
    protected int defineLayoutId() {
        // This layout must contain every id bound by this activity, because each binding is a
        // required lookup.
        return R.layout.activity_secret_security;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }
}
