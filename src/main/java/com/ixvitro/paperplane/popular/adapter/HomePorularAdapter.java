package com.ixvitro.paperplane.popular.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.Global;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.QuanArticleActivity;
import com.ixvitro.paperplane.message.activity.QuanInfoNewActivity;
import com.ixvitro.paperplane.message.chat.chatutils.CacheChatVoice;
import com.ixvitro.paperplane.message.entity.QueryReqVo;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.popular.activity.QueryArticleActivity;
import com.ixvitro.paperplane.popular.activity.ShowPhotoActivity;
import com.ixvitro.paperplane.popular.custom.CustomMovementMethod;
import com.ixvitro.paperplane.popular.dialog.PressDialog;
import com.ixvitro.paperplane.popular.entity.ArticlesQueryQqJoin;
import com.ixvitro.paperplane.popular.entity.CommentDataList;
import com.ixvitro.paperplane.popular.entity.ContractConvertTradeBody;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.paperplane.popular.fragment2.ArticlesFragment;
import com.ixvitro.paperplane.popular.util.WalletPlaneUtils;
import com.ixvitro.paperplane.topic.activity.TopicsDetailsActivity;
import com.ixvitro.utils.BitmapUtil;
import com.ixvitro.utils.DataUtil;
import com.ixvitro.utils.DateUtil;
import com.ixvitro.utils.ScreenUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.IMulItemViewType;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;
import com.ixvitro.utils.video.IntentUtil;
import com.ixvitro.utils.view.QQLevelBar;
import com.ixvitro.utils.walletutils.EncryptUtil;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class HomePorularAdapter extends SuperAdapter<HotArticlesEntity.ContentBean> implements View.OnClickListener {
    /**
     * When true, hides the follow button on other authors' articles and, unless checkQQ is also
     * true, shows llSuohun only for articles older than 24 hours.
     */
    private boolean check = false;
    /**
     * When true, hides the topping control tvTopping1 and skips the 24-hour llSuohun rule that
     * check turns on.
     */
    private boolean checkQQ = false;
    /**
     * Set only by the second constructor. Role "3" or "8" makes the topping control visible; while
     * this is null the topping block is skipped and tvTopping1 and tvToppingArticle keep their
     * previous state.
     */
    private Community community;
    /**
     * Own reference to the constructor context, read only by saomao to start the browser intent;
     * the rest of the code uses mContext from SuperAdapter.
     */
    private Context context;
    /**
     * Network client used by isJoin for the queryQqJoin request.
     */
    private GetAPIManager manager;
    private List<CommentDataList.CommentVoBean.AcBean> list;
    /**
     * Receives every tap on the views tagged in onBind; stays null until
     * setOnInnerItemOnClickListener is called.
     */
    private InnerItemOnclickListener mListener;
    /**
     * Compared with ArticlesFragment.ARTICLE_TYPE_OTHERS to decide whether an avatar tap opens
     * OthersInfoActivity.
     */
    private int articleType;
    /**
     * Used by setStringContent and setTopicContent to report a tap on plain article text together
     * with its row position.
     */
    private ArticlesFragment.ArticleClick articleClick;
    /**
     * Square of a third of the screen width, for grid cells and the two small images of the
     * three-image layout; on a 1080 px wide screen it is 360 by 360.
     */
    private LinearLayout.LayoutParams params;
    /**
     * Full width by two thirds of the width (1080 by 720 on a 1080 px screen), for a single image.
     */
    private LinearLayout.LayoutParams params2;
    /**
     * Same size as params2, but typed for the video thumbnail, whose parent is a RelativeLayout.
     */
    private RelativeLayout.LayoutParams paramsR2;
    /**
     * Half width by two thirds of the width (540 by 720 on a 1080 px screen), shared by both
     * images of the two-image layout.
     */
    private LinearLayout.LayoutParams params3;
    /**
     * Square of two thirds of the width (720 by 720 on a 1080 px screen), for the large first
     * image of the three-image layout.
     */
    private LinearLayout.LayoutParams params1;
    /**
     * Full width by a third, with a right margin of a ninth (1080 by 360 with a 120 margin on a
     * 1080 px screen), applied to the "+N" count label.
     */
    private RelativeLayout.LayoutParams paramsRl;

    /**
     * Creates each shared LayoutParams once from the screen width, so every bind reuses the same
     * instances instead of allocating per row.
     */
    public HomePorularAdapter(Context context,  ArticlesFragment.ArticleClick articleClick, List<HotArticlesEntity.ContentBean> holder, boolean check, boolean checkQQ, int articleType) {
        super(context, holder, new IMulItemViewType<HotArticlesEntity.ContentBean>() {
            @Override
            public int getViewTypeCount() {
                // Must equal the number of distinct values getItemViewType can return, here 0 and
                // 1.
                return 2;
            }

            @Override
            public int getItemViewType(int position, HotArticlesEntity.ContentBean contentBean) {
                // Rows without ad content are articles (type 0); any non-null ad content marks an
                // ad row (type 1), which onBind casts to NativeExpressADView.
                if (contentBean.getAdContent() == null) {
                    return 0;
                } else {
                    return 1;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                // Type 0 inflates the article layout and every other type the ad container that
                // holds the FrameLayout adContainer.
                if (viewType == 0) {
                    return R.layout.item_popular_new;
                } else {
                    return R.layout.item_ad_container;
                }
            }
        });
        //屏幕宽度
        int screenWidth = ScreenUtil.getScreenWidth();
        // Integer division runs before the multiply, so for a 1000 px width screenWidth / 3 * 2 is
        // 333 * 2 = 666, not 667.
        params = new LinearLayout.LayoutParams(screenWidth / 3, screenWidth / 3);
        params2 = new LinearLayout.LayoutParams(screenWidth, screenWidth / 3 * 2);
        paramsR2 = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 3 * 2);
        params3 = new LinearLayout.LayoutParams(screenWidth / 2, screenWidth / 3 * 2);
        params1 = new LinearLayout.LayoutParams(screenWidth / 3 * 2, screenWidth / 3 * 2);
        paramsRl = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 3);
        paramsRl.setMargins(0, 0, screenWidth / 9, 0);
        this.context = context;
        this.check = check;
        this.checkQQ = checkQQ;
        this.articleType = articleType;
        this.articleClick = articleClick;
        manager = new GetAPIManager();

        list = new ArrayList<>();
    }

    /**
     * Same as the first constructor, plus the circle object whose role gates the topping control;
     * the field ends up holding the passed reference, which may be null.
     */
    public HomePorularAdapter(Context context, ArticlesFragment.ArticleClick articleClick,List<HotArticlesEntity.ContentBean> holder, boolean check, boolean checkQQ, Community community, int articleType) {
        this(context, articleClick,holder, check, checkQQ,articleType);
        this.community = new Community();
        this.community = community;
    }

    /**
     * Runs for each visible row on a recycled holder, so a visibility or text set on one side of a
     * condition and not the other carries over from whatever row the holder showed before.
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final HotArticlesEntity.ContentBean item) {
        // Same test as getItemViewType: null ad content means the article layout, so every getView
        // lookup below finds a view from that layout.
        if (item.getAdContent() == null) {

            final ImageView ivPlayer = (ImageView) holder.getView(R.id.ivPlayer);
            final ImageView ivImageOne = (ImageView) holder.getView(R.id.ivImageOne);
            final ImageView threeOneImage = (ImageView) holder.getView(R.id.ThreeOneImage);
            final ImageView twoOneImage = (ImageView) holder.getView(R.id.TwoOneImage);
            final ImageView twoTwoImage = (ImageView) holder.getView(R.id.TwoTwoImage);
            final ImageView threeTwoImage = (ImageView) holder.getView(R.id.ThreeTwoImage);
            final ImageView threeThreeImage = (ImageView) holder.getView(R.id.ThreeThreeImage);
            final LinearLayout llImageThree = (LinearLayout) holder.getView(R.id.llImageThree);
            final LinearLayout llImageTwo = (LinearLayout) holder.getView(R.id.llImageTwo);
            final LinearLayout linearPic = (LinearLayout) holder.getView(R.id.linearPic);
            final RelativeLayout rlPlayer = (RelativeLayout) holder.getView(R.id.rlPlayer);
            RelativeLayout rlLike = (RelativeLayout) holder.getView(R.id.rlLike);
            RelativeLayout llCommentShow = (RelativeLayout) holder.getView(R.id.llCommentShow);
            ImageView ivStart = (ImageView) holder.getView(R.id.ivStart);
            final TextView tvUserName = (TextView) holder.getView(R.id.tvUserName);
            final TextView tvContent = (TextView) holder.getView(R.id.tvContent);
            TextView tvVoiceLong = (TextView) holder.getView(R.id.tvVoiceLong);
            final TextView tvTime = (TextView) holder.getView(R.id.tvTime);
            final ImageView ivAvatar = (ImageView) holder.getView(R.id.ivAvatar);
            final ImageView ivGood = (ImageView) holder.getView(R.id.ivGood);
            final ImageView ivBad = (ImageView) holder.getView(R.id.ivBad);
            final ImageView tvZhiDing = (ImageView) holder.getView(R.id.tvZhiDing);
            ImageView tvAttention = (ImageView) holder.getView(R.id.tvAttention);
            final TextView tvToppingArticle = (TextView) holder.getView(R.id.tvToppingArticle);
            final TextView tvForwardNum = (TextView) holder.getView(R.id.tvForwardNum);
            RelativeLayout rlContent = (RelativeLayout) holder.getView(R.id.rlContent);
            TextView tvCut = (TextView) holder.getView(R.id.tvCut);
            TextView tvReward = (TextView) holder.getView(R.id.tvReward);
            TextView tvAwesome = (TextView) holder.getView(R.id.tvAwesome);
            final TextView tvTopping1 = (TextView) holder.getView(R.id.tvTopping);
            final TextView tvNumber = (TextView) holder.getView(R.id.tvNumber);
            final TextView tvFufuo = (TextView) holder.getView(R.id.tvFufuo);
            final FancyButton fbFufuo = (FancyButton) holder.getView(R.id.fbFufuo);
            final ImageView ivOne = (ImageView) holder.getView(R.id.ivOne);
            final ImageView ivTwo = (ImageView) holder.getView(R.id.ivTwo);
            final ImageView ivThree = (ImageView) holder.getView(R.id.ivThree);
            final ImageView img1 = (ImageView) holder.getView(R.id.img1);
            final ImageView img2 = (ImageView) holder.getView(R.id.img2);
            final ImageView img3 = (ImageView) holder.getView(R.id.img3);
            final ImageView img4 = (ImageView) holder.getView(R.id.img4);
            final ImageView img5 = (ImageView) holder.getView(R.id.img5);
            final ImageView img6 = (ImageView) holder.getView(R.id.img6);
            final ImageView img7 = (ImageView) holder.getView(R.id.img7);
            final ImageView img8 = (ImageView) holder.getView(R.id.img8);
            final ImageView img9 = (ImageView) holder.getView(R.id.img9);
            ImageView ivMore = (ImageView) holder.getView(R.id.ivMore);

            ImageView ivLottery = (ImageView) holder.getView(R.id.ivLottery);

            View vGson = holder.getView(R.id.vGson);
            LinearLayout llUserName = (LinearLayout) holder.getView(R.id.llUserName);
            LinearLayout llForwardNum = (LinearLayout) holder.getView(R.id.llForwardNum);
            LinearLayout llItem = (LinearLayout) holder.getView(R.id.llItem);
            LinearLayout llAwesome = (LinearLayout) holder.getView(R.id.llAwesome);
            LinearLayout llCut = (LinearLayout) holder.getView(R.id.llCut);
            final LinearLayout llQQ = (LinearLayout) holder.getView(R.id.llQQ);
            //房子
            ImageView ivHouse = (ImageView) holder.getView(R.id.ivHouse);
            //头像+
            FancyButton btnSpotify = (FancyButton) holder.getView(R.id.btnSpotify);
            //QQ
            ImageView ivQQUrl = (ImageView) holder.getView(R.id.ivQQUrl);
            TextView tvQQName = (TextView) holder.getView(R.id.tvQQName);
            final TextView tvOneName = (TextView) holder.getView(R.id.tvOneName);
            final TextView tvTwoName = (TextView) holder.getView(R.id.tvTwoName);
            final TextView tvThreeName = (TextView) holder.getView(R.id.tvThreeName);
            final TextView tvOneComments = (TextView) holder.getView(R.id.tvOneComments);
            final TextView tvTwoComments = (TextView) holder.getView(R.id.tvTwoComments);
            final TextView tvThreeComments = (TextView) holder.getView(R.id.tvThreeComments);
            final ImageView ivOneFileImg = (ImageView) holder.getView(R.id.ivOneFileImg);
            final ImageView ivTwoFileImg = (ImageView) holder.getView(R.id.ivTwoFileImg);
            RelativeLayout rlOneFileVoice = (RelativeLayout) holder.getView(R.id.rlOneFileVoice);
            RelativeLayout rlTwoFileVoice = (RelativeLayout) holder.getView(R.id.rlTwoFileVoice);
            TextView tvOneFileVoice = (TextView) holder.getView(R.id.tvOneFileVoice);
            TextView tvTwoFileVoice = (TextView) holder.getView(R.id.tvTwoFileVoice);
            //评论
            LinearLayout llComment = (LinearLayout) holder.getView(R.id.llComment);
            //分享
            LinearLayout llShareIt = (LinearLayout) holder.getView(R.id.llShareIt);
            TextView tvShareContent = (TextView) holder.getView(R.id.tvShareContent);
            ImageView ivScrub = (ImageView) holder.getView(R.id.ivScrub);
            LinearLayout llItemContent = (LinearLayout) holder.getView(R.id.llItemContent);
            //锁魂
            LinearLayout llSuohun = (LinearLayout) holder.getView(R.id.llSuohun);
            QQLevelBar ppLevel = (QQLevelBar) holder.getView(R.id.ppLevel);
            final TextView tvLocation = (TextView) holder.getView(R.id.tvLocation);
            TextView tvTopicString = (TextView) holder.getView(R.id.tvTopicString);
            final FancyButton tvTopic = (FancyButton) holder.getView(R.id.tvTopic);
            FancyButton fbTopic = (FancyButton) holder.getView(R.id.fbTopic);
            LinearLayout lvshang = (LinearLayout) holder.getView(R.id.lvshang);
            RelativeLayout rlArticleCommentBottom = (RelativeLayout)  holder.getView(R.id.rlArticleCommentBottom);
            RelativeLayout rlTopic = (RelativeLayout)  holder.getView(R.id.rlTopic);
            TextView tvManyComments = (TextView)  holder.getView(R.id.tvManyComments);

            //打赏
            lvshang.setOnClickListener(this);
            // Each tappable view below gets this adapter as listener and its row position as tag;
            // onClick hands the view to mListener, which can read the tag to find the item. Tags
            // are rewritten on every bind, so a recycled view reports its current row.
            lvshang.setTag(layoutPosition);
            //转发
            llForwardNum.setOnClickListener(this);
            llForwardNum.setTag(layoutPosition);
            //选项
            llItem.setOnClickListener(this);
            llItem.setTag(layoutPosition);
            //赞
            llAwesome.setOnClickListener(this);
            llAwesome.setTag(layoutPosition);
            //踩
            llCut.setOnClickListener(this);
            llCut.setTag(layoutPosition);
            //更多
            ivMore.setOnClickListener(this);
            ivMore.setTag(layoutPosition);
            //评论
            llCommentShow.setOnClickListener(this);
            llCommentShow.setTag(layoutPosition);
            //关注
            tvAttention.setOnClickListener(this);
            tvAttention.setTag(layoutPosition);
            //喜欢
            rlLike.setOnClickListener(this);
            rlLike.setTag(layoutPosition);
            //头像+
            btnSpotify.setOnClickListener(this);
            btnSpotify.setTag(layoutPosition);
            //置顶
            tvTopping1.setOnClickListener(this);
            tvTopping1.setTag(layoutPosition);
            //点击事件
            ivHouse.setOnClickListener(this);
            ivHouse.setTag(layoutPosition);
            //点击圈子
            llShareIt.setOnClickListener(this);
            llShareIt.setTag(layoutPosition);
            //点击打开圈子
            llQQ.setOnClickListener(this);
            llQQ.setTag(layoutPosition);
            //评论
            llComment.setOnClickListener(this);
            llComment.setTag(layoutPosition);
            //视频
            rlPlayer.setOnClickListener(this);
            rlPlayer.setTag(layoutPosition);
            tvFufuo.setOnClickListener(this);
            tvFufuo.setTag(layoutPosition);
            //锁魂
            llSuohun.setOnClickListener(this);
            llSuohun.setTag(layoutPosition);
            //推广
            ivLottery.setOnClickListener(this);
            ivLottery.setTag(layoutPosition);

            rlTopic.setOnClickListener(this);
            rlTopic.setTag(layoutPosition);

            rlContent.setOnClickListener(this);
            rlContent.setTag(layoutPosition);
            rlOneFileVoice.setOnClickListener(this);
            rlOneFileVoice.setTag(layoutPosition);
            rlTwoFileVoice.setOnClickListener(this);
            rlTwoFileVoice.setTag(layoutPosition);
            // Type 0 hides the tvZhiDing marker; any other type shows it.
            if (item.getType() == 0) {
                tvZhiDing.setVisibility(View.GONE);
            } else {
                tvZhiDing.setVisibility(View.VISIBLE);
            }
            // Only the first entry of getAcBeanList fills the bottom strip; a null or empty list
            // hides the strip.
            if (item.getAcBeanList()!=null){
                if(item.getAcBeanList().size()>0){
                    rlArticleCommentBottom.setVisibility(View.VISIBLE);
                    LogUtils.d("适配器数据是多少"+ GsonUtils.toJson(item.getAcBeanList()));
                    tvThreeName.setText(item.getAcBeanList().get(0).getUserName());
                    tvThreeComments.setText(item.getAcBeanList().get(0).getContent());
                }else {
                    rlArticleCommentBottom.setVisibility(View.GONE);
                }

            }else {
                rlArticleCommentBottom.setVisibility(View.GONE);
            }

            // Blank content, or content of exactly one space, hides the text; the share parsing
            // further down can show it again.
            if (TextUtils.isEmpty(item.getContent())||item.getContent().equals(" ")){
                tvContent.setVisibility(View.GONE);
            }else {
                tvContent.setVisibility(View.VISIBLE);
            }
            tvUserName.setText(item.getNickName());
            // With no location the tvTopic chip that holds tvLocation is hidden, and tvLocation
            // keeps the text it had.
            if (!TextUtils.isEmpty(item.getLocation())) {
                tvLocation.setText(item.getLocation());
                tvTopic.setVisibility(View.VISIBLE);
            } else {
                tvTopic.setVisibility(View.GONE);
            }
            tvTime.setText(DateUtil.getStandardDate(item.getCreateTime()));
            // Concatenating "" turns the int count into a String; passing an int straight to
            // setText would be read as a string resource id.
            tvForwardNum.setText(item.getForwardNum() + "");
            // A nonzero getIsRaffle shows the ivLottery badge, which is also a tagged click
            // target.
            if (item.getIsRaffle() == 0) {
                ivLottery.setVisibility(View.GONE);
            } else {
                ivLottery.setVisibility(View.VISIBLE);
            }
            // A zero count shows the label 踩 instead of the number, with the same int-to-String
            // concatenation as above.
            if (item.getDoBack() == 0) {
                tvCut.setText("踩");
            } else {
                tvCut.setText(item.getDoBack() + "");
            }
            // A zero reward shows the label 赏; other values go through DataUtil.doubleTrans before
            // display.
            if (item.getReward() == 0) {
                tvReward.setText("赏");
            } else {
                tvReward.setText(DataUtil.doubleTrans(item.getReward()) + "");
            }
            // Preview of up to two entries from getAextend; a null or empty list hides
            // llCommentShow, and tvManyComments shows the total from getDoSay.
            if (item.getAextend()!=null){
                if (item.getAextend()!=null){
                    if (item.getAextend().size()>0){
                        tvManyComments.setText("共"+item.getDoSay()+"条评论");
                        llCommentShow.setVisibility(View.VISIBLE);
                        // These listeners read getAextend when tapped and open ShowPhotoActivity
                        // with one URL, GetAPIManager.API_VOICE plus the entry's file image name.
                        ivOneFileImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> list = new ArrayList<>();
                                list.add(GetAPIManager.API_VOICE+item.getAextend().get(0).getAc().getFileImg());
                                ShowPhotoActivity.launch(mContext,list,0);
                            }
                        });

                        // Reads index 1 when tapped; ivTwoFileImg is made visible only in the
                        // two-or-more branch below.
                        ivTwoFileImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> list = new ArrayList<>();
                                list.add(GetAPIManager.API_VOICE+item.getAextend().get(1).getAc().getFileImg());
                                ShowPhotoActivity.launch(mContext,list,0);
                            }
                        });
                        // With two or more entries both slots are filled from indexes 0 and 1;
                        // later entries are not shown.
                        if (item.getAextend().size()>=2){
                            tvOneName.setVisibility(View.VISIBLE);
                            tvTwoName.setVisibility(View.VISIBLE);
                            tvOneName.setText(item.getAextend().get(0).getAc().getUserName());
                            tvTwoName.setText(item.getAextend().get(1).getAc().getUserName());
                            // A non-null file replaces the text: names containing ".jpg" or ".gif"
                            // show as a rounded image, anything else as a voice chip labelled with
                            // the text before the first '-'. A file named 8-abc shows 8'.
                            if(item.getAextend().get(0).getAc().getFileImg()!=null){
                                tvOneComments.setVisibility(View.GONE);
                                if (!item.getAextend().get(0).getAc().getFileImg().contains(".jpg")&&!item.getAextend().get(0).getAc().getFileImg().contains(".gif")){
                                    ivOneFileImg.setVisibility(View.GONE);
                                    rlOneFileVoice.setVisibility(View.VISIBLE);
                                    tvOneFileVoice.setText(item.getAextend().get(0).getAc().getFileImg().split("-")[0] + "'");
                                }else {
                                    ivOneFileImg.setVisibility(View.VISIBLE);
                                    rlOneFileVoice.setVisibility(View.GONE);
                                    ToolImage.bigDisplayImageRound(GetAPIManager.API_VOICE+item.getAextend().get(0).getAc().getFileImg(),ivOneFileImg,R.mipmap.zhanwei1_bg);

                                }
                            }else {
                                // Without a file the entry's text is shown and both media views
                                // are hidden.
                                tvOneComments.setVisibility(View.VISIBLE);
                                ivOneFileImg.setVisibility(View.GONE);
                                rlOneFileVoice.setVisibility(View.GONE);
                                tvOneComments.setText(item.getAextend().get(0).getAc().getContent());
                            }

                            // Same rules for the second entry.
                            if(item.getAextend().get(1).getAc().getFileImg()!=null){
                                tvTwoComments.setVisibility(View.GONE);
                                if (!item.getAextend().get(1).getAc().getFileImg().contains(".jpg")&&!item.getAextend().get(1).getAc().getFileImg().contains(".gif")){
                                    ivTwoFileImg.setVisibility(View.GONE);
                                    rlTwoFileVoice.setVisibility(View.VISIBLE);
                                    tvTwoFileVoice.setText(item.getAextend().get(1).getAc().getFileImg().split("-")[0] + "'");
                                }else {
                                    ivTwoFileImg.setVisibility(View.VISIBLE);
                                    rlTwoFileVoice.setVisibility(View.GONE);
                                    ToolImage.bigDisplayImageRound(GetAPIManager.API_VOICE+item.getAextend().get(1).getAc().getFileImg(),ivTwoFileImg,R.mipmap.zhanwei1_bg);
                                }

                            }else {
                                tvTwoComments.setVisibility(View.VISIBLE);
                                ivTwoFileImg.setVisibility(View.GONE);
                                rlTwoFileVoice.setVisibility(View.GONE);
                                tvTwoComments.setText(item.getAextend().get(1).getAc().getContent());
                            }
                        }else {
                            // A single entry fills only the first slot; every view of the second
                            // slot is hidden so a recycled row does not keep an old second entry.
                            tvOneName.setVisibility(View.VISIBLE);
                            tvOneName.setText(item.getAextend().get(0).getAc().getUserName());
                            tvTwoName.setVisibility(View.GONE);
                            tvTwoComments.setVisibility(View.GONE);
                            ivTwoFileImg.setVisibility(View.GONE);
                            rlTwoFileVoice.setVisibility(View.GONE);
                            if(item.getAextend().get(0).getAc().getFileImg()!=null){
                                tvOneComments.setVisibility(View.GONE);
                                if (!item.getAextend().get(0).getAc().getFileImg().contains(".jpg")&&!item.getAextend().get(0).getAc().getFileImg().contains(".gif")){
                                    ivOneFileImg.setVisibility(View.GONE);
                                    rlOneFileVoice.setVisibility(View.VISIBLE);
                                    tvOneFileVoice.setText(item.getAextend().get(0).getAc().getFileImg().split("-")[0] + "'");
                                }else {
                                    ivOneFileImg.setVisibility(View.VISIBLE);
                                    rlOneFileVoice.setVisibility(View.GONE);
                                    ToolImage.bigDisplayImageRound(GetAPIManager.API_VOICE+item.getAextend().get(0).getAc().getFileImg(),ivOneFileImg,R.mipmap.zhanwei1_bg);
                                }

                            }else {
                                tvOneComments.setVisibility(View.VISIBLE);
                                ivOneFileImg.setVisibility(View.GONE);
                                rlOneFileVoice.setVisibility(View.GONE);
                                tvOneComments.setText(item.getAextend().get(0).getAc().getContent());
                            }
                        }

                    }else {
                        llCommentShow.setVisibility(View.GONE);
                    }
                }else {
                    llCommentShow.setVisibility(View.GONE);
                }

            }else {
                llCommentShow.setVisibility(View.GONE);
            }

            // Up to three liker avatars go into ivOne, ivTwo and ivThree; a null or empty list
            // hides rlLike.
            if (item.getUds() != null) {
                ImageView[] views = new ImageView[]{ivOne, ivTwo, ivThree};
                if (item.getUds().size() > 0) {
                    // The count comes from getGoodsSize, which can be larger than the number of
                    // avatars shown.
                    tvAwesome.setText("等" + item.getGoodsSize() + "次赞");
                    rlLike.setVisibility(View.VISIBLE);
                    // The first loop fills min(size, 3) slots and the second hides the rest: with
                    // 5 likers all three are filled and none hidden; with 2 likers slots 0 and 1
                    // are filled and slot 2 is hidden.
                    for (int i = 0; i < (item.getUds().size() > 3 ? 3 : item.getUds().size()); i++) {
                        ToolImage.displayImageRound(item.getUds().get(i).getGoodUserImg(), views[i], R.mipmap.login_logo);
                        views[i].setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < 3 - (item.getUds().size() > 3 ? 3 : item.getUds().size()); i++) {
                        views[item.getUds().size() + i].setVisibility(View.GONE);
                    }
                } else {
                    rlLike.setVisibility(View.GONE);
                }
            } else {
                rlLike.setVisibility(View.GONE);
            }

            tvQQName.setText("" + item.getQqName());

            // Filled by the share parsing below; showContent becomes the body text and falls back
            // to the raw content when it stays empty.
            String shareContent = "";
            String shareUrl = "";
            String showContent = "";


            // content is used below without a null check, so items reaching this point are
            // expected to carry non-null content.
            String content = item.getContent();


            //判断是不是分享的内容  条件1 长度10以上  条件2 包含http 条件3包含空格
            if (content.length() > 9 && content.contains("http") && content.contains(" ")){
                String[] split;
                // Number of spaces, taken as the length lost when all spaces are removed: "a b c"
                // gives 5 - 3 = 2.
                int count = content.length() - content.replaceAll(" ", "").length();


                // With two or more spaces each space-separated token is checked: one containing
                // "http" gives the link, from "http" to the token's end, and one containing "&*￥"
                // gives shareContent, the token with its last three characters cut, so "9.9&*￥"
                // gives "9.9". A later matching token overwrites an earlier one.
                if (count>1){
                    split = content.split(" ");
                    for (int i = 0; i < split.length; i++) {
                        //取出链接
                        if (split[i].contains("http")){//链接
                            shareUrl=split[i].substring(split[i].indexOf("http"));
                        }else if (split[i].contains("&*￥")&&split[i].contains("&*￥")){//写的价格
                            shareContent=split[i].substring(0,split[i].length()-"&*￥".length());
                        }
                    }
                }else {
                    // With exactly one space the link runs from the first "http" to the next space
                    // after it, or to the end of the content when no space follows.
                    int start = content.indexOf("http");
                    int end = content.indexOf(" ", start);
                    shareUrl = end > start ? content.substring(start, end) : content.substring(start);
                }

                // Once a link is found the share card llShareIt is shown with a title and the body
                // text is rebuilt without the link and price.
                if (!TextUtils.isEmpty(shareUrl)){
                    //过滤掉链接
                    String replace = content.replace(shareUrl, "");
                    // Card title: the price text when one was found, otherwise the content without
                    // the link, or the whole content if nothing else remains.
                    if (TextUtils.isEmpty(shareContent)){
                        if (TextUtils.isEmpty(replace)){
                            tvShareContent.setText(content);
                        }else {
                            tvShareContent.setText(replace);
                        }
                    }else {
                        tvShareContent.setText(shareContent);
                    }


                    // The body drops the link, every "&*￥" marker and the price text. For "Nice
                    // 9.9&*￥ httpA" the tokens give link "httpA" and price "9.9", the title is
                    // "9.9" and the body is "Nice" followed by two spaces.
                    showContent = replace.replace("&*￥", "").replace(shareContent, "");

                    // tvContent is set again from showContent after the media section, so this
                    // text is provisional.
                    tvContent.setText(showContent);


                    llShareIt.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.VISIBLE);
                }else {
                    llShareIt.setVisibility(View.GONE);
                    // Without a share card, visibility follows the same blank-content rule as
                    // above.
                    if (TextUtils.isEmpty(item.getContent())||item.getContent().equals(" ")){
                        tvContent.setVisibility(View.GONE);
                    }else {
                        tvContent.setVisibility(View.VISIBLE);
                    }
                }


            }else {
                llShareIt.setVisibility(View.GONE);
                if (TextUtils.isEmpty(item.getContent())||item.getContent().equals(" ")){
                    tvContent.setVisibility(View.GONE);
                }else {
                    tvContent.setVisibility(View.VISIBLE);
                }
            }
            //QQ头像
            if (item.getQqHeadImg()!=null&&!TextUtils.isEmpty(item.getQqHeadImg())){
                // Only the first comma-separated entry of getQqHeadImg is used, prefixed with
                // GetAPIManager.API_QQ_Url; with no head image the bundled qqimage drawable is
                // shown.
                LogUtils.d("头像是什么"+item.getUser().getNickName()+"---"+item.getQqHeadImg());
                String[] split = item.getQqHeadImg().split(",");
                // split drops trailing empty strings, so a value made only of commas, such as ",",
                // gives an empty array and no image is loaded.
                if (split.length>0){
                    String s = split[0];
                    ToolImage.displayImageRound(GetAPIManager.API_QQ_Url+s, ivQQUrl, R.mipmap.login_logo);
                }
            }else {
                ToolImage.bigDisplayImage(R.mipmap.qqimage, ivQQUrl);
            }


            // A circle name shows the llQQ row and hides vGson; without one the reverse.
            if (item.getQqName()!=null&&!TextUtils.isEmpty(item.getQqName())){
                llQQ.setVisibility(View.VISIBLE);
                vGson.setVisibility(View.GONE);
            }else {
                llQQ.setVisibility(View.GONE);
                vGson.setVisibility(View.VISIBLE);
            }




            // Without a user the level bar keeps what it showed for the previous row.
            if (item.getUser() != null) {
                ppLevel.setLevel(item.getUser().getLv());
                ppLevel.setStep(3);
            }

            // The toast reads getUser when tapped and does nothing when it is null.
            ppLevel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getUser() != null) {
                        ToastUtils.showLong("当前等级为：" + item.getUser().getLv() + " 级");
                    }
                }
            });

            // An empty getUserUrl selects house_auction1 and a set one house_auction.
            if (TextUtils.isEmpty(item.getUserUrl())){
                ivHouse.setImageResource(R.mipmap.house_auction1);
            }else {
                ivHouse.setImageResource(R.mipmap.house_auction);
            }
            // A negative coin value shows fbFufuo. getCoin is parsed with Double.valueOf, so a
            // non-numeric string throws NumberFormatException, and a null coin leaves fbFufuo as
            // it was.
            if(item.getCoin()!=null){
                if (Double.valueOf(item.getCoin())<0){
                    fbFufuo.setVisibility(View.VISIBLE);
                }else {
                    fbFufuo.setVisibility(View.GONE);
                }
            }

            ToolImage.displayImageRound(item.getHeadImg(), ivAvatar, R.mipmap.login_logo);
            // 1 shows the following icon; any other value the follow icon.
            if (item.getFollow() == 1) {
                tvAttention.setImageResource(R.mipmap.btn_following);
            } else {
                tvAttention.setImageResource(R.mipmap.btn_follow);
            }
            if (item.getIsGood() == 1) {
                ivGood.setImageResource(R.mipmap.supporta);
            } else {
                ivGood.setImageResource(R.mipmap.support);
            }
            // 1 selects home_tu and any other value home_tua.
            if (item.getIsBack() == 1) {
                ivBad.setImageResource(R.mipmap.home_tu);
            } else {
                ivBad.setImageResource(R.mipmap.home_tua);
            }
            // Nine grid slots shared by the content-type branches below, which show some slots and
            // hide the rest.
            ImageView[] views = new ImageView[]{img1, img2, img3, img4, img5, img6, img7, img8, img9};
            int number;
            // getContentType is compared with equals, so it must be non-null. Type "1" holds only
            // images: fileUrl is a comma-separated list whose entries are passed to ToolImage
            // without a base prefix.
            if (item.getContentType().equals("1")) {
                ivPlayer.setVisibility(View.GONE);
                ivStart.setVisibility(View.GONE);
                ivImageOne.setVisibility(View.GONE);
                llImageTwo.setVisibility(View.GONE);
                llImageThree.setVisibility(View.GONE);
                rlContent.setVisibility(View.GONE);
                // A null or empty fileUrl leaves the views hidden just above as they are and loads
                // nothing.
                if (item.getFileUrl()!=null&&!TextUtils.isEmpty(item.getFileUrl())){
                    String[] temp = item.getFileUrl().split(",");
                    //图片数量
                    number = temp.length;
                    Log.d("图片路径", "图片长度----" + temp.length);
                    // Layout by count: one full-width image, two halves, one large image plus two
                    // small ones, or the nine-slot grid for four or more.
                    switch (number) {
                        case 1:
                            linearPic.setVisibility(View.GONE);
                            ivImageOne.setVisibility(View.VISIBLE);
                            llImageTwo.setVisibility(View.GONE);
                            llImageThree.setVisibility(View.GONE);
                            ivImageOne.setLayoutParams(params2);
                            ToolImage.bigDisplayImage(temp[0], ivImageOne, R.mipmap.zhanwei1_bg);
                            ivImageOne.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The image player gets the whole item as JSON plus the tapped
                                    // index, 0 here.
                                    IntentUtil.goToImageListPlayer(((Activity) mContext), v, GsonUtils.toJson(item), 0);
                                }
                            });
                            ivImageOne.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {

                                    // A long press hands the tapped entry and the full fileUrl to
                                    // saomao, which picks the URL base from the fileUrl.
                                    saomao(temp[0], item.getFileUrl());
                                    return true;
                                }
                            });
                            break;
                        case 2:
                            linearPic.setVisibility(View.GONE);
                            ivImageOne.setVisibility(View.GONE);
                            llImageTwo.setVisibility(View.VISIBLE);
                            llImageThree.setVisibility(View.GONE);
                            // Both halves share the one params3 instance.
                            twoOneImage.setLayoutParams(params3);
                            twoTwoImage.setLayoutParams(params3);
                            ToolImage.bigDisplayImage(temp[0], twoOneImage, R.mipmap.zhanwei1_bg);
                            ToolImage.bigDisplayImage(temp[1], twoTwoImage, R.mipmap.zhanwei1_bg);
                            twoOneImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentUtil.goToImageListPlayer(((Activity) mContext), v, GsonUtils.toJson(item), 0);
                                }
                            });
                            twoOneImage.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    saomao(temp[0], item.getFileUrl());
                                    return true;
                                }
                            });
                            twoTwoImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentUtil.goToImageListPlayer(((Activity) mContext), v, GsonUtils.toJson(item), 1);
                                }
                            });
                            twoTwoImage.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    saomao(temp[1], item.getFileUrl());
                                    return true;
                                }
                            });
                            break;
                        case 3:
                            linearPic.setVisibility(View.GONE);
                            ivImageOne.setVisibility(View.GONE);
                            llImageTwo.setVisibility(View.GONE);
                            llImageThree.setVisibility(View.VISIBLE);
                            // The first image is a square of two thirds of the width and the
                            // others squares of a third; on a 1080 px screen that is 720 by 720
                            // beside two 360 by 360 cells.
                            threeTwoImage.setLayoutParams(params);
                            threeThreeImage.setLayoutParams(params);
                            threeOneImage.setLayoutParams(params1);
                            ToolImage.bigDisplayImage(temp[0], threeOneImage, R.mipmap.zhanwei1_bg);
                            ToolImage.bigDisplayImage(temp[1], threeTwoImage, R.mipmap.zhanwei1_bg);
                            ToolImage.bigDisplayImage(temp[2], threeThreeImage, R.mipmap.zhanwei1_bg);
                            threeOneImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentUtil.goToImageListPlayer(((Activity) mContext), v, GsonUtils.toJson(item), 0);
                                }
                            });
                            threeOneImage.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    saomao(temp[0], item.getFileUrl());

                                    return true;
                                }
                            });
                            threeTwoImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentUtil.goToImageListPlayer(((Activity) mContext), v, GsonUtils.toJson(item), 1);
                                }
                            });
                            threeTwoImage.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    saomao(temp[1], item.getFileUrl());
                                    return true;
                                }
                            });
                            threeThreeImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentUtil.goToImageListPlayer(((Activity) mContext), v, GsonUtils.toJson(item), 2);
                                }
                            });
                            threeThreeImage.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    saomao(temp[2], item.getFileUrl());

                                    return true;
                                }
                            });
                            break;
                        default:
                            // Four or more images use the grid inside linearPic.
                            linearPic.setVisibility(View.VISIBLE);
                            ivImageOne.setVisibility(View.GONE);
                            llImageTwo.setVisibility(View.GONE);
                            llImageThree.setVisibility(View.GONE);
                            // More than four images shows "+N" for the ones not shown and caps the
                            // loop at four: seven images show four cells and the label "3+".
                            if (number > 4) {
                                tvNumber.setLayoutParams(paramsRl);
                                tvNumber.setText(((number - 4) + "") + "+");
                                number = 4;
                            } else {
                                tvNumber.setText("");
                            }
                            // Slot index 3 keeps its size from the layout file; every other slot
                            // gets the square params with FIT_XY scaling, and an empty entry hides
                            // its slot.
                            for (int i = 0; i < number; i++) {
                                if (temp[i] != null && !TextUtils.isEmpty(temp[i])) {
                                    views[i].setVisibility(View.VISIBLE);
                                    if (i == 3) {
                                    } else {
                                        views[i].setLayoutParams(params);
                                        views[i].setScaleType(ImageView.ScaleType.FIT_XY);
                                    }
                                    ToolImage.bigDisplayImage(temp[i], views[i], R.mipmap.zhanwei1_bg);
                                } else {
                                    views[i].setVisibility(View.GONE);
                                }
                            }
                            // Hides slots number through 8, so only the first number slots can
                            // stay visible.
                            for (int i = 0; i < 9 - number; i++) {
                                views[i + number].setVisibility(View.GONE);
                            }
                            // All nine slots get a tap handler, visible or not, that opens
                            // QueryArticleActivity with the item as JSON and the slot index.
                            for (int i = 0; i < views.length; i++) {
                                final int finalI = i;
                                views[i].setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        QueryArticleActivity.launch(mContext, GsonUtils.toJson(item), finalI);
                                    }
                                });
                            }
                            break;
                    }}
            } else if (item.getContentType().equals("2")) {
                ivImageOne.setVisibility(View.GONE);
                linearPic.setVisibility(View.GONE);
                rlContent.setVisibility(View.GONE);
                llImageTwo.setVisibility(View.GONE);
                llImageThree.setVisibility(View.GONE);
                if (item.getFileUrl() == null) {
                    ivPlayer.setVisibility(View.GONE);
                    ivStart.setVisibility(View.GONE);
                } else {
                    ivStart.setVisibility(View.VISIBLE);
                    ivPlayer.setVisibility(View.VISIBLE);
                    ivPlayer.setLayoutParams(paramsR2);
                    ToolImage.bigDisplayImagess(GetAPIManager.API_Video_Url + item.getFileImgUrl(), ivPlayer);
                    item.getFileUrl();
                }
                // Hides all nine grid slots, since video never uses the grid.
                for (int i = 0; i < 9; i++) {
                    views[i].setVisibility(View.GONE);
                }
            } else if (item.getContentType().equals("3")) {
                rlContent.setVisibility(View.VISIBLE);
                if (item.getFileUrl()!=null&&!TextUtils.isEmpty(item.getFileUrl())){
                    if (item.getFileUrl().contains(".jpg")) {
                        if (item.getFileUrl().contains(",")) {
                            if (item.getFileUrl()!=null&&!TextUtils.isEmpty(item.getFileUrl())){
                                // 包含语音和图片
                                String[] temp = item.getFileUrl().split(",");
                                //图片数量
                                number = temp.length;
                                // The first entry is the voice file, fetched through downVoice
                                // unless cached; the media views are reset before the switch picks
                                // a layout.
                                ivPlayer.setVisibility(View.GONE);
                                ivStart.setVisibility(View.GONE);
                                ivImageOne.setVisibility(View.GONE);
                                llImageTwo.setVisibility(View.GONE);
                                llImageThree.setVisibility(View.GONE);
                                //下载语音
                                downVoice(temp[0]);

                                // number counts the voice entry too, so case 2 is one image, case
                                // 3 two, case 4 three and the default four or more; image entries
                                // are prefixed with GetAPIManager.API_VOICE.
                                switch (number) {
                                    case 1:
                                        // The voice length label is the part before the first '-':
                                        // an entry "15-abc" shows "15 '".
                                        if (item.getFileUrl().contains("-")) {
                                            tvVoiceLong.setText(item.getFileUrl().split("-")[0] + " '");
                                        }
                                        break;
                                    case 2:
                                        if (temp[0].contains("-")) {
                                            tvVoiceLong.setText(temp[0].split("-")[0] + " '");
                                        }
                                        ivPlayer.setVisibility(View.GONE);
                                        ivStart.setVisibility(View.GONE);
                                        linearPic.setVisibility(View.GONE);
                                        ivImageOne.setVisibility(View.VISIBLE);
                                        ivImageOne.setLayoutParams(params2);
                                        ToolImage.bigDisplayImage(GetAPIManager.API_VOICE + temp[1], ivImageOne, R.mipmap.zhanwei1_bg);
                                        ivImageOne.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                IntentUtil.goToImageListPlayer(((Activity) mContext), v, GsonUtils.toJson(item), 0);
                                            }
                                        });
                                        ivImageOne.setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                // A long press sends temp[1], not temp[0], because
                                                // index 0 is the voice file.
                                                saomao(temp[1], item.getFileUrl());
                                                return true;
                                            }
                                        });
                                        break;
                                    case 3:
                                        if (temp[0].contains("-")) {
                                            tvVoiceLong.setText(temp[0].split("-")[0] + " '");
                                        }
                                        ivPlayer.setVisibility(View.GONE);
                                        ivStart.setVisibility(View.GONE);
                                        linearPic.setVisibility(View.GONE);
                                        ivImageOne.setVisibility(View.GONE);
                                        llImageTwo.setVisibility(View.VISIBLE);
                                        llImageThree.setVisibility(View.GONE);
                                        twoOneImage.setLayoutParams(params3);
                                        twoTwoImage.setLayoutParams(params3);

                                        // The two images are temp[1] and temp[2]; taps report
                                        // player indexes 0 and 1, counting images only.
                                        ToolImage.bigDisplayImage(GetAPIManager.API_VOICE + temp[1], twoOneImage, R.mipmap.zhanwei1_bg);
                                        twoOneImage.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                IntentUtil.goToImageListPlayer(((Activity) mContext), v, GsonUtils.toJson(item), 0);
                                            }
                                        });
                                        twoOneImage.setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                saomao(temp[1], item.getFileUrl());
                                                return true;
                                            }
                                        });
                                        ToolImage.bigDisplayImage(GetAPIManager.API_VOICE + temp[2], twoTwoImage, R.mipmap.zhanwei1_bg);

                                        twoTwoImage.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                IntentUtil.goToImageListPlayer(((Activity) mContext), v, GsonUtils.toJson(item), 1);
                                            }
                                        });
                                        twoTwoImage.setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                saomao(temp[2], item.getFileUrl());
                                                return true;
                                            }
                                        });
                                        break;
                                    case 4:
                                        if (temp[0].contains("-")) {
                                            tvVoiceLong.setText(temp[0].split("-")[0] + " '");
                                        }
                                        ivPlayer.setVisibility(View.GONE);
                                        ivStart.setVisibility(View.GONE);
                                        linearPic.setVisibility(View.GONE);
                                        ivImageOne.setVisibility(View.GONE);
                                        llImageTwo.setVisibility(View.GONE);
                                        llImageThree.setVisibility(View.VISIBLE);
                                        threeTwoImage.setLayoutParams(params);
                                        threeThreeImage.setLayoutParams(params);
                                        threeOneImage.setLayoutParams(params1);

                                        // The three images are temp[1] to temp[3], laid out like
                                        // the three-image case of type "1".
                                        ToolImage.bigDisplayImage(GetAPIManager.API_VOICE + temp[1], threeOneImage, R.mipmap.zhanwei1_bg);

                                        threeOneImage.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                IntentUtil.goToImageListPlayer(((Activity) mContext), v, GsonUtils.toJson(item), 0);
                                            }
                                        });
                                        threeOneImage.setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                saomao(temp[1], item.getFileUrl());
                                                return true;
                                            }
                                        });
                                        ToolImage.bigDisplayImage(GetAPIManager.API_VOICE + temp[2], threeTwoImage, R.mipmap.zhanwei1_bg);

                                        threeTwoImage.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                IntentUtil.goToImageListPlayer(((Activity) mContext), v, GsonUtils.toJson(item), 1);
                                            }
                                        });
                                        threeTwoImage.setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                saomao(temp[2], item.getFileUrl());
                                                return true;
                                            }
                                        });

                                        ToolImage.bigDisplayImage(GetAPIManager.API_VOICE + temp[3], threeThreeImage, R.mipmap.zhanwei1_bg);
                                        threeThreeImage.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                IntentUtil.goToImageListPlayer(((Activity) mContext), v, GsonUtils.toJson(item), 2);
                                            }
                                        });
                                        threeThreeImage.setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                saomao(temp[3], item.getFileUrl());
                                                return true;
                                            }
                                        });
                                        break;
                                    default:
                                        if (temp[0].contains("-")) {
                                            tvVoiceLong.setText(temp[0].split("-")[0] + " '");
                                        }
                                        // Removes the voice entry and its comma to leave only
                                        // images: "v,a,b,c,d,e" becomes "a,b,c,d,e", five images,
                                        // so four are shown with the label "1+".
                                        String url = item.getFileUrl().replace(temp[0] + ",", "");
                                        String[] split1 = url.split(",");
                                        number = split1.length;
                                        linearPic.setVisibility(View.VISIBLE);
                                        ivImageOne.setVisibility(View.GONE);
                                        llImageTwo.setVisibility(View.GONE);
                                        llImageThree.setVisibility(View.GONE);
                                        if (number > 4) {
                                            tvNumber.setLayoutParams(paramsRl);
                                            tvNumber.setText(((number - 4) + "") + "+");
                                            number = 4;
                                        } else {
                                            tvNumber.setText("");
                                        }
                                        // This loop walks every image entry, and the next loop
                                        // hides from number on: with five images slots 0 to 4 are
                                        // made visible, then slots 4 to 8 are hidden, leaving
                                        // four.
                                        for (int i = 0; i < split1.length; i++) {
                                            if (split1[i] != null && !TextUtils.isEmpty(split1[i])) {
                                                views[i].setVisibility(View.VISIBLE);
                                                if (i == 3) {
                                                } else {
                                                    views[i].setLayoutParams(params);
                                                    views[i].setScaleType(ImageView.ScaleType.FIT_XY);
                                                }
                                                ToolImage.bigDisplayImage(GetAPIManager.API_VOICE + split1[i], views[i], R.mipmap.zhanwei1_bg);
                                            } else {
                                                views[i].setVisibility(View.GONE);
                                            }
                                        }
                                        for (int i = 0; i < 9 - number; i++) {
                                            views[i + number].setVisibility(View.GONE);
                                        }
                                        // Same tap routing as the type "1" grid: the slot index
                                        // goes to QueryArticleActivity.
                                        for (int i = 0; i < views.length; i++) {
                                            final int finalI = i;
                                            views[i].setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    QueryArticleActivity.launch(mContext, GsonUtils.toJson(item), finalI);
                                                }
                                            });
                                        }
                                        break;
                                }
                            }
                        } else {
                            // 只有语音
                            if (item.getFileUrl().contains("-")) {
                                // Voice only: the label comes from the text before the first '-',
                                // and the whole fileUrl is passed to downVoice as one file.
                                tvVoiceLong.setText(item.getFileUrl().split("-")[0] + " '");
                            }
                            //下载语音
                            downVoice(item.getFileUrl());
                            // Every image, video and grid view is hidden, leaving the rlContent
                            // voice row.
                            ivStart.setVisibility(View.GONE);
                            ivPlayer.setVisibility(View.GONE);
                            ivImageOne.setVisibility(View.GONE);
                            llImageTwo.setVisibility(View.GONE);
                            llImageThree.setVisibility(View.GONE);
                            linearPic.setVisibility(View.GONE);
                            for (int i = 0; i < 9; i++) {
                                views[i].setVisibility(View.GONE);
                            }
                        }
                    } else if (item.getFileUrl().contains(".mp4")) {
                        ivImageOne.setVisibility(View.GONE);
                        llImageTwo.setVisibility(View.GONE);
                        llImageThree.setVisibility(View.GONE);
                        linearPic.setVisibility(View.GONE);
                        rlContent.setVisibility(View.VISIBLE);
                        if (item.getFileUrl() == null) {
                            ivPlayer.setVisibility(View.GONE);
                            ivStart.setVisibility(View.GONE);
                        } else {
                            ivStart.setVisibility(View.VISIBLE);
                            ivPlayer.setVisibility(View.VISIBLE);
                            ivPlayer.setLayoutParams(paramsR2);
                        }
                        String[] split = item.getFileUrl().split(",");
                        number = split.length;
                        if (split[0].contains("-")) {
                            tvVoiceLong.setText(split[0].split("-")[0] + " '");
                        }
                        //下载语音
                        downVoice(split[0]);
                        ToolImage.bigDisplayImagess(GetAPIManager.API_VOICE + item.getFileImgUrl(), ivPlayer);
                        for (int i = 0; i < 9; i++) {
                            views[i].setVisibility(View.GONE);

                        }
                    } else {
                        // 只有语音
                        if (item.getFileUrl().contains("-")) {
                            tvVoiceLong.setText(item.getFileUrl().split("-")[0] + " '");
                        }
                        //下载语音
                        downVoice(item.getFileUrl());
                        // Neither ".jpg" nor ".mp4": the whole fileUrl is treated as one voice
                        // file and all other media is hidden.
                        ivStart.setVisibility(View.GONE);
                        ivPlayer.setVisibility(View.GONE);
                        ivImageOne.setVisibility(View.GONE);
                        llImageTwo.setVisibility(View.GONE);
                        llImageThree.setVisibility(View.GONE);
                        linearPic.setVisibility(View.GONE);
                        for (int i = 0; i < 9; i++) {
                            views[i].setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Any other content type hides the whole media area, rlContent included.
                ivStart.setVisibility(View.GONE);
                ivPlayer.setVisibility(View.GONE);
                ivImageOne.setVisibility(View.GONE);
                llImageTwo.setVisibility(View.GONE);
                llImageThree.setVisibility(View.GONE);
                linearPic.setVisibility(View.GONE);
                rlContent.setVisibility(View.GONE);
                for (int i = 0; i < 9; i++) {
                    views[i].setVisibility(View.GONE);

                }
            }

            // When the share parsing produced no body, the raw content is shown.
            if (TextUtils.isEmpty(showContent)){
                showContent=item.getContent();
            }

            tvContent.setText(showContent);

            // A conversationId other than "0" and at least two '#' in the body move the text
            // between the first and last '#' into tvTopicString and remove it, hashes included,
            // from tvContent: "hi #cats# now" gives topic "cats" and body "hi  now".
            if (item.getConversationId() != null) {//话题
                if (item.getConversationId().equals("0")) {//无话题
                    fbTopic.setVisibility(View.GONE);
                } else {//有话题
                    if (getSubCount(showContent, "#") > 1) {
                        int i1 = showContent.indexOf("#");
                        int i2 = showContent.lastIndexOf("#");
                        fbTopic.setVisibility(View.VISIBLE);
                        // Adjacent first and last '#' give an empty topic, so the body keeps its
                        // text while fbTopic is still shown.
                        if (i1 + 1 < i2) {
                            tvTopicString.setText(showContent.substring(i1 + 1, i2));
                            if (i2 + 1 <= showContent.length()) {
                                tvContent.setText(showContent.replace(showContent.substring(i1, i2 + 1), ""));
                            }
                        }
                    } else {
                        fbTopic.setVisibility(View.GONE);
                    }
                }
            } else {
                fbTopic.setVisibility(View.GONE);
            }

            // A long press on the row opens PressDialog with the raw content when isPublic is null
            // or "0"; any other value only shows a toast saying the private article cannot be
            // copied.
            llItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    if (item.getIsPublic() == null) {
                        PressDialog pressDialog = new PressDialog();
                        pressDialog.show((Activity) mContext, item.getContent());
                    } else {
                        if (item.getIsPublic().equals("0")) {
                            PressDialog pressDialog = new PressDialog();
                            pressDialog.show((Activity) mContext, item.getContent());
                        } else {
                            ToastUtil.showRaw("此文为私密文章，不能进行复制");
                        }
                    }
                    return true;
                }
            });


            if (item.getFileUrl()!=null&&!TextUtils.isEmpty(item.getFileUrl())){
                String[] allTemp = item.getFileUrl().split(",");
                // For type "3" with more than one entry the voice entry at index 0 is dropped, so
                // grid slot i matches image i: "v,a,b" gives ["a","b"].
                final String[] finalTemp = item.getContentType().equals("3") && allTemp.length > 1 ? Arrays.copyOfRange(allTemp, 1, allTemp.length) : allTemp;
                img1.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        saomao(finalTemp[0], item.getFileUrl());
                        return true;
                    }
                });
                img2.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        saomao(finalTemp[1], item.getFileUrl());
                        return true;
                    }
                });
                img3.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        saomao(finalTemp[2], item.getFileUrl());
                        return true;
                    }
                });
                img4.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        saomao(finalTemp[3], item.getFileUrl());
                        return true;
                    }
                });
                img5.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        saomao(finalTemp[4], item.getFileUrl());
                        return true;
                    }
                });
                img6.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        saomao(finalTemp[5], item.getFileUrl());
                        return true;
                    }
                });
                img7.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        saomao(finalTemp[6], item.getFileUrl());
                        return true;
                    }
                });
                img8.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        saomao(finalTemp[7], item.getFileUrl());
                        return true;
                    }
                });
                img9.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        saomao(finalTemp[8], item.getFileUrl());
                        return true;
                    }
                });
            }


            // For the viewer's own articles the follow button is hidden and ivScrub, llItemContent
            // and llSuohun are left untouched; those are set only for other authors.
            if (WalletPlaneUtils.getIsOwn(item.getAuthorId())) {
                tvAttention.setVisibility(View.GONE);
            } else {
                tvAttention.setVisibility(View.VISIBLE);
                // check overrides the visibility set just above.
                if (check) {
                    tvAttention.setVisibility(View.GONE);
                } else {
                    tvAttention.setVisibility(View.VISIBLE);
                }
                if (check) {
                    if (checkQQ) {
                    } else {
                        // Hours since creation are (now minus created millis) / 3,600,000: an
                        // article created 30 hours ago gives 30, over 24, so llSuohun shows; one 5
                        // hours old keeps it hidden.
                        long longTime = TimeUtils.string2Millis(item.getCreateTime());
                        if ((System.currentTimeMillis() - (longTime) * 1.0) / (3600 * 1000) <= 24) {
                            llSuohun.setVisibility(View.GONE);
                        } else {
                            llSuohun.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // isPublic "1" covers the body with ivScrub and hides llItemContent; null or any
                // other value shows the body.
                if (item.getIsPublic() == null) {
                    ivScrub.setVisibility(View.GONE);
                    llItemContent.setVisibility(View.VISIBLE);

                } else {
                    if (item.getIsPublic().equals("1")) {
                        ivScrub.setVisibility(View.VISIBLE);
                        llItemContent.setVisibility(View.GONE);
                    } else {
                        ivScrub.setVisibility(View.GONE);
                        llItemContent.setVisibility(View.VISIBLE);
                    }
                }

            }

            // checkQQ hides the topping control outright; otherwise it needs a non-empty getUp and
            // a community.
            if (checkQQ) {
                tvTopping1.setVisibility(View.GONE);
            } else {
                if (item.getUp()!=null&&!TextUtils.isEmpty(item.getUp())&&community!=null){
                    // Role "3" or "8" shows the control and any other role hides it; a null role
                    // leaves it as it was.
                    if (community.getRole() != null) {
                        if (community.getRole().equals("3") || community.getRole().equals("8")) {
                            tvTopping1.setVisibility(View.VISIBLE);
                        } else {
                            tvTopping1.setVisibility(View.GONE);
                        }
                    }
                    // "1" selects the pinned style: label 已置顶, gray text and background, and the
                    // tvToppingArticle marker. Any other value shows the "↑ 置顶" button in white on
                    // green and hides the marker. Padding values are in pixels.
                    if (item.getUp().equals("1")) {
                        tvToppingArticle.setVisibility(View.VISIBLE);
                        tvTopping1.setText("已置顶");
                        tvToppingArticle.setVisibility(View.VISIBLE);
                        tvTopping1.setTextColor(mContext.getResources().getColor(R.color.topic_bg_gray3));
                        tvTopping1.setBackgroundResource(R.drawable.bg_fill_while_circle_gray_rectangle12);
                        tvTopping1.setPadding(30, 15, 30, 15);
                        Log.d("是否是自己的ID", "置顶");
                    } else {
                        tvToppingArticle.setVisibility(View.GONE);
                        tvTopping1.setText("↑ 置顶");
                        tvTopping1.setTextColor(mContext.getResources().getColor(R.color.white));
                        tvTopping1.setBackgroundResource(R.drawable.bg_side_light_green_radius_fillet_while_4);
                        tvTopping1.setPadding(30, 15, 30, 15);
                        tvToppingArticle.setVisibility(View.GONE);
                        Log.d("是否是自己的ID", "未置顶");
                    }
                }


            }
            //点击头像
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 头像点击跳到其它人信息界面
                    // On lists of ARTICLE_TYPE_OTHERS an avatar tap does nothing; elsewhere it
                    // opens OthersInfoActivity for the author with 11 as the third argument.
                    if (articleType!=ArticlesFragment.ARTICLE_TYPE_OTHERS){
                        OthersInfoActivity.launch(mContext, item.getAuthorId(), 11);
                    }
                }
            });
        } else {
            // Ad row: the item's ad content is a NativeExpressADView that gets moved into this
            // row's adContainer.
            FrameLayout frameLayout = (FrameLayout) holder.getView(R.id.adContainer);
            NativeExpressADView nativeExpressADView = (NativeExpressADView) item.getAdContent();
            // The same ad is already attached here, so the method returns and the ad is not
            // rendered a second time.
            if (frameLayout.getChildCount() > 0 && frameLayout.getChildAt(0) == nativeExpressADView) {
                return;
            }

            // A recycled container may still hold another ad, so it is cleared first.
            if (frameLayout.getChildCount() > 0) {
                frameLayout.removeAllViews();
            }

            // A View can have only one parent, so the ad is detached from any earlier container;
            // addView would otherwise throw IllegalStateException.
            if (nativeExpressADView.getParent() != null) {
                ((ViewGroup) nativeExpressADView.getParent()).removeView(nativeExpressADView);
            }

            if (nativeExpressADView != null) {
                try {
                    // render runs after the view is in the container; any exception from either
                    // call is swallowed and the row stays empty.
                    frameLayout.addView(nativeExpressADView);
                    nativeExpressADView.render();
                } catch (Exception ignore) {
                }
            }

        }

    }

    /**
     * Sets article text with tap routing: a non-empty content overrides item.getContent. Text
     * without a topic reports taps through articleClick.onItemClick, and text with a topic and at
     * least two '#' goes to setTopicContent for per-span handling.
     */
    private void setStringContent(HotArticlesEntity.ContentBean item, TextView tvContent, int layoutPosition, String content) {
        String str = "";
        if (TextUtils.isEmpty(content)) {
            str = item.getContent();
        } else {
            str=content;
        }

        if (item.getConversationId() == null) {
            tvContent.setText(str);
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    articleClick.onItemClick(layoutPosition);
                }
            });
        } else {//话题
            if (item.getConversationId().equals("0")) {//无话题
                tvContent.setText(str);
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        articleClick.onItemClick(layoutPosition);
                    }
                });
            } else {//有话题

                if (getSubCount(str, "#") > 1) {

                    setTopicContent(item, tvContent, layoutPosition, str);
                } else {
                    tvContent.setText(str);
                    tvContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            articleClick.onItemClick(layoutPosition);
                        }
                    });
                }
            }
        }

    }

    //判断一个字符串中包含几个指定字符串
    public static int getSubCount(String allStr, String substr) {
        // Counts non-overlapping matches by resuming the search right after each hit: "a#b#c" with
        // "#" gives 2, and "aaaa" with "aa" gives 2.
        int count = 0, index = 0;
        while ((index = allStr.indexOf(substr, index)) != -1) {
            index = index + substr.length();
            count++;
        }
        return count;
    }

    /**
     * Splits str into up to three clickable spans around the first and last '#'. The text before
     * is black and reports an item tap, the '#…#' topic is blue and opens TopicsDetailsActivity,
     * and the text after is black and reports an item tap; underlines are turned off for all of
     * them.
     */
    private void setTopicContent(HotArticlesEntity.ContentBean item, TextView tvContent, int layoutPosition, String str) {
        SpannableString spanableInfo = new SpannableString(str);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LogUtils.d("点击了什么-----+/普通闻文本点击 onClick");
                if (item.getConversationId() == null) {
                    TopicsDetailsActivity.launch(mContext, "", 0);
                } else {
                    // conversationId is parsed with Integer.valueOf, so a non-numeric id throws
                    // NumberFormatException on tap.
                    TopicsDetailsActivity.launch(mContext, "", Integer.valueOf(item.getConversationId()));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext,R.color.blue));
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                articleClick.onItemClick(layoutPosition);

                LogUtils.d("点击了什么-----+/普通闻文本点击 结尾");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext,R.color.black));
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                articleClick.onItemClick(layoutPosition);

                LogUtils.d("点击了什么-----+/普通闻文本点击 结尾1");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext,R.color.black));
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        };

        int i1 = str.indexOf("#");
        int i2 = str.lastIndexOf("#");

        // Span ends are exclusive and computed as i1 - 1 and str.length() - 1. For "hi #cats# now"
        // (13 chars) the spans cover [0,2) "hi", [3,9) "#cats#" and [9,12) " no".
        if (i1 > 0) {
            spanableInfo.setSpan(clickableSpan1, 0, i1 - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (i1 != -1 && i2 != -1) {
            spanableInfo.setSpan(clickableSpan, i1, i2 + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // When the text ends with the last '#', no trailing span is added.
        if (i2 + 1 != str.length()) {
            spanableInfo.setSpan(clickableSpan2, i2 + 1, str.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        tvContent.setText(spanableInfo);
        // ClickableSpan taps reach their onClick only when the TextView has a movement method;
        // CustomMovementMethod supplies one.
        tvContent.setMovementMethod(CustomMovementMethod.getInstance());
    }

    /**
     * Must be called before any tagged view can be tapped.
     */
    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Every view tagged in onBind routes here, and mListener is used without a null check.
        mListener.itemOnClick(view);
    }

    /**
     * Implemented by the host to act on taps; the view's tag holds the row position set in onBind.
     */
    public interface InnerItemOnclickListener {
        void itemOnClick(View view);
    }



    /**
     * Loads the image at a base URL plus str and decodes a code from it once it arrives. The base
     * is GetAPIManager.API_Image_Url, or GetAPIManager.API_VOICE when url contains ".mp3".
     */
    private void saomao(String str, String url) {

        String image = GetAPIManager.API_Image_Url;
        if (url.contains(".mp3")){
            //语音
            image = GetAPIManager.API_VOICE ;
        }
        //图片进行识别
        Glide.with(mContext).load(image + str).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // The string from BitmapUtil.capTure is treated as the scanned content; an empty
                // result shows a toast saying no QR code was recognized.
                String analyzeBarCode = BitmapUtil.capTure(bitmap);
                LogUtils.d("数据是什么----扫描出来--" + analyzeBarCode);
                if (TextUtils.isEmpty(analyzeBarCode)){
                    ToastUtil.showRaw("未识别到二维码",TastyToast.CONFUSING);
                }else {
                    // Link codes: two known link prefixes lead to a profile or a circle, and any
                    // other link opens through ACTION_VIEW.
                    if (analyzeBarCode.startsWith("http") || analyzeBarCode.startsWith("https")) {//是网址
                        if (analyzeBarCode.contains("http://planet.example/otherusers")) {
                            String replace = analyzeBarCode.replace("http://planet.example/otherusers/", "");
                            try {
                                // The rest after the prefix must parse as an integer user id, so a
                                // tail of "42" opens profile 42; a non-numeric tail shows the raw
                                // code in a toast.
                                OthersInfoActivity.launch(mContext, Integer.valueOf(replace), 12);
                            } catch (NumberFormatException e) {
                                ToastUtils.showLong("二维码为：" + analyzeBarCode);
                            }
                        } else if (analyzeBarCode.contains("http://planet.example/thecircledetails")) {
                            String replace = analyzeBarCode.replace("http://planet.example/thecircledetails/", "");
                            //是否加入圈子
                            try {
                                // isJoin parses the id with Integer.valueOf, so a non-numeric tail
                                // lands in this catch.
                                isJoin(replace);
                            } catch (NumberFormatException e) {
                                ToastUtils.showLong("二维码为：" + analyzeBarCode);
                            }
                        } else {
                            //跳转至浏览器打开。
                            Intent action = new Intent();
                            // Started from the context field rather than mContext.
                            action.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(analyzeBarCode);
                            action.setData(content_url);
                            context.startActivity(action);
                        }
                    } else {
                        // A non-link code is first tried as AES text with a fixed key; a non-empty
                        // result only shows a toast sending the user to another app.
                        String decryptAES = EncryptUtil.decryptAES(analyzeBarCode, "YOUR_AES_KEY");
                        if (!TextUtils.isEmpty(decryptAES) && decryptAES != null) {
                            ToastUtil.show("请前往DBK进行扫描");
                        } else {
                            ContractConvertTradeBody scan = null;
                            try {
                                // Otherwise the code is parsed as JSON into
                                // ContractConvertTradeBody; bad JSON shows an error toast and
                                // leaves scan null.
                                scan = GsonUtils.getGson().fromJson(analyzeBarCode, ContractConvertTradeBody.class);

                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                ToastUtil.showRaw("数据不对,请重新扫描",TastyToast.ERROR);

                            }

                            // A null scan, as after bad JSON, also shows the raw code in a long
                            // toast.
                            if (TextUtils.isEmpty(analyzeBarCode)||analyzeBarCode==null||scan==null){
                                ToastUtils.showLong("二维码为："+analyzeBarCode);
                            }else {
                                // A parsed body hands the raw code to
                                // WalletPlaneUtils.startAppByPackageID_Main together with fixed
                                // package and class names, the Global download link and 81.
                                WalletPlaneUtils.startAppByPackageID_Main(mContext, "com.cc.coolcoins", Global.DBK_DOWNLOAD_LINK, "com.cc.coolcoins.find.ppad.utils.DAppCoinConfirmPaymentDialog", analyzeBarCode, 81);
                            }

                        }



                    }
                }
            }
        });
    }

    //声音下载
    private void downVoice(String voice) {

        new File(voice);
        //获取语音的文件名,用于保存到本地
        String savePath = CacheChatVoice.getSaveChatPath(voice);
        // CacheChatVoice.getSaveChatPath maps the voice entry to its local path, and
        // downVoiceRelease runs only when no file exists there, so rebinding the same row does not
        // fetch it again.
        if (!FileUtils.isFileExists(new File(savePath))) {
        //进行下载
            CacheChatVoice.downVoiceRelease(voice);

        }
    }

    /**
     * Resolves a circle id from circle and sends it in a QueryReqVo to manager.queryQqJoin.
     * Accepted forms: "33" gives 33, "33,57" gives 33, and "-1,57" gives 57 because a leading -1
     * defers to the second part; a non-numeric part throws NumberFormatException.
     */
    public void isJoin(final String circle) {
        String queryReqVo1 = "";
        String circle1="";
        if (circle.contains(",")) {
            String[] split = circle.split(",");
            String qqid = split[0];
            QueryReqVo queryReqVo = new QueryReqVo(Integer.valueOf(qqid));
            // Gson turns the QueryReqVo into the request JSON; in the "-1,…" case it is rebuilt
            // for the second id.
            queryReqVo1 = new Gson().toJson(queryReqVo);
            if (split[0].equals("-1")&&split.length>1){
                qqid = split[1];
                queryReqVo = new QueryReqVo(Integer.valueOf(qqid));
                queryReqVo1 = new Gson().toJson(queryReqVo);
                circle1=qqid;
            }else {
                circle1=qqid;
            }

        } else {
            queryReqVo1 = new Gson().toJson(new QueryReqVo(Integer.valueOf(circle)));
            circle1=circle;
        }



        if (TextUtils.isEmpty(queryReqVo1)) {
            ToastUtil.showRaw("缺少数据");
        } else {
            final String finalCircle = circle1;
            // observeOn moves onNext and onError to the main thread, so the screen launches and
            // toasts below run there.
            manager.queryQqJoin(queryReqVo1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer < ArticlesQueryQqJoin > () {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(ArticlesQueryQqJoin questionJoinQq) {
                    if (questionJoinQq.getCode().equals("0")) {
                        // The Community passed on carries only the fixed name 圈圈 and the resolved
                        // id; isContent true opens QuanArticleActivity, false QuanInfoNewActivity.
                        Community item=new Community();
                        item.setCommunityName("圈圈");
                        item.setQqId(Integer.valueOf(finalCircle));
                        if (questionJoinQq.isContent()) {
                            QuanArticleActivity.launch(mContext, item);
                        } else {
                            QuanInfoNewActivity.launch(mContext, item);
                        }
                    } else {
                        // Any code other than "0" is only logged.
                        LogUtils.d(questionJoinQq.getMsg());

                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Any request failure shows the generic get_info_error toast.
                    ToastUtil.showRaw(mContext.getString(R.string.get_info_error), TastyToast.ERROR);
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }
}
