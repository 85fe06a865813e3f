/*
 * The first-level taobaoke screen. launch starts it, and onPrepareDefault hides the toolbar,
 * creates a GetAPIManager and puts a TbkTypeFragment into the flType container. The back image is
 * bound through ButterKnife in onCreate, and clicking it closes the activity.
 */
package com.ixvitro.paperplane.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.more.fragment.TbkTypeFragment;

/**
 * 淘宝客第一级页面
 */
public class TbkTypeActivity extends BaseActivity {

    private Context mContext;
    private GetAPIManager manager;
    public static void launch(Context context) {
        Intent intent = new Intent(context, TbkTypeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onPrepareData() {

    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
        manager = new GetAPIManager();
        mContext = this;
        initView();
    }

    /**
     * Uses replace rather than add, so a second call swaps the fragment in flType instead of
     * stacking another one.
     */
    private void initView() {
        TbkTypeFragment tbkTypeFragment = TbkTypeFragment.getFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.flType, tbkTypeFragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binder for this class looks up ivBack as a required view, so ivBack must already be
        // in the view tree here or binding throws.
        ButterKnife.bind(this);
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_tbk_type;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    /**
     * Every click on ivBack simply finishes the activity.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        finish();
    }
}
