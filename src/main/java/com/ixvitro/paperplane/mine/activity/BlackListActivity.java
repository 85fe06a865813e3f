/*
 * Shows the user's blacklist in a pull-to-refresh list and lets them remove entries. onPrepareData
 * sets the title, starts a fetch, and sets up the list view with a BlackListAdapter backed by
 * list. Loading more is disabled; only pull-to-refresh reloads. getBlackList replaces both list
 * and the adapter's data with the server's content. A tap on an item's tvRemove posts a removal
 * for that row's UId and reloads the whole list when the request completes.
 */
package com.ixvitro.paperplane.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.adapter.BlackListAdapter;
import com.ixvitro.paperplane.mine.entity.BlackListMakeBean;
import com.ixvitro.paperplane.mine.entity.BlacklistBean;
import com.ixvitro.utils.CommonTransformer;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BlackListActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    @BindView(R.id.rvBlickList)
    PullLoadMoreRecyclerView rvBlickList;
    private GetAPIManager manager;
    /**
     * Replaced as a whole on each fetch; the remove handler reads rows from it by adapter
     * position, so it must match what the adapter shows.
     */
    List<BlacklistBean> list;
    BlackListAdapter adapter;

    @Override
    public void onPrepareData() {
        tvAttention.setVisibility(View.GONE);
        tvTitle.setText("黑名单");
        manager = GetAPIManager.getInstance();
        list = new ArrayList<BlacklistBean>();
        getBlackList();
        // The list shows the empty_no_blacklist layout when there are no entries.
        rvBlickList.setLinearLayout();
        rvBlickList.setEmptyLayout(R.layout.empty_no_blacklist);
        adapter = new BlackListAdapter(R.layout.item_blacklist, list);
        rvBlickList.setAdapter(adapter);
        // Only pull-to-refresh is used, so onLoadMore below does nothing.
        rvBlickList.setPushRefreshEnable(false);
        BlackListMake();
        rvBlickList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh fetches the full list again rather than adding new rows to it.
                getBlackList();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * Fetches the blacklist through CommonTransformer and stops the pull indicator on both
     * terminal paths, error or completion, so it never keeps spinning.
     */
    public void getBlackList(){
        manager.blackList().compose(new CommonTransformer())
                .subscribe(new Observer<JSONResult<List<BlacklistBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<List<BlacklistBean>> listJSONResult) {
                        // The field is pointed at the new content instead of being changed in
                        // place, so later clicks index into the latest fetch.
                        list = listJSONResult.getContent();
                        adapter.replaceData(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the old rows stay on screen; only a toast is shown.
                        ToastUtil.showRaw("加载黑名单失败");
                        rvBlickList.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {
                        adapter.notifyDataSetChanged();
                        rvBlickList.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * Registers one child-click handler for all rows; the row position i picks which entry is sent
     * for removal.
     */
    public void BlackListMake() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The request body is built for any child click, with the row's UId and type 0,
                // but only tvRemove sends it.
                BlackListMakeBean blackListMakeBean = new BlackListMakeBean();
                blackListMakeBean.setUId(list.get(i).getUId());
                blackListMakeBean.setType(0);
                switch (view.getId()) {
                    // tvRemove is the only child view handled; clicks on other child views do
                    // nothing.
                    case R.id.tvRemove:
                        manager.blackListMake(new Gson().toJson(blackListMakeBean))
                                .compose(new CommonTransformer())
                                .subscribe(new Observer<JSONResult<Object>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(JSONResult<Object> objectJSONResult) {
                                        // The toast appears only on success, while onComplete
                                        // reloads the list either way. A failed call shows an
                                        // error message and does not reload.
                                        if (objectJSONResult.isSuccess()) {
                                            ToastUtil.showRaw("解除拉黑成功");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtil.showRaw("解除拉黑失败");
                                    }

                                    @Override
                                    public void onComplete() {
                                        getBlackList();
                                    }
                                });
                        break;
                }
            }
        });


    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind runs after super.onCreate and assigns the @BindView fields and the
        // @OnClick handler on this activity's views.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_blacklsit;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    /**
     * The back arrow only closes the screen; nothing is saved.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
