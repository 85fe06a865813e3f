/*
 * Shows the app's name in the title and its name with the version underneath. It routes three
 * taps: back closes the page, and the other two open bundled HTML pages in the shared web view
 * activity, each with its own title.
 */
package com.ixvitro.paperplane.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.other.BaseWebViewActivity;

/**
 * 关于纸飞机：应用名、版本号，以及用户协议和隐私政策的入口
 */
public class AboutPaperPlaneActivity extends BaseActivity<Void> {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvVersions)
    TextView tvVersions;

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_about_paper_plane;
    }

    /**
     * Left empty, so the root view gets no extra margin for the status bar or action bar.
     */
    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    public void onPrepareDefault() {
        // Hides the base toolbar; the layout's own ivBack handles going back.
        setToolViewVisibility(false);
    }

    @Override
    public void onPrepareData() {
        tvTitle.setText("关于" + getString(R.string.app_name));
        // The version comes from the installed package, so with version name 1.0.3 the text reads
        // the app name followed by " v1.0.3".
        tvVersions.setText(getString(R.string.app_name) + " v" + AppUtils.getAppVersionName());
    }

    @OnClick({R.id.ivBack, R.id.tvAgreement, R.id.tvPrivacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAgreement:
                BaseWebViewActivity.launch(this, "file:///android_asset/service_news.html", "用户服务协议");
                break;
            case R.id.tvPrivacy:
                BaseWebViewActivity.launch(this, "file:///android_asset/privacy_news.html", "隐私政策");
                break;
        }
    }
}
