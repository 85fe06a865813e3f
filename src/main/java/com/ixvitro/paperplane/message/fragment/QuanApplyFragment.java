/*
 * Lists the application records (CommunityApplyExtend) fetched from the server through
 * GetAPIManager.queryapply. All of the work starts in onPrepareData, which builds the list and
 * then sends one request. The unread flag for applications is cleared before the request, and a
 * progress dialog stays up until onError or onComplete runs. A result with code "0" is appended on
 * the main thread; any other code is only logged. The Disposable handed to onSubscribe is kept so
 * that onDestroy can cancel a request that is still running.
 */
package com.ixvitro.paperplane.message.fragment;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.ixvitro.base.data.NotificationData;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.adapter.QuanApplyAdapter;
import com.ixvitro.paperplane.message.entity.CommunityApplyExtend;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子申请
 */

public class QuanApplyFragment extends BaseFragment {

    @BindView(R.id.rvList)
    PullLoadMoreRecyclerView rvList;

    private SuperAdapter mAdapter;

    private Context mContext;

    private GetAPIManager manager;

    private Disposable mDisposable;

    /**
     * This is the same list object the adapter was given in initList, so it reflects whatever the
     * adapter adds.
     */
    List list;

    public static final QuanApplyFragment newFragment(){
        QuanApplyFragment fragment = new QuanApplyFragment();
        return fragment;
    }

    @Override
    public void onPrepareData() {
        // The context and manager are set here because initList and getDataAll need both of them
        // immediately.
        mContext = getContext();
        manager = GetAPIManager.getInstance();

        initList();
        getDataAll();
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_quan_apply;
    }

    @Override
    public void onPrepareDefault() {
    }


    private void initList() {
        list = new ArrayList();
        mAdapter = new QuanApplyAdapter(mContext, list);
        rvList.setEmptyLayout(R.layout.empty_no_message);
        rvList.setLinearLayout();
        rvList.setAdapter(mAdapter);

        rvList.setPushRefreshEnable(false);
        rvList.setPullRefreshEnable(false);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider));
        rvList.getRecyclerView().addItemDecoration(itemDecoration);
    }

    private void getDataAll() {
        // Cleared before the request is sent, so the unread mark disappears even if the request
        // later fails.
        NotificationData.getInstance().setQuanApplyUnread(false);
        showDialog();
        // observeOn moves onNext onto the main thread so the adapter is updated there; queryapply
        // decides which thread the request itself runs on.
        manager.queryapply().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<List<CommunityApplyExtend>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(JSONResult<List<CommunityApplyExtend>> result) {
                        // The code is compared as the string "0"; any other value leaves the list
                        // unchanged and only logs the server message.
                        if (result.getCode().equals("0"))//code==0,查询成功
                        {
                            mAdapter.addAll(result.getContent());
                        } else {
                            LogUtils.d(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e);
                        // Rx ends a stream with either onError or onComplete, never both, so the
                        // dialog is dismissed on exactly one of these two paths.
                        cancelDialog();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // A stream that has already finished may be disposed, so the check avoids a second
        // dispose.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
