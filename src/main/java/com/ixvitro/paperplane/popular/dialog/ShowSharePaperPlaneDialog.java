/*
 * Shows a bottom action sheet for one article and carries out the action the user taps: sharing to
 * a chat or timeline scene, copying the article link, reporting, tipping, collecting or
 * uncollecting, following or blacklisting the author, forwarding, and deleting. Either show
 * overload inflates the sheet and stores the article JSON, list position, list type and optional
 * circle in fields. It then parses the JSON into contentBean and hides or reveals rows. onClick
 * reads those fields to pick a request, so a show call must come before any click. Each request
 * posts Gson-built JSON through GetAPIManager and reports the reply by toast. Deletes and
 * uncollects also post an ARTICLE_DELETE event carrying the list position so the owning list can
 * drop the row.
 */
package com.ixvitro.paperplane.popular.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.entity.DelQQArticle;
import com.ixvitro.paperplane.mine.entity.BlackListMakeBean;
import com.ixvitro.paperplane.mine.entity.GamingPlatformEntity;
import com.ixvitro.paperplane.popular.activity.ForwardActivity;
import com.ixvitro.paperplane.popular.entity.AttentionEntity;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.paperplane.popular.entity.QueryCommentVo;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.paperplane.popular.fragment2.ArticlesFragment;
import com.ixvitro.paperplane.popular.util.WalletPlaneUtils;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.CommonTransformer;
import com.ixvitro.utils.ScreenUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.view.Util;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance can be reused, since each show call rebuilds the sheet and overwrites the
 * per-article fields; community is the exception, because only the circle overload writes it, so a
 * value set there survives a later plain show on the same instance.
 */
public class ShowSharePaperPlaneDialog implements View.OnClickListener {

    private CustomDialog dialog;
    /**
     * Scene written into the share request: onClick sets 0 for the chat row and 1 for the timeline
     * row right before share() reads it.
     */
    private int mTargetScene = 0;
    private String url = "";
    private String title = "";
    /**
     * Raw article JSON from the caller; it is parsed into contentBean and also handed unchanged to
     * ForwardActivity when forwarding.
     */
    private String entity = "";
    /**
     * Parsed article that every request reads; when parsing yields null, the collect, reward,
     * follow and blacklist requests stop early with a toast instead of sending.
     */
    private HotArticlesEntity.ContentBean contentBean;
    private Context context;
    /**
     * Set only by the circle overload; when present, the delete row removes the article from that
     * circle instead of deleting it outright.
     */
    private Community community;
    private IWXAPI api;
    /**
     * Echoed back in every ARTICLE_DELETE event so the list can find and drop the matching row.
     */
    private int position;//点击的哪一个简讯
    /**
     * Created anew in each show call; Report, ToastContent and GeneralPurpse reuse it with mode
     * numbers 2, 3 and 1, and each cancels it itself inside its callback.
     */
    private GeneralPurposeDialog generalPurposeDialog;
    /**
     * Confirmation step the delete row goes through before any delete request is chosen.
     */
    private UserAffirmDialog userAffirmDialog = new UserAffirmDialog();
    /**
     * Edge length in pixels of the square share thumbnail built in share().
     */
    private static final int THUMB_SIZE = 150;
    /**
     * List type from the caller, compared with ARTICLE_TYPE_MY_COLLECTION twice: once to label the
     * collection row and again in onClick to choose between collect and uncollect.
     */
    private int type;


    /*普通调用*/
    public void show(Activity activity, String dataEntity, int position, int type) {
        // Sheet width is the screen width minus 10 px, height wraps its content, and it is
        // anchored to the bottom of the screen.
        dialog = new CustomDialog(activity, R.style.custom_dialog, R.layout.dialog_share_paper_plane, ScreenUtil.getScreenWidth() - 10, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        context = activity;
        entity = dataEntity;
        this.position = position;
        this.type = type;
        LinearLayout tvCancel = dialog.findViewById(R.id.tvCancel);
        LinearLayout llWeiXin = dialog.findViewById(R.id.llWeiXin);//微信
        LinearLayout llPengYouQuan = dialog.findViewById(R.id.llPengYouQuan);//朋友圈
        LinearLayout llCopy = dialog.findViewById(R.id.llCopy);
        LinearLayout llReport = dialog.findViewById(R.id.llReport);
        LinearLayout llCollection = dialog.findViewById(R.id.llCollection);
        LinearLayout llAttention = dialog.findViewById(R.id.llAttention);
        LinearLayout llForward = dialog.findViewById(R.id.llForward);
        LinearLayout llGood = dialog.findViewById(R.id.llGood);
        LinearLayout llDelete = dialog.findViewById(R.id.llDelete);
        LinearLayout llIsOwn = dialog.findViewById(R.id.llIsOwn);
        LinearLayout llBlacklist = dialog.findViewById(R.id.llBlacklist);//拉黑

        TextView tvC = dialog.findViewById(R.id.tvC);
        ImageView ivC = dialog.findViewById(R.id.ivC);

        // A new IWXAPI handle is made on each show, and share() sends its request through this
        // handle.
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");

        // Every clickable row routes to this object's onClick, which switches on the view id to
        // pick the action.
        tvCancel.setOnClickListener(this);
        llWeiXin.setOnClickListener(this);
        llPengYouQuan.setOnClickListener(this);
        llCopy.setOnClickListener(this);
        llReport.setOnClickListener(this);
        llCollection.setOnClickListener(this);
        llAttention.setOnClickListener(this);
        llForward.setOnClickListener(this);
        llGood.setOnClickListener(this);
        llDelete.setOnClickListener(this);
        llBlacklist.setOnClickListener(this);

        // ARTICLE_TYPE_MY_COLLECTION means the caller lists collected articles. The collection entry then reads
        // "取消收藏", and onClick sends it to canclecollect instead of Collention. Keep this check and
        // the one in onClick in step.
        if (type == ArticlesFragment.ARTICLE_TYPE_MY_COLLECTION) {//收藏
            tvC.setText("取消收藏");
            ivC.setImageResource(R.mipmap.collecta);
        } else {
            tvC.setText("收藏");
            ivC.setImageResource(R.mipmap.collect);
        }

        // Parsing happens here, before any click, so every action works from this snapshot of the
        // article rather than re-reading the JSON.
        contentBean = new Gson().fromJson(entity, HotArticlesEntity.ContentBean.class);
        if (contentBean != null) {
            // For the user's own article, delete is shown while blacklist and llIsOwn are hidden;
            // for anyone else's, delete is hidden and blacklist shown, and llIsOwn keeps its
            // layout visibility.
            if (WalletPlaneUtils.getIsOwn(contentBean.getAuthorId())) {//自己的
                llIsOwn.setVisibility(View.GONE);
                llDelete.setVisibility(View.VISIBLE);
                llBlacklist.setVisibility(View.GONE);//拉黑
            } else {
                llDelete.setVisibility(View.GONE);
                llBlacklist.setVisibility(View.VISIBLE);//拉黑
            }
        }
        generalPurposeDialog = new GeneralPurposeDialog();
        dialog.show();
    }

    /*在圈子里进来的*/
    public void show(Activity activity, String dataEntity, int position, int type, Community community) {
        dialog = new CustomDialog(activity, R.style.custom_dialog, R.layout.dialog_share_paper_plane, ScreenUtil.getScreenWidth() - 10, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        context = activity;
        entity = dataEntity;
        this.position = position;
        this.type = type;
        this.community = community;
        LinearLayout tvCancel = dialog.findViewById(R.id.tvCancel);
        LinearLayout llWeiXin = dialog.findViewById(R.id.llWeiXin);//微信
        LinearLayout llPengYouQuan = dialog.findViewById(R.id.llPengYouQuan);//朋友圈
        LinearLayout llCopy = dialog.findViewById(R.id.llCopy);
        LinearLayout llReport = dialog.findViewById(R.id.llReport);
        LinearLayout llCollection = dialog.findViewById(R.id.llCollection);
        LinearLayout llAttention = dialog.findViewById(R.id.llAttention);
        LinearLayout llForward = dialog.findViewById(R.id.llForward);
        LinearLayout llGood = dialog.findViewById(R.id.llGood);
        LinearLayout llDelete = dialog.findViewById(R.id.llDelete);
        LinearLayout llIsOwn = dialog.findViewById(R.id.llIsOwn);
        LinearLayout llBlacklist = dialog.findViewById(R.id.llBlacklist);//拉黑

        TextView tvC = dialog.findViewById(R.id.tvC);
        ImageView ivC = dialog.findViewById(R.id.ivC);

        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");

        tvCancel.setOnClickListener(this);
        llWeiXin.setOnClickListener(this);
        llPengYouQuan.setOnClickListener(this);
        llCopy.setOnClickListener(this);
        llReport.setOnClickListener(this);
        llCollection.setOnClickListener(this);
        llAttention.setOnClickListener(this);
        llForward.setOnClickListener(this);
        llGood.setOnClickListener(this);
        llDelete.setOnClickListener(this);
        llBlacklist.setOnClickListener(this);

        if (type == ArticlesFragment.ARTICLE_TYPE_MY_COLLECTION) {//收藏
            tvC.setText("取消收藏");
            ivC.setImageResource(R.mipmap.collecta);
        } else {
            tvC.setText("收藏");
            ivC.setImageResource(R.mipmap.collect);
        }

        contentBean = new Gson().fromJson(entity, HotArticlesEntity.ContentBean.class);
        if (contentBean != null) {
            // The author still sees delete; for other users, role "3" or "8" shows delete and any
            // other role hides it, while a null role leaves the row at its layout visibility.
            // Blacklist is shown to every non-author.
            if (WalletPlaneUtils.getIsOwn(contentBean.getAuthorId())) {//自己的
                llIsOwn.setVisibility(View.GONE);
                llDelete.setVisibility(View.VISIBLE);
                llBlacklist.setVisibility(View.GONE);//拉黑
            } else {
                //管理员
                if (community.getRole() != null) {
                    if (community.getRole().equals("3") || community.getRole().equals("8")) {
                        llDelete.setVisibility(View.VISIBLE);
                    } else {
                        llDelete.setVisibility(View.GONE);
                    }
                }

                llBlacklist.setVisibility(View.VISIBLE);//拉黑
            }
        }
        generalPurposeDialog = new GeneralPurposeDialog();
        dialog.show();
    }

    /*分享*/
    private void share() {
        // The shared page link is built from the article id, in the same form the copy row puts on
        // the clipboard.
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "http://www.share-site.example/article/" + contentBean.getId();
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        // The article text becomes the share title, and the description is a fixed tagline.
        msg.title = contentBean.getContent();
        msg.description = "一款区块链资讯、交流社交留言软件";
        // The logo is decoded and scaled to a 150 by 150 thumbnail, then the full-size source is
        // recycled because only the scaled copy is kept for the message.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.login_logo);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        thumb.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag pairs the message kind with the current time: "webpage" plus
        // 1234567890123 gives "webpage1234567890123", so separate sends get distinct tags.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // In this SDK, 0 targets a chat session and 1 the timeline; onClick sets the value just
        // before calling share().
        req.scene = mTargetScene;
        api.sendReq(req);
    }

    /**
     * A null type yields the bare millisecond count with no prefix.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /*举报dialog*/
    private void Report() {
        // Mode 2 opens the report form; the entered text is only echoed back in a toast, and no
        // request is sent.
        generalPurposeDialog.show((Activity) context, new GeneralPurposeDialog.OnClickListeneOK() {
            @Override
            public void onItemClick(String content) {
                ToastUtil.showRaw("举报了什么内容：" + content);
                generalPurposeDialog.cancel();
            }
        }, 2, "");
    }

    private void ToastContent(String money) {
        // Mode 3 opens with money passed as the extra argument; the entered text is only shown in
        // a toast.
        generalPurposeDialog.show((Activity) context, new GeneralPurposeDialog.OnClickListeneOK() {
            @Override
            public void onItemClick(String content) {
                ToastUtil.showRaw("赏了多少钱" + content);
                generalPurposeDialog.cancel();
            }
        }, 3, money);
    }

    /*点赞dialog*/
    private void GeneralPurpse() {
        // Mode 1 collects a tip amount; the entered text goes to reward() as that amount, then the
        // dialog closes.
        generalPurposeDialog.show((Activity) context, new GeneralPurposeDialog.OnClickListeneOK() {
            @Override
            public void onItemClick(String content) {
                reward(content);
                generalPurposeDialog.cancel();
            }
        }, 1, "");
    }

    /*收藏*/
    private void Collention() {
        GetAPIManager getAPIManager = GetAPIManager.getInstance();
        Gson gson = new Gson();
        // The guard runs before any request is built, so a missing article only produces a toast.
        if (contentBean == null) {
            ToastUtil.showRaw("参数不齐全");
            return;
        }
        RequestingEntity entity = new RequestingEntity();
        // The collect request is keyed by article id alone.
        entity.setArticleId(contentBean.getId());
        getAPIManager.collect(gson.toJson(entity)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponsePlaneEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull ResponsePlaneEntity entity) {
                // Success here is the string code "0", while reward and delete instead check an
                // integer status of 0.
                if (entity.getCode().equals("0")) {
                    ToastUtil.showRaw(entity.getMsg());
                } else {
                    ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /*赞赏*/
    private void reward(String money) {
        if (contentBean == null) {
            ToastUtil.showRaw("参数不齐全");
            return;
        }
        GetAPIManager getAPIManager = GetAPIManager.getInstance();
        RequestingEntity entity = new RequestingEntity();
        entity.setId(contentBean.getId());
        // money must parse as a decimal string such as "5" or "0.5"; any other text makes
        // BigDecimal throw before the request is sent.
        entity.setB(new BigDecimal(money));
        getAPIManager.reward(new Gson().toJson(entity)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponesePictureEntity entity) {
                if (entity.getStatus() == 0) {//0表示成功
                    // For an input of "5" the toast reads 你成功赏了对方5PP, built from the same string
                    // the user typed.
                    ToastUtil.showRaw("你成功赏了对方" + money + "PP");
                } else {
                    ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*添加关注*/
    private void addAttention() {
        if (contentBean == null) {
            ToastUtil.showRaw("参数不齐全");
            return;
        }
        GetAPIManager getAPIManager = GetAPIManager.getInstance();
        AttentionEntity entity = new AttentionEntity();
        // The follow targets the article's author rather than the article, and type 0 is sent with
        // this follow request.
        entity.setuId(contentBean.getAuthorId());
        entity.setType(0);
        getAPIManager.person(new Gson().toJson(entity)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponsePlaneEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull ResponsePlaneEntity entity) {
                if (entity.getCode().equals("0")) {
                    ToastUtil.showRaw(entity.getMsg());
                } else {
                    ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /*删除纸飞机*/
    private void Delect() {
        GetAPIManager getAPIManager = GetAPIManager.getInstance();
        QueryCommentVo entity = new QueryCommentVo();
        // Deletes the article by its id; onClick picks this path only when show was given no
        // circle.
        entity.setArtId(contentBean.getId());
        getAPIManager.delArticle(new Gson().toJson(entity)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull ResponesePictureEntity entity) {
                if (entity.getStatus() == 0) {//0表示成功
                    ToastUtil.showRaw("删除成功");
                    // Event ARTICLE_DELETE carries the position given to show(). DelectQQArticles and
                    // canclecollect post the same code on success, so subscribers cannot tell the
                    // three actions apart by the code alone (DelectQQArticles also names the circle
                    // and the article).
                    EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.ARTICLE_DELETE);
                    eventbusEntity.setPosition(position);
                    EventBus.getDefault().post(eventbusEntity);
                } else {
                    ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // This is the only request here that reports a network error; the other requests
                // show nothing on error.
                ToastUtil.showRaw("删除失败");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //从圈圈中移除
    private void DelectQQArticles() {
        GetAPIManager getAPIManager = GetAPIManager.getInstance();
        DelQQArticle entity = new DelQQArticle();
        // Removal is keyed by circle id plus article id, and the event below carries both so a
        // circle list can match the exact row.
        entity.setQqId(community.getQqId());
        entity.setArticleId(contentBean.getId());
        getAPIManager.moArticle(new Gson().toJson(entity)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull ResponesePictureEntity entity) {
                if (entity.getStatus() == 0) {//0表示成功
                    ToastUtil.showRaw("从圈圈移除文章成功");
                    EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.ARTICLE_DELETE);
                    eventbusEntity.setPosition(position);
                    eventbusEntity.setQqId(community.getQqId());
                    eventbusEntity.setArtId(contentBean.getId());
                    EventBus.getDefault().post(eventbusEntity);
                } else {
                    ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /*取消收藏*/
    private void canclecollect() {
        GetAPIManager getAPIManager = GetAPIManager.getInstance();
        GamingPlatformEntity entity = new GamingPlatformEntity();
        // Uncollect uses a different request entity and reply type than collect, but the same
        // string code "0" for success.
        entity.setArticleId(contentBean.getId());
        getAPIManager.canclecollect(new Gson().toJson(entity)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GamingPlatformEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull GamingPlatformEntity entity) {
                if (entity.getCode().equals("0")) {
                    // The ARTICLE_DELETE event lets the collection list drop the entry it no
                    // longer holds.
                    ToastUtil.showRaw("取消收藏");
                    EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.ARTICLE_DELETE);
                    eventbusEntity.setPosition(position);
                    EventBus.getDefault().post(eventbusEntity);
                } else {
                    ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every branch closes the sheet, including when a fast click skips the action; requests
        // already started keep running because their observers hold this object.
        switch (v.getId()) {
            case R.id.tvCancel:
                dialog.cancel();
                break;
            case R.id.llWeiXin://微信
                // The scene must be set before share() reads it, and both rows differ only in this
                // value.
                mTargetScene = 0;
                share();
                // Completion is scheduled on a timer whatever the outcome of the share itself.
                requestShare();
                dialog.cancel();
                break;
            case R.id.llPengYouQuan:
                mTargetScene = 1;
                share();
                requestShare();
                dialog.cancel();
                break;
            case R.id.llCopy:
                ToastUtil.showRaw("复制链接");
                // Same link form as share(), placed on the clipboard as plain text after the
                // toast.
                String url = "http://www.share-site.example/article/" + contentBean.getId();
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", url);
                cmb.setPrimaryClip(clipData);
                dialog.cancel();
                break;
            case R.id.llReport:
                Report();
                dialog.cancel();
                break;
            case R.id.llCollection:
                // isFastClick guards against repeated taps; when it reports true the action is
                // skipped, but the sheet still closes.
                if (!AppUtil.isFastClick()) {
                    if (type == ArticlesFragment.ARTICLE_TYPE_MY_COLLECTION) {//收藏
                        canclecollect();
                    } else {
                        Collention();
                    }
                }
                dialog.cancel();
                break;
            case R.id.llAttention://添加关注
                if (!AppUtil.isFastClick()) {
                    addAttention();
                }
                dialog.cancel();
                break;
            case R.id.llForward:
                if (!AppUtil.isFastClick()) {
                    // Forwarding receives the raw JSON string, not contentBean.
                    ForwardActivity.launch(context, entity);//转发
                }
                dialog.cancel();
                break;
            case R.id.llGood:
                if (!AppUtil.isFastClick()) {
                    GeneralPurpse();
                }
                dialog.cancel();
                break;
            case R.id.llDelete:
                if (!AppUtil.isFastClick()) {
                    // Deletion waits for the confirmation dialog, while the sheet itself closes
                    // right away.
                    userAffirmDialog.show((Activity) context, new UserAffirmDialog.OnClickListeneOK() {
                        @Override
                        public void onItemClick(String content) {
                            // With a circle, role "3" or "8" removes the article from the circle,
                            // any other role removes it only when the user is the author, and a
                            // null role sends nothing; without a circle the article is deleted
                            // outright.
                            if (community != null) {
                                //管理员
                                if (community.getRole() != null) {
                                    if (community.getRole().equals("3") || community.getRole().equals("8")) {
                                        DelectQQArticles();
                                    } else {//文章作者
                                        if (WalletPlaneUtils.getIsOwn(contentBean.getAuthorId())) {
                                            DelectQQArticles();
                                        }
                                    }
                                }
                            } else {
                                Delect();
                            }

                            // The confirmation closes whether or not a request was sent.
                            userAffirmDialog.cancel();
                        }
                    }, "确认删除文章");
                }
                dialog.cancel();
                break;
            case R.id.llBlacklist://拉黑
                if (!AppUtil.isFastClick()) {
                    BlackList();
                }
                dialog.cancel();
                break;
        }
    }

    private void requestShare() {
        // Four seconds after the share request, completeShare is called from the main thread.
        Observable.timer(4, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        GetAPIManager.getInstance().completeShare()
                                .compose(new CommonTransformer())
                                .subscribe(new Observer<JSONResult<Object>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {}

                                    @Override
                                    public void onNext(JSONResult<Object> result) {
                                        // The result is evaluated, but nothing depends on it.
                                        result.isSuccess();
                                    }

                                    @Override
                                    public void onError(Throwable e) {}

                                    @Override
                                    public void onComplete() {}
                                });
                    }
                });
    }

    /*
    * 拉黑
    * */
    private void BlackList() {
        GetAPIManager getAPIManager = GetAPIManager.getInstance();
        Gson gson = new Gson();
        if (contentBean == null) {
            ToastUtil.showRaw("参数不齐全");
            return;
        }
        BlackListMakeBean blackListMakeBean = new BlackListMakeBean();
        // Blacklists the author id, and type 1 is sent with this request.
        blackListMakeBean.setUId(contentBean.getAuthorId());
        blackListMakeBean.setType(1);
        // Unlike the other requests, this one goes through CommonTransformer rather than an
        // explicit main-thread observeOn.
        getAPIManager.blackListMake(new Gson().toJson(blackListMakeBean))
                .compose(new CommonTransformer())
                .subscribe(new Observer<JSONResult<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(JSONResult<Object> result) {
                // Only success is toasted; a failed reply shows nothing.
                if (result.isSuccess()) {
                    ToastUtil.showRaw("拉黑成功");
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
