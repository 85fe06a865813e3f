/*
 * Binds a feed of image posts and interleaved native ads to list rows, choosing one of two layouts
 * by whether an item carries an ad object. A post row gets author details, counters, an optional
 * product card and one pager page per image file, and its buttons lead to dialogs, activities or a
 * like request. Pager taps are counted over a 200 ms window: one tap toggles the adapter-wide
 * isUserinfo flag and redraws every row, and two taps send a like. Like results go out as
 * EventbusEntity posts rather than edits to the item. Ad rows bind the ad SDK's data to its
 * container, media view and an action button whose text follows the app status.
 */
package com.ixvitro.paperplane.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.GamingPlatformActivity;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.mine.dialog.ImageAricleDialog;
import com.ixvitro.paperplane.popular.activity.ArticleReviewListDialogActivity;
import com.ixvitro.paperplane.popular.activity.BodyDetailsMainNewActivity;
import com.ixvitro.paperplane.popular.adapter.PhotoViewAdapter;
import com.ixvitro.paperplane.popular.dialog.AnimDialog;
import com.ixvitro.paperplane.popular.dialog.ShowSharePaperPlaneDialog;
import com.ixvitro.paperplane.popular.dialog.UsePropsDialog;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.popular.util.WalletPlaneUtils;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.DataUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.IMulItemViewType;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;
import com.ixvitro.utils.view.HackyViewPager;
import com.ixvitro.utils.view.LoadingDialog;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements View.OnClickListener only for the follow button, whose clicks it forwards to the
 * registered inner listener.
 */
public class QueryImageAricleAdapter extends SuperAdapter<HotArticlesEntity.ContentBean> implements View.OnClickListener {

    private Context mContext;
    private List<HotArticlesEntity.ContentBean> mainVideoBeanList;
    private GetAPIManager manager;
    /**
     * One loading dialog and one animation dialog are created here and reused for every request
     * this adapter sends.
     */
    private LoadingDialog loadingDialog;
    private AnimDialog animDialog;

    /**
     * Receives follow-button clicks through onClick; it must be set via
     * setOnInnerItemOnClickListener before any such click reaches onClick.
     */
    private InnerItemOnclickListener mListener;
    /**
     * Replaced with a new Handler on each counted tap; the delayed runnable clears whichever
     * handler is current when it runs.
     */
    private Handler handler;
    /**
     * Number of taps seen in the current 200 ms window, shared by every row and reset to 0 by the
     * delayed runnable.
     */
    private int clickCount = 0;
    /**
     * Adapter-wide switch for the comment and bottom bars; flipping it changes every post row once
     * notifyDataSetChanged rebinds them.
     */
    private boolean isUserinfo = true;

    /**
     * The context is cast to Activity in several click handlers and in addGood, so it must be an
     * Activity. The list is handed to SuperAdapter as the backing data.
     */
    public QueryImageAricleAdapter(final Context context, List<HotArticlesEntity.ContentBean> mainVideoBeans) {
        super(context, mainVideoBeans, new IMulItemViewType<HotArticlesEntity.ContentBean>() {
            /**
             * 根据T 判断这条数据应该是什么样式的
             *
             * @param position        position
             * @param item 数据信息
             */
            @Override
            public int getItemViewType(int position, HotArticlesEntity.ContentBean item) {
                // Items carrying a native ad object are type 1; all others are type 0.
                if (item.getmAds() == null) {
                    return 0;
                }
                return 1;
            }

            /**
             * 1.返回条目类型所对应的布局Id
             */
            @Override
            public int getLayoutId(int position) {
                // Maps 0 to the post layout and any other value to the full-screen ad layout,
                // mirroring the two types above.
                if (position == 0) {
                    return R.layout.item_query_article;
                } else {
                    return R.layout.activity_native_unified_ad_full_screen;
                }

            }

            /**
             * 2.条目类型的总数
             */
            @Override
            public int getViewTypeCount() {
                // Matches the number of distinct values getItemViewType can return, which is two.
                return 2;
            }
        });
        mContext = context;
        this.mainVideoBeanList = mainVideoBeans;
        manager = GetAPIManager.getInstance();
        loadingDialog = new LoadingDialog();
        animDialog = new AnimDialog();
    }

    /**
     * Dispatches on the same ad-null test as getItemViewType, so each branch only looks up views
     * from its own layout.
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int position, final HotArticlesEntity.ContentBean mainVideoBean) {
        if (mainVideoBean.getmAds() == null) {
            final TextView tvContent = holder.getView(R.id.tvContent);
            HackyViewPager viewPager = holder.getView(R.id.imageViewPager);
            final TextView tvCurren = holder.getView(R.id.tvCurren);
            final TextView tvAll = holder.getView(R.id.tvAll);
            TextView tvName = holder.getView(R.id.tvName);
            LinearLayout llBottom = holder.getView(R.id.llBottom);
            LinearLayout llComment = holder.getView(R.id.llComment);

            ImageView userImage = holder.getView(R.id.ivUserImage);
            ImageView ivChat = holder.getView(R.id.ivChat);
            ImageView ivLove = holder.getView(R.id.ivLove);
            ImageView ivTool = holder.getView(R.id.ivTool);
            ImageView ivShare = holder.getView(R.id.ivShare);
            ImageView ivLike = holder.getView(R.id.ivLike);
            TextView tvTime = holder.getView(R.id.tvTime);
            final TextView tvLove = holder.getView(R.id.tvLove);
            final TextView tvCut = holder.getView(R.id.tvCut);
            final TextView tvChat = holder.getView(R.id.tvChat);
            final TextView tvLike = holder.getView(R.id.tvLike);

            final TextView tvTitle = holder.getView(R.id.tvTitle);
            final TextView tvPP = holder.getView(R.id.tvPP);
            final TextView tvRNB = holder.getView(R.id.tvRNB);
            ImageView ivCut = holder.getView(R.id.ivCut);
            ImageView pict = holder.getView(R.id.ivPict);
            ImageView ivClose = holder.getView(R.id.ivClose);
            final CardView cardView = holder.getView(R.id.cardView);
            final FancyButton ivAttention = (FancyButton) holder.getView(R.id.ivAttention);
            tvName.setText(mainVideoBean.getNickName());
            tvContent.setText(mainVideoBean.getContent());
            tvTime.setText(mainVideoBean.getCreateTime());
            tvLove.setText(mainVideoBean.getDoGood() + "");
            tvCut.setText(mainVideoBean.getDoCut() + "");
            tvChat.setText(mainVideoBean.getDoSay() + "");
            tvLike.setText(DataUtil.doubleTrans(mainVideoBean.getReward()) + "");

            // Re-applied on every bind so recycled rows pick up the current isUserinfo value after
            // a single tap toggles it.
            if (isUserinfo) {
                llComment.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
            } else {
                llComment.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
            }
            // Visibility is set on both paths each bind, so a card hidden with ivClose shows again
            // when the row is rebound with a commodity.
            if (mainVideoBean.getCommodity() != null) {
                tvTitle.setText(mainVideoBean.getCommodity().getGoodName());
                tvPP.setText(mainVideoBean.getCommodity().getPrice() + "");
                tvRNB.setText(mainVideoBean.getCommodity().getCnyPrice() + "");
                Glide.with(mContext).load(mainVideoBean.getCommodity().getImgUrl()).into(pict);
                cardView.setVisibility(View.VISIBLE);
            } else {
                cardView.setVisibility(View.GONE);
            }
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cardView.setVisibility(View.GONE);
                }
            });

            // Only reachable while the card is visible, which happens only when getCommodity() is
            // non-null.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GamingPlatformActivity.launch(mContext,
                            mainVideoBean.getCommodity().getUrl(), 1);
                }
            });

            // The filled heart marks an item already liked; addGood also refuses to send a second
            // like or dislike when getIsGood() is 1.
            if (mainVideoBean.getIsGood() == 1) {
                ivLove.setImageResource(R.mipmap.love_new1);
            } else {
                ivLove.setImageResource(R.mipmap.love_new);
            }

            // Alpha 150 out of 255 makes the bar semi-transparent; mutate() keeps the change from
            // spreading to other views sharing the same drawable state.
            llBottom.getBackground().mutate().setAlpha(150);
            String base = GetAPIManager.API_Image_Url;
            // getFileUrl() is a comma-separated list of file names, each appended to base when
            // loaded.
            String[] imgStr = mainVideoBean.getFileUrl().split(",");

            //判断mp3
            if ((mainVideoBean.getFileUrl()).contains(".mp3")) {
                // When the list holds an mp3, its first entry is removed and the rest load from
                // the voice base URL. Example: "a.mp3,b.jpg,c.jpg" gives temp "a.mp3,", str
                // "b.jpg,c.jpg" and two pages.
                String temp = imgStr[0] + ",";
                String str = (mainVideoBean.getFileUrl()).replace(temp, "");
                imgStr = str.split(",");
                base = GetAPIManager.API_VOICE;
            }
            ToolImage.displayImageRound(mainVideoBean.getHeadImg(), userImage, R.mipmap.logo_pp);
            // One inflated page per file name; an empty getFileUrl() still splits into a single
            // empty entry, so at least one page is built.
            List<View> picList = new ArrayList<>();

            LayoutInflater mInflater = LayoutInflater.from(mContext);
            //加载图片
            for (int i = 0; i < imgStr.length; i++) {
                View itemView = mInflater.inflate(R.layout.item_gif, null);
                ImageView imageView = (ImageView) itemView.findViewById(R.id.gifview);
                // Each URL is base plus the file name; the placeholder shows until the image
                // arrives, and SOURCE caching keeps the original download on disk.
                Glide.with(imageView.getContext()).load(base + imgStr[i]).placeholder(R.mipmap.zhanwei1_bg)
                        .dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(imageView);
                picList.add(itemView);
            }
            // The pager lives in a recycled holder, so listeners from an item bound earlier are
            // removed first, or they would keep writing page numbers into that other item's bean.
            viewPager.clearOnPageChangeListeners();
            viewPager.setAdapter(new PhotoViewAdapter(picList));

            // Restores the page last viewed; a saved index past the end resets to the first page.
            // Example: three images and a saved index of 3 gives 3 + 1 > 3, so page 0.
            int currentPosition = mainVideoBean.getCurrentPosition();
            if (currentPosition + 1 > imgStr.length) {
                currentPosition = 0;
            }
            // These two preference keys hold one value each, so the last row bound, or the last
            // page selected in any row, overwrites them.
            SPUtils.getInstance().put("Current_picture", imgStr[currentPosition]);
            SPUtils.getInstance().put("picture_path", mainVideoBean.getContentType());

            viewPager.setCurrentItem(currentPosition);

            ivAttention.setOnClickListener(this);
            // The tag carries the row position for the inner listener, which receives only the
            // clicked view.
            ivAttention.setTag(position);
            if (mainVideoBean.getFollow() == 1) {
                // "—" means already followed and "+" means not followed; the button is hidden on
                // the user's own posts.
                ivAttention.setText("—");
            } else {
                ivAttention.setText("+");
            }

            if (WalletPlaneUtils.getIsOwn(mainVideoBean.getAuthorId())) {
                ivAttention.setVisibility(View.GONE);
            } else {
                ivAttention.setVisibility(View.VISIBLE);
            }

            // Shown one-based: page index 1 of three images reads 2 and /3.
            tvCurren.setText((currentPosition + 1) + "");
            tvAll.setText("/" + imgStr.length);

            //评论详情
            ivChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArticleReviewListDialogActivity.launch((Activity) mContext,
                            mainVideoBean.getId(), mainVideoBean.getAuthorId());
                }
            });
            //分享
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowSharePaperPlaneDialog shareDialog = new ShowSharePaperPlaneDialog();
                    String json = new Gson().toJson(mainVideoBean);
                    shareDialog.show((Activity) mContext, json, position, 0);
                }
            });

            //点赞
            ivLove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isFastClick drops quick repeat taps. Type 0 with isItem 0 selects the
                    // post-level like path in addGood.
                    if (!AppUtil.isFastClick()) {
                        addGood(mainVideoBean, mainVideoBean.getId(), 0, position, 0, 0);
                    }
                }
            });

            //打赏
            ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtil.isFastClick()) {
                        // "2" here and "1" from the cut button tell UsePropsDialog which action
                        // the item id and position are for.
                        GeneralDialog("2", mainVideoBean.getId(), position);
                    }
                }
            });

            //斩对方
            ivCut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtil.isFastClick()) {
                        GeneralDialog("1", mainVideoBean.getId(), position);
                    }
                }
            });

            //用户主页
            userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OthersInfoActivity.launch(mContext, mainVideoBean.getAuthorId(), 11);
                }
            });

            //更多
            ivTool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageAricleDialog dialog = new ImageAricleDialog();
                    dialog.show((Activity) mContext, mainVideoBean.getId());
                }
            });

            //内容详情
            llBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mainVideoBean == null) {
                        ToastUtil.showRaw("数据异常", TastyToast.CONFUSING);
                        return;
                    }
                    // The bean travels as JSON; the remaining arguments are fixed values for this
                    // entry point.
                    BodyDetailsMainNewActivity.launch(mContext,
                            GsonUtils.toJson(mainVideoBean), 0, -2, 0, "", 0, 0, 0);
                }
            });

            //单击切换信息显示，双击点赞
            viewPager.setOnTouchListener(new ViewPager.OnTouchListener() {
                //判断是否移动
                private int touchFlag = 0;
                //记录坐标
                private float x = 0;
                private float y = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //翻页判定阈值
                    final int touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(mContext));
                    // Down resets the state, Move marks the gesture as a swipe while the finger is
                    // outside the slop square, and Up counts a tap only when touchFlag is still 0.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            //初始化
                            touchFlag = 0;
                            x = event.getX();
                            y = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            // Each tap posts its own 200 ms runnable. After one tap the runnable
                            // sees clickCount 1 and toggles the bars. After two taps within 200 ms
                            // the first runnable sees 2, likes, clears the newer handler so the
                            // second runnable never runs, and resets the count. Three or more taps
                            // in the window only reset it.
                            if (touchFlag == 0) {
                                handler = new Handler();
                                clickCount++;
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (clickCount == 1) {
                                            // Redraws every row so onBind re-applies the flag, and
                                            // posts a BARRAGE_INANDOUT event alongside.
                                            isUserinfo = !isUserinfo;
                                            notifyDataSetChanged();
                                            EventbusEntity entity = new EventbusEntity(EventbusEntity.BARRAGE_INANDOUT);
                                            EventBus.getDefault().post(entity);
                                        } else if (clickCount == 2) {
                                            if (!AppUtil.isFastClick()) {
                                                addGood(mainVideoBean, mainVideoBean.getId(), 0, position, 0, 0);
                                            }
                                        }
                                        handler.removeCallbacksAndMessages(null);
                                        clickCount = 0;
                                    }
                                }, 200);
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            //获取X及Y轴移动的距离
                            float mX = Math.abs(event.getX() - x);
                            float mY = Math.abs(event.getY() - y);
                            //移动距离小于阈值时仍视为点击
                            if (mX < touchSlop && mY < touchSlop) {
                                // Distances are measured from the down point, so touchFlag returns
                                // to 0 if the finger moves back inside the slop before lifting.
                                touchFlag = 0;
                            } else {
                                touchFlag = -1;
                            }
                            break;
                        default:

                            break;
                    }
                    // Returning false leaves the event to the ViewPager, so swipes still change
                    // pages while taps are counted here.
                    return false;
                }
            });
            // A final copy is needed because imgStr may be reassigned for mp3 lists, and the
            // anonymous listener below can only capture effectively final locals.
            final String[] finalImgStr1 = imgStr;

            //记录当前的位置
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Saving the index on the bean is what lets a later bind restore the same
                    // page.
                    mainVideoBean.setCurrentPosition(position);
                    // Keeps the preference write within the array bounds.
                    if (position < finalImgStr1.length) {
                        SPUtils.getInstance().put("Current_picture", finalImgStr1[position]);
                        SPUtils.getInstance().put("picture_path", mainVideoBean.getContentType());
                    }
                    tvCurren.setText((position + 1) + "");
                    tvAll.setText("/" + finalImgStr1.length);

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // Ad rows look views up on the item view directly instead of through holder.getView.
            MediaView mediaView = holder.getItemView().findViewById(R.id.gdt_media_view);
            RelativeLayout adInfoContainer = holder.getItemView().findViewById(R.id.ad_info_container);
            ImageView mImgLogo = holder.getItemView().findViewById(R.id.img_logo);
            ImageView mImgPoster = holder.getItemView().findViewById(R.id.img_poster);
            TextView textTitle = holder.getItemView().findViewById(R.id.text_title);
            TextView mTxtDesc = holder.getItemView().findViewById(R.id.text_desc);
            Button mBtnDownload = holder.getItemView().findViewById(R.id.btn_download);
            NativeAdContainer mContainer = holder.getItemView().findViewById(R.id.native_ad_container);
            AQuery mAQuery = new AQuery(holder.getItemView());
            final NativeUnifiedADData ad = mainVideoBean.getmAds();
            // Uses the icon and falls back to the large image when the icon URL is empty.
            String imgUrl = ad.getIconUrl();
            if (TextUtils.isEmpty(imgUrl)) {
                // 没有图标时使用大图
                imgUrl = ad.getImgUrl();
            }
            // Loads the logo with the memory cache off and the file cache on.
            mAQuery.id(R.id.img_logo).image(imgUrl, false, true);
            // 设置广告的标题和描述文字
            textTitle.setText(ad.getTitle());
            mTxtDesc.setText(ad.getDesc());
            // 设置自定义的点击区域
            List<View> clickableViews = new ArrayList<View>();
            // Only the action button is registered as a clickable area when the ad is bound below.
            clickableViews.add(mBtnDownload);
            // 2 为视频广告
            if (ad.getAdPatternType() == 2) {
                // For video the poster is hidden but keeps its layout space, and the info bar
                // stays hidden until onVideoStart; image ads show the poster above a grey info
                // bar.
                mImgPoster.setVisibility(View.INVISIBLE);
                mediaView.setVisibility(View.VISIBLE);
                adInfoContainer.setBackgroundColor(Color.parseColor("#00000000"));
                adInfoContainer.setVisibility(View.GONE);
            } else {
                mImgPoster.setVisibility(View.VISIBLE);
                mediaView.setVisibility(View.INVISIBLE);
                adInfoContainer.setBackgroundColor(Color.parseColor("#999999"));
                adInfoContainer.setVisibility(View.VISIBLE);
            }
            // Binds with a null layout-params argument; this call must come before bindMediaView
            // below.
            ad.bindAdToView(mContext, mContainer, null, clickableViews);

            //异步加载网络图片
            mAQuery.id(R.id.img_poster).image(ad.getImgUrl(), false, true, 0, 0, new BitmapAjaxCallback() {
                @Override
                protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                    if (iv.getVisibility() == View.VISIBLE) {       //避免视频广告画面显示后，大图对视频画面造成遮盖
                        iv.setImageBitmap(bm);
                    }
                }
            });
            // Only status changes are acted on: each one refreshes the action button text, such as
            // a download's progress.
            ad.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                }

                @Override
                public void onADClicked() {
                }

                @Override
                public void onADError(AdError error) {
                }

                @Override
                public void onADStatusChanged() {
                    updateAdAction(mBtnDownload, ad);
                }
            });
            if (ad.getAdPatternType() == 2) {
                // 此函数须在bindAdToView后调用
                ad.bindMediaView(mediaView, getVideoOption(), new NativeADMediaListener() {
                    @Override
                    public void onVideoInit() {

                    }

                    @Override
                    public void onVideoLoading() {

                    }

                    @Override
                    public void onVideoReady() {

                    }

                    @Override
                    public void onVideoLoaded(int videoDuration) {

                    }

                    @Override
                    public void onVideoStart() {
                        // Shows the info bar that was hidden for video ads once playback begins.
                        adInfoContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoResume() {

                    }

                    @Override
                    public void onVideoCompleted() {

                    }

                    @Override
                    public void onVideoStop() {

                    }

                    @Override
                    public void onVideoClicked() {

                    }

                    @Override
                    public void onVideoError(AdError error) {

                    }
                });
            }
            // Sets the initial button text; later changes arrive through onADStatusChanged.
            updateAdAction(mBtnDownload, ad);
        }
    }

    /**
     * Static and stateless, so each call builds a fresh VideoOption; the media binding in onBind
     * passes it in.
     */
    @Nullable
    public static VideoOption getVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(1); // 自动播放策略
        builder.setAutoPlayMuted(true); // 自动播放时为静音
        builder.setNeedCoverImage(true); // 控制否需要自带的视频封面和 loading 动画
        builder.setNeedProgressBar(true); // 控制是否需要视频下方的进度条，若设置 false 则没有；
        builder.setEnableDetailPage(true); // 控制是否能够点击视频进入视频详情页，若设置 false 则不响应点击；
        builder.setEnableUserControl(false); // 控制用户是否可以与控件栏交互，若设置 true 则用户可以与控件栏交互，否则不可以
        return builder.build();
    }

    /**
     * Sends a like-type request and reports success through EventBus. With isItem 0 it targets a
     * post by id, with type 0 like, 1 dislike, 2 cut or 3 good deed. Otherwise the parameters are
     * reused for a nested comment: id as artId, type as cengId, position as cengUId and ppType as
     * type. Both calls in this adapter pass type 0, isItem 0 and ppType 0.
     */
    private void addGood(HotArticlesEntity.ContentBean mainVideoBean, int id, int type, int position, int isItem, int ppType) {
        String json = "";
        if (isItem == 0) {
            if (type == 0 || type == 1) {
                // Either flag blocks both a like and a dislike, so a post gets at most one of the
                // two from here.
                if (mainVideoBean.getIsGood() == 1) {
                    ToastUtil.showRaw("已对它点赞过了~");
                    return;
                } else if (mainVideoBean.getIsBack() == 1) {
                    ToastUtil.showRaw("已对它踩过了~");
                    return;
                }
            }
            RequestingEntity entity = new RequestingEntity();
            entity.setId(id);
            entity.setType(type);
            Gson gson = new Gson();
            json = gson.toJson(entity);
        } else {
            RequestingEntity entity = new RequestingEntity();
            //留言id
            entity.setArtId(id);
            //层级id
            entity.setCengId(type);
            //用户id
            entity.setCengUId(position);
            entity.setType(ppType);
            Gson gson = new Gson();
            json = gson.toJson(entity);
        }
        // Shown before the request. onError and onComplete both close it, and an error shows
        // 请求失败.
        loadingDialog.show(mContext, "正在请求");
        // observeOn moves the callbacks to the main thread, where the dialogs, toasts and event
        // posts below run.
        manager.fabulous(json).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponesePictureEntity info) {
                        // Status 0 means success; any other status shows the server's message
                        // instead.
                        if (info.getStatus() == 0) {
                            //一级
                            if (isItem == 0) {
                                // The bean itself is not updated here; the new count and row
                                // position travel in this event. Success on the nested-comment
                                // path posts nothing.
                                EventbusEntity entity = new EventbusEntity(EventbusEntity.IMAGE_ARTICLE_UPDATE_DATA);
                                LogUtils.d("数据是度搜好EventbusEntity" + position);
                                switch (type) {
                                    //点赞
                                    case 0:
                                        // Sends the incremented count, so 7 existing likes posts
                                        // 8, and plays animation 0.
                                        int good = mainVideoBean.getDoGood() + 1;
                                        animDialog.show((Activity) mContext, 0);
                                        entity.setType(0);
                                        entity.setGoodBadNum(good);
                                        entity.setPosition(position);
                                        EventBus.getDefault().post(entity);
                                        break;
                                    //踩
                                    case 1:
                                        // Works like the like case but uses the dislike count and
                                        // plays no animation.
                                        int bad = mainVideoBean.getDoBack() + 1;
                                        entity.setType(1);
                                        entity.setGoodBadNum(bad);
                                        entity.setPosition(position);
                                        EventBus.getDefault().post(entity);

                                        break;
                                    //斩
                                    case 2:
                                        ToastUtil.showRaw("你成功斩了对方10PP");
                                        animDialog.show((Activity) mContext, 1);
                                        // The cut count is passed on unchanged, not incremented,
                                        // after animation 1 starts.
                                        entity.setCut(mainVideoBean.getDoCut());
                                        entity.setType(2);
                                        entity.setPosition(position);
                                        EventBus.getDefault().post(entity);
                                        break;
                                    //善
                                    case 3:
                                        // Only a toast and animation 2; no event is posted for
                                        // this type.
                                        ToastUtil.showRaw("你成功善了对方5PP");
                                        animDialog.show((Activity) mContext, 2);
                                        break;
                                }

                            }
                        } else {
                            ToastUtil.showRaw(info.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.cancel();
                        ToastUtil.showRaw("请求失败", TastyToast.CONFUSING);
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.cancel();
                    }
                });
    }

    /**
     * 更新广告行为
     *
     * @param button 广告行为按钮，如下载按钮、查看详情按钮
     * @param ad     广告数据对象
     */
    public static void updateAdAction(Button button, NativeUnifiedADData ad) {
        // Non-app ads always read 浏览; app ads map the SDK status code to a label, and unlisted
        // codes also fall back to 浏览.
        if (!ad.isAppAd()) { // 非app广告
            button.setText("浏览");
            return;
        }
        switch (ad.getAppStatus()) {
            case 0: // 应用未安装
                button.setText("下载");
                break;
            case 1: // 应用已安装
                button.setText("启动");
                break;
            case 2: // 应用需要更新
                button.setText("更新");
                break;
            case 4: // 下载中
                // Shows the progress value with a percent sign, so 42 becomes 42%.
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
        }

    }

    /**
     * Lets the host handle follow-button clicks; the clicked view carries the row position as its
     * tag.
     */
    public interface InnerItemOnclickListener {
        void itemOnClick(View v);
    }

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        this.mListener = listener;
    }


    @Override
    public void onClick(View v) {
        // Forwards the click unchanged, which requires setOnInnerItemOnClickListener to have been
        // called first.
        mListener.itemOnClick(v);
    }

    /**
     * Opens the props dialog for one item; the Activity cast requires the adapter's context to be
     * an Activity.
     */
    private void GeneralDialog(String cutType, int dataBeanId, int position) {
        UsePropsDialog dialog = new UsePropsDialog();
        dialog.show((Activity) mContext, cutType, dataBeanId, position);
    }

}
