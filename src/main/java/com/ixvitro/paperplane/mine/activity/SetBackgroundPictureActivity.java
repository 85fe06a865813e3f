/*
 * Hosts a single BackgroundPictureFragment for choosing a picture. onPrepareData reads the
 * isBackground flag from the launching intent. It then places the fragment, created with page 1
 * and that flag, into the fragment_picture container. Leaving through either the back icon or the
 * system back key reports RESULT_OK to the caller.
 */
package com.ixvitro.paperplane.mine.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.fragment.BackgroundPictureFragment;

public class SetBackgroundPictureActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHead)
    RelativeLayout rlHead;
    @BindView(R.id.fragment_picture)
    FrameLayout fragment_picture;

    /**
     * Read from the intent extras, which must be present. If the key is absent, getBoolean yields
     * false.
     */
    private boolean isBackground;

    private GetAPIManager manager;

    @Override
    public void onPrepareData() {
        manager = new GetAPIManager();

        isBackground = getIntent().getExtras().getBoolean("isBackground");

        initFragment();
    }

    //初始化Fragment
    private void initFragment() {
        int pageNum = 1;
        BackgroundPictureFragment backgroundPictureFragment = BackgroundPictureFragment.newInstance(pageNum, isBackground);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, so the container holds one
        // picture fragment.
        ft.replace(R.id.fragment_picture, backgroundPictureFragment);
        ft.commit();
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding runs after super.onCreate has returned.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {

        switch (view.getId()){

            case R.id.ivBack:

                // Sets the same OK result as onBackPressed, so both ways out report alike.
                setResult(RESULT_OK);
                finish();

                break;
        }

    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so it reaches the
        // caller.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /*需要重写的方法*/
    @Override
    protected int defineLayoutId() {
        return R.layout.activity_set_background_picture;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }
}
