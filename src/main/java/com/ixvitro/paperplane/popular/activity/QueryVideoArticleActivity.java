/*
 * A full-screen vertical feed of video articles. It is seeded with the article from the intent and
 * then loads further pages from the server using a createTime cursor, while PagerSnapHelper stops
 * on one item at a time. getQueryArticle is the only loader, guarded by mIsCheck. It runs at
 * start, on pull-to-refresh, and when the user settles near the end. Each successful page also
 * asks the native ad SDK for one ad, which onADLoaded appends as a page. onEvent turns row actions
 * into cut, reward or a re-fetch of one article.
 */
package com.ixvitro.paperplane.popular.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.http.entity.TypeVo;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.adapter.RecyclerNormalAdapter;
import com.ixvitro.paperplane.popular.dialog.AnimDialog;
import com.ixvitro.paperplane.popular.dialog.GeneralPurposeDialog;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.popular.entity.UpdateArticleTattleReqVo;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;
import com.ixvitro.paperplane.release.entity.UserArticle;
import com.ixvitro.utils.DateUtil;
import com.ixvitro.utils.ToastUtil;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频文章整页浏览，QueryArticleActivity 的视频版：从打开的那条视频起，按 createTime 往后
 * 一页页取视频文章（type 2），PagerSnapHelper 一次停一条，每页后追加一条原生广告；
 * 行内的赞、斩、赏、道具经 EventbusEntity 19 / 20 / 25 回到这里处理
 */
public class QueryVideoArticleActivity extends BaseActivity<Void> implements NativeADUnifiedListener {

    /**
     * 广告视频的播放策略：自动播放 / 用户点击后播放
     */
    public static final int VIDEO_PLAY_POLICY_AUTO = 1;
    /**
     * The two policy values returned by getVideoPlayPolicy and passed to the ad manager.
     */
    public static final int VIDEO_PLAY_POLICY_MANUAL = 2;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tlTitle)
    RelativeLayout tlTitle;

    private GetAPIManager manager;
    private RecyclerNormalAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Shared by the attach call and by onPageSettled, which asks it for the view the list snapped
     * to.
     */
    private PagerSnapHelper pagerSnapHelper;
    /**
     * One dialog instance serves both the cut confirmation and the reward amount input.
     */
    private GeneralPurposeDialog generalPurposeDialog;
    private AnimDialog animDialog;
    /**
     * Created by initADVideo before the first getQueryArticle, so the first page's response can
     * request an ad.
     */
    private NativeUnifiedAD mAdManager;
    /**
     * Every ad received is kept here, including ads never shown, so that onDestroy can destroy
     * them all.
     */
    private List<NativeUnifiedADData> mAds = new ArrayList<>();

    /**
     * 正在请求时为 true，期间的重复请求直接丢弃
     */
    private boolean mIsCheck = false;
    /**
     * 下一次成功返回时替换列表（下拉刷新）
     */
    private boolean mIsClear = false;
    /**
     * Stays true until a page with non-null content arrives, and pull-to-refresh sets it again.
     * While it is true, each load shows the loading dialog and may reset the cursor, so later
     * prefetches run silently.
     */
    private boolean mIsDropDown = true;
    /**
     * 分页游标：上一页最后一条的 createTime
     */
    private String time = "";

    /**
     * 广告视频的播放策略：intent 带了 videoPlayPolicy 就用它，否则 Wi-Fi 下自动播放，其它网络由用户点击播放
     */
    public static int getVideoPlayPolicy(Intent intent, Context context) {
        // An explicit extra wins even when its value is neither policy. A present extra that is
        // not an int yields MANUAL.
        if (intent != null && intent.hasExtra("videoPlayPolicy")) {
            return intent.getIntExtra("videoPlayPolicy", VIDEO_PLAY_POLICY_MANUAL);
        }
        // No connectivity service, no active network, or any network other than Wi-Fi all lead to
        // manual play.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return VIDEO_PLAY_POLICY_AUTO;
        }
        return VIDEO_PLAY_POLICY_MANUAL;
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_query_video_article;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
        ImmersionBar.with(this).statusBarColor(R.color.black).statusBarDarkFont(false).fitsSystemWindows(true).init();
    }

    @Override
    public void onPrepareData() {
        // mutate gives this view its own drawable state, so the alpha of 180 out of 255 (about 70%
        // opaque) does not affect other users of the same background.
        tlTitle.getBackground().mutate().setAlpha(180);
        manager = GetAPIManager.getInstance();
        generalPurposeDialog = new GeneralPurposeDialog();
        animDialog = new AnimDialog();
        List<HotArticlesEntity.ContentBean> list = new ArrayList<>();
        String articleInfo = getIntent().getStringExtra("articleList");
        if (!TextUtils.isEmpty(articleInfo)) {
            try {
                // The opened article becomes the first page. Its createTime seeds the cursor, and
                // the "index" extra is stored on the bean as its current position. Invalid JSON is
                // only logged and leaves the list empty.
                HotArticlesEntity.ContentBean bean = new Gson().fromJson(articleInfo, HotArticlesEntity.ContentBean.class);
                if (bean != null) {
                    // 从打开的这条往后取
                    time = bean.getCreateTime();
                    bean.setCurrentPosition(getIntent().getIntExtra("index", 0));
                    list.add(bean);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        mAdapter = new RecyclerNormalAdapter(this, list);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(mAdapter);
        // Reacts only when scrolling goes idle, after the snap has settled, instead of on every
        // scroll frame.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onPageSettled();
                }
            }
        });
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh sets mIsClear so the next successful page replaces the list, and sets
                // mIsDropDown so the dialog shows and the cursor is randomised. If a load is
                // already running, the call is dropped, but both flags stay set for the next load.
                mIsClear = true;
                mIsDropDown = true;
                getQueryArticle();
            }
        });
        // The ad manager must exist before the first load returns, because onNext calls loadData
        // on it.
        initADVideo();
        getQueryArticle();
    }

    /**
     * 停在倒数第 5 条以内时预取下一页
     */
    private void onPageSettled() {
        // findSnapView returns null when the list has no laid-out children, for example while it
        // is empty.
        View snapView = pagerSnapHelper.findSnapView(linearLayoutManager);
        if (snapView == null) {
            return;
        }
        int position = linearLayoutManager.getPosition(snapView);
        // Prefetches when the settled item is among the last five. With 12 items, positions 7 to
        // 11 trigger a load. With five or fewer items, any position triggers one. Repeated
        // triggers are absorbed by mIsCheck.
        if (position >= 0 && position >= mAdapter.getData().size() - 5) {
            getQueryArticle();
        }
    }

    /**
     * 刷新时游标为本月随机一天的当前时刻，之后沿用上一页最后一条的 createTime
     */
    private void getQueryArticle() {
        // mIsCheck is reset only in onError and onComplete, so exactly one load is in flight at a
        // time.
        if (mIsCheck) {
            return;
        }
        mIsCheck = true;
        if (mIsDropDown) {
            showDialog();
            if (mIsClear || TextUtils.isEmpty(time)) {
                // The split expects a date and a time separated by a space, with the date written
                // as year-month-day joined by "-". If the day field is 17, Math.random()*17+1
                // truncates to a value from 1 to 17, and a day below 10 is written without a
                // leading zero.
                String[] dateTime = DateUtil.getCurrentTime().split(" ");
                String[] date = dateTime[0].split("-");
                time = date[0] + "-" + date[1] + "-" + (int) (Math.random() * Integer.parseInt(date[2]) + 1) + " " + dateTime[1];
            }
        }
        TypeVo vo = new TypeVo();
        vo.setCreateTime(time);
        // Every page request sends this same content type, whatever the cursor.
        vo.setType(2);
        manager.queryByContentType(GsonUtils.toJson(vo)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HotArticlesEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HotArticlesEntity data) {
                if ("0".equals(data.getCode())) {
                    // The list is cleared only on the first successful response after a refresh. A
                    // refresh that returns an error code leaves mIsClear set, so the next success
                    // still clears the list.
                    if (mIsClear) {
                        mIsClear = false;
                        mAdapter.clear();
                    }
                    List<HotArticlesEntity.ContentBean> content = data.getContent();
                    if (content != null) {
                        mAdapter.addAll(content);
                        // The cursor moves to the last item's createTime. An empty page leaves it
                        // unchanged, so the next load asks from the same point.
                        if (content.size() > 0 && content.get(content.size() - 1) != null) {
                            time = content.get(content.size() - 1).getCreateTime();
                        }
                        // Only a non-null content turns off the dialog-and-reset mode.
                        mIsDropDown = false;
                    }
                    if (mAdManager != null) {
                        // One ad is requested per successful response, even when the page is
                        // empty.
                        mAdManager.loadData(1);
                    }
                } else {
                    // On a non-zero code only the server message is shown. onComplete still closes
                    // the dialog and releases mIsCheck.
                    ToastUtil.showRaw(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                cancelDialog();
                // Error and completion both stop the spinner, close the dialog and free mIsCheck,
                // so the next load can run.
                swipeLayout.setRefreshing(false);
                mIsCheck = false;
            }

            @Override
            public void onComplete() {
                cancelDialog();
                swipeLayout.setRefreshing(false);
                mIsCheck = false;
            }
        });
    }

    /**
     * 行内操作回传：25 同步赞、踩、斩的数字；20 道具弹框选了斩 / 赏；19 使用道具后重取该文章
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventbusEntity entity) {
        int position;
        switch (entity.getUpdateType()) {
            case EventbusEntity.IMAGE_ARTICLE_UPDATE_DATA:
                position = entity.getPosition();
                // Positions from events are checked against the current data because the list may
                // have been cleared or refreshed since the row sent them.
                if (!inRange(position)) {
                    return;
                }
                HotArticlesEntity.ContentBean bean = mAdapter.getData().get(position);
                // Type 0 stores the like count and marks it done, type 1 does the same for the
                // dislike, and type 2 stores the cut count. Any other type changes nothing but
                // still redraws the list.
                if (entity.getType() == 0) {
                    bean.setDoGood(entity.getGoodBadNum());
                    bean.setIsGood(1);
                } else if (entity.getType() == 1) {
                    bean.setDoBack(entity.getGoodBadNum());
                    bean.setIsBack(1);
                } else if (entity.getType() == 2) {
                    bean.setDoCut(entity.getCut());
                }
                mAdapter.notifyDataSetChanged();
                break;
            case EventbusEntity.USE_PROPS_OLD:
                position = entity.getPropPosition();
                if (!inRange(position)) {
                    return;
                }
                // A useType of "1" means cut. Anything else, null included, falls through to
                // reward, and the constant-first equals is null-safe.
                if ("1".equals(entity.getUseType())) {
                    cut(position);
                } else {
                    reward(position);
                }
                break;
            case EventbusEntity.USE_PROPS:
                if (inRange(entity.getPropPosition())) {
                    // The article id comes from the event, and the position is checked again when
                    // the response arrives.
                    articleQueryArticleById(entity.getPropArticleId(), entity.getPropPosition());
                }
                break;
        }
    }

    private boolean inRange(int position) {
        return position >= 0 && position < mAdapter.getData().size();
    }

    /**
     * 斩：确认后花 PP 斩这条视频
     */
    private void cut(final int position) {
        // Mode 0 is a plain confirmation, so the returned value is ignored and only the confirm
        // leads to doCut.
        generalPurposeDialog.show(this, new GeneralPurposeDialog.OnClickListeneOK() {
            @Override
            public void onItemClick(String value) {
                generalPurposeDialog.cancel();
                doCut(position);
            }
        }, 0, "你确定花5PP斩对方吗？");
    }

    /**
     * The cut is sent to the fabulous endpoint with type 2 and the id of the article at that
     * index.
     */
    private void doCut(final int position) {
        RequestingEntity entity = new RequestingEntity();
        entity.setId(mAdapter.getData().get(position).getId());
        entity.setType(2);
        showDialog();
        manager.fabulous(new Gson().toJson(entity)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponesePictureEntity body) {
                // On status 0 the local cut count goes up by one, the animation plays, and an
                // update event carrying type 2 and the new count is posted. That is the shape
                // onEvent's update branch reads back into doCut.
                if (body.getStatus() == 0) {
                    ToastUtil.showRaw("你成功斩了对方10PP");
                    animDialog.show(QueryVideoArticleActivity.this, 1);
                    HotArticlesEntity.ContentBean bean = mAdapter.getData().get(position);
                    bean.setDoCut(bean.getDoCut() + 1);
                    mAdapter.notifyDataSetChanged();
                    EventbusEntity event = new EventbusEntity(EventbusEntity.IMAGE_ARTICLE_UPDATE_DATA);
                    event.setCut(bean.getDoCut());
                    event.setType(2);
                    event.setPosition(position);
                    EventBus.getDefault().post(event);
                } else {
                    ToastUtil.showRaw(body.getMsg(), TastyToast.CONFUSING);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures close the dialog and show a generic toast, and the count is left
                // unchanged.
                cancelDialog();
                ToastUtil.showRaw("请求失败", TastyToast.CONFUSING);
            }

            @Override
            public void onComplete() {
                cancelDialog();
            }
        });
    }

    /**
     * 赏：输入 PP 数量后赏给这条视频的作者
     */
    private void reward(final int position) {
        generalPurposeDialog.show(this, new GeneralPurposeDialog.OnClickListeneOK() {
            @Override
            public void onItemClick(String value) {
                generalPurposeDialog.cancel();
                // Mode 1 asks for an amount. The value must be a decimal integer string, since
                // parseInt throws on anything else.
                doReward(Integer.parseInt(value), position);
            }
        }, 1, "");
    }

    private void doReward(final int amount, final int position) {
        RequestingEntity entity = new RequestingEntity();
        entity.setId(mAdapter.getData().get(position).getId());
        // The amount is sent as a BigDecimal in field b, together with the article id.
        entity.setB(new BigDecimal(amount));
        showDialog();
        manager.reward(new Gson().toJson(entity)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponesePictureEntity body) {
                if (body.getStatus() == 0) {
                    ToastUtil.showRaw("你成功赏了对方" + amount + "PP");
                    animDialog.show(QueryVideoArticleActivity.this, 2);
                    HotArticlesEntity.ContentBean bean = mAdapter.getData().get(position);
                    // The current reward is truncated to int before adding. For example, a reward
                    // of 12 plus an amount of 5 stores 17 and posts 17 with type 4.
                    int total = (int) bean.getReward() + amount;
                    bean.setReward(total);
                    mAdapter.notifyDataSetChanged();
                    EventbusEntity event = new EventbusEntity(EventbusEntity.IMAGE_ARTICLE_UPDATE_DATA);
                    event.setType(4);
                    event.setReward(total);
                    event.setPosition(position);
                    EventBus.getDefault().post(event);
                } else {
                    ToastUtil.showRaw(body.getMsg(), TastyToast.CONFUSING);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike doCut, a failed reward only closes the dialog, with no toast.
                cancelDialog();
            }

            @Override
            public void onComplete() {
                cancelDialog();
            }
        });
    }

    /**
     * 使用道具后取该文章的最新数字
     */
    private void articleQueryArticleById(int articleId, final int position) {
        UpdateArticleTattleReqVo vo = new UpdateArticleTattleReqVo();
        vo.setArticleId(articleId);
        manager.articleQueryArticleById(new Gson().toJson(vo)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONResult<UserArticle>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(JSONResult<UserArticle> result) {
                // The position is checked again because the list may have changed while the
                // request was pending. Only a successful, non-null article updates the row.
                if ("0".equals(result.getCode()) && result.getContent() != null && inRange(position)) {
                    UserArticle article = result.getContent();
                    HotArticlesEntity.ContentBean bean = mAdapter.getData().get(position);
                    // The bean keeps coin as text, so the number is concatenated into a string.
                    bean.setCoin(article.getCoin() + "");
                    bean.setDoCut(article.getDoCut());
                    bean.setReward(article.getReward());
                    bean.setDoSay(article.getDoSay());
                    mAdapter.notifyDataSetChanged();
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

    private void initADVideo() {
        // The activity itself is the listener, so loaded batches arrive in onADLoaded and empty
        // results in onNoAD.
        mAdManager = new NativeUnifiedAD(this, "YOUR_APP_ID", "YOUR_POS_ID", this);
        mAdManager.setVideoPlayPolicy(getVideoPlayPolicy(getIntent(), this));
        mAdManager.setVideoADContainerRender(1);
    }

    /**
     * 每批只取第一条广告，作为一页接在列表末尾
     */
    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // Empty batches are skipped, and so are batches that arrive once the activity is
        // finishing, so no page is added then.
        if (list == null || list.isEmpty() || isFinishing()) {
            return;
        }
        // The whole batch is stored for destruction, even though only its first ad becomes a page.
        mAds.addAll(list);
        // The ad page is a ContentBean that carries only the ad, added at the end of the list
        // after the articles.
        HotArticlesEntity.ContentBean bean = new HotArticlesEntity.ContentBean();
        bean.setmAds(list.get(0));
        mAdapter.add(bean);
    }

    /**
     * When no ad is available, nothing is added and the feed simply continues without an ad page.
     */
    @Override
    public void onNoAD(AdError adError) {
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        // On Lollipop and later the normal back path runs. On older versions the activity finishes
        // after 500 ms with a fade in and fade out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.onBackPressed();
        } else {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    finish();
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            }, 500);
        }
    }

    @Override
    public void onDestroy() {
        // Every stored ad is destroyed, whether or not it was shown.
        super.onDestroy();
        for (NativeUnifiedADData ad : mAds) {
            ad.destroy();
        }
    }
}
