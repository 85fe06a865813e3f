/*
 * Shows one community's details and lets the current user join, leave, edit, configure or delete
 * it. The activity is started with a serialized Community under "community", which initArguments
 * reads; initView then queries the server by the community's qqId and repaints from the reply. If
 * the current user owns the community, the edit, delete and settings controls appear together with
 * the enlarged header and member list; otherwise isJoin asks the server whether the user has
 * joined and shows exit or join. Edit, delete and exit report back to the caller through setResult
 * with the RESULT_CODE constants. The auto-apply and apply-cost values are cached in fields, and
 * the two query subscriptions are collected in mDisposables, which onDestroy disposes.
 */
package com.ixvitro.paperplane.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.UserData;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.entity.QueryReqVo;
import com.ixvitro.paperplane.mine.dialog.RechargeWithdrawShowDialog;
import com.ixvitro.paperplane.mine.fragment.UserFragment;
import com.ixvitro.paperplane.popular.dialog.QqSetDialog;
import com.ixvitro.paperplane.popular.entity.ArticlesQueryQqJoin;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.helper.DialogHelper;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plugs into BaseActivity's lifecycle hooks, and onPrepareData starts the whole loading chain.
 */
public class QuanInfoActivity extends BaseActivity<Void> {

    //删除圈子
    public static final int RESULT_CODE_delete_quan = 1;
    //编辑圈子信息
    public static final int RESULT_CODE_edit_quan = 2;
    //退出圈子
    public static final int RESULT_CODE_exit_quan = 3;

    @BindView(R.id.tvQuanName)
    TextView tvQuanName;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.tvJoin)
    TextView tvJoin;
    @BindView(R.id.tvExitQuan)
    TextView tvExitQuan;
    @BindView(R.id.tvSet)
    TextView tvSet;
    @BindView(R.id.rlHead)
    RelativeLayout rlHead;
    @BindView(R.id.llHead)
    LinearLayout llHead;
    @BindView(R.id.ivBG)
    ImageView ivBG;

    /**
     * Assigned in onPrepareData; every request method depends on it, so none may run before that
     * hook.
     */
    private GetAPIManager manager;
    /**
     * Always this activity; used as the context for launches and dialogs from inside anonymous
     * callbacks.
     */
    private Context mContext;
    /**
     * Becomes true only after EditQuanActivity returns RESULT_OK; from then on, every successful
     * query in initView replaces the edit result with the freshly fetched Community.
     */
    private boolean isUpdate = false;//是否编辑成功
    /**
     * Recomputed on each successful initView reply and passed to the member list fragment.
     */
    private boolean isMyQuan = false;//是否是自己的圈子

    /**
     * Starts as "" and is overwritten by initArguments, by each successful query and by a
     * REFRESH_CLOSE event; it is what the settings dialog receives.
     */
    private String AutoApplyString = "";   //自动审核
    /**
     * Null until initArguments runs, and it stays null if the Community carries no apply cost.
     */
    private BigDecimal ApplyCostBigDecimal;   //审核费用

    /**
     * First taken from the intent, then replaced by the server copy; every request body is built
     * from its qqId, so the "community" extra must be present.
     */
    private Community mCommunity;
    private int mQQId;//圈子id
    /**
     * Holds the subscriptions from initView and isJoin so that onDestroy can cancel them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Stores the community under the "community" key, which initArguments reads back.
     */
    public static final void launch(Context context, Community community) {
        Intent intent = new Intent(context, QuanInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("community", community);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Casts context to Activity, so it must be one; the RESULT_CODE values then reach that
     * activity's onActivityResult with the given requestCode.
     */
    public static final void launch(Context context, Community community, int requestCode) {
        Intent intent = new Intent(context, QuanInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("community", community);
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_quan_info;
    }

    @Override
    public void onPrepareData() {
        // Both fields are set before getDataAll, because initView uses manager straight away.
        mContext = this;
        manager = GetAPIManager.getInstance();
        getDataAll();
    }

    /**
     * tvEdit starts EditQuanActivity with this request code.
     */
    public static final int REQUEST_CODE_EditQuanActivity =1;

    /**
     * After a successful edit, the result is set at once with the pre-edit mCommunity, so the
     * caller gets RESULT_CODE_edit_quan even if the refetch fails. The refetch then replaces that
     * result with the server copy. Other request codes pass only to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            case REQUEST_CODE_EditQuanActivity:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("community", mCommunity);
                    intent.putExtras(bundle);
                    setResult(RESULT_CODE_edit_quan, intent);
                    isUpdate = true;
                    initView();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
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
    protected void onDestroy() {
        // Cancels pending queries so that their callbacks do not touch views after the activity is
        // gone.
        mDisposables.dispose();
        super.onDestroy();
    }

    /**
     * The order matters: initArguments must fill mCommunity before initView reads its qqId.
     */
    private void getDataAll() {
        initArguments();
        initView();
    }

    private void initView() {
        // Sends the qqId as a JSON QueryReqVo and observes on the main thread so that onNext can
        // update views directly.
        manager.queryQqById(new Gson().toJson(new QueryReqVo(mCommunity.getQqId()))).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<Community>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(JSONResult<Community> response) {
                        // A code of "0" means success here and in the other requests; any other
                        // code is only logged and leaves the screen as it was.
                        if (response.getCode().equals("0")) {
                            mCommunity = response.getContent();
                            if (isUpdate) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("community", mCommunity);
                                intent.putExtras(bundle);
                                setResult(RESULT_CODE_edit_quan, intent);
                            }

                            //初始化
                            AutoApplyString = mCommunity.getAutoApply();   //自动审核
                            // These refresh the cache from the server copy, which overrides any
                            // earlier REFRESH_CLOSE value.
                            ApplyCostBigDecimal = mCommunity.getApplyCost();   //审核费用

                            // The name, text and avatar are painted for every viewer before
                            // ownership decides which controls to show.
                            setQuanView();
                            // True when the current user id matches the community's owner id; the
                            // owner skips the join query and goes straight to the expanded header
                            // and member list.
                            isMyQuan = UserData.getInstance().getUid() == mCommunity.getOwnerUserId() ? true : false;
                            if (isMyQuan) {
                                tvEdit.setVisibility(View.VISIBLE);
                                tvDelete.setVisibility(View.VISIBLE);
                                tvSet.setVisibility(View.VISIBLE);
                                setHead();
                                initFragment();
                            } else {
                                isJoin();
                            }
                        } else {
                            LogUtils.d(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.d(throwable.getMessage());
                        // A failed query leaves the intent's values on screen and shows an error
                        // toast.
                        ToastUtil.showRaw(getString(R.string.get_info_error), TastyToast.ERROR);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //圈子成员列表
    private void initFragment() {
        // The fragment is told the community id and whether the viewer owns it.
        UserFragment userFragment = UserFragment.newInstanceForQuanMember(UserFragment.USER_TYPE_QUAN_MEMBER, mCommunity.getQqId(), isMyQuan);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out any earlier member list, so a repeated initView after an edit does not
        // stack fragments.
        transaction.replace(R.id.fragmentMember, userFragment);
        transaction.commit();
    }

    private void initArguments() {
        // Without extras, mCommunity stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCommunity = (Community) bundle.getSerializable("community");
            mQQId = mCommunity.getQqId();

            //初始化
            AutoApplyString = mCommunity.getAutoApply();   //自动审核
            ApplyCostBigDecimal = mCommunity.getApplyCost();   //审核费用
        }
    }

    private void setQuanView() {
        tvQuanName.setText(mCommunity.getCommunityName());
        tvContent.setText(mCommunity.getContent());
        String communityImg = mCommunity.getCommunityImg();
        // The avatar URL is the API_QQ_Url prefix joined directly to the stored image path, with a
        // default avatar as the placeholder.
        ToolImage.displayImageRound(GetAPIManager.API_QQ_Url + communityImg, ivAvatar, R.mipmap.defualt_quan_avatar);
    }

    @OnClick({R.id.tvDelete, R.id.ivBack, R.id.tvEdit, R.id.tvJoin, R.id.tvSet, R.id.tvExitQuan, R.id.tvApplyLog})
    public void onViewClicked(View view) {
        // Any click other than back is dropped when AppUtil.isFastClick reports a rapid repeat;
        // back always finishes.
        if (AppUtil.isFastClick() && view.getId() != R.id.ivBack) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvDelete:
                // Deletion runs only after the user confirms the dialog.
                DialogHelper.showConfirmDialog(mContext, getResources().getString(R.string.confirm_delete_quan), new DialogHelper.ConfirmCallBack() {
                    @Override
                    public void confirmCallBack() {
                        deleteQuan();
                    }
                });
                break;
            case R.id.tvEdit:
                // The outcome returns through onActivityResult under
                // REQUEST_CODE_EditQuanActivity.
                EditQuanActivity.launch(mContext, mCommunity, REQUEST_CODE_EditQuanActivity);
                break;
            case R.id.tvJoin: //加圈判断审核费用是否为0，true:直接加圈; false:弹框提示
                // compareTo ignores scale, so a cost of 0.00 counts as zero and joins directly. A
                // cost such as 5.00 first shows the dialog with the text "5.00", and joining
                // happens only after the user accepts it.
                if (mCommunity.getApplyCost() == null) { //没有审核费用
                    QuanJoinActivity.launch(mContext, mCommunity);
                } else {
                    if (mCommunity.getApplyCost().compareTo(BigDecimal.ZERO) == 0) {
                        QuanJoinActivity.launch(mContext, mCommunity);
                    } else {
                        RechargeWithdrawShowDialog dialog = new RechargeWithdrawShowDialog();
                        dialog.show(this, 2, "" + mCommunity.getApplyCost(), new RechargeWithdrawShowDialog.OnClickListeneOK() {
                            @Override
                            public void onItemClick() {
                                QuanJoinActivity.launch(mContext, mCommunity);
                                dialog.cancel();
                            }
                        });
                    }
                }
                break;
            case R.id.tvSet: //设置自动审核和审核费用
                LogUtils.d("AutoApply "+mCommunity.getAutoApply()+
                        "--ApplyCost"+mCommunity.getApplyCost()+"ApplyCostBigDecimal"+ApplyCostBigDecimal);
                // Passes the cached values rather than mCommunity's. REFRESH_CLOSE updates the
                // cache after a settings change, while mCommunity keeps the server values until
                // the next query.
                new QqSetDialog().show(QuanInfoActivity.this, mCommunity.getQqId(), "1", AutoApplyString, ApplyCostBigDecimal, "");
                break;
            case R.id.tvExitQuan: //退出圈子
                exitQuan();
                break;
            case R.id.tvApplyLog: //申请记录
                break;
        }
    }

    /**
     * 删除圈子
     */
    private void deleteQuan() {
        // The request body is {"qqId": id}.
        JSONObject obj = new JSONObject();
        try {
            obj.put("qqId", mCommunity.getQqId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On success, the activity sets RESULT_CODE_delete_quan with no data and finishes; any
        // other reply is only logged.
        manager.delQQ(obj.toString()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponsePlaneEntity response) {
                        if (response.getCode().equals("0")) {
                            ToastUtil.showRaw(getString(R.string.quan_already_delete));
                            setResult(RESULT_CODE_delete_quan);
                            finish();
                        } else {
                            LogUtils.d(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 退出圈子
     */
    private void exitQuan() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("qqId", mCommunity.getQqId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress dialog is cancelled by onError or onComplete, so it also closes when a
        // non-zero code has only been logged.
        showDialog();
        manager.outQQ(obj.toString()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponsePlaneEntity response) {
                        if (response.getCode().equals("0")) {
                            ToastUtil.showRaw(getString(R.string.already_exit_quan));
                            setResult(RESULT_CODE_exit_quan);
                            finish();
                        } else {
                            LogUtils.d(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        cancelDialog();
                        ToastUtil.showRaw(getString(R.string.commit_fail), TastyToast.ERROR);
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
    }

    /**
     * If the user has joined, the exit control, expanded header and member list appear. If not,
     * the join control is shown and the background becomes a blurred copy of the bjc image, scaled
     * by 0.4 with a blur radius of 5.
     */
    public void isJoin() {
        manager.queryQqJoin(new Gson().toJson(new QueryReqVo(mCommunity.getQqId()))).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticlesQueryQqJoin>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ArticlesQueryQqJoin response) {
                        if (response.getCode().equals("0")) {
                            if (response.isContent()) {
                                tvExitQuan.setVisibility(View.VISIBLE);
                                tvJoin.setVisibility(View.GONE);
                                setHead();
                                initFragment();
                            } else {
                                tvJoin.setVisibility(View.VISIBLE);
                                ivBG.setImageBitmap(ImageUtils.fastBlur(ImageUtils.getBitmap(R.mipmap.bjc),0.4f, 5));
                            }
                        } else {
                            LogUtils.d(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showRaw(getString(R.string.get_info_error), TastyToast.ERROR);
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
    }

    //设置头
    private void setHead() {
        // The header is enlarged only for owners and members. The casts require rlHead to sit in a
        // LinearLayout, llHead in a RelativeLayout and ivAvatar in a LinearLayout. applyDimension
        // converts dp to pixels, so on a screen with density 2.0 the 210dp height becomes 420px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlHead.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());
        rlHead.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) llHead.getLayoutParams();
        param.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        llHead.setLayoutParams(param);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivAvatar.getLayoutParams();
        params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        ivAvatar.setLayoutParams(params);
    }

    /**
     * 接收圈子自动审核和审核费用的修改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTaskLoading(EventbusEntity entity) {
        // Only REFRESH_CLOSE is handled, and it updates only the cached settings, delivered on the
        // main thread; mCommunity is left alone.
        switch (entity.getUpdateType()) {
            case EventbusEntity.REFRESH_CLOSE:
                LogUtils.d("AutoApply 收到 通知消息 onEventTaskLoading");
                AutoApplyString = entity.getAutoApply();   //自动审核
                ApplyCostBigDecimal = entity.getApplyCost();   //审核费用
                break;
            default:
                break;
        }
    }
}
