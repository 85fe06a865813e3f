/*
 * Lists topics in a pull-to-load-more recycler and pages through them with index. The markId extra
 * picks the mode: 0 and 1 load topics by time through queryAllConversationByTime, 2 calls
 * queryConversationByNum, and 1 and 2 also show the titled bar. PullLoadMoreListener resets or
 * advances the shared index and mIsClear, then re-issues the request for the current mode. The
 * time-query callback reads that state to decide whether to clear the adapter and whether more
 * pages can load. Tapping a row serializes its Conversation and opens TopicsDetailsActivity.
 */
package com.ixvitro.paperplane.topic.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.Conversation;
import com.ixvitro.paperplane.popular.entity.TopicEntity;
import com.ixvitro.paperplane.release.activity.TopicSearchActivity;
import com.ixvitro.paperplane.release.entity.ConversationEntity;
import com.ixvitro.paperplane.topic.adapter.TopicsNewListAdapter;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.adapter.OnItemClickListener;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TopicsNewListActivity extends BaseActivity<Void> {

    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @BindView(R.id.tvSearchFor)
    TextView tvSearchFor;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.tlTitle)
    RelativeLayout tlTitle;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Zero-based page number sent to the server: load-more raises it, refresh resets it to 0, and
     * a failed time query steps it back.
     */
    private int index = 0;
    private TopicsNewListAdapter mAdapter;
    private GetAPIManager manager;
    /**
     * Set by refresh so the next successful page replaces the rows instead of appending to them;
     * reset once the clear is done.
     */
    private boolean mIsClear = false;
    /**
     * Screen mode read from the Intent in onPrepareData and used again by the pull listener to
     * pick which request to repeat.
     */
    private int markId = 0;
    private List<Conversation> list;

    public static final void launch(Context context, int markId) {
        Intent intent = new Intent(context, TopicsNewListActivity.class);
        intent.putExtra("markId", markId);
        context.startActivity(intent);
    }

    @Override
    public void onPrepareData() {
        list = new ArrayList<>();
        mAdapter = new TopicsNewListAdapter(this, list);
        manager = GetAPIManager.getInstance();
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setAdapter(mAdapter);
        // Load-more starts enabled and pull-to-refresh disabled; the time-query callback switches
        // load-more on or off after each page.
        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
        pullLoadMoreRecyclerView.setPullRefreshEnable(false);
        pullLoadMoreRecyclerView
                .setOnPullLoadMoreListener(new PullLoadMoreListener());

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int id, int position) {
                // The row's full JSON is non-empty, so TopicsDetailsActivity skips its lookup by
                // id; the 0 only reaches its fragment.
                TopicsDetailsActivity.launch(TopicsNewListActivity.this,GsonUtils.toJson(mAdapter.getItem(position)),0);
            }
        });

        //intent值 1加载最新话题---2加载热门话题
        markId = getIntent().getIntExtra("markId", 0);

        switch (markId) {
            case 0:
                queryAllConversationByTime();
                tlTitle.setVisibility(View.GONE);
                break;
            case 1:
                tvTitle.setText("最新话题");
                queryAllConversationByTime();
                tlTitle.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                tvAttention.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tvTitle.setText("最热话题");
                getTopicFeatureData();
                tlTitle.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                tvAttention.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    /**
     * Sends the current index inside a TopicEntity and shows a progress dialog that the terminal
     * callbacks close. A response code of "0" counts as success; any other code shows the server
     * message as an error toast and leaves the rows as they are.
     */
    private void queryAllConversationByTime() {
        TopicEntity entity = new TopicEntity();
        entity.setIndex(index);
        String json = GsonUtils.toJson(entity);
        showDialog();
        manager.queryAllConversationByTime(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<List<Conversation>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<List<Conversation>> listJSONResult) {
                        if (listJSONResult.getCode().equals("0")) {
                            // The clear happens only on a successful response, so a refresh that
                            // fails keeps the old rows on screen.
                            if (mIsClear) {
                                mAdapter.clear();
                                mIsClear = false;
                            }
                            mAdapter.addAll(listJSONResult.getContent());
                            // A null or short page is taken as the last one. For example, 7 rows
                            // turns load-more off, while exactly 10 keeps it on.
                            if (listJSONResult.getContent() == null) {
                                pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                            } else if (listJSONResult.getContent().size() < 10) {
                                pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                            } else {
                                pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                            }
                            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        } else {
                            ToastUtil.showRaw(listJSONResult.getMsg(), TastyToast.ERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stepping back makes the next load-more ask for the same page again. For
                        // example, if page 3 fails, index becomes 2, and the next onLoadMore
                        // requests 3. The > 0 check keeps index from going below zero.
                        if (index > 0) {
                            index--;
                        }
                        cancelDialog();
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {
                        // onError and onComplete are the two terminal callbacks, and each one
                        // closes the dialog and ends the loading indicator.
                        cancelDialog();
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * 请求话题特色（话题数量排名靠前）
     */
    private void getTopicFeatureData() {
        TopicEntity entity = new TopicEntity();
        entity.setIndex(index);
        GsonUtils.toJson(entity);
        showDialog();
        manager.queryConversationByNum()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConversationEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ConversationEntity conversationEntity) {

                    }

                    // As with the time query, both terminal callbacks close the dialog and end the
                    // loading indicator.
                    @Override
                    public void onError(Throwable e) {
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

    @OnClick({R.id.ivBack,R.id.ivSearch, R.id.tvSearchFor})
    public void onViewClicked(View view) {
        // ivBack and ivSearch both just close this screen; tvSearchFor opens topic search in mode
        // 1.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSearch:
                finish();
                break;
            case R.id.tvSearchFor:
                //搜索
                TopicSearchActivity.launch(this, 1);
                break;
        }
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_topics_new_list;
    }

    /**
     * Routes each gesture by markId: 2 goes to the feature query, and every other mode goes to the
     * time query.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        public PullLoadMoreListener() {
        }

        @Override
        public void onRefresh() {
            // Refresh restarts from page 0 and flags the next successful page to replace the
            // current rows.
            index = 0;
            mIsClear = true;
            if (markId == 2) {
                getTopicFeatureData();
            } else {
                queryAllConversationByTime();
            }
        }

        @Override
        public void onLoadMore() {
            // index is raised before the request goes out, so the time query's onError can undo
            // the step if the page fails.
            index++;
            if (markId == 2) {
                getTopicFeatureData();
            } else {
                queryAllConversationByTime();
            }
        }
    }
}
