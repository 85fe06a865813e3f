/*
 * Binds one feed row of a recycler list, either a user post with an inline video player or a
 * native ad, chosen by whether the item carries ad data. Post rows fill text and counters, load a
 * cover image, set up the shared GSY player with a URL built from the item's file path, and wire
 * buttons to dialogs, screens and requests. Ad rows fill icon, title, description and poster,
 * register the row with the ad SDK and keep the action button's label in step with the ad's app
 * status. Like requests post their result on EventBus so that other code can update the list.
 */
package com.ixvitro.paperplane.popular.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sdsmdg.tastytoast.TastyToast;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.GamingPlatformActivity;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.popular.activity.ArticleReviewListDialogActivity;
import com.ixvitro.paperplane.popular.activity.BodyDetailsMainNewActivity;
import com.ixvitro.paperplane.popular.dialog.AnimDialog;
import com.ixvitro.paperplane.popular.dialog.UsePropsDialog;
import com.ixvitro.paperplane.popular.entity.AttentionEntity;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.DataUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.view.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * A row holder with two ways to be built: the three-argument constructor prepares only the ad
 * views, and the two-argument constructor prepares only the post views and helpers, so the
 * constructor used must match the kind of item later passed to onBind.
 */
public class RecyclerItemNormalHolder extends RecyclerItemBaseHolder {

    /**
     * Serves as the log tag for ad events and as the GSY play tag, which, together with the play
     * position, identifies which list row owns the video that is playing.
     */
    public static final String TAG = "RecyclerView2List";

    /**
     * These views are injected by ButterKnife.bind, which only the two-argument constructor calls,
     * so they stay null in ad holders.
     */
    @BindView(R.id.video_item_player)
    StandardGSYVideoPlayer gsyVideoPlayer;
    @BindView(R.id.tvLove)
    TextView tvLove;
    @BindView(R.id.tvCut)
    TextView tvCut;
    @BindView(R.id.tvChat)
    TextView tvChat;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.ivLove)
    ImageView ivLove;
    @BindView(R.id.ivCut)
    ImageView ivCut;
    @BindView(R.id.ivChat)
    ImageView ivChat;
    @BindView(R.id.ivPict)
    ImageView ivPict;
    @BindView(R.id.ivLike)
    ImageView ivLike;
    @BindView(R.id.ivAttention)
    ImageView ivAttention;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivUserImage)
    ImageView ivUserImage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPP)
    TextView tvPP;
    @BindView(R.id.tvRNB)
    TextView tvRNB;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.cardView)
    CardView cardView;
    /**
     * Cover view created once per holder and reused on every bind as the player's thumbnail.
     */
    ImageView imageView;
    public ImageView coverImage;
    public TextView title;
    public CheckBox btnMute;
    public VideoView videoView;

    /**
     * API access, the request spinner, the player option builder and the animation dialog are all
     * created in the two-argument constructor and kept for the holder's lifetime.
     */
    private GetAPIManager manager;
    private LoadingDialog loadingDialog;
    /**
     * One builder per holder, reused across binds; each bind sets its options again and applies
     * them to the player with build().
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private AnimDialog animDialog;

    //广告
    public MediaView mediaView;
    /**
     * The ad views are looked up by id in the three-argument constructor and remain null in post
     * holders.
     */
    public RelativeLayout adInfoContainer;
    public ImageView logo;
    public ImageView poster;
    public TextView name;
    public TextView desc;
    public Button download;
    public NativeAdContainer container;
    /**
     * Scoped to itemView, so that id(...) lookups in initADItemView resolve only to views inside
     * this row.
     */
    public AQuery logoAQ;

    /**
     * Builds an ad holder: it looks up the ad views and makes no ButterKnife binding, manager,
     * dialogs or cover view, so onBind must only receive items whose getmAds() is non-null.
     */
    public RecyclerItemNormalHolder(Context context, View v, String mediaVideo) {
        super(v);
        this.context = context;
        mediaView = (MediaView) itemView.findViewById(R.id.gdt_media_view);
        adInfoContainer = (RelativeLayout) itemView.findViewById(R.id.ad_info_container);
        logo = (ImageView) itemView.findViewById(R.id.img_logo);
        poster = (ImageView) itemView.findViewById(R.id.img_poster);
        name = (TextView) itemView.findViewById(R.id.text_title);
        desc = (TextView) itemView.findViewById(R.id.text_desc);
        download = (Button) itemView.findViewById(R.id.btn_download);
        container = (NativeAdContainer) itemView.findViewById(R.id.native_ad_container);
        logoAQ = new AQuery(itemView);
    }

    /**
     * Set by both constructors and used for image loading, dialogs and launches; several calls
     * cast it to Activity, so it must be an Activity context.
     */
    protected Context context = null;

    /**
     * Builds a post holder: it binds the annotated views and creates the cover view and the helper
     * objects that onBind and the click handlers rely on.
     */
    public RecyclerItemNormalHolder(Context context, View v) {
        super(v);
        this.context = context;
        ButterKnife.bind(this, v);
        imageView = new ImageView(context);
        manager = GetAPIManager.getInstance();
        loadingDialog = new LoadingDialog();
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        animDialog = new AnimDialog();
    }

    /**
     * Redraws the whole row for the given item, including every click listener, since holders are
     * recycled and earlier listeners captured the previous item and position.
     */
    public void onBind(final int position, final HotArticlesEntity.ContentBean
            videoModel) {
        // Items that carry native ad data take the ad layout instead of the player.
        if (videoModel.getmAds() == null) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cover URL prefix follows the same comma rule used below for the video URL, but
            // the whole getFileImgUrl() value is appended without being split.
            if (videoModel.getFileUrl().contains(",")) {
                String[] strings = videoModel.getFileUrl().split(",");
                if (strings.length > 1) {
                    //视频封面图
                    ToolImage.bigDisplayImage(GetAPIManager.API_VOICE + videoModel.getFileImgUrl(), imageView, R.mipmap.zhanwei1_bg);
                } else {
                    //视频封面图
                    ToolImage.bigDisplayImage(GetAPIManager.API_Video_Url + videoModel.getFileImgUrl(), imageView, R.mipmap.zhanwei1_bg);
                }
            } else {
                //视频封面图
                ToolImage.bigDisplayImage(GetAPIManager.API_Video_Url + videoModel.getFileImgUrl(), imageView, R.mipmap.zhanwei1_bg);
            }

            // A View that already has a parent cannot be added to another; without this removal,
            // handing the reused cover to the player again would make Android throw
            // IllegalStateException.
            if (imageView.getParent() != null) {
                ((ViewGroup) imageView.getParent()).removeView(imageView);
            }

            String Url = "";
            // Picks the playback URL. If the value holds at least two comma-separated parts, the
            // second one goes behind API_VOICE; for example "a.mp4,b.mp4" plays "b.mp4". A
            // trailing comma such as "a.mp4," splits to one element because String.split drops
            // trailing empty strings, so the whole value, comma included, goes to API_Video_Url.
            // getFileUrl() must not be null.
            if (videoModel.getFileUrl().contains(",")) {
                String[] strings = videoModel.getFileUrl().split(",");
                if (strings.length > 1) {
                    Url = GetAPIManager.API_VOICE + strings[1];
                } else {
                    Url = GetAPIManager.API_Video_Url + videoModel.getFileUrl();
                }
            } else {
                Url = GetAPIManager.API_Video_Url + videoModel.getFileUrl();
            }
            // mutate() gives this row its own drawable state, so the alpha change does not spread
            // to other views that share the same background resource; 150 of 255 is about 59
            // percent opacity.
            llBottom.getBackground().mutate().setAlpha(150);

            tvName.setText(videoModel.getNickName());
            tvContent.setText(videoModel.getContent());
            tvTime.setText(videoModel.getCreateTime());
            // Appending "" turns the int into a string; passing a bare int to setText would be
            // read as a string resource id and fail to resolve.
            tvLove.setText(videoModel.getDoGood() + "");
            tvCut.setText(videoModel.getDoCut() + "");
            tvChat.setText(videoModel.getDoSay() + "");
            tvLike.setText(DataUtil.doubleTrans(videoModel.getReward()) + "");
            //头像
            ToolImage.displayImageRound(videoModel.getHeadImg(), ivUserImage, R.mipmap.logo_pp);
            // The product card is shown only when the item has a commodity, and it is hidden
            // otherwise, so a recycled row does not keep the previous item's card.
            if (videoModel.getCommodity() != null) {
                tvTitle.setText(videoModel.getCommodity().getGoodName());
                tvPP.setText(videoModel.getCommodity().getPrice() + "");
                tvRNB.setText(videoModel.getCommodity().getCnyPrice() + "");
                Glide.with(context).load(videoModel.getCommodity().getImgUrl()).into(ivPict);
                cardView.setVisibility(View.VISIBLE);
            } else {
                cardView.setVisibility(View.GONE);
            }

            // Closing hides the card only until the next bind, which sets its visibility again
            // from the item.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cardView.setVisibility(View.GONE);
                }
            });
            // Reads getCommodity() on click; the card is only visible for items that have a
            // commodity.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GamingPlatformActivity.launch(context,
                            videoModel.getCommodity().getUrl(), 1);
                }
            });
            // An isGood value of 1 shows the filled heart, and any other value shows the outline.
            if (videoModel.getIsGood() == 1) {
                ivLove.setImageResource(R.mipmap.love_new1);
            } else {
                ivLove.setImageResource(R.mipmap.love_new);
            }

            // Casts context to Activity, so it throws ClassCastException if the holder was built
            // with a non-Activity context.
            ivChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转评论区
                    ArticleReviewListDialogActivity.launch((Activity) context,
                            videoModel.getId(), videoModel.getAuthorId());
                }
            });
            // Like and cut open the same props dialog, with type "2" and type "1"; isFastClick
            // drops rapid repeat taps.
            ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtil.isFastClick()) {
                        GeneralDialog("2", videoModel.getId(), position);
                    }

                }
            });
            // Sends an article-level request (cengId 0) with mark 0; addGood itself refuses it if
            // the item is already liked or disliked.
            ivLove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtil.isFastClick()) {
                        addGood(videoModel, videoModel.getId(), 0, position, 0, 0);
                    }

                }
            });
            ivCut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtil.isFastClick()) {
                        GeneralDialog("1", videoModel.getId(), position);
                    }

                }
            });
            ivAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtil.isFastClick()) {
                        follow(videoModel.getAuthorId());
                    }

                }
            });
            // Opens the author's profile with the author id taken from the item bound at this
            // point.
            ivUserImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OthersInfoActivity.launch(context, videoModel.getAuthorId(), 11);
                }
            });
            // Opens the detail screen with the whole item serialized to JSON by Gson.
            llBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoModel == null) {
                        ToastUtil.showRaw("数据异常", TastyToast.CONFUSING);
                        return;
                    }
                    BodyDetailsMainNewActivity.launch(context,
                            GsonUtils.toJson(videoModel), 0, -2,0,"",0, 0, 0);
                }
            });

            // Passed to the player through setMapHeadData as extra header data for the video
            // request.
            Map<String, String> header = new HashMap<>();
            header.put("ee", "33");

            // Touch gestures are off in the list, the cover doubles as the thumbnail and starts
            // playback when tapped, the video is cached while playing, and the tag and position
            // let the list match the playing video to this row.
            gsyVideoOptionBuilder
                    .setIsTouchWiget(false)
                    .setThumbImageView(imageView)
                    .setUrl(Url)
                    .setVideoTitle("")
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setMapHeadData(header)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setThumbPlay(true)
                    .setPlayPosition(position)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Inside the list the video plays with sound; the fullscreen callbacks
                            // below also clear mute.
                            if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                //不静音
                                GSYVideoManager.instance().setNeedMute(false);
                            }
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(false);
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(false);
                            // Assumes the callback passes the title as a String in objects[0], and
                            // shows it on the fullscreen player because the list player's own
                            // title is hidden.
                            gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }
                    })
                    .build(gsyVideoPlayer);

            // Hidden after build(), so the player's chrome in the list shows no title, back or
            // fullscreen button.
            gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
            gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);

            //设置全屏按键功能
            gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resolveFullBtn(gsyVideoPlayer);
                }
            });
        } else {
            // Ad rows skip all of the player and post wiring above.
            initADItemView(position, videoModel.getmAds());
        }
    }

    private void initADItemView(final int position, final NativeUnifiedADData ad) {
        // Uses the icon URL when present and falls back to the main image URL when the icon is
        // null or empty.
        logoAQ.id(R.id.img_logo).image(TextUtils.isEmpty(ad.getIconUrl()) ? ad.getImgUrl() : ad.getIconUrl(), false, true);

        name.setText(ad.getTitle());
        desc.setText(ad.getDesc());
        // Only the download button is registered as a click target for the ad.
        List<View> clickViews = new ArrayList<View>();
        clickViews.add(download);

        // 2 为视频广告
        if (ad.getAdPatternType() == 2) {
            poster.setVisibility(View.INVISIBLE);
            mediaView.setVisibility(View.VISIBLE);
            adInfoContainer.setBackgroundColor(Color.parseColor("#00000000"));
            adInfoContainer.setVisibility(View.GONE);
        } else {
            poster.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.INVISIBLE);
            adInfoContainer.setBackgroundColor(Color.parseColor("#999999"));
            adInfoContainer.setVisibility(View.VISIBLE);
        }
        // 将广告注册到容器
        ad.bindAdToView(context, container, null, clickViews);

        // The bitmap is applied only if the poster is visible, so for video ads, where the poster
        // is INVISIBLE, a late image load does not draw over the media view.
        logoAQ.id(R.id.img_poster).image(ad.getImgUrl(), false, true, 0, 0, new BitmapAjaxCallback() {
            @Override
            protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                if (iv.getVisibility() == View.VISIBLE) {
                    iv.setImageBitmap(bm);
                }
            }
        });
        setAdListener(ad);
        updateAdAction(download, ad);
    }

    /**
     * Attaches event logging and status updates to the ad, and binds the media view only for video
     * ads.
     */
    private void setAdListener(final NativeUnifiedADData ad) {
        // 注册广告状态监听器
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                Log.d(TAG, "onADExposed: " + ad.getTitle());
            }

            @Override
            public void onADClicked() {
                Log.d(TAG, "onADClicked: " + ad.getTitle());
            }

            @Override
            public void onADError(AdError adError) {
                Log.d(TAG, "onADError error code :" + adError.getErrorCode() + "  error msg: " + adError.getErrorMsg());
            }

            // Each status change relabels the button, which is how the download percentage keeps
            // moving during a download.
            @Override
            public void onADStatusChanged() {
                updateAdAction(download, ad);
            }
        });

        // 2 为视频广告
        if (ad.getAdPatternType() == 2) {
            VideoOption videoOption = getVideoOption();
            // 先设置广告的视频播放option，再将媒体组件mediaView传入绑定
            ad.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {

                @Override
                public void onVideoInit() {
                    Log.d(TAG, "onVideoInit: ");
                }

                @Override
                public void onVideoLoading() {
                    Log.d(TAG, "onVideoLoading: ");
                }

                @Override
                public void onVideoReady() {
                    Log.d(TAG, "onVideoReady ");
                }

                @Override
                public void onVideoLoaded(int i) {
                    Log.d(TAG, "onVideoLoaded: ");
                }

                @Override
                public void onVideoStart() {
                    Log.d(TAG, "onVideoStart ");
                    //开始播放时，显示infoContainer
                    adInfoContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onVideoPause() {
                    Log.d(TAG, "onVideoPause: ");
                }

                @Override
                public void onVideoResume() {
                    Log.d(TAG, "onVideoResume: ");
                }

                @Override
                public void onVideoCompleted() {
                    Log.d(TAG, "onVideoCompleted: ");
                }

                @Override
                public void onVideoError(AdError adError) {
                    Log.d(TAG, "onVideoError: ");
                }

                @Override
                public void onVideoStop() {
                    Log.d(TAG, "onVideoStop");
                }

                @Override
                public void onVideoClicked() {
                    Log.d(TAG, "onVideoClicked");
                }

            });
        }
    }

    /**
     * Non-app ads always show the browse label; app ads map the status code to a label, for
     * example status 4 with progress 37 gives "37%", and unlisted codes fall back to the browse
     * label.
     */
    public static void updateAdAction(Button button, NativeUnifiedADData ad) {
        if (!ad.isAppAd()) { // 非app广告
            button.setText("浏览");
            return;
        }
        switch (ad.getAppStatus()) {
            case 0: // 应用未安装
                button.setText("下载");
                break;
            case 1: // 应用未启动
                button.setText("启动");
                break;
            case 2: // 应用需要更新
                button.setText("更新");
                break;
            case 4: // 下载中
                button.setText(ad.getProgress() + "%");
                break;
            case 8: // 下载完成
                button.setText("安装");
                break;
            case 16: // 下载失败，重新下载
                button.setText("下载失败，重新下载");
                break;
            default:
                button.setText("浏览");
                break;
        }
    }

    /**
     * Builds a new option on each call: autoplay policy 1, muted start, a cover image, a progress
     * bar, a detail page, and user controls turned off.
     */
    @Nullable
    public static VideoOption getVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        // 视频自动播放策略
        builder.setAutoPlayPolicy(1);
        // 是否需要静音
        builder.setAutoPlayMuted(true);
        // 视频播放时是否需要封面图
        builder.setNeedCoverImage(true);
        // 是否需要加载进度条
        builder.setNeedProgressBar(true);
        // 是否支持视频详情页
        builder.setEnableDetailPage(true);
        // 是否需要控制中心
        builder.setEnableUserControl(false);
        return builder.build();
    }

    /**
     * 全屏幕按键处理
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Opens this player in a fullscreen window attached to the holder's context.
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }

    /**
     * 通用弹出框
     *
     * @param type
     */
    private void GeneralDialog(String type, int articleId, int position) {
        // Shows the props dialog for the article, passing the row position so that the dialog's
        // result can be tied to this row.
        new UsePropsDialog().show((Activity) context, type, articleId, position);
    }

    /**
     * @param contentBean 列表数据对象
     * @param articleId   文章id
     * @param mark        操作类型 0 点赞 1 踩 2 斩 3 善；楼层请求时为楼层id
     * @param positon     在列表的位置；楼层请求时为楼层用户id
     * @param cengId      0 为文章请求，其他为楼层请求
     * @param cengUId     楼层请求的类型
     */
    private void addGood(final HotArticlesEntity.ContentBean contentBean, int articleId, final int mark,
                         final int positon, final int cengId, int cengUId) {

        // With cengId 0 the request targets the article; likes and dislikes are rejected locally
        // if the bound item is already marked liked or disliked, and the other marks go straight
        // to the server.
        String json;
        if (cengId == 0) {
            //文章
            if (mark == 0 || mark == 1) {
                //判断点赞和踩的状态
                if (contentBean.getIsGood() == 1) {
                    ToastUtil.showRaw("已对它点赞过了~");
                    return;
                }
                if (contentBean.getIsBack() == 1) {
                    ToastUtil.showRaw("已对它踩过了~");
                    return;
                }
            }
            RequestingEntity entity = new RequestingEntity();
            entity.setId(articleId);
            entity.setType(mark);
            json = new Gson().toJson(entity);
        } else {
            // A floor request stores the fields as they are passed in: artId from articleId,
            // cengId from mark, cengUId from positon and type from cengUId.
            RequestingEntity entity = new RequestingEntity();
            entity.setArtId(articleId);
            entity.setCengId(mark);
            entity.setCengUId(positon);
            entity.setType(cengUId);
            json = new Gson().toJson(entity);
        }
        // The spinner appears before subscribing, and onError or onComplete cancels it.
        loadingDialog.show(context, "正在请求");
        // observeOn moves callbacks to the main thread, because they show toasts and dialogs and
        // touch the UI.
        manager.fabulous(json).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {

            @Override
            public void onError(Throwable e) {
                loadingDialog.cancel();
                ToastUtil.showRaw("请求失败", TastyToast.CONFUSING);
            }

            @Override
            public void onComplete() {
                loadingDialog.cancel();
            }

            @Override
            public void onSubscribe(Disposable arg0) {

            }

            @Override
            public void onNext(ResponesePictureEntity result) {
                // A status of 0 means success; for any other status the server's message is shown.
                if (result.getStatus() == 0) {
                    if (cengId == 0) {
                        // The holder does not update its own counter; it posts the new count and
                        // position on EventBus. For example, doGood 7 on the bound item posts 8
                        // for this position.
                        int doGoodNumber = 0;
                        EventbusEntity eventEntity = new EventbusEntity(EventbusEntity.IMAGE_ARTICLE_UPDATE_DATA);
                        LogUtils.d("数据是度搜好EventbusEntity" + positon);
                        switch (mark) {
                            case 0:
                                //点赞数+1
                                doGoodNumber = contentBean.getDoGood() + 1;
                                animDialog.show((Activity) context, 0);
                                eventEntity.setType(0);
                                eventEntity.setGoodBadNum(doGoodNumber);
                                eventEntity.setPosition(positon);
                                EventBus.getDefault().post(eventEntity);
                                break;
                            case 1:
                                // A dislike posts the bound item's doBack plus 1 with type 1.
                                doGoodNumber = contentBean.getDoBack() + 1;
                                eventEntity.setType(1);
                                eventEntity.setGoodBadNum(doGoodNumber);
                                eventEntity.setPosition(positon);
                                EventBus.getDefault().post(eventEntity);
                                break;
                            case 2:
                                ToastUtil.showRaw("你成功斩了对方10PP");
                                animDialog.show((Activity) context, 1);
                                // A cut posts the bound item's doCut value without adding to it,
                                // together with type 2.
                                eventEntity.setCut(contentBean.getDoCut());
                                eventEntity.setType(2);
                                eventEntity.setPosition(positon);
                                EventBus.getDefault().post(eventEntity);
                                break;
                            case 3:
                                // This case shows a toast and an animation and posts no event.
                                ToastUtil.showRaw("你成功善了对方5PP");
                                animDialog.show((Activity) context, 2);
                                break;
                        }
                    } else {
                        int currentType = mark;
                    }
                } else {
                    ToastUtil.showRaw(result.getMsg(), TastyToast.CONFUSING);
                }
            }
        });
    }

    /**
     * Sends a follow request with type 0. A code of "0" shows the message as success; any other
     * code shows it with style CONFUSING. Network errors show nothing. getCode() must not be null.
     */
    private void follow(int uId) {
        AttentionEntity entity = new AttentionEntity();
        entity.setuId(uId);
        entity.setType(0);
        String json = new Gson().toJson(entity);
        // Sends the follow request with no spinner and handles the reply on the main thread.
        manager.person(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponsePlaneEntity entity) {
                        if (entity.getCode().equals("0")) {
                            ToastUtil.showRaw(entity.getMsg());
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

}
