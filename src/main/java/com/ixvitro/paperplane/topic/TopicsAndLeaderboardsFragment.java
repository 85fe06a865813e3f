/*
 * Builds a screen from three server calls started by onPrepareDefault and started again each time
 * onHiddenChanged reports the fragment shown. The calls fill a ranking block of four avatar and
 * name slots, four article preview rows, and a conversation query. Each RxJava observer receives
 * results on the main thread and adds its subscription to one CompositeDisposable, which onDestroy
 * clears. initChat stores the previews in oneData to fourData, and the row click listeners read
 * them to open an embedded link or the article detail screen. A vertical adapter shows
 * conversations in pages of three, driven by position and pageCount through the batch button.
 */
package com.ixvitro.paperplane.topic;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.http.entity.RankEntity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.RankingActivity;
import com.ixvitro.paperplane.mine.entity.Conversation;
import com.ixvitro.paperplane.popular.activity.BodyDetailsMainNewActivity;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.paperplane.release.activity.TopicSearchActivity;
import com.ixvitro.paperplane.release.entity.ConversationEntity;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;
import com.ixvitro.paperplane.topic.activity.TopicsDetailsActivity;
import com.ixvitro.paperplane.topic.activity.TopicsNewListActivity;
import com.ixvitro.paperplane.topic.adapter.LatestTopicAdapter;
import com.ixvitro.paperplane.topic.adapter.TopicsFeaturedAdapter;
import com.ixvitro.paperplane.topic.adapter.TopicsFeaturedLandscapeAdapter;
import com.ixvitro.paperplane.topic.entity.TopicsEntity;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.OnItemClickListener;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TopicsAndLeaderboardsFragment extends BaseFragment {

    /**
     * API singleton assigned in onPrepareDefault; every loader dereferences it, so none may run
     * before that method.
     */
    private GetAPIManager manager;

    /**
     * Collects the Disposable of every request made here so that onDestroy can cancel them all
     * with one clear() call.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    private TopicsFeaturedAdapter mAdapterTopicsFeature;
    private TopicsFeaturedLandscapeAdapter mAdapterTopicFeatureLandscape;
    /**
     * Backing list for the horizontal adapter, created empty in initAdapter.
     */
    private List<ResponesePictureEntity> mListTopicFeature;
    /**
     * Number of three-item pages in allConversation, written only by TopicsFeature. It stays null
     * until then, and the batch click checks for null to do nothing in that state.
     */
    private Double pageCount;
    @BindView(R.id.rbBool)
    RelativeLayout rbBool;
    @BindView(R.id.rvTopicFeature)
    RecyclerView rvTopicFeature;
    @BindView(R.id.rvTopicFeatureLandscape)
    RecyclerView rvTopicFeatureLandscape;
    @BindView(R.id.ivLeader1)
    ImageView ivLeader1;
    @BindView(R.id.ivLeader2)
    ImageView ivLeader2;
    @BindView(R.id.ivLeader3)
    ImageView ivLeader3;
    @BindView(R.id.ivLeader4)
    ImageView ivLeader4;
    @BindView(R.id.ivOne)
    ImageView ivOne;
    @BindView(R.id.ivTwo)
    ImageView ivTwo;
    @BindView(R.id.tvLeader1)
    TextView tvLeader1;
    @BindView(R.id.tvLeader2)
    TextView tvLeader2;
    @BindView(R.id.tvLeader3)
    TextView tvLeader3;
    @BindView(R.id.tvLeader4)
    TextView tvLeader4;
    @BindView(R.id.tvUserName1)
    TextView tvUserName1;
    @BindView(R.id.tvUserName2)
    TextView tvUserName2;
    @BindView(R.id.tvUserName3)
    TextView tvUserName3;
    @BindView(R.id.tvUserName4)
    TextView tvUserName4;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.tvCommentTwo)
    TextView tvCommentTwo;
    @BindView(R.id.rlBottomOne)
    RelativeLayout rlBottomOne;
    @BindView(R.id.rlBottomTwo)
    RelativeLayout rlBottomTwo;
    @BindView(R.id.ivOneTwo)
    ImageView ivOneTwo;
    @BindView(R.id.ivTwoTwo)
    ImageView ivTwoTwo;
    @BindView(R.id.tvOneTwo)
    TextView tvOneTwo;
    @BindView(R.id.tvTwoTwo)
    TextView tvTwoTwo;
    @BindView(R.id.rlChatOne)
    RelativeLayout rlChatOne;
    @BindView(R.id.rlChatTwo)
    RelativeLayout rlChatTwo;
    @BindView(R.id.llOne)
    LinearLayout llOne;
    @BindView(R.id.llOneTwo)
    LinearLayout llOneTwo;
    @BindView(R.id.llTwo)
    LinearLayout llTwo;
    @BindView(R.id.llTwoTwo)
    LinearLayout llTwoTwo;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTitleTwo)
    TextView tvTitleTwo;
    private LatestTopicAdapter mLatestTopicAdapter;
    @BindView(R.id.tvChangeBatch)
    TextView tvChangeBatch;

    /**
     * JSON form of a Conversation built from a preview item in initChat, holding its name, count
     * and conversation id.
     */
    private String oneId;
    private String twoId;

    /**
     * Zero-based page index for the featured list, advanced by the batch button and wrapped back
     * to 0 after pageCount - 1.
     */
    private int position = 0;
    /**
     * Article previews for the four preview rows, set through setSlotData. A slot stays null until
     * initChat fills it, and its click listener then returns early.
     */
    private HotArticlesEntity.ContentBean oneData;
    private HotArticlesEntity.ContentBean twoData;
    private HotArticlesEntity.ContentBean threeData;
    private HotArticlesEntity.ContentBean fourData;
    /**
     * Full list that TopicsFeature stores and ChangeBatch pages through three items at a time.
     */
    private List<Conversation> allConversation;

    private List<Conversation> listConversation;

    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_topics_and_leaderboards;
    }

    @Override
    public void onPrepareViews(LayoutInflater inflater) {
    }

    @Override
    public void onPrepareData() {

    }

    /**
     * manager must be set before initAdapter, because initAdapter ends by starting the loads that
     * call it.
     */
    @Override
    public void onPrepareDefault() {

        manager = GetAPIManager.getInstance();
        initAdapter();
    }

    /**
     * Sets up both RecyclerViews, starts the three loads and attaches the row click listeners.
     * Nested scrolling is turned off on both lists so that they do not handle nested scroll events
     * themselves.
     */
    private void initAdapter() {
        mListTopicFeature = new ArrayList<>();
        mAdapterTopicsFeature = new TopicsFeaturedAdapter(getActivity(), listConversation);
        rvTopicFeature.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTopicFeature.setAdapter(mAdapterTopicsFeature);
        rvTopicFeature.setNestedScrollingEnabled(false);

        mAdapterTopicFeatureLandscape = new TopicsFeaturedLandscapeAdapter(getActivity(), mListTopicFeature);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The landscape list lays its items out in a row instead of the default vertical column.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTopicFeatureLandscape.setLayoutManager(layoutManager);
        rvTopicFeatureLandscape.setNestedScrollingEnabled(false);
        rvTopicFeatureLandscape.setAdapter(mAdapterTopicFeatureLandscape);


        // Serializes the clicked adapter item to JSON and passes it with 0 to
        // TopicsDetailsActivity. The item is read at click time, so the listener follows later
        // clear() and add() calls on the adapter.
        mAdapterTopicsFeature.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                TopicsDetailsActivity.launch(getActivity(), GsonUtils.toJson(mAdapterTopicsFeature.getItem(position)), 0);
            }
        });

        // The three requests run independently and may finish in any order. Each one updates its
        // own views, so no order between them is needed.
        getTopicChat();//主题聊天
        getRankSort();//注册排行榜数据
        getTopicFeatureData();//话题列表
        // Each listener reads its slot field at click time rather than when it is registered.
        // Clicks before initChat fills a slot reach the null check: rows one and three show a
        // toast, while rows two and four return silently.
        llOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oneData == null) {
                    ToastUtil.showRaw("数据为null");
                    return;
                }
                jumpArticle(oneData);
            }
        });
        llTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (twoData == null) {
                    return;
                }
                jumpArticle(twoData);
            }
        });
        llOneTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (threeData == null) {
                    ToastUtil.showRaw("数据为null");
                    return;
                }
                jumpArticle(threeData);
            }
        });
        llTwoTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fourData == null) {
                    return;
                }
                jumpArticle(fourData);
            }
        });


    }


    /**
     * Chooses between opening a link and opening the in-app detail screen. It requires
     * entity.getContent() to be non-null. When the content begins its first word with a URL, that
     * URL is opened with ACTION_VIEW; in every other case the whole entity goes to
     * BodyDetailsMainNewActivity as JSON.
     */
    private void jumpArticle(HotArticlesEntity.ContentBean entity) {
        if (entity == null) {
            ToastUtil.showRaw("数据异常", TastyToast.CONFUSING);
            return;
        }


        String content = entity.getContent();
        String json = GsonUtils.toJson(entity);
        LogUtils.d(json);
        if (content.length() > 9 && content.contains("http") && content.contains(" ")) {
            int spaceIndex = content.indexOf(" ");
            int httpIndex = content.indexOf("http");
            // Both indices are first occurrences. This check makes sure the substring end lies
            // after its start, which would otherwise make substring throw.
            if (spaceIndex > httpIndex) {
                String substring = content.substring(content.indexOf("http"), content.indexOf(" "));
                if (!TextUtils.isEmpty(substring)) {
                    // A VIEW intent carrying only a Uri lets the system choose an app that handles
                    // the link's scheme.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(substring);
                    intent.setData(content_url);
                    startActivity(intent);
                } else {
                    // Opens the detail screen with the entity JSON and the same fixed argument
                    // values used in the other two fallback branches.
                    BodyDetailsMainNewActivity.launch(getActivity(), json, 0, 2, 0, "", 0, 0, 0);
                }
            } else {
                BodyDetailsMainNewActivity.launch(getActivity(), json, 0, 2, 0, "", 0, 0, 0);
            }

        } else {
            BodyDetailsMainNewActivity.launch(getActivity(), json, 0, 2, 0, "", 0, 0, 0);
        }
    }

    /**
     * 注册排行榜数据
     */
    private void getRankSort() {
        // The dialog opened here is closed by exactly one of onError or onComplete, whichever ends
        // the stream.
        showDialog();
        manager.rankSort().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<List<RankEntity>>>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        cancelDialog();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }

                    @Override
                    public void onNext(JSONResult<List<RankEntity>> entity) {

                        // Only the code "0" counts as success, and a null content is then ignored
                        // without a message. Any other code shows the server's message as a toast.
                        if (entity.getCode().equals("0")) {
                            if (entity.getContent() != null) {
                                initRankSortData(entity.getContent());
                            }
                        } else {
                            ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
                        }
                    }
                });
    }

    /**
     * Fills the four ranking slots by index. Each slot checks both the list size and the element
     * for null. With two entries only slots 1 and 2 change, and slots 3 and 4 keep whatever an
     * earlier load put there.
     */
    private void initRankSortData(List<RankEntity> entities) {

        if (entities.size() > 0 && entities.get(0) != null) {
            tvUserName1.setText(entities.get(0).getNickName());
            ToolImage.displayImageRound(entities.get(0).getHeadImg(), ivLeader1, R.mipmap.logo_pp);
        }
        if (entities.size() > 1 && entities.get(1) != null) {
            tvUserName2.setText(entities.get(1).getNickName());
            ToolImage.displayImageRound(entities.get(1).getHeadImg(), ivLeader2, R.mipmap.logo_pp);
        }
        if (entities.size() > 2 && entities.get(2) != null) {
            tvUserName3.setText(entities.get(2).getNickName());
            ToolImage.displayImageRound(entities.get(2).getHeadImg(), ivLeader3, R.mipmap.logo_pp);
        }
        if (entities.size() > 3 && entities.get(3) != null) {
            tvUserName4.setText(entities.get(3).getNickName());
            ToolImage.displayImageRound(entities.get(3).getHeadImg(), ivLeader4, R.mipmap.logo_pp);
        }


    }

    /**
     * 话题列表数据
     */
    private void getTopicFeatureData() {

        // Unlike getRankSort, this request shows no loading dialog. A failure is reported with the
        // get_info_error string.
        manager.queryConversationByNum().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConversationEntity>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showRaw(getString(R.string.get_info_error), TastyToast.ERROR);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ConversationEntity entity) {

                    }
                });
    }


    /**
     * 主题聊天
     */
    private void getTopicChat() {

        // A success code "0" with non-null content passes the content to initChat. Any other code
        // shows the server message as an error toast.
        manager.queryNewConversation().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TopicsEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showRaw("数据异常");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(TopicsEntity entity) {

                        if (entity.getCode().equals("0")) {
                            if (entity.getContent() != null) {
                                initChat(entity.getContent());
                            }
                        } else {
                            ToastUtil.showRaw(entity.getMsg(), TastyToast.ERROR);
                        }
                    }
                });
    }

    /**
     * Maps artB items 0 and 1 onto rows one and two, and artA items 0 and 1 onto rows three and
     * four. getArtB() and getArtA() must both return non-null lists. For each present item, the
     * method sets the row text and builds a HotArticlesEntity.ContentBean copy for setSlotData. A
     * missing item leaves that row's text and slot as they were.
     */
    private void initChat(TopicsEntity.ContentBean entity) {

        if (entity.getArtB().size() > 0) {
            if (entity.getArtB().get(0) != null) {
                Conversation conversation = new Conversation();

                conversation.setConversation(entity.getArtB().get(0).getConversationName());
                conversation.setNum(entity.getArtB().get(0).getNum());
                conversation.setId(entity.getArtB().get(0).getConversationId());
                // Same Conversation-to-JSON step that the other three rows repeat, here stored in
                // oneId.
                oneId = GsonUtils.toJson(conversation);
                tvOne.setText(entity.getArtB().get(0).getContent());

                HotArticlesEntity.ContentBean article = new HotArticlesEntity.ContentBean();
                article.setContent(entity.getArtB().get(0).getContent());
                article.setContentType(entity.getArtB().get(0).getContentType());
                article.setCreateTime(entity.getArtB().get(0).getCreateTime());
                article.setFileImgUrl(entity.getArtB().get(0).getFileImgUrl());
                article.setFileUrl(entity.getArtB().get(0).getFileUrl());
                article.setTattle(entity.getArtB().get(0).getTattle());
                article.setTattle(entity.getArtB().get(0).getQqId());
                article.setIsPublic(entity.getArtB().get(0).getIsPublic());
                // Appending "" turns the conversation id into the String that setConversationId
                // takes.
                article.setConversationId(entity.getArtB().get(0).getConversationId() + "");
                article.setId(entity.getArtB().get(0).getId());
                article.setAuthorId(entity.getArtB().get(0).getuId());
                // The author's avatar and name are copied only when a user object is present.
                // Without one, the avatar view is left as it was and the copy has no head image or
                // nickname.
                if (entity.getArtB().get(0).getUser() != null) {
                    article.setHeadImg(entity.getArtB().get(0).getUser().getHeadImg());
                    article.setNickName(entity.getArtB().get(0).getUser().getNickName());
                    ToolImage.displayImageRound(entity.getArtB().get(0).getUser().getHeadImg(), ivOne, R.mipmap.logo_pp);
                }
                // Stored through setSlotData so that the row-one click listener can pass this
                // article to jumpArticle.
                setSlotData(1, article);
            }

        }
        // Row two uses the second artB element, so a list of one item leaves row two and twoData
        // unchanged.
        if (entity.getArtB().size() > 1) {
            if (entity.getArtB().get(1) != null) {
                Conversation conversation = new Conversation();
                conversation.setConversation(entity.getArtB().get(1).getConversationName());

                conversation.setNum(entity.getArtB().get(1).getNum());
                conversation.setId(entity.getArtB().get(1).getConversationId());
                twoId = GsonUtils.toJson(conversation);
                tvTwo.setText(entity.getArtB().get(1).getContent());

                HotArticlesEntity.ContentBean article = new HotArticlesEntity.ContentBean();
                article.setContent(entity.getArtB().get(1).getContent());
                article.setContentType(entity.getArtB().get(1).getContentType());
                article.setCreateTime(entity.getArtB().get(1).getCreateTime());
                article.setFileImgUrl(entity.getArtB().get(1).getFileImgUrl());
                article.setFileUrl(entity.getArtB().get(1).getFileUrl());
                article.setTattle(entity.getArtB().get(1).getTattle());
                article.setTattle(entity.getArtB().get(1).getQqId());
                article.setIsPublic(entity.getArtB().get(1).getIsPublic());
                article.setConversationId(entity.getArtB().get(1).getConversationId() + "");
                article.setId(entity.getArtB().get(1).getId());
                article.setAuthorId(entity.getArtB().get(1).getuId());
                if (entity.getArtB().get(1).getUser() != null) {
                    article.setHeadImg(entity.getArtB().get(1).getUser().getHeadImg());
                    article.setNickName(entity.getArtB().get(1).getUser().getNickName());
                    ToolImage.displayImageRound(entity.getArtB().get(1).getUser().getHeadImg(), ivTwo, R.mipmap.logo_pp);
                }
                setSlotData(2, article);
            }
        }
        // Rows three and four come from artA and are filled independently of artB, so either list
        // may be empty.
        if (entity.getArtA().size() > 0) {
            if (entity.getArtA().get(0) != null) {
                Conversation conversation = new Conversation();
                conversation.setConversation(entity.getArtA().get(0).getConversationName());
                conversation.setNum(entity.getArtA().get(0).getNum());
                conversation.setId(entity.getArtA().get(0).getConversationId());
                twoId = GsonUtils.toJson(conversation);
                tvOneTwo.setText(entity.getArtA().get(0).getContent());

                HotArticlesEntity.ContentBean article = new HotArticlesEntity.ContentBean();
                article.setContent(entity.getArtA().get(0).getContent());
                article.setContentType(entity.getArtA().get(0).getContentType());
                article.setCreateTime(entity.getArtA().get(0).getCreateTime());
                article.setFileImgUrl(entity.getArtA().get(0).getFileImgUrl());
                article.setFileUrl(entity.getArtA().get(0).getFileUrl());
                article.setTattle(entity.getArtA().get(0).getTattle());
                article.setTattle(entity.getArtA().get(0).getQqId());
                article.setIsPublic(entity.getArtA().get(0).getIsPublic());
                article.setConversationId(entity.getArtA().get(0).getConversationId() + "");
                article.setId(entity.getArtA().get(0).getId());
                article.setAuthorId(entity.getArtA().get(0).getuId());
                if (entity.getArtA().get(0).getUser() != null) {
                    article.setHeadImg(entity.getArtA().get(0).getUser().getHeadImg());
                    article.setNickName(entity.getArtA().get(0).getUser().getNickName());
                    ToolImage.displayImageRound(entity.getArtA().get(0).getUser().getHeadImg(), ivOneTwo, R.mipmap.logo_pp);
                }
                setSlotData(3, article);
            }
        }
        if (entity.getArtA().size() > 1) {
            if (entity.getArtA().get(1) != null) {
                Conversation conversation = new Conversation();
                conversation.setConversation(entity.getArtA().get(1).getConversationName());
                conversation.setNum(entity.getArtA().get(1).getNum());
                conversation.setId(entity.getArtA().get(1).getConversationId());

                twoId = GsonUtils.toJson(conversation);
                tvTwoTwo.setText(entity.getArtA().get(1).getContent());

                HotArticlesEntity.ContentBean article = new HotArticlesEntity.ContentBean();
                article.setContent(entity.getArtA().get(1).getContent());
                article.setContentType(entity.getArtA().get(1).getContentType());
                article.setCreateTime(entity.getArtA().get(1).getCreateTime());
                article.setFileImgUrl(entity.getArtA().get(1).getFileImgUrl());
                article.setFileUrl(entity.getArtA().get(1).getFileUrl());
                article.setTattle(entity.getArtA().get(1).getTattle());
                article.setTattle(entity.getArtA().get(1).getQqId());
                article.setIsPublic(entity.getArtA().get(1).getIsPublic());
                article.setConversationId(entity.getArtA().get(1).getConversationId() + "");
                article.setId(entity.getArtA().get(1).getId());
                article.setAuthorId(entity.getArtA().get(1).getuId());
                if (entity.getArtA().get(1).getUser() != null) {
                    article.setHeadImg(entity.getArtA().get(1).getUser().getHeadImg());
                    article.setNickName(entity.getArtA().get(1).getUser().getNickName());
                    ToolImage.displayImageRound(entity.getArtA().get(1).getUser().getHeadImg(), ivTwoTwo, R.mipmap.logo_pp);
                }
                setSlotData(4, article);
            }
        }

    }

    /**
     * Maps slot 1 to 4 onto oneData to fourData. Any other value is ignored.
     */
    private void setSlotData(int slot, HotArticlesEntity.ContentBean entity) {

        switch (slot) {
            case 1:
                oneData = entity;
                break;
            case 2:
                twoData = entity;
                break;
            case 3:
                threeData = entity;
                break;
            case 4:
                fourData = entity;
                break;
            default:
                break;
        }
    }

    private void ChangeBatch() {
        // With three or fewer conversations there is no other page: a toast is shown and the list
        // is left unchanged.
        if (allConversation.size() <= 3) {
            ToastUtil.showRaw("没有更多数据");
        }
        if (allConversation.size() > 3) {
            mAdapterTopicsFeature.clear();
            // The loop covers indices position*3 through position*3+2, written as (position+1)*3 -
            // i for i = 3, 2, 1. With 7 items and position 2 it tries 6, 7 and 8. Indices 7 and 8
            // are past size - 1 = 6, so the page shows one item.
            for (int i = 3; i > 0; i--) {
                if ((position + 1) * 3 - i > allConversation.size() - 1) {
                    continue;
                }
                // Null entries are skipped, so a page can hold fewer than three rows even when it
                // is in range.
                if (allConversation.get((position + 1) * 3 - i) == null) {
                    continue;
                }
                // Later pages add the list's own objects, while TopicsFeature adds copies for the
                // first page.
                mAdapterTopicsFeature.add(allConversation.get((position + 1) * 3 - i));
            }
        }


    }

    /**
     * Stores the full list for paging and shows its first page of at most three items. pageCount is set
     * to the page count, which the batch button uses for wrapping.
     */
    private void TopicsFeature(List<Conversation> allConversation) {

        // Kept so that later batch clicks can page through the full list. It is assigned before
        // pageCount, so a non-null pageCount means this list is set.
        this.allConversation = allConversation;

        mAdapterTopicsFeature.clear();
        if (allConversation.size() <= 3) {
            mAdapterTopicsFeature.addAll(allConversation);
            // Also applies to an empty list. Batch clicks then keep position at 0, and ChangeBatch
            // shows its toast.
            pageCount = 1.0;
        } else {
            // The first page copies only id, userId, num and conversation from each of the first
            // three items into new Conversation objects.
            for (int i = 0; i < 3; i++) {
                Conversation conversation1 = new Conversation();
                conversation1.setId(allConversation.get(i).getId());
                conversation1.setUserId(allConversation.get(i).getUserId());
                conversation1.setNum(allConversation.get(i).getNum());
                conversation1.setConversation(allConversation.get(i).getConversation());
                mAdapterTopicsFeature.add(conversation1);
            }
            // Integer items divided by 3.0 and rounded up: 10 items give ceil(3.33) = 4.0 pages.
            pageCount = Math.ceil(allConversation.size() / 3.0);
        }

    }

    /**
     * Each time the fragment is shown again, all three requests are repeated and their results
     * overwrite the views. position and pageCount are not reset here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            getRankSort();//注册排行榜数据
            getTopicFeatureData();//话题列表
            getTopicChat();//主题聊天
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        // Disposes every pending request before the fragment is torn down, so late responses do
        // not reach views that are no longer in use.
        mDisposables.clear();
        super.onDestroy();
    }

    /**
     * ButterKnife routes clicks on the listed ids here. Ranking rows rlOne to rlFour pass 1, 0, 2
     * and 3 to RankingActivity. tvMore, tvTitle and tvTitleTwo pass 0, 1 and 2 to
     * TopicsNewListActivity.
     */
    @OnClick({R.id.fbTopic, R.id.rlOne, R.id.tvMore, R.id.rlTwo, R.id.rlThree, R.id.rlFour, R.id.tvTitle, R.id.tvTitleTwo, R.id.tvChangeBatch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fbTopic:
                TopicSearchActivity.launch(getActivity(), 1);
                break;
            case R.id.rlOne:
                RankingActivity.launch(getActivity(), 1);
                break;
            case R.id.tvMore:
                TopicsNewListActivity.launch(getActivity(), 0);
                break;
            case R.id.rlTwo:
                RankingActivity.launch(getActivity(), 0);
                break;
            case R.id.rlThree:

                RankingActivity.launch(getActivity(), 2);
                break;
            case R.id.rlFour:
                RankingActivity.launch(getActivity(), 3);
                break;
            case R.id.tvTitle:
                TopicsNewListActivity.launch(getActivity(), 1);

                break;
            case R.id.tvTitleTwo:
                TopicsNewListActivity.launch(getActivity(), 2);

                break;
            case R.id.tvChangeBatch:
                // pageCount is null until TopicsFeature has run, so the button does nothing before
                // there is a list to page through.
                if (pageCount == null) {
                    break;
                }
                // Incrementing before the wrap check means the first click shows page 1, not page
                // 0 again.
                position++;
                // Wraps the page index back to 0 past the last page. With 7 items pageCount is 3.0, so
                // repeated clicks show pages 0, 1, 2, 0. With pageCount 1.0 the index always stays 0.
                if (position > pageCount - 1) {
                    position = 0;
                }
                // Rebuilds the adapter contents for the new page index.
                ChangeBatch();
                break;
            default:
                break;
        }
    }
}
