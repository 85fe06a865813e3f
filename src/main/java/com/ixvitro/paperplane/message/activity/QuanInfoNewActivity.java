/*
 * Shows one circle's details and lets the viewer open its settings, join, leave, delete or share
 * it, starting from the Community passed under the key "community". onPrepareData reads that
 * extra, then initView fetches the fresh record by qqId, fills the views through setQuanView and
 * picks a role. The owner gets the delete label, a clickable avatar and the member list. Others go
 * through isJoin, where members get the exit label and the member list and non-members get the
 * join button. The tvDelete label is the state onViewClicked reads to choose between deleteQuan
 * and exitQuan.
 */
package com.ixvitro.paperplane.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.UserData;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.entity.QueryReqVo;
import com.ixvitro.paperplane.message.fragment.MessageMemberFragment;
import com.ixvitro.paperplane.mine.dialog.RechargeWithdrawShowDialog;
import com.ixvitro.paperplane.mine.dialog.TaskDialog;
import com.ixvitro.paperplane.popular.entity.ArticlesQueryQqJoin;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.helper.DialogHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class QuanInfoNewActivity extends BaseActivity<Void> {
    /**
     * Request code for QuanQuanSettingActivity; onActivityResult reloads the details only when
     * this code returns with RESULT_OK.
     */
    public static final int REQUEST_CODE_QuanQuanSettingActivity = 1;

    /**
     * Result codes for the caller; within this class only RESULT_CODE_delete_quan is ever set, by
     * deleteQuan just before finishing.
     */
    public static final int RESULT_CODE_delete_quan = 1;
    public static final int RESULT_CODE_edit_quan = 2;
    public static final int RESULT_CODE_exit_quan = 3;

    /**
     * Puts the Community, serialized, under "community", the key initArguments reads back;
     * getIntent builds the same intent for callers that want to start it themselves, for example
     * for a result.
     */
    public static final void launch(Context activity, Community community){
        Intent intent = new Intent(activity,QuanInfoNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("community",community);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    public static final Intent getIntent(Context activity, Community community){
        Intent intent = new Intent(activity,QuanInfoNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("community",community);
        intent.putExtras(bundle);
        return intent;
    }
    private Context  mContext = null;
    private GetAPIManager manager = null;
    /**
     * Holds the subscriptions from initView and isJoin so onDestroy can dispose them and their
     * callbacks stop updating views after the activity is gone.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    private Community mCommunity = null;
    private int mQQId; //群圈ID

    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.ivQQHead)
    ImageView ivQQHead;
    @BindView(R.id.tvQQName)
    TextView tvQQName;
    @BindView(R.id.tvQQNum)
    TextView tvQQNum;
    @BindView(R.id.tvQQContent)
    TextView tvQQContent;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvQuanName)
    TextView tvQuanName;
    @BindView(R.id.tvQuanNum)
    TextView tvQuanNum;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.rlHead)
    RelativeLayout rlHead;
    @BindView(R.id.fragmentMember)
    FrameLayout fragmentMember;
    @BindView(R.id.tvJoin)
    TextView tvJoin;
    /** 当前用户是否为圈圈创建人 **/
    private boolean isMyQuan = false;

    /** 当前用户在该圈中的等级 **/
    private String Role = "0";

    /**
     * Auto-apply flag and apply cost start as the intent copy's values and are overwritten from
     * the server copy in initView.
     */
    private String AutoApplyString = "";
    /** 群圈申请的费用 **/
    private BigDecimal ApplyCostBigDecimal;

    /**
     * Taken from the server copy in setQuanView and handed to the member fragment in initFragment.
     */
    private int ownerUserId;//群圈创建人ID

    @Override
    public void onPrepareData() {
        mContext = this;
        manager = GetAPIManager.getInstance();
        getDataAll();
    }

    /**
     * Relative image path from the last setQuanView; the QR-code click may rewrite it in place to
     * a full URL.
     */
    private String headImag = "";

    private void getDataAll(){
        initArguments();
        initView();
    }

    /**
     * Precondition: the launch intent carries a Community under "community", because initView
     * dereferences mCommunity right after this. Role is assigned only here, so it keeps the intent
     * copy's value even after the server refresh.
     */
    private void initArguments(){
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            //获取群详情
            mCommunity = (Community) bundle.getSerializable("community");
            mQQId = mCommunity.getQqId();
            Role = mCommunity.getRole();
            AutoApplyString = mCommunity.getAutoApply();
            ApplyCostBigDecimal = mCommunity.getApplyCost();
        }
    }

    private void initView(){
        // The avatar click opens the settings screen, so it stays disabled until the server reply
        // shows the current user owns the circle.
        ivQQHead.setEnabled(false);
        manager.queryQqById(new Gson().toJson(new QueryReqVo(mCommunity.getQqId())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<Community>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }
                    @Override
                    public void onNext(JSONResult<Community> communityJSONResult) {
                        // Only code "0" counts as success; any other code is just logged, leaving
                        // the info views unfilled and no role chosen.
                        if (communityJSONResult.getCode().equals("0")){
                            // Replaces the intent copy with the server copy so later clicks (join
                            // cost, settings, share, delete) use current data.
                            mCommunity = communityJSONResult.getContent();
                            AutoApplyString = mCommunity.getAutoApply();
                            ApplyCostBigDecimal = mCommunity.getApplyCost();
                            setQuanView();
                            // Ownership is a plain comparison of the owner id with the logged-in
                            // user's uid.
                            isMyQuan = QuanInfoNewActivity.this.mCommunity.getOwnerUserId() == UserData.getInstance().getUid();
                            if(isMyQuan){
                                // Owner branch: this label is what onViewClicked matches to offer
                                // deletion, and the member list loads here because owners skip the
                                // membership query.
                                tvDelete.setVisibility(View.VISIBLE);
                                tvDelete.setText("删除");
                                rlHead.setVisibility(View.GONE);
                                ivQQHead.setEnabled(true);
                                initFragment();
                            }else {
                                isJoin();
                            }
                        }else {
                            // A failure code is only logged, while a transport error in onError
                            // shows a toast.
                            LogUtils.d(communityJSONResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showRaw("加载失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** 是否是群成员 **/
    public void isJoin(){
        // Asks the server whether the current user belongs to the circle; initView calls this only
        // for non-owners.
        manager.queryQqJoin( new Gson().toJson(new QueryReqVo(mCommunity.getQqId())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticlesQueryQqJoin>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }
                    @Override
                    public void onNext(ArticlesQueryQqJoin articlesQQJoin) {
                        if (articlesQQJoin.getCode().equals("0")){
                            if (articlesQQJoin.isContent()){ // true 是该群成员  false 不是该群成员
                                tvDelete.setVisibility(View.VISIBLE);
                                tvDelete.setText("退出");
                                rlHead.setVisibility(View.GONE);
                                tvJoin.setVisibility(View.GONE);
                                initFragment();
                            }else {
                                // Non-members get only the join button; no member list is loaded
                                // for them.
                                tvJoin.setVisibility(View.VISIBLE);
                            }
                        }else {
                            LogUtils.d(articlesQQJoin.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showRaw("加载失败，请稍后重试");
                    }
                    @Override
                    public void onComplete() {
                        // The progress dialog is closed on completion; onError shows a toast
                        // without calling cancelDialog.
                        cancelDialog();
                    }
                });
    }

    /** 群圈展示 **/
    private void setQuanView(){
        // Both the top card and the header block receive the same name, intro and count, e.g.
        // userNum 12 gives "共12人"; each image loads from API_QQ_Url plus the relative path, with
        // the default avatar as fallback.
        Log.d(TAG,"详情页面的---" + mCommunity.toString());
        //群圈信息
        tvQQName.setText(mCommunity.getCommunityName()); //群圈名称
        tvQQContent.setText(mCommunity.getContent());  //群圈简介
        tvQQNum.setText("共"+mCommunity.getUserNum()+"人");     //群圈玩家数

        ownerUserId = mCommunity.getOwnerUserId();
        String communityImg = mCommunity.getCommunityImg();//头像
        ToolImage.displayImageRound(GetAPIManager.API_QQ_Url + communityImg, ivQQHead,R.mipmap.defualt_quan_avatar);

        //头部群圈信息
        tvQuanName.setText(mCommunity.getCommunityName());  //群圈名称
        tvContent.setText(mCommunity.getContent());  //群圈简介
        tvQuanNum.setText("共"+mCommunity.getUserNum()+"人"); //群圈人数

        // Stored relative again, so each reload resets any full URL an earlier share click wrote
        // into headImag.
        headImag = mCommunity.getCommunityImg();
        ToolImage.displayImageRound(GetAPIManager.API_QQ_Url + headImag, ivAvatar,R.mipmap.defualt_quan_avatar);
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
        // Hides the base toolbar and sets a dark status bar with light icons; fitsSystemWindows
        // keeps the content below it.
        ImmersionBar.with(this).statusBarColor("#161c2c").statusBarDarkFont(false).fitsSystemWindows(true).init();
    }
    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       // After a successful edit, post QUAN_UPDATE (exitQuan posts the same one) and reload the
       // details. super is called for every code.
       if (requestCode==REQUEST_CODE_QuanQuanSettingActivity){
           if (resultCode == RESULT_OK){

               EventBus.getDefault().post(new EventbusEntity(EventbusEntity.QUAN_UPDATE));
               initView();
           }
       }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected int defineLayoutId() {
        return R.layout.activity_quan_info_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and routes the @OnClick ids to onViewClicked through
        // QuanInfoNewActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        // Disposes the tracked query subscriptions; the delete and exit requests are not added to
        // mDisposables.
        mDisposables.dispose();
        super.onDestroy();
    }

    @OnClick({R.id.ivBack, R.id.tvDelete,R.id.ivQQHead,R.id.tvJoin,R.id.ivQrCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivQQHead:
                // Reachable only for the owner, since initView enables the avatar only in the
                // owner branch; the settings result returns through onActivityResult.
                QuanQuanSettingActivity.launch(mContext,mCommunity,REQUEST_CODE_QuanQuanSettingActivity);
                break;
            case R.id.tvJoin:
                // A null or zero cost joins directly. compareTo is used so that a cost such as
                // 0.00 counts as free, which equals against BigDecimal.ZERO would reject because
                // of the scale. A cost of 5 first shows the dialog with "5", and only its confirm
                // callback launches QuanJoinActivity.
                if (mCommunity.getApplyCost() == null ) {
                    QuanJoinActivity.launch(mContext,mCommunity);
                }else if  (mCommunity.getApplyCost().compareTo(BigDecimal.ZERO) == 0){ //免费
                    QuanJoinActivity.launch(mContext,mCommunity);
                }else{
                    RechargeWithdrawShowDialog dialog = new RechargeWithdrawShowDialog();
                    dialog.show(this, 2, mCommunity.getApplyCost() + "",new RechargeWithdrawShowDialog.OnClickListeneOK() {
                        @Override
                        public void onItemClick() {
                            QuanJoinActivity.launch(mContext,mCommunity);
                            dialog.cancel();
                        }
                    });
                }
                break;
            case R.id.tvDelete:
                // The current label decides the action; before initView or isJoin sets it, neither
                // branch matches and the click does nothing.
                if (tvDelete.getText().toString().equals("删除")){
                    DialogHelper.showConfirmDialog(mContext, getResources().getString(R.string.confirm_delete_quan), new DialogHelper.ConfirmCallBack() {
                        @Override
                        public void confirmCallBack() {
                            deleteQuan();
                        }
                    });
                }else if (tvDelete.getText().toString().equals("退出")){
                    DialogHelper.showConfirmDialog(mContext, "是否退出该圈圈", new DialogHelper.ConfirmCallBack() {
                        @Override
                        public void confirmCallBack() {
                            exitQuan();
                        }
                    });
                }
                break;
            case R.id.ivQrCode:
                // isFastClick drops repeated taps. A non-empty relative headImag such as a/b.png
                // becomes API_QQ_Url + a/b.png, while a value already containing http passes
                // unchanged to the share dialog along with the circle page address built from
                // qqId.
                if (!AppUtil.isFastClick()) {
                    if (!TextUtils.isEmpty(headImag) && !headImag.contains("http")) {
                        headImag = GetAPIManager.API_QQ_Url + headImag;
                    }
                    TaskDialog.showShareNew(this,headImag, "http://planet.example/thecircledetails/" + mCommunity.getQqId());
                }
                break;
        }
    }

    /** 填充群成员的Fragment **/
    private void initFragment(){
        // Uses replace rather than add, so a second call after a reload swaps in a new member
        // fragment instead of stacking one. The fragment gets the qqId, owner flag, intent Role
        // and owner id.
        fragmentMember.setVisibility(View.VISIBLE);
        MessageMemberFragment fragment = MessageMemberFragment.newInstanceForQuanMember(mCommunity.getQqId(), isMyQuan, Role,ownerUserId);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragmentMember, fragment);
        transaction.commit();
    }

    /**删除群圈**/
    private void deleteQuan(){
        // The request body is a single qqId field.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("qqId",mCommunity.getQqId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This request shows no progress dialog. Transport errors are ignored, and a non-zero code
        // is only logged.
        manager.delQQ(jsonObject.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(ResponsePlaneEntity responsePlaneEntity) {
                        if (responsePlaneEntity.getCode().equals("0")){
                            ToastUtil.showRaw(getString(R.string.quan_already_delete));
                            // The circles home refreshes on 46, as after a creation or an exit.
                            EventBus.getDefault().post(new EventbusEntity(EventbusEntity.QUAN_UPDATE));
                            // A caller that started this screen for a result receives
                            // RESULT_CODE_delete_quan before the activity closes.
                            setResult(RESULT_CODE_delete_quan);
                            finish();
                        }else {
                            LogUtils.d(responsePlaneEntity.getMsg());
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
    /**退出群圈**/
    private void exitQuan(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("qqId",mCommunity.getQqId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown before the call and closed in onError or onComplete.
        showDialog();
        manager.outQQ(jsonObject.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(ResponsePlaneEntity responsePlaneEntity) {
                        if (responsePlaneEntity.getCode().equals("0")){
                            ToastUtil.showRaw(getString(R.string.already_exit_quan));
                            EventBus.getDefault().post(new EventbusEntity(EventbusEntity.QUAN_UPDATE));
                            // Unlike deleteQuan, this finishes without setResult, so a caller
                            // waiting for a result gets the default RESULT_CANCELED.
                            finish();
                        }else {
                            LogUtils.d(responsePlaneEntity.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        ToastUtil.showRaw("退出失败，请稍后重试");
                    }
                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
    }
}
