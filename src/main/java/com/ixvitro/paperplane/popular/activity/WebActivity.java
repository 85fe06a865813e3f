/*
 * Shows one web page in a WebView, with the address passed as the "url" intent extra. launch
 * builds and starts that intent. The base class hooks hide the tool view and then call
 * initWebView. initWebView checks the extra and shows a loading dialog. It then configures
 * JavaScript, layout and zoom, loads the page, and dismisses the dialog once progress passes 90.
 * onDestroy dismisses the dialog if it still exists, so it is not left attached to a finished
 * activity.
 */
package com.ixvitro.paperplane.popular.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.ToastUtil;

public class WebActivity extends BaseActivity<Void> {
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Starts empty and is replaced only by a non-empty extra, so loadUrl never sees the default.
     */
    private String url = "";
    private WebSettings settings;
    /**
     * Stays null when the extra is missing, because initWebView returns before creating it.
     */
    private ProgressDialog mProgressDialog ;


    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    /**
     * The extra key must match the "url" key read in initWebView.
     */
    public static final void launch(Context c,String url) {
        Intent it = new Intent(c, WebActivity.class);
        it.putExtra("url", url);
        c.startActivity(it);
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.web_activity;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    public void onPrepareDefault() {
        // Hides the base activity's tool view, so the page fills the layout.
        setToolViewVisibility(false);
    }

    @Override
    public void onPrepareData() {
        initWebView();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the missing-url case, where no dialog was ever created.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void initWebView() {
        // A missing or empty extra shows a toast and returns before the dialog, settings and
        // loadUrl below.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            url = getIntent().getStringExtra("url");
        } else {
            ToastUtil.showRaw("查询地址出错");
            return;
        }
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在加载中...");
        mProgressDialog.show();
        settings = webview.getSettings();
        // Turning on JavaScript lets scripts in the loaded page run.
        settings.setJavaScriptEnabled(true);// =======支持Javascript
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//===== 使用其中一个排序算法重新布局页面.
        settings.setUseWideViewPort(true);// ==========支持手机屏幕适配
        settings.setLoadWithOverviewMode(true);// =========支持手机屏幕适配
        settings.setBuiltInZoomControls(true);//=========放大缩小功能
        // =========如果不设置WebViewClient，请求会跳转系统浏览器
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(url);// =========加载网页地址
        // The chrome client is only used to watch load progress and close the dialog.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 95 or 100 dismisses the dialog, but 90 does not. Later higher values
                // call dismiss again, which has no effect on a dialog that is already dismissed.
                if (newProgress > 90){
                    mProgressDialog.dismiss();
                }
                // ==========进度前进
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
