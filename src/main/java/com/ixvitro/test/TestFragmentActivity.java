/*
 * Hosts BackgroundTestFragment in the testFragment container, so the palette test runs as its own
 * screen. launch starts it from any Context.
 */
package com.ixvitro.test;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.paperplane.R;

public class TestFragmentActivity extends BaseActivity<Void>{

    /**
     * The container that receives the fragment; it must exist in activity_test_fragment.
     */
    @BindView(R.id.testFragment)
    FrameLayout testFragment;

    private Context mContext;
    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
        mContext = this;
        initView();
    }


    public static final void launch(Context context){
        Intent intent = new Intent(context,TestFragmentActivity.class);
        context.startActivity(intent);
    }


    /**
     * 获得布局ID
     *
     * @return 布局ID
     */
    @Override
    protected int defineLayoutId() {
        return R.layout.activity_test_fragment;
    }

    private void initView(){
        BackgroundTestFragment fragment = BackgroundTestFragment.newInstance();
        // replace removes any fragment already in the container, so running initView again leaves
        // one instance instead of stacking them.
        getSupportFragmentManager().beginTransaction().replace(R.id.testFragment,fragment).commit();

    }
    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    public void onPrepareData() {

    }


}
