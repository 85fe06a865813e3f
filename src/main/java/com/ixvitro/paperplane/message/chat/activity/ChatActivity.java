/*
 * Opens the chat screen for a logged-in user and hosts one chat fragment in it. The static
 * launchers pack a user, an optional community and a page type into intent extras. When the base
 * activity calls onPrepareData, the extras are read back into fields and initFragment picks the
 * fragment: page type 1 gets the community-based group fragment, and any other type gets the one
 * built from the user.
 */
package com.ixvitro.paperplane.message.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.UserData;
import com.ixvitro.db.entity.UserEntity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.ChatFragment;
import com.ixvitro.paperplane.popular.util.WalletPlaneUtils;

/**
 * 聊天页面
 */
public class ChatActivity extends BaseActivity<Void> {
	public static final String ARGUMENTS_TYPE      = "pageType";
	public static final String ARGUMENTS_USER      = "user";
	public static final String ARGUMENTS_COMMUNITY = "COMMUNITY";

	private GetAPIManager manager;
	private int           mPageType;
	private Context       mContext;
	private UserEntity    mUserEntity;
	private Community     mCommunity;

	/**
	 * Returns without starting anything when the login check has sent the user to log in;
	 * otherwise it starts the intent built by getIntent.
	 */
	public static final void launch(Context context, int type, UserEntity userEntity) {
		if (UserData.getInstance().notLoginThenGoLogin()) {
			return;
		}

		context.startActivity(getIntent(context, type, userEntity));
	}

	/**
	 * Group-chat entry point: the user extra is stored as null and the page type is fixed to 1,
	 * which initFragment treats as the group case.
	 */
	public static final void launchQuanChat(Context context, Community community) {
		if (!WalletPlaneUtils.isLoginJumpLogin(context)) return;
		UserEntity userEntity = null;
		Intent intent = new Intent(context, ChatActivity.class);
		Bundle extras = new Bundle();
		extras.putSerializable(ARGUMENTS_USER, userEntity);
		extras.putSerializable(ARGUMENTS_COMMUNITY, community);
		extras.putInt(ARGUMENTS_TYPE, 1);//群聊固定数1
		intent.putExtras(extras);
		context.startActivity(intent);
	}

	/**
	 * Returns null when the wallet login check fails; otherwise returns an intent carrying the
	 * user and page type but no community.
	 */
	public static Intent getIntent(Context context, int type, UserEntity userEntity) {
		if (!WalletPlaneUtils.isLoginJumpLogin(context)) return null;
		Intent intent = new Intent(context, ChatActivity.class);
		Bundle extras = new Bundle();
		extras.putSerializable(ARGUMENTS_USER, userEntity);
		extras.putInt(ARGUMENTS_TYPE, type);
		intent.putExtras(extras);
		return intent;
	}

	/**
	 * The extras are read only while logged in; otherwise the fields keep their defaults of null
	 * entities and page type 0.
	 */
	private void initArguments() {
		if (UserData.getInstance().isLogin()) {
			Bundle arguments = getIntent().getExtras();
			mUserEntity = (UserEntity)arguments.getSerializable(ARGUMENTS_USER);
			mCommunity = (Community) arguments.getSerializable(ARGUMENTS_COMMUNITY);
			mPageType = arguments.getInt(ARGUMENTS_TYPE);
		}
	}

	@Override
	protected int defineLayoutId() {
		BarUtils.setStatusBarLightMode(this, true);
		return R.layout.activity_chat;
	}

	@Override
	protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

	}

	@Override
	public void onPrepareData() {
		this.mContext = this;
		// Net
		manager = GetAPIManager.getInstance();

		// Logic
		initArguments();

		// UI
		initView();
	}

	private void initView() {
		initFragment();
	}

	private void initFragment() {
		// The user-based fragment is always built first and is swapped for the community one only
		// when the page type is 1.
		ChatFragment chatFragment = ChatFragment.newInstance(mContext, mPageType, mUserEntity);
		if (mPageType == 1) chatFragment = ChatFragment.newInstance(mContext, mCommunity);

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment, chatFragment);
		transaction.commit();
	}

	@Override
	public void onPrepareDefault() {
		setToolViewVisibility(false);
	}
}
