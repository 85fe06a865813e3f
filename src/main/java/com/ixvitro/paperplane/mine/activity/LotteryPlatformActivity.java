/*
 * Shows a paged list of the user's articles. It is opened through launch with an int that sets the
 * title and decides where a tapped row leads: 0 opens LotterySettingActivity with the row's author
 * id and id, and any other value opens SetUpAdsActivity with the id. onPrepareDefault builds the
 * adapter over contentBeanList and fires the first queryMyArticles. The pull listener sets
 * mIsClear and mIsDropDown before each call, and queryMyArticles reads them. A pull-down restarts
 * from the current time and clears old rows on success, while load-more uses the createTime of the
 * previous page's last item as the query time.
 */
package com.ixvitro.paperplane.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.adapter.LotteryPlatformAdapter;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.release.activity.LotterySettingActivity;
import com.ixvitro.utils.DateUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.adapter.OnItemClickListener;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LotteryPlatformActivity extends BaseActivity<Void> {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView  tvTitle;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    @BindView(R.id.tvPublish)
    TextView tvPublish;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private LotteryPlatformAdapter mAdapter;
    /**
     * True means the next query starts from the current time; load-more sets it false so the saved
     * time cursor is used instead.
     */
    private boolean mIsDropDown = true;
    /**
     * Time cursor sent as queryTime; after a page of more than nine items it holds that page's
     * last createTime.
     */
    private String  time        = "";
    private boolean articlesChck = false;
    /**
     * Set by a pull-down refresh so the next successful response clears the adapter before adding
     * rows; it is reset once applied.
     */
    private boolean          mIsClear = false;
    private List<HotArticlesEntity.ContentBean> contentBeanList;
    private GetAPIManager manager;

    private int type = 0;

    /**
     * Stores type under the "markName" extra, which onPrepareDefault reads back with a default of
     * 0, so a missing extra behaves like type 0.
     */
    public static final void launch(Context context, int type) {
        Intent intent = new Intent(context, LotteryPlatformActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("markName", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    public void onPrepareData() {
    }

    @Override
    public void onPrepareDefault() {

        setToolViewVisibility(false);

        tvAttention  .setVisibility(View.INVISIBLE);

        manager= GetAPIManager.getInstance();
        contentBeanList = new ArrayList<>();

        type = getIntent().getIntExtra("markName", 0);
        if(type==0){
            tvTitle.setText("抽奖平台");

        }else{
            tvTitle.setText("展示平台");

        }
        mAdapter = new LotteryPlatformAdapter(this, contentBeanList,type);
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setAdapter(mAdapter);
        // Load-more stays off until a response returns more than nine items.
        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());

         mAdapter.setOnItemClickListener(new OnItemClickListener() {
             @Override
             public void onItemClick(View itemView, int viewType, int pos) {

                 if(type==0){
                     LotterySettingActivity.launch(LotteryPlatformActivity.this,mAdapter.getItem(pos).getAuthorId(),
                             mAdapter.getItem(pos).getId());
                 }else{
                     SetUpAdsActivity.launch(LotteryPlatformActivity.this,mAdapter.getItem(pos).getId());
                 }

             }
         });

        queryMyArticles();
    }

    private void queryMyArticles() {
         showDialog();
        RequestingEntity entity = new RequestingEntity();
        // Only a pull-down, or the first load since mIsDropDown starts true, resets the cursor;
        // load-more keeps the value saved from the last page.
        if (mIsDropDown) {
             time = DateUtil.getCurrentTime();
        }
        entity.setQueryTime(time);

        // The request body is the entity serialized to JSON by Gson, and results are observed on
        // the main thread because the callbacks update views.
        manager.queryMyArticles(new Gson().toJson(entity)).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<HotArticlesEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(HotArticlesEntity entity) {

                if(entity.getCode().equals("0")){
                    // Clearing here rather than in onRefresh keeps the old rows on screen until
                    // the new page has arrived.
                    if(mIsClear){
                        mAdapter.clear();
                        mIsClear = false;
                    }
                    mAdapter.addAll(entity.getContent());
                    mAdapter.notifyDataSetChanged();
                    int size =0;
                    if(entity.getContent()!=null) {
                         size = entity.getContent().size();
                        // Example: 10 items enable load-more and move time to the tenth item's
                        // createTime for the next page; 9 or fewer disable it, so no further page
                        // is requested.
                        if (size > 9) {
                            pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                            time = entity.getContent().get(size - 1).getCreateTime();
                        }else{
                            pullLoadMoreRecyclerView.setPushRefreshEnable(false);

                        }

                    }
                    }else{
                    // A code other than "0" shows the server message and leaves the list
                    // unchanged.
                    ToastUtil.showRaw(entity.getMsg());
                     }

            }
            @Override
            public void onError(Throwable e) {
                // Both error and completion close the dialog and end the pull or load indicator,
                // so each request ends the loading state.
                cancelDialog();
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
            @Override
            public void onComplete() {
                cancelDialog();
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    private void initData() {
    }

    @OnClick({R.id.ivBack, R.id.tvTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // Title clicks are bound but do nothing.
            case R.id.tvTitle:
                break;
        }
    }
    /**
     * Maps the list's two gestures onto queryMyArticles, differing only in the flags set before
     * the call.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            mIsClear = true;
            mIsDropDown = true;
            queryMyArticles();
        }

        @Override
        public void onLoadMore() {
            // mIsClear is left as it is, so the new page is appended to the existing rows.
            mIsDropDown = false;
            queryMyArticles();
        }
    }
}
