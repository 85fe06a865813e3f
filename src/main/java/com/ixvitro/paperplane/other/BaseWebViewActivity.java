/*
 * Shows a web page under a custom title bar, taking the address and title from the launching
 * intent's "url" and "title" extras. launch() builds that intent and starts the activity.
 * onPrepareData() then fills the title, turns on JavaScript and wide-viewport fitting, and loads
 * the address if one was given. A progress bar follows loading and hides at 100. Back, from either
 * the title-bar arrow or the system key, steps through the page history before closing, and the
 * WebView is destroyed with the activity.
 */
package com.ixvitro.paperplane.other;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.paperplane.R;

/**
 * 带标题栏的网页页面（用户协议、隐私政策等）：顶部显示标题和加载进度，返回键先回退网页历史
 */
public class BaseWebViewActivity extends BaseActivity<Void> {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Callers pass the extras by these exact keys; onPrepareData reads the same "url" and "title"
     * strings back.
     */
    public static final void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_base_web_view;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    public void onPrepareDefault() {
        // Turns off the base activity's own tool view, because this layout brings its own title
        // bar with tvTitle and ivBack.
        setToolViewVisibility(false);
    }

    @Override
    public void onPrepareData() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 页内链接留在本页打开，不跳系统浏览器
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides when progress reaches 100 and shows for any lower value. A later
                // navigation that restarts loading therefore brings it back.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
        String url = getIntent().getStringExtra("url");
        // With no url extra, nothing is loaded and the page stays blank under the title.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // If the page has history, back only goes one page back; the activity closes only when
        // there is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
