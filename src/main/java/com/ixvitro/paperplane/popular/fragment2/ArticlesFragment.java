/*
 * Shows one paged article feed, chosen by the articleType argument, in a load-more RecyclerView
 * with swipe refresh, and carries out the row actions the adapter reports through itemOnClick.
 * onPrepareDefault reads the arguments, starts the first query, and then builds the adapter and
 * the native ad loader. queryArticles sends each load to one request method by articleType; a
 * successful response clears the adapter when mIsClear is set, appends the page, turns load-more
 * on or off, and in most feeds asks for one ad. Feeds page either by a page index (pageType 0) or
 * by a time cursor taken from the last row's createTime (pageType 1); swipe refresh, load-more and
 * the refresh events reset or advance whichever state the last query used. EventBus events from
 * other screens update likes, deletions and comment previews in place and start comment sends,
 * which sendCommentCheck lets run one at a time, while three audio channels play an article's
 * voice clip and the clips of its first two shown comments.
 */
package com.ixvitro.paperplane.popular.fragment2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;
import com.google.gson.Gson;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTLogger;
import com.ixvitro.base.data.UserData;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.QuanArticleActivity;
import com.ixvitro.paperplane.message.activity.QuanInfoNewActivity;
import com.ixvitro.paperplane.message.chat.chatutils.CacheChatVoice;
import com.ixvitro.paperplane.message.entity.QueryReqVo;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.mine.entity.UserIdVo;
import com.ixvitro.paperplane.popular.activity.ArticleReviewListActivity;
import com.ixvitro.paperplane.popular.activity.BodyDetailsMainNewActivity;
import com.ixvitro.paperplane.popular.activity.ForwardActivity;
import com.ixvitro.paperplane.popular.activity.LikeListActivity;
import com.ixvitro.paperplane.popular.adapter.HomePorularAdapter;
import com.ixvitro.paperplane.popular.dialog.AnimDialog;
import com.ixvitro.paperplane.popular.dialog.GeneralPurposeDialog;
import com.ixvitro.paperplane.popular.dialog.ShowSharePaperPlaneDialog;
import com.ixvitro.paperplane.popular.dialog.UsePropsDialog;
import com.ixvitro.paperplane.popular.dialog.UserAffirmDialog;
import com.ixvitro.paperplane.popular.entity.ArticleComment;
import com.ixvitro.paperplane.popular.entity.ArticlesQueryQqJoin;
import com.ixvitro.paperplane.popular.entity.AttentionEntity;
import com.ixvitro.paperplane.popular.entity.CommentDataList;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.paperplane.popular.entity.MainVideoBean;
import com.ixvitro.paperplane.popular.entity.QueryVo;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.paperplane.popular.entity.TopicEntity;
import com.ixvitro.paperplane.popular.entity.UsePropEntity;
import com.ixvitro.paperplane.popular.entity.WithdrawalVo;
import com.ixvitro.paperplane.popular.util.WalletPlaneUtils;
import com.ixvitro.paperplane.release.activity.LotterySettingActivity;
import com.ixvitro.paperplane.release.dialog.SendVoiceDialog;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;
import com.ixvitro.paperplane.topic.activity.TopicsDetailsActivity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.BitmapUtil;
import com.ixvitro.utils.DateUtil;
import com.ixvitro.utils.FileUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;
import com.ixvitro.utils.video.IntentUtil;
import com.ixvitro.utils.view.LoadingDialog;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticlesFragment extends BaseFragment implements HomePorularAdapter.InnerItemOnclickListener, NativeExpressAD.NativeExpressADListener {

    /**
     * Frame animations of the three voice icons: the article's own clip, then the first and second
     * shown comment clips. A playback tap stops whichever of the three have been started before it
     * starts its own, and a finished, failed or uncached clip stops its own animation again.
     */
    AnimationDrawable anima;
    AnimationDrawable animaOne;
    AnimationDrawable animaTwo;
    /**
     * The load-more list. Its own pull refresh is switched off in initAdapter, so swipeLayout
     * drives refresh, and each page response turns load-more on or off.
     */
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Row-tap callback handed to the adapter. It forwards to articleClick(position), the same path
     * a tap on llItem takes in itemOnClick.
     */
    private ArticleClick articleClick;
    private HomePorularAdapter mAdapter;
    private Context mContext;
    /**
     * One player per voice channel, each taken from RxAudioPlayer.getInstance(). stopPlay and
     * onPause stop all three together, so stopping one channel also silences the other two.
     */
    private RxAudioPlayer mRxAudioPlayer;
    private RxAudioPlayer mRxAudioPlayerOne;
    private RxAudioPlayer mRxAudioPlayerTwo;
    /**
     * URL of the clip playing on each channel, or null when the channel is idle. A tap whose URL
     * equals the stored one stops playback instead of restarting it. Completion, error, a cache
     * miss, stopPlay and onPause set it back to null.
     */
    private String playingPath;
    private String playingPathOne;
    private String playingPathTwo;
    /**
     * Icon views of the most recently tapped rows, found inside the tapped view. They are kept so
     * completion callbacks and VoiceClear can restore the idle icon. Each stays null until its
     * channel is first tapped.
     */
    private View ivIcon;
    private View ivOneFileVoice;
    private View ivTwoFileVoice;
    /**
     * Dialogs are created once in onPrepareDefault and reused by every request and confirmation
     * that shows them, so a second show may reuse an open dialog.
     */
    private LoadingDialog loadingDialog;
    private UserAffirmDialog userAffirmDialog;
    private GeneralPurposeDialog generalPurposeDialog;
    /**
     * Shared API client from GetAPIManager.getInstance(). Feed and action requests go through it,
     * except reward, which fetches the instance again.
     */
    private GetAPIManager manager;
    /**
     * Backing list given to the adapter when it is built. Later code reads and removes rows
     * through mAdapter.getList() and getItem().
     */
    private List<HotArticlesEntity.ContentBean> list;
    private String TAG = "数据是多少------";
    /**
     * Page number for index feeds (pageType 0). onLoadMore increments it, while swipe refresh and
     * the refresh events reset it to 0. articleClick also hands index + 1 to the detail screen.
     */
    private int index = 0;
    /**
     * Set before a reload. The next successful response clears the adapter, then resets the flag,
     * so the old rows stay visible while the request runs. A failed request leaves it set, so the
     * following success still clears.
     */
    private boolean mIsClear = false;
    /**
     * For time feeds: true makes the next query take the current time as its cursor, false reuses
     * the saved time. onLoadMore sets it false, and only swipe refresh and the refresh events set
     * it true again.
     */
    private boolean mIsDropDown = true;
    /**
     * Feed types stored under FRAGMENT_KEY. queryArticles picks a request method by them, and
     * initAdapter and initEmpty pick adapter flags and the empty layout.
     */
    public static final int ARTICLE_TYPE_HOT = 0;
    public static final int ARTICLE_TYPE_ATTENTION = 1;
    public static final int ARTICLE_TYPE_LYFY = 2;
    public static final int ARTICLE_TYPE_MY = 3;
    public static final int ARTICLE_TYPE_MY_COLLECTION = 4;
    public static final int ARTICLE_TYPE_OTHERS = 5;
    public static final int ARTICLE_TYPE_OTHERS_COLLECTION = 6;
    public static final int ARTICLE_TYPE_QUAN = 7;
    public static final int ARTICLE_TYPE_NOT_HOT = 8;
    public static final int ARTICLE_TYPE_NOT_LANGUAGE = 9;
    public static final int ARTICLE_HOTTEST_TOPIC = 10;
    public static final int ARTICLE_LATEST_TOPIC = 11;
    public static final int ARTICLE_TYPE_MY_CUT = 12;
    public static final int ARTICLE_TYPE_SEARCH = 13;
    /**
     * Stays -1 until initArguments reads the bundle. With no bundle it remains -1, which
     * queryArticles ignores and initEmpty maps to the default empty layout.
     */
    private int articleType = -1;
    /**
     * -1 means no topic. While it holds -1, both topic queries show a toast and send nothing.
     */
    private int topicId = -1;
    /**
     * Written by most query methods: 0 means index paging and 1 means time-cursor paging. Swipe
     * refresh, onLoadMore and the refresh events read it to decide which paging state to reset or
     * advance. The topic and search queries never write it, so for those feeds it keeps its
     * initial 0.
     */
    private int pageType = 0;
    /**
     * Cursor for time feeds: the current time on a fresh load, then the createTime of the last row
     * of each page of 10 or more rows. It is also passed to the detail screen by launch and
     * articleClick.
     */
    private String time = "";
    /**
     * Bundle keys written by the newInstance factories and read back in initArguments.
     */
    public static final String UID_KEY = "uId";
    public static final String QQ_TOP = "qq_top";
    public static final String QQID_KEY = "qqId";
    //话题相关
    public static final String TOPIC_KEY_ID = "topic_key_id";
    public static final String FRAGMENT_KEY = "articleType";
    /**
     * Read from the arguments only for ARTICLE_TYPE_OTHERS and ARTICLE_TYPE_QUAN; otherwise they
     * keep 0. articleClick forwards both to the detail screen. qqId also goes into topping
     * requests and selects which feed acts on a circle deletion in ARTICLE_DELETE.
     */
    private int uId;
    private int qqId;
    /**
     * Set only by event SEARCH. searchArticles sends nothing while it is null or empty.
     */
    private String searchStr;
    /**
     * Starts as an empty Community. For ARTICLE_TYPE_QUAN it is replaced by the QQ_TOP argument,
     * then handed to the adapter and the share dialog.
     */
    Community community = new Community();
    private ArrayList<MainVideoBean> mainVideoBeanList = new ArrayList<>();
    /**
     * Every ad view delivered to onADLoaded. Swipe refresh destroys and clears them, and onDestroy
     * destroys whatever is left.
     */
    private List<NativeExpressADView> mAdViewList = new ArrayList<>();
    /**
     * The list position computed for each ad view in onADLoaded. It is recorded even when the ad
     * was not inserted, and onADClosed removes the row at that position.
     */
    private HashMap<NativeExpressADView, Integer> mAdViewPositionMap = new HashMap<>();
    private NativeExpressAD mADManager;
    /**
     * Index of the ad slot the next loaded ad fills: 0 after a refresh, plus 1 for each load-more.
     * For example, adNumber 2 gives position 5 + 10 * 2 = 25.
     */
    private int adNumber = 0;
    /**
     * Slot geometry for onADLoaded: slot n sits at FIRST_AD_POSITION + ITEMS_PER_AD * n, which
     * gives 5, 15, 25 and so on.
     */
    public static int FIRST_AD_POSITION = 5;
    public static int ITEMS_PER_AD = 10;
    /**
     * Set from event SEND_VOICE whether or not a send follows. It is cleared only when a multipart send
     * finishes, so an image comment sent before then also attaches this voice file.
     */
    private String voiceString = "";
    /**
     * Clip length from event SEND_VOICE, sent as form field timeLong. It is reset to 0 together
     * with voiceString when a multipart send ends.
     */
    private int voiceSecond = 0;
    /**
     * Path of the picked image from event SEND_IMAGE, read by compressFile. It is overwritten by
     * each such event and is not cleared after a send.
     */
    private String ImageString = "";
    /**
     * Gate that lets one comment send run at a time. A send clears it when it starts, and every
     * finish or failure path of the three send methods sets it true again.
     */
    private boolean sendCommentCheck = true;

    /**
     * POSTING delivers on the thread that called post, so the adapter and RecyclerView are touched
     * on the poster's thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventRefresh(EventbusEntity entity) {
        // Update types HOME_FEIYURE to HOME_FEIYU_FOLLOWER reload the first page. Index feeds reset index, and time feeds
        // restart the cursor from now.
        if (entity.getUpdateType() == EventbusEntity.HOME_FEIYURE
                || entity.getUpdateType() == EventbusEntity.HOME_LIUYAN
                || entity.getUpdateType() == EventbusEntity.HOME_FEIYU_XINPING
                || entity.getUpdateType() == EventbusEntity.HOME_FEIYU_FOLLOWER
        ) {
            // Restarting at ad slot 0 puts the next loaded ad at FIRST_AD_POSITION, 5.
            adNumber = 0;
            // pageType shows which paging state the last query used: 0 restarts the page index,
            // and otherwise mIsDropDown makes the time feed restart from the current time.
            if (pageType == 0) {
                index = 0;
                mIsClear = true;
                queryArticles();
            } else {
                mIsClear = true;
                mIsDropDown = true;
                queryArticles();
            }
            // The notify and the scroll run straight after the request is sent. The old rows stay
            // until the response arrives and mIsClear clears them.
            mAdapter.notifyDataSetHasChanged();
            pullLoadMoreRecyclerView.getRecyclerView().scrollToPosition(0);
        }
        // Type SEARCH carries a new search string and then reloads the same way as types HOME_FEIYURE to HOME_FEIYU_FOLLOWER.
        if (entity.getUpdateType() == EventbusEntity.SEARCH) {
            // getSearch() must be non-null for type SEARCH, because toString() is called on it.
            searchStr = entity.getSearch().toString().trim();
            adNumber = 0;
            if (pageType == 0) {
                index = 0;
                mIsClear = true;
                queryArticles();
            } else {
                mIsClear = true;
                mIsDropDown = true;
                queryArticles();
            }
            mAdapter.notifyDataSetHasChanged();
            pullLoadMoreRecyclerView.getRecyclerView().scrollToPosition(0);
        }
    }

    /**
     * Builds a fragment for feed types that need no extra id. initArguments reads the type back
     * when onPrepareDefault runs.
     */
    public static ArticlesFragment newInstance(int type) {
        ArticlesFragment fragment = new ArticlesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ArticlesFragment.FRAGMENT_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The uid is read back only when type is ARTICLE_TYPE_OTHERS and is then sent as the id in
     * queryArticleById.
     */
    public static ArticlesFragment newInstance(int type, int uid) {
        ArticlesFragment fragment = new ArticlesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ArticlesFragment.FRAGMENT_KEY, type);
        bundle.putInt(ArticlesFragment.UID_KEY, uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * topicId is read back only for ARTICLE_HOTTEST_TOPIC and ARTICLE_LATEST_TOPIC. Any other type
     * leaves the field at -1.
     */
    public static ArticlesFragment newInstanceTopic(int type, int topicId) {
        ArticlesFragment fragment = new ArticlesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ArticlesFragment.FRAGMENT_KEY, type);
        bundle.putInt(ArticlesFragment.TOPIC_KEY_ID, topicId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * qqId is read back for ARTICLE_TYPE_QUAN. With no QQ_TOP entry, initArguments sets community
     * to null.
     */
    public static ArticlesFragment newInstanceForQuan(int type, int qqId) {
        ArticlesFragment fragment = new ArticlesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ArticlesFragment.FRAGMENT_KEY, type);
        bundle.putInt(ArticlesFragment.QQID_KEY, qqId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Also stores the circle's Community as a Serializable under QQ_TOP, which initArguments hands
     * to the circle adapter and the share dialog.
     */
    public static ArticlesFragment newInstanceForQuanTop(int type, int qqId, Community communityUp) {
        ArticlesFragment fragment = new ArticlesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ArticlesFragment.FRAGMENT_KEY, type);
        bundle.putInt(ArticlesFragment.QQID_KEY, qqId);
        bundle.putSerializable(ArticlesFragment.QQ_TOP, communityUp);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPrepareViews(LayoutInflater inflater) {
        super.onPrepareViews(inflater);
    }

    @Override
    public void onPrepareData() {

    }

    /**
     * The first page load. It runs inside onPrepareDefault before initAdapter, and the response is
     * delivered through observeOn(mainThread), so when onPrepareDefault runs on the main thread
     * its handler sees the adapter that initAdapter built.
     */
    public void initData() {
        queryArticles();
    }

    /**
     * Builds the adapter over an empty list and wires load-more, inner-item clicks and swipe
     * refresh. The two boolean flags and the community argument differ by feed type, as the
     * branches show.
     */
    private void initAdapter() {
        articleClick = new ArticleClick() {
            @Override
            public void onItemClick(int position) {
                articleClick(position);
            }
        };
        list = new ArrayList<>();
        if (articleType == ARTICLE_TYPE_OTHERS) {//查看人的文章列表
            mAdapter = new HomePorularAdapter(getActivity(), articleClick, list, true, false, articleType);
        } else if (articleType == ARTICLE_TYPE_NOT_LANGUAGE) {//语音没有的列表
            mAdapter = new HomePorularAdapter(getActivity(), articleClick, list, true, true, articleType);
        } else if (articleType == ARTICLE_TYPE_QUAN) {//圈圈列表
            // Only the circle feed hands the adapter the community taken from its arguments.
            mAdapter = new HomePorularAdapter(getActivity(), articleClick, list, false, false, community, articleType);
        } else {
            mAdapter = new HomePorularAdapter(getActivity(), articleClick, list, false, false, articleType);
        }
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setAdapter(mAdapter);
        // Load-more starts on; each page response then enables or disables it by how many rows
        // came back.
        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
        pullLoadMoreRecyclerView.setPullRefreshEnable(false);//开启或者关闭刷新
        // Load-more callbacks reach PullLoadMoreListener.onLoadMore, which advances the page index
        // or keeps the time cursor and queries again.
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        // Routes taps on views inside a row to itemOnClick, which dispatches on the view id.
        mAdapter.setOnInnerItemOnClickListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        initRefreshLayout();
    }

    /**
     * Registers the swipe-refresh handler that resets paging state, drops every loaded ad and
     * reloads the first page.
     */
    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adNumber = 0;
                // Every held ad view is destroyed and forgotten before the reload, so ads come
                // back only from the loadAD calls that the new pages make.
                for (NativeExpressADView view : mAdViewList) {
                    view.destroy();
                }
                mAdViewList.clear();
                mAdViewPositionMap.clear();
                if (pageType == 0) {
                    index = 0;
                    mIsClear = true;
                    queryArticles();
                    // The hot feed also posts event BARRAGE on a manual refresh.
                    if (articleType == ArticlesFragment.ARTICLE_TYPE_HOT) {
                        EventbusEntity entity = new EventbusEntity(EventbusEntity.BARRAGE);
                        EventBus.getDefault().post(entity);
                    }
                } else {
                    mIsClear = true;
                    mIsDropDown = true;
                    queryArticles();
                }
                // Only the icon animations are reset here; stopPlay is not called, so the players
                // and playingPath are left as they are.
                VoiceClear();
            }
        });
    }

    /**
     * Order matters: initArguments must set articleType before initData dispatches on it, and
     * manager and loadingDialog must exist before any query method uses them. Each response checks
     * mADManager for null before it calls loadAD.
     */
    @Override
    public void onPrepareDefault() {
        setToolViewVisible(false);
        mContext = getContext();
        manager = GetAPIManager.getInstance();
        loadingDialog = new LoadingDialog();//加载框
        generalPurposeDialog = new GeneralPurposeDialog();
        userAffirmDialog = new UserAffirmDialog();
        mRxAudioPlayer = RxAudioPlayer.getInstance();
        mRxAudioPlayerOne = RxAudioPlayer.getInstance();
        mRxAudioPlayerTwo = RxAudioPlayer.getInstance();
        initArguments();
        initData();
        initAdapter();
        initEmpty();
        initNativeExpressAD();
    }

    /**
     * Picks the layout the list shows while it has no rows. ARTICLE_TYPE_SEARCH, ARTICLE_TYPE_MY
     * and every other type share the default layout.
     */
    private void initEmpty() {

        switch (articleType) {
            case ArticlesFragment.ARTICLE_TYPE_MY_CUT:
                pullLoadMoreRecyclerView.setEmptyLayout(R.layout.empty_no_cut);
                break;

            case ArticlesFragment.ARTICLE_TYPE_MY_COLLECTION:
                pullLoadMoreRecyclerView.setEmptyLayout(R.layout.empty_no_collect);
                break;

            case ArticlesFragment.ARTICLE_TYPE_SEARCH:
            case ArticlesFragment.ARTICLE_TYPE_MY:
            default:
                pullLoadMoreRecyclerView.setEmptyLayout(R.layout.empty_no_dynamic);
                break;
        }
    }

    /**
     * 初始化Arguments
     */
    private void initArguments() {
        // Bundle.getInt returns 0 for a missing key, so a bundle without FRAGMENT_KEY yields
        // ARTICLE_TYPE_HOT, and a missing uId or qqId yields 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            articleType = bundle.getInt(ArticlesFragment.FRAGMENT_KEY);
            if (articleType == ARTICLE_TYPE_OTHERS) {
                uId = bundle.getInt(ArticlesFragment.UID_KEY);
            } else if (articleType == ARTICLE_TYPE_QUAN) {
                qqId = bundle.getInt(ArticlesFragment.QQID_KEY);
                // getSerializable returns null when QQ_TOP was not supplied, as with
                // newInstanceForQuan, and that replaces the default Community.
                community = (Community) bundle.getSerializable(ArticlesFragment.QQ_TOP);
            } else if (articleType == ARTICLE_HOTTEST_TOPIC || articleType == ARTICLE_LATEST_TOPIC) {
                // Only the two topic types read TOPIC_KEY_ID; for them a missing key gives 0, not
                // the -1 that the topic queries check for.
                topicId = bundle.getInt(ArticlesFragment.TOPIC_KEY_ID);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_tab_popular2;
    }

    /**
     * Empties the list at once and re-queries without touching index, mIsDropDown or adNumber. An
     * index feed therefore refetches its current page number, and a time feed reuses its current
     * cursor.
     */
    public void upDate() {
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        queryArticles();
    }

    /**
     * MAIN delivery lets every branch below change the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTaskLoading(EventbusEntity entity) {
        // Type ARTICLE_LIKE_REFRESH applies a like (type 0) or dislike (type 1) made elsewhere to the row at
        // getPosition(). Any row inserted or removed since then changes which article that index
        // names.
        if (entity.getUpdateType() == EventbusEntity.ARTICLE_LIKE_REFRESH) {
            switch (entity.getType()) {

                case 0://点赞返回

                    // doGood takes the absolute count carried by the event, while goodsSize is a
                    // String bumped by one. For example, "12" becomes "13"; it must hold a decimal
                    // integer, or Integer.valueOf throws.
                    int goodCount = entity.getGoodBadNum();
                    mAdapter.getItem(entity.getPosition()).setDoGood(goodCount);
                    int newGoodsArticle = Integer.valueOf(mAdapter.getItem(entity.getPosition()).getGoodsSize()) + 1;
                    mAdapter.getItem(entity.getPosition()).setGoodsSize("" + newGoodsArticle);
                    mAdapter.getItem(entity.getPosition()).setIsGood(1);
                    mAdapter.notifyDataSetChanged();
                    Log.d("点赞什么数据", newGoodsArticle + "-----");
                    break;
                case 1://踩返回
                    // A dislike sets isBack and takes the event's absolute count, the same way a
                    // like sets doGood.
                    int backCount = entity.getGoodBadNum();
                    mAdapter.getItem(entity.getPosition()).setIsBack(1);
                    mAdapter.getItem(entity.getPosition()).setDoBack(backCount);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        } else if (entity.getUpdateType() == EventbusEntity.SEND_VOICE) {
            // Events SEND_VOICE to SEND_String are handled only by the instance whose articleType matches
            // getJudgmentReview(). Other list types ignore them, but two instances of the same
            // type would both act.
            if (entity.getJudgmentReview() == articleType) {
                // pageMark 1 marks events from the list rather than from other screens; each send
                // branch acts only on those.
                if (entity.getPageMark() == 1) {//列表
                    // The voice key and length are stored even when no send follows or a send is
                    // already running.
                    voiceSecond = entity.getSeccond();
                    voiceString = entity.getVoiceCacheKey();
                    if (entity.getLogoMark() == 0 && sendCommentCheck) {//发布
                        sendCommentCheck = false;
                        Log.d("数据是多少呀", "-------发送语音----------");
                        // An empty picture list means the multipart body carries only the stored
                        // voice file, plus the form fields.
                        articleCommentNew(new ArrayList<File>(), entity.getPosition());
                    }
                }
            }
        } else if (entity.getUpdateType() == EventbusEntity.SEND_IMAGE) {
            if (entity.getJudgmentReview() == articleType) {
                if (entity.getPageMark() == 1) {//列表
                    // The path is stored before the gate check, so a pick made while a send runs
                    // replaces ImageString without sending.
                    ImageString = entity.getImageCacheKey();
                    if (sendCommentCheck) {
                        sendCommentCheck = false;
                        Log.d("数据是多少呀", "-------发送图片----------");
                        // compressFile starts a send only when logoMark is 0.
                        compressFile(entity.getLogoMark(), entity.getPosition());
                    }
                }
            }
        } else if (entity.getUpdateType() == EventbusEntity.SEND_String) {
            Log.d("通知文字消息", "文章列表詳情" + entity.getPageMark() + "------" + entity.getJudgmentReview());
            if (entity.getJudgmentReview() == articleType) {
                if (entity.getPageMark() == 1) {//列表
                    // Empty or null text shows a toast and sends nothing, and the gate stays open.
                    if (TextUtils.isEmpty(entity.getStringContent())) {
                        ToastUtil.showRaw("缺少文件内容~~");
                    } else {
                        if (entity.getLogoMark() == 0 && sendCommentCheck) {//发布
                            sendCommentCheck = false;
                            Log.d("数据是多少呀", "-------发送文字----------");
                            articleComment(entity.getStringContent(), entity.getPosition());
                        }
                    }

                }
            }
        } else if (entity.getUpdateType() == EventbusEntity.ARTICLE_DELETE) {
            if (entity.getQqId() == 0) {
                // A qqId of 0 removes the row at getPosition() in every instance that receives the
                // event, whatever its feed type.
                mAdapter.getList().remove(entity.getPosition());
            } else if (entity.getQqId() == qqId) {
                // A removal from a circle names the circle and the article: only that circle's
                // feed drops the article's row.
                for (int i = mAdapter.getList().size() - 1; i >= 0; i--) {
                    if (mAdapter.getList().get(i).getId() == entity.getArtId()) mAdapter.getList().remove(i);
                }
            }
            mAdapter.notifyDataSetChanged();
        } else if (entity.getUpdateType() == EventbusEntity.COMMENT_REFRESH) {
            LogUtils.d("数据多少----" + entity.getContent() + "-----");
            // Only text comments carry content. The multipart path posts COMMENT_REFRESH without it, so no
            // preview row is added for voice or image comments.
            if (entity.getContent() != null) {//自己发表评论
                // The preview replaces the row's comment list with a single entry holding the
                // user's text and nickname, so earlier previewed comments are no longer shown.
                List<CommentDataList.CommentVoBean.AcBean> commnetList = new ArrayList<>();
                CommentDataList.CommentVoBean.AcBean bean = new CommentDataList.CommentVoBean.AcBean();
                bean.setContent(entity.getContent());
                bean.setUserName(UserData.getInstance().getUser().getNickName());
                commnetList.add(bean);
                mAdapter.getItem(entity.getPosition()).setAcBeanList(commnetList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    //斩文章
    private void Cut(final int position) {
        generalPurposeDialog.show(getActivity(), new GeneralPurposeDialog.OnClickListeneOK() {
            @Override
            public void onItemClick(String s) {
                addGood(mAdapter.getItem(position).getId(), 2, position);
                generalPurposeDialog.cancel();
            }
        }, 0, "你确定花5PP斩对方吗？");
    }

    //查询文章列表
    private void queryArticles() {
        // Dispatches the current load to one request method by articleType. Each method reads
        // index or time, and mIsClear, as its feed requires.
        switch (articleType) {
            case ArticlesFragment.ARTICLE_TYPE_HOT://热门
                queryHotArticles();
                break;
            case ArticlesFragment.ARTICLE_TYPE_NOT_HOT://最新
                queryNewArticles();
                break;
            case ArticlesFragment.ARTICLE_TYPE_ATTENTION://关注
                // The attention feed posts event REFERRER before every query, including load-more pages.
                EventbusEntity entity = new EventbusEntity(EventbusEntity.REFERRER);
                EventBus.getDefault().post(entity);
                queryATTENTIONArticles();
                break;
            case ArticlesFragment.ARTICLE_TYPE_LYFY://流言飞语
                queryLyfyArticles();
                break;
            case ArticlesFragment.ARTICLE_TYPE_MY://我的文章列表
                queryMyArticles();
                break;
            case ArticlesFragment.ARTICLE_TYPE_MY_CUT://我斩过(删除)的文章列表
                myCutArticles();
                break;
            case ArticlesFragment.ARTICLE_TYPE_MY_COLLECTION://我的文章收藏
                myCollectlist();
                break;
            case ArticlesFragment.ARTICLE_TYPE_QUAN://圈圈列表
                queryQQNActicles();
                break;
            case ArticlesFragment.ARTICLE_TYPE_NOT_LANGUAGE://圈圈列表
                queryQQAldNActicles();
                break;
            case ArticlesFragment.ARTICLE_HOTTEST_TOPIC://最热话题
                queryConversationHot();
                break;
            case ArticlesFragment.ARTICLE_LATEST_TOPIC://最新话题
                queryByContentType();
                break;
            case ArticlesFragment.ARTICLE_TYPE_SEARCH://搜索
                searchArticles();
                break;
            case ArticlesFragment.ARTICLE_TYPE_OTHERS://查看别人的文章列表
                queryArticleById();
                break;
            // ARTICLE_TYPE_OTHERS_COLLECTION and the unset -1 reach default, and nothing is
            // requested.
            default:
                break;
        }
    }

    /**
     * Hot feed, paged by index. The request body is a RequestingEntity serialized to JSON with
     * only the page index set.
     */
    private void queryHotArticles() {
        pageType = 0;
        loadingDialog.show(getActivity(), "加载文章");
        RequestingEntity entity = new RequestingEntity();
        entity.setIndex(index);
        String json = new Gson().toJson(entity);
        manager.queryHotArticles(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotArticlesEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotArticlesEntity hotArticlesEntity) {
                        // Code "0" marks success. Any other code shows the server message, and
                        // onComplete still stops the spinners.
                        if (hotArticlesEntity.getCode().equals("0")) {
                            // Clearing waits for the response, so the old rows stay visible while
                            // a reload is in flight.
                            if (mIsClear) {
                                mAdapter.clear();
                                mAdapter.notifyDataSetChanged();
                                mIsClear = false;
                            }
                            mAdapter.addAll(hotArticlesEntity.getContent());
                            // Only an empty page turns load-more off; any page with at least one
                            // row keeps it on.
                            if (hotArticlesEntity.getContent().size() < 1) {
                                pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                            } else {
                                pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                            }
                            // Each successful page asks for one more ad, which onADLoaded places
                            // at the slot for the current adNumber.
                            if (mADManager != null) {
                                mADManager.loadAD(1);
                            }
                        } else {
                            ToastUtil.showRaw(hotArticlesEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both terminal callbacks close the loading dialog, stop the swipe spinner
                        // and end the load-more footer. On error the list and mIsClear are left as
                        // they were.
                        loadingDialog.cancel();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.cancel();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * Latest feed: the same index paging and response handling as the hot feed, against a
     * different endpoint.
     */
    private void queryNewArticles() {
        pageType = 0;
        loadingDialog.show(getActivity(), "加载文章");
        RequestingEntity entity = new RequestingEntity();
        entity.setIndex(index);
        String json = new Gson().toJson(entity);
        manager.queryNewArticles(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotArticlesEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotArticlesEntity hotArticlesEntity) {
                        if (hotArticlesEntity.getCode().equals("0")) {
                            if (mIsClear) {
                                mAdapter.clear();
                                mAdapter.notifyDataSetChanged();
                                mIsClear = false;
                            }
                            mAdapter.addAll(hotArticlesEntity.getContent());
                            if (hotArticlesEntity.getContent().size() < 1) {
                                pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                            } else {
                                pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                            }
                            if (mADManager != null) {
                                mADManager.loadAD(1);
                            }

                        } else {
                            ToastUtil.showRaw(hotArticlesEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.cancel();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.cancel();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * Follow feed, paged by a time cursor instead of an index. pageType 1 tells refresh and
     * load-more to work with mIsDropDown and time.
     */
    private void queryATTENTIONArticles() {
        pageType = 1;
        loadingDialog.show(getActivity(), "加载文章");
        RequestingEntity entity = new RequestingEntity();
        // A fresh load or refresh restarts the cursor at the current time; load-more keeps the
        // time saved from the previous page.
        if (mIsDropDown) {
            time = DateUtil.getCurrentTime();
        }
        entity.setQueryTime(time);
        Log.d("流言蜚语", "开始时间----" + time);
        String json = new Gson().toJson(entity);
        manager.queryFollowArticles(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotArticlesEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotArticlesEntity hotArticlesEntity) {
                        if (hotArticlesEntity.getCode().equals("0")) {
                            if (mIsClear) {
                                mAdapter.clear();
                                mIsClear = false;
                            }
                            mAdapter.addAll(hotArticlesEntity.getContent());
                            if (hotArticlesEntity.getContent() != null) {
                                int size = hotArticlesEntity.getContent().size();
                                Log.d("流言蜚语", "长度多少----" + size);
                                // Ten or more rows count as a full page. The cursor moves to the
                                // last row's createTime, and load-more stays on. For example, with
                                // 10 rows whose last createTime is T, the next load-more sends
                                // queryTime T. Fewer rows turn load-more off and keep the old
                                // cursor.
                                if (size > 9) {//滑到底部，都需要开启
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                                    time = hotArticlesEntity.getContent().get(size - 1).getCreateTime();
                                    Log.d("流言蜚语", "执行时间----" + time);
                                } else {
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                                }
                                // Here the ad request sits inside the content null check, so a
                                // page with null content asks for no ad.
                                if (mADManager != null) {
                                    mADManager.loadAD(1);
                                }

                            }
                        } else {
                            ToastUtil.showRaw(hotArticlesEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.cancel();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.cancel();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * Time-cursor feed with the same page-size rule as the follow feed. The ad request runs after
     * the null check rather than inside it.
     */
    private void queryLyfyArticles() {
        pageType = 1;
        loadingDialog.show(getActivity(), "加载文章");
        RequestingEntity entity = new RequestingEntity();
        if (mIsDropDown) {
            time = DateUtil.getCurrentTime();
        }
        entity.setQueryTime(time);
        String json = new Gson().toJson(entity);
        manager.queryLyfyArticles(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotArticlesEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotArticlesEntity hotArticlesEntity) {
                        if (hotArticlesEntity.getCode().equals("0")) {
                            if (mIsClear) {
                                mAdapter.clear();
                                mIsClear = false;
                            }
                            mAdapter.addAll(hotArticlesEntity.getContent());
                            mAdapter.notifyDataSetChanged();
                            if (hotArticlesEntity.getContent() != null) {
                                int size = hotArticlesEntity.getContent().size();
                                if (size > 9) {//滑到底部，都需要开启
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                                    time = hotArticlesEntity.getContent().get(size - 1).getCreateTime();
                                } else {
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                                }
                            }
                            if (mADManager != null) {
                                mADManager.loadAD(1);
                            }
                        } else {
                            ToastUtil.showRaw(hotArticlesEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.cancel();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.cancel();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * Collection feed, paged by index. Unlike the hot feed, it switches load-more off when a page
     * has fewer than 10 rows.
     */
    private void myCollectlist() {
        pageType = 0;
        loadingDialog.show(getActivity(), "加载文章");
        RequestingEntity entity = new RequestingEntity();
        entity.setIndex(index);
        String json = new Gson().toJson(entity);
        manager.myCollectlist(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotArticlesEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotArticlesEntity hotArticlesEntity) {
                        if (hotArticlesEntity.getCode().equals("0")) {
                            if (mIsClear) {
                                mAdapter.clear();
                                mAdapter.notifyDataSetChanged();
                                mIsClear = false;
                            }
                            mAdapter.addAll(hotArticlesEntity.getContent());
                            // For example, a page of 7 rows disables load-more, while a page of 10
                            // leaves it on, even if the next page turns out empty.
                            if (hotArticlesEntity.getContent().size() < 10) {
                                pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                            } else {
                                pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                            }
                            if (mADManager != null) {
                                mADManager.loadAD(1);
                            }
                        } else {
                            ToastUtil.showRaw(hotArticlesEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.cancel();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.cancel();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * The user's own articles, paged by time cursor with the same 10-row full-page rule.
     */
    private void queryMyArticles() {
        LogUtils.d("queryMyArticles");
        pageType = 1;
        loadingDialog.show(getActivity(), "加载文章");
        RequestingEntity entity = new RequestingEntity();
        if (mIsDropDown) {
            time = DateUtil.getCurrentTime();
        }
        entity.setQueryTime(time);
        String json = new Gson().toJson(entity);
        manager.queryMyArticles(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotArticlesEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotArticlesEntity hotArticlesEntity) {
                        if (hotArticlesEntity.getCode().equals("0")) {
                            if (mIsClear) {
                                mAdapter.clear();
                                mIsClear = false;
                            }
                            mAdapter.addAll(hotArticlesEntity.getContent());
                            mAdapter.notifyDataSetChanged();
                            if (hotArticlesEntity.getContent() != null) {
                                int size = hotArticlesEntity.getContent().size();
                                if (size > 9) {//滑到底部，都需要开启
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                                    time = hotArticlesEntity.getContent().get(size - 1).getCreateTime();
                                } else {
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                                }
                            }
                            if (mADManager != null) {
                                mADManager.loadAD(1);
                            }
                        } else {
                            ToastUtil.showRaw(hotArticlesEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.cancel();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.cancel();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * Cut articles, paged by time cursor. This feed makes no ad request, so no ad rows are
     * inserted.
     */
    private void myCutArticles() {
        LogUtils.d("myCutArticles");
        pageType = 1;
        loadingDialog.show(getActivity(), "加载文章");
        RequestingEntity entity = new RequestingEntity();
        if (mIsDropDown) {
            time = DateUtil.getCurrentTime();
        }
        entity.setQueryTime(time);
        String json = new Gson().toJson(entity);
        manager.myCutArticles(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotArticlesEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotArticlesEntity hotArticlesEntity) {
                        if (hotArticlesEntity.getCode().equals("0")) {
                            if (mIsClear) {
                                mAdapter.clear();
                                mIsClear = false;
                            }
                            mAdapter.addAll(hotArticlesEntity.getContent());
                            mAdapter.notifyDataSetChanged();
                            if (hotArticlesEntity.getContent() != null) {
                                int size = hotArticlesEntity.getContent().size();
                                if (size > 9) {//滑到底部，都需要开启
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                                    time = hotArticlesEntity.getContent().get(size - 1).getCreateTime();
                                } else {
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                                }
                            }
                        } else {
                            ToastUtil.showRaw(hotArticlesEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.cancel();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.cancel();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * Circle feed, paged by time cursor. The request also carries qqId, so the server returns only
     * this circle's articles.
     */
    private void queryQQNActicles() {
        LogUtils.d("queryQQActicles");
        pageType = 1;
        loadingDialog.show(getActivity(), "加载文章");
        RequestingEntity entity = new RequestingEntity();
        if (mIsDropDown) {
            time = DateUtil.getCurrentTime();
        }
        entity.setQueryTime(time);
        entity.setQqId(qqId);
        String json = new Gson().toJson(entity);
        manager.queryQQNActicles(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotArticlesEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotArticlesEntity hotArticlesEntity) {
                        if (hotArticlesEntity.getCode().equals("0")) {
                            if (mIsClear) {
                                mAdapter.clear();
                                mIsClear = false;
                            }
                            mAdapter.addAll(hotArticlesEntity.getContent());
                            mAdapter.notifyDataSetChanged();
                            if (hotArticlesEntity.getContent() != null) {
                                int size = hotArticlesEntity.getContent().size();
                                if (size > 9) {//滑到底部，都需要开启
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                                    time = hotArticlesEntity.getContent().get(size - 1).getCreateTime();
                                } else {
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                                }
                            }
                            if (mADManager != null) {
                                mADManager.loadAD(1);
                            }
                        } else {
                            ToastUtil.showRaw(hotArticlesEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.cancel();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.cancel();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * Time-cursor feed across circles. Unlike queryQQNActicles, it sends no qqId.
     */
    private void queryQQAldNActicles() {
        pageType = 1;
        loadingDialog.show(getActivity(), "加载文章");
        RequestingEntity entity = new RequestingEntity();
        if (mIsDropDown) {
            time = DateUtil.getCurrentTime();
        }
        entity.setQueryTime(time);
        String json = new Gson().toJson(entity);
        manager.queryAllQQNActicles(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotArticlesEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotArticlesEntity hotArticlesEntity) {
                        if (hotArticlesEntity.getCode().equals("0")) {
                            if (mIsClear) {
                                mAdapter.clear();
                                mIsClear = false;
                            }
                            mAdapter.addAll(hotArticlesEntity.getContent());
                            mAdapter.notifyDataSetChanged();
                            if (hotArticlesEntity.getContent() != null) {
                                int size = hotArticlesEntity.getContent().size();
                                if (size > 9) {//滑到底部，都需要开启
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                                    time = hotArticlesEntity.getContent().get(size - 1).getCreateTime();
                                } else {
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                                }
                            }
                            if (mADManager != null) {
                                mADManager.loadAD(1);
                            }
                        } else {
                            ToastUtil.showRaw(hotArticlesEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.cancel();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.cancel();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * Another user's articles: UserIdVo carries the uId from the arguments together with the time
     * cursor.
     */
    private void queryArticleById() {
        LogUtils.d("queryArticleById");
        pageType = 1;
        loadingDialog.show(getActivity(), "加载文章");
        UserIdVo vo = new UserIdVo();
        if (mIsDropDown) {
            time = DateUtil.getCurrentTime();
        }
        vo.setQueryTime(time);
        vo.setId(uId);
        String json = new Gson().toJson(vo);
        manager.queryArticleById(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotArticlesEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotArticlesEntity hotArticlesEntity) {
                        if (hotArticlesEntity.getCode().equals("0")) {
                            if (mIsClear) {
                                mAdapter.clear();
                                mIsClear = false;
                            }
                            mAdapter.addAll(hotArticlesEntity.getContent());
                            mAdapter.notifyDataSetChanged();
                            if (hotArticlesEntity.getContent() != null) {
                                int size = hotArticlesEntity.getContent().size();
                                if (size > 9) {//滑到底部，都需要开启
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                                    time = hotArticlesEntity.getContent().get(size - 1).getCreateTime();
                                } else {
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                                }
                            }
                            if (mADManager != null) {
                                mADManager.loadAD(1);
                            }
                        } else {
                            ToastUtil.showRaw(hotArticlesEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.cancel();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.cancel();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    //最热话题
    private void queryConversationHot() {
        if (topicId == -1) {
            ToastUtil.showRaw("请求错误，缺少数据");
            return;
        }
        TopicEntity entity = new TopicEntity();
        entity.setId(topicId);
        entity.setIndex(index);
        String json = GsonUtils.toJson(entity);
        showDialog();
        manager.queryConversationHot(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotArticlesEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotArticlesEntity hotArticlesEntity) {
                        if (hotArticlesEntity.getCode().equals("0")) {
                            if (mIsClear) {
                                mAdapter.clear();
                                mAdapter.notifyDataSetChanged();
                                mIsClear = false;
                            }
                            mAdapter.addAll(hotArticlesEntity.getContent());
                            // As in the hot feed, only an empty page turns load-more off.
                            if (hotArticlesEntity.getContent().size() < 1) {
                                pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                            } else {
                                pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                            }
                            if (mADManager != null) {
                                mADManager.loadAD(1);
                            }
                        } else {
                            ToastUtil.showRaw(hotArticlesEntity.getMsg(), TastyToast.ERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    //最新话题
    private void queryByContentType() {
        if (topicId == -1) {
            ToastUtil.showRaw("请求错误，缺少数据");
            return;
        }
        TopicEntity entity = new TopicEntity();
        entity.setId(topicId);
        entity.setIndex(index);
        String json = GsonUtils.toJson(entity);
        showDialog();
        manager.queryConversationById(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotArticlesEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotArticlesEntity hotArticlesEntity) {
                        if (hotArticlesEntity.getCode().equals("0")) {
                            if (mIsClear) {
                                mAdapter.clear();
                                mIsClear = false;
                            }
                            mAdapter.addAll(hotArticlesEntity.getContent());
                            mAdapter.notifyDataSetChanged();
                            if (hotArticlesEntity.getContent() != null) {
                                int size = hotArticlesEntity.getContent().size();
                                if (size > 9) {//滑到底部，都需要开启
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                                    time = hotArticlesEntity.getContent().get(size - 1).getCreateTime();
                                } else {
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                                }
                            }
                            if (mADManager != null) {
                                mADManager.loadAD(1);
                            }

                        } else {
                            ToastUtil.showRaw(hotArticlesEntity.getMsg(), TastyToast.ERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    //搜索
    private void searchArticles() {
        // Nothing is requested until event SEARCH supplies a non-empty search string.
        if (TextUtils.isEmpty(searchStr)) {
            return;
        }
        RequestingEntity entity = new RequestingEntity();
        entity.setIndex(index);
        entity.setContent(searchStr);
        String json = new Gson().toJson(entity);
        manager.findLyfyArticles(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<QueryVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JSONResult<QueryVo> searchArticleEntityJSONResult) {
                        if (searchArticleEntityJSONResult.getCode().equals("0")) {
                            if (mIsClear) {
                                mAdapter.clear();
                                mIsClear = false;
                            }
                            // Search results sit in content.ais rather than directly in content.
                            // No ad is requested for this feed.
                            mAdapter.addAll(searchArticleEntityJSONResult.getContent().getAis());
                            mAdapter.notifyDataSetChanged();
                            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                            // Fewer than 10 hits turn load-more off; for example, 9 results end
                            // paging.
                            if (searchArticleEntityJSONResult.getContent().getAis().size() < 10) {
                                pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                            } else {
                                pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                            }

                        } else {
                            ToastUtil.showRaw(searchArticleEntityJSONResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                        swipeLayout.setRefreshing(false);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * The row position comes from the tapped view's tag, set as an int by the adapter, and the
     * branch is chosen by the view id. Every branch reads the row at that position when the tap
     * arrives.
     */
    @Override
    public void itemOnClick(View v) {
        int position = (int) v.getTag();
        Gson gson = new Gson();
        Log.d("内部item>", "" + position);
        switch (v.getId()) {
            case R.id.llItem:
                //文章详情
                articleClick(position);
                break;
            case R.id.rlPlayer://视频播放
                // The whole row is serialized to JSON and handed to the video player screen.
                IntentUtil.goToVideoListPlayer(getActivity(), v, gson.toJson(mAdapter.getItem(position)), 0);
                break;
            case R.id.tvAttention://关注
                // isFastClick drops rapid repeat taps here and in the other branches that call it.
                if (AppUtil.isFastClick())
                    break;
                ImageView view = (ImageView) v.findViewById(R.id.tvAttention);
                // The row's current follow value is sent as the request type, and on success
                // addAttention flips it between 0 and 1.
                addAttention(mAdapter.getItem(position).getAuthorId(), view, mAdapter.getItem(position).getFollow(), position);
                break;
            case R.id.tvTopping://置顶
                if (AppUtil.isFastClick())
                    break;
                // Topping is offered only when the row carries an up value, which addTopping
                // parses as an integer.
                if (mAdapter.getItem(position).getUp() != null) {
                    TextView tvTopping = (TextView) v.findViewById(R.id.tvTopping);
                    addTopping(mAdapter.getItem(position).getId(), tvTopping, mAdapter.getItem(position).getUp(), position);
                }
                break;
            case R.id.ivHouse://小屋
                // A row without a house URL shows a toast and returns before any request.
                if (TextUtils.isEmpty(mAdapter.getItem(position).getUserUrl())) {
                    ToastUtil.showRaw("此主人还未设置小屋，设置小屋可前往“我的”页面 小屋设置");
                    return;
                }
                increase2PP(mAdapter.getItem(position).getId(), mAdapter.getItem(position).getUserUrlName(), mAdapter.getItem(position).getUserUrl());
                break;
            case R.id.ivLottery:
                LotterySettingActivity.launch(getActivity(), mAdapter.getItem(position).getAuthorId(), mAdapter.getItem(position).getId());
                break;
            case R.id.ivMore:
                // isPublic null, or any value other than "1", opens the share dialog for anyone;
                // "1" opens it only when getIsOwn is true for the author. The circle feed also
                // passes its community.
                if (articleType == ArticlesFragment.ARTICLE_TYPE_QUAN) {
                    if (mAdapter.getItem(position).getIsPublic() == null) {
                        new ShowSharePaperPlaneDialog().show(getActivity(), gson.toJson(mAdapter.getItem(position)), position, articleType, community);
                    } else {
                        if (mAdapter.getItem(position).getIsPublic().equals("1")) {
                            if (WalletPlaneUtils.getIsOwn(mAdapter.getItem(position).getAuthorId())) {
                                new ShowSharePaperPlaneDialog().show(getActivity(), gson.toJson(mAdapter.getItem(position)), position, articleType, community);
                            } else {
                                ToastUtil.showRaw("此文为私密文章，请加入此圈圈查看");
                            }
                        } else {
                            new ShowSharePaperPlaneDialog().show(getActivity(), gson.toJson(mAdapter.getItem(position)), position, articleType, community);
                        }
                    }

                } else {
                    if (mAdapter.getItem(position).getIsPublic() == null) {
                        new ShowSharePaperPlaneDialog().show(getActivity(), gson.toJson(mAdapter.getItem(position)), position, articleType);
                    } else {
                        if (mAdapter.getItem(position).getIsPublic().equals("1")) {
                            if (WalletPlaneUtils.getIsOwn(mAdapter.getItem(position).getAuthorId())) {
                                new ShowSharePaperPlaneDialog().show(getActivity(), gson.toJson(mAdapter.getItem(position)), position, articleType);
                            } else {
                                ToastUtil.showRaw("此文为私密文章，请加入此圈圈查看");
                            }
                        } else {
                            new ShowSharePaperPlaneDialog().show(getActivity(), gson.toJson(mAdapter.getItem(position)), position, articleType);
                        }
                    }
                }


                break;

            case R.id.tvFufuo://复活
                if (AppUtil.isFastClick())
                    break;
                userAffirmDialog.show(getActivity(), new UserAffirmDialog.OnClickListeneOK() {
                    @Override
                    public void onItemClick(String s) {
                        // The confirm dialog sends prop name "fhk"; on success getUsePropFuhuo
                        // removes the row.
                        getUsePropFuhuo("fhk", mAdapter.getItem(position).getId(), position);
                        userAffirmDialog.cancel();
                    }
                }, "确认复活文章");
                break;
            case R.id.llSuohun://索魂

                if (AppUtil.isFastClick())
                    break;
                userAffirmDialog.show(getActivity(), new UserAffirmDialog.OnClickListeneOK() {
                    @Override
                    public void onItemClick(String s) {
                        // Prop name "shd" keeps the row and resets its createTime to now.
                        getUsePropFuhuo("shd", mAdapter.getItem(position).getId(), position);
                        userAffirmDialog.cancel();
                    }
                }, "确认使用索魂刀");
                break;
            case R.id.llAwesome://点赞
                if (AppUtil.isFastClick())
                    break;
                // Type 0 is a like and type 1 a dislike; addGood refuses either once the row has
                // been liked or disliked.
                addGood(mAdapter.getItem(position).getId(), 0, position);
                break;
            case R.id.llCut://踩
                if (AppUtil.isFastClick())
                    break;
                addGood(mAdapter.getItem(position).getId(), 1, position);
                break;
            case R.id.lvshang://赞赏
                // Opens the amount dialog; the entered amount is sent by reward for this article.
                GeneralPurpse(mAdapter.getItem(position).getId(), position);
                break;
            case R.id.llComment://评论
                // The bean is checked only for null; the dialog itself receives just the position
                // and the feed type.
                HotArticlesEntity.ContentBean bean = mAdapter.getList().get(position);
                if (bean == null) {
                    ToastUtil.showRaw("数据异常", TastyToast.CONFUSING);
                    return;
                }
                String json = GsonUtils.toJson(bean);
                // The comment dialog receives position and articleType. The replies handled as
                // events SEND_VOICE to SEND_String are matched by articleType and applied at getPosition().
                if (mAdapter.getItem(position).getIsPublic() == null) {
                    SendVoiceDialog.launch(getActivity(), 5, 0, 1, position, articleType);
                } else {
                    if (mAdapter.getItem(position).getIsPublic().equals("0")) {
                        SendVoiceDialog.launch(getActivity(), 5, 0, 1, position, articleType);
                    } else {
                        if (WalletPlaneUtils.getIsOwn(mAdapter.getItem(position).getAuthorId())) {
                            SendVoiceDialog.launch(getActivity(), 5, 0, 1, position, articleType);
                        } else {
                            ToastUtil.showRaw("此文为私密文章，请加入此圈圈查看");
                        }
                    }
                }
                break;
            case R.id.llCommentShow://评论
                // Opens the full comment list with the article id and its author id.
                ArticleReviewListActivity.launch(getActivity(), mAdapter.getItem(position).getId(), mAdapter.getItem(position).getAuthorId());
                break;

            case R.id.llForwardNum://转发
                ForwardActivity.launch(getActivity(), gson.toJson(mAdapter.getItem(position)));

                break;
            case R.id.llQQ:
                // Resolves the row's circle and opens one of two circle screens, as decided in
                // isJoin.
                isJoin(mAdapter.getItem(position));
                break;
            case R.id.llShareIt:
                // A link is looked for only when the content is longer than 9 characters and
                // contains both "http" and a space; otherwise the detail screen opens through
                // launch.
                String url = mAdapter.getItem(position).getContent();
                if (url.length() > 9 && url.contains("http") && url.contains(" ")) {

                    String[] str;
                    String startStr = "";
                    int num = url.length() - url.replaceAll(" ", "").length();

                    if (num > 1) {
                        str = url.split(" ");
                        for (int i = 0; i < str.length; i++) {
                            if (str[i].contains("http")) {
                                startStr = str[i].substring(str[i].indexOf("http"));
                            }

                        }
                    }
                    if (num == 1) {
                        // 链接到下一个空格为止，空格在链接之前时取到末尾
                        int start = url.indexOf("http");
                        int end = url.indexOf(" ", start);
                        startStr = end > start ? url.substring(start, end) : url.substring(start);
                    }

                    // A found link is opened with ACTION_VIEW; an empty result falls back to the
                    // detail screen.
                    if (!TextUtils.isEmpty(startStr)) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(startStr);
                        intent.setData(content_url);
                        startActivity(intent);
                    } else {
                        launch(position);
                    }
                } else {
                    launch(position);
                }

                break;
            case R.id.rlTopic:
                // A null conversationId opens topic 0; otherwise the string is parsed as an int.
                if (mAdapter.getItem(position).getConversationId() == null) {
                    TopicsDetailsActivity.launch(getActivity(), "", 0);
                } else {
                    TopicsDetailsActivity.launch(getActivity(), "", Integer.valueOf(mAdapter.getItem(position).getConversationId()));
                }
                break;
            case R.id.rlContent:
                // A row without a voice URL ignores the tap.
                if (mAdapter.getItem(position).getFileUrl() == null) {
                    return;
                }
                ivIcon = v.findViewById(R.id.ivIcon);
                // Stops the comment channels' animations so only the tapped icon animates;
                // playback on those channels is stopped only by stopPlay.
                if (animaOne != null) {
                    animaOne.stop();
                    ivOneFileVoice.setBackgroundResource(R.drawable.v_anim31);
                }
                if (animaTwo != null) {
                    animaTwo.stop();
                    ivTwoFileVoice.setBackgroundResource(R.drawable.v_anim31);
                }
                if (anima != null) {
                    anima.stop();
                    ivIcon.setBackgroundResource(R.drawable.v_anim31);
                }
                // The animation starts before it is known whether a clip will play; the toggle-off
                // branch and a cache miss in startPlay stop it again.
                ivIcon.setBackgroundResource(R.drawable.play_anima1);
                anima = (AnimationDrawable) ivIcon.getBackground();
                anima.start();

                String mVoiceUrl = mAdapter.getItem(position).getFileUrl();
                // The field may hold a comma-separated list, and only the first entry is played.
                // For example, "u1,u2" plays "u1".
                if (mVoiceUrl.contains(",")) {
                    String[] audioStr;
                    audioStr = mVoiceUrl.split(",");
                    mVoiceUrl = audioStr[0];
                }
                if (playingPath != null) {
                    // Tapping the clip that is already playing stops all three channels through
                    // stopPlay and resets this icon.
                    if (playingPath.equals(mVoiceUrl)) {
                        stopPlay();
                        anima.stop();
                        ivIcon.setBackgroundResource(R.drawable.v_anim31);
                    } else {
                        startPlay(mVoiceUrl);
                    }
                } else {
                    startPlay(mVoiceUrl);
                }
                break;
            case R.id.rlLike://点赞列表
                LikeListActivity.launch(getActivity(), GsonUtils.toJson(mAdapter.getItem(position).getUds()), mAdapter.getItem(position).getId() + "");
                break;

            case R.id.rlOneFileVoice:
                // The first shown comment's voice URL is read from
                // getAextend().get(0).getAc().getFileImg().
                LogUtils.d(mAdapter.getItem(position).getAextend().get(0).getAc().getFileImg());
                if (mAdapter.getItem(position).getAextend().get(0).getAc().getFileImg() == null) {
                    return;
                }
                // Channel one follows the same stop-others, animate, toggle-or-play steps as the
                // article channel, using startPlayOne.
                ivOneFileVoice = v.findViewById(R.id.ivOneFileVoice);
                if (animaOne != null) {
                    animaOne.stop();
                    ivOneFileVoice.setBackgroundResource(R.drawable.v_anim31);
                }
                if (animaTwo != null) {
                    animaTwo.stop();
                    ivTwoFileVoice.setBackgroundResource(R.drawable.v_anim31);
                }
                if (anima != null) {
                    anima.stop();
                    ivIcon.setBackgroundResource(R.drawable.v_anim31);
                }
                ivOneFileVoice.setBackgroundResource(R.drawable.play_anima1);
                animaOne = (AnimationDrawable) ivOneFileVoice.getBackground();
                animaOne.start();
                String mCommonUrl = mAdapter.getItem(position).getAextend().get(0).getAc().getFileImg();
                if (mCommonUrl.contains(",")) {
                    String[] audioStr;
                    audioStr = mCommonUrl.split(",");
                    mCommonUrl = audioStr[0];
                }
                if (playingPathOne != null) {
                    if (playingPathOne.equals(mCommonUrl)) {
                        stopPlay();
                        animaOne.stop();
                        ivOneFileVoice.setBackgroundResource(R.drawable.v_anim31);
                    } else {
                        startPlayOne(mCommonUrl);
                    }
                } else {
                    startPlayOne(mCommonUrl);

                }

                break;
            case R.id.rlTwoFileVoice:
                // The second shown comment's clip sits at index 1 of getAextend(), played through
                // startPlayTwo.
                LogUtils.d(mAdapter.getItem(position).getAextend().get(1).getAc().getFileImg());
                if (mAdapter.getItem(position).getAextend().get(1).getAc().getFileImg() == null) {
                    return;
                }
                ivTwoFileVoice = v.findViewById(R.id.ivTwoFileVoice);
                if (animaOne != null) {
                    animaOne.stop();
                    ivOneFileVoice.setBackgroundResource(R.drawable.v_anim31);
                }
                if (animaTwo != null) {
                    animaTwo.stop();
                    ivTwoFileVoice.setBackgroundResource(R.drawable.v_anim31);
                }
                if (anima != null) {
                    anima.stop();
                    ivIcon.setBackgroundResource(R.drawable.v_anim31);
                }
                ivTwoFileVoice.setBackgroundResource(R.drawable.play_anima1);
                animaTwo = (AnimationDrawable) ivTwoFileVoice.getBackground();
                animaTwo.start();
                String mAppealUrl = mAdapter.getItem(position).getAextend().get(1).getAc().getFileImg();
                if (mAppealUrl.contains(",")) {
                    String[] audioStr;
                    audioStr = mAppealUrl.split(",");
                    mAppealUrl = audioStr[0];
                }
                if (playingPathTwo != null) {
                    if (playingPathTwo.equals(mAppealUrl)) {
                        stopPlay();
                        animaTwo.stop();
                        ivTwoFileVoice.setBackgroundResource(R.drawable.v_anim31);
                    } else {

                        startPlayTwo(mAppealUrl);
                    }
                } else {
                    startPlayTwo(mAppealUrl);
                }

                break;


        }
    }

    //播放语音
    public void startPlay(String url) {
        // The URL is mapped by CacheChatVoice.getSaveChatPath to a local cache file, and only that
        // file is played; the File built from the raw URL is replaced straight away.
        playingPath = url;
        File file = new File(url);

        String cacheName = CacheChatVoice.getSaveChatPath(url);
        file = new File(cacheName);

        // If the clip is not cached yet, this starts a download, clears playingPath and stops the
        // icon's animation. A later tap can then play the cached file instead of toggling off.
        if (!FileUtils.isFileExists(file)) {
            // A cache miss starts downVoiceRelease for the URL, clears playingPath and stops the
            // icon; a later tap can then play the cached file instead of toggling off.
            CacheChatVoice.downVoiceRelease(playingPath);
            LogUtils.d("文件未缓存：" + playingPath);
            playingPath = null;
            anima.stop();
            ivIcon.setBackgroundResource(R.drawable.v_anim31);
            return;
        }

        // Plays the cached file on the music stream. Completion and error both clear playingPath
        // and restore the icon when ivIcon is set.
        mRxAudioPlayer.playNonRxy(PlayConfig
                        .file(file)
                        .streamType(AudioManager.STREAM_MUSIC).
                        build(),
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        playingPath = null;
                        anima.stop();
                        if (ivIcon != null) {
                            ivIcon.setBackgroundResource(R.drawable.v_anim31);
                        }
                    }
                }, new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        playingPath = null;
                        anima.stop();
                        if (ivIcon != null) {
                            ivIcon.setBackgroundResource(R.drawable.v_anim31);
                        }
                        return false;
                    }
                });

    }

    //播放语音
    public void startPlayOne(String url) {
        // Channel one: the same cache lookup, download on miss and playback as startPlay, using
        // playingPathOne, animaOne and ivOneFileVoice.
        playingPathOne = url;
        File file = new File(url);

        String cacheName = CacheChatVoice.getSaveChatPath(url);
        file = new File(cacheName);

        if (!FileUtils.isFileExists(file)) {
            CacheChatVoice.downVoiceRelease(playingPathOne);
            LogUtils.d("文件未缓存：" + playingPathOne);
            playingPathOne = null;
            animaOne.stop();
            ivOneFileVoice.setBackgroundResource(R.drawable.v_anim31);
            return;
        }

        mRxAudioPlayerOne.playNonRxy(PlayConfig
                        .file(file)
                        .streamType(AudioManager.STREAM_MUSIC).
                        build(),
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        playingPathOne = null;
                        animaOne.stop();
                        if (ivOneFileVoice != null) {
                            ivOneFileVoice.setBackgroundResource(R.drawable.v_anim31);
                        }
                    }
                }, new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        playingPathOne = null;
                        animaOne.stop();
                        if (ivOneFileVoice != null) {
                            ivOneFileVoice.setBackgroundResource(R.drawable.v_anim31);
                        }
                        return false;
                    }
                });

    }

    //播放语音
    public void startPlayTwo(String url) {
        // Channel two: the same steps with playingPathTwo, animaTwo and ivTwoFileVoice.
        playingPathTwo = url;
        File file = new File(url);

        String cacheName = CacheChatVoice.getSaveChatPath(url);
        file = new File(cacheName);

        if (!FileUtils.isFileExists(file)) {
            CacheChatVoice.downVoiceRelease(playingPathTwo);
            LogUtils.d("文件未缓存：" + playingPathTwo);
            playingPathTwo = null;
            animaTwo.stop();
            ivTwoFileVoice.setBackgroundResource(R.drawable.v_anim31);
            return;
        }

        mRxAudioPlayerTwo.playNonRxy(PlayConfig
                        .file(file)
                        .streamType(AudioManager.STREAM_MUSIC).
                        build(),
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        playingPathTwo = null;
                        animaTwo.stop();
                        if (ivTwoFileVoice != null) {
                            ivTwoFileVoice.setBackgroundResource(R.drawable.v_anim31);
                        }
                    }
                }, new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        playingPathTwo = null;
                        animaTwo.stop();
                        if (ivTwoFileVoice != null) {
                            ivTwoFileVoice.setBackgroundResource(R.drawable.v_anim31);
                        }
                        return false;
                    }
                });

    }

    //停止播放
    public void stopPlay() {
        // Stops and clears all three channels. Icon animations are left to the caller, which
        // resets only the icon it handles.
        mRxAudioPlayer.stopPlay();
        mRxAudioPlayerOne.stopPlay();
        mRxAudioPlayerTwo.stopPlay();
        playingPath = null;
        playingPathOne = null;
        playingPathTwo = null;
    }


    /**
     * The follow button is disabled while the request runs and enabled again in onError and
     * onComplete. The type sent is the row's current follow value.
     */
    private void addAttention(int uId, ImageView textView, int type, int position) {
        textView.setEnabled(false);
        textView.setClickable(false);
        AttentionEntity entity = new AttentionEntity();
        entity.setuId(uId);
        entity.setType(type);
        String json = new Gson().toJson(entity);
        manager.person(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponsePlaneEntity responseEntity) {
                        if (responseEntity.getCode().equals("0")) {
                            ToastUtil.showRaw(responseEntity.getMsg());
                            // The row is looked up by position when the response arrives and flips
                            // 0 to 1, and any other value to 0.
                            if (mAdapter.getItem(position).getFollow() == 0) {
                                mAdapter.getItem(position).setFollow(1);
                            } else {
                                mAdapter.getItem(position).setFollow(0);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showRaw(responseEntity.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        textView.setEnabled(true);
                        textView.setClickable(true);
                    }

                    @Override
                    public void onComplete() {
                        textView.setEnabled(true);
                        textView.setClickable(true);
                    }
                });
    }

    /**
     * Toggles pinning within this feed's circle. The row's up string is parsed as the request
     * type, and qqId comes from the arguments.
     */
    private void addTopping(int articleId, TextView textView, String type, int position) {
        textView.setEnabled(false);
        textView.setClickable(false);
        AttentionEntity entity = new AttentionEntity();
        entity.setArticleId(articleId);
        entity.setQqId(qqId);
        entity.setType(Integer.valueOf(type));
        String json = new Gson().toJson(entity);
        manager.zdQQNActicles(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponsePlaneEntity responseEntity) {
                        if (responseEntity.getCode().equals("0")) {
                            ToastUtil.showRaw(responseEntity.getMsg());
                            // On success "0" becomes "1" and any other value becomes "0"; the
                            // button is re-enabled in both terminal callbacks.
                            if (mAdapter.getItem(position).getUp().equals("0")) {
                                mAdapter.getItem(position).setUp("1");
                            } else {
                                mAdapter.getItem(position).setUp("0");
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showRaw(responseEntity.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        textView.setEnabled(true);
                        textView.setClickable(true);
                    }

                    @Override
                    public void onComplete() {
                        textView.setEnabled(true);
                        textView.setClickable(true);
                    }
                });
    }

    //点赞，踩，斩
    private void addGood(int articleId, final int type, final int position) {
        if (type == 0 || type == 1) {
            if (mAdapter.getItem(position).getIsGood() == 1) {
                ToastUtil.showRaw("已对它点赞过了~");
                return;
            } else if (mAdapter.getItem(position).getIsBack() == 1) {
                ToastUtil.showRaw("已对它踩过了~");
                return;
            }
        }
        final AnimDialog animDialog = new AnimDialog();
        RequestingEntity entity = new RequestingEntity();
        entity.setId(articleId);
        entity.setType(type);
        String json = new Gson().toJson(entity);
        manager.fabulous(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponesePictureEntity responseEntity) {
                        // Success here is status 0, not the code string the feed queries check.
                        if (responseEntity.getStatus() == 0) {
                            switch (type) {
                                case 0://点赞
                                    // A like bumps doGood and the goodsSize string by one, then
                                    // puts the current user at the front of uds. For example, [A,
                                    // B] becomes [me, A, B]; a null uds becomes [me].
                                    int newGoods = mAdapter.getItem(position).getDoGood() + 1;
                                    mAdapter.getItem(position).setDoGood(newGoods);
                                    int newGoodsArticle = Integer.valueOf(mAdapter.getItem(position).getGoodsSize()) + 1;
                                    mAdapter.getItem(position).setGoodsSize("" + newGoodsArticle);
                                    mAdapter.getItem(position).setIsGood(1);
                                    //点赞用户数据
                                    User user = UserData.getInstance().getUser();
                                    List<HotArticlesEntity.ContentBean.UdsBean> udsBeanList = new ArrayList<>();
                                    HotArticlesEntity.ContentBean.UdsBean udsBean = new HotArticlesEntity.ContentBean.UdsBean();
                                    udsBean.setGoodUserImg(user.getHeadImg());
                                    udsBean.setGoodUserContent(user.getContent());
                                    udsBean.setGoodUserId(user.getId());
                                    udsBean.setGoodUserName(user.getNickName());
                                    udsBeanList.add(udsBean);
                                    if (mAdapter.getItem(position).getUds() != null) {
                                        udsBeanList.addAll(mAdapter.getItem(position).getUds());
                                    }
                                    mAdapter.getItem(position).setUds(udsBeanList);
                                    mAdapter.notifyDataSetChanged();
                                    animDialog.show(getActivity(), 0);
                                    break;
                                case 1://踩
                                    // A dislike marks isBack and bumps doBack by one.
                                    int newBackCount = mAdapter.getItem(position).getDoBack() + 1;
                                    mAdapter.getItem(position).setIsBack(1);
                                    mAdapter.getItem(position).setDoBack(newBackCount);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                case 2://斩
                                    ToastUtil.showRaw("你成功斩了对方10PP");
                                    animDialog.show(getActivity(), 1);
                                    // A cut shows the animation and bumps doCut by one.
                                    int newCutCount = mAdapter.getItem(position).getDoCut() + 1;
                                    mAdapter.getItem(position).setDoCut(newCutCount);
                                    mAdapter.notifyDataSetChanged();

                                    break;

                            }
                        } else {
                            ToastUtil.showRaw(responseEntity.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    // Errors here leave the row unchanged and show 请求失败.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showRaw("请求失败", TastyToast.CONFUSING);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //使用道具（复活，索魂）
    private void getUsePropFuhuo(String typeName, int use, final int position) {
        showDialog();
        UsePropEntity entity = new UsePropEntity();
        entity.setPropName(typeName);
        entity.setArticleId(use);
        String json = GsonUtils.toJson(entity);

        manager.useProp(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponesePictureEntity response) {
                        if (response.getCode().equals("0")) {
                            ToastUtil.showRaw(response.getMsg());
                            // "shd" keeps the row and sets its createTime to now; any other name
                            // removes the row, which shifts every later row up by one.
                            if (typeName.equals("shd")) {
                                ToastUtil.showRawLong("已使用斩魂刀，可对此篇文章进行斩~");
                                mAdapter.getItem(position).setCreateTime(DateUtil.getCurrentTime());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showRawLong("文章复活成功~");
                                mAdapter.remove(position);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showRaw("" + response.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only print the stack and close the dialog; the row is left as it
                        // was.
                        e.printStackTrace();
                        cancelDialog();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
    }

    /**
     * Records a house visit, then opens the house page. The +2PP toast needs status 0, but the web
     * view opens on any response; on an error nothing opens.
     */
    private void increase2PP(int id, String nickName, final String useUrl) {
        loadingDialog.show(getActivity(), "正在加载");
        WithdrawalVo vo = new WithdrawalVo();
        vo.setArtId(id);
        String json = new Gson().toJson(vo);
        manager.clickHouse(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponesePictureEntity response) {
                        if (response.getStatus() == 0) {
                            ToastUtil.showRaw("+2PP");
                        }
                        WalletPlaneUtils.startDappWebView(getActivity(), nickName, useUrl);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.cancel();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.cancel();
                    }
                });
    }

    /**
     * Opens the detail screen for the share fallback with fixed arguments: type 2, index 0, and -2
     * in place of qqId and uId. Access follows the same isPublic rule as commenting.
     */
    private void launch(int position) {
        HotArticlesEntity.ContentBean bean = mAdapter.getList().get(position);
        if (bean == null) {
            ToastUtil.showRaw("数据异常", TastyToast.CONFUSING);
            return;
        }
        String json = GsonUtils.toJson(bean);

        if (mAdapter.getItem(position).getIsPublic() == null) {
            BodyDetailsMainNewActivity.launch(getActivity(), json, position, 2, 0, time, -2, -2, 0);
        } else {
            if (mAdapter.getItem(position).getIsPublic().equals("0")) {//文章详情
                BodyDetailsMainNewActivity.launch(getActivity(), json, position, 2, 0, time, -2, -2, 0);
            } else {
                if (WalletPlaneUtils.getIsOwn(mAdapter.getItem(position).getAuthorId())) {
                    BodyDetailsMainNewActivity.launch(getActivity(), json, position, 2, 0, time, -2, -2, 0);
                } else {
                    ToastUtil.showRaw("此文为私密文章，请加入此圈圈查看");
                }
            }
        }


    }

    /**
     * Opens the detail screen with this feed's type, index + 1, the time cursor, qqId and uId. For
     * example, while index is 0 it passes 1.
     */
    private void articleClick(int position) {
        HotArticlesEntity.ContentBean bean = mAdapter.getList().get(position);
        if (bean == null) {
            ToastUtil.showRaw("数据异常", TastyToast.CONFUSING);
            return;
        }
        String json = GsonUtils.toJson(bean);

        if (mAdapter.getItem(position).getIsPublic() == null) {
            BodyDetailsMainNewActivity.launch(getActivity(), json, position, articleType, this.index + 1, time, qqId, uId, 0);
        } else {
            // null or "0" opens for anyone; any other value needs getIsOwn to be true for the
            // author.
            if (mAdapter.getItem(position).getIsPublic().equals("0")) {//文章详情
                BodyDetailsMainNewActivity.launch(getActivity(), json, position, articleType, this.index + 1, time, qqId, uId, 0);

            } else {
                if (WalletPlaneUtils.getIsOwn(mAdapter.getItem(position).getAuthorId())) {
                    BodyDetailsMainNewActivity.launch(getActivity(), json, position, articleType, this.index + 1, time, qqId, uId, 0);
                } else {
                    ToastUtil.showRaw("此文为私密文章，请加入此圈圈查看");
                }
            }
        }

    }

    private void GeneralDialog(String userId, int propsType, int articleId) {
        UsePropsDialog dialog = new UsePropsDialog();
        dialog.show(getActivity(), userId, propsType, articleId);
    }

    //是否加入圈圈
    public void isJoin(final HotArticlesEntity.ContentBean mCommunity) {
        String json;
        String userId = mCommunity.getQqId();
        if (userId.contains(",")) {
            String[] userIds = userId.split(",");
            userId = userIds[0];
            json = new Gson().toJson(new QueryReqVo(Integer.valueOf(userId)));
            if (userId.equals("-1") && userIds.length > 1) {
                userId = userIds[1];
                json = new Gson().toJson(new QueryReqVo(Integer.valueOf(userId)));
            }
        } else {
            json = new Gson().toJson(new QueryReqVo(Integer.valueOf(userId)));
        }
        if (TextUtils.isEmpty(json)) {
            ToastUtil.showRaw("缺少数据");
            return;
        }
        showDialog();
        // The chosen id is kept for the response, which builds the Community passed to the next
        // screen.
        final String finalUserId = userId;
        manager.queryQqJoin(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticlesQueryQqJoin>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArticlesQueryQqJoin articlesQueryQqJoin) {
                        if (articlesQueryQqJoin.getCode().equals("0")) {
                            Community mCommunities = new Community();
                            mCommunities.setCommunityName(mCommunity.getQqName());
                            // A comma-separated image list yields its first entry; a null or empty
                            // value is copied through unchanged.
                            String url = mCommunity.getQqHeadImg();
                            if (url != null && !TextUtils.isEmpty(url)) {
                                String[] qqImg = url.split(",");
                                String informationId = qqImg[0];
                                LogUtils.d("-----informationId-----" + informationId);
                                mCommunities.setCommunityImg(informationId);
                            } else {
                                mCommunities.setCommunityImg(mCommunity.getQqHeadImg());
                            }
                            mCommunities.setOwnerUserId(mCommunity.getAuthorId());
                            mCommunities.setQqId(Integer.valueOf(finalUserId));

                            // isContent true opens QuanArticleActivity, otherwise
                            // QuanInfoNewActivity, both with the Community built from the row.
                            if (articlesQueryQqJoin.isContent()) {

                                QuanArticleActivity.launch(mContext, mCommunities);
                            } else {
                                QuanInfoNewActivity.launch(mContext, mCommunities);
                            }
                        } else {
                            // A non-zero code is only logged; no screen opens and no toast shows.
                            LogUtils.d(articlesQueryQqJoin.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        ToastUtil.showRaw(getString(R.string.get_info_error), TastyToast.ERROR);
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
    }

    /**
     * Receives load-more from the list. onRefresh stays empty because initAdapter turns the list's
     * own pull refresh off.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            // The slot is advanced before the query, so the ad fetched after this page goes to
            // slot n + 1. For example, after a refresh the first load-more targets position 15.
            adNumber ++;
            // Index feeds move to the next page number; time feeds keep the saved cursor by
            // clearing mIsDropDown.
            if (pageType == 0) {
                index++;
                queryArticles();
            } else {
                mIsDropDown = false;
                queryArticles();
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The ivTop button scrolls the list back to its first row.
     */
    @OnClick({R.id.ivTop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTop:
                pullLoadMoreRecyclerView.getRecyclerView().scrollToPosition(0);
                break;
        }
    }

    //赞赏
    private void GeneralPurpse(final int shanId, final int position) {
        generalPurposeDialog.show((Activity) getContext(), new GeneralPurposeDialog.OnClickListeneOK() {
            @Override
            public void onItemClick(String s) {
                reward(s, shanId, position);
                generalPurposeDialog.cancel();
            }
        }, 1, "");
    }

    /**
     * Sends a reward: the amount string is parsed as a BigDecimal for the request and as a Double
     * to add to the row. For example, a reward of 3.5 plus "2" shows 5.5. A non-numeric amount
     * throws during parsing, and request errors are ignored.
     */
    private void reward(final String prices, int id, final int position) {
        GetAPIManager instance = GetAPIManager.getInstance();
        RequestingEntity entity = new RequestingEntity();
        entity.setId(id);
        entity.setB(new BigDecimal(prices));

        String json = new Gson().toJson(entity);
        instance.reward(json).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponesePictureEntity responseEntity) {
                if (responseEntity.getStatus() == 0) {
                    Double entityLists = mAdapter.getItem(position).getReward();
                    entityLists = entityLists + Double.valueOf(prices);
                    mAdapter.getItem(position).setReward(entityLists);
                    mAdapter.notifyDataSetChanged();
                    ToastUtil.showRaw("你成功赏了对方" + prices + "PP");

                } else {
                    ToastUtil.showRaw(responseEntity.getMsg(), TastyToast.CONFUSING);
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

    /**
     * Creates the ad loader with full-width, wrap-content ad views, this fragment as listener, and
     * video ads capped at 5 seconds. Ads are fetched only by the loadAD(1) calls in the query
     * responses.
     */
    private void initNativeExpressAD() {
        ADSize adSize = new ADSize(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        mADManager = new NativeExpressAD(getActivity(), adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", this);
        mADManager.setMaxVideoDuration(5);

    }

    /**
     * Formats a video ad's state, duration and current position for logging; returns null when
     * there is no player.
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("state:");
            builder.append(videoPlayer.getVideoState());
            builder.append(",");
            builder.append("duration:");
            builder.append(videoPlayer.getDuration());
            builder.append(",");
            builder.append("position:");
            builder.append(videoPlayer.getCurrentPosition());
            return builder.toString();
        }
        return null;
    }

    /**
     * Formats an ad's title, description and pattern type for logging, adding the video details
     * for pattern type 2; returns null when no data is bound.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("title:");
            builder.append(adData.getTitle());
            builder.append(",");
            builder.append("desc:");
            builder.append(adData.getDesc());
            builder.append(",");
            builder.append("patternType:");
            builder.append(adData.getAdPatternType());
            // 2 为视频广告
            if (adData.getAdPatternType() == 2) {
                builder.append(", video info: ");
                AdData.VideoPlayer videoPlayer = adData.getProperty(AdData.VideoPlayer.class);
                builder.append(getVideoInfo(videoPlayer));
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * Attached only to video ads in onADLoaded; each callback just logs the video state.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoInit: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            Log.i(TAG, "onVideoReady: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoStart: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPause: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoComplete: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageClose");
        }
    };


    /**
     * No ad arrived; nothing is inserted and adNumber is unchanged.
     */
    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.i(TAG, "onADLoaded: " + list.size());
        // Each callback adds the new batch to the list. Every query calls loadAD(1), so only the
        // batch's element 0 is used. Earlier batches stay held here, so onDestroy reaches every
        // loaded view.
        mAdViewList.addAll(list);
        // For example, adNumber 0 gives 5 and adNumber 1 gives 15.
        int position = FIRST_AD_POSITION + ITEMS_PER_AD * adNumber;
        NativeExpressADView adView = list.get(0);
        GDTLogger.i("ad load[" + adNumber + "]: " + getAdInfo(adView));
        if (adView.getBoundData().getAdPatternType() == 2) {
            adView.setMediaListener(mediaListener);
        }
        // The position is recorded before the range check, so an ad that is not inserted still has
        // an entry for onADClosed.
        mAdViewPositionMap.put(adView, position);

        // The ad is inserted only when its slot lies inside the current list. For example, with 8
        // rows, position 15 is skipped. The ad row is a ContentBean holding the view through
        // setAdContent.
        if (position >= 0 && position < mAdapter.getList().size() && adView != null) {
            HotArticlesEntity.ContentBean contentBean = new HotArticlesEntity.ContentBean();
            contentBean.setAdContent(adView);
            mAdapter.add(position, contentBean);
        }
        Log.d(TAG, adNumber + ": eCPM = " + adView.getBoundData().getECPM() + " , eCPMLevel = " + adView.getBoundData().getECPMLevel());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderFail: " + nativeExpressADView.toString());
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderSuccess: " + nativeExpressADView.toString() + ", adInfo: " + getAdInfo(nativeExpressADView));

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADExposure: " + nativeExpressADView.toString());
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClicked: " + nativeExpressADView.toString());
    }

    /**
     * Removes the row at the position recorded for this view in onADLoaded; a view with no
     * recorded position is ignored.
     */
    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClosed: " + nativeExpressADView.toString());
        if (mAdapter != null) {
            Integer mappedPosition = mAdViewPositionMap.get(nativeExpressADView);
            if (mappedPosition == null) {
                return;
            }
            int position = mappedPosition;
            mAdapter.remove(position);
            mAdapter.notifyItemRemoved(position);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADLeftApplication: " + nativeExpressADView.toString());
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADOpenOverlay: " + nativeExpressADView.toString());
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADCloseOverlay");
    }

    /**
     * Leaving the screen stops all three players, clears their playing paths and restores every
     * icon.
     */
    @Override
    public void onPause() {
        super.onPause();
        mRxAudioPlayer.stopPlay();
        mRxAudioPlayerOne.stopPlay();
        mRxAudioPlayerTwo.stopPlay();
        playingPath = null;
        playingPathOne = null;
        playingPathTwo = null;
        VoiceClear();
    }

    /**
     * Stops each animation that has been started and restores the idle icon. The view checks guard
     * channels whose icon view was never found.
     */
    private void VoiceClear() {
        if (anima != null) {
            anima.stop();
            if (ivIcon != null) {
                ivIcon.setBackgroundResource(R.drawable.v_anim31);
            }
        }
        if (animaOne != null) {
            animaOne.stop();
            if (ivOneFileVoice != null) {
                ivOneFileVoice.setBackgroundResource(R.drawable.v_anim31);
            }
        }
        if (animaTwo != null) {
            animaTwo.stop();
            if (ivTwoFileVoice != null) {
                ivTwoFileVoice.setBackgroundResource(R.drawable.v_anim31);
            }
        }
    }

    /**
     * Destroys every ad view held since the last swipe refresh.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdViewList != null) {
            for (NativeExpressADView view : mAdViewList) {
                view.destroy();
            }
        }
    }

    /**
     * Handles one image, the path from event SEND_IMAGE. Files are compressed on the io scheduler and
     * collected before the send.
     */
    private void compressFile(final int logoMark, final int position) {
        // With no picked image, a toast shows and the gate reopens, so a later send can run.
        if (TextUtils.isEmpty(ImageString)) {
            ToastUtil.showRaw("请选择图片", TastyToast.INFO);
            sendCommentCheck = true;
            return;
        }
        List<String> selectedPictures = new ArrayList<>();
        selectedPictures.add(ImageString);

        loadingDialog.show(getActivity(), "正在发送");
        // Clears the image folder under external storage before compressing.
        FileUtil.deleteFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/image");

        final List<File> uploadPictures = new ArrayList<>();
        // Compressed files are gathered in uploadPictures; only onComplete, once every file is
        // done, hands them to the multipart send.
        Observer<File> observer = new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(File file) {
                uploadPictures.add(file);
            }

            @Override
            public void onError(Throwable e) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                // A compression failure closes the dialog and reopens the gate, and nothing is
                // sent.
                sendCommentCheck = true;
                ToastUtil.showRaw("上传文件失败");
            }

            @Override
            public void onComplete() {
                // With logoMark other than 0, nothing is sent after compression.
                if (logoMark == 0) {
                    articleCommentNew(uploadPictures, position);
                }
            }
        };
        Observable.fromIterable(selectedPictures)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String s) throws Exception {
                        // Runs on the io scheduler, and results are observed on the main thread.
                        return BitmapUtil.compressPicBySampleSize(getActivity(), 1000, 1000, 200, s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Text comments go as JSON with cType "0". On success, event COMMENT_REFRESH carries the text so the row's
     * preview can show it.
     */
    private void articleComment(String content, final int position) {
        showDialog();
        ArticleComment entity = new ArticleComment();
        entity.setArticleId(mAdapter.getItem(position).getId());
        entity.setContent(content);
        entity.setAuthorId(mAdapter.getItem(position).getAuthorId());
        entity.setcType("0");
        String json = new Gson().toJson(entity);
        final String finalContent = content;
        manager.articleComment(json).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponesePictureEntity responseEntity) {
                        if (responseEntity.getStatus() == 0) {
                            ToastUtil.showRaw(responseEntity.getMsg());
                            //刷新
                            EventbusEntity entity = new EventbusEntity(EventbusEntity.COMMENT_REFRESH);
                            entity.setPosition(position);
                            entity.setContent(finalContent);
                            EventBus.getDefault().post(entity);

                        } else {
                            // A rejected comment reopens the gate at once; a successful one
                            // reopens it in onComplete.
                            sendCommentCheck = true;
                            ToastUtil.showRaw(responseEntity.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        sendCommentCheck = true;
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                        sendCommentCheck = true;
                    }
                });
    }

    /**
     * Sends a voice or image comment as a multipart form: empty content, the article and author
     * ids, cType "0", then the stored voice file with its length when voiceString is set, and each
     * picture, all under the part name "files". For example, a voice-only send has 4 text fields,
     * timeLong and one file part.
     */
    private void articleCommentNew(List<File> uploadPictures, final int position) {
        MediaType MEDIA_TYPE = MediaType.parse("multipart/form-data; charset=utf-8");
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("content", "")
                        .addFormDataPart("articleId", "" + mAdapter.getItem(position).getId())
                        .addFormDataPart("cType", "0")
                        .addFormDataPart("authorId", "" + mAdapter.getItem(position).getAuthorId())
                ;
        if (!TextUtils.isEmpty(voiceString)) {
            File mFileVoice = new File(voiceString);
            requestBody.addFormDataPart("timeLong", "" + voiceSecond);
            requestBody.addFormDataPart("files", mFileVoice.getName(), RequestBody.create(MEDIA_TYPE, mFileVoice));
        }
        if (uploadPictures.size() > 0) {
            for (int j = 0; j < uploadPictures.size(); j++) {
                File currentFile = uploadPictures.get(j);
                requestBody.addFormDataPart("files", currentFile.getName(), RequestBody.create(MEDIA_TYPE, currentFile));
            }
        }

        manager.articleComment2(requestBody.build()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponesePictureEntity responseEntity) {
                        // On success COMMENT_REFRESH is posted without content, so the handler
                        // adds no preview row.
                        if (responseEntity.getStatus() == 0) {
                            ToastUtil.showRaw(responseEntity.getMsg());
                            //刷新
                            EventbusEntity entity = new EventbusEntity(EventbusEntity.COMMENT_REFRESH);
                            entity.setPosition(position);
                            EventBus.getDefault().post(entity);

                        } else {
                            sendCommentCheck = true;
                            ToastUtil.showRaw(responseEntity.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        sendCommentCheck = true;
                        // Both terminal callbacks clear the stored voice and reopen the gate;
                        // ImageString is left as it is.
                        voiceString = "";
                        voiceSecond = 0;

                    }

                    @Override
                    public void onComplete() {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        sendCommentCheck = true;
                        voiceString = "";
                        voiceSecond = 0;
                    }
                });
    }

    /**
     * Callback the adapter uses to report a whole-row tap by position.
     */
    public interface ArticleClick {
        void onItemClick(int position);
    }

}
