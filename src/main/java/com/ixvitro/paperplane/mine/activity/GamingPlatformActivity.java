/*
 * Hosts a web page, either a game or the mall, in a Tencent X5 WebView and exposes a native bridge
 * to it under the name ppGame. launch and getMallIntent put the page address and a screen type
 * into the Intent; the type picks the orientation and initWebView loads the address. Payment
 * requests go from the page through a confirmation dialog into cost, which posts the order and
 * reports back by calling the page's paymentResult function. File inputs store the WebView
 * callback in a field, open the image picker and complete that callback in onActivityResult. The
 * WebView is resumed, paused and finally destroyed with the activity.
 */
package com.ixvitro.paperplane.mine.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.NotificationData;
import com.ixvitro.base.data.UserData;
import com.ixvitro.config.sp.SPTest;
import com.ixvitro.db.entity.AccountInformationEntity;
import com.ixvitro.db.entity.UserEntity;
import com.ixvitro.db.handle.AccountInformationEntityHandle;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.QuanArticleActivity;
import com.ixvitro.paperplane.message.chat.activity.ChatActivity;
import com.ixvitro.paperplane.mine.dialog.ConfirmPaymentDialog;
import com.ixvitro.paperplane.mine.dialog.ShareQrcodeDialog;
import com.ixvitro.paperplane.mine.dialog.TaskDialog;
import com.ixvitro.paperplane.mine.entity.AddHeader;
import com.ixvitro.paperplane.mine.entity.GamingPlatformEntity;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.popular.entity.HouseDialogEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.utils.DateUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.view.Util;
import com.ixvitro.utils.walletutils.RSAUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * 用于游戏等使用webview的界面
 */
public class GamingPlatformActivity extends BaseActivity<Void> {
    /**
     * Request code that marks picker results started by openImageChooserActivity, so
     * onActivityResult can tell them apart from other results.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 9999;
    @BindView(R.id.webview)
    WebView webview;

    private String url = "";
    /**
     * Back-press state for exitBy2Click: true only during the two seconds after the first press
     * that could not go back in history.
     */
    private Boolean isExit = false;

    private ProgressDialog mProgressDialog;
    /**
     * Pending file callback from the openFileChooser forms; it stays set until a picker result
     * delivers a value and clears it.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Pending multi-URI callback from onShowFileChooser; onActivityResult gives it precedence over
     * uploadFile.
     */
    private ValueCallback<Uri[]> uploadFileAboveL;
    private WebSettings settings;
    /**
     * Screen type from the Intent: 0 means landscape and any other value means portrait. The
     * default is 1 when the extra is missing.
     */
    private int type;
    private GetAPIManager manager;

    /**
     * The activity itself, kept so the bridge's inner class can reach it for screenshots,
     * broadcasts and dialogs.
     */
    private Context mContext;
    private String MesCode;
    /**
     * Last signature built by header(); it is null after a failed signing attempt.
     */
    private String sign;

    /**
     * Type 0 opens the page in sensor landscape and any other type opens it in portrait; see
     * onPrepareDefault.
     */
    public static final void launch(Context context, String url, int type) {
        Intent intent = new Intent(context, GamingPlatformActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static final void launchMall(Context context) {
        context.startActivity(getMallIntent(context));
    }

    /**
     * Builds the mall login address from the test host IP setting on port 8011 with type 1
     * (portrait). initWebView recognises this login path and clears the shop payment unread flag.
     */
    public static final Intent getMallIntent(Context context) {
        Intent intent = new Intent(context, GamingPlatformActivity.class);
        intent.putExtra("url", "http://" + SPTest.getTestHostIp(GetAPIManager.HOST_RELEASE) + ":8011/spserver/index/login");
        intent.putExtra("type", 1);
        return intent;
    }

    @Override
    public void onPrepareData() {
        manager = GetAPIManager.getInstance();
        mContext = this;
        // Reads the Intent extras, so it relies on the activity's Intent already being set, which
        // holds once the activity is created.
        initWebView();
    }

    @Override
    public void onPrepareDefault() {
        // Hides the base toolbar so the page fills the screen; the orientation is then fixed from
        // the type extra.
        setToolViewVisibility(false);
        type = getIntent().getIntExtra("type", 1);
        LogUtils.d("游戏平台", type + "------------");
        if (type == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);//横屏
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    //生命周期函数
    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the JavaScript timers that onPause stopped with pauseTimers; without this the
        // page's timers would stay frozen after a return from the background.
        webview.resumeTimers();
        webview.onResume();
    }


    /**
     * @param orderNo 订单号
     * @param coinNum 订单价格
     * @param id      type 为 0 时支付成功后回传给页面的值
     * @param and     type 不为 0 时支付成功后回传给页面的值
     * @param type    选择回传 id 还是 and
     */
    private void cost(String orderNo, int coinNum, int id, String and, int type) {
        // The progress dialog is dismissed in onComplete or onError, so every subscription path
        // closes it.
        showDialog();
        GamingPlatformEntity gamingPlatformEntity = new GamingPlatformEntity();
        gamingPlatformEntity.setCoin(coinNum);
        gamingPlatformEntity.setOrderNo(orderNo);
        String toJson = GsonUtils.toJson(gamingPlatformEntity);
        // The order goes as JSON built from coin and orderNo, and the response is observed on the
        // main thread because it drives toasts and loadUrl on the WebView.
        manager.cost(toJson).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GamingPlatformEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GamingPlatformEntity value) {
                // onDestroy sets webview to null, so a response that arrives after the screen has
                // closed is dropped here.
                if (webview == null) {
                    return;
                }
                // A code of "0" means success. In the lines below, type is the method parameter
                // that shadows the orientation field. For example, SubmitOrder(50, 7) ends up as
                // cost(orderNo, coin, 7, "", 0), and on success the page receives
                // paymentResult('7').
                if (value.getCode().equals("0")) {
                    ToastUtil.showRaw(value.getMsg());
                    if (type == 0) {
                        webview.loadUrl("javascript:paymentResult('" + id + "')");
                    } else {
                        webview.loadUrl("javascript:paymentResult('" + and + "')");
                    }
                } else {
                    // On any non-zero code the page gets paymentResult('0') as its failure marker.
                    // A network error instead reaches onError, which only closes the dialog and
                    // calls nothing on the page.
                    ToastUtil.showRaw(value.getMsg(), TastyToast.CONFUSING);
                    webview.loadUrl("javascript:paymentResult('0')");
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                cancelDialog();
            }

            @Override
            public void onComplete() {
                cancelDialog();
            }
        });
    }


    /**
     * Builds the JSON header the page attaches to its own requests: content type, client agent,
     * uid, the current time and an RSA signature of uid followed by that time, made with the
     * private key stored for this uid.
     */
    private String header() {
        AddHeader addHeader = new AddHeader();
        addHeader.setContentType("application/json;charset=UTF-8");
        addHeader.setAgent("ppclient/android");
        String uid = "" + UserData.getInstance().getUid();
        addHeader.setuId(uid);

        String dq = DateUtil.getCurrentTime();

        AccountInformationEntity info = AccountInformationEntityHandle.getImpl().where(uid);
        // Reset first so that a failed signing attempt leaves null rather than the previous
        // signature. Any exception, including a missing account record causing info.getPrk() to
        // throw, is caught and only logged.
        sign = null;
        try {
            sign = RSAUtils.sign(uid + dq, info.getPrk());
        } catch (Exception e) {
            e.printStackTrace();

        }
        addHeader.setSign(sign);
        addHeader.setTime(dq);

        return GsonUtils.toJson(addHeader);
    }

    /**
     * Side length in pixels of the square thumbnail attached to a WeChat share.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Shares a web page link into a WeChat chat session. The image loads at original size
     * (Integer.MIN_VALUE is Glide's original-size marker), and get() blocks until the bitmap is
     * ready.
     */
    private void share(String url, String imageUrl, String title, String desc) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");


        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        try {
            Bitmap bmp = Glide.with(this).load(imageUrl).asBitmap().centerCrop().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            // Scaled to a 150×150 square before the original is recycled; thumbData carries only
            // this small compressed copy.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            bmp.recycle();
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);  // 设置缩略图

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends the house name and address as JSON to updateUserUrl. Both status outcomes show the
     * server's message, and the dialog closes on completion or on error.
     */
    private void getHouseHTTP(String userUrlName, String userUrl) {
        showDialog();
        ResponsePlaneEntity responsePlaneEntity = new ResponsePlaneEntity();
        responsePlaneEntity.setUserUrlName(userUrlName);
        responsePlaneEntity.setUserUrl(userUrl);
        Gson gson = new Gson();
        String json = gson.toJson(responsePlaneEntity);
        manager.updateUserUrl(json).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HouseDialogEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HouseDialogEntity value) {
                if (value.getStatus() == 0) {
                    ToastUtil.showRaw(value.getMsg());
                } else {
                    ToastUtil.showRaw(value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelDialog();
            }

            @Override
            public void onComplete() {
                cancelDialog();
            }
        });
    }

    // ------------------------------功能函数--------------------------------
    private String buildTransaction(final String type) {
        // Gives each WeChat request a transaction tag: the type followed by the current
        // millisecond count, or only the count when type is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        url = getIntent().getStringExtra("url");
        // Opening the mall login page counts as viewing it, so the shop payment unread marker is
        // cleared.
        if (url != null && url.contains("/spserver/index/login")) {
            NotificationData.getInstance().setShopPayUnread(false);
        }

        // An empty or missing address falls back to a built-in game page, so the branch below
        // always runs; its else branch is reached only when that fallback is empty too.
        if (TextUtils.isEmpty(url)) {
            url = "http://203.0.113.10/game/HeroHH/index.html";
        }

        if (!TextUtils.isEmpty(url)) {
            if (!url.subSequence(0, 4).equals("http") && (!url.subSequence(0, 4).equals("file"))) {
                url = "http://" + url;
            }
            Log.d("最后连接是多少", "-----" + url);
            // Dismissed by MyWebChromeClient once the load progress passes 90.
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.show();

            /**设置webview属性*/
            settings = webview.getSettings();
            settings.setJavaScriptEnabled(true);// 如果访问的页面中要与Javascript交互，则webView必须设置支持Javascript
            // 使得图片适应webview
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            // The page reaches the bridge as window.ppGame. Every @JavascriptInterface method of
            // DemoJavaScriptInterface becomes callable from script.
            webview.addJavascriptInterface(new DemoJavaScriptInterface(), "ppGame");
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            // Cached copies are used whenever present and the network is used only for misses; the
            // clearCache(false) below clears only the in-memory cache, not the files on disk.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            settings.setPluginState(WebSettings.PluginState.ON); //支持插件
            settings.setAllowFileAccess(true); // 设置允许访问文件数据
            settings.setSupportZoom(false); //不支持缩放
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            settings.setAllowContentAccess(true);

            // Web资源缓存设置
            settings.setAppCacheEnabled(true); //设置启用 Application 缓存 API,要使 HTML5 应用缓存生效必须设置该属性值

            // 表单数据设置
            settings.setSaveFormData(true); // 设置启用表单数据的自动保存
            settings.setSavePassword(true); // 设置启用密码的保存

            // 图片资源加载设置
            settings.setBlockNetworkImage(false);   //不阻止 WebView 从网络资源中加载图像
            settings.setBlockNetworkLoads(false);   //不阻止 WebView 从网络位置加载资源
            settings.setLoadsImagesAutomatically(true); // 设置图片自动加载
            settings.setBuiltInZoomControls(false); // 不使用内置的缩放控件
            settings.setDisplayZoomControls(false); //不显示缩放按键
            settings.setUseWideViewPort(true);  //将 WebView 设置为标准视图布局的模式
            // This overrides the NORMAL algorithm set earlier; the later call is the one that
            // takes effect.
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setGeolocationEnabled(true); //启用 Geolocation API
            // setMediaPlaybackRequiresUserGesture(false) lets game audio and video start without a
            // tap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                settings.setMediaPlaybackRequiresUserGesture(false);
            }

            //Web字体显示设置
            settings.setCursiveFontFamily("cursive"); // 设置在 WebView 使用草书字体系列
            settings.setDefaultFontSize(16); // 设置 WebView 的默认字体大小
            settings.setDefaultTextEncodingName("UTF-8"); // 设置解析HTML时使用的默认字符编码
            settings.setFantasyFontFamily("fantasy");  // 设置在 WebView 使用 fantasy 字体系列
            settings.setFixedFontFamily("monospace"); // 设置在 WebView 使用等宽字体系列
            settings.setMinimumFontSize(8); // 设置 WebView 的最小支持字体大小
            settings.setMinimumLogicalFontSize(8); // 设置 WebView 的最小支持逻辑字体大小
            settings.setSansSerifFontFamily("sans-serif"); // 设置在 WebView 使用无衬线字体系列
            settings.setSerifFontFamily("sans-serif"); // 设置在 WebView 使用衬线字体系列
            settings.setStandardFontFamily("sans-serif"); // 设置 WebView 的标准字体系列
            settings.setTextZoom(100); // 设置文本缩放百分比
            settings.setRenderPriority(WebSettings.RenderPriority.NORMAL); //设置渲染优先级
            settings.setSupportMultipleWindows(true); // 设置支持多窗口

            webview.requestFocus(); // 触摸焦点起作用

            webview.setWebViewClient(new WebClient());
            webview.setWebChromeClient(new MyWebChromeClient());
            // Any download the page starts is handed to an external browser through
            // downloadByBrowser, not saved by the WebView.
            webview.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                            String mimetype, long contentLength) {
                    downloadByBrowser(url);
                }
            });

            // 设置HTML5 Web Storage API是否可用
            settings.setDomStorageEnabled(true);
            // 清除缓存
            webview.clearCache(false);
            settings.setDatabaseEnabled(true);//打开数据库访问权限

            // 加载URL
            webview.loadUrl(url);
        } else {
            ToastUtil.showRaw("未发现URL");
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first walks the page history; only when there is none does it go into the two-press
        // exit. Both paths consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            } else {
                exitBy2Click();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出程序
     */
    private void exitBy2Click() {
        final Timer tExit;
        // First press: arm the exit and schedule a reset after 2000 ms. A second press inside that
        // window finishes the activity; after it the next press starts over.
        if (isExit == false) {
            isExit = true; // 准备退出
            ToastUtil.showRaw("双击俩次返回，将退出");
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    // Cancels the one-shot Timer so its thread ends after the reset.
                    tExit.cancel();
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

        } else {
            finish();
        }
    }

    // web视图
    private class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A link to another host opens in the browser, so only pages of the host this screen
            // was opened with reach ppGame.
            if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(GamingPlatformActivity.this.url).getHost())) {
                downloadByBrowser(url);
                return true;
            }
            // Returning false lets the WebView load pages of the same host itself.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs the initJs script in every page once it finishes loading.
            view.evaluateJavascript("javascript:" + initJs, null);
        }
    }

    String initJs;

    // 修改后的webview
    class MyWebChromeClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            GamingPlatformActivity.this.uploadFile = uploadFile;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback uploadFile, String acceptType) {
            GamingPlatformActivity.this.uploadFile = uploadFile;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            GamingPlatformActivity.this.uploadFile = uploadFile;
            openImageChooserActivity();
        }

        @Override
        public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            GamingPlatformActivity.this.uploadFileAboveL = filePathCallback;
            openImageChooserActivity();
            // Returning true tells the WebView that this code owns the callback and will complete
            // it in onActivityResultAboveL.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Every update above 90 calls dismiss, so it can run several times. A load that never
            // passes 90 leaves the dialog showing.
            if (newProgress > 90) {
                mProgressDialog.dismiss();
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {

            return super.onJsAlert(webView, s, s1, jsResult);//js弹窗
        }

        @Override
        public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsConfirm(webView, s, s1, jsResult);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
            return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
        }
    }

    // 选择一个文件进行上传
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // A picker result with no pending callback is ignored.
            if (null == uploadFile && null == uploadFileAboveL)
                return;
            // A canceled pick or a missing Intent yields null, and null is still delivered so the
            // page's file input is released.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The multi-URI callback is checked first. Clearing each field after delivery means a
            // later pick can't reach a callback that has already been answered.
            if (null != uploadFileAboveL) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (null != uploadFile) {
                uploadFile.onReceiveValue(result);
                uploadFile = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadFileAboveL == null)
            return;
        // Stays null on cancel or on a missing Intent, and null is delivered to the page as no
        // selection.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multiple selection comes back as ClipData. For example, three picked images
                // give a three-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When a single data string is present, it replaces any ClipData array with one
                // URI.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadFileAboveL.onReceiveValue(results);
        uploadFileAboveL = null;
    }

    // 使用其他浏览器下载
    private void downloadByBrowser(String url) {
        // CATEGORY_BROWSABLE with ACTION_VIEW sends the address to an app that can browse it. This
        // is used both for downloads and for links to another host.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The webview is null-checked because onDestroy may already have cleared it. pauseTimers
        // stops JavaScript timers until onResume restarts them.
        if (webview != null) {
            webview.onPause();
            webview.pauseTimers();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            if (webview != null) {
                // Loading stops and the client is detached before destroy, so no callbacks run
                // into a finishing activity. The field is then nulled, which cost's response
                // handler checks.
                webview.stopLoading();
                webview.removeAllViewsInLayout();
                webview.removeAllViews();
                webview.setWebViewClient(null);
                CookieSyncManager.getInstance().stopSync();
                webview.destroy();
                webview = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }


    /**
     * APP与js交互的接口
     */
    final class DemoJavaScriptInterface {

        DemoJavaScriptInterface() {
        }

        /**
         * 提示内容
         */
        @JavascriptInterface
        public void GetToast(String Result, int type) {
            // A type of 0 shows the success toast style and any other value shows the error style.
            if (type == 0) {
                ToastUtil.showRaw(Result, TastyToast.SUCCESS);
            } else {
                ToastUtil.showRaw(Result, TastyToast.ERROR);
            }

        }

        /**
         * 生成订单，提交支付
         * coin             总金额
         * Order            订单
         */
        @JavascriptInterface
        public void SubmitOrder(int coin, int Order) {
            // Order is the page's own value, returned to it by paymentResult on success. The order
            // number and coin sent to the server come from the dialog's callback arguments.
            LogUtils.d("数值是多少订单" + Order);
            final ConfirmPaymentDialog dialog = new ConfirmPaymentDialog();
            dialog.show(GamingPlatformActivity.this, coin, new ConfirmPaymentDialog.OnClickListenerPay() {
                @Override
                public void onItemClick(String chooseType, int leData) {
                    cost(chooseType, leData, Order, "", 0);
                }
            });
        }

        /**
         * 生成订单，提交支付
         * coin             总金额
         * id               订单编号
         */
        @JavascriptInterface
        public void SubmitOrder1(int coin, String id) {
            LogUtils.d("数值是多少订单" + id);
            final ConfirmPaymentDialog dialog = new ConfirmPaymentDialog();
            dialog.show(GamingPlatformActivity.this, coin, new ConfirmPaymentDialog.OnClickListenerPay() {
                @Override
                public void onItemClick(String chooseType, int leData) {
                    cost(chooseType, leData, 0, id, 1);
                }
            });
        }


        /**
         * 传递给GameJs需求数据
         */
        @JavascriptInterface
        public String getUserData() {
            // Returns the user data string that UserData keeps, for the game script to read.
            return UserData.getInstance().getUserString();
        }

        /**
         * 生成订单，提交支付
         * gold             总金额
         * PayOrder         订单编号
         * MessageCode      消息
         */
        @JavascriptInterface
        public void SubmitOrder(int gold, String PayOrder, String MessageCode) {
            LogUtils.d("数值是多少订单" + PayOrder);
            // Stores the message code in MesCode, then follows the same flow as SubmitOrder1,
            // returning PayOrder to the page on success.
            MesCode = MessageCode;
            final ConfirmPaymentDialog dialog = new ConfirmPaymentDialog();
            dialog.show(GamingPlatformActivity.this, gold, new ConfirmPaymentDialog.OnClickListenerPay() {
                @Override
                public void onItemClick(String chooseType, int leData) {
                    cost(chooseType, leData, 0, PayOrder, 1);
                }
            });
        }

        /**
         * 添加信息到header
         */
        @JavascriptInterface
        public String addHeader() {
            // Gives the page the signed header JSON from header(); a failed signing leaves the
            // sign field empty in it.
            return header();
        }

        /**
         * 分享给微信好友
         */
        @JavascriptInterface
        public void ShareLink(String url, String headerImage, String title, String Desc) {
            share(url, headerImage, title, Desc);
        }

        /**
         * 关闭该界面
         */
        @JavascriptInterface
        public void gameFinish() {
            // Closes this screen at the page's request; onDestroy then tears down the WebView.
            ToastUtil.showRaw("退出");
            finish();
        }

        /**
         * 打开动态
         * topicId          动态的 JSON 数据
         */
        @JavascriptInterface
        public void openQuan(String topicId) {
            LogUtils.d("打开圈圈" + topicId);
            // topicId holds a whole Community object as JSON. A null result, as Gson gives for
            // empty input, shows an error instead of opening the article.
            Community community = new Gson().fromJson(topicId, Community.class);
            if (community != null) {
                QuanArticleActivity.launch(GamingPlatformActivity.this, community);
            } else {
                ToastUtil.error("无法进入圈圈");
            }
        }


        /**
         * 更新小屋信息
         * userUrlName  小屋名称
         * userUrl      小屋地址
         */
        @JavascriptInterface
        public void smallHouse(String userUrlName, String userUrl) {
            getHouseHTTP(userUrlName, userUrl);
        }

        /**
         * 跳转聊天界面
         */
        @JavascriptInterface
        public void chat(String uid, String nickName, String head) {
            // uid must be decimal text; 0 is rejected. An empty nickname or avatar only shows a
            // toast and the chat still opens.
            int mUid = Integer.parseInt(uid);
            if (mUid == 0) {
                ToastUtils.showShort("uId 为 0");
                return;
            }

            if (StringUtils.isEmpty(nickName)) {
                ToastUtils.showShort("用户名为空");
            }
            if (StringUtils.isEmpty(head)) {
                ToastUtils.showShort("用户头像为空");
            }
            UserEntity userEntity = new UserEntity();
            userEntity.setId((long) mUid);
            userEntity.setNickName(nickName);
            userEntity.setHeadImg(head);
            ChatActivity.launch(GamingPlatformActivity.this, 0, userEntity);
        }


        /**
         * 截图保存到相册
         */
        @JavascriptInterface
        public String screenShot() {
            // The nanoTime file name keeps repeated shots from overwriting one another in the DCIM
            // folder.
            String fileName = System.nanoTime() + ".jpg";
            String picName = PathUtils.getExternalDcimPath() + "/" + fileName;
            Bitmap bitmap = ScreenUtils.screenShot((Activity) mContext, false);
            ImageUtils.save(bitmap, picName, Bitmap.CompressFormat.JPEG);
            // The media scan broadcast makes the saved JPEG appear in the gallery; the full path
            // goes back to the page.
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(picName))));
            ToastUtils.showShort("保存至手机图库");
            return picName;
        }

        @JavascriptInterface
        public void screenShotAndShare() {
            // A 10 ms timer observed on the main thread moves dialog creation onto the UI thread.
            Observable.timer(10, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            ShareQrcodeDialog shareDialog = new ShareQrcodeDialog(mContext, ShareQrcodeDialog.QRCODE_TYPE_YEAR_SHARE);
                            shareDialog.show();
                        }
                    });
        }


        @JavascriptInterface
        public void shareQrcode() {
            final User user = UserData.getInstance().getUser();
            String headImg = user.getHeadImg();
            // An avatar path without "http" is relative and is prefixed with the avatar base
            // address.
            if (!headImg.contains("http")) {
                headImg = GetAPIManager.API_Avatar_Url + headImg;
            }
            final String finalHeadImag = headImg;
            Observable.timer(10, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Shows the share dialog with the avatar and an invite address ending
                            // in the user's ppNo.
                            TaskDialog.showShare(GamingPlatformActivity.this, finalHeadImag, "http://invite.example/registered/" + user.getPpNo());
                        }
                    });
        }

    }

    @Override
    protected int defineLayoutId() {
        // The layout must contain the view with id webview that the webview field binds to.
        return R.layout.web_activity;
    }


    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

}
