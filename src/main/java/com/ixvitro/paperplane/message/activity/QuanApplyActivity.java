/*
 * Shows a list of CommunityApplyExtend records fetched once from the server. onPrepareData builds
 * the list view with its adapter, then getDataAll shows a progress dialog and requests the records
 * through GetAPIManager. On the main thread, the records are added to the adapter when the result
 * code is "0"; any other code is only logged. The dialog closes on completion or error, and an
 * error also shows a short failure toast. Pull-to-refresh and load-more are both switched off, so
 * nothing asks for the list again while the screen is open.
 */
package com.ixvitro.paperplane.message.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.adapter.QuanApplyAdapter;
import com.ixvitro.paperplane.message.entity.CommunityApplyExtend;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 审核申请加入小组
 */
public class QuanApplyActivity extends BaseActivity<Void> {

    @BindView(R.id.rvList)
    PullLoadMoreRecyclerView rvList;
    private Context mContext;
    private GetAPIManager manager;
    private SuperAdapter mAdapter;
    /**
     * Raw list handed to QuanApplyAdapter when it is created; the activity never adds to it
     * directly and fills rows through mAdapter.addAll instead.
     */
    List list;


    /**
     * Starts the screen with no extras; everything it shows comes from the server request.
     */
    public static final void launch(Context context) {
        Intent intent = new Intent(context, QuanApplyActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onPrepareData() {
        // Order matters: initList must create mAdapter before getDataAll's callback can call
        // addAll on it.
        mContext = this;
        manager = GetAPIManager.getInstance();
        initList();
        getDataAll();
    }

    private void initList() {
        list = new ArrayList();
        mAdapter = new QuanApplyAdapter(mContext, list);
        rvList.setLinearLayout();
        rvList.setAdapter(mAdapter);
        // Both refresh directions are disabled, so the list stays as the single request in
        // getDataAll filled it.
        rvList.setPushRefreshEnable(false);
        rvList.setPullRefreshEnable(false);
        // Draws R.drawable.divider between vertical rows in place of the default divider drawable.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider));
        rvList.getRecyclerView().addItemDecoration(itemDecoration);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }



    @Override
    public void onPrepareDefault() {
        // Hides the base activity's tool view; the back control here is the layout's own ivBack.
        setToolViewVisibility(false);
    }

    private void getDataAll() {
        // The dialog opened here is closed only in onError or onComplete.
        showDialog();
        Observable<JSONResult<List<CommunityApplyExtend>>> observable = manager.queryapply();
        // Only the callbacks are moved to the main thread, where the adapter can be updated; the
        // thread the request itself runs on is left to queryapply.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<List<CommunityApplyExtend>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }

                    @Override
                    public void onNext(@NonNull JSONResult<List<CommunityApplyExtend>> result) {
                        // Only code "0" adds the returned records; any other code leaves the list
                        // as it is and logs the server message.
                        if (result.getCode().equals("0")) {
                            mAdapter.addAll(result.getContent());
                        } else {
                            LogUtils.d(result.getMsg());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        cancelDialog();
                        LogUtils.e(e);
                        Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
    }

    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        // Clicks other than back are dropped when AppUtil.isFastClick returns true; back is never
        // throttled.
        if (view.getId() != R.id.ivBack) {
            if (AppUtil.isFastClick()) {
                return;
            }
        }
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_quan_apply;
    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }
}
