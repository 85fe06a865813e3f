/*
 * Shows a vertical, one-page-at-a-time feed of image articles, opened from another screen with one
 * article as JSON and an index. Startup seeds the list with that article, fetches its details and,
 * for logged-in users, its comments, then pages further articles from the server using a
 * createTime cursor. When the snapped page comes within five items of the end, the next page is
 * requested. Comments of the snapped article scroll over the content as a barrage, and after each
 * successful page one native ad is appended as an ad-only item. Cut, reward and follow requests,
 * and EventBus events from other screens, all address items by adapter position.
 */
package com.ixvitro.paperplane.popular.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.orient.tea.barragephoto.adapter.AdapterListener;
import com.orient.tea.barragephoto.adapter.BarrageAdapter;
import com.orient.tea.barragephoto.ui.BarrageView;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.UserData;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.http.entity.TypeVo;
import com.ixvitro.paperplane.Global;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.QuanArticleActivity;
import com.ixvitro.paperplane.message.activity.QuanInfoNewActivity;
import com.ixvitro.paperplane.message.entity.QueryReqVo;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.mine.adapter.QueryImageAricleAdapter;
import com.ixvitro.paperplane.popular.adapter.ImageListBarrageHolder;
import com.ixvitro.paperplane.popular.dialog.AnimDialog;
import com.ixvitro.paperplane.popular.dialog.GeneralPurposeDialog;
import com.ixvitro.paperplane.popular.entity.ArticlesQueryQqJoin;
import com.ixvitro.paperplane.popular.entity.AttentionEntity;
import com.ixvitro.paperplane.popular.entity.CommentDataList;
import com.ixvitro.paperplane.popular.entity.ContractConvertTradeBody;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.paperplane.popular.entity.UpdateArticleTattleReqVo;
import com.ixvitro.paperplane.popular.util.ImgWatermark;
import com.ixvitro.paperplane.popular.util.WalletPlaneUtils;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;
import com.ixvitro.paperplane.release.entity.UserArticle;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.BitmapUtil;
import com.ixvitro.utils.DateUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.walletutils.EncryptUtil;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The adapter's inner-item click callback and the native ad load callbacks both arrive on this
 * activity.
 */
public class QueryArticleActivity extends BaseActivity<Void> implements QueryImageAricleAdapter.InnerItemOnclickListener, NativeADUnifiedListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.barrage)
    BarrageView barrage;
    @BindView(R.id.tlTitle)
    RelativeLayout tlTitle;

    /**
     * API singleton shared by every request in this screen.
     */
    private GetAPIManager manager;
    /**
     * Receives the same article pages as the adapter but never the ad items. After a refresh its
     * first element is the article whose comments are loaded.
     */
    private ArrayList<HotArticlesEntity.ContentBean> list;
    /**
     * Set by pull-to-refresh. It makes the next page request pick a random start time and, on
     * success, empty the adapter and list before adding the new page.
     */
    private boolean mIsClear = false;
    /**
     * json must be a serialized HotArticlesEntity.ContentBean. index is stored on that bean as its
     * current position, and the save button later uses it to pick one entry of the comma-separated
     * fileUrl.
     */
    public static final void launch(Context context, String json, int currentPosition) {
        Intent intent = new Intent(context, QueryArticleActivity.class);
        intent.putExtra("articleList", json);
        intent.putExtra("index", currentPosition);
        context.startActivity(intent);
    }

    private GeneralPurposeDialog generalPurposeDialog;
    private AnimDialog animDialog;
    private LinearLayoutManager linearLayoutManager;
    private PagerSnapHelper pagerSnapHelper;
    private QueryImageAricleAdapter mAdapter;
    /**
     * Index from the launching intent, defaulting to 0. It is applied only to the seeded article.
     */
    private int mCurrentPosition;
    private BarrageAdapter<CommentDataList.CommentVoBean> barrageAdapter;
    /**
     * Comments of the article now on screen. It is cleared before each new article's comments are
     * requested, and initBarrage hands the whole list to a fresh barrage adapter.
     */
    private List<CommentDataList.CommentVoBean> barrageList=new ArrayList<>();
    /**
     * True after a refresh replaced the feed, so onComplete reloads comments for the new first
     * article.
     */
    private boolean isBarrageClear=false;

    @Override
    public void onPrepareData() {
        // mutate() gives this view its own drawable state, so the alpha of 180 out of 255 does not
        // change other views sharing the same background.
        tlTitle.getBackground().mutate().setAlpha(180);
        list = new ArrayList<>();
        manager = GetAPIManager.getInstance();
        mCurrentPosition = getIntent().getIntExtra("index", 0);
        String articleInfo = getIntent().getStringExtra("articleList");

        // Barrage options are set before any comment request is made, so every later initBarrage
        // runs with them in place.
        initBarrageView();
        // With an empty or missing extra the list starts empty, and the first page alone fills it.
        if (!TextUtils.isEmpty(articleInfo)) {
            HotArticlesEntity.ContentBean bean = new Gson().fromJson(articleInfo, HotArticlesEntity.ContentBean.class);
            if (bean != null) {
                // Seeding the cursor with the article's own createTime makes the first page
                // continue from it instead of from a random date.
                time=bean.getCreateTime();
                bean.setCurrentPosition(mCurrentPosition);
                list.add(bean);
                // Only the commodity of item 0 is taken from this response.
                articleQueryArticleById(bean.getId());
                // Comments are fetched only for logged-in users, here and on every page change.
                if(UserData.getInstance().isLogin()){
                    queryComment(bean.getId());
                }
            }
        }
        mAdapter = new QueryImageAricleAdapter(this, list);
        generalPurposeDialog = new GeneralPurposeDialog();
        animDialog = new AnimDialog();
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The snap helper settles one item in view at a time, so findSnapView identifies the
        // current page throughout the class.
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        //设置适配器
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnInnerItemOnClickListener(this);

        // The page-change handling runs only when scrolling stops on a different view than
        // playView, so settling back on the same page does not refetch comments or pages.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = pagerSnapHelper.findSnapView(linearLayoutManager);
                    if(snapView == playView){

                    }else {
                        playVisibleVideo(false);
                    }
                }
            }
        });
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        initRefreshLayout();
        // Loads the first page; mIsDropDown starts true, so the loading dialog shows and the
        // cursor logic runs.
        getQueryArticle();
        // The page request above is already in flight at this point, which is why onNext checks
        // mAdManager for null before loading ads.
        initADVideo();
    }

    /**
     * Releases the previous barrage adapter before a new one is installed and when the screen is
     * destroyed.
     */
    private void destroyBarrage(){
        if(barrageAdapter!=null){
            barrageAdapter.destroy();
        }
    }


    /**
     * The last snapped view handled. The scroll listener compares against it to detect a page
     * change.
     */
    View playView;
    /**
     * Handles the page that just snapped into view: reloads barrage comments for real articles,
     * prefetches the next page near the end, and records the view.
     */
    private void playVisibleVideo(boolean isScoll){
        //找到当前滚动到中间的view
        View snapView = pagerSnapHelper.findSnapView(linearLayoutManager);
        if(snapView == null){
            return;
        }
        //找到当前的view position,刷新
        int position = linearLayoutManager.getPosition(snapView);
        // Ad items carry adContent or mAds and have no comments. For real articles the old
        // comments are cleared first so the barrage does not mix two articles.
        if (UserData.getInstance().isLogin()){
            if (mAdapter.getList().get(position).getAdContent()==null && mAdapter.getList().get(position).getmAds()==null){
                barrageList.clear();
                queryComment(mAdapter.getList().get(position).getId());
            }
        }

        if(position<0) return;
        LogUtils.d("滑动多图position----"+position+"-----"+(mAdapter.getList().size()-5)+"----总长----"+(mAdapter.getList().size()));
        // Example: with 20 items, landing on position 15 or later requests the next page.
        // getQueryArticle ignores repeat calls while a request is still running.
        if (position>=(mAdapter.getList().size()-5)){
            getQueryArticle();
        }
            playView = snapView;
    }

    @Override
    public void onPrepareDefault() {
        // Hides the base toolbar and gives the status bar a black background with light icons.
        setToolViewVisibility(false);
        ImmersionBar.with(this).statusBarColor(R.color.black).statusBarDarkFont(false).fitsSystemWindows(true).init();
    }

    /**
     * True while a page request is in flight. Both onError and onComplete reset it, and
     * getQueryArticle returns early while it is set.
     */
    private boolean mIsCheck = false;
    /**
     * createTime cursor sent with each page request. After every non-empty page it moves to the
     * last item's createTime.
     */
    private String time = "";
    /**
     * True for the first load and after a refresh. Only then is the loading dialog shown and the
     * cursor possibly randomized. It is cleared once a page returns non-null content.
     */
    private boolean mIsDropDown = true;

    /**
     * Requests the next page of type-1 articles starting from the time cursor, appends it to the
     * adapter and list, then asks for one ad.
     */
    private void getQueryArticle() {
        if (mIsCheck) return;
        mIsCheck = true;
        TypeVo vo=new TypeVo();
        if (mIsDropDown){
            showDialog();
            // The current time must be a dash-separated date and a time joined by a space. Year,
            // month and time of day are kept, and the day becomes a random value from 1 to today's
            // day; for example, on day 17, Math.random()*17+1 truncates to 1 through 17. The day
            // is not zero-padded.
            if (mIsClear){
                String[] split1 = DateUtil.getCurrentTime().split(" ");
                String [] split=split1[0].split("-");
                time=split[0]+"-"+split[1]+"-"+(int)(Math.random()*Integer.parseInt(split[2])+1)+" "+split1[1];
            }else {
                // Without a refresh, a random time is only chosen when no cursor exists yet, for
                // example when the screen was launched without an article.
                if(TextUtils.isEmpty(time)){
                    String[] split1 = DateUtil.getCurrentTime().split(" ");
                    String [] split=split1[0].split("-");
                    time=split[0]+"-"+split[1]+"-"+(int)(Math.random()*Integer.parseInt(split[2])+1)+" "+split1[1];
                }
            }
        }
        vo.setCreateTime(time);
        vo.setType(1);
        String json= GsonUtils.toJson(vo);
        // observeOn moves every callback to the main thread, since they touch the adapter, dialog
        // and refresh spinner.
        manager.queryByContentType(json).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HotArticlesEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HotArticlesEntity data) {
                // Code "0" means success. Any other code only shows the server message, and
                // onComplete still clears the spinner and the in-flight flag.
                if (data.getCode().equals("0")) {
                    // The adapter keeps its old items on screen until a successful refresh
                    // response arrives, and is cleared only then.
                    if (mIsClear) {
                        mAdapter.clear();
                        mIsClear = false;
                        isBarrageClear=true;
                        list.clear();
                    }
                    mAdapter.addAll(data.getContent());
                    list.addAll(data.getContent());
                    if (data.getContent()!=null){
                        int size = data.getContent().size();
                        if (size>0){
                            LogUtils.d("数据是多少呢----"+size);
                            // The cursor moves to the last item's createTime, so the next request
                            // continues after this page.
                            if (data.getContent().get(size-1)!=null){
                               time=data.getContent().get(size-1).getCreateTime();
                            }
                        }
                        mIsDropDown = false;
                    }

                    // Asks for one ad per loaded page. onADLoaded then appends it after the
                    // articles just added.
                    if (mAdManager != null) {
                        mAdManager.loadData(1);
                    }
                } else {
                    ToastUtil.showRaw(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The flags reset here as in onComplete. mIsDropDown is left unchanged, so a retry
                // after a failed first load shows the dialog again.
                e.printStackTrace();
                cancelDialog();
                swipeLayout.setRefreshing(false);
                mIsCheck = false;
            }

            @Override
            public void onComplete() {
                cancelDialog();
                swipeLayout.setRefreshing(false);
                mIsCheck = false;
                // After a refresh, comments are reloaded for the new first article. list is used
                // because it holds no ad items.
                if (isBarrageClear){
                    isBarrageClear=false;
                    if(UserData.getInstance().isLogin()){
                        barrageList.clear();
                        if (!list.isEmpty()) {
                            queryComment(list.get(0).getId());
                        }
                    }
                }
            }
        });
    }

    /**
     * 点赞 踩 剪 赏
     */
    private void addGood(int id, int type, int position, int optionType, int TypePlane) {
        // With optionType 0 the request carries the article id and action type. Otherwise the
        // parameters are reused as artId, cengId and cengUId, with TypePlane as the type. On
        // success, only types 2 and 3 on the article path get local handling.
        String json;
        if (optionType == 0) {//多图视频区
            // Types 0 and 1 are refused locally when the item already has isGood or isBack set, so
            // each item takes at most one of these reactions.
            if (type == 0 || type == 1) {
                if (mAdapter.getList().get(position).getIsGood() == 1) {
                    ToastUtil.showRaw("已对它点赞过了~");
                    return;
                } else if (mAdapter.getList().get(position).getIsBack() == 1) {
                    ToastUtil.showRaw("已对它踩过了~");
                    return;
                }
            }

            RequestingEntity entity = new RequestingEntity();
            entity.setId(id);
            entity.setType(type);
            json = new Gson().toJson(entity);
        } else {
            RequestingEntity entity = new RequestingEntity();
            entity.setArtId(id);
            entity.setCengId(type);
            entity.setCengUId(position);
            entity.setType(TypePlane);
            json = new Gson().toJson(entity);
        }
        // The dialog is closed in both onError and onComplete.
        showDialog();
        manager.fabulous(json).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponesePictureEntity body) {
                if (body.getStatus() == 0) {
                    if (optionType == 0) {//多图视频区
                        switch (type) {
                            case 2:
                                ToastUtil.showRaw("你成功斩了对方10PP");
                                animDialog.show(QueryArticleActivity.this, 1);
                                // The cut count is bumped locally rather than refetched; for
                                // example, 4 becomes 5. The new count is then posted as an event
                                // of type 2 with the same position so other screens can mirror it.
                                int doCut = mAdapter.getList().get(position).getDoCut();
                                doCut = doCut + 1;
                                mAdapter.getList().get(position).setDoCut(doCut);
                                mAdapter.notifyDataSetChanged();

                                EventbusEntity eventbusEntity2 = new EventbusEntity(EventbusEntity.IMAGE_ARTICLE_UPDATE_DATA);
                                eventbusEntity2.setCut(doCut);
                                eventbusEntity2.setType(2);
                                eventbusEntity2.setPosition(position);
                                //发送消息
                                EventBus.getDefault().post(eventbusEntity2);
                                break;
                            case 3:
                                ToastUtil.showRaw("你成功善了对方5PP");
                                animDialog.show(QueryArticleActivity.this, 2);
                                break;
                        }
                    } else {

                    }
                } else {
                    // A non-zero status shows the server's message as a confusing-style toast.
                    ToastUtil.showRaw(body.getMsg(), TastyToast.CONFUSING);
                }
            }

            @Override
            public void onError(Throwable e) {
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
     * 赏
     */
    private void GeneralPurpse(int position) {
        // Opens the shared dialog in mode 1 with no message. The entered value must be an integer
        // string, because Integer.valueOf parses it before reward is called.
        generalPurposeDialog.show(QueryArticleActivity.this, new GeneralPurposeDialog.OnClickListeneOK() {
            @Override
            public void onItemClick(String value) {
                reward(Integer.valueOf(value), position);
                generalPurposeDialog.cancel();
            }
        }, 1, "");
    }


    /**
     * 完成悬赏
     */
    private void reward(int putInNumber, int position) {
        // Sends the article id at position with the amount as a BigDecimal. On success the local
        // reward count is updated and broadcast.
        showDialog();
        RequestingEntity entity = new RequestingEntity();
        entity.setId(mAdapter.getList().get(position).getId());
        entity.setB(new BigDecimal(putInNumber));
        String json = new Gson().toJson(entity);
        manager.reward(json).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponesePictureEntity body) {
                if (body.getStatus() == 0) {
                    ToastUtil.showRaw("你成功赏了对方" + putInNumber + "PP");
                    // The stored reward is truncated to int before the amount is added; for
                    // example, 12 plus 5 gives 17. The result is posted as an event of type 4.
                    int reward = (int) mAdapter.getList().get(position).getReward();
                    reward = reward + putInNumber;
                    mAdapter.getList().get(position).setReward(reward);
                    mAdapter.notifyDataSetChanged();

                    //赏
                    EventbusEntity eventbusEntity2 = new EventbusEntity(EventbusEntity.IMAGE_ARTICLE_UPDATE_DATA);
                    eventbusEntity2.setType(4);
                    eventbusEntity2.setReward(reward);
                    eventbusEntity2.setPosition(position);
                    //发送消息
                    EventBus.getDefault().post(eventbusEntity2);
                } else {
                    ToastUtil.showRaw(body.getMsg(), TastyToast.CONFUSING);
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelDialog();
            }

            @Override
            public void onComplete() {
                cancelDialog();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTaskLoading(EventbusEntity manageEntity) {

        // Positions in these events index mAdapter's list, so they only match while both screens
        // hold items in the same order. IMAGE_ARTICLE_UPDATE_DATA syncs counters, USE_PROPS_OLD runs a prop (useType "1" cuts,
        // anything else rewards), and USE_PROPS refetches one article.
        if (manageEntity.getUpdateType() == EventbusEntity.IMAGE_ARTICLE_UPDATE_DATA) {
            // Types 0 and 1 also set isGood or isBack, so addGood then refuses a second reaction.
            // Type 2 only copies the cut count. Type 4, which reward posts, has no case here and
            // is ignored.
            switch (manageEntity.getType()) {
                case 0:
                    int doGood = manageEntity.getGoodBadNum();
                    mAdapter.getList().get(manageEntity.getPosition()).setDoGood(doGood);
                    mAdapter.getList().get(manageEntity.getPosition()).setIsGood(1);
                    mAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    int doBack = manageEntity.getGoodBadNum();
                    mAdapter.getList().get(manageEntity.getPosition()).setIsBack(1);
                    mAdapter.getList().get(manageEntity.getPosition()).setDoBack(doBack);
                    mAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    int doCut = manageEntity.getCut();
                    mAdapter.getList().get(manageEntity.getPosition()).setDoCut(doCut);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        } else if (manageEntity.getUpdateType() == EventbusEntity.USE_PROPS_OLD) {
            if (manageEntity.getUseType().equals("1")) {
                //剪
                Cut(manageEntity.getPropPosition());
            } else {
                //赏
                GeneralPurpse(manageEntity.getPropPosition());
            }
        }else if (manageEntity.getUpdateType() == EventbusEntity.USE_PROPS){
            // Refetches one article so its coin, cut, reward and comment counters match the server
            // after a prop was used.
            articleQueryArticleById(manageEntity.getPropArticleId(),manageEntity.getPropPosition());
        }
    }


    /*
     * 根据文章id请求文章详情（目前用于使用道具，返回最新的数据）
     * */
    private void articleQueryArticleById(int articleId,int position) {
        // Failures and non-zero codes are ignored silently. Only code "0" reaches setArticle.
        UpdateArticleTattleReqVo updateArticleTattleReqVo = new UpdateArticleTattleReqVo();
        updateArticleTattleReqVo.setArticleId(articleId);
        String json = new Gson().toJson(updateArticleTattleReqVo);
        manager.articleQueryArticleById(json).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONResult<UserArticle>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONResult<UserArticle> articleJSONResult) {
                if (articleJSONResult.getCode().equals("0")) {
                    setArticle(articleJSONResult.getContent(),position);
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
     * Copies four server counters onto the item at position. The coin value is turned into a
     * String by concatenation before it is stored.
     */
    private void setArticle(UserArticle article,int position) {
        mAdapter.getList().get(position).setCoin(article.getCoin() + "");
        mAdapter.getList().get(position).setDoCut(article.getDoCut());
        mAdapter.getList().get(position).setReward(article.getReward());
        mAdapter.getList().get(position).setDoSay(article.getDoSay());
        mAdapter.notifyDataSetChanged();
    }


    private void initRefreshLayout() {
        // Pull-to-refresh clears the ad bookkeeping and list and sets both reset flags. The
        // adapter itself is emptied only when the new page arrives in onNext.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adNumber = 0;
                mAdViewList.clear();
                mAdViewPositionMap.clear();
                mIsClear = true;
                mIsDropDown = true;
                list.clear();
                getQueryArticle();
            }
        });
    }


    /**
     * The clicked view's tag holds its adapter position, and only the follow button is handled.
     * isFastClick drops rapid repeat taps.
     */
    @Override
    public void itemOnClick(View view) {
        int position = (int) view.getTag();
        Gson g = new Gson();
        Log.d("内部item>", position + "");
        switch (view.getId()) {
            case R.id.ivAttention://关注
                if (AppUtil.isFastClick()) {
                    return;
                }
                FancyButton iv = (FancyButton) view.findViewById(R.id.ivAttention);
                // The item's current follow state is sent as the type, and on success the local
                // state flips.
                addAttention(mAdapter.getList().get(position).getAuthorId(), iv, mAdapter.getList().get(position).getFollow(), position);
                break;
        }
    }

    @OnClick({R.id.ivBack, R.id.ivSave, R.id.tvQRCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // From Lollipop on, the default back handling runs. Older versions finish after
                // 500 ms with a fade.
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
                break;
            case R.id.tvQRCode:
                QrCode();
                break;
            case R.id.ivSave:
                // Ad items cannot be saved. For an article, the image at its current position in
                // the comma-separated fileUrl is prefixed with the image base URL and saved with
                // the author's nickname as watermark. For example, fileUrl "a.jpg,b.jpg" with
                // position 1 picks "b.jpg".
                View snapView = pagerSnapHelper.findSnapView(linearLayoutManager);
                if (snapView == null) return;
                //找到当前的view position,刷新
                int position = linearLayoutManager.getPosition(snapView);
                if (mAdapter.getList().get(position).getmAds() == null) {
                    String[] split = mAdapter.getList().get(position).getFileUrl().split(",");
                    ImgWatermark.initNetWorkImage(GetAPIManager.API_Image_Url + split[mAdapter.getList().get(position).getCurrentPosition()], this, mAdapter.getList().get(position).getNickName());
                }else {
                    ToastUtil.showRaw("无法下载该图片");
                }
                break;
        }
    }


    /**
     * 二维码扫描
     */
    private void QrCode() {
        // The picture name and its kind are read from the default SPUtils store. An empty picture
        // name stops here with an error toast.
        String currentPicture = SPUtils.getInstance().getString("Current_picture");
        String picturePath = SPUtils.getInstance().getString("picture_path");
        String uri;
        if (TextUtils.isEmpty(currentPicture)) {
            ToastUtil.showRaw("图片发现错误", TastyToast.ERROR);
            return;
        } else {
            // Kind "3" selects the API_VOICE base URL; every other value uses the image base URL.
            if (picturePath.equals("3")) {
                uri = GetAPIManager.API_VOICE + currentPicture;
            } else {
                uri = GetAPIManager.API_Image_Url + currentPicture;
            }
        }
        LogUtils.d("当前图片" + uri);
        // Glide loads the picture as a Bitmap, and BitmapUtil.capTure returns the QR text found in
        // it. An empty result means no code was recognized.
        Glide.with(this).load(uri).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                String s = BitmapUtil.capTure(resource);
                LogUtils.d("数据是什么----扫描出来--" + s);
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showLong("未识别到二维码");
                } else if (s.startsWith("http") || s.startsWith("https")) {
                    if (s.contains("http://planet.example/otherusers")) {
                        // Whatever follows the prefix must be a plain integer, or the code is just
                        // shown.
                        String id = s.replace("http://planet.example/otherusers/", "");
                        try {
                            OthersInfoActivity.launch(QueryArticleActivity.this, Integer.valueOf(id), 12);
                        } catch (NumberFormatException e) {
                            ToastUtils.showLong("二维码为：" + s);
                        }
                    } else if (s.contains("http://planet.example/thecircledetails")) {
                        String  community = s.replace("http://planet.example/thecircledetails/", "");
                        try {
                            isJoin(community);
                        } catch (NumberFormatException e) {
                            ToastUtils.showLong("二维码为：" + s);
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri linkUri = Uri.parse(s);
                        intent.setData(linkUri);
                        startActivity(intent);
                    }
                } else {

                    // Text that is not a link is first tried as an AES payload. If it decrypts to
                    // non-empty text, the user is only told to scan it in another app.
                    String s2 = EncryptUtil.decryptAES(s, "YOUR_AES_KEY");

                    if (!TextUtils.isEmpty(s2) && s2 != null) {
                        ToastUtil.show("请前往DBK进行扫描");
                    }else {
                        // Otherwise the text must parse as a ContractConvertTradeBody. On success
                        // the raw text goes to an external app through WalletPlaneUtils, with
                        // request code 81. A parse failure shows an error toast, and the raw text
                        // is shown too.
                        ContractConvertTradeBody body=null;
                        try {
                            body = GsonUtils.getGson().fromJson(s, ContractConvertTradeBody.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            ToastUtil.showRaw("数据不对,请重新扫描", TastyToast.ERROR);
                        }
                        if (TextUtils.isEmpty(s)|| s == null|| body == null) {
                            ToastUtils.showLong("二维码为：" + s);
                        } else {
                            WalletPlaneUtils.startAppByPackageID_Main(QueryArticleActivity.this, "com.cc.coolcoins", Global.DBK_DOWNLOAD_LINK,
                                    "com.cc.coolcoins.find.ppad.utils.DAppCoinConfirmPaymentDialog", s, 81);
                        }

                    }
                }
            }
        });
    }


    /**
     * Accepts "id" or "id,id2", and a first id of "-1" makes the second one used. Examples: "15"
     * gives 15, "7,42" gives 7, and "-1,42" gives 42. A non-integer part throws
     * NumberFormatException to the caller.
     */
    public void isJoin(String community) {
        String json=null;
        int qqId=-1;
        if (community.contains(",")){
            String[] split1 = community.split(",");
            String s = split1[0];
            qqId=Integer.valueOf(s);
            json = new Gson().toJson(new QueryReqVo(Integer.valueOf(s)));
            if (s.equals("-1")){
                if (split1.length>1){
                    String s2 = split1[1];
                    qqId=Integer.valueOf(s2);
                    json = new Gson().toJson(new QueryReqVo(Integer.valueOf(s2)));
                }
            }
        }else {
            qqId=Integer.valueOf(community);
            json  = new Gson().toJson(new QueryReqVo(Integer.valueOf(community)));
        }
        if (TextUtils.isEmpty(json)){
            ToastUtil.showRaw("缺少数据");
            return;
        }
        int finalQqId = qqId;
        manager.queryQqJoin(json).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ArticlesQueryQqJoin>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ArticlesQueryQqJoin body) {
                // On success a Community with the parsed id is built. isContent true opens
                // QuanArticleActivity, false opens QuanInfoNewActivity.
                if (body.getCode().equals("0")) {
                    Community community = new Community();
                    community.setCommunityName("圈圈");
                    community.setQqId(finalQqId);
                    if (body.isContent()) {
                        QuanArticleActivity.launch(QueryArticleActivity.this, community);
                    } else {
                        QuanInfoNewActivity.launch(QueryArticleActivity.this, community);
                    }
                } else {
                    LogUtils.d(body.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {

                ToastUtil.showRaw(getString(R.string.get_info_error), TastyToast.ERROR);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 关注
     */
    private void addAttention(int authorId, FancyButton textView, int Type, int position) {
        // The button stays disabled for the whole request and is re-enabled in onError and
        // onComplete, so a second tap cannot send another toggle meanwhile.
        textView.setEnabled(false);
        textView.setClickable(false);

        AttentionEntity entity = new AttentionEntity();
        entity.setuId(authorId);
        entity.setType(Type);
        final String json = new Gson().toJson(entity);
        manager.person(json).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponsePlaneEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponsePlaneEntity body) {
                if (body.getCode().equals("0")) {
                    ToastUtil.showRaw(body.getMsg());
                    // On success the local follow flag flips between 0 and 1 to match the toggle
                    // the server applied.
                    if (mAdapter.getList().get(position).getFollow() == 0) {
                        mAdapter.getList().get(position).setFollow(1);
                    } else {
                        mAdapter.getList().get(position).setFollow(0);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showRaw(body.getMsg(), TastyToast.CONFUSING);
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


    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_query_article;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the @BindView fields and @OnClick handlers after the base onCreate has
        // run.
        ButterKnife.bind(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventbusEntity manageEntity) {
        // BARRAGE_INANDOUT toggles the barrage between visible and gone.
        if (manageEntity.getUpdateType() == EventbusEntity.BARRAGE_INANDOUT) {
            // Both subscriber methods take EventbusEntity, so each post reaches both and each
            // filters by update type.
            if (barrage.getVisibility()==View.VISIBLE){
                barrage.setVisibility(View.GONE);
            }else {
                barrage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 剪
     */
    private void Cut(int position) {
        // Opens the shared dialog in mode 0 with a confirmation message. The entered value is not
        // used; confirming sends a type-2 action for the item at position through addGood.
        generalPurposeDialog.show(this, new GeneralPurposeDialog.OnClickListeneOK() {
            @Override
            public void onItemClick(String value) {
                addGood(mAdapter.getList().get(position).getId(), 2, position, 0, 0);
                generalPurposeDialog.cancel();
            }
        }, 0, "你确定花5PP斩对方吗？");
    }


    /******************************************************广告的方法******************************************************************/
    //    广告
    private NativeExpressAD mADManager;
    /**
     * Express-ad views and their positions. They are cleared on refresh and destroyed in
     * onDestroy.
     */
    private List<NativeExpressADView> mAdViewList = new ArrayList<>();
    private HashMap<NativeExpressADView, Integer> mAdViewPositionMap = new HashMap<NativeExpressADView, Integer>();
    private int adNumber = 0;

    private String TAG = "数据是多少------";
    /**
     * 信息流自定义模板渲染广告视频播放监听器,可用来监听视频相关的事件
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoInit: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            Log.i(TAG, "onVideoReady: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoStart: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPause: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoComplete: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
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
     * Returns null for a null player, which the log lines print as "null".
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("state:")
                    .append(videoPlayer.getVideoState())
                    .append(",duration:")
                    .append(videoPlayer.getDuration())
                    .append(",position:")
                    .append(videoPlayer.getCurrentPosition());
            return infoBuilder.toString();
        }
        return null;
    }

    /**
     * launch never puts this extra, so screens opened through it get 0.
     */
    public int getMaxVideoDuration() {
        return getIntent().getIntExtra("maxVideoDuration", 0);
    }

    private static final int MSG_REFRESH_LIST = 2;

    public static int FIRST_AD_POSITION = 5;
    public static int ITEMS_PER_AD = 10;

    private NativeUnifiedAD mAdManager;
    /**
     * Every loaded ad is kept here, including ones never shown, so onDestroy can destroy them all.
     */
    private List<NativeUnifiedADData> mAds = new ArrayList<>();

    private void initADVideo() {
        // This activity is the load listener, so results come back through onADLoaded and onNoAD.
        // The play policy comes from QueryVideoArticleActivity's helper.
        mAdManager = new NativeUnifiedAD(this, "YOUR_APP_ID", "YOUR_POS_ID", this);
        mAdManager.setMaxVideoDuration(getMaxVideoDuration());
        mAdManager.setVideoPlayPolicy(QueryVideoArticleActivity.getVideoPlayPolicy(getIntent(), this));
        mAdManager.setVideoADContainerRender(1);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        LogUtils.d("拉取到多少条广告" + list.size());
        if (list.size() > 0) {
            if (mAds != null) {
                mAds.addAll(list);
            }
            Message msg = mHandler.obtainMessage(MSG_REFRESH_LIST, list);
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // No ad only logs, and the feed continues without an ad item.
        Log.d(TAG, "onNoAd error code: " + "没有拉到广告!" + adError.getErrorCode() + ", error msg: " + adError.getErrorMsg());
    }

    /*
     * 根据文章id请求文章详情，更新第一条的商品信息
     * */
    private void articleQueryArticleById(int articleId) {
        // Updates only the commodity of item 0, and only when the response has one. Errors are
        // ignored.
        UpdateArticleTattleReqVo updateArticleTattleReqVo = new UpdateArticleTattleReqVo();
        updateArticleTattleReqVo.setArticleId(articleId);
        String json = new Gson().toJson(updateArticleTattleReqVo);
        manager.articleQueryArticleById(json).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONResult<UserArticle>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONResult<UserArticle> articleJSONResult) {
                if (articleJSONResult.getCode().equals("0")) {
                    if (articleJSONResult.getContent().getCommodity() != null) {
                        if (mAdapter.getList().size() > 0) {
                            mAdapter.getList().get(0).setCommodity(articleJSONResult.getContent().getCommodity());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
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
     * Created with the activity on the main thread, so handleMessage runs there and may touch the
     * adapter.
     */
    private AdHandler mHandler = new AdHandler();

    private class AdHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH_LIST) {
                List<NativeUnifiedADData> adList = (List<NativeUnifiedADData>) msg.obj;
                if (adList != null && adList.size() > 0) {
                    if (mAdapter != null) {
                        // An ad item is a bare ContentBean with only mAds set. playVisibleVideo
                        // and the save button recognize ads by this field.
                        HotArticlesEntity.ContentBean bean = new HotArticlesEntity.ContentBean();
                        bean.setmAds(adList.get(0));
                        mAdapter.add(bean);
                    }

                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases express-ad views, the barrage adapter and every loaded unified ad when the
        // screen is destroyed.
        if (mAdViewList != null) {
            for (NativeExpressADView ad : mAdViewList) {
                ad.destroy();
            }
        }
        destroyBarrage();
        if (mAds != null) {
            for (NativeUnifiedADData ad : mAds) {
                ad.destroy();
            }
        }
    }

    //说轻弹幕
    private void initBarrageView(){
        // The numeric options are passed to the barrage library as they are. setClick(true) is
        // what lets the adapter's onItemClick fire.
        BarrageView.Options options = new BarrageView.Options()
                .setGravity(7)
                .setInterval(80)
                .setSpeed(200,29)
                .setModel(1)
                .setRepeat(1)
                .setClick(true);
                barrage.setOptions(options);
    }

    /**
     * Rebuilds the barrage from scratch each time comments arrive. It returns early if the
     * activity is already destroyed, since a response can arrive after the screen is gone.
     */
    private void initBarrage(){
        if(isDestroyed()) return;
        barrage.removeAllViews();
        destroyBarrage();
        barrage.setAdapter(barrageAdapter = new BarrageAdapter<CommentDataList.CommentVoBean>(null,this)
        {
            @Override
            public BarrageViewHolder<CommentDataList.CommentVoBean> onCreateViewHolder(View v, int type)
            {
                return new ImageListBarrageHolder(QueryArticleActivity.this,v);
            }

            @Override
            public int getItemLayout(CommentDataList.CommentVoBean o)
            {
                return R.layout.item_barrage_normal;
            }
        });
        barrageAdapter.setAdapterListener(new AdapterListener<CommentDataList.CommentVoBean>()
        {

            @Override
            public void onItemClick(BarrageAdapter.BarrageViewHolder<CommentDataList.CommentVoBean> viewHolder, CommentDataList.CommentVoBean o)
            {
                // A tap on any bullet opens the review list for the article currently snapped into
                // view. Only its id and authorId are passed to the launch.
                View snapView = pagerSnapHelper.findSnapView(linearLayoutManager);
                if (snapView == null) return;
                //找到当前的view position,刷新
                int position = linearLayoutManager.getPosition(snapView);
                HotArticlesEntity.ContentBean contentBean=new HotArticlesEntity.ContentBean();
                contentBean.setAuthorId(mAdapter.getList().get(position).getAuthorId());
                contentBean.setContent(mAdapter.getList().get(position).getContent());
                contentBean.setContentType(mAdapter.getList().get(position).getContentType());
                contentBean.setCreateTime(mAdapter.getList().get(position).getCreateTime());
                contentBean.setFileUrl(mAdapter.getList().get(position).getFileUrl());
                contentBean.setId(mAdapter.getList().get(position).getId());
                contentBean.setQqId(mAdapter.getList().get(position).getQqId());
                contentBean.setTattle(mAdapter.getList().get(position).getTattle());
                ArticleReviewListActivity.launch(QueryArticleActivity.this,contentBean.getId(),contentBean.getAuthorId());
            }
        });

         // The whole accumulated list is handed over, so each rebuild replays every comment loaded
         // for this article.
         barrageAdapter.addList(barrageList);
    }

    private int commentIndex=0;

    /**
     * commentIndex is never changed here, so this always asks for the first 60 comments. Login is
     * checked again on arrival, and code "-1" leaves the barrage untouched.
     */
    private void queryComment(int id) {
        RequestingEntity entity = new RequestingEntity();
        entity.setArtId(id);
        entity.setIndex(commentIndex);
        entity.setSize(60);
        String json = new Gson().toJson(entity);
        manager.queryComment(json).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommentDataList>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommentDataList commentDataList) {
                // Login is checked again because it may have changed while the request was in
                // flight. On success the comments are appended and the barrage is rebuilt.
                if (UserData.getInstance().isLogin()){
                    if (commentDataList.getCode()!=null&&commentDataList.getCode().equals("-1")){
                    }else {
                        barrageList.addAll(commentDataList.getCommentVo());
                        initBarrage();
                    }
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
}
