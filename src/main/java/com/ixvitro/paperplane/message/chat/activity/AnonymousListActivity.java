/*
 * Hosts a MessageChatFragment as the whole content of a login-gated screen. Callers enter through
 * launch or getIntent. When the base activity asks it to prepare data, it caches the context and
 * API manager and swaps the fragment into the layout's fragment container. The base tool view is
 * hidden, so the layout's own ivBack, wired by the companion binding class, finishes the screen.
 */
package com.ixvitro.paperplane.message.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.UserData;
import com.ixvitro.db.entity.UserEntity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.fragment.MessageChatFragment;
import com.ixvitro.paperplane.popular.util.WalletPlaneUtils;

public class AnonymousListActivity extends BaseActivity<Void> {

    private Context mContext;
    private GetAPIManager manager;
    private int mPageType;
    private UserEntity mUserEntity;

    /**
     * Starts the activity only for a logged-in user. When notLoginThenGoLogin returns true the
     * method returns without starting anything, and the caller gets no signal either way. The
     * empty Bundle adds no extras.
     */
    public static final void launch(Context context){
        if(UserData.getInstance().notLoginThenGoLogin()){
            return;
        }
        Intent intent = new Intent(context, AnonymousListActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Unlike launch, this hands the Intent back to the caller. It returns null when
     * isLoginJumpLogin reports no login, so callers must null-check it before startActivity.
     */
    public static Intent getIntent(Context context) {
        boolean isLogin = WalletPlaneUtils.isLoginJumpLogin(context);
        if (!isLogin) {
            return null;
        }
        Intent intent = new Intent(context, AnonymousListActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_anonymous_list;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {
    }

    private void initArguments(){
        UserData.getInstance().isLogin();
    }

    @OnClick(R.id.ivBack)
    public void onBackClicked(View view) {
        finish();
    }

    /**
     * Sets mContext and manager before initView so that anything built from the view can use them.
     */
    @Override
    public void onPrepareData() {
        this.mContext = this;
        this.manager = GetAPIManager.getInstance();
        initArguments();
        initView();
    }

    private void initView() {
        initFragment();
    }

    private void initFragment() {
        // replace removes whatever fragment already sits in R.id.fragment, so repeated calls leave
        // only one. commit is asynchronous, so the fragment is attached on a later main-thread
        // pass rather than before this method returns.
        MessageChatFragment fragment = MessageChatFragment.newInstance(3);
        FragmentTransaction fg = getSupportFragmentManager().beginTransaction();
        fg.replace(R.id.fragment, fragment);
        fg.commit();
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }
}
