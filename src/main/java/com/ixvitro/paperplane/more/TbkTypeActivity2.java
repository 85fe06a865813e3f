/*
 * A variant of the taobaoke first-level screen that shares activity_tbk_type and is opened for a
 * result. onPrepareData sets the context and takes the shared GetAPIManager instance,
 * onPrepareDefault only hides the toolbar, and the back image finishes the activity.
 */
package com.ixvitro.paperplane.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.R;

/**
 * 淘宝客第一级页面
 */
public class TbkTypeActivity2 extends BaseActivity {

    private Context mContext;
    private GetAPIManager manager;
    /**
     * context must be an Activity, because it is cast to call startActivityForResult. The caller
     * later gets detailRequestCode back in onActivityResult.
     */
    public static final void launch(Context context, Community community, int detailRequestCode) {
        Intent intent = new Intent(context, TbkTypeActivity2.class);
        ((Activity) context).startActivityForResult(intent,detailRequestCode);
    }

    @Override
    public void onPrepareData() {
        mContext = this;
        manager = GetAPIManager.getInstance();
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);

    }

    @OnClick(R.id.ivBack)
    public void onBackClicked(View view) {
        finish();
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_tbk_type;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }
}
