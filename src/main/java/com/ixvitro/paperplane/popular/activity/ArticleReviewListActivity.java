/*
 * Shows the comment list for one article, fetched from the server a page at a time, and lets the
 * user like or dislike a comment, reply to it, comment on the article with text, voice or an
 * image, and play voice comments. onPrepareData builds the adapter, and building the adapter reads
 * the article and author ids from the intent and starts the first query and the banner ad.
 * Finished comments come back from SendVoiceDialog as EventBus events, and onEventTaskLoading
 * routes each one to a text request or a multipart upload. The shared fields index and mIsClear
 * drive paging. voiceString and voiceSecond carry a pending voice clip into the upload builders,
 * and voiceString is also reused as the path of the clip being played.
 */
package com.ixvitro.paperplane.popular.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;
import com.google.gson.Gson;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.sdsmdg.tastytoast.TastyToast;
import com.yunxia.adsdk.tpadmobsdk.ad.banner.AdcdnBannerView;
import com.yunxia.adsdk.tpadmobsdk.ad.listener.AdcdnBannerAdListener;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.UserData;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.chatutils.CacheChatVoice;
import com.ixvitro.paperplane.popular.adapter.ArticleReviewListAdapter;
import com.ixvitro.paperplane.popular.dialog.CommentDialog;
import com.ixvitro.paperplane.popular.entity.ArticleComment;
import com.ixvitro.paperplane.popular.entity.CommentDataList;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.paperplane.release.dialog.SendVoiceDialog;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.BitmapUtil;
import com.ixvitro.utils.DateUtil;
import com.ixvitro.utils.FileUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;
import com.ixvitro.utils.view.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 *  界面：文章评论列表
 *
 * */
public class ArticleReviewListActivity extends BaseActivity implements UnifiedBannerADListener, ArticleReviewListAdapter.InnerItemOnclickListener {

    @BindView(R.id.tvAttention)
    TextView tvAttention;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPublish)
    TextView tvPublish;
    @BindView(R.id.bannerContainer)
    FrameLayout bannerContainer;
    /**
     * Not bound by ButterKnife: it is only created by getBanner, and only when initAd picks the
     * first of the two ad kinds, so it can be null in the ad callbacks and in onDestroy.
     */
    UnifiedBannerView bannerView;
    @BindView(R.id.tlTitle)
    RelativeLayout tlTitle;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    private int ArtId = 0;
    private int cid = 0;
    private CommentDataList.CommentVoBean entity;
    /**
     * Zero-based page number sent by queryComment. Refresh and a successful article comment reset
     * it to 0, load-more adds one, and a failed load-more takes that one back.
     */
    private int index = 0;
    private String UserName = "";
    /**
     * When true, the next non-null query response empties the adapter before appending and then
     * sets this back to false, so later pages are appended after the earlier ones.
     */
    private boolean mIsClear = true;
    /**
     * Animation of whichever voice icon is currently highlighted; the three icon slots below share
     * this one reference.
     */
    AnimationDrawable anima;
    /**
     * Backing list handed to the adapter in initAdapter.
     */
    List<CommentDataList.CommentVoBean> list;
    private GetAPIManager manager;
    private ArticleReviewListAdapter mAdapter;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;

    //判断是否重复提交评论
    private boolean sendCommentCheck = true;
    private CommentDialog commentDialog;
    private String voiceUrl = "";
    private RxAudioPlayer mRxAudioPlayer;
    /**
     * Path of the clip being played, or null when nothing plays; itemOnClick compares it with the
     * tapped clip to choose between stop and play.
     */
    private String playingPath;
    /**
     * Last icon views used for the main comment's voice and for the first and second replies'
     * voice; stopPlay and the player callbacks reset each non-null one to the static drawable.
     */
    private View ivIcon;
    private View ivIconComment;
    private View ivIconComment1;
    /**
     * Holds the recorded clip for the multipart uploads and, in itemOnClick, the path of the
     * tapped clip; an upload attaches a voice part only when this is non-empty.
     */
    private String voiceString = "";
    private LoadingDialog loadingDialog;
    /**
     * Duration of the pending clip, sent as the timeLong form part and reset to 0 once an upload
     * ends.
     */
    private int voiceSecond = 0;
    /**
     * Image path taken from a SEND_IMAGE event; compressFile refuses to run while it is empty.
     */
    private String ImageString = "";
    /**
     * Nickname of the logged-in user, set by initHead and used as the author of replies appended
     * locally after a successful text reply.
     */
    private String userName = "";

    /*
    * 动态广告
    * */
    private AdcdnBannerView adcdnBannerView;
    /**
     * Value from 0 to 99 whose parity picks the banner kind in initAd.
     */
    private int random;

    //intent
    private int articleId;
    private int authorId;

    /**
     * Stores the article id under "ArticleReview" and the author id under "authorId"; initData
     * reads them back with the same keys, so both sides must change together.
     */
    public static final void launch(Context mContext, int ArticleReview, int authorId) {
        Intent it = new Intent(mContext, ArticleReviewListActivity.class);
        it.putExtra("ArticleReview", ArticleReview);
        it.putExtra("authorId", authorId);
        mContext.startActivity(it);
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }


    /**
     * Order matters: manager and loadingDialog must exist before initAdapter, because initAdapter
     * calls initData, which calls queryComment, and that uses both.
     */
    @Override
    public void onPrepareData() {
        // The title is the fixed text for this screen, and the follow and publish buttons of the
        // shared title bar are hidden.
        tvTitle.setText("评论详情");
        tvAttention.setVisibility(View.GONE);
        tvPublish.setVisibility(View.GONE);
        manager = GetAPIManager.getInstance();
        loadingDialog = new LoadingDialog();
        commentDialog = new CommentDialog();
        mRxAudioPlayer = RxAudioPlayer.getInstance();
        initAdapter();
        // Runs after the first query is already sent, which is fine because userName is only read
        // when a reply succeeds.
        initHead();

    }

    @Override
    public void onPrepareViews(LayoutInflater inflater) {
        super.onPrepareViews(inflater);
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    /**
     * articleId and authorId, read from the intent, are used by every request made from this screen.
     */
    private void initData() {
        // A missing extra gives 0, so every request from this screen would then name article 0 or
        // author 0.
        articleId = getIntent().getIntExtra("ArticleReview", 0);
        authorId = getIntent().getIntExtra("authorId", 0);
        llBottom.setVisibility(View.VISIBLE);
        // The list is loaded before the ad, so the comments do not wait on the ad SDK.
        queryComment();
        initAd();
    }

    private void initAd() {
        // Odd and even values are equally common in 0 to 99 (fifty each). For example, 42 shows
        // the GDT banner in bannerContainer and 17 shows the Adcdn banner in flContainer; the
        // unused container is hidden so it takes no space.
        random = new Random().nextInt(100);
        // 随机选择两种横幅广告之一
        if (random % 2 == 0) {
            bannerView = getBanner();
            bannerView.loadAD();
            bannerContainer.setVisibility(View.VISIBLE);
            flContainer.setVisibility(View.GONE);
        } else {
            getBannerAD();
            bannerContainer.setVisibility(View.GONE);
            flContainer.setVisibility(View.VISIBLE);
        }
    }

    private void initAdapter() {
        // The same list object is given to the adapter, which then owns and changes it through
        // clear and addAll.
        list = new ArrayList<>();
        mAdapter = new ArticleReviewListAdapter(this, list);
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnInnerItemOnClickListener(this);
        // Load-more stays off until queryComment gets back a page with ten or more items.
        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        // initData is called last so that the adapter and the listener already exist when the
        // first query's callbacks run.
        initData();
    }

    /**
     * Pull-to-refresh restarts from page 0 and replaces the list, while load-more asks for the
     * next page without clearing, so its results are appended.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            index = 0;
            mIsClear = true;
            queryComment();
        }

        @Override
        public void onLoadMore() {
            index++;
            queryComment();
        }
    }

    /**
     * Any earlier banner is taken out of the container and destroyed before a new one is made, so
     * the container never holds two banners.
     */
    private UnifiedBannerView getBanner() {
        if (this.bannerView != null) {
            this.bannerContainer.removeView(this.bannerView);
            this.bannerView.destroy();
        }
        this.bannerView = new UnifiedBannerView(this, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID", this);
        this.bannerView.setRefresh(0);
        bannerContainer.addView(this.bannerView, getUnifiedBannerLayoutParams());
        return bannerView;
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Keeps a 6.4:1 width-to-height ratio at full screen width. For example, a 1080 px wide
        // screen gives 1080 / 6.4 = 168.75, rounded to a height of 169 px.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    /**
     * The listener hides flContainer when the ad fails or is closed, so an empty container leaves
     * no blank band; success, exposure and click are only logged.
     */
    private void getBannerAD() {

        adcdnBannerView = new AdcdnBannerView(this, "YOUR_ADCDN_AD_ID");
        adcdnBannerView.setListener(new AdcdnBannerAdListener() {
            @Override
            public void onADFailed(String error) {
                Log.e(TAG, "广告获取失败了 ::::: " + error);
                flContainer.setVisibility(View.GONE);
            }

            @Override
            public void onADReceiv() {
                Log.e(TAG, "广告获取成功了 ::::: ");
            }

            @Override
            public void onADExposure() {
                Log.e(TAG, "广告展示曝光回调，但不一定是曝光成功了，比如一些网络问题导致上报失败 ::::: ");
            }

            @Override
            public void onADClick() {
                Log.e(TAG, "广告被点击了 ::::: ");
            }

            @Override
            public void onAdClose() {
                Log.e(TAG, "广告被关闭了，改回调不一定会有 ::::: ");
                flContainer.setVisibility(View.GONE);
            }
        });
        // The view is added to the container before loadAd, so the ad has a parent to render into.
        flContainer.addView(adcdnBannerView);
        adcdnBannerView.loadAd();
    }

    @Override
    public void onNoAD(AdError adError) {
        String msg = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public void onADReceive() {
        Log.i(TAG, "onADReceive");
    }

    @Override
    public void onADExposure() {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClosed() {
        Log.i(TAG, "onADClosed");
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onADClicked() {
        // getExt can be null, in which case an empty string is logged instead of the click URL.
        // The API-level annotation is needed because View.getTransitionName only exists from
        // Lollipop on.
        Log.i(TAG, "onADClicked : " + (bannerView.getExt() != null ? bannerView.getExt().get("clickUrl") : ""));
        LogUtils.d("SplashADClicked clickUrl: " + bannerView.getTransitionName());

    }

    @Override
    public void onADLeftApplication() {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay() {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay() {
        Log.i(TAG, "onADCloseOverlay");
    }

    /***************************************************
     * 适配回调
     * 点赞
     */

    private void addGood(int artId, int type, int position) {
        if (type == 0) {
            if (mAdapter.getItem(position).getAc().getIsGood() == 1) {
                ToastUtil.showRaw("已对它点赞过了~");
                return;
            }
        } else if (type == 1) {
            if (mAdapter.getItem(position).getAc().getIsBack() == 1) {
                ToastUtil.showRaw("已对它踩过了~");
                return;
            }
        }
        RequestingEntity entity = new RequestingEntity();
        entity.setArtId(mAdapter.getItem(position).getAc().getArticleId());
        entity.setCengId(mAdapter.getItem(position).getAc().getId());
        entity.setCengUId(mAdapter.getItem(position).getAc().getUserId());
        entity.setType(type);
        Gson gson = new Gson();
        // The callbacks below are moved to the main thread because they change adapter items and
        // show toasts.
        String json = gson.toJson(entity);
        manager.commentGood(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponsePlaneEntity entity) {
                        // ResponsePlaneEntity carries its status as a string, so success is a
                        // match with "0". This differs from ResponesePictureEntity below, whose
                        // status is an int.
                        if (entity.getStatus().equals("0")) {
                            int commentSize;
                            switch (type) {
                                case 0:
                                    // The count is raised locally instead of reloading the list.
                                    // For example, doGood 4 becomes 5 and isGood becomes 1, so a
                                    // second tap is refused by the check at the top.
                                    commentSize = mAdapter.getItem(position).getAc().getDoGood() + 1;
                                    mAdapter.getItem(position).getAc().setDoGood(commentSize);
                                    mAdapter.getItem(position).getAc().setIsGood(1);
                                    mAdapter.notifyDataSetChanged();
                                    ToastUtil.showRaw("+1PP");
                                    break;
                                case 1:
                                    commentSize = mAdapter.getItem(position).getAc().getDoBack() + 1;
                                    mAdapter.getItem(position).getAc().setIsBack(1);
                                    mAdapter.getItem(position).getAc().setDoBack(commentSize);
                                    mAdapter.notifyDataSetChanged();
                                    ToastUtil.showRaw("+1PP",TastyToast.ERROR);
                                    break;
                            }
                        } else {
                            ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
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
     * Sends a text reply to the comment at position. cType "1" together with cId (the parent
     * comment's id) and replyedId (the parent's author) marks it as a reply rather than an article
     * comment.
     */
    private void articleCommentComment(String content, int position) {
        sendCommentCheck = false;
        showDialog();
        ArticleComment comment = new ArticleComment();
        comment.setArticleId(mAdapter.getItem(position).getAc().getArticleId());
        comment.setContent(content);
        comment.setcType("1");
        comment.setcId(mAdapter.getItem(position).getAc().getId());
        comment.setReplyedId(mAdapter.getItem(position).getAc().getUserId());
        Gson gson = new Gson();
        String json = gson.toJson(comment);
        manager.comment(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponsePlaneEntity entity) {
                        if (entity.getStatus().equals("0")) {
                            // On success the reply is appended to the item's reply list with the
                            // current user's name and time, and doSay goes up by one, so it
                            // appears at once without a requery.
                            CommentDataList.CommentVoBean.CacBean bean = new CommentDataList.CommentVoBean.CacBean();
                            bean.setContent(content);
                            bean.setUserName(userName);
                            bean.setCreateTime(DateUtil.getCurrentTime());
                            int commentSize = mAdapter.getItem(position).getAc().getDoSay();
                            mAdapter.getItem(position).getAc().setDoSay(commentSize + 1);
                            mAdapter.getItem(position).getCac().add(bean);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            sendCommentCheck = true;
                            ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both the comment dialog and the progress dialog are closed on error as
                        // well as on completion, so the user is never left behind an open dialog.
                        commentDialog.cancel();
                        cancelDialog();
                        sendCommentCheck = true;
                    }

                    @Override
                    public void onComplete() {
                        commentDialog.cancel();
                        cancelDialog();
                        sendCommentCheck = true;
                    }
                });
    }

    /**
     * 评论普通评论
     */
    private void articleCommentCommentNew(List<File> filelist, int position) {
        MediaType MEDIA_TYPE = MediaType.parse("multipart/form-data; charset=utf-8");
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        ArticleComment comment = new ArticleComment();
        comment.setcId(mAdapter.getItem(position).getAc().getId());
        comment.setcType("1");
        comment.setReplyedId(mAdapter.getItem(position).getAc().getUserId());
        comment.setArticleId(mAdapter.getItem(position).getAc().getArticleId());
        String s = GsonUtils.toJson(comment);
        builder.addFormDataPart("type", "3").addFormDataPart("ac", s);
        // Only a non-empty voiceString adds the clip and its duration. The image path in
        // onEventTaskLoading clears voiceString before compressing, so an older clip is not
        // attached to an image reply.
        if (!TextUtils.isEmpty(voiceString)) {
            //声音文件
            File file = new File(voiceString);
            builder.addFormDataPart("timeLong", voiceSecond + "");
            builder.addFormDataPart("files", file.getName(), RequestBody.create(MEDIA_TYPE, file));
        }
        // An empty list adds no image parts; voice-only events pass a new empty list for this
        // reason.
        if (filelist.size() > 0) {//根据集合
            for (int i = 0; i < filelist.size(); i++) {
                builder.addFormDataPart("files", filelist.get(i).getName(),
                        RequestBody.create(MEDIA_TYPE, filelist.get(i)));
            }
        }
        manager.comment2(builder.build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponesePictureEntity entity) {
                        // Success only shows the server's message; the list is neither changed
                        // locally nor requeried here.
                        if (entity.getStatus() == 0) {
                            ToastUtil.showRaw(entity.getMsg());
                        } else {
                            ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
                        }
                        cancelDialog();
                        if (commentDialog != null) {
                            commentDialog.cancel();
                        }
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        if (commentDialog != null) {
                            commentDialog.cancel();
                        }
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        // Voice state is cleared on error and on completion, so the next upload
                        // does not send the same clip again.
                        voiceString = "";
                        voiceSecond = 0;
                    }

                    @Override
                    public void onComplete() {
                        voiceString = "";
                        voiceSecond = 0;
                    }
                });
    }

    /**
     * 评论文章
     */
    private void articleComment(String content) {
        sendCommentCheck = false;
        showDialog();
        ArticleComment comment = new ArticleComment();
        // articleId is taken from the intent.
        comment.setArticleId(articleId);
        comment.setContent(content);
        comment.setAuthorId(authorId);
        comment.setcType("0");
        Gson gson = new Gson();
        String json = gson.toJson(comment);
        manager.articleComment(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponesePictureEntity entity) {
                        if (entity.getStatus() == 0) {
                            ToastUtil.showRaw(entity.getMsg());
                        } else {
                            sendCommentCheck = true;
                            ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        commentDialog.cancel();
                        sendCommentCheck = true;
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                        commentDialog.cancel();
                        sendCommentCheck = true;
                        // Paging is reset and mIsClear is set before the requery, so page 0
                        // replaces the current list instead of being appended after it as
                        // duplicates.
                        index = 0;
                        mIsClear = true;
                        queryComment();
                    }
                });
    }

    /**
     * 评论文章（语音、图片）
     */
    private void articleCommentNew(List<File> filelist) {
        MediaType MEDIA_TYPE = MediaType.parse("multipart/form-data; charset=utf-8");
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("articleId", articleId + "")
                .addFormDataPart("cType", "0")
                .addFormDataPart("authorId", authorId + "");
        if (!TextUtils.isEmpty(voiceString)) {
            //声音文件
            File file = new File(voiceString);
            builder.addFormDataPart("timeLong", voiceSecond + "");
            builder.addFormDataPart("files", file.getName(), RequestBody.create(MEDIA_TYPE, file));
        }
        if (filelist.size() > 0) {//根据集合
            for (int i = 0; i < filelist.size(); i++) {
                builder.addFormDataPart("files", filelist.get(i).getName(),
                        RequestBody.create(MEDIA_TYPE, filelist.get(i)));
            }
        }
        manager.articleComment2(builder.build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponesePictureEntity entity) {
                        if (entity.getStatus() == 0) {
                            ToastUtil.showRaw(entity.getMsg());
                        } else {
                            sendCommentCheck = true;
                            ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        commentDialog.cancel();
                        sendCommentCheck = true;
                        voiceString = "";
                        voiceSecond = 0;
                    }

                    // Like articleComment, completion closes the dialogs, clears the voice state
                    // and reloads page 0 so the new comment shows as the server stores it.
                    @Override
                    public void onComplete() {
                        cancelDialog();
                        commentDialog.cancel();
                        sendCommentCheck = true;
                        voiceString = "";
                        voiceSecond = 0;
                        index = 0;
                        mIsClear = true;
                        queryComment();
                    }
                });
    }

    /**
     * 获取评论列表
     */
    private void queryComment() {
        loadingDialog.showNew(this);
        RequestingEntity entity = new RequestingEntity();
        entity.setArtId(articleId);
        entity.setIndex(index);
        Gson gson = new Gson();
        String json = gson.toJson(entity);
        manager.queryComment(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentDataList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommentDataList data) {
                        if (data != null) {
                            // Clearing waits for the response, so the old list stays visible while
                            // loading. If the request fails, mIsClear stays true and the next
                            // successful response still clears.
                            if (mIsClear) {
                                mAdapter.clear();
                                mAdapter.notifyDataSetChanged();
                                mIsClear = false;
                            }
                            if (data.getCommentVo() != null) {
                                if (data.getCommentVo().size() > 0) {
                                    mAdapter.addAll(data.getCommentVo());
                                    mAdapter.notifyDataSetChanged();
                                    // Ten is treated as a full page. For example, a page of 10
                                    // keeps load-more on, while a page of 7 or an empty page turns
                                    // it off. A null commentVo leaves the setting as it was.
                                    if (data.getCommentVo().size() < 10) {
                                        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                                    } else {
                                        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                                    }
                                } else {
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Takes back the load-more increment so that the next load-more asks for
                        // the same page again. For example, a failed page 3 returns index to 2.
                        // The index > 0 check keeps it from going below zero.
                        if (!mIsClear && index > 0) {
                            index--;
                        }
                        loadingDialog.cancel();
                        // Both the error and completion paths end the pull or load-more animation
                        // and close the loading dialog.
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.cancel();
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /*****************************
     * dialog
     * 发送评论弹框
     */
    private void sendComment(final int position) {
        commentDialog.show(this, new CommentDialog.OnClickListenerSend() {
            @Override
            public void onItemClick(String content) {
                if (!AppUtil.isFastClick()) {
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showRaw("请进行评论~");
                    } else {
                        if (position == -1) {
                            articleComment(content);
                        } else {
                            articleCommentComment(content, position);
                        }
                    }
                }
            }
        });
    }

    /*****************************************
     * 上传图片
     * eventbus
     * 图片循环压缩
     */

    private void compressFile(int id, int position) {
        if (TextUtils.isEmpty(ImageString)) {
            ToastUtil.showRaw("请选择图片", TastyToast.INFO);
            return;
        }
        List<String> urls = new ArrayList<>();
        urls.add(ImageString);
        loadingDialog.show(this, "正在发送");
        FileUtil.deleteFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/image");
        final List<File> uploadPictures = new ArrayList<>();
        Observer<File> observer = new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(File file) {
                // onNext and onComplete run on the main thread. The upload methods called from here
                // send their requests on an io thread.
                uploadPictures.add(file);
            }

            @Override
            public void onError(Throwable e) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                // A compression failure closes the loading dialog and no upload is sent.
                ToastUtil.showRaw("上传文件失败");
            }

            @Override
            public void onComplete() {
                if (id == 0) {
                    articleCommentNew(uploadPictures);
                } else {
                    articleCommentCommentNew(uploadPictures, position);
                }
            }
        };

        // Compression runs on an io thread, off the main thread, and results are delivered back on
        // the main thread.
        Observable.fromIterable(urls)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String path) throws Exception {
                        return BitmapUtil.compressPicBySampleSize(ArticleReviewListActivity.this, 1000, 1000, 200, path);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 收到消息进行操作
    //1.文章  2.评论
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTaskLoading(EventbusEntity entity) {
        if (entity.getUpdateType() == EventbusEntity.SEND_VOICE) {//声音
            if (entity.getPageMark() == 2) {
                // The duration and clip path are stored in fields before the upload call because
                // the multipart builders read the clip from these fields, not from parameters.
                voiceSecond = entity.getSeccond();
                voiceString = entity.getVoiceCacheKey();
                if (entity.getLogoMark() == 0) {
                    articleCommentNew(new ArrayList<>());
                } else {
                    articleCommentCommentNew(new ArrayList<>(), entity.getPosition());
                }
            }
        } else if (entity.getUpdateType() == EventbusEntity.SEND_IMAGE) {//图片
            if (entity.getPageMark() == 2) {
                voiceString = "";
                ImageString = entity.getImageCacheKey();
                LogUtils.d("图片链接-------" + ImageString);
                compressFile(entity.getLogoMark(), entity.getPosition());
            }
        } else if (entity.getUpdateType() == EventbusEntity.SEND_String) {//文本
            Log.d("通知文字消息", "评论详情列表" + entity.getPageMark() + "------");
            if (entity.getPageMark() == 2) {
                // Blank text only shows a hint and sends nothing.
                if (TextUtils.isEmpty(entity.getStringContent())) {
                    ToastUtil.showRaw("缺少文件内容~~");
                } else {
                    if (entity.getLogoMark() == 0) {
                        articleComment(entity.getStringContent());
                    } else {
                        articleCommentComment(entity.getStringContent(), entity.getPosition());
                    }
                }
            }
        }
    }

    /**************************************************************
     * 声音播放
     */

    public void stopPlay() {
        mRxAudioPlayer.stopPlay();
        playingPath = null;
        if (anima != null) {
            anima.stop();
            if (ivIcon != null) {
                ivIcon.setBackgroundResource(R.drawable.v_anim31);
            }
            if (ivIconComment != null) {
                ivIconComment.setBackgroundResource(R.drawable.v_anim31);
            }
            if (ivIconComment1 != null) {
                ivIconComment1.setBackgroundResource(R.drawable.v_anim31);
            }
        }
    }

    public void startPlay(String path) {
        playingPath = path;
        File tem = new File(playingPath);
        // Playback only uses the locally cached copy of the clip. If that copy is missing, a
        // download is started and playback stops, so the first tap on an uncached clip plays
        // nothing and a later tap plays it once it is saved.
        String saveFile = CacheChatVoice.getSaveChatPath(path);
        File file = new File(saveFile);
        //判断语音是否缓存。。。
        if (!FileUtils.isFileExists(file)) {
            //文件未缓存
            CacheChatVoice.downVoiceRelease(playingPath);
            LogUtils.d("文件未缓存：" + playingPath);
            stopPlay();
            return;
        }
        mRxAudioPlayer.playNonRxy(PlayConfig.file(file)
                        .streamType(AudioManager.STREAM_MUSIC).build(),
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        playingPath = null;
                        // anima is always set by itemOnClick before startPlay is reached, so it is
                        // not null here.
                        anima.stop();
                        if (ivIcon != null) {
                            ivIcon.setBackgroundResource(R.drawable.v_anim31);
                        }
                        if (ivIconComment != null) {
                            ivIconComment.setBackgroundResource(R.drawable.v_anim31);
                        }
                        if (ivIconComment1 != null) {
                            ivIconComment1.setBackgroundResource(R.drawable.v_anim31);
                        }
                    }
                }, new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        playingPath = null;
                        anima.stop();
                        if (ivIcon != null) {
                            ivIcon.setBackgroundResource(R.drawable.v_anim31);
                        }
                        if (ivIconComment != null) {
                            ivIconComment.setBackgroundResource(R.drawable.v_anim31);
                        }
                        if (ivIconComment1 != null) {
                            ivIconComment1.setBackgroundResource(R.drawable.v_anim31);
                        }
                        // Returning false makes MediaPlayer also call the completion listener,
                        // which repeats the same reset; that repetition does no harm.
                        return false;
                    }
                });
    }

    @Override
    public void itemOnClick(View view) {
        // The adapter must store the row position as an Integer tag on each clickable view; any
        // other tag type makes this cast throw.
        int position = (int) view.getTag();
        Gson gson = new Gson();
        Log.d("内部item>", position + "");
        switch (view.getId()) {
            //点赞
            case R.id.llAwesome:
                addGood(mAdapter.getItem(position).getAc().getId(), 0, position);
                break;
            //踩一脚
            case R.id.llCut:
                addGood(mAdapter.getItem(position).getAc().getId(), 1, position);
                break;
            //评论评论
            case R.id.ivCommentComment:
                // Opens the composer with this row's position. The finished reply comes back
                // through onEventTaskLoading with that position.
                SendVoiceDialog.launch(this,5,1,2,position,-1);
                break;
            case R.id.rlContent:
                // A comment counts as voice when its file path contains ".mp3". The three voice
                // cases follow one pattern: reset any running animation, start the tapped icon's
                // animation, then stop if the same clip is already playing, or play it otherwise.
                if (mAdapter.getItem(position).getAc() != null && mAdapter.getItem(position).getAc().getFileImg().contains(".mp3")) {
                    voiceString = mAdapter.getItem(position).getAc().getFileImg();
                    if (anima != null) {
                        anima.stop();
                        if (ivIcon != null) {
                            ivIcon.setBackgroundResource(R.drawable.v_anim31);
                        }
                        if (ivIconComment != null) {
                            ivIconComment.setBackgroundResource(R.drawable.v_anim31);
                        }
                    }
                    ivIcon = view.findViewById(R.id.ivIcon);
                    ivIcon.setBackgroundResource(R.drawable.play_anima1);
                    anima = (AnimationDrawable) ivIcon.getBackground();
                    anima.start();
                    //开始播放
                    if (playingPath != null) {
                        //再次点击正在播放的语音则停止播放
                        if (playingPath.equals(voiceString)) {
                            stopPlay();
                            anima.stop();
                            ivIcon.setBackgroundResource(R.drawable.v_anim31);
                        } else {
                            startPlay(voiceString);
                        }
                    } else {
                        startPlay(voiceString);
                    }
                }
                break;
            case R.id.rlContentComment:
                if (mAdapter.getItem(position).getCac() != null && mAdapter.getItem(position).getCac().size() > 0) {
                    // The reply voice cases check the reply list's size first, so getCac().get(0)
                    // and get(1) are only read when those replies exist.
                    if (mAdapter.getItem(position).getCac().get(0).getFileImg().contains(".mp3")) {
                        voiceString = mAdapter.getItem(position).getCac().get(0).getFileImg();
                        if (anima != null) {
                            anima.stop();
                            if (ivIcon != null) {
                                ivIcon.setBackgroundResource(R.drawable.v_anim31);
                            }
                            if (ivIconComment != null) {
                                ivIconComment.setBackgroundResource(R.drawable.v_anim31);
                            }
                        }
                        ivIconComment = view.findViewById(R.id.ivIconComment);
                        ivIconComment.setBackgroundResource(R.drawable.play_anima1);
                        anima = (AnimationDrawable) ivIconComment.getBackground();
                        anima.start();
                        //开始播放
                        if (playingPath != null) {
                            //再次点击正在播放的语音则停止播放
                            if (playingPath.equals(voiceString)) {
                                stopPlay();
                                anima.stop();
                                ivIconComment.setBackgroundResource(R.drawable.v_anim31);
                            } else {
                                startPlay(voiceString);
                            }
                        } else {
                            startPlay(voiceString);
                        }
                    }
                }
                break;
            case R.id.rlContentComment1:
                if (mAdapter.getItem(position).getCac() != null && mAdapter.getItem(position).getCac().size() > 1) {
                    if (mAdapter.getItem(position).getCac().get(1).getFileImg().contains(".mp3")) {
                        voiceString = mAdapter.getItem(position).getCac().get(1).getFileImg();
                        if (anima != null) {
                            anima.stop();
                            if (ivIcon != null) {
                                ivIcon.setBackgroundResource(R.drawable.v_anim31);
                            }
                            if (ivIconComment != null) {
                                ivIconComment.setBackgroundResource(R.drawable.v_anim31);
                            }
                            if (ivIconComment1 != null) {
                                ivIconComment1.setBackgroundResource(R.drawable.v_anim31);
                            }
                        }
                        ivIconComment1 = view.findViewById(R.id.ivIconComment1);
                        ivIconComment1.setBackgroundResource(R.drawable.play_anima1);
                        anima = (AnimationDrawable) ivIconComment1.getBackground();
                        anima.start();
                        //开始播放
                        if (playingPath != null) {
                            //再次点击正在播放的语音则停止播放
                            if (playingPath.equals(voiceString)) {
                                stopPlay();
                                anima.stop();
                                ivIconComment1.setBackgroundResource(R.drawable.v_anim31);
                            } else {
                                startPlay(voiceString);
                            }
                        } else {
                            startPlay(voiceString);
                        }
                    }
                }
                break;
        }
    }

    @OnClick({R.id.ivBack, R.id.llComment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llComment:
                // Opens the composer for a comment on the article itself; the text, voice or image
                // result returns as an event with logoMark 0.
                SendVoiceDialog.launch(this, 5, 0,2,0,-1);
                break;
        }
    }

    private void initHead() {
        // The nickname is read once, so a later change of nickname is not seen by this screen
        // until it is opened again.
        userName = UserData.getInstance().getUser().getNickName();
    }

    @Override
    protected void onDestroy() {
        // Both banner kinds are destroyed and playback is stopped here.
        if (adcdnBannerView != null) {
            adcdnBannerView.destroy();
        }
        if (bannerView != null) {
            bannerView.destroy();
        }
        // Playback is stopped before super.onDestroy so that the player does not keep running
        // after the screen is gone.
        stopPlay();
        super.onDestroy();
    }
}
