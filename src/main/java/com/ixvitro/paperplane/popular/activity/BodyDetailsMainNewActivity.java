/*
 * Shows one post in full and lets the viewer react to it. launch packs the post JSON and paging
 * extras into an Intent. initData parses that JSON into hotList, builds the comment list, the
 * like/cut/reward bar and the header, then asks the server for the post again through
 * articleQueryArticleById. The header holds the text (with an extracted link card and a clickable
 * #topic# span), up to nine images, a video cover or a voice clip; one RxAudioPlayer plays voice
 * from the header or from comment rows, and playingPath plus anima track what is playing. Most
 * actions, such as sending a comment or using a prop, arrive as EventBus events in
 * onEventTaskLoading, which calls the matching network method, and success handlers post further
 * events that this same subscriber receives. Each time the screen opens, a random number picks one
 * of two banner ad views.
 */
package com.ixvitro.paperplane.popular.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.sdsmdg.tastytoast.TastyToast;
import com.yunxia.adsdk.tpadmobsdk.ad.banner.AdcdnBannerView;
import com.yunxia.adsdk.tpadmobsdk.ad.listener.AdcdnBannerAdListener;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.Global;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.QuanArticleActivity;
import com.ixvitro.paperplane.message.activity.QuanInfoNewActivity;
import com.ixvitro.paperplane.message.chat.chatutils.CacheChatVoice;
import com.ixvitro.paperplane.message.entity.QueryReqVo;
import com.ixvitro.paperplane.mine.activity.GamingPlatformActivity;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.mine.entity.Art;
import com.ixvitro.paperplane.mine.entity.UserIdVo;
import com.ixvitro.paperplane.popular.adapter.CommentAdapter;
import com.ixvitro.paperplane.popular.dialog.AnimDialog;
import com.ixvitro.paperplane.popular.dialog.CommentDialog;
import com.ixvitro.paperplane.popular.dialog.GeneralPurposeDialog;
import com.ixvitro.paperplane.popular.dialog.PressDialog;
import com.ixvitro.paperplane.popular.dialog.ShopDiectPurchaseDialog;
import com.ixvitro.paperplane.popular.dialog.ShowSharePaperPlaneDialog;
import com.ixvitro.paperplane.popular.dialog.UsePropsDialog;
import com.ixvitro.paperplane.popular.entity.ArticleComment;
import com.ixvitro.paperplane.popular.entity.ArticlesQueryQqJoin;
import com.ixvitro.paperplane.popular.entity.AttentionEntity;
import com.ixvitro.paperplane.popular.entity.CommentDataList;
import com.ixvitro.paperplane.popular.entity.ContractConvertTradeBody;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.paperplane.popular.entity.MainVideoBean;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.paperplane.popular.entity.UpdateArticleTattleReqVo;
import com.ixvitro.paperplane.popular.entity.UsePropEntity;
import com.ixvitro.paperplane.popular.entity.WithdrawalVo;
import com.ixvitro.paperplane.popular.util.WalletPlaneUtils;
import com.ixvitro.paperplane.release.activity.LotterySettingActivity;
import com.ixvitro.paperplane.release.dialog.SendVoiceDialog;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;
import com.ixvitro.paperplane.release.entity.UserArticle;
import com.ixvitro.paperplane.topic.activity.TopicsDetailsActivity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.BitmapUtil;
import com.ixvitro.utils.DataUtil;
import com.ixvitro.utils.FileUtil;
import com.ixvitro.utils.KeyBoardUtil;
import com.ixvitro.utils.ScreenUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;
import com.ixvitro.utils.video.IntentUtil;
import com.ixvitro.utils.view.LinkMovementClickMethod;
import com.ixvitro.utils.view.LoadingDialog;
import com.ixvitro.utils.view.QQLevelBar;
import com.ixvitro.utils.walletutils.EncryptUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 此页面 对正文进行显示及操作 （主页面）
 */
public class BodyDetailsMainNewActivity extends BaseActivity implements UnifiedBannerADListener, CommentAdapter.InnerItemOnclickListener {

    /**
     * API client taken from GetAPIManager.getInstance() in onPrepareData. Every request in this
     * class goes through it and is observed on the main thread, so each Observer callback below
     * may touch views directly.
     */
    private GetAPIManager manager;

    @BindView(R.id.tlTitle)
    RelativeLayout tlTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivPraise)
    ImageView ivPraise;
    //空心PP
    @BindView(R.id.ivGood)
    ImageView ivGood;
    //点赞数
    @BindView(R.id.tvLike)
    TextView tvLike;
    //关注数
    @BindView(R.id.tvCoin)
    TextView tvCoin;
    //斩
    @BindView(R.id.tvCut)
    TextView tvCut;
    //点赞
    @BindView(R.id.llGood)
    LinearLayout llGood;
    @BindView(R.id.ivDown)
    ImageView ivDown;
    @BindView(R.id.llDown)
    LinearLayout llDown;
    //提现按钮
    @BindView(R.id.llWithdraw)
    LinearLayout llWithdraw;

    @BindView(R.id.ivWithdraw)
    ImageView ivWithdraw;

    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.ivBad)
    ImageView ivBad;
    @BindView(R.id.tvReward)
    TextView tvReward;
    @BindView(R.id.llComment)
    LinearLayout llComment;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.llCut)
    LinearLayout llCut;

    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;


    /**
     * Header views from here on are not bound by ButterKnife. onPrepareViews finds them inside the
     * inflated header layout, which initAdapterData then adds to the RecyclerView as its header
     * row.
     */
    private ImageView ivPlayer;
    private ImageView ivStart;
    private TextView tvContent;
    private ImageView ivAvatar;
    private TextView tvCommentNum;
    private TextView tvForwardNum;
    private TextView tvUserName;
    private TextView tvTime;
    private QQLevelBar ppLevel;
    private ImageView ivMore;
    /**
     * The nine slots of the header image grid. initHeaderData copies them into an array so that
     * entry i of a comma-separated file list is shown in slot i.
     */
    private ImageView img1, img2, img3, img4, img5, img6, img7, img8, img9;
    private RelativeLayout rlPlayer;
    private RelativeLayout rlContent;
    private TextView tvVoiceLong;
    private View ivIconTop;
    /**
     * These dialogs are created once in onPrepareData and reused for every action, so show and
     * cancel calls on the same instance can come from different flows.
     */
    private CommentDialog commentDialog;
    private LoadingDialog loadingDialog;
    private GeneralPurposeDialog generalPurposeDialog;
    /**
     * Player instance from RxAudioPlayer.getInstance(). startPlay and stopPlay drive it for the
     * header clip and for comment clips alike, so starting one clip replaces whatever was playing.
     */
    private RxAudioPlayer mRxAudioPlayer;

    /**
     * Backing list for the comment adapter. queryComment builds a new CommentAdapter over this
     * same list each time comments load.
     */
    private List<CommentDataList.CommentVoBean> listComment;
    private CommentAdapter mAdapter;
    /**
     * Square layout params given to every visible grid image; onPrepareData sets the side length
     * and a 4 px margin on each edge.
     */
    private LinearLayout.LayoutParams params;
    private View viewFoot;
    private FrameLayout flContainer;
    UnifiedBannerView bannerView;
    private TextView tvAllComment;
    /**
     * Frame animation running on the voice icon that was tapped last. Whoever starts a new clip
     * stops this first and calls closeAnim, so only one icon animates at a time.
     */
    private AnimationDrawable anima;
    /**
     * Icons of the voice buttons in the last tapped comment rows. They are kept so closeAnim can
     * reset them; each stays null until its kind of button has been tapped once.
     */
    private View ivIcon;
    private View ivIconComment;
    private View ivIconComment1;
    /**
     * Price, display name, image and prop name used by the purchase dialog in getShopProp and by
     * the use-prop and buy-prop requests.
     */
    private String price;
    private String useName;
    private String useImage;
    private String useProps;
    private ShopDiectPurchaseDialog dialog;

    @BindView(R.id.cardView)
    CardView cardView;

    @BindView(R.id.ivClose)
    ImageView ivClose;

    @BindView(R.id.ivPict)
    ImageView ivPict;

    @BindView(R.id.rlMoney)
    RelativeLayout rlMoney;

    @BindView(R.id.tvTitleName)
    TextView tvTitleName;

    @BindView(R.id.tvPP)
    TextView tvPP;

    @BindView(R.id.tvRNB)
    TextView tvRNB;

    @BindView(R.id.ivClose1)
    ImageView ivClose1;

    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;

    @BindView(R.id.ivBrokenPP)
    ImageView ivBrokenPP;

    private ImageView ivLottery;
    private ImageView ivHouse;
    /**
     * Link of the product card, filled from the commodity in articleQueryArticleById. While empty,
     * tapping the card or its picture only shows the invalid-link toast.
     */
    private String shopUrl = "";
    private LinearLayout llShareIt;
    private TextView tvShareContent;

    //圈子quan id
    private int qqId;
    //动态 id
    private int articleId;
    //个人定参数id
    private int uId;
    //是否是动态详情
    private int bodyType = 0;

    private String content;
    /**
     * The post being shown. Every header handler and most requests read it. It starts as the JSON
     * from the Intent and is replaced by a server copy only when markPage is -3.
     */
    private HotArticlesEntity.ContentBean hotList;
    /**
     * Cleared and refilled with one entry each time the video cover loads in getWidthHeight.
     */
    private ArrayList<MainVideoBean> mainVideoBeanList = new ArrayList<>();
    /**
     * Set to false after the first server copy rebuilds the header, so later reloads only refresh
     * the counters.
     */
    private boolean checkMark = true;
    /**
     * Voice file of the post: the first comma-separated entry of fileUrl for content type 3. The
     * header voice row plays it.
     */
    private String voiceUrl = "";
    /**
     * Position of this post in the list screen that opened it. It is sent with ARTICLE_DELETE and
     * ARTICLE_LIKE_REFRESH so that screen can update the right row.
     */
    private int positionCurrent = 0;
    /**
     * JSON of the comment being replied to, stored from a COMMENT_COMMENT_REFRESH event. Both
     * reply methods parse it into an AcBean.
     */
    private String commentEntity = "";
    /**
     * Shared path field: it holds either the recorded voice file to upload with the next comment
     * or the comment clip just tapped for playback. The upload methods clear it when their request
     * ends.
     */
    private String voiceString = "";
    /**
     * Length of the recorded voice clip, sent as the timeLong form field.
     */
    private int voiceSecond = 0;
    /**
     * Path of the image picked for a comment; compressFile only proceeds when it is non-empty.
     */
    private String ImageString = "";
    /**
     * Query time passed by the launching screen; time-based paging uses it as the cursor for its
     * first page.
     */
    private String timepage = "";
    /**
     * Which list the post came from: one of the ARTICLE_TYPE_* values, -1 when the extra is
     * missing, or -3, which makes articleQueryArticleById rebuild the header from the server copy.
     */
    private int markPage = -1;
    /**
     * True until a time-based paging query first succeeds. While true, each such query copies
     * timepage into time before sending.
     */
    private boolean mIsDropDown = true;
    /**
     * Cursor for time-based paging: the createTime of the last item of the previous page, kept
     * only when that page held more than 9 items.
     */
    private String time = "";
    /**
     * Set to true when any paging query returns 9 or fewer items.
     */
    private boolean articlesChck = false;
    /**
     * Guard for top-level text comments: false while a request is in flight, so sendComment
     * ignores a second tap until the request ends.
     */
    private boolean sendCommentCheck = true;
    /**
     * Same guard for text replies, checked by sendCommentComment.
     */
    private boolean sendCommentComment = true;
    private boolean misScrolled = false;
    /**
     * Page index for the index-based queries (hot and my collection). It goes up by one only after
     * a page of more than 9 items.
     */
    private int indexPage;
    /**
     * 1 after the cut button and 2 after the reward button; the use-prop success handlers read it
     * to pick the toast text.
     */
    private int useType = 1;
    private AnimDialog animDialog;
    private int commentsNumber;
    private FrameLayout bannerContainer;
    private AdcdnBannerView adcdnBannerView;
    /**
     * Value in 0..99 drawn in initData. Its parity picks which banner view is created and which
     * container is visible.
     */
    private int random;

    /**
     * 页面标识 热门
     **/
    public static final int ARTICLE_TYPE_HOT = 0;
    /**
     * 页面标识 关注
     **/
    public static final int ARTICLE_TYPE_ATTENTION = 1;
    /**
     * 页面标识 历史
     **/
    public static final int ARTICLE_TYPE_LYFY = 2;
    /**
     * 页面标识 我的
     **/
    public static final int ARTICLE_TYPE_MY = 3;
    /**
     * 页面标识 我的收藏
     **/
    public static final int ARTICLE_TYPE_MY_COLLECTION = 4;
    /**
     * 页面标识 他人
     **/
    public static final int ARTICLE_TYPE_OTHERS = 5;
    /**
     * 页面标识 他人收藏
     **/
    public static final int ARTICLE_TYPE_OTHERS_COLLECTION = 6;
    /**
     * 页面标识 圈子详情页面
     **/
    public static final int ARTICLE_TYPE_QUAN = 7;
    /**
     * This value and the next one have no case in addPageList, so they fall to default and load
     * nothing.
     */
    public static final int ARTICLE_TYPE_NOT_HOT = 8;
    public static final int ARTICLE_TYPE_NOT_LANGUAGE = 9;
    public static final int ARTICLE_NOTIFICATION = -2;


    /**
     * Starts this screen. bodyDetails must be JSON of a HotArticlesEntity.ContentBean, or initData
     * builds nothing. The extra key "BodyDeTetails" must match the key read in initData. qqId and
     * uId are read only later, by queryQQNActicles and queryArticleById, which treat a missing
     * value as -2.
     */
    public static final void launch(Context context, String bodyDetails, int position, int markPage, int indexPage, String timepage, int qqId, int uId, int bodyType) {
        Intent intent = new Intent(context, BodyDetailsMainNewActivity.class);
        intent.putExtra("BodyDeTetails", bodyDetails);
        intent.putExtra("position", position);
        intent.putExtra("markPage", markPage);
        intent.putExtra("indexPage", indexPage);
        intent.putExtra("timepage", timepage);
        intent.putExtra("qqId", qqId);
        intent.putExtra("uId", uId);
        intent.putExtra("bodyType", bodyType);
        context.startActivity(intent);
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_details_new;
    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    /**
     * Creates the API client, dialogs, player and grid layout params before initData runs, because
     * initData and the click handlers it installs use all of them.
     */
    @Override
    public void onPrepareData() {
        manager = GetAPIManager.getInstance();
        loadingDialog = new LoadingDialog();
        commentDialog = new CommentDialog();
        generalPurposeDialog = new GeneralPurposeDialog();
        animDialog = new AnimDialog();
        mRxAudioPlayer = RxAudioPlayer.getInstance();
        dialog = new ShopDiectPurchaseDialog();
        /**获取屏幕宽度**/
        int screenWidth = (int) (ScreenUtil.getScreenWidth() / 3.2);
        //拿到推荐图显示
        params = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        // Each grid cell is a square of screen width / 3.2; for a 1080 px wide screen that is
        // (int) 337.5 = 337 px per side, plus the 4 px margins, so three cells fit across a row.
        params.setMargins(4, 4, 4, 4);
        initData();
    }

    /**
     * Reads the launch extras, picks the banner and, when the post JSON parses, fills the page. It
     * uses bannerContainer, flContainer and header, so the views from onPrepareViews must exist
     * before it runs.
     */
    private void initData() {
        /**拿到文章内容**/
        String bodyDetails = getIntent().getStringExtra("BodyDeTetails");
        /**获取markPage**/
        markPage = getIntent().getIntExtra("markPage", -1);
        /**获取页数**/
        indexPage = getIntent().getIntExtra("indexPage", 0);
        /**获取正文撞入形式**/
        bodyType = getIntent().getIntExtra("bodyType", 0);
        // Position defaults to 0 when the extra is missing.
        positionCurrent = getIntent().getIntExtra("position", 0);
        /**获取随机数**/
        random = new Random().nextInt(100);
        /**展示banner 随机数为双数时 展示广点通 单数展示 汇川**/
        if (random % 2 == 0) {
            //广点通
            //展示广告
            getBanner().loadAD();
            // Even value from nextInt(100), for example 42: this branch loads the
            // UnifiedBannerView into bannerContainer and hides flContainer. getBanner destroys any
            // earlier banner before creating the new one.
            bannerContainer.setVisibility(View.VISIBLE);
            flContainer.setVisibility(View.GONE);
        } else {
            //汇川
            getBannerAD();
            // Odd value, for example 17: the AdcdnBannerView goes into flContainer and
            // bannerContainer is hidden. Its failure and close callbacks hide flContainer again.
            bannerContainer.setVisibility(View.GONE);
            flContainer.setVisibility(View.VISIBLE);
        }
        /**获取时间**/
        timepage = getIntent().getStringExtra("timepage");
        // With an empty or missing post extra, nothing below runs: no comment list, no header
        // content and no server reload.
        if (!TextUtils.isEmpty(bodyDetails)) {
            // Gson gives null for a JSON literal null, which also skips the setup below.
            hotList = new Gson().fromJson(bodyDetails, HotArticlesEntity.ContentBean.class);
            if (hotList != null) {
                // articleId is kept apart from hotList because articleQueryArticleById and the
                // prop requests use it, and hotList can be replaced later.
                articleId = hotList.getId();
                //初始化 评论列表
                initAdapterData();
                //设置 点赞I
                setGoodBad(hotList);
                //初始话头部
                initHeaderData();
                //获取文章详情
                articleQueryArticleById();
            }
        }
    }

    /**
     * Runs the base class helper setToolViewVisibility with false.
     */
    @Override
    public void onPrepareDefault() {
        // 重置 工具
        setToolViewVisibility(false);

    }

    /**
     * Inflates the header and footer with no parent, because initAdapterData later hands them to
     * PullLoadMoreRecyclerView as its header and footer rows. The header views are then looked up
     * inside these inflated layouts.
     */
    @Override
    public void onPrepareViews(LayoutInflater inflater) {
        super.onPrepareViews(inflater);
        // header must be set before initData, since initAdapterData adds it to the list and
        // initHeaderData fills its views.
        header = inflater.inflate(R.layout.activity_details_header_new, null);
        viewFoot = inflater.inflate(R.layout.foot_item_view, null);
        /**点通和汇川广告控件**/
        bannerContainer = header.findViewById(R.id.bannerContainer);
        flContainer = header.findViewById(R.id.flContainer);

        /**语音播放部位**/
        rlContent = header.findViewById(R.id.rlContent);
        tvVoiceLong = header.findViewById(R.id.tvVoiceLong);
        ivIconTop = header.findViewById(R.id.ivIconTop);
        /**文章头布部**/
        ivAvatar = header.findViewById(R.id.ivAvatar);
        ivLottery = header.findViewById(R.id.ivLottery);
        tvUserName = header.findViewById(R.id.tvUserName);
        tvTime = header.findViewById(R.id.tvTime);
        ppLevel = header.findViewById(R.id.ppLevel);
        ivMore = header.findViewById(R.id.ivMore);
        /**文章内容部**/
        tvContent = header.findViewById(R.id.tvContent);
        rlPlayer = header.findViewById(R.id.rlPlayer);
        ivPlayer = header.findViewById(R.id.ivPlayer);
        ivStart = header.findViewById(R.id.ivStart);
        tvCommentNum = header.findViewById(R.id.tvCommentNum);
        tvForwardNum = header.findViewById(R.id.tvForwardNum);
        ivHouse = header.findViewById(R.id.ivHouse);
        /**展示图片部，一共九张**/
        img1 = header.findViewById(R.id.img1);
        img2 = header.findViewById(R.id.img2);
        img3 = header.findViewById(R.id.img3);
        img4 = header.findViewById(R.id.img4);
        img5 = header.findViewById(R.id.img5);
        img6 = header.findViewById(R.id.img6);
        img7 = header.findViewById(R.id.img7);
        img8 = header.findViewById(R.id.img8);
        img9 = header.findViewById(R.id.img9);
        /**识别体**/
        tvShareContent = header.findViewById(R.id.tvShareContent);
        llShareIt = header.findViewById(R.id.llShareIt);
        /**查看所有评论**/
        tvAllComment = viewFoot.findViewById(R.id.tvAllComment);
        // The footer opens the full comment list for this post and author.
        viewFoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArticleReviewListActivity.launch(BodyDetailsMainNewActivity.this, hotList.getId(), hotList.getAuthorId());
            }
        });
        // A long press shows the raw content from hotList, including any link or marker text that
        // initHeaderData removed from the displayed body. Returning false leaves the long press
        // unconsumed.
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                PressDialog pressDialog = new PressDialog();
                pressDialog.show(BodyDetailsMainNewActivity.this, hotList.getContent());
                return false;
            }
        });
        // The menu dialog gets the current hotList as JSON, so it reflects any changes made to
        // hotList on this page.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data = new Gson().toJson(hotList);
                //获取更多菜单列表
                ShowSharePaperPlaneDialog showSharePaperPlaneDialog = new ShowSharePaperPlaneDialog();
                showSharePaperPlaneDialog.show(BodyDetailsMainNewActivity.this, data, 0, 0);
            }
        });
        /**点击头像 跳转个人预览页面**/
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**个人预览界面**/
                OthersInfoActivity.launch(BodyDetailsMainNewActivity.this, hotList.getAuthorId(), OthersInfoActivity.REQUEST_CODE_OthersInfoActivity);
            }
        });
        /**查看抽奖内容**/
        ivLottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LotterySettingActivity.launch(BodyDetailsMainNewActivity.this, hotList.getAuthorId(), hotList.getId());
            }
        });
        /**点击小屋**/
        ivHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A post with no house link only shows a toast. Otherwise an INCREASE_2PP event is
                // posted; this activity's own subscriber turns it into increase2PP, and any other
                // subscriber receives it too.
                if (TextUtils.isEmpty(hotList.getUserUrl())) {
                    ToastUtil.showRaw("此主人还未设置小屋，设置小屋可前往“我的”页面 小屋设置");
                } else {
                    //将事件转到我的界面 添加点击事件
                    EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.INCREASE_2PP);
                    eventbusEntity.setArtId(hotList.getId());
                    eventbusEntity.setUserUrlName(hotList.getUserUrlName());
                    eventbusEntity.setUserUrl(hotList.getUserUrl());
                    EventBus.getDefault().post(eventbusEntity);
                }
            }
        });
        /**点击播放视频**/
        rlPlayer.setOnClickListener(new View.OnClickListener() {
            // Tapping the player area opens the video through getWidthHeight, which first loads
            // the cover to read its size.
            @Override
            public void onClick(View view) {
                /**设置视屏框大小**/
                getWidthHeight(view);
            }
        });
    }

    /**
     * 初始化 评论列表
     **/
    private void initAdapterData() {
        // The list gets the header row, then the footer row, then the adapter, with both
        // pull-to-refresh and load-more switched off, so the page shows only the comments from
        // queryComment.
        listComment = new ArrayList<>();
        mAdapter = new CommentAdapter(this, listComment);
        pullLoadMoreRecyclerView.setLinearLayout();
        // Adds the header inflated in onPrepareViews; initHeaderData fills it after this call.
        pullLoadMoreRecyclerView.addHeaderView(header);
        pullLoadMoreRecyclerView.addFootView(viewFoot);
        pullLoadMoreRecyclerView.setAdapter(mAdapter);
        //关闭 下拉
        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
        //关闭 上拉
        pullLoadMoreRecyclerView.setPullRefreshEnable(false);
        //添加点击
        mAdapter.setOnInnerItemOnClickListener(this);
        //获取评论
        queryComment();
    }

    /**
     * 初始化头部数据
     **/
    private void initHeaderData() {
        // commentsNumber starts from the post's doSay and is then kept locally; COMMENT_REFRESH and COMMENT_COMMENT_REFRESH events
        // each add one.
        commentsNumber = hotList.getDoSay();
        // Slots are indexed 0..8 so that entry i of the comma-separated file list maps straight to
        // imageList[i].
        ImageView imageList[] = new ImageView[9];
        imageList[0] = img1;
        imageList[1] = img2;
        imageList[2] = img3;
        imageList[3] = img4;
        imageList[4] = img5;
        imageList[5] = img6;
        imageList[6] = img7;
        imageList[7] = img8;
        imageList[8] = img9;
        // Loads the avatar rounded, with the app logo as placeholder.
        ToolImage.displayImageRound(hotList.getHeadImg(), ivAvatar, R.mipmap.login_logo);
        tvUserName.setText(hotList.getNickName());
        tvTime.setText(hotList.getCreateTime());
        /**是否有抽奖**/
        if (hotList.getIsRaffle() == 0) {
            // The lottery icon shows for any isRaffle value other than 0.
            ivLottery.setVisibility(View.GONE);
        } else {
            ivLottery.setVisibility(View.VISIBLE);
        }
        //获取要文件类型 并判断 是否是音频
        if (hotList.getFileUrl() != null) {
            // The voice row is only switched on here; when fileUrl has no ".mp3" it keeps the
            // visibility set by the layout.
            if (hotList.getFileUrl().contains(".mp3")) {
                rlContent.setVisibility(View.VISIBLE);
            }
        }

        /**判断是否公告体**/
        //获取内容
        content = hotList.getContent();

        // Text before the "&*￥" marker; when found it is shown on the link card in place of the
        // body text.
        String shopContent = "";

        /**判断内容是否包含公告体**/
        if (hotList.getContent() != null) {
            /**内容长度大于9 以及内容包含 公告体**/
            if (content.length() > 9 && content.contains("http") && content.contains(" ")) {
                /**计算空格数量**/
                int k = content.length() - content.replaceAll(" ", "").length();
                String finalResult = "";
                if (k > 1) {
                    /**内容中有第二个空格 故如此计算**/
                    //拿到字符串以空格分割
                    String[] temp = content.split(" ");
                    // Tokens that hold neither "http" nor the marker stay in the body text.
                    for (int i = 0; i < temp.length; i++) {
                        if (temp[i].contains("http")) {
                            finalResult = temp[i];
                            int beginTt = finalResult.indexOf("http");
                            finalResult = finalResult.substring(beginTt);
                        } else if (temp[i].contains("&*￥") && temp[i].contains("&*￥")) {
                            shopContent = temp[i];
                            shopContent = shopContent.substring(0, shopContent.length() - "&*￥".length());
                        }
                    }
                } else {//只有一个空格
                    // With exactly one space the link runs from "http" up to the next space, or
                    // to the end when the space comes before the link. For link + " hello" the link
                    // is kept and " hello" is left as the body.
                    int startTt = content.indexOf("http");
                    int endTt = content.indexOf(" ", startTt);
                    finalResult = endTt > startTt ? content.substring(startTt, endTt) : content.substring(startTt);
                }
                //获取识别链接
                if (!TextUtils.isEmpty(finalResult)) {
                    // Removes every copy of the link from the body. The card text is then
                    // shopContent if one was found, else what is left of the body, falling back to
                    // the full original content when nothing is left.
                    content = content.replace(finalResult, "");
                    if (TextUtils.isEmpty(shopContent)) {
                        if (TextUtils.isEmpty(content)) {
                            tvShareContent.setText(hotList.getContent());
                        } else {
                            tvShareContent.setText(content);
                        }
                    } else {
                        tvShareContent.setText(shopContent);
                    }
                    //截取内容
                    content = content.replace("&*￥", "");
                    content = content.replace(shopContent, "");
                    tvContent.setText(content);
                    llShareIt.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.VISIBLE);
                    // Copied to a final local so the click listener below can capture it.
                    final String finalResult1 = finalResult;
                    llShareIt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only http and https links are opened in a browser; any other scheme
                            // makes the tap do nothing.
                            Uri uri = Uri.parse(finalResult1);
                            if (!isWebUri(uri)) {
                                return;
                            }
                            Intent i = new Intent();
                            i.setAction(Intent.ACTION_VIEW);
                            i.setData(uri);
                            startActivity(i);
                        }
                    });
                } else {//无识别吗
                    // The link text came out empty, so the card is hidden and only the body is
                    // shown.
                    llShareIt.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                }
            } else {//无识别吗
                llShareIt.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
            }
        }
        /**判断是否包含话题**/
        SpannableString spannableString = new SpannableString(content);
        /**点击否则 进入它话题**/
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                /**进入话题，将话体内容在加载一次**/
                if (hotList.getConversationId() == null) {
                    // With no conversation id the topic screen opens with id 0; otherwise the
                    // string id is parsed to an int.
                    TopicsDetailsActivity.launch(BodyDetailsMainNewActivity.this, "", 0);
                } else {
                    TopicsDetailsActivity.launch(BodyDetailsMainNewActivity.this, "", Integer.valueOf(hotList.getConversationId()));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the topic span in the app's blue with no underline, so it reads as a tag.
                ds.setColor(ContextCompat.getColor(BodyDetailsMainNewActivity.this, R.color.blue));
                ds.setUnderlineText(false);
            }
        };
        /**用#截取话体内容**/
        int startI = content.indexOf("#");
        // The topic span runs from the first "#" to the last "#", both included: in "a #cats# b"
        // it covers indices 2 to 7. A single "#" gives equal indices and a one-character span, and
        // without any "#" no span is set.
        int stopI = content.lastIndexOf("#");
        if (-1 != startI && -1 != stopI) {
            spannableString.setSpan(clickableSpan, startI, stopI + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        tvContent.setText(spannableString);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // All three counters come from commentsNumber, and onEventTaskLoading rewrites the same
        // three views when a comment is added.
        tvAllComment.setText("查看全部 " + commentsNumber + " 条评论");
        tvCommentNum.setText("评论  " + commentsNumber);
        //设置 评论数量
        tvComment.setText("" + commentsNumber);
        //设置 转发数量
        tvForwardNum.setText("转发  " + hotList.getForwardNum());
        // Replaces the LinkMovementMethod set a few lines up; this LinkMovementClickMethod is the
        // one that handles taps on the topic span.
        tvContent.setMovementMethod(new LinkMovementClickMethod());
        if (hotList.getUser() != null) {
            // The level bar is set only when the post carries a user object.
            ppLevel.setLevel(hotList.getUser().getLv());
            ppLevel.setStep(3);
        }
        /**设置 小屋图标**/
        if (TextUtils.isEmpty(hotList.getUserUrl())) {
            // The faded house icon marks a post with no house link, matching the toast shown when
            // it is tapped.
            ivHouse.setImageResource(R.mipmap.house_auction1);
        } else {
            ivHouse.setImageResource(R.mipmap.house_auction);
        }
        // Full image URLs in grid order, handed to ShowPhotoActivity. Type 1 posts prefix
        // API_Image_Url and type 3 posts prefix API_VOICE, matching the prefix saomao picks later.
        final ArrayList<String> imglist = new ArrayList<>();
        if (hotList.getContentType() != null) {
            //图片文章
            if (hotList.getContentType().equals("1")) {
                // Content type "1" is an image post: the player is hidden and fileUrl is a
                // comma-separated list of image names.
                rlPlayer.setVisibility(View.GONE);
                String fileUrl = hotList.getFileUrl();
                if (fileUrl != null && !TextUtils.isEmpty(fileUrl)) {
                    final String[] finalTemp = fileUrl.split(",");
                    int i = 0;
                    for (i = 0; i < finalTemp.length; i++) {
                        // At most nine images are shown; entries from index 9 on are ignored.
                        if (i > 8) {
                            break;
                        }
                        // An empty entry hides its slot, for example the middle one in "a,,b".
                        // String.split drops trailing empty entries, so "a,b," gives two entries.
                        if (finalTemp[i] != null && !TextUtils.isEmpty(finalTemp[i])) {
                            imageList[i].setVisibility(View.VISIBLE);
                            imageList[i].setLayoutParams(params);
                            imageList[i].setScaleType(ImageView.ScaleType.FIT_XY);
                            //加载图片
                            ToolImage.bigDisplayImage(finalTemp[i], imageList[i], R.mipmap.zhanwei1_bg);
                            imglist.add(GetAPIManager.API_Image_Url + finalTemp[i]);
                        } else {
                            imageList[i].setVisibility(View.GONE);
                        }
                    }
                    //将其他布局设置空白
                    for (int y = 0; y < 9 - finalTemp.length; y++) {
                        // Hides the slots past the last entry: with 4 entries y runs 0..4 and
                        // hides slots 4 to 8. With more than 9 entries the bound is negative and
                        // the loop does not run.
                        imageList[y + finalTemp.length].setVisibility(View.GONE);
                    }
                    // All nine slots get a click listener that opens the photo viewer at that
                    // slot's index over imglist.
                    for (int d = 0; d < imageList.length; d++) {
                        final int finalI = d;

                        imageList[d].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //图片界面跳转
                                ShowPhotoActivity.launch(BodyDetailsMainNewActivity.this, imglist, finalI, hotList.getNickName());
                            }
                        });
                    }

                    // A long press passes that slot's file name to saomao, which loads the image
                    // and tries to read a code from it with BitmapUtil.capTure.
                    img1.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            saomao(finalTemp[0]);
                            return true;
                        }
                    });

                    img2.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            saomao(finalTemp[1]);
                            return true;
                        }
                    });

                    img3.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            saomao(finalTemp[2]);
                            return true;
                        }
                    });

                    img4.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            saomao(finalTemp[3]);
                            return true;
                        }
                    });

                    img5.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            saomao(finalTemp[4]);
                            return true;
                        }
                    });

                    img6.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            saomao(finalTemp[5]);
                            return true;
                        }
                    });


                    img7.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            saomao(finalTemp[6]);
                            return true;
                        }
                    });

                    img8.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            saomao(finalTemp[7]);
                            return true;
                        }
                    });

                    img9.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            saomao(finalTemp[8]);
                            return true;
                        }
                    });

                }
            } else if (hotList.getContentType().equals("2")) {
                // Content type "2" is a video post: the cover is used as-is when it starts with
                // "http", otherwise it is prefixed with API_Video_Url, and the whole grid is
                // hidden.
                rlPlayer.setVisibility(View.VISIBLE);
                if (hotList.getFileImgUrl() != null) {
                    // A cover name must be at least 4 characters long for this prefix check.
                    if (hotList.getFileImgUrl().subSequence(0, 4).equals("http")) {
                        ToolImage.bigDisplayImage(this, hotList.getFileImgUrl(), ivPlayer);
                    } else {
                        ToolImage.bigDisplayImage(this, GetAPIManager.API_Video_Url + hotList.getFileImgUrl(), ivPlayer);
                    }
                }
                // Video posts show no images, so all nine slots are hidden.
                for (int o = 0; o < 9; o++) {
                    imageList[o].setVisibility(View.GONE);
                }
            } else if (hotList.getContentType().equals("3")) {//加载视屏或者音频
                // With no fileUrl the whole method returns here, so the voice-row click listener
                // at the end is not installed for this post.
                if (hotList.getFileUrl() == null) {//不是视频也不是音频
                    return;
                }
                // A ".jpg" list in a type 3 post holds a voice file first and then images. For
                // "12-v.mp3,a.jpg,b.jpg" voiceUrl is "12-v.mp3", tvVoiceLong shows "12 '" (the
                // part before the first "-"), and a.jpg and b.jpg fill slots 0 and 1.
                if (hotList.getFileUrl().contains(".jpg")) {
                    rlPlayer.setVisibility(View.GONE);
                    String fileUrl = hotList.getFileUrl();
                    if (fileUrl != null && !TextUtils.isEmpty(fileUrl)) {
                        String[] list1 = fileUrl.split(",");
                        voiceUrl = list1[0];
                        if (list1[0].contains("-")) {
                            String[] list2 = list1[0].split("-");
                            tvVoiceLong.setText(list2[0] + " '");
                        }
                        // Removes the first entry and its comma from the list. With a single entry
                        // and no comma, nothing is removed and that entry is also treated as an
                        // image.
                        fileUrl = fileUrl.replace(list1[0] + ",", "");
                        final String[] finalTemp = fileUrl.split(",");
                        int i = 0;
                        for (i = 0; i < finalTemp.length; i++) {
                            if (finalTemp[i] != null && !TextUtils.isEmpty(finalTemp[i])) {
                                imageList[i].setVisibility(View.VISIBLE);
                                imageList[i].setLayoutParams(params);
                                imageList[i].setScaleType(ImageView.ScaleType.FIT_XY);
                                // Images in this branch load from API_VOICE, not API_Image_Url.
                                ToolImage.bigDisplayImage(GetAPIManager.API_VOICE + finalTemp[i], imageList[i], R.mipmap.zhanwei1_bg);
                                imglist.add(GetAPIManager.API_VOICE + finalTemp[i]);
                            } else {
                                imageList[i].setVisibility(View.GONE);
                            }
                        }
                        //将其他布局设置空白
                        for (int y = 0; y < 9 - finalTemp.length; y++) {
                            imageList[y + finalTemp.length].setVisibility(View.GONE);
                        }
                        for (int d = 0; d < imageList.length; d++) {
                            final int finalI = d;
                            imageList[d].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //图片界面跳转
                                    ShowPhotoActivity.launch(BodyDetailsMainNewActivity.this, imglist, finalI, hotList.getNickName());
                                }
                            });
                        }
                        img1.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                saomao(finalTemp[0]);
                                return true;
                            }
                        });

                        img2.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                saomao(finalTemp[1]);
                                return true;
                            }
                        });

                        img3.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                saomao(finalTemp[2]);
                                return true;
                            }
                        });

                        img4.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                saomao(finalTemp[3]);
                                return true;
                            }
                        });

                        img5.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                saomao(finalTemp[4]);
                                return true;
                            }
                        });

                        img6.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                saomao(finalTemp[5]);
                                return true;
                            }
                        });


                        img7.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                saomao(finalTemp[6]);
                                return true;
                            }
                        });

                        img8.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                saomao(finalTemp[7]);
                                return true;
                            }
                        });

                        img9.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                saomao(finalTemp[8]);
                                return true;
                            }
                        });
                    }
                } else if (hotList.getFileUrl().contains(".mp4")) {
                    // An ".mp4" type 3 post also takes its first entry as voiceUrl and label, and
                    // shows the player. Its cover is prefixed with API_VOICE here, while type 2
                    // posts use API_Video_Url.
                    String fileUrl = hotList.getFileUrl();
                    String[] list1 = fileUrl.split(",");
                    voiceUrl = list1[0];
                    if (list1[0].contains("-")) {
                        String[] list2 = list1[0].split("-");
                        tvVoiceLong.setText(list2[0] + " '");
                    }
                    rlPlayer.setVisibility(View.VISIBLE);
                    if (hotList.getFileImgUrl() != null) {
                        if (hotList.getFileImgUrl().subSequence(0, 4).equals("http")) {
                            ToolImage.bigDisplayImage(this, hotList.getFileImgUrl(), ivPlayer);
                        } else {
                            ToolImage.bigDisplayImage(this, GetAPIManager.API_VOICE + hotList.getFileImgUrl(), ivPlayer);
                        }
                    }
                    for (int o = 0; o < 9; o++) {
                        imageList[o].setVisibility(View.GONE);
                    }
                } else {
                    // Any other type 3 post: an ".mp3" list sets voiceUrl from its first entry.
                    // The label is then set again from the whole fileUrl split on "-", which gives
                    // the same text when the first entry holds the first "-".
                    if (hotList.getFileUrl().contains(".mp3")) {
                        String fileUrl = hotList.getFileUrl();
                        String[] list1 = fileUrl.split(",");
                        voiceUrl = list1[0];
                        if (list1[0].contains("-")) {
                            String[] list2 = list1[0].split("-");
                            tvVoiceLong.setText(list2[0] + " '");
                        }
                    }
                    if (hotList.getFileUrl().contains("-")) {
                        String[] strings = hotList.getFileUrl().split("-");
                        tvVoiceLong.setText(strings[0] + " '");
                    }
                    rlPlayer.setVisibility(View.GONE);
                    for (int i = 0; i < 9; i++) {
                        imageList[i].setVisibility(View.GONE);
                    }
                }
            } else {
                // Content types other than 1, 2 and 3 show neither player nor images.
                rlPlayer.setVisibility(View.GONE);
                for (int i = 0; i < 9; i++) {
                    imageList[i].setVisibility(View.GONE);
                }
            }
        }

        /**
         * 播放语音
         */
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback needs a voice file from the type 3 branches above; without one, only a
                // toast is shown.
                if (TextUtils.isEmpty(voiceUrl)) {
                    ToastUtil.showRaw("缺少语音~");
                    return;
                }
                // Stops the animation of whatever clip was playing, header or comment row, and
                // resets all icons before this icon starts animating.
                if (anima != null) {
                    anima.stop();
                    closeAnim();
                }
                if (ivIconTop != null) {
                    ivIconTop.setBackgroundResource(R.drawable.play_anima1);
                    anima = (AnimationDrawable) ivIconTop.getBackground();
                    anima.start();
                }
                // Tapping the clip that is already playing stops it; any other state starts
                // voiceUrl, which replaces a comment clip that was playing.
                if (playingPath != null) {
                    if (playingPath.equals(voiceUrl)) {
                        stopPlay();
                    } else {
                        startPlay(voiceUrl);
                    }
                } else {
                    startPlay(voiceUrl);
                }
            }
        });
    }

    /**
     * Path of the clip being played, or null when idle. Each voice button compares it with its own
     * path to toggle between stop and play.
     */
    private String playingPath;
    /**
     * Header row inflated in onPrepareViews and added to the list in initAdapterData.
     */
    private View header;


    /**
     * 停止播放
     **/
    public void stopPlay() {
        // Clearing playingPath makes the next tap on any voice button start playback again.
        mRxAudioPlayer.stopPlay();
        playingPath = null;
        if (anima != null) {
            anima.stop();
            closeAnim();
        }
    }

    /**
     * 播放音频
     *
     * @param path
     */
    public void startPlay(String path) {
        // playingPath is set before the cache check, so stopPlay below can clear it again when the
        // clip is not cached.
        playingPath = path;
        File fileVoice = new File(path);
        /**判断本地是否有缓存**/
        File cacheFile = new File(CacheChatVoice.getSaveChatPath(path));
        // Plays only a locally cached copy. An uncached clip is handed to
        // CacheChatVoice.downVoiceRelease and stopPlay resets the state, so that tap plays
        // nothing.
        if (!FileUtils.isFileExists(cacheFile)) {
            CacheChatVoice.downVoiceRelease(playingPath);
            LogUtils.d("文件未缓存：" + playingPath);
            stopPlay();
            return;
        }
        // The completion and error listeners both clear playingPath and reset the icons. onError
        // returns false, which under MediaPlayer rules also leads to the completion listener being
        // called.
        mRxAudioPlayer.playNonRxy(PlayConfig
                        .file(cacheFile)
                        .streamType(AudioManager.STREAM_MUSIC)
                        .build(),
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer what) {
                        //播放完成
                        playingPath = null;
                        anima.stop();
                        closeAnim();
                    }
                }, new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        playingPath = null;
                        anima.stop();
                        closeAnim();
                        return false;
                    }
                });
    }

    /**
     * Leaving the screen stops any clip and resets its animation.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopPlay();
    }

    /**
     * 设置 视屏框大小
     **/
    private void getWidthHeight(final View view) {
        /*拿到图片或者视屏url**/
        String url = GetAPIManager.API_Video_Url;
        // By default the video is the whole fileUrl under API_Video_Url.
        String fileUrl = hotList.getFileUrl();
        // For a post with ".mp3" the base becomes API_VOICE, and with a comma list the second
        // entry is the file handed to the player: "12-v.mp3,clip.mp4" gives "clip.mp4".
        if (hotList.getFileUrl().contains(".mp3")) {
            url = GetAPIManager.API_VOICE;
            if (hotList.getFileUrl().contains(",")) {
                String[] listTemp1 = hotList.getFileUrl().split(",");
                fileUrl = listTemp1[1];
            }
        }
        final String finalVideoUrl = url;
        final String finalUrl = fileUrl;
        // The cover is loaded only to read its pixel size, and the player opens from
        // onResourceReady, so it opens only after the cover has loaded.
        Glide.with(BodyDetailsMainNewActivity.this).load(url + hotList.getFileImgUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int width = resource.getWidth();//获得图片的实际高和宽
                int height = resource.getHeight();
                Log.d("宽高是多少", "width" + width + "-------height-----" + height);
                mainVideoBeanList.clear();
                // mainVideoBeanList holds just this one entry, built from the cover's width and
                // height.
                mainVideoBeanList.add(new MainVideoBean(R.mipmap.zhanwei1_bg, finalVideoUrl + finalUrl, "", "", finalVideoUrl + hotList.getFileImgUrl(), width, height));
                IntentUtil.goToVideoPlayer(BodyDetailsMainNewActivity.this, view, finalVideoUrl + finalUrl, finalVideoUrl + hotList.getFileImgUrl());

            }
        });

    }

    /**
     * 扫描
     **/
    private void saomao(String path) {
        // Picks the same base URL the grid used: API_Image_Url by default and API_VOICE for posts
        // whose fileUrl holds ".mp3".
        String strUrl = GetAPIManager.API_Image_Url + path;
        if (hotList.getFileUrl().contains(".mp3")) {
            strUrl = GetAPIManager.API_VOICE + path;
        }
        Glide.with(this).load(strUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // capTure returns the text read from the bitmap; empty means nothing was found and
                // only a toast is shown.
                String content = BitmapUtil.capTure(resource);

                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showRaw("未识别到二维码", TastyToast.CONFUSING);
                } else if (!content.startsWith("http") && !content.startsWith("https")) {
                    // Text that does not start with "http" is first tried through
                    // EncryptUtil.decryptAES. A non-empty result only shows a toast and nothing is
                    // opened.
                    String decrypted = EncryptUtil.decryptAES(content, "YOUR_AES_KEY");
                    if (!TextUtils.isEmpty(decrypted) && decrypted != null) {
                        ToastUtil.show("请前往DBK进行扫描");
                    } else {
                        // Otherwise the text is parsed as ContractConvertTradeBody JSON. On a
                        // parse error a toast is shown and the object stays null, so the raw text
                        // is then shown too.
                        ContractConvertTradeBody contractConvertTradeBody = null;
                        try {
                            contractConvertTradeBody = GsonUtils.getGson().fromJson(content, ContractConvertTradeBody.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            ToastUtil.showRaw("数据不对,请重新扫描", TastyToast.ERROR);
                        }
                        // A parsed body is handed, with the raw text and 81, to
                        // WalletPlaneUtils.startAppByPackageID_Main, which receives an app package
                        // and a download link from Global.
                        if (TextUtils.isEmpty(content) || content == null || contractConvertTradeBody == null) {
                            ToastUtils.showLong("二维码为：" + content);
                        } else {
                            //进入币包
                            WalletPlaneUtils.startAppByPackageID_Main(BodyDetailsMainNewActivity.this, "com.cc.coolcoins", Global.DBK_DOWNLOAD_LINK, "com.cc.coolcoins.find.ppad.utils.DAppCoinConfirmPaymentDialog", content, 81);
                        }
                    }
                } else {
                    // http text is matched against two app link prefixes. The part after the
                    // prefix is used as an id, so a profile link ending in "123" opens profile 123
                    // with request code 12.
                    String qq = "";
                    if (content.contains("http://planet.example/otherusers")) {//个人名片
                        qq = content.replace("http://planet.example/otherusers/", "");
                        // A non-numeric id throws NumberFormatException from Integer.valueOf, and
                        // the raw text is shown instead.
                        try {
                            OthersInfoActivity.launch(BodyDetailsMainNewActivity.this, Integer.valueOf(qq), 12);
                        } catch (NumberFormatException e) {
                            ToastUtils.showLong("二维码为：" + content);
                        }
                    } else if (content.contains("http://planet.example/thecircledetails")) {
                        qq = content.replace("http://planet.example/thecircledetails/", "");
                        /**判断是否加入此圈**/
                        try {
                            isJoin(qq);
                        } catch (NumberFormatException e) {
                            ToastUtils.showLong("二维码为：" + content);
                        }
                    } else {//都不是直接打开
                        // Any other link opens in a browser only when isWebUri accepts its scheme;
                        // otherwise the raw text is shown.
                        Uri uri = Uri.parse(content);
                        if (!isWebUri(uri)) {
                            ToastUtils.showLong("二维码为：" + content);
                            return;
                        }
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_VIEW);
                        i.setData(uri);
                        startActivity(i);
                    }
                }
            }
        });
    }

    private static boolean isWebUri(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Runs on the main thread for every EventbusEntity. Branches are chosen by getUpdateType. The
     * send-voice, send-image and send-text branches act only when getPageMark() is 1, and
     * getLogoMark() 0 sends a top-level comment while any other value sends a reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTaskLoading(EventbusEntity event) {
        // Takes the post's new position in the list screen, so later ARTICLE_DELETE and like
        // events point at the right row.
        if (event.getUpdateType() == EventbusEntity.BODY_POSITION) {//更新当前位置
            // Position updates are ignored when the page was opened as ARTICLE_NOTIFICATION.
            if (markPage != ARTICLE_NOTIFICATION) {
                positionCurrent = event.getPosition();
            }
        } else if (event.getUpdateType() == EventbusEntity.COMMENT_REFRESH) {//增加评论
            // Posted by the comment and reply methods on success. The local count goes up by one
            // and the first page of comments is fetched again.
            commentsNumber++;
            tvAllComment.setText("查看全部 " + commentsNumber + " 条评论");
            tvCommentNum.setText("评论  " + commentsNumber);
            //设置 评论数量
            tvComment.setText("" + commentsNumber);
            //获取评论列表
            queryComment();
        } else if (event.getUpdateType() == EventbusEntity.COMMENT_COMMENT_REFRESH) {//增加评论 回评
            // A reply was requested on a comment: the count goes up, the target comment JSON is
            // stored for the reply methods, and the send dialog opens.
            commentsNumber++;
            tvAllComment.setText("查看全部 " + commentsNumber + " 条评论");
            tvCommentNum.setText("评论  " + commentsNumber);
            //设置 评论数量
            tvComment.setText("" + commentsNumber);
            // articleCommentComment and articleCommentCommentNew parse this value; without it they
            // stop early.
            commentEntity = event.getCommentEntity();
            SendVoiceDialog.launch(this, 5, 1, 1, 0, -1);
        } else if (event.getUpdateType() == EventbusEntity.LIKE_TO_VOMIT) {//点赞踩
            // Passes the event's article id, comment id and user id to commentGood, with 1 in the
            // fourth argument, which commentGood does not put into the request, and the event type
            // as the last.
            commentGood(event.getArticleId(), event.getId(), event.getUserID(), 1, event.getType());
        } else if (event.getUpdateType() == EventbusEntity.INCREASE_2PP) {//跳转小屋
            increase2PP(event.getArtId(), event.getUserUrlName(), event.getUserUrl());
        } else if (event.getUpdateType() == EventbusEntity.USE_PROPS) {//更新文章内容
            // After a prop is used, the post is fetched again to refresh its counters.
            articleQueryArticleById();
        } else if (event.getUpdateType() == EventbusEntity.USE_PROPS_OLD) {//确定斩
            // "1" opens the cut confirmation; any other value opens the reward amount dialog.
            if (event.getUseType().equals("1")) {
                Cut();//斩
            } else {
                GeneralPurpse();//赏
            }
        } else if (event.getUpdateType() == EventbusEntity.CANCEL_ITEM_OLD) {//关闭对话框
            // This screen also posts this event from onDestroy, so an open general dialog is
            // closed on the way out.
            if (generalPurposeDialog != null) {
                generalPurposeDialog.cancel();
            }
        } else if (event.getUpdateType() == EventbusEntity.SEND_VOICE) {//语音
            if (event.getPageMark() == 1) {
                // Stores the recorded clip and its length, then uploads it with an empty image
                // list; the upload clears both fields when it ends.
                voiceSecond = event.getSeccond();
                voiceString = event.getVoiceCacheKey();
                if (event.getLogoMark() == 0) {
                    articleCommentNew(new ArrayList<File>());
                } else {
                    articleCommentCommentNew(new ArrayList<File>());
                }
            }
        } else if (event.getUpdateType() == EventbusEntity.SEND_IMAGE) {//图片
            if (event.getPageMark() == 1) {
                // voiceString is cleared so the image upload does not attach an older recording;
                // compressFile then shrinks ImageString and uploads it.
                voiceString = "";
                ImageString = event.getImageCacheKey();
                LogUtils.d("图片链接-------" + ImageString);
                compressFile(event.getLogoMark());
            }
        } else if (event.getUpdateType() == EventbusEntity.SEND_String) {//文字
            if (event.getPageMark() == 1) {
                // Empty text only shows a toast; otherwise the text goes to the top-level or reply
                // request according to getLogoMark.
                if (TextUtils.isEmpty(event.getStringContent())) {
                    ToastUtil.showRaw("缺少文件内容~~");
                } else {
                    if (event.getLogoMark() == 0) {
                        articleComment(event.getStringContent());
                    } else {
                        articleCommentComment(event.getStringContent());
                    }
                }
            }
        }
    }

    /**
     * 使用道具
     **/
    private void getUseProp() {

        // Uses the prop named useProps on articleId. Code "0" shows the success toast chosen by
        // useType and reloads the post; "-2" shows the message and then offers to buy the prop;
        // other codes only show the message.
        showDialog();
        UsePropEntity usePropEntity = new UsePropEntity();
        usePropEntity.setPropName(useProps);
        usePropEntity.setArticleId(articleId);

        String json1 = GsonUtils.toJson(usePropEntity);

        manager.useProp(json1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                cancelDialog();
            }

            @Override
            public void onNext(ResponesePictureEntity responesePictureEntity) {
                if (responesePictureEntity.getCode().equals("0")) {
                    if (useType == 1) {
                        ToastUtil.showRaw("斩成功~");
                    } else {
                        ToastUtil.showRaw("赏成功~");
                    }
                    articleQueryArticleById();
                } else if (responesePictureEntity.getCode().equals("-1")) {
                    ToastUtil.showRaw("" + responesePictureEntity.getMsg(), TastyToast.CONFUSING);
                } else if (responesePictureEntity.getCode().equals("-2")) {
                    // After this message, getShopProp opens the purchase dialog for the same prop.
                    ToastUtil.showRaw("" + responesePictureEntity.getMsg(), TastyToast.CONFUSING);
                    //去商店购买
                    getShopProp();
                } else {
                    ToastUtil.showRaw("" + responesePictureEntity.getMsg(), TastyToast.CONFUSING);
                }
            }

            @Override
            public void onComplete() {
                cancelDialog();
            }
        });
    }

    /**
     * 使用道具
     **/
    private void getzhiUseProp() {
        // Same request as getUseProp but run after a purchase: it shows no loading dialog of its
        // own, since buyProp's dialog is still up, and its onComplete or onError closes that
        // dialog.
        UsePropEntity usePropEntity = new UsePropEntity();
        usePropEntity.setPropName(useProps);
        usePropEntity.setArticleId(articleId);

        String json1 = GsonUtils.toJson(usePropEntity);

        manager.useProp(json1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                cancelDialog();
            }

            @Override
            public void onNext(ResponesePictureEntity responesePictureEntity) {
                if (responesePictureEntity.getCode().equals("0")) {
                    // On success the purchase dialog is closed as well.
                    dialog.cancel();
                    if (useType == 1) {
                        ToastUtil.showRaw("斩成功~");
                    } else {
                        ToastUtil.showRaw("赏成功~");
                    }
                    articleQueryArticleById();
                } else {
                    ToastUtil.showRaw("" + responesePictureEntity.getMsg());
                }
            }

            @Override
            public void onComplete() {
                cancelDialog();
            }
        });
    }

    /**
     * 购买道具对话框
     **/
    private void getShopProp() {
        // Confirming in the purchase dialog buys one unit of useProps; the loading dialog shown
        // here stays up until the later use request ends.
        dialog.show(BodyDetailsMainNewActivity.this, new ShopDiectPurchaseDialog.OnClickListeneOK() {
            @Override
            public void onItemClick() {
                //去购买
                showDialog();
                // buyProp then uses the prop once the purchase succeeds.
                buyProp(useProps, 1);

            }
        }, useImage, useName, price);
    }

    /**
     * 购买道具
     **/
    private void buyProp(String propName, int amount) {

        // Buys amount units of propName. On code "0" the prop is used through BuyUseProp; any
        // other code closes the dialog and shows the message.
        showDialog();

        UsePropEntity usePropEntity = new UsePropEntity();
        usePropEntity.setPropName(propName);
        usePropEntity.setAmount(amount);

        String json = GsonUtils.toJson(usePropEntity);

        manager.add(json).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                cancelDialog();
            }

            @Override
            public void onNext(ResponesePictureEntity responesePictureEntity) {
                // Success does not close the loading dialog here; getzhiUseProp closes it after
                // the delayed use request.
                if (responesePictureEntity.getCode().equals("0")) {
                    BuyUseProp();
                } else {
                    cancelDialog();
                    ToastUtil.showRaw(responesePictureEntity.getMsg());
                }
            }

            // Left empty so the loading dialog stays up through the purchase-then-use sequence.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 购买后使用道具
     **/
    private void BuyUseProp() {
        //两秒钟后进行 道具使用
        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    // Runs 2 seconds after a successful purchase, on the main thread, and then
                    // uses the prop that was just bought.
                    @Override
                    public void accept(Long aLong) throws Exception {

                        getzhiUseProp();

                    }
                });
    }

    /**
     * 跳转小屋
     * userUrl 路径链接
     * userName 名字/标题
     **/
    private void increase2PP(final int arthId, final String userName, final String userUrl) {
        // Reports the house click for arthId, then opens userUrl in the web view whenever any
        // response arrives; "+2PP" is shown only for status 0. On a network error the loading
        // dialog closes and nothing opens.
        loadingDialog.show(BodyDetailsMainNewActivity.this, "正在加载");
        WithdrawalVo withdrawalVo = new WithdrawalVo();
        withdrawalVo.setArtId(arthId);
        String data = new Gson().toJson(withdrawalVo);
        manager.clickHouse(data).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {
                loadingDialog.cancel();
            }

            @Override
            public void onNext(ResponesePictureEntity responesePictureEntity) {
                // Status other than 0 skips the toast but still opens the web view below.
                if (responesePictureEntity.getStatus() == 0) {
                    ToastUtil.showRaw("+2PP");
                }
                //跳转 dapp界面
                WalletPlaneUtils.startDappWebView(BodyDetailsMainNewActivity.this, userName, userUrl);
            }
        });
    }


    /**
     * 设置点赞、斩、赏状态
     */
    private void setGoodBad(HotArticlesEntity.ContentBean contentBean) {
        // Fills the bottom bar from the list copy of the post. A cut or reward count of 0 shows
        // the label text in place of the number, and the reward is formatted with
        // DataUtil.doubleTrans.
        if (contentBean.getIsGood() == 1) {
            ivGood.setImageResource(R.mipmap.supporta);
        } else {
            ivGood.setImageResource(R.mipmap.support);
        }
        //设置 点赞数量
        tvLike.setText("" + contentBean.getDoGood());
        // For example doCut 0 shows "斩" and doCut 3 shows "3".
        if (contentBean.getDoCut() == 0) {
            tvCut.setText("斩");
        } else {
            tvCut.setText("" + contentBean.getDoCut());
        }

        if (contentBean.getReward() == 0) {
            tvReward.setText("赏");
        } else {
            tvReward.setText("" + DataUtil.doubleTrans(contentBean.getReward()));
        }


        /**判断是否是自己的文章**/
        if (WalletPlaneUtils.getIsOwn(contentBean.getAuthorId())) {
            // The withdraw button shows only when WalletPlaneUtils.getIsOwn says the post belongs
            // to the current user.
            llWithdraw.setVisibility(View.VISIBLE);
            tvCoin.setText(contentBean.getCoin());
        } else {
            llWithdraw.setVisibility(View.GONE);
        }
    }

    /**
     * 加载更多文章
     */
    private void addPageList() {
        // Runs the paging query for the list the post came from. Values without a case, such as
        // the -1 default or ARTICLE_TYPE_NOT_HOT, load nothing; each query only moves its cursor
        // and sets articlesChck.
        switch (markPage) {
            case ARTICLE_TYPE_HOT://热门
                queryHotArticles();
                break;
            case ARTICLE_TYPE_ATTENTION://关注
                queryFollowArticles();
                break;
            case ARTICLE_TYPE_LYFY://历史
                queryLyfyArticles();
                break;
            case ARTICLE_TYPE_MY://我的
                queryMyArticles();
                break;
            case ARTICLE_TYPE_MY_COLLECTION://我的收藏
                myCollectlist();//我的收藏
                break;
            case ARTICLE_TYPE_OTHERS://他人信息
                queryArticleById();
                break;
            case ARTICLE_TYPE_QUAN://圈子详情
                queryQQNActicles();
                break;
            default:
                break;
        }
    }

    /**
     * 获取文章详情
     */
    private void articleQueryArticleById() {
        // Fetches the post by articleId and refreshes the counters through setArticle, then the
        // product card. Network errors are ignored, so the values from the Intent stay on screen.
        UpdateArticleTattleReqVo updateArticleTattleReqVo = new UpdateArticleTattleReqVo();
        updateArticleTattleReqVo.setArticleId(articleId);
        String data = new Gson().toJson(updateArticleTattleReqVo);

        manager.articleQueryArticleById(data).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONResult<UserArticle>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONResult<UserArticle> result) {
                // Any code other than "0" shows the failure toast and changes nothing on screen.
                if (result.getCode().equals("0")) {
                    setArticle(result.getContent());
                    // With a commodity the product card gets its name, prices, picture and link;
                    // without one the card is hidden.
                    if (result.getContent().getCommodity() != null) {
                        tvTitleName.setText(result.getContent().getCommodity().getGoodName());
                        tvPP.setText(result.getContent().getCommodity().getPrice() + "");
                        tvRNB.setText(result.getContent().getCommodity().getCnyPrice() + "");
                        Glide.with(BodyDetailsMainNewActivity.this).load(result.getContent().getCommodity().getImgUrl()).into(ivPict);
                        cardView.setVisibility(View.VISIBLE);
                        shopUrl = result.getContent().getCommodity().getUrl();
                    } else {
                        cardView.setVisibility(View.GONE);
                    }

                    // Only for markPage -3 the header is rebuilt from server data: a ContentBean
                    // is assembled from art and the user, and the author id comes from
                    // art.getUId().
                    if (markPage == -3) {
                        Art art = result.getContent().getArt();
                        if (art!= null && result.getContent() != null) {
                            HotArticlesEntity.ContentBean loadedArticle = new HotArticlesEntity.ContentBean();
                            if (result.getContent().getUser() != null) {
                                loadedArticle.setHeadImg(result.getContent().getUser().getHeadImg());
                                loadedArticle.setNickName(result.getContent().getUser().getNickName());
                            }
                            loadedArticle.setId(art.getId());
                            loadedArticle.setAuthorId(art.getUId());
                            loadedArticle.setContent(art.getContent());
                            loadedArticle.setContentType(art.getContentType());
                            loadedArticle.setCreateTime(art.getCreateTime());
                            loadedArticle.setTattle(art.getTattle());
                            loadedArticle.setQqId(art.getQqId());
                            loadedArticle.setFileUrl(art.getFileUrl());
                            loadedArticle.setUserUrl(art.getUserUrl());
                            loadedArticle.setUserUrlName(art.getUserUrlName());
                            loadedArticle.setFileImgUrl(art.getFileImgUrl());
                            loadedArticle.setIsGood(result.getContent().getIsGood());
                            loadedArticle.setDoCut(result.getContent().getDoCut());
                            loadedArticle.setReward(result.getContent().getReward());
                            loadedArticle.setDoKind(result.getContent().getDoKind());
                            loadedArticle.setDoSay(result.getContent().getDoSay());
                            loadedArticle.setIsGood(result.getContent().getIsGood());
                            loadedArticle.setIsBack(result.getContent().getIsBack());
                            // checkMark limits the rebuild to the first load, so later reloads
                            // after likes or props do not reset the header and its listeners.
                            if (checkMark) {
                                LogUtils.d("数据多少----------");
                                hotList = loadedArticle;
                                initHeaderData();
                                checkMark = false;
                            }
                        }
                    }

                } else {
                    ToastUtil.showRaw("获取文章详情失败", TastyToast.ERROR);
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
     * 设置文章数据
     */
    private void setArticle(UserArticle userArticle) {
        //设置 文章内容
        tvCoin.setText("" + userArticle.getCoin());
        // Same display rules as setGoodBad, using the server copy.
        tvLike.setText("" + userArticle.getDoGood());
        if (userArticle.getDoCut() == 0) {
            tvCut.setText("斩");
        } else {
            tvCut.setText("" + userArticle.getDoCut());
        }
        if (userArticle.getReward() == 0) {
            tvReward.setText("赏");
        } else {
            tvReward.setText("" + DataUtil.doubleTrans(userArticle.getReward()));
        }
        //判断是否点赞
        if (userArticle.getIsGood() == 1) {
            ivGood.setImageResource(R.mipmap.supporta);
        } else {
            ivGood.setImageResource(R.mipmap.support);
        }

        /**是否被斩**/
        if (userArticle.getCoin() < 0) {
            // A negative coin value counts as cut: an overlay is shown, and after 2 seconds
            // ARTICLE_DELETE is posted with positionCurrent and the screen closes.
            ToastUtil.showRaw("此文章已被斩掉~");
            ivBrokenPP.setVisibility(View.VISIBLE);
            ToolImage.bigDisplayImage(R.drawable.broken_pp, ivBrokenPP);
            // The delay leaves the overlay visible before finish() runs.
            Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    //更新主界面
                    EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.ARTICLE_DELETE);
                    eventbusEntity.setPosition(positionCurrent);
                    EventBus.getDefault().post(eventbusEntity);
                    finish();
                }
            });
        }

    }

    /**
     * 获取热门文章
     */
    private void queryHotArticles() {
        // Index-based paging: the request carries indexPage. A reply with more than 9 items moves
        // to the next index, for example 10 items move index 3 to 4; 9 or fewer set articlesChck.
        loadingDialog.showNew(BodyDetailsMainNewActivity.this);
        RequestingEntity requestingEntity = new RequestingEntity();
        Log.d("热门文章位置", "-----indexPage----" + indexPage);
        requestingEntity.setIndex(indexPage);
        String requestingEntity1 = new Gson().toJson(requestingEntity);
        manager.queryHotArticles(requestingEntity1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HotArticlesEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {
                loadingDialog.cancel();
            }

            @Override
            public void onNext(HotArticlesEntity entity) {
                // Only code "0" moves the cursor; any other code shows the server message.
                if (entity.getCode().equals("0")) {
                    if (entity.getContent().size() > 9) {
                        //只有大于9全加载
                        indexPage++;
                    } else {
                        articlesChck = true;
                    }
                } else {
                    ToastUtil.showRaw(entity.getMsg());
                }
            }
        });
    }


    /**
     * 打开
     * 昨天文章详情
     */
    private void queryLyfyArticles() {
        // Time-based paging: the first call sends timepage, and each page of more than 9 items
        // stores its last createTime as the cursor for the next call. For 10 items, time becomes
        // the createTime of item 9.
        loadingDialog.showNew(BodyDetailsMainNewActivity.this);
        RequestingEntity requestingEntity = new RequestingEntity();
        // After the first success mIsDropDown is false, so later calls keep the cursor stored in
        // time.
        if (mIsDropDown) {
            time = timepage;
        }
        requestingEntity.setQueryTime(time);
        String data = new Gson().toJson(requestingEntity);
        manager.queryLyfyArticles(data).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HotArticlesEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {
                loadingDialog.cancel();
            }

            @Override
            public void onNext(HotArticlesEntity entity) {
                if (entity.getCode().equals("0")) {
                    mIsDropDown = false;
                    if (entity.getContent() != null) {
                        int siye = entity.getContent().size();
                        // A page of 9 or fewer items leaves time unchanged and sets articlesChck
                        // instead.
                        if (siye > 9) {
                            time = entity.getContent().get(siye - 1).getCreateTime();
                        } else {
                            articlesChck = true;
                        }
                    }
                } else {
                    ToastUtil.showRaw(entity.getMsg());
                }
            }
        });
    }


    /**
     * 打开
     * 关注文章详情
     */
    private void queryFollowArticles() {
        // Same cursor rules as queryLyfyArticles, against the follow list.
        loadingDialog.showNew(BodyDetailsMainNewActivity.this);
        RequestingEntity requestingEntity = new RequestingEntity();
        if (mIsDropDown) {
            time = timepage;
        }
        requestingEntity.setQueryTime(time);
        String data = new Gson().toJson(requestingEntity);
        manager.queryFollowArticles(data).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HotArticlesEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {
                loadingDialog.cancel();
            }

            @Override
            public void onNext(HotArticlesEntity entity) {
                if (entity.getCode().equals("0")) {
                    mIsDropDown = false;
                    if (entity.getContent() != null) {
                        int siye = entity.getContent().size();
                        if (siye > 9) {
                            time = entity.getContent().get(siye - 1).getCreateTime();
                        } else {
                            articlesChck = true;
                        }
                    }
                } else {
                    ToastUtil.showRaw(entity.getMsg());
                }
            }
        });
    }


    /**
     * 我的收藏
     */
    private void myCollectlist() {
        // Index-based like queryHotArticles, against the user's collection list.
        loadingDialog.show(BodyDetailsMainNewActivity.this, "加载文章");
        RequestingEntity requestingEntity = new RequestingEntity();
        requestingEntity.setIndex(indexPage);
        String data = new Gson().toJson(requestingEntity);
        manager.myCollectlist(data).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HotArticlesEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {
                loadingDialog.cancel();
            }

            @Override
            public void onNext(HotArticlesEntity entity) {
                if (entity.getCode().equals("0")) {
                    if (entity.getContent().size() > 9) {
                        indexPage++;
                    } else {
                        articlesChck = true;
                    }
                } else {
                    ToastUtil.showRaw(entity.getMsg());
                }
            }
        });
    }


    /**
     * 我的文章详情
     */
    private void queryMyArticles() {
        // Time-based like queryLyfyArticles, against the user's own posts.
        loadingDialog.show(BodyDetailsMainNewActivity.this, "加载文章");
        RequestingEntity requestingEntity = new RequestingEntity();
        if (mIsDropDown) {
            time = timepage;
        }
        requestingEntity.setQueryTime(time);
        String data = new Gson().toJson(requestingEntity);
        manager.queryMyArticles(data).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HotArticlesEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {
                loadingDialog.cancel();
            }

            @Override
            public void onNext(HotArticlesEntity entity) {
                if (entity.getCode().equals("0")) {
                    mIsDropDown = false;
                    if (entity.getContent() != null) {
                        int siye = entity.getContent().size();
                        if (siye > 9) {
                            time = entity.getContent().get(siye - 1).getCreateTime();
                        } else {
                            articlesChck = true;
                        }
                    }
                } else {
                    ToastUtil.showRaw(entity.getMsg());
                }
            }
        });
    }


    /**
     * 打开
     * 圈子详情
     */
    private void queryQQNActicles() {
        // Reads the circle id only now; -2 means the extra was never given, and then no request is
        // sent.
        qqId = getIntent().getIntExtra("qqId", -2);
        if (qqId == -2) {
            ToastUtil.showRaw("缺少数据");
            return;
        }
        loadingDialog.show(BodyDetailsMainNewActivity.this, "加载文章");
        RequestingEntity requestingEntity = new RequestingEntity();
        if (mIsDropDown) {
            time = timepage;
        }
        requestingEntity.setQueryTime(time);
        requestingEntity.setQqId(qqId);
        String data = new Gson().toJson(requestingEntity);
        manager.queryQQNActicles(data).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HotArticlesEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {
                loadingDialog.cancel();
            }

            @Override
            public void onNext(HotArticlesEntity entity) {
                if (entity.getCode().equals("0")) {
                    mIsDropDown = false;
                    if (entity.getContent() != null) {
                        int siye = entity.getContent().size();
                        if (siye > 9) {
                            time = entity.getContent().get(siye - 1).getCreateTime();
                        } else {
                            articlesChck = true;
                        }
                    }
                } else {
                    ToastUtil.showRaw(entity.getMsg());
                }
            }
        });
    }

    /**
     * 他人信息
     */
    private void queryArticleById() {
        // Reads the other user's id only now; -2 means the extra was never given. The time cursor
        // follows the same rules as the other time-based queries.
        uId = getIntent().getIntExtra("uId", -2);
        if (uId == -2) {
            ToastUtil.showRaw("缺少数据");
            return;
        }
        loadingDialog.show(BodyDetailsMainNewActivity.this, "加载文章");
        UserIdVo requestingEntity = new UserIdVo();
        if (mIsDropDown) {
            time = timepage;
        }
        requestingEntity.setQueryTime(time);
        requestingEntity.setId(uId);
        String data = new Gson().toJson(requestingEntity);
        manager.queryArticleById(data).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HotArticlesEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {
                loadingDialog.cancel();
            }

            @Override
            public void onNext(HotArticlesEntity entity) {
                if (entity.getCode().equals("0")) {
                    mIsDropDown = false;
                    if (entity.getContent() != null) {
                        int siye = entity.getContent().size();
                        if (siye > 9) {
                            time = entity.getContent().get(siye - 1).getCreateTime();
                        } else {
                            articlesChck = true;
                        }
                    }
                } else {
                    ToastUtil.showRaw(entity.getMsg());
                }
            }
        });
    }

    /**
     * 跟批量获取评论
     */
    private void queryComment() {
        // Fetches the first page of comments for hotList (index 0 only); later pages are in
        // ArticleReviewListActivity, reached from the footer.
        loadingDialog.showNew(BodyDetailsMainNewActivity.this);
        RequestingEntity requestingEntity = new RequestingEntity();
        requestingEntity.setArtId(hotList.getId());
        requestingEntity.setIndex(0);
        String data = new Gson().toJson(requestingEntity);
        manager.queryComment(data).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommentDataList>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {
                loadingDialog.cancel();
            }

            @Override
            public void onNext(CommentDataList commentDataList) {
                // A null reply or a null comment list leaves the list as it was.
                if (commentDataList != null && commentDataList.getCommentVo() != null) {
                    if (commentDataList.getCommentVo().size() > 0) {
                        // A fresh adapter over listComment is set each time. setLastPosition gets
                        // the size of the fetched page, and the inner-click listener is set again
                        // because it belongs to the adapter.
                        mAdapter = new CommentAdapter(BodyDetailsMainNewActivity.this, listComment);
                        pullLoadMoreRecyclerView.setAdapter(mAdapter);
                        mAdapter.setLastPosition(commentDataList.getCommentVo().size());
                        // When opened with a non-zero bodyType, the list is scrolled so position 1
                        // sits at the top with no offset.
                        if (bodyType != 0 && commentDataList.getCommentVo().size() > 0) {
                            //滚动到第二条评论
                            pullLoadMoreRecyclerView.scrollToPosition(1);
                            LinearLayoutManager layoutManager = (LinearLayoutManager) pullLoadMoreRecyclerView.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(1, 0);
                        }
                        //点击 item 上的组件
                        mAdapter.setOnInnerItemOnClickListener(BodyDetailsMainNewActivity.this);
                        mAdapter.addAll(commentDataList.getCommentVo());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // No comments and a non-zero bodyType: the voice comment dialog opens
                        // straight away.
                        if (bodyType != 0) {//音频形式进行评论
                            SendVoiceDialog.launch(BodyDetailsMainNewActivity.this, 5, 0, 1, 0, -1);
                        }
                    }
                }
            }
        });
    }

    /**
     * 对物关注或者取消关注
     *
     * @param uid
     * @param tvGzMain
     */
    private void addAttention(final int uid, final TextView tvGzMain, final int type, final int position) {
        // Disables the follow button while the request runs; both onError and onComplete enable it
        // again. On code "0" hotList's follow flag flips between 0 and 1.
        tvGzMain.setEnabled(false);
        tvGzMain.setClickable(false);
        AttentionEntity attentionEntity = new AttentionEntity();
        attentionEntity.setuId(uid);
        attentionEntity.setType(type);
        String data = new Gson().toJson(attentionEntity);
        manager.person(data).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponsePlaneEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable e) {
                tvGzMain.setEnabled(true);
                tvGzMain.setClickable(true);
            }

            @Override
            public void onComplete() {
                tvGzMain.setEnabled(true);
                tvGzMain.setClickable(true);
            }

            @Override
            public void onNext(ResponsePlaneEntity responsePlaneEntity) {
                if (responsePlaneEntity.getCode().equals("0")) {
                    ToastUtil.showRaw(responsePlaneEntity.getMsg());
                    if (hotList.getFollow() == 0) {
                        hotList.setFollow(1);
                    } else {
                        hotList.setFollow(0);
                    }
                } else {
                    ToastUtil.showRaw(responsePlaneEntity.getMsg(), TastyToast.CONFUSING);
                }
            }
        });
    }


    /**
     * 点赞 喜欢
     */
    private void addGood(final int id, final int type, final int finalPos, final int questMark, int commentMark) {
        // questMark 0 reacts to the post itself: like (0), tread (1), cut (2) or reward (3). Any
        // other value reacts to a comment, and the same parameters then fill artId, cengId,
        // cengUId and type.
        String data;
        if (questMark == 0) {//物赞 or 踩
            // A like or tread is refused locally when the post is already liked or trodden, and no
            // request is sent.
            if (type == 0 || type == 1) {
                if (hotList.getIsGood() == 1) {
                    ToastUtil.showRaw("已对它点赞过了~");
                    return;
                } else if (hotList.getIsBack() == 1) {
                    ToastUtil.showRaw("已对它踩过了~");
                    return;
                }
            }
            RequestingEntity requestingEntity = new RequestingEntity();
            requestingEntity.setId(id);
            requestingEntity.setType(type);
            data = new Gson().toJson(requestingEntity);
        } else {//评论赞 or 踩
            RequestingEntity requestingEntity = new RequestingEntity();
            requestingEntity.setArtId(id);
            requestingEntity.setCengId(type);
            requestingEntity.setCengUId(finalPos);
            requestingEntity.setType(commentMark);
            data = new Gson().toJson(requestingEntity);
        }
        // onComplete reloads the post whatever the status was, so the counters end up matching the
        // server.
        showDialog();
        manager.fabulous(data).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                cancelDialog();
                ToastUtil.showRaw("请求失败", TastyToast.CONFUSING);
            }

            @Override
            public void onComplete() {
                // Reload runs before the loading dialog is closed.
                articleQueryArticleById();
                cancelDialog();
            }

            @Override
            public void onNext(ResponesePictureEntity responesePictureEntity) {
                if (responesePictureEntity.getStatus() == 0) {
                    if (questMark == 0) {//物赞 or 踩
                        switch (type) {
                            case 0://物赞
                                //返回值加1
                                int size = hotList.getDoGood() + 1;
                                // The like count goes up locally, for example 7 becomes 8, and
                                // ARTICLE_LIKE_REFRESH carries the new count and finalPos so the
                                // list screen can update that row.
                                hotList.setDoGood(size);
                                hotList.setIsGood(1);
                                Log.d("广播过来是什么", "进行刷新");
                                ivGood.setImageResource(R.mipmap.xiangqing_dian_zan_a);
                                tvLike.setText("" + size);
                                animDialog.show(BodyDetailsMainNewActivity.this, 0);
                                //告知热门界面更新
                                EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.ARTICLE_LIKE_REFRESH);
                                eventbusEntity.setType(0);
                                eventbusEntity.setGoodBadNum(size);
                                eventbusEntity.setPosition(finalPos);
                                EventBus.getDefault().post(eventbusEntity);
                                break;
                            case 1://物踩
                                //返回值加1
                                int s2 = hotList.getDoBack() + 1;
                                // Tread updates only hotList and the list screen; no view on this
                                // page changes.
                                hotList.setIsBack(1);
                                hotList.setDoBack(s2);
                                Log.d("广播过来是什么", "进行刷新");
                                //告知热门界面更新
                                EventbusEntity eventbusEntity1 = new EventbusEntity(EventbusEntity.ARTICLE_LIKE_REFRESH);
                                eventbusEntity1.setType(1);
                                eventbusEntity1.setGoodBadNum(s2);
                                eventbusEntity1.setPosition(finalPos);
                                EventBus.getDefault().post(eventbusEntity1);
                                break;
                            // Cut and reward only show a toast and the matching animation; the
                            // counters come from the reload in onComplete.
                            case 2://物斩
                                ToastUtil.showRaw("你成功斩了对方10PP");
                                animDialog.show(BodyDetailsMainNewActivity.this, 1);
                                break;
                            case 3://物赏
                                ToastUtil.showRaw("你成功善了对方5PP");
                                animDialog.show(BodyDetailsMainNewActivity.this, 2);
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    ToastUtil.showRaw(responesePictureEntity.getMsg(), TastyToast.CONFUSING);
                }
            }
        });
    }

    /**
     * 评论赞
     */
    private void commentGood(int articleid, final int id, int marktype, int type, int typeurl) {

        // Sends a like or tread on a comment: cengId is the comment id, cengUId its user id and
        // type the reaction. The server message is always shown, and a status other than "0" shows
        // it again in the CONFUSING style.
        RequestingEntity requestingEntity = new RequestingEntity();
        requestingEntity.setArtId(articleid);
        requestingEntity.setCengId(id);
        requestingEntity.setCengUId(marktype);
        requestingEntity.setType(typeurl);
        String data = new Gson().toJson(requestingEntity);
        manager.commentGood(data).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponsePlaneEntity>() {
            @Override
            public void onSubscribe(Disposable d) {


            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResponsePlaneEntity responsePlaneEntity) {
                ToastUtil.showRaw(responsePlaneEntity.getMsg());
                if (!responsePlaneEntity.getStatus().equals("0")) {
                    ToastUtil.showRaw(responsePlaneEntity.getMsg(), TastyToast.CONFUSING);
                }
            }
        });
    }


    /**
     * 文章评论
     */
    private void sendComment() {
        // Opens the text comment dialog. A send is ignored while sendCommentCheck is false, so a
        // second tap during a request does nothing.
        commentDialog.show(BodyDetailsMainNewActivity.this, new CommentDialog.OnClickListenerSend() {
            @Override
            public void onItemClick(String content) {
                if (sendCommentCheck) {
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showRaw("请进行评论~");
                    } else {
                        articleComment(content);
                    }
                }
            }
        });
    }

    /**
     * 文章回评
     */
    private void sendCommentComment() {
        // Opens the same dialog for a reply, guarded by sendCommentComment.
        commentDialog.show(BodyDetailsMainNewActivity.this, new CommentDialog.OnClickListenerSend() {
            @Override
            public void onItemClick(String content) {
                if (sendCommentComment) {
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showRaw("请进行评论~");
                    } else {
                        articleCommentComment(content);
                    }
                }
            }
        });
    }

    /**
     * 文章评论
     */
    private void articleComment(String content) {
        // The guard is cleared in onError and onComplete, and also on a failed status so the user
        // can retry.
        sendCommentCheck = false;
        showDialog();
        ArticleComment articleComment = new ArticleComment();
        articleComment.setArticleId(hotList.getId());
        articleComment.setContent(content);
        articleComment.setAuthorId(hotList.getAuthorId());
        // cType "0" marks a top-level comment; replies use "1".
        articleComment.setcType("0");

        String json1 = new Gson().toJson(articleComment);

        manager.articleComment(json1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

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
            }

            @Override
            public void onNext(ResponesePictureEntity responesePictureEntity) {
                // Success posts COMMENT_REFRESH, which onEventTaskLoading turns into a higher
                // count and a reload of the comment list.
                if (responesePictureEntity.getStatus() == 0) {
                    ToastUtil.showRaw(responesePictureEntity.getMsg());
                    EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.COMMENT_REFRESH);
                    EventBus.getDefault().post(eventbusEntity);
                } else {
                    sendCommentCheck = true;
                    ToastUtil.showRaw(responesePictureEntity.getMsg(), TastyToast.CONFUSING);
                }
            }
        });
    }

    /**
     * 文章新评论
     */
    private void articleCommentNew(List<File> pictureUploadEntityArray) {
        // Builds a multipart top-level comment with empty text. A recorded clip adds timeLong and
        // a "files" part, and each compressed image adds another "files" part.
        MediaType MEDIA_TYPE = MediaType.parse("multipart/form-data; charset=utf-8");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        builder.addFormDataPart("content", "");

        builder.addFormDataPart("articleId", "" + hotList.getId());

        builder.addFormDataPart("cType", "0");

        builder.addFormDataPart("authorId", "" + hotList.getAuthorId());

        // voiceString is non-empty only after a SEND_VOICE event; SEND_IMAGE clears it first, so
        // an image comment carries no clip.
        if (!TextUtils.isEmpty(voiceString)) {
            File updateVideoFile = new File(voiceString);
            builder.addFormDataPart("timeLong", "" + voiceSecond);
            builder.addFormDataPart("files", updateVideoFile.getName(), RequestBody.create(MEDIA_TYPE, updateVideoFile));
        }

        if (pictureUploadEntityArray.size() > 0) {
            for (int i = 0; i < pictureUploadEntityArray.size(); i++) {
                File uploadPath = pictureUploadEntityArray.get(i);
                builder.addFormDataPart("files", uploadPath.getName(), RequestBody.create(MEDIA_TYPE, uploadPath));
            }
        }

        // Both end paths close the dialogs and clear the recording, so the next comment starts
        // empty.
        manager.articleComment2(builder.build()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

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
                sendCommentCheck = true;
                voiceString = "";
                voiceSecond = 0;
            }

            @Override
            public void onComplete() {
                cancelDialog();
                if (commentDialog != null) {
                    commentDialog.cancel();
                }
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                sendCommentCheck = true;
                voiceString = "";
                voiceSecond = 0;
            }

            @Override
            public void onNext(ResponesePictureEntity responesePictureEntity) {
                if (responesePictureEntity.getStatus() == 0) {
                    ToastUtil.showRaw(responesePictureEntity.getMsg());
                    EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.COMMENT_REFRESH);
                    EventBus.getDefault().post(eventbusEntity);
                } else {
                    sendCommentCheck = true;
                    ToastUtil.showRaw(responesePictureEntity.getMsg(), TastyToast.CONFUSING);
                }
            }
        });
    }

    /**
     * 文章新回评
     */
    private void articleCommentCommentNew(List<File> pictureUploadEntityArray) {
        // Builds a multipart reply to the comment stored in commentEntity. An empty commentEntity
        // makes Gson return null, and the method stops without a message.
        final CommentDataList.CommentVoBean.AcBean pingLunXiangBean = new Gson().fromJson(commentEntity, CommentDataList.CommentVoBean.AcBean.class);
        if (pingLunXiangBean == null) {
            return;
        }
        MediaType MEDIA_TYPE = MediaType.parse("multipart/form-data; charset=utf-8");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // The reply itself travels as the JSON "ac" form part with cType "1", the target comment
        // id and its user id, next to a "type" part of "3".
        ArticleComment replyOfReplyRequest = new ArticleComment();
        replyOfReplyRequest.setcId(pingLunXiangBean.getId());
        replyOfReplyRequest.setcType("1");
        replyOfReplyRequest.setContent("");
        replyOfReplyRequest.setReplyedId(pingLunXiangBean.getUserId());
        replyOfReplyRequest.setArticleId(hotList.getId());

        String json1 = GsonUtils.toJson(replyOfReplyRequest);

        builder.addFormDataPart("type", "3");
        builder.addFormDataPart("ac", json1);
        //评论 语音
        if (!TextUtils.isEmpty(voiceString)) {
            File updateVideoFile = new File(voiceString);
            builder.addFormDataPart("timeLong", "" + voiceSecond);
            builder.addFormDataPart("files", updateVideoFile.getName(), RequestBody.create(MEDIA_TYPE, updateVideoFile));
        }

        if (pictureUploadEntityArray.size() > 0) {
            for (int i = 0; i < pictureUploadEntityArray.size(); i++) {
                File uploadPath = pictureUploadEntityArray.get(i);
                builder.addFormDataPart("files", uploadPath.getName(), RequestBody.create(MEDIA_TYPE, uploadPath));
            }
        }

        manager.comment2(builder.build()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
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
                sendCommentComment = true;
                voiceString = "";
                voiceSecond = 0;
            }

            @Override
            public void onComplete() {
                cancelDialog();
                if (commentDialog != null) {
                    commentDialog.cancel();
                }
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                sendCommentComment = true;
                voiceString = "";
                voiceSecond = 0;
            }

            @Override
            public void onNext(ResponesePictureEntity responesePictureEntity) {
                if (responesePictureEntity.getStatus() == 0) {
                    ToastUtil.showRaw(responesePictureEntity.getMsg());
                    EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.COMMENT_REFRESH);
                    EventBus.getDefault().post(eventbusEntity);
                } else {
                    sendCommentComment = true;
                    ToastUtil.showRaw(responesePictureEntity.getMsg(), TastyToast.CONFUSING);
                }
            }
        });
    }

    /**
     * Compresses the single picked image on an io thread, collects the result on the main thread,
     * then uploads it as a new comment when logoMark is 0 or as a reply otherwise. With no image
     * picked, only a toast is shown.
     */
    private void compressFile(final int logoMark) {
        final List<String> selectedPhotos = new ArrayList<String>();
        if (!TextUtils.isEmpty(ImageString)) {
            selectedPhotos.add(ImageString);
        } else {
            ToastUtil.showRaw("请选择图片", TastyToast.INFO);
            return;
        }
        loadingDialog.show(BodyDetailsMainNewActivity.this, "正在发送");
        // Clears the "/image" folder on external storage before compressing.
        FileUtil.deleteFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/image");
        final List<File> uploadPictures = new ArrayList<>();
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
                ToastUtil.showRaw("上传文件失败");
            }

            // This runs on the main thread because of observeOn(AndroidSchedulers.mainThread()). The
            // upload methods only build the request here; it is sent on an io thread.
            @Override
            public void onComplete() {
                if (logoMark == 0) {
                    articleCommentNew(uploadPictures);
                } else {
                    articleCommentCommentNew(uploadPictures);
                }
            }
        };
        // The file path is turned into a compressed File by BitmapUtil.compressPicBySampleSize
        // with the arguments 1000, 1000 and 200.
        Observable.fromIterable(selectedPhotos).subscribeOn(Schedulers.io()).map(new Function<String, File>() {
            @Override
            public File apply(String file) throws Exception {
                return BitmapUtil.compressPicBySampleSize(BodyDetailsMainNewActivity.this, 1000, 1000, 200, file);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 回评
     */
    private void articleCommentComment(String content) {
        // Text reply to the stored comment; without one, an error toast is shown. The article id
        // comes from the target comment, not from hotList.
        if (TextUtils.isEmpty(commentEntity)) {
            ToastUtil.showRaw("缺少数据", TastyToast.ERROR);
            return;
        }
        final CommentDataList.CommentVoBean.AcBean pingLunXiangBean = new Gson().fromJson(commentEntity, CommentDataList.CommentVoBean.AcBean.class);
        if (pingLunXiangBean == null) {
            return;
        }
        sendCommentComment = false;
        showDialog();
        ArticleComment replyOfReplyRequest = new ArticleComment();
        replyOfReplyRequest.setArticleId(pingLunXiangBean.getArticleId());
        replyOfReplyRequest.setContent(content);
        replyOfReplyRequest.setcType("1");
        replyOfReplyRequest.setcId(pingLunXiangBean.getId());
        replyOfReplyRequest.setReplyedId(pingLunXiangBean.getUserId());

        String json1 = new Gson().toJson(replyOfReplyRequest);

        manager.comment(json1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponsePlaneEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable e) {
                cancelDialog();
                commentDialog.cancel();
                sendCommentComment = true;
            }

            @Override
            public void onComplete() {
                cancelDialog();
                commentDialog.cancel();
                sendCommentComment = true;
            }

            @Override
            public void onNext(ResponsePlaneEntity responsePlaneEntity) {
                // This endpoint answers with a string status, so success is checked as "0".
                if (responsePlaneEntity.getStatus().equals("0")) {
                    ToastUtil.showRaw(responsePlaneEntity.getMsg());
                    EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.COMMENT_REFRESH);
                    EventBus.getDefault().post(eventbusEntity);
                } else {
                    sendCommentComment = true;
                    ToastUtil.showRaw(responsePlaneEntity.getMsg(), TastyToast.CONFUSING);
                }
            }
        });
    }

    /**
     * 关闭语音动画
     **/
    private void closeAnim() {
        // Resets every voice icon that exists to the static frame. The null checks are needed
        // because comment icons are only set once one of their buttons has been tapped.
        if (ivIcon != null) {
            ivIcon.setBackgroundResource(R.drawable.v_anim31);
        }
        if (ivIconTop != null) {
            ivIconTop.setBackgroundResource(R.drawable.v_anim31);
        }
        if (ivIconComment != null) {
            ivIconComment.setBackgroundResource(R.drawable.v_anim31);
        }
        if (ivIconComment1 != null) {
            ivIconComment1.setBackgroundResource(R.drawable.v_anim31);
        }
    }

    /**
     * 按钮点击事件
     *
     * @param view
     */
    @OnClick({R.id.ivBack, R.id.ivPict, R.id.llGood, R.id.llLike, R.id.llCut, R.id.llWithdraw, R.id.ivClose, R.id.ivClose1, R.id.cardView, R.id.llComment})
    public void onViewClicked(View view) {
        // Click handler for the views bound in the annotation. Buttons that start requests or
        // dialogs check AppUtil.isFastClick first, so rapid repeat taps are dropped.
        switch (view.getId()) {
            case R.id.ivPict:
                // While the small close icon shows, the card is collapsed: the first tap bounces
                // the picture and expands the card, and later taps open the product link.
                if (ivClose1.getVisibility() == View.VISIBLE) {
                    YoYo.with(Techniques.BounceInLeft)
                            .playOn(view);
                    ivClose1.setVisibility(View.GONE);
                    ivClose.setVisibility(View.VISIBLE);
                    rlMoney.setVisibility(View.VISIBLE);
                    tvTitleName.setVisibility(View.VISIBLE);
                } else {
                    if (TextUtils.isEmpty(shopUrl)) {
                        ToastUtil.showRaw("链接无效", TastyToast.ERROR);
                    } else {
                        GamingPlatformActivity.launch(this, shopUrl, 1);
                    }
                }
                break;
            case R.id.llGood:
                // Opens the prop dialog for reward ("2"); useType is set so the use-prop success
                // toast says reward.
                if (!AppUtil.isFastClick()) {
                    GeneralDialog("2");
                    useType = 2;
                }

                break;
            case R.id.llCut:
                // Same for cut ("1").
                if (!AppUtil.isFastClick()) {
                    GeneralDialog("1");
                    useType = 1;
                }

                break;
            case R.id.llWithdraw://提现
                if (!AppUtil.isFastClick()) {
                    getWithDrawDialog();
                }
                break;
            case R.id.llComment://评论弹出框
                if (!AppUtil.isFastClick()) {
                    // Opens the voice comment dialog, whose result comes back as SEND_* events.
                    SendVoiceDialog.launch(BodyDetailsMainNewActivity.this, 5, 0, 1, 0, -1);
                }
                break;
            case R.id.ivClose1:
                // Both close icons hide the whole product card.
                cardView.setVisibility(View.GONE);
                break;
            case R.id.ivClose:
                cardView.setVisibility(View.GONE);
                break;
            case R.id.cardView:
                if (TextUtils.isEmpty(shopUrl)) {
                    ToastUtil.showRaw("链接无效", TastyToast.ERROR);
                } else {
                    GamingPlatformActivity.launch(this, shopUrl, 1);
                }
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.llLike:
                if (!AppUtil.isFastClick()) {
                    // Likes the post itself; addGood refuses it if the post was already liked or
                    // trodden.
                    addGood(hotList.getId(), 0, positionCurrent, 0, 0);//物赞
                }
                break;
            default:
                break;
        }
    }

    /**
     * 是否加入圈子
     *
     * @param qqID
     */
    public void isJoin(final String qqID) {
        // Integer.valueOf throws NumberFormatException for a non-numeric id before any request is
        // sent; saomao catches it. On code "0" a Community with a fixed name and this id opens the
        // inside or outside circle screen, chosen by isContent.
        String json = new Gson().toJson(new QueryReqVo(Integer.valueOf(qqID)));
        if (TextUtils.isEmpty(json)) {
            ToastUtil.showRaw("缺少数据");
            return;
        }
        manager.queryQqJoin(json).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ArticlesQueryQqJoin>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showRaw(getString(R.string.get_info_error), TastyToast.ERROR);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ArticlesQueryQqJoin articlesQueryQqJoin) {
                if (articlesQueryQqJoin.getCode().equals("0")) {
                    //自己构造一个quan对象 用于吧QQid往里传
                    Community community = new Community();
                    community.setCommunityName("圈圈");
                    community.setQqId(Integer.valueOf(qqID));
                    if (articlesQueryQqJoin.isContent()) {//跳转圈内界面
                        QuanArticleActivity.launch(BodyDetailsMainNewActivity.this, community);
                    } else {//跳转圈外界面
                        QuanInfoNewActivity.launch(BodyDetailsMainNewActivity.this, community);
                    }
                } else {
                    LogUtils.d(articlesQueryQqJoin.getMsg());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Opens the prop dialog with the prop kind ("1" or "2") and this post's id.
     */
    private void GeneralDialog(String useProp) {
        UsePropsDialog usePropsDialog = new UsePropsDialog();
        usePropsDialog.show(BodyDetailsMainNewActivity.this, useProp, hotList.getId(), 0);
    }

    /**
     * 斩
     **/
    private void Cut() {
        // Confirmation before a cut; confirming sends addGood with type 2 for this post.
        generalPurposeDialog.show(BodyDetailsMainNewActivity.this, new GeneralPurposeDialog.OnClickListeneOK() {
            @Override
            public void onItemClick(String text) {
                addGood(hotList.getId(), 2, positionCurrent, 0, 0); //物斩
                generalPurposeDialog.cancel();
            }
        }, 0, "你确定花5PP斩对方吗？");
    }

    /**
     * 善
     **/
    private void Good() {
        // Confirmation that sends addGood with type 3 for this post.
        generalPurposeDialog.show(BodyDetailsMainNewActivity.this, new GeneralPurposeDialog.OnClickListeneOK() {
            @Override
            public void onItemClick(String text) {
                addGood(hotList.getId(), 3, positionCurrent, 0, 0);//物赏
                generalPurposeDialog.cancel();
            }
        }, 0, "你确定花5PP善对方吗？");
    }

    /**
     * 赏
     **/
    private void GeneralPurpse() {
        // Dialog mode 1 returns the amount as text, which is parsed to an int and sent with
        // reward.
        generalPurposeDialog.show(BodyDetailsMainNewActivity.this, new GeneralPurposeDialog.OnClickListeneOK() {
            @Override
            public void onItemClick(String text) {
                reward(Integer.valueOf(text));
                generalPurposeDialog.cancel();
            }
        }, 1, "");
    }

    /**
     * 销毁广告
     **/
    @Override
    protected void onDestroy() {
        // The ad views are destroyed before super.onDestroy(). Posting CANCEL_ITEM_OLD afterwards tells
        // other subscribers to close their dialogs.
        if (adcdnBannerView != null) {
            adcdnBannerView.destroy();
        }
        if (bannerView != null) {
            bannerView.destroy();
        }
        super.onDestroy();
        EventbusEntity eventbusEntity1 = new EventbusEntity(EventbusEntity.CANCEL_ITEM_OLD);
        EventBus.getDefault().post(eventbusEntity1);
    }

    /**
     * 赏
     **/
    private void reward(final int money) {
        // Sends the reward amount as a BigDecimal. onComplete closes the dialog and reloads the
        // post so the reward counter updates.
        showDialog();
        RequestingEntity entity = new RequestingEntity();
        entity.setId(hotList.getId());
        entity.setB(new BigDecimal(money));
        String json1 = new Gson().toJson(entity);

        manager.reward(json1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable e) {
                cancelDialog();
            }

            @Override
            public void onComplete() {
                cancelDialog();
                articleQueryArticleById();
            }

            @Override
            public void onNext(ResponesePictureEntity responesePictureEntity) {
                if (responesePictureEntity.getStatus() == 0) {
                    ToastUtil.showRaw("你成功赏了对方" + money + "PP");
                } else {
                    ToastUtil.showRaw(responesePictureEntity.getMsg(), TastyToast.CONFUSING);
                }
            }
        });
    }

    /**
     * 获取提现对话框
     **/
    private void getWithDrawDialog() {
        // Dialog mode 4 asks for an amount. Empty input only shows a toast and leaves the dialog
        // open; otherwise withdraw runs and the dialog closes.
        generalPurposeDialog.show(BodyDetailsMainNewActivity.this, new GeneralPurposeDialog.OnClickListeneOK() {
            @Override
            public void onItemClick(String text) {
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showRaw("请输入你想提取的PP数量");
                } else {//进行提现
                    withdraw(text);
                    generalPurposeDialog.cancel();
                }
            }
        }, 4, "");
    }


    /**
     * 提现
     **/
    private void withdraw(String money) {
        // Returns without any request when WalletPlaneUtils.isLogin() is true.
        if (WalletPlaneUtils.isLogin()) {
            //未登录
            return;
        }
        // Checks against the coin value shown in tvCoin, so it relies on setArticle having written
        // a plain number there.
        if (Double.valueOf(money) > Double.valueOf(tvCoin.getText().toString().trim())) {
            ToastUtil.showRaw("提取的金额大于文章实际PP~");
            return;
        }
        // At least 10 must stay on the post: with 50 shown, 45 leaves 5 and is refused, while 40
        // leaves exactly 10 and is sent.
        if (Double.valueOf(tvCoin.getText().toString().trim()) - Double.valueOf(money) < 10) {
            ToastUtil.showRaw("文章最少留10PP，不能进行提取~");
            return;
        }
        // onComplete reloads the post so tvCoin shows the new balance.
        showDialog();
        WithdrawalVo entity = new WithdrawalVo();
        entity.setArtId(hotList.getId());
        entity.setB(money);
        String json1 = new Gson().toJson(entity);

        manager.articleWithdrawal(json1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable e) {
                cancelDialog();
            }

            @Override
            public void onComplete() {
                articleQueryArticleById();
                cancelDialog();
            }

            @Override
            public void onNext(ResponesePictureEntity responesePictureEntity) {
                if (responesePictureEntity.getStatus() == 0) {
                    ToastUtil.showRaw(responesePictureEntity.getMsg());
                } else {
                    ToastUtil.showRaw(responesePictureEntity.getMsg(), TastyToast.CONFUSING);
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /*
     * 创建 Banner
     */
    private UnifiedBannerView getBanner() {
        // Removes and destroys any existing banner before making a new one, so repeated calls
        // never stack banners in the container.
        if (bannerView != null) {
            bannerContainer.removeView(bannerView);
            bannerView.destroy();
        }
        this.bannerView = new UnifiedBannerView(this, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID", this);
        // Automatic refresh is set to 0 for this banner.
        bannerView.setRefresh(0);
        bannerContainer.addView(bannerView, getUnifiedBannerLayoutParams());
        return bannerView;
    }

    /**
     * 汇川
     **/
    private void getBannerAD() {
        // Creates the alternate banner inside flContainer and loads it; failure or close hides the
        // container so no empty space remains.
        adcdnBannerView = new AdcdnBannerView(this, "YOUR_ADCDN_BANNER_ID");
        adcdnBannerView.setListener(new AdcdnBannerAdListener() {

            @Override
            public void onADExposure() {
                Log.e(TAG, "广告展示曝光回调，但不一定是曝光成功了，比如一些网络问题导致上报失败 ::::: ");
            }


            @Override
            public void onADFailed(String msg) {
                Log.e(TAG, "广告获取失败了 ::::: " + msg);
                flContainer.setVisibility(View.GONE);

            }

            @Override
            public void onADReceiv() {
                Log.e(TAG, "广告获取成功了 ::::: ");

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
        flContainer.addView(adcdnBannerView);
        adcdnBannerView.loadAd();
    }

    /**
     * 获取 Banner 的尺寸参数
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        // Full screen width with height width / 6.4: for a 1080 px screen, Math.round(168.75)
        // gives 169 px.
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4F));
    }

    /**
     * Hides the keyboard and replaces the banner with a freshly loaded one.
     */
    private void doRefreshBanner() {
        KeyBoardUtil.hideSoftInput(this);
        getBanner().loadAD();
    }

    /*
     * 拉取广告失败
     */
    @Override
    public void onNoAD(AdError error) {
        String str = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg());
    }

    /*
     * 拉取广告成功
     */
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
        // @RequiresApi is needed because View.getTransitionName exists only from API 21.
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

    @Override
    public void itemOnClick(View v) {
        // Voice buttons inside comment rows. The view tag holds the adapter position: rlContent
        // plays the comment's own file, while rlContentComment and rlContentComment1 play the
        // first and second sub-reply. Only files containing ".mp3" react.
        int tag = (int) v.getTag();
        switch (v.getId()) {
            case R.id.rlContent:
                if (mAdapter.getItem(tag).getAc() != null && mAdapter.getItem(tag).getAc().getFileImg().contains(".mp3")) {
                    voiceString = mAdapter.getItem(tag).getAc().getFileImg();
                    if (anima != null) {
                        anima.stop();
                        closeAnim();
                    }
                    // The icon is looked up inside the tapped view and kept in a field so
                    // closeAnim can reset it when another clip starts.
                    ivIcon = v.findViewById(R.id.ivIcon);
                    ivIcon.setBackgroundResource(R.drawable.play_anima1);
                    anima = (AnimationDrawable) ivIcon.getBackground();
                    anima.start();
                    // Same toggle as the header: tapping the clip that is playing stops it and
                    // resets its icon, and anything else starts it.
                    if (playingPath != null) {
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
                // The size check must exceed 0 before get(0) is called on the sub-reply list.
                if (mAdapter.getItem(tag).getCac() != null && mAdapter.getItem(tag).getCac().size() > 0 && mAdapter.getItem(tag).getCac().get(0).getFileImg().contains(".mp3")) {
                    voiceString = mAdapter.getItem(tag).getCac().get(0).getFileImg();
                    if (anima != null) {
                        anima.stop();
                        closeAnim();
                    }
                    ivIconComment = v.findViewById(R.id.ivIconComment);
                    ivIconComment.setBackgroundResource(R.drawable.play_anima1);
                    anima = (AnimationDrawable) ivIconComment.getBackground();
                    anima.start();
                    if (playingPath != null) {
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

                break;
            case R.id.rlContentComment1:
                // Needs at least two sub-replies before the second one is read.
                if (mAdapter.getItem(tag).getCac() != null && mAdapter.getItem(tag).getCac().size() > 1 && mAdapter.getItem(tag).getCac().get(1).getFileImg().contains(".mp3")) {
                    voiceString = mAdapter.getItem(tag).getCac().get(1).getFileImg();
                    if (anima != null) {
                        anima.stop();
                        closeAnim();
                    }
                    ivIconComment1 = v.findViewById(R.id.ivIconComment1);
                    ivIconComment1.setBackgroundResource(R.drawable.play_anima1);
                    anima = (AnimationDrawable) ivIconComment1.getBackground();
                    anima.start();
                    if (playingPath != null) {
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
                break;
        }
    }

}
