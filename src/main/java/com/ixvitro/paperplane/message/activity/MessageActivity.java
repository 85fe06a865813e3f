/*
 * Message screen with two segment tabs, messages and contacts, that swap fragments in one
 * container. launch and getIntent pass an optional int under KEY_TYPE. initArguments reads it, and
 * initFragment then adds a MessageFragment built with that type. Selecting a tab hides the other
 * fragment and shows the chosen one, adding it on first use. The "all read" label is shown only on
 * the first tab and forwards its click to messageFragment.
 */
package com.ixvitro.paperplane.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.fragment.ContactsFragment;
import com.ixvitro.paperplane.message.fragment.MessageFragment;

/**
 * 消息
 *
 *
 */
public class MessageActivity extends BaseActivity {

	/**
	 * Extras key for the int type that MessageFragment receives.
	 */
	public static final String KEY_TYPE = "TYPE";

	@BindView(R.id.tab)
	SegmentTabLayout tab;
	@BindView(R.id.tvAllReaded)
	TextView tvAllReaded;

	/**
	 * Index order matches onTabSelect: position 0 is messages and any other position is contacts.
	 */
	private String[] tabTitles = {"消息", "通讯录"};
	/**
	 * Stays -1 when the Intent carries no extras.
	 */
	private int type = -1;
	private Context mContext;
	private GetAPIManager manager;
	private MessageFragment messageFragment;
	private ContactsFragment contactsFragment;
	/**
	 * 启动入口
	 *
	 * @param sender
	 */
	public static final void launch(Context sender) {
		// Both launch variants use the fixed request code 1.
		Intent intent = new Intent(sender, MessageActivity.class);

		((Activity) sender).startActivityForResult(intent, 1);
	}

	/**
	 * 启动入口
	 *
	 * @param sender
	 */
	public static final void launch(Context sender, int type) {
		Intent intent = new Intent(sender, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_TYPE, type);
		intent.putExtras(bundle);

		((Activity) sender).startActivityForResult(intent, 1);
	}

	/**
	 * Builds the same Intent as launch(sender, type) without starting it, so the caller decides
	 * how to start it.
	 */
	public static final Intent getIntent(Context sender, int type) {
		Intent intent = new Intent(sender, MessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_TYPE, type);
		intent.putExtras(bundle);
		return intent;
	}
	@Override
	protected int defineLayoutId() {
		return R.layout.activity_message;
	}

	@Override public void onPrepareData() {

		mContext = this;
		manager = GetAPIManager.getInstance();
		// Must run before initView, because initFragment passes type to MessageFragment.
		initArguments();
		initView();

	}

	private void initView(){
		initTab();
		initFragment();
	}

	private void initFragment(){
		// Only the messages fragment is created at start; contacts is created on first selection.
		messageFragment = MessageFragment.newInstance(type);
		getSupportFragmentManager().beginTransaction()
			.add(R.id.fragment,messageFragment)
			.commit();
	}

	private void initTab(){
		tab.setTabData(tabTitles);
		tab.setOnTabSelectListener(new OnTabSelectListener() {
			@Override public void onTabSelect(int position) {
				// The hide and the show or add happen in one transaction, so the container
				// switches in a single commit.
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

				if(position==0){
					tvAllReaded.setVisibility(View.VISIBLE);
					transaction.hide(contactsFragment);
					// A fragment is added once and only shown afterwards, so it keeps its state
					// across tab switches.
					if(messageFragment==null){
						messageFragment = MessageFragment.newInstance();
						transaction.add(R.id.fragment,messageFragment);
					}else{
						transaction.show(messageFragment);
					}
				}else{
					transaction.hide(messageFragment);
					tvAllReaded.setVisibility(View.GONE);
					if(contactsFragment==null){
						contactsFragment = ContactsFragment.newInstance();
						transaction.add(R.id.fragment,contactsFragment);
					}else{
						transaction.show(contactsFragment);
					}
				}
				transaction.commit();
						}

			@Override public void onTabReselect(int position) {

					}
		});
	}


	private void initArguments() {

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// If extras exist but lack KEY_TYPE, getInt returns 0 rather than the -1 default.
			type = bundle.getInt(KEY_TYPE);
		}
	}

	@Override
	public void onPrepareDefault() {
		setToolViewVisibility(false);
	}

	@Override
	protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {
	}

	@OnClick(R.id.ivBack)
	public void onBackClicked(View view) {
		finish();
	}

	@OnClick(R.id.tvAllReaded)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tvAllReaded:
			// Relies on messageFragment, which initFragment set when the screen was prepared.
			messageFragment.setAllReaded();
					break;

		}
	}


}
