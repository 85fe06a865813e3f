/*
 * Lets the user search for a topic by typing, and shows a server query's matches, a locally stored
 * recent-search list, and server-supplied recommended and flow topics while the box is empty.
 * onPrepareData builds the adapters and click handlers, then registers the text watcher, loads
 * recent searches from SPUtils and requests the featured topics. Each edit switches between the
 * initial panel (llTopicInit) and the result list, and after a 500 ms pause getTopic queries the
 * server with the trimmed text. Each response moves that text to the front of the recent list, and
 * when no match equals it exactly, an entry with id -1 is added so the user can create the topic.
 * onPause writes at most ten recent entries back to preferences, and onDestroy disposes the timer
 * and query subscriptions.
 */
package com.ixvitro.paperplane.release.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.sdsmdg.tastytoast.TastyToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.Conversation;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.release.adapter.OfficialTopicAdapter;
import com.ixvitro.paperplane.release.adapter.OfficialTopicFlowAdapter;
import com.ixvitro.paperplane.release.adapter.RecentTopicAdapter;
import com.ixvitro.paperplane.release.adapter.RecommendedTopicAdapter;
import com.ixvitro.paperplane.release.adapter.TopicSearchAdapter;
import com.ixvitro.paperplane.release.entity.Conversation2;
import com.ixvitro.paperplane.release.entity.ConversationEntity;
import com.ixvitro.paperplane.topic.activity.TopicsDetailsActivity;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.adapter.OnItemClickListener;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Topic search screen. What a chosen topic does depends on the MARK_TYPE extra: 0 posts an
 * EventbusEntity(TOPIC_NEW) with the topic, any other value opens a new release or the topic
 * details.
 * Every selection then closes this screen.
 */
public class TopicSearchActivity extends BaseActivity<Void> {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.etSearchFor)
    EditText etSearchFor;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @BindView(R.id.recyclerViewRecent)
    RecyclerView recyclerViewRecent;
    @BindView(R.id.recyclerViewOfficial)
    RecyclerView recyclerViewOfficial;
    @BindView(R.id.recyclerViewRecommend)
    RecyclerView recyclerViewRecommend;
    @BindView(R.id.flowHistory)
    TagFlowLayout flowHistory;
    @BindView(R.id.llloadingView)
    LinearLayout llloadingView;
    @BindView(R.id.llTopicInit)
    LinearLayout llTopicInit;
    @BindView(R.id.llRecent)
    LinearLayout llRecent;
    /**
     * Result-list adapter; onNext of getTopic clears and refills it for every successful response.
     */
    private TopicSearchAdapter mAdapter;
    /**
     * Backing list passed to both the search-result adapter and the recent adapter at
     * construction.
     */
    private List<Conversation> list;
    /**
     * Read from the MARK_TYPE extra in onPrepareData, falling back to 0 when the extra is absent.
     */
    private int markType = 0;
    private RecentTopicAdapter mAdapterRecent;
    /**
     * Backing list for the recommended adapter, appended to by getTopicFeatureData from the artA
     * part of the response.
     */
    private List<Conversation2> listRecommended;

    private GetAPIManager manager;
    /**
     * Subscription of the latest getTopic query; onSubscribe disposes the one it replaces, so an
     * earlier query still in flight stops delivering results.
     */
    private Disposable mSearchDisposable;
    /**
     * Pending 500 ms debounce timer started by the text watcher; disposed on the next edit and in
     * onDestroy.
     */
    private Disposable mTimerDisposable;

    /**
     * Stores markType under the same "MARK_TYPE" key that onPrepareData reads back.
     */
    public static final void launch(Context context, int markType) {
        Intent intent = new Intent(context, TopicSearchActivity.class);
        intent.putExtra("MARK_TYPE", markType);
        context.startActivity(intent);
    }

    private RecommendedTopicAdapter mAdapterRecommended;
    private OfficialTopicAdapter mAdapterOfficial;
    /**
     * Created only when a featured-topic response carries artB; the flow tag click handler reads
     * the clicked item from it.
     */
    private OfficialTopicFlowAdapter mAdapterOfficialFlow;

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_topic_search;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    /**
     * Order matters: the adapters must exist before their click listeners are set and before
     * initRecentTopic and getTopicFeatureData fill them.
     */
    @Override
    public void onPrepareData() {//有数据准备时
        manager = GetAPIManager.getInstance();
        markType = getIntent().getIntExtra("MARK_TYPE", 0);
        // The result list is a plain linear list with pull-to-refresh and load-more both off, so
        // it only changes when getTopic gets a response.
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setPullRefreshEnable(false);
        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
        list = new ArrayList<>();
        listRecommended = new ArrayList<>();
        mAdapter = new TopicSearchAdapter(this, list);
        mAdapterRecent = new RecentTopicAdapter(this, list);
        mAdapterRecommended = new RecommendedTopicAdapter(this, listRecommended);
        pullLoadMoreRecyclerView.setAdapter(mAdapter);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        // Recent searches scroll horizontally as a row.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewRecent.setLayoutManager(mLinearLayoutManager);
        recyclerViewRecent.setAdapter(mAdapterRecent);
        recyclerViewRecommend.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewRecommend.setAdapter(mAdapterRecommended);


        // Handles a tap on a featured (artB) tag. With a non-zero markType, id -1 opens
        // ReleaseNewActivity with the tag's text; any other id is copied into a Conversation (id,
        // text, count) and passed as JSON to TopicsDetailsActivity. Returning true marks the tap
        // as consumed.
        flowHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (markType == 0) {
                    EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.TOPIC_NEW);
                    eventbusEntity.setConversationID(mAdapterOfficialFlow.getItem(position).getId());
                    eventbusEntity.setConversation(mAdapterOfficialFlow.getItem(position).getConversation());
                    EventBus.getDefault().post(eventbusEntity);
                } else {
                    // Id -1 is the same marker setTopicNew gives an entry for a topic that does
                    // not exist yet.
                    if (mAdapterOfficialFlow.getItem(position).getId() == -1) {
                        ReleaseNewActivity.launch(TopicSearchActivity.this, -1, mAdapterOfficialFlow.getItem(position).getConversation());
                    } else {
                        Conversation mConversation = new Conversation();
                        mConversation.setId(mAdapterOfficialFlow.getItem(position).getId());
                        mConversation.setConversation(mAdapterOfficialFlow.getItem(position).getConversation());
                        mConversation.setNum(mAdapterOfficialFlow.getItem(position).getNum());
                        TopicsDetailsActivity.launch(TopicSearchActivity.this, GsonUtils.toJson(mConversation), 0);
                    }
                }
                finish();
                return true;
            }
        });
        recyclerViewRecommend.setNestedScrollingEnabled(false);
        // Same branches as the tag handler, applied to search results. For the entry added by
        // setTopicNew (id -1) this either posts id -1 with the typed text or opens
        // ReleaseNewActivity with it.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View parent, int viewType, int position) {
                if (markType == 0) {
                    EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.TOPIC_NEW);
                    eventbusEntity.setConversationID(mAdapter.getItem(position).getId());
                    eventbusEntity.setConversation(mAdapter.getItem(position).getConversation());
                    EventBus.getDefault().post(eventbusEntity);
                } else {
                    if (mAdapter.getItem(position).getId() == -1) {
                        ReleaseNewActivity.launch(TopicSearchActivity.this, -1, mAdapter.getItem(position).getConversation());
                    } else {
                        Conversation mConversation = new Conversation();
                        mConversation.setId(mAdapter.getItem(position).getId());
                        mConversation.setConversation(mAdapter.getItem(position).getConversation());
                        mConversation.setNum(mAdapter.getItem(position).getNum());
                        TopicsDetailsActivity.launch(TopicSearchActivity.this, GsonUtils.toJson(mConversation), 0);
                    }
                }
                finish();
            }
        });
        // Same branches again, for the recommended (artA) list.
        mAdapterRecommended.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View parent, int viewType, int position) {
                if (markType == 0) {
                    EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.TOPIC_NEW);
                    eventbusEntity.setConversationID(mAdapterRecommended.getItem(position).getId());
                    eventbusEntity.setConversation(mAdapterRecommended.getItem(position).getConversation());
                    EventBus.getDefault().post(eventbusEntity);
                } else {
                    if (mAdapterRecommended.getItem(position).getId() == -1) {
                        ReleaseNewActivity.launch(TopicSearchActivity.this, -1, mAdapterRecommended.getItem(position).getConversation());
                    } else {
                        Conversation mConversation = new Conversation();
                        mConversation.setId(mAdapterRecommended.getItem(position).getId());
                        mConversation.setConversation(mAdapterRecommended.getItem(position).getConversation());
                        mConversation.setNum(mAdapterRecommended.getItem(position).getNum());
                        TopicsDetailsActivity.launch(TopicSearchActivity.this, GsonUtils.toJson(mConversation), 0);
                    }
                }
                finish();
            }
        });
        // Putting the saved text into the box fires the TextWatcher, which shows the result list
        // and restarts the debounce timer, so the search runs again.
        mAdapterRecent.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View parent, int viewType, int position) {
                etSearchFor.setText(mAdapterRecent.getItem(position).getConversation());
                // The cursor is moved to the end only when there is text to move past.
                if (mAdapterRecent.getItem(position).getConversation() != null && !mAdapterRecent.getItem(position).getConversation().equals("")) {
                    etSearchFor.setSelection(mAdapterRecent.getItem(position).getConversation().length());
                }
            }
        });
        // The watcher is registered before the recent list and featured topics load.
        Search();
        initRecentTopic();
        getTopicFeatureData();
    }

    @Override
    public void onPrepareDefault() {//无数据准备时
        setToolViewVisibility(false);
    }

    /**
     * tvSearch only closes the screen, like the back button. Clearing the recent adapter here also
     * clears the stored history, because onPause saves whatever that adapter holds.
     */
    @OnClick({R.id.ivBack, R.id.tvSearch, R.id.tvClearAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSearch:
                finish();
                break;
            case R.id.tvClearAll:
                mAdapterRecent.clear();
                mAdapterRecent.notifyDataSetChanged();
                llRecent.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Parsed copy of the stored recent searches; used only inside initRecentTopic.
     */
    private List<Conversation> listRecent;

    /**
     * Reads the JSON list that onPause saved. A missing value hides the recent panel, and so does
     * an empty array: after "clear all", onPause stores "[]", which parses to size 0. The
     * TypeToken carries the generic element type to Gson, which the erased List type would lose.
     */
    private void initRecentTopic() {
        String data = SPUtils.getInstance().getString("最近话题");
        LogUtils.d("数据是多少呢" + data);

        if (TextUtils.isEmpty(data)) {
            llRecent.setVisibility(View.GONE);
        } else {
            listRecent = GsonUtils.fromJson(data, new TypeToken<List<Conversation>>() {
            }.getType());
            if (listRecent.size() > 0) {
                mAdapterRecent.addAll(listRecent);
                mAdapterRecent.notifyDataSetChanged();
                llRecent.setVisibility(View.VISIBLE);
            } else {
                llRecent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Trimmed text of the most recent query; setTopicNew and the response handler use it as the
     * typed text.
     */
    private String name = "";

    /**
     * Queries topics matching the trimmed box text. Text made only of spaces trims to empty, so
     * for "   " the watcher shows the loader and, 500 ms later, this method hides it without
     * sending a request.
     */
    private void getTopic() {
        RequestingEntity mRequestingEntity = new RequestingEntity();
        name = etSearchFor.getText().toString().trim();
        mRequestingEntity.setName(name);
        if (TextUtils.isEmpty(name)) {
            llloadingView.setVisibility(View.GONE);
        } else {
            String data = GsonUtils.toJson(mRequestingEntity);
            // Request body is a RequestingEntity serialized to JSON with only its name set.
            manager.queryConversation(data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<JSONResult<List<Conversation>>>() {
                        @Override
                        public void onError(Throwable e) {
                            llloadingView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onComplete() {
                            // The loader is hidden on completion or error, not in onNext.
                            llloadingView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {//观察者接收事件前，默认最先调用此参数
                            if (mSearchDisposable != null) {
                                mSearchDisposable.dispose();
                            }
                            mSearchDisposable = d;
                        }

                        @Override
                        public void onNext(JSONResult<List<Conversation>> response) {
                            // Code "0" means success; any other code shows the server message and
                            // leaves the current results and loader state to onComplete or
                            // onError.
                            if (response.getCode().equals("0")) {
                                if (response.getContent() != null) {
                                    if (response.getContent().size() > 0) {
                                        // The list is cleared before refilling, so results from an
                                        // earlier query never stay mixed in.
                                        mAdapter.clear();
                                        // The match is exact and case-sensitive. For "cat" with
                                        // server results "cats" and "catalog", no entry equals the
                                        // text, so setTopicNew adds "cat" (id -1) first and the
                                        // list reads cat, cats, catalog.
                                        boolean isNew = true;
                                        for (Conversation mConversation : response.getContent()) {
                                            if (mConversation.getConversation().equals(name)) {
                                                isNew = false;
                                                break;
                                            }
                                        }
                                        if (isNew) {
                                            setTopicNew();
                                        }
                                        mAdapter.addAll(response.getContent());
                                        mAdapter.notifyDataSetHasChanged();
                                    } else {
                                        mAdapter.clear();
                                        setTopicNew();
                                    }
                                } else {
                                    mAdapter.clear();
                                    setTopicNew();
                                }
                            } else {
                                ToastUtil.showRaw(response.getMsg(), TastyToast.ERROR);
                            }
                            // Runs on every response, whatever the code. If the text is already in
                            // the recent list, that entry is removed and a new one put at index 0,
                            // and the return ends the loop right after the list is changed.
                            // Entries are compared by text only.
                            for (Conversation mConversation : mAdapterRecent.getList()) {
                                if (mConversation.getConversation().equals(name)) {
                                    mAdapterRecent.remove(mConversation);
                                    mAdapterRecent.notifyDataSetHasChanged();
                                    Conversation entity = new Conversation();
                                    entity.setConversation(name);
                                    mAdapterRecent.add(0, entity);
                                    mAdapterRecent.notifyDataSetHasChanged();
                                    return;
                                }
                            }
                            // Text not seen before: prepend it, so index 0 always holds the latest
                            // search.
                            Conversation entity = new Conversation();
                            entity.setConversation(name);
                            mAdapterRecent.add(0, entity);
                            mAdapterRecent.notifyDataSetHasChanged();
                        }
                    });
        }
    }

    /**
     * Adds one entry with id -1 and count -1 holding the typed text; the click handlers treat id
     * -1 as "create this topic".
     */
    private void setTopicNew() {
        List<Conversation> listGson = new ArrayList<>();
        Conversation mConversation = new Conversation();
        mConversation.setNum(-1);
        mConversation.setId(-1);
        mConversation.setConversation(name);
        listGson.add(mConversation);
        mAdapter.addAll(listGson);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Registers the watcher that drives the screen. Emptying the box does not cancel a pending
     * timer; if it fires, getTopic finds empty text and only hides the loader.
     */
    public void Search() {
        etSearchFor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    llTopicInit.setVisibility(View.VISIBLE);
                    pullLoadMoreRecyclerView.setVisibility(View.GONE);
                    // The recent panel comes back only when it has entries, so it stays hidden
                    // after "clear all".
                    if (mAdapterRecent.getList().size() > 0) {
                        llRecent.setVisibility(View.VISIBLE);
                    }
                } else {
                    llTopicInit.setVisibility(View.GONE);
                    pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                    // The loader shows at once; getTopic hides it on empty text, onComplete or
                    // onError.
                    llloadingView.setVisibility(View.VISIBLE);
                    // Each edit restarts the 500 ms timer, cancelling the previous one. getTopic
                    // reads the box when the timer fires, so a burst of typing sends one query for
                    // the text at the end of the burst.
                    if (mTimerDisposable != null) {
                        mTimerDisposable.dispose();
                    }
                    mTimerDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long along) throws Exception {
                                    getTopic();
                                }
                            });
                }
            }
        });
    }

    /**
     * Fetched once per screen. artA entries are appended to the recommended list; artB is copied
     * into a new list and wrapped in a new flow adapter. onError does nothing, so a failed fetch
     * leaves both sections empty.
     */
    private void getTopicFeatureData() {
        manager.queryConversationByNum()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConversationEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {//观察者接收事件前，默认最先调用此参数

                    }

                    @Override
                    public void onNext(ConversationEntity response) {
                        if (response.getCode().equals("0")) {
                            if (response.getContent() != null) {
                                if (response.getContent().getArtA() != null) {
                                    mAdapterRecommended.addAll(response.getContent().getArtA());
                                    mAdapterRecommended.notifyDataSetChanged();
                                }
                                if (response.getContent().getArtB() != null) {
                                    List<Conversation2> conversationsFlow = new ArrayList<>();
                                    conversationsFlow.addAll(response.getContent().getArtB());
                                    mAdapterOfficialFlow = new OfficialTopicFlowAdapter(TopicSearchActivity.this, conversationsFlow);
                                    flowHistory.setAdapter(mAdapterOfficialFlow);
                                }
                            }
                        } else {
                            ToastUtil.showRaw(response.getMsg(), TastyToast.ERROR);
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

    @Override
    protected void onPause() {
        super.onPause();
        // Saves at most the first ten entries. New searches go to index 0, so with 12 entries
        // indices 0 to 9, the ten most recent, are kept. Runs on every pause, not only when
        // leaving the screen.
        if (mAdapterRecent.getList().size() > 10) {
            String json = GsonUtils.toJson(mAdapterRecent.getList().subList(0, 10));
            SPUtils.getInstance().put("最近话题", json);
        } else {
            String json = GsonUtils.toJson(mAdapterRecent.getList());
            SPUtils.getInstance().put("最近话题", json);
        }
    }

    /**
     * Both subscriptions are disposed before super, so a late timer or response does not call
     * getTopic or update the adapters of a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
        if (mSearchDisposable != null) {
            mSearchDisposable.dispose();
        }
        super.onDestroy();
    }

}
