/*
 * Application subclass that, only in the main process, sets up shared utilities, the greenDAO
 * session, a crash logger, video cache cleanup, an ad SDK and the Alibaba trade SDK. Each time the
 * app comes to the foreground it reads the clipboard. Share text triggers a goods lookup through
 * GetAPIManager, and a Taobao short link goes straight to NowViewsDialog; both paths then empty
 * the clipboard. The static check flag decides whether that dialog waits six seconds or appears at
 * once, and the static instance backs getContext and getInstance.
 */
package com.ixvitro.paperplane;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.yunxia.adsdk.tpadmobsdk.common.AdcdnMobSDK;
import com.ixvitro.db.GreenDevHelper;
import com.ixvitro.db.compile.DaoMaster;
import com.ixvitro.db.compile.DaoSession;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.more.util.TaobaoUtils;
import com.ixvitro.paperplane.popular.dialog.NowViewsDialog;
import com.ixvitro.paperplane.popular.entity.AboutGoodEntity;
import com.ixvitro.service.PollingService;
import com.ixvitro.utils.DensityUtil;
import com.ixvitro.utils.FileUtil;
import com.ixvitro.utils.NetUtil;
import com.ixvitro.utils.PhoneUtil;
import com.ixvitro.utils.SDCardUtil;
import com.ixvitro.utils.SPUtil;
import com.ixvitro.utils.ScreenUtil;
import com.ixvitro.utils.SecureUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.video.VideoLRUCacheUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.query.QueryBuilder;

public class BaseApplication extends Application {
    /**
     * Set only inside onCreate in the main process; it is null in other processes and before
     * onCreate runs, so getContext and getInstance return null there.
     */
    private static BaseApplication instance;
    private final String TAG = getClass().getSimpleName();
    public static final boolean DEBUG = true;
    private DaoSession daoSession;
    private SQLiteDatabase db;
    private static final String DeviceID = null;
    public static StringBuilder payloadData = new StringBuilder();
    /**
     * When true, the clipboard dialogs wait six seconds; when false they open at once. The field
     * is public and not final, so it can be changed from outside this class.
     */
    public static boolean check = true;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.getConfig().setGlobalTag("mytest");
        // Logging is configured before the process check, so it applies in every process.
        LogUtils.getConfig().setLogSwitch(true);

        // 只在主进程中初始化
        String proName = PhoneUtil.getProcessName(this);
        // A process whose name differs from the package name stops here, with nothing below
        // initialized.
        if (!"com.ixvitro.paperplane".equals(proName)) {
            return;
        }
        instance = this;

        initialGlobalTools(this);
        initialDaoSession();
        initialCrashHandler(this);

        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Reapplies the current configuration and display metrics, unchanged, to the resources.
        resources.updateConfiguration(config, dm);

        // 清理视频缓存
        VideoLRUCacheUtil.checkCacheSize(this);

        AdcdnMobSDK.instance().initSdk(getApplicationContext(), "YOUR_ADCDN_APP_ID");

        clipoarManager();

        //阿里百川初始化
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                // Taoke params are set only after the asynchronous init succeeds; a failed init is
                // ignored.
                AlibcTradeSDK.setTaokeParams(TaobaoUtils.getAlibcTaokeParams(null));
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });

    }

    private void initUMent() {
    }

    public void clipoarManager() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Counts activities that have started but not yet stopped. The count goes from 0 to 1
            // when the app returns to the foreground, which is the only time the clipboard is
            // read.
            private int activityCount;

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
                if (activityCount == 1) {
                    //获取系统剪贴板
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    //粘贴,获取剪贴板数据
                    String clipData = null;
                    try {
                        // Any failure in this chain, such as no primary clip or an item without
                        // text, leaves clipData null and ends the handler.
                        clipData = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (clipData == null) {
                        return;
                    }
                    if (clipData.contains("【纸飞机分享】")) {
                        // The id is the last piece after splitting on &. For example, a clip
                        // ending in &123 yields 123, and a clip with no & passes the whole text as
                        // the id.
                        String[] split = clipData.split("&");
                        String id = split[split.length - 1];
                        getGoods(id);
                    } else if (clipData.contains("https://m.tb.cn")) {
                        // The delayed path leaves the clipboard as it is until the timer fires.
                        // The immediate path clears it right away, so the next foreground finds
                        // empty text and does not show the same link again.
                        if (check){
                            showTaobaoLinkDialogLater(clipData);
                        }else {
                            //淘链接传出Dilag 并清除剪切板码
                            NowViewsDialog.launch(instance,clipData,"");
                            clipboard.setPrimaryClip(ClipData.newPlainText("",""));
                        }
                   }
                }
            }



            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
    /**
     * Waits six seconds on RxJava's timer, then switches to the main thread to open the dialog and
     * replace the clipboard with empty text. The subscription is not stored, so nothing here can
     * cancel it.
     */
    private void showGoodsDialogLater(String msg,String id){
        Observable
                .timer(6, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                NowViewsDialog.launch(instance,msg,id);
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                clipboard.setPrimaryClip(ClipData.newPlainText("",""));
            }
        });
    }

    /**
     * Same delayed flow as showGoodsDialogLater, with the raw clip text and an empty id.
     */
    private void showTaobaoLinkDialogLater(String s){
        Observable
                .timer(6,TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                NowViewsDialog.launch(instance,s,"");
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                clipboard.setPrimaryClip(ClipData.newPlainText("",""));
            }
        });
    }

    /**
     * Looks up the shared goods id and, on the main thread, shows the dialog with the content
     * re-serialized to JSON, but only when the response code is the string 0. Any other code
     * leaves the clipboard unchanged.
     */
    private void getGoods(String id){
        GetAPIManager
                .getInstance()
                .getAboutGood(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AboutGoodEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AboutGoodEntity entity) {
                        if (entity.getCode().equals("0")){
                            if (check){
                                showGoodsDialogLater(GsonUtils.toJson(entity.getContent()),id);
                            }else {
                                //淘链接传出Dilag 并清除剪切板码
                                NowViewsDialog.launch(instance,GsonUtils.toJson(entity.getContent()),id);
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboard.setPrimaryClip(ClipData.newPlainText("",""));
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; the clip keeps its text, so the lookup runs
                        // again the next time the app comes to the foreground.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Starts PollingService on every call; Android delivers a repeated start to the running
     * service instead of creating a second one.
     */
    public void startChatService() {
        LogUtils.d("startChatService");
        startService(new Intent(this, PollingService.class));
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Keeps whatever default handler was installed before, so the crash log is written first and
     * the previous handler can still run.
     */
    private void initialCrashHandler(final Context context) {
        final Thread.UncaughtExceptionHandler defaultCrashHandle = Thread
                .getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                // 保存崩溃日志
                FileUtil.dumpCrashLogFile(context, e);

                // Delegates when a previous handler exists and handleException returns false,
                // which it does for every non-null throwable; otherwise the stack trace is only
                // printed.
                if (defaultCrashHandle != null && !handleException(e)) {
                    defaultCrashHandle.uncaughtException(thread, e);
                } else {
                    e.printStackTrace();
                }
            }

            private boolean handleException(Throwable e) {
                if (e == null) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Opens a writable database once at startup and keeps both it and the session for getDatabase
     * and getDaoSession; both stay null in processes other than the main one.
     */
    private void initialDaoSession() {
        GreenDevHelper helper = new GreenDevHelper(this, null);
        db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();

        QueryBuilder.LOG_SQL = true;// 在日志中显示数据库操作详情
        QueryBuilder.LOG_VALUES = true;// 在日志中显示查询参数
    }

    /**
     * Hands the application context to each static helper; onCreate calls this first, before the
     * database, crash and SDK setup.
     */
    private void initialGlobalTools(Context context) {
        ToastUtil.initContext(context);
        DensityUtil.initContext(context);
        SDCardUtil.initContext(context);
        PhoneUtil.initContext(context);
        SPUtil.initContext(context);
        SecureUtil.initContext(context);
        NetUtil.initContext(context);
        ScreenUtil.initContext(context);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }

    /**
     * 得到单例
     *
     * @return 实例
     */
    public static BaseApplication getInstance() {
        return instance;
    }
}
