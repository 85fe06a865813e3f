/*
 * Runs the app's main screen: a bottom bar of radio buttons swaps tab fragments inside R.id.main,
 * and start-up work fetches the server version, the prop shop list and topic data through
 * GetAPIManager and caches the results. Tab clicks go through onViewClicked, which stores the
 * chosen tab in the mark field and in HomeRefreshData's "HOME" entry, switches fragments and, on a
 * quick second tap, posts an EventBus refresh event. The update path runs from getVersion to a
 * dialog, a DownloadManager request, a 100 ms progress poll through mHandler and a completion
 * broadcast that installs the APK. EventBus subscribers keep the red dots current and handle
 * logout.
 */
package com.ixvitro.paperplane;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.DataManager;
import com.ixvitro.base.data.HomeRefreshData;
import com.ixvitro.base.data.NotificationData;
import com.ixvitro.base.data.PersonChatData;
import com.ixvitro.base.data.QuanData;
import com.ixvitro.base.data.UserData;
import com.ixvitro.config.spu.SPTopicSort;
import com.ixvitro.config.spu.SPUDefault;
import com.ixvitro.constant.SPkey;
import com.ixvitro.db.entity.Spare;
import com.ixvitro.db.handle.PropPackageHandle;
import com.ixvitro.even.GoLoginEvent;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Config;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.http.entity.PropPackageEntity;
import com.ixvitro.paperplane.message.event.PollingStopEvent;
import com.ixvitro.paperplane.message.event.QuanApplyRedDotEvent;
import com.ixvitro.paperplane.message.event.QuanChatEvent;
import com.ixvitro.paperplane.message.event.UnreadChatEvent;
import com.ixvitro.paperplane.message.event.UnreadNotificationEvent;
import com.ixvitro.paperplane.message.event.UnreadQuanArticleEvent;
import com.ixvitro.paperplane.message.fragment.MessageQuanFragmentNew;
import com.ixvitro.paperplane.mine.MineFragment;
import com.ixvitro.paperplane.mine.activity.TaskActivity;
import com.ixvitro.paperplane.mine.dialog.RechargeWithdrawShowDialog;
import com.ixvitro.paperplane.mine.entity.UserTask;
import com.ixvitro.paperplane.more.giftrain.RedPacketViewHelper;
import com.ixvitro.paperplane.more.giftrain.model.BoxInfo;
import com.ixvitro.paperplane.more.giftrain.model.BoxPrizeBean;
import com.ixvitro.paperplane.other.LoginActivity;
import com.ixvitro.paperplane.other.NewYearWishesDialog;
import com.ixvitro.paperplane.popular.PopularFragment;
import com.ixvitro.paperplane.popular.dialog.DownloadProgressDialog;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.LotteryEntity;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.popular.util.WalletPlaneUtils;
import com.ixvitro.paperplane.release.activity.ReleaseNewActivity;
import com.ixvitro.paperplane.release.entity.TopicSquareEntity;
import com.ixvitro.paperplane.topic.TopicSquareFragment;
import com.ixvitro.service.PollingService;
import com.ixvitro.utils.CommonTransformer;
import com.ixvitro.utils.SPUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.helper.DialogHelper;
import com.ixvitro.utils.view.LoadingDialog;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ButterKnife binds the views below from the layout. The mark field is the one record of which tab
 * is selected (0 rbPopular, 1 rbRelease, 2 tvChat, 3 rbMessage, 4 rbMine), and checkMark,
 * setStatusBar and the click handlers all read it.
 */
public class PaperPlaneMainActivity extends BaseActivity implements NativeExpressAD.NativeExpressADListener{

    public static final int REQUEST_CODE_EditPersonInfoActivity = 0X01;
    @BindView(R.id.main)
    FrameLayout main;
    @BindView(R.id.rbPopular)
    RadioButton rbPopular;
    @BindView(R.id.rbRelease)
    RadioButton rbRelease;
    @BindView(R.id.rbMessage)
    RadioButton rbMessage;
    @BindView(R.id.rbMine)
    RadioButton rbMine;
    @BindView(R.id.rbChat)
    RadioButton rbChat;
    @BindView(R.id.ivMessageRed)
    ImageView ivMessageRed;
    @BindView(R.id.ivHotRed)
    ImageView ivHotRed;
    @BindView(R.id.ivNumber)
    ImageView ivNumber;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvGet)
    TextView tvGet;
    @BindView(R.id.tvChat)
    TextView tvChat;
    @BindView(R.id.clRedEnvelopeRain)
    View clRedEnvelopeRain;
    /**
     * Set to this in onPrepareData and cast back to Activity by the gift rain code; it has to be
     * assigned before InitView, whose permission dialogs use it.
     */
    private Context mContext;
    private LoadingDialog loadingDialog;
    /**
     * Counts gifts opened during the rain; the last countdown tick sends it to the server as the
     * lottery index.
     */
    private int clickNumber = 0;
    private GetAPIManager manager;
    /**
     * Taken when the field is initialized; switchContent runs every tab transaction through it.
     */
    private FragmentManager fgManager = getSupportFragmentManager();
    /**
     * The fragment now on screen. It starts as an empty placeholder that the first switchContent
     * call hides, and onActivityResult forwards results to it.
     */
    private Fragment fragment = new Fragment();

    /**
     * NEW_TASK plus CLEAR_TASK wipes any existing task so this screen becomes its root; NEW_TASK
     * also lets a context that is not an Activity make the call.
     */
    public static final void launch(Context context) {
        Intent intent = new Intent(context, PaperPlaneMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_main_paper_plane;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {
    }

    @Override
    public void onPrepareData() {
        // Seeds HOME with 0 so the refresh double-tap checks find a value before any tab click
        // writes one.
        HomeRefreshData.getInstance().getInfoMap().put("HOME",0);
        // The API manager must exist before getVersion, getPropPack and getTopicFeatureData below,
        // because all three call through it.
        manager = new GetAPIManager();
        loadingDialog = new LoadingDialog();
        mContext = this;
        InitView();
        WalletPlaneUtils.isLogin();
        getVersion();
        BaseApplication.check = false;
        getPropPack();
        // Restores the cached download link; when nothing is stored under that key, the current
        // Global value is kept as the default.
        Global.DBK_DOWNLOAD_LINK = SPUtil.get("DBK_download_mack", Global.DBK_DOWNLOAD_LINK);
        // Opens NewYearWishesDialog only inside the event window and only when the rain has not
        // been marked for today; checkRedEnvelopeRain holds the rule.
        if (checkRedEnvelopeRain()) {
            startActivity(new Intent(this, NewYearWishesDialog.class));
        }
        getTopicFeatureData();
    }

    /**
     * Plays a 3-2-1 countdown on ivNumber before the rain. After a 1 s timer it sets each digit
     * drawable and starts the next step from the previous animation's onEnd, so the steps never
     * overlap. statRain begins after about 4 s in total. The method returns at once when
     * checkRedEnvelopeRain is false.
     */
    private void showRedEnvelopeRain() {
        if (!checkRedEnvelopeRain()) return;
        // observeOn the main thread is needed because the callback changes views, and
        // Observable.timer emits on the computation scheduler by default.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        ivNumber.setImageDrawable(mContext.getResources().getDrawable(R.drawable.three));
                        YoYo.with(Techniques.TakingOff)
                                .duration(1000)
                                .onEnd(new YoYo.AnimatorCallback() {
                                    @Override
                                    public void call(Animator animator) {
                                        ivNumber.setImageDrawable(mContext.getResources().getDrawable(R.drawable.two));
                                        YoYo.with(Techniques.TakingOff)
                                                .duration(1000)
                                                .onEnd(new YoYo.AnimatorCallback() {
                                                    @Override
                                                    public void call(Animator animator) {
                                                        ivNumber.setImageDrawable(mContext.getResources().getDrawable(R.drawable.one));
                                                        YoYo.with(Techniques.TakingOff)
                                                                .duration(1000)
                                                                .onEnd(new YoYo.AnimatorCallback() {
                                                                    @Override
                                                                    public void call(Animator animator) {
                                                                        statRain();
                                                                    }
                                                                }).playOn(ivNumber);
                                                    }
                                                }).playOn(ivNumber);
                                    }
                                }).playOn(ivNumber);
                    }
                });
    }

    /**
     * Runs the 20-second rain. A 21-tick timer drives the countdown label and fires the lottery
     * request on the last tick. Separately, a helper launched 100 ms later drops 60 gifts, and
     * each gift the user opens is counted.
     */
    private void statRain() {
        final RedPacketViewHelper mRedPacketViewHelper = new RedPacketViewHelper((Activity) mContext);
        Flowable.intervalRange(0, 21, 0, 1, TimeUnit.SECONDS)//从0发到20,0秒后开始第一个数,每秒发送一个
                .subscribeOn(Schedulers.io())//后台线程发送信息
                .observeOn(AndroidSchedulers.mainThread())//主线程中显示
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long along) throws Exception {// Consumer就是对 事件处理
                        // The label shows 20 minus the tick, so tick 0 reads 20, tick 5 reads 15
                        // and tick 20 reads 0.
                        tvTime.setText("倒计时: " + (20 - along) + " 秒");
                        // On the final tick the caught count goes into a LotteryEntity, is turned
                        // into JSON and posted; the reply decides which reward the helper shows.
                        if (along == 20) {
                            LotteryEntity obj = new LotteryEntity();
                            obj.setIndex(clickNumber);
                            Gson gson = new Gson();
                            String JsonString = gson.toJson(obj);
                            manager.lottery(JsonString).compose(new CommonTransformer())
                                    .subscribe(new Observer<JSONResult<Object>>() {

                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(JSONResult<Object> jsonResult) {
                                            // On success the server message becomes the prize
                                            // name. On failure a fixed fallback prize name is
                                            // still shown, and the server message is toasted as an
                                            // error.
                                            if (jsonResult.isSuccess()) {
                                                BoxPrizeBean boxInfo = new BoxPrizeBean();
                                                boxInfo.prizeName = jsonResult.getMsg();
                                                mRedPacketViewHelper.setReward(boxInfo);
                                            } else {
                                                BoxPrizeBean boxInfo = new BoxPrizeBean();
                                                boxInfo.prizeName = "20个PP";
                                                mRedPacketViewHelper.setReward(boxInfo);
                                                ToastUtil.error(jsonResult.getMsg());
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
                });
        ((Activity) mContext).getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Builds 60 boxes with ids 0 to 59 and matching voucher labels, which the helper
                // drops as gifts.
                List<BoxInfo> boxInfoList = new ArrayList<>(60);
                for (int i = 0; i < 60; i++) {
                    BoxInfo boxInfo = new BoxInfo();
                    boxInfo.setAwardId(i);
                    boxInfo.setVoucher("ice " + i);
                    boxInfoList.add(boxInfo);
                }

                mRedPacketViewHelper.launchGiftRainRocket(0, boxInfoList, new RedPacketViewHelper.GiftRainListener() {
                    @Override
                    public void startLaunch() {
                        LogUtils.d("startLaunch");
                    }

                    @Override
                    public void startRain() {
                        LogUtils.d("startRain");
                    }

                    @Override
                    public void openGift(BoxPrizeBean boxInfo) {
                        LogUtils.d("openGift");
                        // Each opened gift raises the shared count that the final tick sends, and
                        // updates the caught-gifts label.
                        clickNumber++;
                        LogUtils.d(clickNumber);
                        tvGet.setText("接到红包 " + clickNumber + " 个");
                    }

                    @Override
                    public void endRain() {
                        LogUtils.d("endRain");
                        BoxPrizeBean boxInfo = new BoxPrizeBean();
                        boxInfo.amount = 5;
                        boxInfo.prizeName = "喵\uD83D\uDC31";
                    }
                });
            }
        }, 100);
    }

    /**
     * Returns true only when now falls inside a fixed window parsed from two hard-coded timestamps
     * and the stored last-shown time is 0 or not today. For example, a stored time from yesterday
     * gives true, and one from earlier today gives false.
     */
    private boolean checkRedEnvelopeRain() {
        long start = TimeUtils.string2Millis("2020-01-24 20:00:00", "yyyy-MM-dd HH:mm:ss");
        long end = TimeUtils.string2Millis("2020-01-31 00:00:00", "yyyy-MM-dd HH:mm:ss");

        long now = new Date().getTime();
        // Both bounds are inclusive: a now exactly equal to start or end passes this check.
        if (now < start || now > end) {
            return false;
        }
        //拿到保存的时间戳: 0 为没有红包雨的时候
        long time = SPUtils.getInstance(SPkey.getYearGroup()).getLong("RED_ENVELOPE_RAIN", 0);
        if (time == 0) {
            return true;
        }
        return !TimeUtils.isToday(time);
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
        // performClick goes through onViewClicked, which adds PopularFragment, sets mark to 0 and
        // arms refreshBy2Click's first-tap flag.
        rbPopular.performClick();
        rbPopular.setChecked(true);
        DataManager.getInstance().init();
    }

    /**
     * 切换fragment
     *
     * @param from
     * @param to
     * @param tag
     */
    public void switchContent(Fragment from, Fragment to, String tag) {
        // Compares instances only. Every caller here passes a newly built fragment, so this is
        // true on each tab click, and the tag lookup below is what stops duplicates.
        if (fragment != to) {
            FragmentTransaction transaction = fgManager.beginTransaction();
            try {
                // A fragment already added under this tag is reused and the new instance is
                // dropped, so each tab keeps its state across switches. For example, returning to
                // the popular tab shows the existing tagged PopularFragment.
                Fragment toTag = fgManager.findFragmentByTag(tag);
                if (toTag != null) {
                    //有tag直接显示
                    transaction.hide(from).show(toTag).commitAllowingStateLoss();
                    to = toTag;
                } else {
                    //没有则添加
                    transaction.hide(from).add(R.id.main, to, tag).commitAllowingStateLoss();
                }
                // Keeping the shown instance here lets the next switch hide it and lets
                // onActivityResult reach it.
                fragment = to;
            } catch (Exception e) {
                // On any failure, fragment stays unchanged and the error is only logged.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the radio button for the stored mark. Mark 2 has no case, so in that case the
        // bar keeps whatever is checked.
        checkMark(mark);
        setStatusBar();
        setMessageRedPoint();
        // Starts the chat polling service only when the user is logged in and PollingService is
        // not already running, so repeated resumes do not start it twice.
        if (UserData.getInstance().isLogin() && !ServiceUtils.isServiceRunning(PollingService.class)) {
            ((BaseApplication) getApplication()).startChatService();
        }
    }

    /**
     * Updates the quan red dot, then requests the camera, storage and microphone permission groups
     * through PermissionUtils. A rationale dialog appears when the system asks for one. The app
     * settings dialog appears only when at least one permission was denied for good. A grant does
     * nothing more.
     */
    private void InitView() {
        setQuanRedDot();
        PermissionUtils.permission("android.permission-group.CAMERA", "android.permission-group.STORAGE", "android.permission-group.MICROPHONE")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(com.blankj.utilcode.util.UtilsTransActivity a, final ShouldRequest shouldRequest) {
                        DialogHelper.showRationaleDialog(mContext, shouldRequest);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {

                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        if (!permissionsDeniedForever.isEmpty()) {
                            DialogHelper.showOpenAppSettingDialog(mContext);
                        }
                    }
                }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(Activity activity) {
                // Shows the permission request screen full-screen.
                ScreenUtils.setFullScreen(activity);
            }
        }).request();
    }

    /**
     * Progress dialog created by startQuery and updated by mHandler; it stays null until the first
     * download starts.
     */
    private DownloadProgressDialog pd;//进度

    /**
     * Fetches the server Config. Only a status of 0 with a non-null obj and a non-empty bvalue
     * leads to a version comparison; errors are just printed.
     */
    private void getVersion() {
        manager.getVersion()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Config>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Config value) {
                        if (value.getStatus() == 0 && value.getObj() != null && !TextUtils.isEmpty(value.getObj().getBvalue())) {
                            try {
                                //获取本机版本号
                                code = getVersionCode() * 1.0;
                                //获取服务器版本号
                                Double codeF = Double.valueOf(value.getObj().getBvalue());
                                if (codeF > code) {
                                    // uriString has to be set before showDialogUpdate, which
                                    // checks it and later hands it to DownloadManager.
                                    uriString = value.getObj().getUrl();
                                    // The separate version field decides whether the update is
                                    // forced. With local 12, bvalue 13 and version 12, the dialog
                                    // offers a cancel button; with version 13 it is forced.
                                    boolean ForceUpdate = Double.valueOf(value.getObj().getVersion()) > code;
                                    showDialogUpdate(value.getObj().getContent(), ForceUpdate);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * <p>获取版本号</p>
     *
     * @return
     * @throws Exception
     */
    private int getVersionCode() throws Exception {
        // Flags 0 returns only basic package info. Both code and name are logged, but only
        // versionCode is returned and compared.
        PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
        Log.e("SP_USER", "版本号" + pi.versionCode);
        Log.e("SP_USER", "版本名" + pi.versionName);
        return pi.versionCode;
    }

    /**
     * APK link from the last version check; it stays empty until a newer version is reported.
     */
    private String uriString = "";
    /**
     * Registered for ACTION_DOWNLOAD_COMPLETE by showDwonloadDialog. Every completion broadcast,
     * whichever download it comes from, calls checkStatus, and checkStatus looks only at the row
     * for enqueue.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStatus();
        }
    };
    private DownloadManager downloadManager;
    /**
     * DownloadManager id of the APK download. 0 means none, and startQuery uses that to skip the
     * progress dialog.
     */
    private long enqueue;
    private int mark = 0;
    /**
     * Read only by check(), which stops at the first permission here that is already granted.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
    };
    /**
     * Local versionCode as a double, filled in by getVersion before the comparison.
     */
    Double code = 1.0;
    /**
     * Request code for the unknown-sources settings screen; onActivityResult installs the APK when
     * that screen returns RESULT_OK.
     */
    private int INSTALL_PERMISS_CODE = 520;

    /**
     * 弹框提示更新
     *
     * @param content
     */
    private void showDialogUpdate(String content, boolean ForceUpdate) {
        // If the link is empty, a toast is shown and no dialog opens, so the download code never
        // sees an empty URI.
        if (TextUtils.isEmpty(uriString)) {
            ToastUtil.showRaw("下载地址为空", TastyToast.INFO);
            return;
        }

        // The forced variant has only a confirm button. Both variants are non-cancelable, so
        // neither back nor an outside tap dismisses them.
        if (ForceUpdate) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("版本升级")
                    .setIcon(R.mipmap.login_logo)
                    .setMessage(Html.fromHtml(content))
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog,
                                                    int which) {
                                    ToastUtil.showRaw("新版本正在通知栏下载中...");
                                    //下载新版本
                                    showDwonloadDialog();
                                }
                            });
            AlertDialog dia = builder.create();
            dia.setCancelable(false);
            dia.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("版本升级")
                    .setIcon(R.mipmap.login_logo)
                    .setMessage(Html.fromHtml(content))
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog,
                                                    int which) {
                                    ToastUtil.showRaw("新版本正在通知栏下载中...");
                                    //下载新版本
                                    showDwonloadDialog();
                                }
                            })
                    .setNegativeButton("取消", null);
            AlertDialog dia = builder.create();
            dia.setCancelable(false);
            dia.show();
        }
    }

    /**
     * 显示下载框
     */
    private void showDwonloadDialog() {
        // Deletes any earlier PP.apk in the public Downloads folder first. DownloadManager picks a
        // different file name when the target exists, while installAPK always opens the fixed
        // name.
        try {
            File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), "PP.apk");
            boolean delete = apkFile.delete();
            Log.d("显示文件对话框", "-------1-------" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(uriString);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        request.setAllowedOverRoaming(false);//漫游网络是否可以下载

        //删除文件
        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), "PP.apk");
        boolean delete = apkFile.delete();
        //保存到手机文件夹路径
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "PP.apk");

        // Allows both Wi-Fi and mobile data; roaming was turned off above.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setMimeType("application/vnd.android.package-archive");
        //仅在下载完成后在通知栏中显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
        //设置通知的标题和描述
        request.setTitle("纸飞机更新");
        request.setDescription("正在下载中...");
        //在系统下载管理界面中可见
        request.setVisibleInDownloadsUi(true);

        //加入下载队列，会自动下载
        enqueue = downloadManager.enqueue(request);

        //注册广播接收下载完成的事件，开始安装
        registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // The receiver is registered before polling starts. startQuery opens the progress dialog
        // only because enqueue now holds a non-zero id.
        startQuery();
    }

    /**
     * 查询下载结果，根据返回码执行打开新版本安装包
     */
    private void checkStatus() {
        // Filters on the enqueue id only. An empty cursor skips the switch and is just closed.
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(enqueue);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            // RUNNING is only logged. Pending and paused states match no case and change nothing.
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_RUNNING:
                    Log.d("正在下载中", "---------------111");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //下载完成安装APK
                    stopQuery();
                    // Shows the install prompt, and the code below then starts the install or
                    // opens the settings screen right away, without waiting for the prompt's
                    // button.
                    showInstallAPK();
                    // From API 26 an install needs the app's unknown-sources grant. Without it,
                    // the settings screen opens with INSTALL_PERMISS_CODE and onActivityResult
                    // finishes the install.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        boolean b = mContext.getPackageManager().canRequestPackageInstalls();
                        if (!b) {
                            Uri packageUri = Uri.parse("package:" + mContext.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                            startActivityForResult(intent, INSTALL_PERMISS_CODE);
                        } else {
                            installAPK();
                        }
                    } else {
                        installAPK();
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    // Stops polling and dismisses the progress dialog, then shows a failure toast.
                    stopQuery();
                    Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        c.close();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the current fragment as well, whatever the request code, before
        // the install check below.
        fragment.onActivityResult(requestCode, resultCode, data);
        //判断是否是8.0Android.intent.action.MANAGE_UNKNOWN_APP_SOURCES新特性权限设置界面返回
        if (resultCode == RESULT_OK && requestCode == INSTALL_PERMISS_CODE) {
            installAPK();
        }

    }

    /**
     * Reads bytes so far and total size for the download and sends them to mHandler as message
     * 1001. A null or empty cursor shows a toast and finishes the activity.
     */
    private void queryState() {
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(enqueue));
        if (cursor == null) {
            Toast.makeText(PaperPlaneMainActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            if (!cursor.moveToFirst()) {
                Toast.makeText(PaperPlaneMainActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                finish();
                if (!cursor.isClosed()) {
                    cursor.close();
                }
                return;
            }
            int downloadedSofar = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int totalSize = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

            Message message = Message.obtain();
            // DownloadManager reports -1 while the total size is unknown, so nothing is sent until
            // it is positive. For example, 512000 of 2048000 bytes fills a quarter of the bar.
            if (totalSize > 0) {
                message.what = 1001;
                message.arg1 = downloadedSofar;
                message.arg2 = totalSize;
                mHandler.sendMessage(message);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

    }

    /**
     * A single shared instance, so stopQuery removes exactly the callback that was posted.
     */
    private final QueryRunnable mQueryProgressRunnable = new QueryRunnable();

    /**
     * Posts itself again 100 ms after each query, which gives a polling loop. The loop ends when
     * stopQuery removes it or once the activity is finishing.
     */
    private class QueryRunnable implements Runnable {
        @Override
        public void run() {
            queryState();
            if (!isFinishing()) {
                mHandler.postDelayed(mQueryProgressRunnable, 100);
            }
        }
    }

    private void stopQuery() {
        if (null != pd) {
            pd.dismiss();
        }
        // With pd null, only the pending poll is removed.
        mHandler.removeCallbacks(mQueryProgressRunnable);
    }

    /**
     * Created during construction on the main thread, so handleMessage runs on the main looper and
     * may change the dialog.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                if (pd != null) {
                    // Both values come from queryState, which sends them only when the total is
                    // positive.
                    pd.setProgress(msg.arg1);
                    pd.setMax(msg.arg2);
                }
            }
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean check() {
        for (String permission : permissions) {
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                LogUtils.d("permission null");
                LogUtils.d(permission);
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {// 可以提示用户
                    Log.i("checkSelfPermission @@", permission + ":   true");
                } else {
                    Log.i("checkSelfPermission @@", permission + ":   false");
                }
                return true;

            } else {
                LogUtils.d("permission Get");
                LogUtils.d(permission);
            }
        }
        return false;
    }


    private void startQuery() {
        // Starts only when a download id exists. It then shows a horizontal progress dialog that
        // ignores outside taps and posts the first poll at once.
        if (this.enqueue != 0) {
            this.pd = new DownloadProgressDialog(this);
            this.pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.pd.setMessage("正在下载更新");
            this.pd.setCanceledOnTouchOutside(false);
            this.pd.show();
            mHandler.post(mQueryProgressRunnable);
        }
    }

    /**
     * <p>弹框询问用户是否安装新版本</p>
     */
    private void showInstallAPK() {
        // Asks to install, using the same API 26 unknown-sources check as checkStatus; unlike the
        // update prompt, this dialog is cancelable.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("版本安装")
                .setIcon(R.mipmap.login_logo)
                .setMessage("下载完成，点击进行安装！")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog,
                                                int which) {
                                //判断是否是8.0Android.intent.action.MANAGE_UNKNOWN_APP_SOURCES新特性权限设置安装
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    boolean isAllow = mContext.getPackageManager().canRequestPackageInstalls();
                                    if (!isAllow) {
                                        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                        startActivityForResult(intent, INSTALL_PERMISS_CODE);
                                    } else {
                                        installAPK();
                                    }
                                } else {
                                    installAPK();
                                }

                            }
                        });
        AlertDialog dia = builder.create();
        dia.show();
    }


    /**
     * Opens the downloaded PP.apk with the package-archive MIME type. From API 24, file URIs
     * cannot be passed to other apps, so a FileProvider content URI under packageName plus
     * ".provider" is used and read permission is granted. Older releases use the plain file URI.
     */
    private void installAPK() {
        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PP.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", apkFile);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTaskLoading(EventbusEntity entity) {
        // A CLOSE_THE_POPUP event returns to the popular tab through the same click path as a user
        // tap, then sets mark back to 0.
        if (entity.getUpdateType() == EventbusEntity.CLOSE_THE_POPUP) {
            rbPopular.performClick();
            rbPopular.setChecked(true);
            mark = 0;
        }
    }

    //再按一次退出
    private Boolean isExit = false;
    /**
     * Double-tap flags for the tabs. Each is set on a first tap and cleared by a Timer 1 s later,
     * so a second tap inside that window triggers the refresh.
     */
    private Boolean isRefresh = false;
    private Boolean isQuanRefresh = false;
    private Boolean isRefreshFind = false;

    /**
     * 再按一次退出应用程序
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            ToastUtil.showRaw("双击俩次返回，将退出纸飞机");
            // The Timer clears isExit on its own background thread after 2000 ms; a second back
            // press before then finishes the activity.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finish();
        }
    }


    /**
     * 再按一次刷新应用程序
     */
    private void refreshBy2Click() {
        // HOME picks the tab and HOME_TWO the sub-page. HOME 0 with HOME_TWO 0 posts HOME_FEIYURE,
        // HOME_TWO 1 posts HOME_LIUYAN, and HOME_TWO 2 posts HOME_FEIYU_FOLLOWER only when
        // HOME_TWO_FEIYU is also 1. Any other mix posts nothing.
        if (!isRefresh) {
            isRefresh = true;
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isRefresh = false;
                }
            }, 1000);
        } else {
            if (HomeRefreshData.getInstance().getInfoMap().get("HOME") == 0 && HomeRefreshData.getInstance().getInfoMap().get("HOME_TWO") == 0) {
                EventbusEntity updateEvent=new EventbusEntity(EventbusEntity.HOME_FEIYURE);
                EventBus.getDefault().post(updateEvent);
            } else if (HomeRefreshData.getInstance().getInfoMap().get("HOME") == 0 && HomeRefreshData.getInstance().getInfoMap().get("HOME_TWO") == 1) {
                EventbusEntity updateEvent=new EventbusEntity(EventbusEntity.HOME_LIUYAN);
                EventBus.getDefault().post(updateEvent);
            } else if  (HomeRefreshData.getInstance().getInfoMap().get("HOME") == 0 && HomeRefreshData.getInstance().getInfoMap().get("HOME_TWO") == 2&& HomeRefreshData.getInstance().getInfoMap().get("HOME_TWO_FEIYU") == 1){
                EventbusEntity updateEvent=new EventbusEntity(EventbusEntity.HOME_FEIYU_FOLLOWER);
                EventBus.getDefault().post(updateEvent);
            }
        }
    }

    /**
     * Posts QUANQUAN only when HOME is 1. onViewClicked writes HOME before it updates mark, so
     * after popular then rbRelease, HOME is 0 and mark is 1; a second rbRelease tap within 1 s
     * writes 1 and posts.
     */
    private void quanRefreshBy2Click() {
        if (!isQuanRefresh) {
            isQuanRefresh = true;
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isQuanRefresh = false;
                }
            }, 1000);
        } else {
            if (HomeRefreshData.getInstance().getInfoMap().get("HOME") == 1) {
                EventbusEntity updateEvent=new EventbusEntity(EventbusEntity.QUANQUAN);
                EventBus.getDefault().post(updateEvent);
            }
        }
    }

    /**
     * Same pattern for the topic square tab, posting FIND when HOME is 3. There HOME is written
     * after mark, so the first tap already sets it to 3.
     */
    private void findRefreshBy2Click() {
        if (!isRefreshFind) {
            isRefreshFind = true;
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isRefreshFind = false;
                }
            }, 1000);
        } else {
            if (HomeRefreshData.getInstance().getInfoMap().get("HOME") == 3) {
                EventbusEntity updateEvent=new EventbusEntity(EventbusEntity.FIND);
                EventBus.getDefault().post(updateEvent);
            }
        }
    }

    /**
     * Requests the prop shop with type 0 and copies the list into the local PropPackageHandle
     * table. A code of "0" with a non-empty list clears the table, then writes each entry. An
     * empty list leaves the table unchanged, and any other code toasts the server message.
     */
    private void getPropPack() {
        RequestingEntity obj = new RequestingEntity();
        obj.setType(0);
        String JsonString = GsonUtils.toJson(obj);
        manager.getShop(JsonString)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<List<PropPackageEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<List<PropPackageEntity>> value) {
                        if (value.getCode().equals("0")) {
                            List<PropPackageEntity> propPackageEntity = value.getContent();
                            if (propPackageEntity.size() > 0) {
                                PropPackageHandle.getImpl().deleteAll();
                                for (PropPackageEntity bean : propPackageEntity) {
                                    // Looks up each entry by prop name. A result with spare3 set
                                    // is updated in place; otherwise a new Spare row is inserted
                                    // with the same field mapping.
                                    Spare spare_one = PropPackageHandle.getImpl().whereName(bean.getPropName());
                                    if (spare_one.getSpare3() != null) {
                                        spare_one.setSpare1(bean.getPrice() + "");//价格
                                        spare_one.setSpare2(bean.getEffect() + "");//效果
                                        spare_one.setSpare3(bean.getPropName() + "");//道具名称
                                        spare_one.setSpare4(bean.getType() + "");//道具类型
                                        spare_one.setSpare5(bean.getContent());//道具内容描述
                                        spare_one.setSpare6(bean.getImgUrl());//道具图片地址
                                        spare_one.setSpare7(bean.getExplain());//道具说明
                                        spare_one.setSpare8(bean.getAmount() + "");//数量
                                        PropPackageHandle.getImpl().update(spare_one);
                                    } else {
                                        Spare spare = new Spare();
                                        spare.setSpare1(bean.getPrice() + "");//价格
                                        spare.setSpare2(bean.getEffect() + "");//效果
                                        spare.setSpare3(bean.getPropName() + "");//道具名称
                                        spare.setSpare4(bean.getType() + "");//道具类型
                                        spare.setSpare5(bean.getContent());//道具内容描述
                                        spare.setSpare6(bean.getImgUrl());//道具图片地址
                                        spare.setSpare7(bean.getExplain());//道具说明
                                        spare.setSpare8(bean.getAmount() + "");//数量
                                        PropPackageHandle.getImpl().insert(spare);
                                    }
                                }
                            }
                        } else {
                            ToastUtil.showRaw(value.getMsg(), TastyToast.ERROR);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitBy2Click();
                break;
        }
        return false;
    }

    private void checkMark(int mark) {
        // Maps mark to its radio button. Mark 2, set for the post screen, has no case and leaves
        // the bar unchanged.
        switch (mark) {
            case 0:
                rbPopular.setChecked(true);
                break;
            case 1:
                rbRelease.setChecked(true);
                break;
            case 3:
                rbMessage.setChecked(true);
                break;
            case 4:
                rbMine.setChecked(true);
                break;
        }
    }

    /**
     * Fetches recommended topics and keeps two copies in SPTopicSort, the raw server list and the
     * sort data. The sort data is replaced only when the server list changes or no cache exists
     * yet. A non-"0" code toasts the server message, and network errors are ignored.
     */
    private void getTopicFeatureData() {
        manager.recommendConversation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TopicSquareEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TopicSquareEntity value) {
                        if (value.getCode().equals("0")) {

                            List<TopicSquareEntity.ContentBean.TitleBean> data = value.getContent().getTitle();

                            /**
                             * 新数据
                             */
                            String strNew = GsonUtils.toJson(data);
                            /**
                             * 旧数据
                             */
                            String strOld = SPTopicSort.getRawDataTopic();
                            /**
                             * 排序后的数据（缓存的）
                             */
                            String sortStr = SPTopicSort.getSortDataTopic();

                            /**
                             * 新数据 推荐话题
                             */
                            if (value.getContent().getArt() != null && value.getContent().getArt().size() > 0) {
                                // Recommended articles are cached only when the list is non-empty;
                                // an empty or null list keeps the previous value.
                                String recommend = GsonUtils.toJson(value.getContent().getArt());
                                SPTopicSort.setRecommendTopic(recommend);
                            }

                            /**
                             * 已有缓存时对比新旧数据，有变化则覆盖缓存
                             */
                            if (!TextUtils.isEmpty(strOld) && !TextUtils.isEmpty(sortStr)) {
                                // For equal sizes, compares conversation names index by index. At
                                // the first pair that differs with both sides non-null, both
                                // caches are overwritten and the method returns; a pair with a
                                // null on either side is skipped. For example, cached [a, b, c]
                                // against new [a, x, c] overwrites at index 1, while identical
                                // lists keep the existing sort data.
                                List<TopicSquareEntity.ContentBean.TitleBean> rawData = GsonUtils.fromJson(strOld, new TypeToken<List<TopicSquareEntity.ContentBean.TitleBean>>() {
                                }.getType());

                                if (rawData.size() == data.size()) {
                                    for (int i = 0; i < rawData.size(); i++) {
                                        if (rawData.get(i).getConversation() != null && data.get(i).getConversation() != null) {
                                            if (!rawData.get(i).getConversation().equals(data.get(i).getConversation())) {
                                                SPTopicSort.setRawDataTopic(strNew);

                                                SPTopicSort.setSortDataTopic(strNew);
                                                return;
                                            }
                                        }
                                    }
                                }else {
                                    // Different sizes always overwrite; for example, 5 cached
                                    // titles against 6 new ones replace both the raw and the sort
                                    // data.
                                    SPTopicSort.setRawDataTopic(strNew);

                                    SPTopicSort.setSortDataTopic(strNew);
                                }

                            } else {
                                // Without a raw or a sort cache, both are seeded from the new
                                // list.
                                SPTopicSort.setRawDataTopic(strNew);

                                SPTopicSort.setSortDataTopic(strNew);
                            }


                        } else {
                            ToastUtil.showRaw(value.getMsg(), TastyToast.ERROR);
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

    @OnClick({R.id.rbPopular, R.id.rbRelease, R.id.rbMessage, R.id.rbMine, R.id.tvChat, R.id.clRedEnvelopeRain})
    public void onViewClicked(View view) {
        // The post button and the rain view skip the bounce animation.
        if (view.getId() != R.id.tvChat&& view.getId() != R.id.clRedEnvelopeRain) {
            YoYo.with(Techniques.RubberBand)
                    .duration(500)
                    .playOn(view);
        }
        switch (view.getId()) {
            case R.id.rbPopular:
                mark = 0;
                switchContent(fragment, new PopularFragment(), "热门");
                HomeRefreshData.getInstance().getInfoMap().put("HOME",mark);
                refreshBy2Click();
                break;
            case R.id.rbRelease:
                if (WalletPlaneUtils.isLoginJumpLogin(PaperPlaneMainActivity.this)) {
                    // HOME is written before mark changes, so it holds the previous tab's index;
                    // quanRefreshBy2Click depends on this.
                    HomeRefreshData.getInstance().getInfoMap().put("HOME",mark);
                    mark = 1;
                    switchContent(fragment, new MessageQuanFragmentNew(), "圈圈");
                    quanRefreshBy2Click();
                }
                break;
            case R.id.tvChat:
                // mark becomes 2 even when the login check fails, so setStatusBar below uses the
                // style for tabs other than mine.
                mark = 2;
                if (WalletPlaneUtils.isLoginJumpLogin(PaperPlaneMainActivity.this)) {
                    HomeRefreshData.getInstance().getInfoMap().put("HOME",mark);
                    // Opens ReleaseNewActivity instead of switching fragments, so fragment still
                    // points at the previous tab.
                    gotoActivity(ReleaseNewActivity.class);
                }
                break;
            case R.id.rbMessage:
                if (WalletPlaneUtils.isLoginJumpLogin(PaperPlaneMainActivity.this)) {
                    mark = 3;
                    HomeRefreshData.getInstance().getInfoMap().put("HOME",mark);
                    switchContent(fragment, new TopicSquareFragment(), "话题广场");
                    findRefreshBy2Click();
                }
                break;
            case R.id.rbMine:
                if (WalletPlaneUtils.isLoginJumpLogin(PaperPlaneMainActivity.this)) {
                    mark = 4;
                    HomeRefreshData.getInstance().getInfoMap().put("HOME",mark);
                    switchContent(fragment, new MineFragment(), "我的");
                }
                break;
        }
        setStatusBar();
    }

    /**
     * The mine tab (mark 4) draws under a transparent status bar without fitting system windows.
     * Every other mark gets a white bar with content fitted below it.
     */
    private void setStatusBar() {
        getWindow();
        if (mark == 4) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .fitsSystemWindows(false)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .init();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoLoginEvent(GoLoginEvent event) {
        // Stops polling through PollingStopEvent, then clears DataManager and the default prefs
        // before opening login and finishing this screen.
        EventBus.getDefault().post(new PollingStopEvent());
        DataManager.getInstance().clear();
        SPUDefault.clearSP();
        LoginActivity.launch(this);
        finish();
    }


    /**
     * Queries the user's task state. When isSign is 0, it shows RechargeWithdrawShowDialog with
     * type 4, whose button opens TaskActivity for result with request code 1 and cancels the
     * dialog. Server failures toast the message, and network errors are only printed.
     */
    public void JudgeSing() {
        RechargeWithdrawShowDialog dialog = new RechargeWithdrawShowDialog();
        manager.queryTask()
                .compose(new CommonTransformer())
                .subscribe(new Observer<JSONResult<UserTask>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<UserTask> value) {
                        if (value.isSuccess()) {
                            if (value.getContent().getUser().getIsSign() == 0) {
                                dialog.show(PaperPlaneMainActivity.this, 4, "", new RechargeWithdrawShowDialog.OnClickListeneOK() {
                                    @Override
                                    public void onItemClick() {
                                        startActivityForResult(new Intent(PaperPlaneMainActivity.this, TaskActivity.class), 1);
                                        dialog.cancel();
                                    }
                                });

                            }
                        } else {
                            ToastUtils.showShort(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 设置消息页的红点
     */
    private void setMessageRedPoint() {
        // When logged out, the dot keeps its last visibility. Otherwise it shows when there are
        // unread chats for page 0 or unread notifications.
        if(!UserData.getInstance().isLogin()){
            return;
        }
        if (PersonChatData.getInstance(0).isHaveUnread() || NotificationData.getInstance().isHaveUnread()) {
            ivMessageRed.setVisibility(View.VISIBLE);
        } else {
            ivMessageRed.setVisibility(View.GONE);
        }
    }

    private void setQuanRedDot() {
        // Shows QuanData's unread flag on ivHotRed and, like the message dot, returns early when
        // logged out.
        if(!UserData.getInstance().isLogin()){
            return;
        }
        if (QuanData.getInstance().isUnread()) {
            ivHotRed.setVisibility(View.VISIBLE);
        } else {
            ivHotRed.setVisibility(View.GONE);
        }
    }

    /**
     * Every ad listener callback in this class is empty, and nothing here requests an ad.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuanChatEvent event) {
        setQuanRedDot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadQuanArticleEvent event) {
        setQuanRedDot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadNotificationEvent event) {
        setMessageRedPoint();
    }

    /**
     * 未读  消息通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadChatEvent event) {
        // pageType 0 refreshes the message dot and 1 the quan dot; any other value does nothing.
        if (event.getPageType() == 0) {
            setMessageRedPoint();
        }
        if (event.getPageType() == 1) {
            setQuanRedDot();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuanApplyRedDotEvent event) {
        setMessageRedPoint();
    }
}
