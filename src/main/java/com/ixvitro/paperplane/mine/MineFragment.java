/*
 * Shows the signed-in user's profile page and routes the user from it to other screens.
 * onPrepareDefault sets up the API manager and an empty User, then initHead loads the user from
 * the server, fills the header views, stores the user in UserData, loads a background image and
 * checks whether the account is bound. Most screens opened from onViewClicked use
 * REQUEST_CODE_EditPersonInfoActivity, and a RESULT_OK return runs initHead again. The wallet and
 * house dialogs send user input to the server and then show the outcome. EventBus handlers and
 * onResume update the red-dot views from unread state held in PersonChatData and NotificationData.
 */
package com.ixvitro.paperplane.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.ixvitro.base.data.NotificationData;
import com.ixvitro.base.data.PersonChatData;
import com.ixvitro.base.data.UserData;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.Global;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.MessageActivity;
import com.ixvitro.paperplane.message.event.QuanApplyRedDotEvent;
import com.ixvitro.paperplane.message.event.ShopEvent;
import com.ixvitro.paperplane.message.event.UnreadChatEvent;
import com.ixvitro.paperplane.message.event.UnreadNotificationEvent;
import com.ixvitro.paperplane.mine.activity.BindingPhoneActivity;
import com.ixvitro.paperplane.mine.activity.BlackListActivity;
import com.ixvitro.paperplane.mine.activity.ClickOnAnADVideNewActivity;
import com.ixvitro.paperplane.mine.activity.EditPersonInfoActivity;
import com.ixvitro.paperplane.mine.activity.ExperienceDetailsActivity;
import com.ixvitro.paperplane.mine.activity.GameListActivity;
import com.ixvitro.paperplane.mine.activity.GamingPlatformActivity;
import com.ixvitro.paperplane.mine.activity.LotteryPlatformActivity;
import com.ixvitro.paperplane.mine.activity.MyListActivity;
import com.ixvitro.paperplane.mine.activity.PPDetailActivity;
import com.ixvitro.paperplane.mine.activity.RankingActivity;
import com.ixvitro.paperplane.mine.activity.SetBackgroundPictureActivity;
import com.ixvitro.paperplane.mine.activity.SettingActivity;
import com.ixvitro.paperplane.mine.activity.TaskActivity;
import com.ixvitro.paperplane.mine.dialog.MyHouseDialog;
import com.ixvitro.paperplane.mine.dialog.RechargeWithdrawDialog;
import com.ixvitro.paperplane.mine.dialog.RechargeWithdrawShowDialog;
import com.ixvitro.paperplane.mine.dialog.TaskDialog;
import com.ixvitro.paperplane.mine.entity.GetHeadImgsEntity;
import com.ixvitro.paperplane.mine.entity.HeadImgsVoEntity;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.more.TaoBaoKeActivity;
import com.ixvitro.paperplane.other.LoginActivity;
import com.ixvitro.paperplane.other.ManualDialog1;
import com.ixvitro.paperplane.popular.activity.PropPackageActivity;
import com.ixvitro.paperplane.popular.dialog.UserAffirmDialog;
import com.ixvitro.paperplane.popular.entity.HouseDialogEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.paperplane.popular.util.TradePPBody;
import com.ixvitro.paperplane.popular.util.WalletPlaneUtils;
import com.ixvitro.utils.DataUtil;
import com.ixvitro.utils.DateUtil;
import com.ixvitro.utils.KeyBoardUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.view.LoadingDialog;
import com.ixvitro.utils.view.QQLevelBar;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的用户信息
 */

public class MineFragment extends BaseFragment implements UnifiedBannerADListener {

    /**
     * Shared by every startActivityForResult call here, so any of those screens that returns
     * RESULT_OK causes a full header reload in onActivityResult.
     */
    public static final int REQUEST_CODE_EditPersonInfoActivity = 10;

    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.rlQrCode)
    View rlQrCode;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.ivAchievement)
    ImageView ivAchievement;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvPP)
    TextView tvPP;
    @BindView(R.id.tvPPID)
    TextView tvPPID;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvDyuamic3_two)
    TextView tvDyuamic3Two;
    @BindView(R.id.tvAttention_two)
    TextView tvAttentionTwo;
    @BindView(R.id.tvFan_two)
    TextView tvFanTwo;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    @BindView(R.id.tvFan)
    TextView tvFan;
    @BindView(R.id.tvPP_two)
    TextView tvPPTwo;
    @BindView(R.id.ppPanel)
    LinearLayout ppPanel;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvDyunamicnum_two)
    TextView tvDyunamicnumTwo;
    @BindView(R.id.tvDyunamic_two)
    TextView tvDyunamicTwo;
    @BindView(R.id.tvDynamic)
    TextView tvDynamic;//我的动态
    @BindView(R.id.tvDynamic1)
    TextView tvDynamic1;//我的代币
    @BindView(R.id.tvDynamic2)
    TextView tvDynamic2;//我的场景
    @BindView(R.id.tvDynamic3)
    TextView tvDynamic3;//功能服务
    @BindView(R.id.ivHouse)
    TextView ivHouse;
    @BindView(R.id.ivShop)
    TextView ivShop;//钱包
    @BindView(R.id.tvSuiTang)
    TextView tvSuiTang;//工作间
    @BindView(R.id.tvPlay)
    TextView tvPlay;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.tvAnonymity)
    TextView tvAnonymity;
    @BindView(R.id.ivRedDot)
    View ivRedDot;
    @BindView(R.id.tvProp)
    TextView tvProp;//系统及互动
    @BindView(R.id.tvBlacklist)
    TextView tvBlacklist;//神秘盒子
    @BindView(R.id.rlAchievement)
    RelativeLayout rlAchievement;
    @BindView(R.id.llonenew)
    LinearLayout llonenew;
    @BindView(R.id.llPPID)
    LinearLayout llPPID;
    @BindView(R.id.llB)
    LinearLayout llB;
    @BindView(R.id.ivProblem)
    ImageView ivProblem;
    @BindView(R.id.lll)
    View lll;
    @BindView(R.id.ivShopRedDot)
    View ivShopRedDot;//红点
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rlCheckIn)
    RelativeLayout rlCheckIn;
    @BindView(R.id.ivAnnualSummary)
    ImageView ivAnnualSummary;//年度账单
    @BindView(R.id.ppLevel)
    QQLevelBar ppLevel;
    @BindView(R.id.llDynamic)
    LinearLayout llDynamic;
    @BindView(R.id.llDynamic_two)
    LinearLayout llDynamicTwo;
    @BindView(R.id.llAttention)
    LinearLayout llAttention;
    @BindView(R.id.llAttention_two)
    LinearLayout llAttentionTwo;
    @BindView(R.id.llFan)
    LinearLayout llFan;
    @BindView(R.id.llFan_two)
    LinearLayout llFanTwo;
    @BindView(R.id.llCollection)
    LinearLayout llCollection;
    @BindView(R.id.llCollection_two)
    LinearLayout llCollectionTwo;
    @BindView(R.id.llMyPP)
    LinearLayout llMyPP;
    @BindView(R.id.llMyPP_two)
    LinearLayout llMyPPTwo;
    @BindView(R.id.llTwo)
    LinearLayout llTwo;//直接跳过去的
    @BindView(R.id.llOne)
    LinearLayout llOne;//正常布局的
    @BindView(R.id.btnSkin)
    LinearLayout btnSkin;
    @BindView(R.id.ivSkin)
    ImageView ivSkin;
    @BindView(R.id.ivbackground)
    ImageView ivbackground;
    @BindView(R.id.bannerContainer)
    FrameLayout bannerContainer;

    private GetAPIManager manager;
    /**
     * Starts as an empty User from onPrepareDefault, so click handlers that read it are not
     * working on null before queryUserInfo answers; replaced only by a response that is not
     * treated as logged-out.
     */
    private User mUser;//当前用户信息
    /**
     * Filled from the user's head image and, on the QR-code click, prefixed with the avatar base
     * URL when it lacks "http"; the next initHead overwrites it again.
     */
    private String headImag = "";//临时头像地址
    private String level = "";
    /**
     * Replaced on every getBanner call; the previous instance is removed from bannerContainer and
     * destroyed first.
     */
    UnifiedBannerView bannerView; // banner广告位
    Unbinder unbinder;
    /**
     * Kept as a field so the updateUserUrl callbacks can close it once the request ends.
     */
    private MyHouseDialog myHouseDialog;

    //动态背景
    private String backImgUrl = "";
    /**
     * Element 0 is true when the background entry from getHeadImgs has an end time; it is passed
     * to SetBackgroundPictureActivity under the "isBackground" extra.
     */
    private boolean[] isBackground = {false};

    /**
     * Created anew by RechargeAndWithdrawal and closed from the onNext of saveReTr and saveWiTr.
     */
    private RechargeWithdrawDialog withdrawDialog;
    private Context mContext;
    private LoadingDialog loadingDialog;
    UserAffirmDialog userAffirmDialog;
    /**
     * Holds the subscriptions from initHead and isBackground; cleared, not disposed, in
     * onDestroyView so the same container can take new subscriptions if the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 准备数据
     */
    @Override
    public void onPrepareData() {
        // Only logs; the real loading starts in onPrepareDefault.
        LogUtils.d("onPrepareData");
    }

    /**
     * 我账户信息
     */
    private void initHead() {
        // The drawable is set again on each call and cast to AnimationDrawable, so year_summary
        // must be an animation-list resource or the cast fails.
        ivAnnualSummary.setImageDrawable(ivAnnualSummary.getResources().getDrawable(R.drawable.year_summary));
        AnimationDrawable animationDrawable = (AnimationDrawable) ivAnnualSummary.getDrawable();
        animationDrawable.start();
        // The request is asynchronous and its result is delivered on the main thread. isBackground
        // and initIsBindingPhone below run right after subscribing, so the binding check sees
        // whatever user UserData held before this response.
        manager.queryUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(User user) {
                        LogUtils.d("数据展示了什么---" + GsonUtils.toJson(user));
                        // A response with nickname, head image and coin all null counts as not
                        // logged in: the user is sent to login without clearing the task, and
                        // mUser and the header stay as they were.
                        if (user.getNickName() == null && user.getHeadImg() == null && user.getCoin() == null) {
                            ToastUtil.showRaw("还未进行登录，请先进行登录");
                            LoginActivity.launchWithNotClearTask(getActivity());
                            return;
                        }
                        mUser = user;
                        // Stored globally so initIsBindingPhone and other screens read the same
                        // user.
                        UserData.getInstance().setUser(mUser);
                        tvNickname.setText(user.getNickName());
                        tvContent.setText(user.getContent());
                        if (user.getCoin() != null) {
                            // intValue drops any fractional part, so a coin value of 12.7 shows as
                            // "12"; a null coin leaves the old text in place.
                            tvDyuamic3Two.setText(user.getCoin().intValue() + "");
                        }
                        tvAttentionTwo.setText(" " + user.getMf());
                        tvFanTwo.setText(" " + user.getFm());
                        tvLevel.setText(user.getLv() + "");
                        tvDyunamicnumTwo.setText(user.getmArt() + "");
                        tvDyunamicTwo.setText(user.getmCol() + "");
                        tvPPID.setText("pp ：" + user.getPpNo());
                        // Kept for the QR-code share, which may prefix it with the avatar base
                        // URL.
                        headImag = user.getHeadImg();
                        ppLevel.setLevel(user.getLv());
                        level = user.getLv() + "";
                        ToolImage.displayImageRound(user.getHeadImg(), ivAvatar, R.mipmap.defualt_user_avatar);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast appears; the header keeps its previous values.
                        ToastUtil.showRaw(getString(R.string.get_info_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        isBackground();
        initIsBindingPhone();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only for this request code with RESULT_OK; other results fall through to the
        // superclass unchanged.
        if (requestCode == REQUEST_CODE_EditPersonInfoActivity && resultCode == Activity.RESULT_OK) {
            LogUtils.d(requestCode);
            initHead();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 默认数据
     */
    @Override
    public void onPrepareDefault() {
        // The activity is captured once here and reused by the settings, blacklist and message
        // launches.
        mContext = getActivity();
        manager = GetAPIManager.getInstance();
        loadingDialog = new LoadingDialog();
        // A non-null empty user so handlers such as showHouseDialog can read it before the first
        // response.
        mUser = new User();
        // initHead already calls initIsBindingPhone once, so the check runs twice at startup: once
        // inside initHead and once below.
        initHead();//等级  我的账户信息
        initView();
        initIsBindingPhone();
    }

    /**
     * The account counts as bound when any one of mobile, password or unionid is non-empty. For
     * example, mobile "", password null and unionid "abc" set only isUnionid, so the else branch
     * closes an open prompt.
     */
    private void initIsBindingPhone() {
        boolean isPhone = false;
        boolean isPassword = false;
        boolean isUnionid = false;
        // With no user in UserData all three flags stay false and the bind prompt is shown.
        if (UserData.getInstance().getUser() != null) {
            if (UserData.getInstance().getUser().getMobile() != null) {
                LogUtils.d("手机号" + UserData.getInstance().getUser().getMobile());
                if (!UserData.getInstance().getUser().getMobile().equals("")) {
                    isPhone = true;
                }
            }
            if (UserData.getInstance().getUser().getPassword() != null) {
                LogUtils.d("钱包");
                if (!UserData.getInstance().getUser().getPassword().equals("")) {
                    isPassword = true;
                }
            }
            if (UserData.getInstance().getUser().getUnionid() != null) {
                LogUtils.d("微信" + UserData.getInstance().getUser().getUnionid());
                if (!UserData.getInstance().getUser().getUnionid().equals("")) {
                    isUnionid = true;
                }
            }
        }
        if (isPhone == false && isPassword == false && isUnionid == false) {
            // The dialog is created at most once while the field is non-null; cancel below does
            // not reset the field, so later unbound checks do not show it again.
            if (userAffirmDialog == null) {
                userAffirmDialog = new UserAffirmDialog();
                userAffirmDialog.show(getActivity(), new UserAffirmDialog.OnClickListeneOK() {
                    @Override
                    public void onItemClick(String string1) {
                        // Binding uses the shared request code, so a RESULT_OK return from the
                        // bind screen reloads the header and repeats this check.
                        startActivityForResult(new Intent(getActivity(), BindingPhoneActivity.class), REQUEST_CODE_EditPersonInfoActivity);
                    }
                }, new UserAffirmDialog.OnClickListeneExitLogin() {
                    @Override
                    public void onItemClickExit() {
                        UserData.getInstance().exitAndGoLogin();
                    }
                });
            }
        } else {
            if (userAffirmDialog != null) userAffirmDialog.cancel();
        }
    }

    private void initView() {
        setShopUnread();
    }

    /**
     * 设置消息提醒红点
     */
    private void setMessageRedPoint() {
        // When logged out the dot keeps its current visibility.
        if (!UserData.getInstance().isLogin()) return;
        // Chat unread state is read from instance 0, the same page type that the UnreadChatEvent
        // handler below reacts to.
        boolean isHaveUnread = PersonChatData.getInstance(0).isHaveUnread() || NotificationData.getInstance().isHaveUnread();
        ivRedDot.setVisibility(isHaveUnread ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示或者隐藏当前页面
     *
     * @param hidden 显示-隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again the header, background and binding state are
        // reloaded from the server.
        if (!hidden) {
            initHead();
            LogUtils.d("---onHiddenChanged---");
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 钱包功能
     *
     * @param type   充值-提现
     * @param choice 主地址-钱包
     */
    private void RechargeAndWithdrawal(final int type, final int choice) {
        // The dialog callback handles both modes. Type 0 sends string1 as the address and string2
        // as the amount to saveReTr. Any other type is a withdrawal: string3 equal to 0 picks
        // string1 as the address, otherwise string4, for example string3 = 1 sends string4 to
        // saveWiTr.
        withdrawDialog = new RechargeWithdrawDialog();
        withdrawDialog.show(getActivity(), new RechargeWithdrawDialog.OnClickListeneOK() {
            @Override
            public void onItemClick(String string1, String string2, int string3, String string4) {
                if (type == 0) {
                    //充值
                    saveReTr(type, string1, string2);
                } else {
                    //提现
                    String potfee;
                    if (string3 == 0) {
                        potfee = string1;
                    } else {
                        potfee = string4;
                    }
                    saveWiTr(type, potfee, string2);

                }
            }
        }, type, choice);
    }

    /**
     * 充值
     *
     * @param type
     * @param payAddress  充值地址
     * @param amount
     */
    private void saveReTr(final int type, String payAddress, String amount) {
        // The loading dialog stays up until the request errors or completes.
        loadingDialog.show(getActivity(), "正在加载");
        // The signed payload is built from the amount, the fixed "0.0005" string, the address and
        // the current time, in that argument order.
        String signPP = WalletPlaneUtils.getSignPP(
                amount,
                "0.0005",
                payAddress, DateUtil.getCurrentTime()
        );
        manager.saveReTr(signPP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponsePlaneEntity responsePlaneEntity) {
                        // Code "0" opens the result dialog; any other code shows the server
                        // message. In both cases the wallet dialog is closed.
                        if (responsePlaneEntity.getCode().equals("0")) {
                            getRechargeShow(type, amount);
                        } else {
                            ToastUtil.showRaw(responsePlaneEntity.getMsg());
                        }
                        withdrawDialog.cancel();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the loading dialog closes; the wallet dialog stays open.
                        loadingDialog.cancel();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.cancel();
                    }
                });
    }

    //提现
    private void saveWiTr(final int type, String payAddress, String amount) {
        // Unlike recharge, withdrawal sends a JSON body instead of a signed string.
        loadingDialog.show(getActivity(), "正在加载");
        String timepp = DateUtil.getCurrentTimePP();
        TradePPBody tradePPBody = new TradePPBody();
        tradePPBody.setRechargeAdd(payAddress);
        // The amount must be a decimal string, because new BigDecimal throws NumberFormatException
        // otherwise, before any request is made.
        tradePPBody.setTradeAmount(DataUtil.getAmountString(new BigDecimal(amount)));
        tradePPBody.setTradeTime(timepp);
        // The uid comes from mUser, so it is the empty placeholder's id until queryUserInfo has
        // answered.
        tradePPBody.setUid(mUser.getId() + "");
        String tr = new Gson().toJson(tradePPBody);
        manager.saveWiTr(tr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponsePlaneEntity responsePlaneEntity) {
                        // Same handling as recharge, except that failures show the server message
                        // as an error toast.
                        if (responsePlaneEntity.getCode().equals("0")) {
                            getRechargeShow(type, amount);
                        } else {
                            ToastUtil.showRaw(responsePlaneEntity.getMsg(), TastyToast.ERROR);
                        }
                        withdrawDialog.cancel();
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
     * 充值-提现展示
     *
     * @param type         0充值 或1提现
     * @param plantonumber pp个数
     */
    private void getRechargeShow(int type, String plantonumber) {
        // Shows the finished recharge (type 0) or withdrawal (type 1) with the amount string; the
        // confirm callback does nothing.
        RechargeWithdrawShowDialog rechargewithdrawshowdialog = new RechargeWithdrawShowDialog();
        rechargewithdrawshowdialog.show(getActivity(), type, plantonumber, new RechargeWithdrawShowDialog.OnClickListeneOK() {
            @Override
            public void onItemClick() {
            }
        });
    }

    /**
     * 小屋地址
     */
    private void showHouseDialog() {
        // The dialog is prefilled with the current user's link name and URL.
        myHouseDialog = new MyHouseDialog();
        myHouseDialog.show(getActivity(), new MyHouseDialog.OnClickListeneOK() {
            @Override
            public void onItemClick(String title, final String urlName, final String url) {
                //链接名称及链接地址
                if (TextUtils.isEmpty(urlName) || TextUtils.isEmpty(url)) {
                    ToastUtil.showRaw("请将小屋信息填写完整~");
                    return;
                }
                getHouseHTTP(urlName, url);
            }
        }, mUser.getUserUrlName(), mUser.getUserUrl());
    }

    private void getHouseHTTP(String userUrlName, String userUrl) {
        // Closed together with the house dialog in onError or onComplete.
        loadingDialog.showNew(getActivity());
        // ResponsePlaneEntity is reused as the request body with only the link name and URL set
        // before it is serialized.
        ResponsePlaneEntity responsePlaneEntity = new ResponsePlaneEntity();
        responsePlaneEntity.setUserUrlName(userUrlName);
        responsePlaneEntity.setUserUrl(userUrl);
        String host = new Gson().toJson(responsePlaneEntity);
        manager.updateUserUrl(host)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HouseDialogEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HouseDialogEntity houseDialogEntity) {
                        //刷新页面
                        if (houseDialogEntity.getStatus() == 0) {
                            ToastUtil.showRaw(houseDialogEntity.getMsg());
                            initHead();
                        } else {
                            ToastUtil.showRaw(houseDialogEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.cancel();
                        myHouseDialog.cancel();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.cancel();
                        myHouseDialog.cancel();
                    }
                });

    }

    private UnifiedBannerView getBanner() {
        // Only one banner lives in the container: the old view is removed and destroyed before a
        // new one is made.
        if (bannerView != null) {
            // 释放资源
            bannerContainer.removeView(bannerView);
            bannerView.destroy();
        }
        bannerView = new UnifiedBannerView(getActivity(), "YOUR_APP_ID", "YOUR_POS_ID", this);
        // 0 turns off automatic rotation.
        bannerView.setRefresh(0);//设置广告轮播时间，0表示不自动轮播
        bannerContainer.addView(bannerView, getUnifiedBannerLayoutParams());
        return bannerView;
    }

    /**
     * banner宽高比为6.4:1
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        // Full screen width, with height as width divided by 6.4, rounded. For example 1080 px
        // wide gives 1080 / 6.4 = 168.75, so 169 px.
        return new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f));
    }

    private void doRefreshBanner() {
        // Hides the keyboard, then builds a fresh banner and asks it to load.
        KeyBoardUtil.hideSoftInput(getActivity());
        getBanner().loadAD();
    }

    @Override
    public void onNoAD(AdError error) {
        // Shows the SDK's error code and message in a toast.
        ToastUtil.showRaw(String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg()), TastyToast.CONFUSING);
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

    /**
     * getTransitionName needs API 21, which is why this callback is marked for that level.
     */
    @RequiresApi(api = 21)
    @Override
    public void onADClicked() {
        // clickUrl is read from the banner's ext map when it exists; otherwise an empty string is
        // logged.
        Log.i(TAG, "onADClicked : "
                + (bannerView.getExt() != null ? bannerView.getExt().get("clickUrl") : ""));
        LogUtils.d("SplashADClicked clickUrl: " + bannerView.getTransitionName());
    }

    /**
     * 检测是否有新消息
     */
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the message dot on every return to this screen, covering changes that arrived
        // while it was not in front.
        setMessageRedPoint();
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

    /**
     * One handler serves all listed views, and each case either opens a screen, shows a dialog or
     * shows a toast.
     */
    @OnClick({R.id.flNotice, R.id.tvRanking, R.id.tvSuiTang, R.id.tvDApp, R.id.tvGrade, R.id.tvSetUpAds, R.id.tvAnonymity, R.id.ivSetting, R.id.tvProp, R.id.ivHouse, R.id.ivAvatar, R.id.tvTaobao, R.id.tvPlay, R.id.tvGrowthSystem, R.id.tvBlacklist, R.id.tvAdvertising, R.id.llDynamic_two, R.id.llAttention_two, R.id.llCollection_two, R.id.llFan_two, R.id.rlQrCode, R.id.rlCheckIn, R.id.llMyPP_two, R.id.ppLevel, R.id.btnSkin, R.id.ivSkin, R.id.llPPID, R.id.llAnnualSummary, R.id.tvClickOnAd, R.id.ivShop, R.id.ivClickOnAd})
    public void onViewClicked(View view) {
        // Built up front, but only the four list cases use it; the "markName" extra tells
        // MyListActivity which list to show.
        Intent intent = new Intent(getActivity(), MyListActivity.class);
        switch (view.getId()) {
            //动态
            case R.id.llDynamic_two:
                intent.putExtra("markName", "动态");
                startActivityForResult(intent, REQUEST_CODE_EditPersonInfoActivity);
                break;
            //关注
            case R.id.llAttention_two:

                intent.putExtra("markName", "关注");
                startActivityForResult(intent, REQUEST_CODE_EditPersonInfoActivity);
                break;
            //收藏
            case R.id.llCollection_two:
                intent.putExtra("markName", "收藏");
                startActivityForResult(intent, REQUEST_CODE_EditPersonInfoActivity);
                break;
            //粉丝
            case R.id.llFan_two:
                intent.putExtra("markName", "粉丝");
                startActivityForResult(intent, REQUEST_CODE_EditPersonInfoActivity);
                break;
            //pp
            case R.id.llMyPP_two:
                Intent two = new Intent(getActivity(), PPDetailActivity.class);
                startActivityForResult(two, REQUEST_CODE_EditPersonInfoActivity);
                break;
            //头像页面
            case R.id.ivAvatar:
                EditPersonInfoActivity.launchForResult(this, mUser, REQUEST_CODE_EditPersonInfoActivity);
                break;
            //我的小屋地址
            case R.id.ivHouse:
                showHouseDialog();
                break;
            case R.id.rlQrCode:
                //分享二维码
                if (!headImag.contains("http")) {
                    headImag = GetAPIManager.API_Avatar_Url + headImag;
                }
                // The share page link is built from the current user's id.
                TaskDialog.showPerson(getActivity(), headImag, "http://planet.example/otherusers/" + mUser.getId());
                break;
            case R.id.rlCheckIn:
                //每日任务奖励
                startActivityForResult(new Intent(getActivity(), TaskActivity.class), REQUEST_CODE_EditPersonInfoActivity);
                break;
            //设置页面
            case R.id.ivSetting:
                SettingActivity.launch(mContext);
                break;
            //等级页面
            case R.id.ppLevel:
                // The whole current user is passed to the experience screen as JSON.
                String userJson = new Gson().toJson(mUser);
                ExperienceDetailsActivity.launch(getActivity(), userJson);
                break;
            //黑名单
            case R.id.tvBlacklist:
                startActivity(new Intent(mContext, BlackListActivity.class));
                break;
            //广告
            case R.id.tvAdvertising:
                startActivityForResult(new Intent(getActivity(), ClickOnAnADVideNewActivity.class), REQUEST_CODE_EditPersonInfoActivity);
                break;
            //商城
            case R.id.ivShop:
                GamingPlatformActivity.launchMall(getActivity());
                break;

            //前行
            case R.id.tvPlay:
                Intent intent3 = new Intent();
                // Opens a fixed web page through a generic VIEW intent, so any app that handles
                // the link may receive it.
                intent3.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://mp.weixin.qq.com/s/aH_ODWox_X82VdjlocXMtg");
                intent3.setData(content_url);
                startActivity(intent3);

                break;
            //分享收益
            case R.id.tvTaobao:
                gotoActivity(TaoBaoKeActivity.class);
                break;
            //锦鲤游戏
            case R.id.tvGrade:
                // The same screen opens in mode 0 here and in mode 1 for the publish-ad entry
                // below.
                LotteryPlatformActivity.launch(getActivity(), 0);
                break;
            //发布广告
            case R.id.tvSetUpAds:
                LotteryPlatformActivity.launch(getActivity(), 1);
                break;
            //成长体系
            case R.id.tvGrowthSystem:
                String url2 = "http://203.0.113.10:8000/sunshine/main/indexauth";
                GamingPlatformActivity.launch(getActivity(), url2, 1);
                break;
            //匿名广场
            case R.id.tvAnonymity:
                // Shown as a success-style toast although the feature is not open.
                ToastUtil.success("暂未开放");
                break;
            //系统及互动
            case R.id.tvProp:
                startActivity(new Intent(getActivity(), PropPackageActivity.class));
                break;
            //PP号说明
            case R.id.llPPID:
                ToastUtil.showCenter("PP 号是类似QQ号，相当于用户的账号，账号登录需要使用PP号进行登录");
                break;
            case R.id.tvRanking:
                //排行榜
                startActivity(new Intent(getActivity(), RankingActivity.class));
                break;
            case R.id.tvSuiTang:
                GamingPlatformActivity.launch(getActivity(), "http://203.0.113.20/", 1);
                break;
            //第三方应用
            case R.id.tvDApp:
                openThirdPartyApp();
                break;
            case R.id.flNotice:
                MessageActivity.launch(mContext);
                break;
            case R.id.btnSkin:
                ManualDialog1 dialog1 = new ManualDialog1();
                dialog1.show(getActivity(), true);
                break;
            case R.id.ivSkin:
                Intent intent1 = new Intent(getActivity(), SetBackgroundPictureActivity.class);
                // Passes the background end-time flag set by isBackground.
                intent1.putExtra("isBackground", isBackground[0]);
                startActivityForResult(intent1, REQUEST_CODE_EditPersonInfoActivity);
                break;
            case R.id.llAnnualSummary:
                // The id is taken from UserData's user rather than mUser.
                String url = "http://203.0.113.10:8012/activity/annualbill/indexa?id=" + UserData.getInstance().getUser().getIdCardNo();
                GamingPlatformActivity.launch(getActivity(), url, 1);
                break;
            case R.id.ivClickOnAd:
                startActivity(new Intent(getActivity(), GameListActivity.class));
                break;
            default:
                break;
        }
    }

    //查询背景动图
    public void isBackground() {
        // Asks the server for the user's background image by uid.
        GetHeadImgsEntity entity = new GetHeadImgsEntity();
        entity.setuId(UserData.getInstance().getUid());
        String recharge = new Gson().toJson(entity);
        manager.getHeadImgs(recharge)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<HeadImgsVoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JSONResult<HeadImgsVoEntity> listJSONResult) {
                        if (listJSONResult.isSuccess()) {
                            // The image URL is the prop base URL plus "HEADIMGS/" plus the
                            // returned image path.
                            backImgUrl = GetAPIManager.API_Prop + "HEADIMGS/" + listJSONResult.getContent().getImgUrl();
                            initNetWorkImage(backImgUrl, getActivity());
                            // A null end time marks a non-VIP entry (false); any end time marks a
                            // VIP entry (true). A failed result leaves the previous flag.
                            if (listJSONResult.getContent().getEndTime() == null) {
                                //非vip
                                isBackground[0] = false;
                            } else {
                                //vip
                                isBackground[0] = true;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // The skin button becomes visible only on normal completion; after an
                        // error it keeps its current visibility.
                        ivSkin.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void openThirdPartyApp() {
        loadingDialog.show(getActivity(), "正在前往第三方应用");
        // Shows a loading message for 2 seconds, then closes it on the main thread and launches
        // the other app through WalletPlaneUtils, passing the package name,
        // Global.DBK_DOWNLOAD_LINK, an activity class name and fixed extra arguments.
        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    loadingDialog.cancel();
                    WalletPlaneUtils.startAppByPackageID_Main(getActivity(), "com.cc.coolcoins",
                            Global.DBK_DOWNLOAD_LINK, "com.cc.coolcoins.new_version.MineActivity_New", "DAPP", 83);

                });

    }

    //通过网络给ImageView加载图片
    public void initNetWorkImage(final String imgUrl, final Activity context) {
        // Glide's get() blocks until the image is ready, so the download runs in doInBackground
        // and only the result is applied on the main thread.
        AsyncTask<Void, Void, Bitmap> asyncTask = new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {

                Bitmap bitmap = null;
                try {
                    // Integer.MIN_VALUE for both sizes asks Glide for the image at its original
                    // size, center-cropped.
                    bitmap = Glide.with(context).load(imgUrl).asBitmap().centerCrop().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                } catch (Exception e) {
                    // Any failure leaves bitmap null, and onPostExecute then sets null, which
                    // clears the background view.
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(final Bitmap result) {
                ivbackground.setImageBitmap(result);
            }
        };
        asyncTask.execute();
    }

    @Override
    public void onDestroyView() {
        // Clearing before super stops pending user-info and background callbacks from writing to
        // views that are being torn down.
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * 设置商城未读数据
     */
    private void setShopUnread() {
        // When logged out the shop dot keeps its current visibility.
        if (!UserData.getInstance().isLogin()) return;
        // The shop dot reflects only the shop-pay unread flag in NotificationData.
        boolean isHaveHadSend = NotificationData.getInstance().getShopPayUnread();
        ivShopRedDot.setVisibility(isHaveHadSend ? View.VISIBLE : View.GONE);
    }

    /**
     * 商城消息
     *
     * @param shopEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowArticleUnread(ShopEvent shopEvent) {
        // Each shop event re-reads the flag instead of trusting the event contents.
        setShopUnread();
    }

    //---------EventBus监控消息提醒---------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadNotificationEvent event) {
        // Notification, chat and group-apply events all recompute the single message dot from
        // stored state.
        setMessageRedPoint();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadChatEvent event) {
        // Only chat events for page type 0 matter, which matches the PersonChatData instance read
        // in setMessageRedPoint.
        if (event.getPageType() == 0) {
            setMessageRedPoint();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuanApplyRedDotEvent event) {
        setMessageRedPoint();
    }

    @Override
    protected int defineLayoutId() {
        // Layout whose views the BindView fields above are bound to.
        return R.layout.layout_my_topview2;
    }
}
