/*
 * Lets a user send a request to join one circle, identified by the Community that the launch
 * intent carries under "community". Tapping the commit area posts the circle's qqId with the
 * trimmed note from etApplyNote while a progress dialog shows. A success code shows a confirmation
 * toast and closes the screen. Any other code or a transport error keeps the screen open with an
 * error toast, so the user can retry.
 */
package com.ixvitro.paperplane.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.entity.QuanApplyReqVo;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.ToastUtil;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 入群申请页面
 */
public class QuanJoinActivity extends BaseActivity<Void> {

    /**
     * QuanInfoNewActivity calls this directly for free circles and, for paid ones, after the cost
     * dialog is confirmed.
     */
    public static final void launch(Context activity, Community community){
        Intent intent = new Intent(activity,QuanJoinActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("community",community);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private Context mContext = null;
    private GetAPIManager manager = null;
    @BindView(R.id.etApplyNote)
    EditText etApplyNote;
    /**
     * Stays null if the intent has no extras; commit reads its qqId and relies on it being set.
     */
    private Community mCommunity;

    @Override
    public void onPrepareData() {
        mContext = this;
        manager = GetAPIManager.getInstance();
        getDataAll();

    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }


    private void getDataAll(){
        initArguments();
    }

    private void initArguments(){
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            //获取群详情
            mCommunity = (Community) bundle.getSerializable("community");
        }
    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_quan_join;
    }
    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds etApplyNote and the two click ids through QuanJoinActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ivBack, R.id.llCommit})
    public void onViewClicked(View view) {
        // 返回按钮不做防重复点击
        if (view.getId()!=R.id.ivBack && AppUtil.isFastClick()){
            return;
        }

        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llCommit:
                commit();
                break;
        }
    }
    /** 提交入群申请 **/
    private void commit(){
        // The dialog shown here is closed in onComplete or onError.
        showDialog();
        // Because of trim, a note of only spaces is sent as an empty remark; no length rule is
        // enforced here.
        String applyNote = etApplyNote.getText().toString().trim();
        QuanApplyReqVo reqVo = new QuanApplyReqVo();
        reqVo.setQqId(mCommunity.getQqId());
        reqVo.setRemark(applyNote);

        manager.qqApply(new Gson().toJson(reqVo))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(ResponsePlaneEntity responsePlaneEntity) {
                        // Only code "0" closes the screen; other codes show the server's message
                        // as an error toast so the user sees why it was refused.
                        if (responsePlaneEntity.getCode().equals("0")){
                            ToastUtil.showRaw(getString(R.string.apply_commit_tips));
                            finish();
                        }else {
                            ToastUtil.showRaw(responsePlaneEntity.getMsg(), TastyToast.ERROR);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        ToastUtil.showRaw(getString(R.string.commit_fail), TastyToast.ERROR);
                    }
                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
    }


}
