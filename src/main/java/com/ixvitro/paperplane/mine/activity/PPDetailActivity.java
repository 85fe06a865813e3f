/*
 * Shows a PP detail screen: onPrepareData places a PPDetailFFragment into R.id.fragment,
 * onPrepareDefault fills the title bar, and onViewClicked handles clicks on the back arrow and the
 * tvAttention label. Both ways back, the arrow and the system back key, set RESULT_OK before
 * closing, so a caller waiting on a result sees OK either way.
 */
package com.ixvitro.paperplane.mine.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.dialog.AllDialog;
import com.ixvitro.paperplane.mine.fragment.PPDetailFFragment;

public class PPDetailActivity extends BaseActivity<Void> {

    private Context mContext;
    private PPDetailFFragment ppDetailFFragment;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAttention)
    TextView tvAttention;

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    public void onPrepareData() {
        ppDetailFFragment = new PPDetailFFragment();
        // mContext is set only here, so the dialog opened from tvAttention receives this activity
        // once this method has run.
        mContext=this;
        // commitAllowingStateLoss goes through even if the activity state was already saved, at
        // the cost that this placement may not survive a restore.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment, ppDetailFFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onPrepareDefault() {
        tvTitle.setText("PP明细");
        tvAttention.setVisibility(View.VISIBLE);
        tvAttention.setBackground(null);
        tvAttention.setText(R.string.red_envelope_log);
        tvAttention.setTextColor(getResources().getColor(R.color.red_envelope_text));
        // The single-argument setTextSize takes sp units, so the label scales with the user's font
        // setting.
        tvAttention.setTextSize(16);
    }
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }
    @OnClick({R.id.ivBack, R.id.tvAttention, R.id.tvTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tvAttention:
                AllDialog.ShowMoreDialog(mContext);
                break;
        }
    }
}
