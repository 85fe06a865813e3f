package com.ixvitro.paperplane.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.NotificationData;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.adapter.MessageViewPageAdapter;
import com.ixvitro.paperplane.message.fragment.MessageChatFragment;
import com.ixvitro.paperplane.message.fragment.NoticeFragment;
import com.ixvitro.paperplane.message.fragment.QuanApplyFragment;
import com.ixvitro.paperplane.mine.entity.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 *
 *
 */
public class MessageActivity2 extends BaseActivity {

	public static final String KEY_TYPE = "TYPE";

	@BindView(R.id.viewPager)
	ViewPager viewPager;
	@BindView(R.id.tab)
	CommonTabLayout tab;
	@BindView(R.id.tlTitle)
	RelativeLayout	tlTitle;
	@BindView(R.id.tvTitle)
	TextView				tvTitle;
	@BindView(R.id.tvAllReaded)
	TextView				tvAllReaded;

	/**
	 * 启动标识
	 */
	public static final int REQUEST_CODE_CUT = 3;

	/**
	 * The order must match the fragments added in initView: chat, comments, mentions, notices,
	 * join requests.
	 */
	private String[]	mTitles = {"私信", "评论", "@我", "通知","加圈"};
	private int type = -1;
	private Context mContext;
	private GetAPIManager manager;


	/**
	 * 启动入口
	 *
	 * @param sender
	 */
	public static final void launch(Context sender) {
		Intent intent = new Intent(sender, MessageActivity2.class);

		((Activity) sender).startActivityForResult(intent, 1);
	}

	/**
	 * 启动入口
	 *
	 * @param sender
	 */
	public static final void launch(Context sender, int type) {
		Intent intent = new Intent(sender, MessageActivity2.class);
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_TYPE, type);

		((Activity) sender).startActivityForResult(intent, 1);
	}

	public static final Intent getIntent(Context sender, int type) {
		Intent intent = new Intent(sender, MessageActivity2.class);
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
		initArguments();
		initView();
		initSelected();
		initUnread();

	}

	private void initSelected(){
		// Types 11, 12 and 14 select tabs 1, 2 and 4. Any other value, including -1, keeps tab 0.
		switch(type){
			case 11:
				tab.setCurrentTab(1);
				viewPager.setCurrentItem(1);
				break;
			case 12:
				tab.setCurrentTab(2);
				viewPager.setCurrentItem(2);
				break;
			case 14:
				tab.setCurrentTab(4);
				viewPager.setCurrentItem(4);
				break;
		}

	}

	/**
	 * Dot indexes follow mTitles: 1 comments, 2 mentions, 3 notices, 4 join requests. Tab 0 gets
	 * no dot here.
	 */
	private void initUnread(){
		if(NotificationData.getInstance().isCommentUnread()){
			tab.showDot(1);
		};
		if(NotificationData.getInstance().isMentionMeUnread()){
			tab.showDot(2);
		};
		if(NotificationData.getInstance().isNoticeUnread()){
			tab.showDot(3);
		};
		if(NotificationData.getInstance().isQuanApplyUnread()){
			tab.showDot(4);
		};
	}

	private void initView(){

		List<Fragment> fragments = new ArrayList<>();

		fragments.add(MessageChatFragment.newInstance(0));
		// NoticeFragment types 11, 12 and 13 fill tabs 1, 2 and 3.
		NoticeFragment fragment = NoticeFragment.newFragment(mContext,11);
		// When the screen opens on this tab, the fragment is told to load at once.
		if(type==11){
			fragment.setLoadFirst(true);
		}
		fragments.add(fragment);
		fragments.add(NoticeFragment.newFragment(mContext,12));
		fragments.add(NoticeFragment.newFragment(mContext,13));
		fragments.add(QuanApplyFragment.newFragment());


		// One entity per title, so the tab count equals mTitles.length (5).
		for(int i=0;i<mTitles.length;i++){
			mTabEntities.add(new TabEntity(mTitles[i], 0, 0));

		}
		tab.setTabData(mTabEntities);

		MessageViewPageAdapter adapter = new MessageViewPageAdapter(mContext,getSupportFragmentManager(),fragments);
		viewPager.setAdapter(adapter);
		// With five pages, a limit of 5 keeps every page alive, so swiping never recreates a
		// fragment.
		viewPager.setOffscreenPageLimit(5);

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Keeps the tab bar in step with swipes and clears the dot of the page just
				// opened.
				tab.setCurrentTab(position);
				tab.hideMsg(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});


		tab.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				// Tab taps move the pager, and pager moves update the tab, so both stay on the
				// same index.
				viewPager.setCurrentItem(position);
			}

			@Override
			public void onTabReselect(int position) {

			}
		});

	}

	private ArrayList<CustomTabEntity>	mTabEntities	= new ArrayList<CustomTabEntity>();



	private void initArguments() {

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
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

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		LogUtils.d(requestCode);
		LogUtils.d(resultCode);

		super.onActivityResult(requestCode, resultCode, data);

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ButterKnife.bind(this);
	}

	@OnClick(R.id.tvAllReaded)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tvAllReaded:
				// Clears the dots on tabs 1 to 4, the only ones initUnread can set, and then
				// resets the shared unread flags.
				tab.hideMsg(1);
				tab.hideMsg(2);
				tab.hideMsg(3);
				tab.hideMsg(4);
				NotificationData.setAllRead();
				break;

		}
	}
}
