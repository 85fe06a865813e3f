/*
 * Shows either recharge records or withdrawal records, depending on the markType argument set by
 * newInstance. onPrepareDefault gets the API manager, creates the loading dialog, builds the
 * adapter and refresh wiring, and then runs one query. queryReTr and queryWiTr share the same
 * handling. Each shows the dialog and stops it and the swipe spinner on completion or error, and
 * replaces the adapter's rows only when a success response has content. A swipe refresh reruns the
 * query chosen by markString.
 */
package com.ixvitro.paperplane.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.adapter.TransactionAdapter;
import com.ixvitro.paperplane.mine.entity.RechargeRecordEntity;
import com.ixvitro.paperplane.mine.entity.RechargeTrNo;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;
import com.ixvitro.utils.view.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 充值/提现记录列表
 */
public class TransactionFragment extends BaseFragment {
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.ivTop)
    ImageView ivTop;

    private TransactionAdapter mAdapter;
    /**
     * Starts as "充值" but is overwritten from the arguments in initData. The swipe-refresh listener
     * reads it to pick the query.
     */
    private String markString = "充值";
    private GetAPIManager manager;
    private LoadingDialog loadingDialog;
    private List<RechargeTrNo> list;

    public static TransactionFragment newInstance(String markType) {
        TransactionFragment fragment = new TransactionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("markType", markType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_tab_popular2;
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisible(false);
        manager = GetAPIManager.getInstance();
        // Both queries call loadingDialog.show, so the manager and the dialog must exist before
        // initData runs below.
        loadingDialog = new LoadingDialog();
        initAdapter();
        initData();
    }

    @Override
    public void onPrepareViews(LayoutInflater inflater) {
        super.onPrepareViews(inflater);
    }

    @Override
    public void onPrepareData() {

    }
 private void initData() {
     markString = getArguments().getString("markType");
     // Requires markType in the arguments, as newInstance sets it. Only the exact text "充值" loads
     // recharges; any other value, such as "提现", loads withdrawals.
     if (getArguments().getString("markType").equals("充值")){
         queryReTr();

     }else {
         queryWiTr();
     }
 }

  //初始化适配器
    private void initAdapter() {
        list = new ArrayList<>();
        mAdapter = new TransactionAdapter(getActivity(), list);
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setAdapter(mAdapter);
        // Load-more paging is off; refreshing comes only from swipeLayout.
        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        initRefreshLayout();
    }

    /*
 充值接口
  */
    private void queryReTr() {
        // The dialog is shown on every call, including a swipe refresh, and is cancelled in
        // onError or onComplete.
        loadingDialog.show(getActivity(), "正在加载");
        manager.queryReTr()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RechargeRecordEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.cancel();
                        // Stops the swipe spinner too, whether this call came from a swipe or from
                        // the first load.
                        swipeLayout.setRefreshing(false);
                        ToastUtil.showRaw("加载失败");
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.cancel();
                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(RechargeRecordEntity entity) {
                        // Resets the list's loading state on every response before the code is
                        // checked.
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        if (entity.getCode().equals("0")) {
                            // An empty success response keeps the rows already shown. For example,
                            // a refresh that returns 0 records leaves the previous list on screen.
                            if(entity.getContent().size()>0) {
                                mAdapter.clear();
                                mAdapter.addAll(entity.getContent());
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A code other than "0" shows the server's message and leaves the
                            // current rows unchanged.
                            ToastUtil.showRaw(entity.getMsg());
                        }
                    }
                });
    }

    /*
       提现接口
        */
    private void queryWiTr() {
        // Same flow as queryReTr, but the records come from manager.queryWiTr().
        loadingDialog.show(getActivity(), "正在加载");
        manager.queryWiTr()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RechargeRecordEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.cancel();
                        swipeLayout.setRefreshing(false);
                        ToastUtil.showRaw("加载失败");
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.cancel();
                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(RechargeRecordEntity entity) {
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        if (entity.getCode().equals("0")) {
                            if(entity.getContent().size()>0) {
                                mAdapter.clear();
                                mAdapter.addAll(entity.getContent());
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showRaw(entity.getMsg());
                        }
                    }
                });
    }

    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(markString.equals("充值")){
                    queryReTr();

                }else {
                    queryWiTr();
                }
            }
        });

        ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps straight to the first row without scroll animation.
                pullLoadMoreRecyclerView.getRecyclerView().scrollToPosition(0);
            }
        });
    }

    //刷新加载监听器
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            if(getArguments().getString("markType").equals("充值")){
                queryReTr();

            }else {
                queryWiTr();
            }
        }

        @Override
        public void onLoadMore() {
        }
    }
}
