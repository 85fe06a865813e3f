/*
 * Shows a horizontally paged detail view of the articles passed in as JSON, with a bottom bar
 * whose actions (like, dislike, cut, kind, reward, props, comment, follow, withdraw) always apply
 * to the article at positionCurrent. initData parses the intent extras into list, builds a
 * ViewpagerAdapter and opens the requested page. When the pager comes to rest,
 * onPageScrollStateChanged posts BODY_POSITION on EventBus, and onEventTaskLoading moves
 * positionCurrent and reloads comments and counters. Server calls go through GetAPIManager with a
 * Gson-built JSON body and are observed on the main thread; most success paths end in
 * articleQueryArticleById, whose setArticle rewrites the counters. Near the last loaded page,
 * addPageList picks a list query by markPage and appends the next page, using indexPage or the
 * createTime cursor in time, until articlesChck marks the end.
 */
package com.ixvitro.paperplane.popular.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.Art;
import com.ixvitro.paperplane.mine.entity.UserIdVo;
import com.ixvitro.paperplane.popular.dialog.AnimDialog;
import com.ixvitro.paperplane.popular.dialog.CommentDialog;
import com.ixvitro.paperplane.popular.dialog.GeneralPurposeDialog;
import com.ixvitro.paperplane.popular.dialog.ShopDiectPurchaseDialog;
import com.ixvitro.paperplane.popular.dialog.UsePropsDialog;
import com.ixvitro.paperplane.popular.entity.ArticleComment;
import com.ixvitro.paperplane.popular.entity.AttentionEntity;
import com.ixvitro.paperplane.popular.entity.CommentDataList;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.paperplane.popular.entity.MainVideoBean;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.paperplane.popular.entity.UpdateArticleTattleReqVo;
import com.ixvitro.paperplane.popular.entity.UsePropEntity;
import com.ixvitro.paperplane.popular.entity.WithdrawalVo;
import com.ixvitro.paperplane.popular.util.WalletPlaneUtils;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;
import com.ixvitro.paperplane.release.entity.UserArticle;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.DataUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.view.LoadingDialog;
import com.ixvitro.utils.viewpage.ViewPagerAllResponse;
import com.ixvitro.utils.viewpage.ViewpagerAdapter;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 详情页
 */
public class BodyDetailsMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Pager with one page per article. initViewPageData sizes it to the full screen, and initClick
     * forwards touches from rlRoot to it.
     */
    @BindView(R.id.viewPagerAllResponse)
    ViewPagerAllResponse viewPagerAllResponse;
    @BindView(R.id.tvPublish)
    TextView tvPublish;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    /**
     * Hidden until setArticle sees a negative coin value; it then shows the broken image for two
     * seconds before the activity finishes.
     */
    @BindView(R.id.ivBrokenPP)
    ImageView ivBrokenPP;
    @BindView(R.id.llGood)
    LinearLayout llGood;
    @BindView(R.id.llCut)
    LinearLayout llCut;
    @BindView(R.id.llBad)
    LinearLayout llBad;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    /**
     * Bound only as a click target: a tap opens the prop dialog with type "2". No code here sets
     * its text.
     */
    @BindView(R.id.tvGood)
    TextView tvGood;
    @BindView(R.id.tvBad)
    TextView tvBad;
    /**
     * Shows doCut; setGoodBad fills it from the cached entry and setArticle fills it from the
     * server.
     */
    @BindView(R.id.tvCut)
    TextView tvCut;
    /**
     * Shows doKind, which the kind action raises on the server; the new value appears after the
     * refresh that follows the request.
     */
    @BindView(R.id.tvAwesome)
    TextView tvAwesome;
    /**
     * Shows the reward amount after DataUtil.doubleTrans formatting, in both setGoodBad and
     * setArticle.
     */
    @BindView(R.id.tvReward)
    TextView tvReward;
    /**
     * Uses the filled icon when the article's isGood flag is 1 and the outline icon otherwise;
     * ivBad follows isBack the same way.
     */
    @BindView(R.id.ivGood)
    ImageView ivGood;
    @BindView(R.id.ivBad)
    ImageView ivBad;

    /**
     * Replaced by queryComment whenever a page of comments arrives. Every
     * adapter.getData(positionCurrent) call reads from whichever adapter is current at that
     * moment.
     */
    private ViewpagerAdapter adapter;
    /**
     * Page number for the index-paged queries (hot and my collection). It starts at the launch
     * extra and grows by one only when a full page of more than nine items arrives.
     */
    private int indexPage;
    /**
     * Singleton fetched in onPrepareData. Each request method passes it a JSON string and
     * subscribes on the main thread.
     */
    private GetAPIManager manager;
    /**
     * Shown by the list and comment queries and by increase2PP, and cancelled in their onError and
     * onComplete.
     */
    private LoadingDialog loadingDialog;
    /////////////////文章分類/////////////////////////
    public static final int ARTICLE_TYPE_HOT = 0;
    /**
     * The ARTICLE_TYPE values are markPage codes given to launch. addPageList switches on them to
     * choose which list query appends more pages, and any code it does not list loads nothing
     * more.
     */
    public static final int ARTICLE_TYPE_ATTENTION = 1;
    public static final int ARTICLE_TYPE_LYFY = 2;
    public static final int ARTICLE_TYPE_MY = 3;
    public static final int ARTICLE_TYPE_MY_COLLECTION = 4;
    public static final int ARTICLE_TYPE_OTHERS = 5;
    public static final int ARTICLE_TYPE_OTHERS_COLLECTION = 6;
    public static final int ARTICLE_TYPE_QUAN = 7;
    /**
     * With this markPage, onEventTaskLoading ignores page moves, and articleQueryArticleById
     * replaces the adapter's whole list with the single article it fetched.
     */
    public static final int ARTICLE_NOTIFICATION = -2;
    /**
     * Neither this code nor ARTICLE_TYPE_NOT_LANGUAGE has a case in addPageList, so such views
     * never load a further page.
     */
    public static final int ARTICLE_TYPE_NOT_HOT = 8;
    public static final int ARTICLE_TYPE_NOT_LANGUAGE = 9;
    /////////////////文章分類/////////////////////////


    private ShopDiectPurchaseDialog dialog;
    /**
     * useProps is sent as the prop name by both use-prop requests and by the purchase. useImage,
     * useName and price are only handed to the purchase dialog for display.
     */
    private String useName;
    private String useImage;
    private String useProps;
    /**
     * Plays the action animation; addGood passes mode 0 after a like, 1 after a cut and 2 after a
     * kind action.
     */
    private AnimDialog animDialog;
    /**
     * Passed to the purchase dialog together with the prop's name and image.
     */
    private String price;

    /**
     * Shared by Cut, Good, GeneralPurpse and getWithDrawDialog. The int they pass (0 for a
     * confirmation, 1 for a reward amount, 4 for a withdraw amount) selects the dialog's form. It
     * is cancelled on CANCEL_ITEM_OLD.
     */
    private GeneralPurposeDialog generalPurposeDialog;

    /**
     * Defaults to -1 when the extra is missing, which matches no case in addPageList, so no
     * further pages load.
     */
    private int markPage = -1;
    /**
     * The articles parsed from the launch JSON. queryComment writes comments into its entries and
     * hands this same list to each new adapter it builds.
     */
    ArrayList<HotArticlesEntity.ContentBean> list;


    @BindView(R.id.llLike)
    LinearLayout llLike;//👍
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.llComment)
    LinearLayout llComment;//评论
    @BindView(R.id.llWithdraw)
    LinearLayout llWithdraw;//提现
    @BindView(R.id.tvCoin)
    TextView tvCoin;//提现
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;


    /**
     * Shared by sendComment and sendCommentComment. The two request methods cancel it when their
     * request ends, whatever the outcome.
     */
    private CommentDialog commentDialog;
    /**
     * JSON of the comment being answered, taken from a COMMENT_COMMENT_REFRESH event. It stays
     * empty until such an event arrives, and articleCommentComment refuses to send while it is
     * empty.
     */
    private String commentEntity = "";
    /**
     * Starting cursor from the launch extras. The time-based queries copy it into time while
     * mIsDropDown is still true.
     */
    private String timepage = "";
    /**
     * Page index from the "position" extra, defaulting to 0. It is used only to open the pager at
     * that page.
     */
    private int index;
    /**
     * Passed to the first adapter. When nonzero, initData opens the comment box at launch. The
     * adapters built later by queryComment always get 0.
     */
    private int bodyType = 0;
    private ArrayList<MainVideoBean> mainVideoBeanList = new ArrayList<>();
    /**
     * Index into the adapter's data of the article the bottom bar acts on. It is set at start and
     * changed only by BODY_POSITION events.
     */
    private int positionCurrent = 0;
    /**
     * Read from the intent only when the circle query runs. The default of -2 means the extra is
     * absent, and the query then stops with a toast.
     */
    private int qqId;
    /**
     * Read from the intent by queryArticleById, with the same -2 rule as qqId.
     */
    private int uId;
    /**
     * True until the first successful time-based page. While it is true, each time-based query
     * resets time to timepage, so a failed first request retries from the same cursor.
     */
    private boolean mIsDropDown = true;


    /**
     * Most actions pass AppUtil.isFastClick first, so a repeated tap is dropped; back and comment
     * have no such check. The three prop buttons open UsePropsDialog with types "2", "4" and "1"
     * and record useType, and the dialog's result comes back as a USE_PROPS or USE_PROPS_OLD
     * event.
     */
    @OnClick({R.id.ivBack, R.id.tvAttention, R.id.llLike, R.id.llBad, R.id.tvGood, R.id.llCut, R.id.llGood, R.id.llComment,R.id.llWithdraw,R.id.llSpecialProps})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llWithdraw:
                if (!AppUtil.isFastClick()) {
                    getWithDrawDialog();
                }
                break;
            case R.id.llComment:
                sendComment();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvGood:
                if (!AppUtil.isFastClick()) {
                    GeneralDialog("2");
                    // Stored only for the toast chosen when a use-prop response arrives: 1 shows
                    // the cut message, any other value shows the reward message.
                    useType = 2;
                }
                break;
            case R.id.llSpecialProps:
                if (!AppUtil.isFastClick()) {
                    GeneralDialog("4");
                    useType = 4;
                }
                break;
            case R.id.llCut:
                if (!AppUtil.isFastClick()) {
                    GeneralDialog("1");
                    useType = 1;
                }
                break;
            case R.id.llGood:
                if (!AppUtil.isFastClick()) {
                    // The kind action costs PP, so Good only opens a confirmation. addGood with
                    // type 3 runs after the user confirms.
                    Good();
                }

                break;

            case R.id.llLike:
                if (!AppUtil.isFastClick()) {
                    // Type 0 with markType 0 is an article like. addGood refuses it if the article
                    // is already liked or already disliked.
                    addGood(adapter.getData(positionCurrent).getId(), 0, positionCurrent,0,0);
                }
                break;
            case R.id.llBad:
                if (!AppUtil.isFastClick()) {
                    // Type 1 is a dislike, with the same refusal rule as the like.
                    addGood(adapter.getData(positionCurrent).getId(), 1, positionCurrent,0,0);
                }
                break;
            case R.id.tvAttention:
                if (!AppUtil.isFastClick()) {
                    // The cached follow flag is sent as the request type. On success addAttention
                    // flips the cached flag between 0 and 1.
                    addAttention(adapter.getData(positionCurrent).getAuthorId(), tvAttention, adapter.getData(positionCurrent).getFollow(), positionCurrent);
                }
                break;
        }
    }

    /**
     * bodyDetails must be a JSON array of HotArticlesEntity.ContentBean. position is the page to
     * open, markPage the list source, and indexPage and timepage the starting cursors for more
     * pages. qqId and uId matter only for the circle and other-user sources, and a nonzero
     * bodyType opens the comment box at once.
     */
    public static final void launch(Context context, String bodyDetails, int position, int markPage, int indexPage, String timepage, int qqId,int uId,int bodyType) {
        Intent intent = new Intent(context, BodyDetailsMainActivity.class);
        // The key "BodyDeTetails" must match the one initData reads, spelling included, or the
        // activity opens with no articles.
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
        return R.layout.activity_details;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {
    }


    /**
     * The dialogs and the manager are created before initData runs. With a nonzero bodyType,
     * initData calls sendComment, which needs commentDialog, and initViewPageData calls
     * queryComment, which needs loadingDialog and manager. The follow button starts hidden.
     */
    @Override
    public void onPrepareData() {
        manager = GetAPIManager.getInstance();
        loadingDialog = new LoadingDialog();
        commentDialog = new CommentDialog();
        generalPurposeDialog = new GeneralPurposeDialog();
        tvAttention.setVisibility(View.GONE);
        animDialog = new AnimDialog();
        dialog = new ShopDiectPurchaseDialog();
        initClick();
        initData();
    }


    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    @Override
    public void onPrepareViews(LayoutInflater inflater) {
        super.onPrepareViews(inflater);
    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    /**
     * Reads every launch extra. If the JSON is missing, empty or parses to an empty list, no
     * adapter is built and the pager shows nothing.
     */
    private void initData() {
        String stringExtra = getIntent().getStringExtra("BodyDeTetails");
        markPage = getIntent().getIntExtra("markPage", -1);
        indexPage = getIntent().getIntExtra("indexPage", 0);
        bodyType = getIntent().getIntExtra("bodyType", 0);
        Log.d("bodyTyped多少", bodyType + "------数据多少-----");
        // The comment box can open before the adapter exists, because articleComment reads the
        // current article only when send is tapped.
        if (bodyType != 0) {
            sendComment();
        }
        timepage = getIntent().getStringExtra("timepage");
        if (!TextUtils.isEmpty(stringExtra)) {
            list = new ArrayList<>();
            // A TypeToken subclass keeps the generic List element type that erasure would drop, so
            // Gson builds ContentBean objects rather than maps.
            List<HotArticlesEntity.ContentBean> beanList = new Gson().fromJson(stringExtra, new TypeToken<List<HotArticlesEntity.ContentBean>>() {
            }.getType());
            if (beanList != null && beanList.size() > 0) {
                list.addAll(beanList);
                initViewPageData();
            }
        }
    }

    /**
     * Sends every touch on the root layout to the pager, so a swipe that starts outside the
     * pager's own bounds still turns the page. The listener returns whatever the pager returns.
     */
    private void initClick() {
        rlRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPagerAllResponse.dispatchTouchEvent(event);
            }
        });
    }

    /**
     * Builds the pager from list and opens the requested page. For example, position 3 in a list
     * of 10 shows the fourth article, and positionCurrent becomes 3 so the bottom bar acts on that
     * article.
     */
    private void initViewPageData() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPagerAllResponse.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenHeight();
        layoutParams.width = ScreenUtils.getScreenWidth();
        viewPagerAllResponse.setLayoutParams(layoutParams);
        Log.d("bodyTyped多少", bodyType + "-----------");
        adapter = new ViewpagerAdapter(this, viewPagerAllResponse, list, bodyType);
        viewPagerAllResponse.setAdapter(adapter);
        // Keeps every initially loaded page alive off screen, so swiping back does not rebuild
        // them. Pages appended later are not counted in this limit.
        viewPagerAllResponse.setOffscreenPageLimit(list.size());
        viewPagerAllResponse.setPageMargin(30);
        viewPagerAllResponse.setOnPageChangeListener(this);
        index = getIntent().getIntExtra("position", 0);
        viewPagerAllResponse.setCurrentItem(index);
        positionCurrent = index;
        // setGoodBad shows the cached counts at once. queryComment then chains
        // articleQueryArticleById, whose setArticle overwrites them with server values.
        queryComment();
        setGoodBad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTaskLoading(EventbusEntity event) {
        Log.d("广播过来是什么", "--文章id---" + event.getUserID() + "----执行类型---" + event.getUserArticleType() + "----位置---" + event.getPosition());
        // BODY_POSITION is what onPageScrollStateChanged posts when the pager comes to rest. While this
        // subscriber is registered, that event is the only place positionCurrent follows the
        // pager, because onPageSelected does nothing.
        if (event.getUpdateType() == EventbusEntity.BODY_POSITION) {
            // A notification view (ARTICLE_NOTIFICATION) shows one article only, so page changes there do
            // not move positionCurrent.
            if (markPage != ARTICLE_NOTIFICATION) {
                positionCurrent = event.getPosition();
                queryComment();
                setGoodBad();
            }
        } else if (event.getUpdateType() == EventbusEntity.COMMENT_REFRESH) {
            // COMMENT_REFRESH is posted after a comment or reply succeeds, so the comment list is fetched
            // again.
            queryComment();
        } else if (event.getUpdateType() == EventbusEntity.COMMENT_COMMENT_REFRESH) {
            // The COMMENT_COMMENT_REFRESH payload is a JSON AcBean for the comment being answered.
            // articleCommentComment parses it when the reply is sent.
            commentEntity = event.getCommentEntity();
            sendCommentComment();
        } else if (event.getUpdateType() == EventbusEntity.LIKE_TO_VOMIT) {
            // A comment like or dislike from a page is handled by commentGood, with the event's
            // type passed through as the request type.
            commentGood(event.getArticleId(), event.getId(), event.getUserID(), 1, event.getType());
        } else if (event.getUpdateType() == EventbusEntity.INCREASE_2PP) {
            // The event supplies the article id and the name and link that increase2PP opens
            // afterwards.
            increase2PP(event.getArtId(), event.getUserUrlName(), event.getUserUrl());
        } else if (event.getUpdateType() == EventbusEntity.USE_PROPS) {
            // A prop was used through the props dialog, so the article is fetched again to show
            // the new counts.
            articleQueryArticleById();
        } else if (event.getUpdateType() == EventbusEntity.USE_PROPS_OLD) {
            // The string "1" opens the cut confirmation. Any other value opens the reward-amount
            // dialog.
            if (event.getUseType().equals("1")) {
                Cut();
            } else {
                GeneralPurpse();
            }

        } else if (event.getUpdateType() == EventbusEntity.CANCEL_ITEM_OLD) {
            // onDestroy posts CANCEL_ITEM_OLD too, so the dialog of the activity being destroyed is
            // cancelled on the way out.
            if (generalPurposeDialog != null) {
                generalPurposeDialog.cancel();
            }
        }
    }

    /**
     * Set by the prop buttons and read only when choosing the success toast. Its starting value of
     * 1 selects the cut message.
     */
    private int useType =1;//1 是斩刀 2奖杯


    /**
     * 使用道具
     */
    private void getUseProp() {
        // Uses useProps on the current article. Code "0" shows a success toast chosen by useType
        // and refreshes the article; "-2" shows the server message and then offers to buy the prop
        // through getShopProp; any other code only shows the message. The loading indicator closes
        // on complete or error.
        showDialog();
        UsePropEntity useEntity = new UsePropEntity();
        useEntity.setPropName(useProps);
        useEntity.setArticleId(adapter.getData(positionCurrent).getId());
        String content = GsonUtils.toJson(useEntity);
        manager.useProp(content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(ResponesePictureEntity response) {
                        //打赏，斩 使用道具成功====
                        if (response.getCode().equals("0")) {
                            if (useType==1) {
                                ToastUtil.showRaw("斩成功~");
                            } else {
                                ToastUtil.showRaw("赏成功~");
                            }
                            // The refresh pulls the counts that the prop changed on the server
                            // into the bottom bar.
                            articleQueryArticleById();

                        } else if (response.getCode().equals("-1")) {
                            ToastUtil.showRaw("" + response.getMsg(), TastyToast.CONFUSING);
                        } else if (response.getCode().equals("-2")) {
                            ToastUtil.showRaw("" + response.getMsg(), TastyToast.CONFUSING);
                            //购买并使用道具
                            getShopProp();
                        } else {
                            ToastUtil.showRaw("" + response.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        cancelDialog();

                    }

                    @Override
                    public void onComplete() {
                        //结束了
                        cancelDialog();

                    }
                });
    }

    /**
     * Sends the same use-prop request after a purchase. It opens no loading indicator of its own,
     * because buyProp left one showing, and it closes that one when it ends. On success it also
     * closes the purchase dialog.
     */
    private void getzhiUseProp() {
        UsePropEntity useEntity = new UsePropEntity();
        useEntity.setPropName(useProps);
        useEntity.setArticleId(adapter.getData(positionCurrent).getId());
        String content = GsonUtils.toJson(useEntity);
        manager.useProp(content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(ResponesePictureEntity response) {
                        //打赏，斩 使用道具成功====
                        if (response.getCode().equals("0")) {
                            dialog.cancel();
                            if (useType==1) {
                                ToastUtil.showRaw("斩成功~");
                            } else {
                                ToastUtil.showRaw("赏成功~");
                            }
                            articleQueryArticleById();

                        } else {
                            ToastUtil.showRaw("" + response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        cancelDialog();
                    }

                    @Override
                    public void onComplete() {
                        //结束了
                        cancelDialog();
                    }
                });
    }

    /**
     * 购买道具
     */
    private void getShopProp() {
        // Opens the purchase dialog with the prop's image, name and price. Confirming buys exactly
        // one of useProps.
        dialog.show(this, new ShopDiectPurchaseDialog.OnClickListeneOK() {
            @Override
            public void onItemClick() {
                showDialog();
                buyProp(useProps, 1);
            }
        }, useImage, useName, price);
    }


    /**
     * 购买 使用道具
     *
     * @param propName 道具名字
     * @param amount   数量
     */
    private void buyProp(String propName, int amount) {
        // Buys amount of propName. On code "0" it leaves the loading indicator open and hands off
        // to BuyUseProp, which uses the prop and then closes it. That is why onComplete here does
        // nothing, while failures and errors close the indicator themselves.
        showDialog();
        UsePropEntity useEntity = new UsePropEntity();
        useEntity.setPropName(propName);
        useEntity.setAmount(amount);
        String content = GsonUtils.toJson(useEntity);
        manager.add(content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponesePictureEntity response) {
                        if (response.getCode().equals("0")) {
                            BuyUseProp();
                        } else {
                            cancelDialog();
                            ToastUtil.showRaw(response.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        cancelDialog();

                    }

                    @Override
                    public void onComplete() {
                        //结束了
                    }
                });
    }

    private void BuyUseProp() {
        // Waits two seconds on an RxJava timer, then runs getzhiUseProp on the main thread.
        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        getzhiUseProp();
                    }
                });

    }


    /**
     * +2pp 事件
     *
     * @param artId
     * @param userName
     * @param userUrl
     */
    private void increase2PP(int artId, String userName, String userUrl) {
        // Asks clickHouse to credit the article. Status 0 shows the "+2PP" toast. Any response,
        // whatever its status, then opens the article's link in the wallet web view; an error only
        // closes the loading dialog.
        loadingDialog.show(this,"正在加载");
        WithdrawalVo withdrawalVo = new WithdrawalVo();
        withdrawalVo.setArtId(artId);
        String content = new Gson().toJson(withdrawalVo);
        manager.clickHouse(content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponesePictureEntity entity) {
                        if (entity.getStatus() == 0) {
                            ToastUtil.showRaw("+2PP");
                        }
                        WalletPlaneUtils.startDappWebView(BodyDetailsMainActivity.this, userName, userUrl);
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
     * Fills the bottom bar from the cached entry at positionCurrent, without a request, so it can
     * run right after a page change. The withdraw row is shown only when WalletPlaneUtils.getIsOwn
     * accepts the article's author id.
     */
    private void setGoodBad() {
        if (adapter.getData(positionCurrent).getIsGood() == 1) {
            ivGood.setImageResource(R.mipmap.xiangqing_dian_zan_a);
        } else {
            ivGood.setImageResource(R.mipmap.xiangqing_dian_zan);
        }
        if (adapter.getData(positionCurrent).getIsBack() == 1) {
            ivBad.setImageResource(R.mipmap.xiangqing_tu_a);
        } else {
            ivBad.setImageResource(R.mipmap.xiangqing_tu);
        }


        tvLike.setText("" + adapter.getData(positionCurrent).getDoGood());
        tvBad.setText("" + adapter.getData(positionCurrent).getDoBack());
        tvReward.setText("" + DataUtil.doubleTrans(adapter.getData(positionCurrent).getReward()));
        tvCut.setText("" + adapter.getData(positionCurrent).getDoCut());
        tvAwesome.setText("" + adapter.getData(positionCurrent).getDoKind());


        if (WalletPlaneUtils.getIsOwn(adapter.getData(positionCurrent).getAuthorId())) {
            llWithdraw.setVisibility(View.VISIBLE);
            tvCoin.setText(adapter.getData(positionCurrent).getCoin());
        } else {
            llWithdraw.setVisibility(View.GONE);
        }

    }


    //设置关注按钮样式
    private void ProcessData() {
        handingAttention(adapter.getData(positionCurrent).getFollow());

    }

    /**
     * A flag of 1 gets the grey "followed" style, and any other value the green "+ 关注" style.
     * Padding is set after the background in both branches, because a new background drawable can
     * replace the view's padding.
     */
    private void handingAttention(int followed) {
        if (followed == 1) {
            tvAttention.setText("已关注");
            tvAttention.setTextColor(getResources().getColor(R.color.gray_4d888888));
            tvAttention.setBackgroundResource(R.drawable.bg_fill_while_circle_gray_rectangle2);
            tvAttention.setPadding(20, 10, 20, 10);
        } else {
            tvAttention.setText("+ 关注");
            tvAttention.setTextColor(getResources().getColor(R.color.white));
            tvAttention.setBackgroundResource(R.drawable.bg_fillet_light_green_radius_4);
            tvAttention.setPadding(20, 10, 20, 10);
        }
    }


    /**
     * 添加page数据
     */
    private void addPageList() {
        // Chooses the list query that appends the next page for the current source.
        // ARTICLE_TYPE_OTHERS_COLLECTION, the notification code, the default -1 and types 8 and 9
        // load nothing.
        switch (markPage) {
            case ARTICLE_TYPE_HOT:
                queryHotArticles();
                break;
            case ARTICLE_TYPE_ATTENTION:
                queryFollowArticles();
                break;
            case ARTICLE_TYPE_LYFY:
                queryLyfyArticles();
                break;
            case ARTICLE_TYPE_MY:
                queryMyArticles();
                break;
            case ARTICLE_TYPE_MY_COLLECTION:
                myCollectlist();
                break;
            case ARTICLE_TYPE_OTHERS:
                queryArticleById();
                break;
            case ARTICLE_TYPE_OTHERS_COLLECTION:
                break;
            case ARTICLE_TYPE_QUAN:
                queryQQNActicles();
                break;
        }
    }


    /**
     * 查看详情 Article
     */
    private void articleQueryArticleById() {
        // Fetches the current article by id, and setArticle writes its counts and flags into the
        // bottom bar. Errors are ignored, and a non-zero code only shows a toast.
        UpdateArticleTattleReqVo updateArticleTattleReqVo = new UpdateArticleTattleReqVo();
        updateArticleTattleReqVo.setArticleId(adapter.getData(positionCurrent).getId());
        Log.d("数据是多少10", "id: 是多少" + adapter.getData(positionCurrent).getId() + "----" + positionCurrent);
        Log.d("数据是多少10", "是多少" + adapter.getData(positionCurrent).getId() + "-----" + GsonUtils.toJson(adapter.getDataList()));
        Log.d("数据是多少10", "markPage" + markPage);
        String article = new Gson().toJson(updateArticleTattleReqVo);
        manager.articleQueryArticleById(article)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<UserArticle>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<UserArticle> response) {
                        if (response.getCode().equals("0")) {
                            setArticle(response.getContent());
                            // A notification view starts from a partly filled entry. The fetched
                            // article refreshes the page header, and when art is present the list
                            // is rebuilt as one ContentBean made from its fields. When art is null
                            // the list is left as it was.
                            if (markPage == ARTICLE_NOTIFICATION) {
                                //更新
                                adapter.updateHead(response.getContent());
                                Art art = response.getContent().getArt();
                                if (art != null) {
                                    List<HotArticlesEntity.ContentBean> beanList = new ArrayList<>();
                                    HotArticlesEntity.ContentBean contentBean = new HotArticlesEntity.ContentBean();
                                    contentBean.setId(art.getId());
                                    contentBean.setAuthorId(art.getUId());
                                    contentBean.setContent(art.getContent());
                                    contentBean.setContentType(art.getContentType());
                                    contentBean.setCreateTime(art.getCreateTime());
                                    contentBean.setTattle(art.getTattle());
                                    contentBean.setQqId(art.getQqId());
                                    contentBean.setFileUrl(art.getFileUrl());
                                    contentBean.setUserUrl(art.getUserUrl());
                                    contentBean.setUserUrlName(art.getUserUrlName());
                                    contentBean.setFileImgUrl(art.getFileImgUrl());
                                    beanList.add(contentBean);
                                    adapter.clear();
                                    adapter.addList(beanList);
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
                        //结束了
                    }
                });
    }


    /**
     * 设置文章数据
     *
     * @param article
     */

    private void setArticle(UserArticle article) {

        // Writes the server counts into the views. Only isGood and isBack are copied back into the
        // cached entry, which is what addGood checks before a like or dislike. A negative coin
        // means the article was cut down: the broken image shows, and two seconds later the
        // activity reports the position and finishes.
        Log.d("打印出来什么", "善的数量----" + article.getDoKind() + "-----斩的数量----" + article.getDoCut());
        tvReward.setText("" + DataUtil.doubleTrans(article.getReward()));
        tvCoin.setText("" + article.getCoin());//pp
        tvLike.setText("" + article.getDoGood());//点赞
        tvBad.setText("" + article.getDoBack());
        tvAwesome.setText("" + article.getDoKind());
        tvCut.setText("" + article.getDoCut());
        if (article.getIsGood() == 1) {
            ivGood.setImageResource(R.mipmap.xiangqing_dian_zan_a);
        } else {
            ivGood.setImageResource(R.mipmap.xiangqing_dian_zan);
        }
        if (article.getIsBack() == 1) {
            ivBad.setImageResource(R.mipmap.xiangqing_tu_a);
        } else {
            ivBad.setImageResource(R.mipmap.xiangqing_tu);
        }

        // Without this copy-back, addGood would judge by stale flags and could send a second like
        // that the server refuses.
        adapter.getData(positionCurrent).setIsGood(article.getIsGood());
        adapter.getData(positionCurrent).setIsBack(article.getIsBack());

        if (article.getCoin() < 0) {
            ToastUtil.showRaw("此文章已被斩掉~");
            ivBrokenPP.setVisibility(View.VISIBLE);
            ToolImage.bigDisplayImage(R.drawable.broken_pp, ivBrokenPP);
            Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) throws Exception {
                            // ARTICLE_DELETE with the current position is posted just before finish, so
                            // whoever receives it learns which item was removed.
                            EventbusEntity entity = new EventbusEntity(EventbusEntity.ARTICLE_DELETE);
                            entity.setPosition(positionCurrent);
                            EventBus.getDefault().post(entity);
                            finish();
                        }
                    });
        }
    }


    /**
     * 显示最近热门文章
     * 最近文章
     */
    private void queryHotArticles() {
        // Index-paged: the request carries indexPage. More than nine items count as a full page
        // and move indexPage on, while fewer set articlesChck and end paging. For example, 10
        // items move indexPage from 2 to 3, and 7 items stop further loads.
        loadingDialog.showNew(this);
        RequestingEntity requestingEntity = new RequestingEntity();
        Log.d("热门文章位置", "-----indexPage----" + indexPage);
        requestingEntity.setIndex(indexPage);
        String articles = new Gson().toJson(requestingEntity);
        manager.queryHotArticles(articles)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotArticlesEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HotArticlesEntity response) {
                        if (response.getCode().equals("0")) {
                            // Items are appended before the size check, so a short last page is
                            // still shown.
                            adapter.addList(response.getContent());
                            if (response.getContent().size() > 9) {
                                indexPage++;
                            } else {
                                articlesChck = true;
                            }

                        } else {
                            ToastUtil.showRaw(response.getMsg());
                        }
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
     * 显示Lyfy文章
     * 最近文章
     */
    private void queryLyfyArticles() {
        // Cursor-paged: the first request after launch uses timepage, and later ones use time.
        // When a page has more than nine items, time becomes the createTime of its last item. For
        // example, ten items whose last createTime is T make the next request start from T; fewer
        // items set articlesChck.
        loadingDialog.showNew(this);
        RequestingEntity requestingEntity = new RequestingEntity();
        if (mIsDropDown) {
            time = timepage;
        }
        requestingEntity.setQueryTime(time);
        String articles = new Gson().toJson(requestingEntity);
        manager.queryLyfyArticles(articles)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotArticlesEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HotArticlesEntity response) {
                        if (response.getCode().equals("0")) {
                            // Cleared once a page arrives, so later calls keep the cursor this
                            // page moved forward instead of falling back to timepage.
                            mIsDropDown = false;
                            adapter.addList(response.getContent());
                            if (response.getContent() != null) {
                                int size = response.getContent().size();
                                if (size > 9) {
                                    time = response.getContent().get(size - 1).getCreateTime();
                                } else {
                                    articlesChck = true;
                                }
                            }
                        } else {
                            ToastUtil.showRaw(response.getMsg());
                        }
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
     * 关注文章
     * 最近文章
     */
    private void queryFollowArticles() {
        // Followed-authors list, using the same time cursor and end rule as queryLyfyArticles.
        loadingDialog.showNew(this);
        RequestingEntity requestingEntity = new RequestingEntity();
        if (mIsDropDown) {
            time = timepage;
        }
        requestingEntity.setQueryTime(time);
        String articles = new Gson().toJson(requestingEntity);
        manager.queryFollowArticles(articles)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotArticlesEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HotArticlesEntity response) {
                        if (response.getCode().equals("0")) {
                            mIsDropDown = false;
                            adapter.addList(response.getContent());
                            if (response.getContent() != null) {
                                int size = response.getContent().size();
                                if (size > 9) {
                                    time = response.getContent().get(size - 1).getCreateTime();
                                } else {
                                    articlesChck = true;
                                }
                            }
                        } else {
                            ToastUtil.showRaw(response.getMsg());
                        }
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
     * 获取我收藏的文章
     * 文章
     */
    private void myCollectlist() {
        // Collected-articles list, index-paged the same way as queryHotArticles.
        loadingDialog.show(this, "加载文章");
        RequestingEntity requestingEntity = new RequestingEntity();
        requestingEntity.setIndex(indexPage);
        String article = new Gson().toJson(requestingEntity);
        manager.myCollectlist(article)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotArticlesEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HotArticlesEntity response) {
                        if (response.getCode().equals("0")) {
                            adapter.addList(response.getContent());
                            if (response.getContent().size() > 9) {
                                indexPage++;
                            } else {
                                articlesChck = true;
                            }
                        } else {
                            ToastUtil.showRaw(response.getMsg());
                        }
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
     * 显示我的文章
     * 文章
     */
    private void queryMyArticles() {
        // The user's own articles, time-paged with the shared cursor. It shows the loading dialog
        // with a text rather than showNew.
        loadingDialog.show(this, "加载文章");
        RequestingEntity requestingEntity = new RequestingEntity();
        if (mIsDropDown) {
            time = timepage;
        }
        requestingEntity.setQueryTime(time);
        String articles = new Gson().toJson(requestingEntity);
        manager.queryMyArticles(articles)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotArticlesEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HotArticlesEntity response) {
                        if (response.getCode().equals("0")) {
                            mIsDropDown = false;
                            adapter.addList(response.getContent());
                            if (response.getContent() != null) {
                                int size = response.getContent().size();
                                if (size > 9) {
                                    time = response.getContent().get(size - 1).getCreateTime();
                                } else {
                                    articlesChck = true;
                                }
                            }
                        } else {
                            ToastUtil.showRaw(response.getMsg());
                        }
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
     * 显示文章QQN
     * 文章
     */
    private void queryQQNActicles() {
        // The circle id is read here rather than at launch. A missing extra shows a toast and
        // returns before the loading dialog opens.
        qqId = getIntent().getIntExtra("qqId", -2);
        if (qqId == -2) {
            ToastUtil.showRaw("缺少数据");
            return;
        }
        loadingDialog.show(this, "加载文章");
        RequestingEntity requestingEntity = new RequestingEntity();
        if (mIsDropDown) {
            time = timepage;
        }
        requestingEntity.setQueryTime(time);
        // The request carries both the time cursor and the circle id, so each page stays within
        // that circle.
        requestingEntity.setQqId(qqId);
        String articles = new Gson().toJson(requestingEntity);
        manager.queryQQNActicles(articles)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotArticlesEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(HotArticlesEntity response) {
                        if (response.getCode().equals("0")) {
                            mIsDropDown = false;
                            adapter.addList(response.getContent());
                            if (response.getContent() != null) {
                                int size = response.getContent().size();
                                if (size > 9) { time = response.getContent().get(size - 1).getCreateTime(); }
                                else { articlesChck = true; }
                            }
                        } else {
                            ToastUtil.showRaw(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) { loadingDialog.cancel(); }

                    @Override
                    public void onComplete() { loadingDialog.cancel(); }
                });
    }

    /**
     * 获取该用户的文章
     * 文章
     */
    private void queryArticleById() {
        // Loads another user's articles, sending uId and the time cursor in a UserIdVo. A missing
        // uId stops with a toast, as in the circle query.
        uId = getIntent().getIntExtra("uId", -2);
        if (uId == -2) {
            ToastUtil.showRaw("缺少数据");
            return;
        }
        loadingDialog.show(this, "加载文章");
        UserIdVo userIdVo = new UserIdVo();
        if (mIsDropDown) {
            time = timepage;
        }
        userIdVo.setQueryTime(time);
        userIdVo.setId(uId);
        String articles = new Gson().toJson(userIdVo);
        manager.queryArticleById(articles)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotArticlesEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HotArticlesEntity response) {
                        if (response.getCode().equals("0")) {
                            mIsDropDown = false;
                            adapter.addList(response.getContent());
                            if (response.getContent() != null) {
                                int size = response.getContent().size();
                                if (size > 9) {
                                    time = response.getContent().get(size - 1).getCreateTime();
                                } else {
                                    articlesChck = true;
                                }
                            }
                        } else {
                            ToastUtil.showRaw(response.getMsg());
                        }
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
     * 显示评论
     */
    private void queryComment() {
        // Fetches the first comment page (index 0) of the current article. A non-empty result is
        // stored in list and shown through a new adapter made with bodyType 0, which is attached
        // and reopened at positionCurrent. Any non-null response then leads to
        // articleQueryArticleById; an empty result leaves the adapter as it was.
        loadingDialog.showNew(this);
        RequestingEntity requestingEntity = new RequestingEntity();
        requestingEntity.setArtId(adapter.getData(positionCurrent).getId());
        requestingEntity.setIndex(0);
        String json = new Gson().toJson(requestingEntity);
        manager.queryComment(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentDataList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommentDataList response) {
                        if (response != null) {
                            if (response.getCommentVo() != null && response.getCommentVo().size() > 0) {
                                list.get(positionCurrent).setCommentVo(response.getCommentVo());
                                adapter = new ViewpagerAdapter(BodyDetailsMainActivity.this, viewPagerAllResponse, list, 0);
                                viewPagerAllResponse.setAdapter(adapter);
                                // setAdapter returns the pager to page 0, so the current page has
                                // to be selected again or the view would jump to the first
                                // article.
                                viewPagerAllResponse.setCurrentItem(positionCurrent);
                                adapter.notifyDataSetChanged();
                                adapter.updateCommen(response.getCommentVo());
                            }
                            articleQueryArticleById();
                        }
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
     * 关注
     */
    private void addAttention(int uId, TextView tvAttention, int type, int position) {
        // The button passed in (it shadows the field) stays disabled until the request completes
        // or fails, which blocks a second follow request in the meantime.
        tvAttention.setEnabled(false);
        tvAttention.setClickable(false);
        AttentionEntity attetion = new AttentionEntity();
        attetion.setuId(uId);
        attetion.setType(type);
        String attentions = new Gson().toJson(attetion);
        manager.person(attentions)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponsePlaneEntity response) {
                        if (response.getCode().equals("0")) {
                            ToastUtil.showRaw(response.getMsg());
                            // The flip toggles between 0 and 1. notifyDataSetChanged lets the
                            // pages redraw the follow state.
                            if (adapter.getData(position).getFollow() == 0) {
                                adapter.getData(position).setFollow(1);
                            } else {
                                adapter.getData(position).setFollow(0);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showRaw(response.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        tvAttention.setEnabled(true);
                        tvAttention.setClickable(true);
                    }

                    @Override
                    public void onComplete() {
                        tvAttention.setEnabled(true);
                        tvAttention.setClickable(true);
                    }
                });
    }

    /**
     * 点赞 or 类似砖头的东西
     *
     * @param id
     * @param type 0 点赞，1 踩，2 斩，3 善
     */
    private void addGood(int id, int type, int position,int markType,int goodType) {
        // Every call here passes markType 0, the article path, where the request carries id and
        // type (0 like, 1 dislike, 2 cut, 3 kind). For a like or dislike, an existing like or
        // dislike blocks both. The other path reuses the parameters for a comment: type goes out
        // as cengId, position as cengUId and goodType as type.
        String json;
        if (markType== 0) {
            if (type == 0 || type == 1) {
                if (adapter.getData(position).getIsGood() == 1) {
                    ToastUtil.showRaw("已对它点赞过了~");
                    return;
                }
                if (adapter.getData(position).getIsBack() == 1) {
                    ToastUtil.showRaw("已对它踩过了~");
                    return;
                }
            }
            RequestingEntity addGood = new RequestingEntity();
            addGood.setId(id);
            addGood.setType(type);
            json = new Gson().toJson(addGood);
        } else {
            RequestingEntity addGood = new RequestingEntity();
            addGood.setArtId(id);
            addGood.setCengId(type);
            addGood.setCengUId(position);
            addGood.setType(goodType);
            json = new Gson().toJson(addGood);
        }


        showDialog();
        manager.fabulous(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponesePictureEntity response) {
                        // A status of 0 is success. A like raises the cached count by one (doGood
                        // 4 becomes 5), sets the flag, updates the icon and posts
                        // ARTICLE_LIKE_REFRESH; a dislike does the same for doBack without the
                        // animation. Cut and kind only toast and animate.
                        if (response.getStatus() == 0) {
                            if (markType == 0) {
                                int count;
                                switch (type) {
                                    case 0:
                                        count = adapter.getData(position).getDoGood()+1;
                                        adapter.getData(position).setDoGood(count);
                                        adapter.getData(position).setIsGood(1);
                                        Log.d("广播过来是什么", "进行刷新");
                                        ivGood.setImageResource(R.mipmap.xiangqing_dian_zan_a);
                                        tvLike.setText("" + count);
                                        animDialog.show(BodyDetailsMainActivity.this, 0);
                                        // ARTICLE_LIKE_REFRESH carries the action, the new count and the
                                        // position, so a list holding the same article can show
                                        // the same number.
                                        EventbusEntity entity = new EventbusEntity(EventbusEntity.ARTICLE_LIKE_REFRESH);
                                        entity.setType(0);
                                        entity.setGoodBadNum(count);
                                        entity.setPosition(position);
                                        EventBus.getDefault().post(entity);
                                        break;
                                    case 1:
                                        count = adapter.getData(position).getDoBack()+1;
                                        adapter.getData(position).setIsBack(1);
                                        adapter.getData(position).setDoBack(count);
                                        Log.d("广播过来是什么", "进行刷新");
                                        ivBad.setImageResource(R.mipmap.xiangqing_tu_a);
                                        tvBad.setText("" + count);
                                        EventbusEntity entity1 = new EventbusEntity(EventbusEntity.ARTICLE_LIKE_REFRESH);
                                        entity1.setType(1);
                                        entity1.setGoodBadNum(count);
                                        entity1.setPosition(position);
                                        EventBus.getDefault().post(entity1);
                                        break;
                                    case 2:
                                        ToastUtil.showRaw("你成功斩了对方10PP");
                                        animDialog.show(BodyDetailsMainActivity.this, 1);
                                        break;
                                    case 3:
                                        ToastUtil.showRaw("你成功善了对方5PP");
                                        animDialog.show(BodyDetailsMainActivity.this, 2);
                                        break;
                                }
                            } else {
                                int count = type;
                            }
                        } else {
                            ToastUtil.showRaw(response.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        ToastUtil.showRaw("请求失败", TastyToast.CONFUSING);
                    }
                    @Override
                    public void onComplete() {
                        // Runs whatever the status, so the counts shown after any completed
                        // request match the server, including the PP change from a cut or kind
                        // action.
                        articleQueryArticleById();
                        cancelDialog();
                    }
                });
    }

    /**
     * 点赞评论
     */
    private void commentGood(int artId, int cengId, int cengUId, int extra, int type) {
        // Sends the comment's article id, comment id, comment author id and the like type to
        // commentGood. The server message is shown on every response, and a second time in the
        // error style when status is not "0".
        RequestingEntity requestingEntity = new RequestingEntity();
        requestingEntity.setArtId(artId);
        requestingEntity.setCengId(cengId);
        requestingEntity.setCengUId(cengUId);
        requestingEntity.setType(type);
        String json = new Gson().toJson(requestingEntity);
        manager.commentGood(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponsePlaneEntity response) {
                        ToastUtil.showRaw(response.getMsg());
                        if (response.getStatus().equals("0")) {
                            int count = cengId;
                        } else {
                            ToastUtil.showRaw(response.getMsg(), TastyToast.CONFUSING);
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
     * Set once a page comes back with fewer than ten items. After that, the pager's idle handler
     * stops calling addPageList and shows the end-of-list toast at the last page.
     */
    private boolean articlesChck = false;
    /**
     * Cursor for the time-paged queries. It holds timepage until the first page arrives, then the
     * createTime of the last item of the latest full page.
     */
    private String time = "";
    /**
     * False while a comment request is in flight. A send tapped during that time is dropped
     * without a message.
     */
    private boolean sendCommentCheck = true;
    /**
     * The same in-flight guard as sendCommentCheck, for replies.
     */
    private boolean sendCommentComment = true;

    /**
     * Opens the comment box. Empty text gets a prompt, and other text is posted as a top-level
     * comment on the current article.
     */
    private void sendComment() {
        commentDialog.show(this, new CommentDialog.OnClickListenerSend() {
            @Override
            public void onItemClick(String commentData) {
                if (sendCommentCheck) {
                    if (TextUtils.isEmpty(commentData)) {
                        ToastUtil.showRaw("请进行评论~");
                    } else {
                        articleComment(commentData);
                    }
                }
            }
        });
    }

    /**
     * 评论回复
     */
    private void sendCommentComment() {
        // Opens the same comment box, but a send posts a reply to the comment stored in
        // commentEntity.
        commentDialog.show(this, new CommentDialog.OnClickListenerSend() {
            @Override
            public void onItemClick(String commentData) {
                if (sendCommentComment) {
                    if (TextUtils.isEmpty(commentData)) {
                        ToastUtil.showRaw("请进行评论~");
                    } else {
                        articleCommentComment(commentData);
                    }
                }
            }
        });
    }

    /**
     * 评论
     *
     * @param commentData
     */
    private void articleComment(String commentData) {
        // cType "0" marks a top-level comment, sent with the current article's id and author. The
        // guard flag is restored on a failed status, on error and on completion, so a send is
        // possible again once the request is over.
        sendCommentCheck = false;
        showDialog();
        ArticleComment comment = new ArticleComment();
        comment.setArticleId(adapter.getData(positionCurrent).getId());
        comment.setContent(commentData);
        comment.setAuthorId(adapter.getData(positionCurrent).getAuthorId());
        comment.setcType("0");
        String content = new Gson().toJson(comment);
        manager.articleComment(content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponesePictureEntity response) {
                        if (response.getStatus() == 0) {
                            ToastUtil.showRaw(response.getMsg());
                            // COMMENT_REFRESH goes back into onEventTaskLoading, which reloads the
                            // comments.
                            EventbusEntity entity = new EventbusEntity(EventbusEntity.COMMENT_REFRESH);
                            EventBus.getDefault().post(entity);
                        } else {
                            sendCommentCheck = true;
                            ToastUtil.showRaw(response.getMsg(), TastyToast.CONFUSING);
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
                    }
                });
    }

    /**
     * 评论回复
     *
     * @param commentData
     */
    private void articleCommentComment(String commentData) {
        // A reply needs the comment chosen through a COMMENT_COMMENT_REFRESH event. Without one, nothing is sent.
        if (TextUtils.isEmpty(commentEntity)) {
            ToastUtil.showRaw("缺少数据", TastyToast.ERROR);
            return;
        }
        // Gson can return null, for example for the JSON literal null. Nothing is sent then, and
        // the reply guard stays open because it was not yet cleared.
        CommentDataList.CommentVoBean.AcBean commentEntityData = new Gson().fromJson(commentEntity, CommentDataList.CommentVoBean.AcBean.class);
        if (commentEntityData == null) {
            return;
        }
        sendCommentComment = false;
        showDialog();
        ArticleComment comment = new ArticleComment();
        comment.setArticleId(commentEntityData.getArticleId());
        comment.setContent(commentData);
        // cType "1" marks a reply. cId is the answered comment and replyedId that comment's
        // author.
        comment.setcType("1");
        comment.setcId(commentEntityData.getId());
        comment.setReplyedId(commentEntityData.getUserId());
        String content = new Gson().toJson(comment);
        manager.comment(content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponsePlaneEntity response) {
                        if (response.getStatus().equals("0")) {
                            ToastUtil.showRaw(response.getMsg());
                            EventbusEntity entity = new EventbusEntity(EventbusEntity.COMMENT_REFRESH);
                            EventBus.getDefault().post(entity);
                        } else {
                            sendCommentComment = true;
                            ToastUtil.showRaw(response.getMsg(), TastyToast.CONFUSING);
                        }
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
                });
    }

    /**
     * Cleared by a drag and set by settling or by the idle handler. The last-page check needs it
     * false, so it fires only when a drag ends without a settle phase, which is what happens when
     * the user pulls against the end of the pager.
     */
    private boolean misScrolled = false;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * 斩刀道具
     */
    private void Cut() {
        // Asks for confirmation first (mode 0). Confirming sends addGood type 2 for the current
        // article and closes the dialog.
        generalPurposeDialog.show(this, new GeneralPurposeDialog.OnClickListeneOK() {
            @Override
            public void onItemClick(String dataToPost) {
                addGood(adapter.getData(positionCurrent).getId(), 2, positionCurrent ,0,0);
                generalPurposeDialog.cancel();
            }
        }, 0, "你确定花5PP斩对方吗？");
    }



    /**
     * 善对方
     */
    private void Good() {
        generalPurposeDialog.show(this, new GeneralPurposeDialog.OnClickListeneOK() {
            @Override
            public void onItemClick(String dataToPost) {
                addGood(adapter.getData(positionCurrent).getId(), 3, positionCurrent ,0,0);
                generalPurposeDialog.cancel();
            }
        }, 0, "你确定花5PP善对方吗？");
    }

    /**
     * Mode 1 returns an amount as text, which Integer.valueOf parses before reward runs. Text that
     * is not an integer throws NumberFormatException.
     */
    private void GeneralPurpse() {
        generalPurposeDialog.show(this, new GeneralPurposeDialog.OnClickListeneOK() {
            @Override
            public void onItemClick(String dataToPost) {
                reward(Integer.valueOf(dataToPost));
                generalPurposeDialog.cancel();
            }
        }, 1, "");
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // On idle the current index is posted as BODY_POSITION, which updates positionCurrent
        // through the event handler. A further page loads when the pager rests three pages from
        // the end: with 20 pages, resting on index 17 calls addPageList unless articlesChck is
        // set.
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE: /*闲置状态*/
                EventbusEntity entity = new EventbusEntity(EventbusEntity.BODY_POSITION);
                entity.setPosition(viewPagerAllResponse.getCurrentItem());
                EventBus.getDefault().post(entity);
                Log.d("数据监听", "长度多少" + viewPagerAllResponse.getCurrentItem() + "-------------" + (viewPagerAllResponse.getAdapter().getCount() - 3) + !misScrolled);
                // The count-3 check runs on every idle at that index, so paging starts before the
                // user reaches the end.
                if (viewPagerAllResponse.getCurrentItem() == viewPagerAllResponse.getAdapter().getCount() - 3) {
                    Log.d("数据监听", "—————articlesChck———" + articlesChck);
                    if (!articlesChck) {
                        addPageList();
                    }
                } else if (viewPagerAllResponse.getCurrentItem() == viewPagerAllResponse.getAdapter().getCount() - 1 && !misScrolled) {
                    if (articlesChck) {
                        ToastUtil.showRaw("已到达底页~");
                    } else {
                        addPageList();
                    }
                }
                misScrolled = true;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING: /*正在滑动*/
                misScrolled = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING: /*正在滚动*/
                misScrolled = true;
                break;
        }
    }


    /**
     * 打赏
     *
     * @param b
     */

    private void reward(int b) {
        // Sends the current article id and the amount as a BigDecimal. Status 0 toasts the amount,
        // so 20 gives "你成功赏了对方20PP". On completion the article is fetched again to show the new
        // reward total.
        showDialog();

        RequestingEntity requestingEntity = new RequestingEntity();
        requestingEntity.setId(adapter.getData(positionCurrent).getId());
        requestingEntity.setB(new BigDecimal(b));
        String json = new Gson().toJson(requestingEntity);
        manager.reward(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponesePictureEntity response) {
                        if (response.getStatus() == 0) {
                            ToastUtil.showRaw("你成功赏了对方" + b + "PP");
                        } else {
                            ToastUtil.showRaw(response.getMsg(), TastyToast.CONFUSING);
                        }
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
                });
    }

    /**
     * Mode 4 asks for an amount. Empty input shows a prompt and keeps the dialog open; other input
     * goes to withdraw and closes it.
     */
    private void getWithDrawDialog() {
        generalPurposeDialog.show(this, new GeneralPurposeDialog.OnClickListeneOK() {
            @Override
            public void onItemClick(String money) {
                if (TextUtils.isEmpty(money)){
                    ToastUtil.showRaw("请输入你想提取的PP数量");
                } else {
                    withdraw(money);
                    generalPurposeDialog.cancel();
                }

            }
        },4,"");
    }


    /**
     * Returns at once when WalletPlaneUtils.isLogin() is true. The amount is compared with the
     * coin text on screen: it may not exceed the coin and must leave at least 10. With 50 shown,
     * 40 passes, while 41 and 60 are refused. Non-numeric text makes Double.valueOf throw.
     */
    private void withdraw(String b) {
        if (WalletPlaneUtils.isLogin()) {
            return;
        }

        if (Double.valueOf(b) > Double.valueOf(tvCoin.getText().toString().trim())) {
            ToastUtil.showRaw("提取的金额大于文章实际PP~");
            return;
        }

        if (Double.valueOf(tvCoin.getText().toString().trim()) - Double.valueOf(b) < 10) {
            ToastUtil.showRaw("文章最少留10PP，不能进行提取~");
            return;
        }
        showDialog();
        WithdrawalVo withdrawalVo = new WithdrawalVo();
        withdrawalVo.setArtId(adapter.getData(positionCurrent).getId());
        // The amount is sent as the typed string, not the parsed number.
        withdrawalVo.setB(b);
        String json = new Gson().toJson(withdrawalVo);
        manager.articleWithdrawal(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponesePictureEntity response) {
                        if (response.getStatus() == 0) {
                            ToastUtil.showRaw(response.getMsg());
                        } else {
                            ToastUtil.showRaw(response.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                    }

                    @Override
                    public void onComplete() {
                        // The refresh after completion brings the reduced coin value into tvCoin,
                        // which the next withdrawal check reads.
                        articleQueryArticleById();
                        cancelDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CANCEL_ITEM_OLD is posted after super.onDestroy. This activity's own handler answers it by
        // cancelling generalPurposeDialog.
        EventbusEntity entity = new EventbusEntity(EventbusEntity.CANCEL_ITEM_OLD);
        EventBus.getDefault().post(entity);
    }

    /**
     * Makes a new props dialog on each tap, passing the prop type and the current article id. Its
     * result comes back as a USE_PROPS or USE_PROPS_OLD event.
     */
    private void GeneralDialog(String type) {
        UsePropsDialog dialog = new UsePropsDialog();
        dialog.show(this,type,adapter.getData(positionCurrent).getId(),0);
    }
}
