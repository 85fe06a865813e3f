/*
 * Shows one topic's articles in a two-column staggered grid. The list is filled either from a JSON
 * list passed in the arguments or from one of four network requests, chosen by the article type.
 * Pull-to-refresh sets mIsClear and resets index, so the next successful response replaces the
 * list. Load-more appends instead, and advances index for every topic except "推荐". Each response
 * is handled on the main thread and turns load-more off when fewer than 10 items come back. Taps
 * on an item open an article, video or detail screen depending on its content type. The like
 * button sends a request and updates the item's counts locally.
 */
package com.ixvitro.paperplane.release.activity;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.activity.BodyDetailsMainNewActivity;
import com.ixvitro.paperplane.popular.activity.QueryArticleActivity;
import com.ixvitro.paperplane.popular.dialog.AnimDialog;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.popular.entity.TopicEntity;
import com.ixvitro.paperplane.release.adapter.SimpleCardAdapter;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;
import com.ixvitro.paperplane.release.entity.TopicSquareEntity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.DateUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.adapter.OnItemClickListener;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;
import com.ixvitro.utils.video.IntentUtil;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimpleCardFragment extends BaseFragment implements SimpleCardAdapter.InnerItemOnclickListener {


    /**
     * Assigned by SimpleCardFragment_ViewBinding and set back to null by its unbind, so it is
     * usable only between those two calls.
     */
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    private SimpleCardAdapter mAdapter;
    /**
     * When true, the next successful response empties the adapter before appending, then resets
     * the flag. If a refresh fails, the old items stay.
     */
    private boolean mIsClear = false;
    private boolean mIsDropDown = true;
    private GetAPIManager manager;
    /**
     * Page number sent in every TopicEntity request. onRefresh resets it to 0, and onLoadMore adds
     * 1 for topics other than "推荐".
     */
    private int index=0;
    private List<HotArticlesEntity.ContentBean> list;
    /**
     * Holds one of the ARTICLE_TYPE_* codes read from the arguments. Any other value makes
     * queryArticles send nothing.
     */
    private int articleType=-1;
    /**
     * Mirrors the last setUserVisibleHint value and gates the FIND event handler.
     */
    private boolean check = false;
    /**
     * Argument keys. TOPIC_STRING holds the title string, which for "推荐" is a JSON list of
     * articles.
     */
    private static final String TOPIC_STRING = "topic_string";
    private static final String TOPIC_TYPE = "topic_type";
    private static final String TOPIC_DATA = "topic_data";
    /**
     * getInstance sets this directly. If the system recreates the fragment, only the arguments
     * survive, so initAdapter rebuilds it from the TOPIC_DATA JSON.
     */
    private TopicSquareEntity.ContentBean.TitleBean listTopic;

    public static final int ARTICLE_TYPE_RECOMMEND = 0;//推荐
    public static final int ARTICLE_TYPE_TOPIC = 1;//根据类型获取文章
    public static final int ARTICLE_TYPE_LATEST_TOPIC= 2;//查询最新的
    public static final int ARTICLE_TYPE_HOT_TOPIC= 3; //查询最热

    /**
     * For the "推荐" topic, title carries a JSON array of HotArticlesEntity.ContentBean that is
     * shown first instead of a request. typeId must be one of the ARTICLE_TYPE_* values. data is
     * kept in a field and also as JSON in the Bundle.
     */
    public static SimpleCardFragment getInstance(TopicSquareEntity.ContentBean.TitleBean data,String title, int typeId) {
        SimpleCardFragment fragment = new SimpleCardFragment();
        Bundle args = new Bundle();
        args.putString(TOPIC_STRING, title);
        args.putInt(TOPIC_TYPE,typeId);
        args.putString(TOPIC_DATA, GsonUtils.toJson(data));
        fragment.setArguments(args);
        fragment.listTopic = data;
        return fragment;
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_simple_card;
    }

    @Override
    public void onPrepareData() {

    }

    @Override
    public void onPrepareDefault() {
        // The manager must be set before initAdapter, because initAdapter may start a request
        // straight away.
        manager = GetAPIManager.getInstance();
        initAdapter();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    private void initAdapter(){

        // Relies on getArguments being non-null, which getInstance guarantees by always calling
        // setArguments.
        articleType = getArguments().getInt(TOPIC_TYPE);
        if (listTopic == null) {
            listTopic = GsonUtils.fromJson(getArguments().getString(TOPIC_DATA), TopicSquareEntity.ContentBean.TitleBean.class);
        }

        list = new ArrayList<>();

        pullLoadMoreRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));

        mAdapter = new SimpleCardAdapter(getActivity(), list);
        pullLoadMoreRecyclerView.setAdapter(mAdapter);

        // Both gestures start enabled. The response handlers later switch load-more on or off
        // according to the page size.
        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
        pullLoadMoreRecyclerView.setPullRefreshEnable(true);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());

        mAdapter.setOnInnerItemOnClickListener(this);

        // The "推荐" branch is chosen by the topic's conversation text, not by articleType.
        // getConversation must be non-null here. If the title parses to a non-empty list, that
        // list is shown and no request is sent. If it parses to an empty list, nothing is shown
        // and nothing is requested. If it parses to null, or the title is empty,
        // getTopicFeatureData fetches the data instead.
        if(listTopic != null && listTopic.getConversation().equals("推荐")) {
            //推荐话题优先使用传入的数据，没有时再请求网络
            String  responnseData = getArguments().getString(TOPIC_STRING);

            if(!TextUtils.isEmpty(responnseData)){
                Log.d("数据是什么","----"+responnseData);
                List<HotArticlesEntity.ContentBean> data = GsonUtils.fromJson(responnseData, new TypeToken<List<HotArticlesEntity.ContentBean>>() {}.getType());
                if(data != null) {
                    if (data.size() > 0) {
                        mAdapter.addAll(data);
                        mAdapter.notifyDataSetHasChanged();

                    }
                }else{
                    getTopicFeatureData();
                }

            }else {
                getTopicFeatureData();
            }
        }else{
            // Every other topic is loaded through the request that matches articleType.
            queryArticles();
        }

        // Taps are routed in this order. Content type "1" opens QueryArticleActivity, "2" opens
        // the video player, and "0" opens BodyDetailsMainNewActivity with the current time. For
        // any other type, a fileUrl containing ".mp4" opens the video player, and everything else
        // opens QueryArticleActivity. getContentType must be non-null, because equals is called on
        // it.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int pos) {

                if(mAdapter.getItem(pos).getContentType().equals("1")){
                    QueryArticleActivity.launch(getActivity(), GsonUtils.toJson(mAdapter.getItem(pos)),0);
                }
                else if(mAdapter.getItem(pos).getContentType().equals("2")){
                    IntentUtil.goToVideoListPlayer(getActivity(), view, GsonUtils.toJson(mAdapter.getItem(pos)), 0);

                }
                else if(mAdapter.getItem(pos).getContentType().equals("0")){
                   String dataString = GsonUtils.toJson(mAdapter.getList().get(pos));
                    String time = DateUtil.getCurrentTime();
                    BodyDetailsMainNewActivity.launch(getActivity(),dataString, pos, 2, 0, time, -2, -2, 0);

                }
                else if(mAdapter.getItem(pos).getFileUrl().contains(".mp4")){
                    IntentUtil.goToVideoListPlayer(getActivity(), view, GsonUtils.toJson(mAdapter.getItem(pos)), 0);
                } else {
                    QueryArticleActivity.launch(getActivity(), GsonUtils.toJson(mAdapter.getItem(pos)),0);
                }


            }
        });

    }

    /**
     * Used by the first load, by refresh and by load-more. If articleType matches no case, no
     * request is sent, so no callback ever ends the refresh or load animation.
     */
    private void queryArticles(){
        switch (articleType){
            //推荐
            case ARTICLE_TYPE_RECOMMEND:
                getTopicFeatureData();
                break;
            //通过id查询
            case ARTICLE_TYPE_TOPIC:
                queryByContentType();
                break;
            //查询最新
            case ARTICLE_TYPE_LATEST_TOPIC:
                queryConversationById();
                break;
            //查询最热
            case ARTICLE_TYPE_HOT_TOPIC:
                queryConversationHot();
                break;
        }
    }


    /**
     * Sends no page index, so every call asks for the same recommendation feed. Load-more on "推荐"
     * therefore appends whatever comes back. Code "0" means success. If art is null the list is
     * left untouched. Load-more is enabled only for 10 or more items: 7 items disables it, 10
     * enables it.
     */
    private void getTopicFeatureData() {
        manager.recommendConversation()
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<TopicSquareEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TopicSquareEntity topicSquareEntity) {
                        if(topicSquareEntity.getCode().equals("0")){
                            if( topicSquareEntity.getContent().getArt() != null){
                                // The clear happens only inside a successful response, so a failed
                                // refresh keeps the items already shown.
                                if(mIsClear) {
                                    mAdapter.clear();
                                    mAdapter.notifyDataSetChanged();
                                    mIsClear = false;
                                }
                                if(topicSquareEntity.getContent().getArt().size() < 10){
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                                }else {
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                                }
                                Log.d("数据是多少","-----2请求返回"+GsonUtils.toJson(topicSquareEntity.getContent().getArt()));
                                mAdapter.addAll(topicSquareEntity.getContent().getArt());
                                mAdapter.notifyDataSetHasChanged();
                            }
                        }else {
                            ToastUtil.showRaw(topicSquareEntity.getMsg(),TastyToast.ERROR);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both terminal callbacks end the pull or load animation. onNext does not,
                        // so the spinner stops only after the stream finishes.
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.check =  isVisibleToUser;
    }

    /**
     * Runs on the main thread because it touches the adapter and the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTaskLoading(EventbusEntity msg) {

        // Update type FIND redraws the list and scrolls back to the top, but only while this tab
        // is visible.
        if(msg.getUpdateType() == EventbusEntity.FIND){
            LogUtils.d("收获到了更新消息");
            if(check){
                mAdapter.notifyDataSetHasChanged();
                pullLoadMoreRecyclerView.getRecyclerView().scrollToPosition(0);
            }

        }

    }

    /**
     * 查询发布文章-通过话题id
     */
    private void queryByContentType() {

        // The body carries the topic id and the current page. It is serialized to JSON and sent to
        // queryConversationById.
        TopicEntity request = new TopicEntity();
        request.setId(listTopic.getId());
        request.setIndex(index);

        String param = GsonUtils.toJson(request);

        manager.queryConversationById(param).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HotArticlesEntity>() {
            @Override
            public void onError(Throwable e) {
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onComplete() {
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HotArticlesEntity responnse) {
                if (responnse.getCode().equals("0")) {
                    // No notify is needed here, because notifyDataSetChanged runs right after
                    // addAll.
                    if (mIsClear) {
                        mAdapter.clear();
                        mIsClear = false;
                    }
                    mAdapter.addAll(responnse.getContent());
                    mAdapter.notifyDataSetChanged();

                    // Load-more stays on only when more than 9 items came back. For example, 9
                    // items turns it off and 12 keeps it on. A null content leaves the previous
                    // setting unchanged.
                    if(responnse.getContent() != null) {
                        if (responnse.getContent().size() > 9) {
                            pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                        } else {
                            pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                        }
                    }
                } else {
                    ToastUtil.showRaw(responnse.getMsg(), TastyToast.ERROR);
                }

            }
        });

    }


    /**
     * 查询最热的话题列表
     */
    private void queryConversationHot() {

        // Uses the same id-and-page body as the other topic queries, but sends it to
        // queryConversationHot.
        TopicEntity request = new TopicEntity();
        request.setId(listTopic.getId());
        request.setIndex(index);

        String param = GsonUtils.toJson(request);

        manager.queryConversationHot(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotArticlesEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotArticlesEntity responnse) {
                        if (responnse.getCode().equals("0")) {
                            if (mIsClear) {
                                mAdapter.clear();
                                mAdapter.notifyDataSetChanged();
                                mIsClear = false;
                            }

                            mAdapter.addAll(responnse.getContent());
                            mAdapter.notifyDataSetChanged();

                            if(responnse.getContent() != null) {
                                if (responnse.getContent().size() > 9) {
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                                } else {
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                                }
                            }
                        } else {
                            ToastUtil.showRaw(responnse.getMsg(), TastyToast.ERROR);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * 查询最新发布的文章
     */
    private void queryConversationById() {

        // Builds the same id-and-page body and sends it to queryConversationById. The handler also
        // notifies the adapter right after clearing.
        TopicEntity request = new TopicEntity();
        request.setId(listTopic.getId());
        request.setIndex(index);

        String param = GsonUtils.toJson(request);


        manager.queryConversationById(param).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HotArticlesEntity>() {
            @Override
            public void onError(Throwable e) {
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onComplete() {
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HotArticlesEntity responnse) {
                if (responnse.getCode().equals("0")) {
                    if (mIsClear) {
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                        mIsClear = false;
                    }
                    mAdapter.addAll(responnse.getContent());
                    mAdapter.notifyDataSetChanged();

                    if(responnse.getContent() != null) {
                        if (responnse.getContent().size() > 9) {
                            pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                        } else {
                            pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                        }
                    }
                } else {
                    ToastUtil.showRaw(responnse.getMsg(), TastyToast.ERROR);
                }
            }

        });

    }


    /**
     * 点赞
     *
     * @param type 0.点赞1.踩2.撕
     */
    private void addGood(final int id,final   int type,final  int position) {


        // Likes (0) and dislikes (1) are blocked if the item already has either flag set. For
        // example, a dislike on an item with isGood == 1 returns early with the "already liked"
        // toast. Type 2 skips both checks.
        if(type == 0 || type == 1 ){

            if(mAdapter.getItem(position).getIsGood() == 1){
                ToastUtil.showRaw("已对它点赞过了~");
                return;
            }

            if(mAdapter.getItem(position).getIsBack() == 1){
                ToastUtil.showRaw("已对它踩过了~");
                return;
            }

        }

        // Created before the request so the success callback can show its animation.
        AnimDialog animDialog = new AnimDialog();

        RequestingEntity request = new RequestingEntity();

        request.setId(id);
        request.setType(type);

        String param = new Gson().toJson(request);


        manager.fabulous(param).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponesePictureEntity response) {

                // Status 0 means success. The counts are then changed locally by one, with no
                // refetch. Setting isGood or isBack to 1 makes the checks above block the next tap
                // on that item.
                if (response.getStatus()== 0) {

                    switch (type) {
                        //点赞
                        case 0:
                            // The item is looked up again by the position captured when the
                            // request was made.
                            int good =   mAdapter.getItem(position).getDoGood() + 1;
                            mAdapter.getItem(position).setDoGood(good);
                            mAdapter.getItem(position).setIsGood(1);
                            mAdapter.notifyDataSetChanged();
                            animDialog.show(getActivity(), 0);
                            break;

                        //踩
                        case 1:
                            int back =   mAdapter.getItem(position).getDoBack() + 1;
                            mAdapter.getItem(position).setIsBack(1);
                            mAdapter.getItem(position).setDoBack(back);
                            mAdapter.notifyDataSetChanged();
                            break;
                        //撕
                        case 2:
                            ToastUtil.showRaw("你成功斩了对方10PP");
                            animDialog.show(getActivity(), 1);
                            int cut =   mAdapter.getItem(position).getDoCut() + 1;
                            mAdapter.getItem(position).setDoCut(cut);
                            mAdapter.notifyDataSetChanged();
                            break;
                    }

                } else {
                    // A non-zero status shows the server message. No counts are changed.
                    ToastUtil.showRaw(response.getMsg(),TastyToast.CONFUSING);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showRaw("请求失败", TastyToast.CONFUSING);
            }

            @Override
            public void onComplete() {

            }

        });
    }


    /**
     * Wires the list's gestures to the queries. Both gestures reuse queryArticles, so the topic
     * type decides which request runs.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            // Setting mIsClear and index = 0 makes the next successful response replace the list
            // with page 0.
            mIsClear = true;
            index =0;
            queryArticles();
        }

        @Override
        public void onLoadMore() {
            mIsDropDown = false;
            // "推荐" keeps index unchanged, because getTopicFeatureData sends no page. Other topics
            // step through pages: 0, then 1, then 2.
            if(listTopic.getConversation().equals("推荐")){
                queryArticles();
            }else {
                index = index + 1;
                queryArticles();

            }
        }
    }

    @Override
    public void itemOnClick(View view) {

        // The tag must hold the item's adapter position as an Integer. A null or non-Integer tag
        // throws here.
        int position = (int) view.getTag();
        // Only the like button is handled. Fast repeat taps are dropped before any request is
        // sent.
        if (view.getId() == R.id.llGood) {
            //点击点赞
            if (AppUtil.isFastClick()) {
                return;
            }
            addGood(mAdapter.getItem(position).getId(), 0,  position);

        }
    }
}
