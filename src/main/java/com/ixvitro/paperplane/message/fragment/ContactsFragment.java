package com.ixvitro.paperplane.message.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixvitro.base.data.NotificationData;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.adapter.MessageViewPageAdapter;
import com.ixvitro.paperplane.mine.entity.TabEntity;
import com.ixvitro.paperplane.mine.fragment.UserFragment;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends BaseFragment {
    public final static String KEY_TYPE = "TYPE";
    //=========定义view/组件======
    @BindView(R.id.tab)
    CommonTabLayout tabMessage;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private Context mContext;
    private GetAPIManager manager;
    //=========定义变量======
    private String[] mTitles = {"圈圈", "好友", "粉丝", "关注"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Stays -1 when no arguments are found, and -1 matches no case in initSelected.
     */
    private int type = -1;

    public static ContactsFragment newInstance(int type) {
        ContactsFragment fragment = new ContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores -1 so that no particular tab is preselected.
     */
    public static ContactsFragment newInstance() {
        ContactsFragment fragment = new ContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, -1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPrepareDefault() {
        // Context and manager must be set before initView, which passes mContext to the pager
        // adapter.
        mContext = getContext();
        manager = GetAPIManager.getInstance();
        initArguments();
        initView();
    }

    @Override
    public void onPrepareData() {

    }

    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt(KEY_TYPE);
        }
    }

    /**
     * Flags come from the shared NotificationData instance. Dots are only shown here, never
     * hidden.
     */
    private void initUnread() {
        if (NotificationData.getInstance().isCommentUnread())
            tabMessage.showDot(1);
        if (NotificationData.getInstance().isMentionMeUnread())
            tabMessage.showDot(2);
        if (NotificationData.getInstance().isNoticeUnread())
            tabMessage.showDot(3);
        if (NotificationData.getInstance().isQuanApplyUnread())
            tabMessage.showDot(4);
    }

    private void initView() {
        // Add pages in the same order as mTitles. Reordering one list without the other puts the
        // wrong labels on the pages.
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(QuanContactFragment.newInstance());
        mFragments.add(UserFragment.newInstanceForConstract(UserFragment.USER_TYPE_MY_FRIEND));//好友
        mFragments.add(UserFragment.newInstanceForConstract(UserFragment.USER_TYPE_MY_FANS));//粉丝
        mFragments.add(UserFragment.newInstanceForConstract(UserFragment.USER_TYPE_MY_FOLLOW));//关注
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tabMessage.setTabData(mTabEntities);
        viewPager.setAdapter(new MessageViewPageAdapter(mContext, getChildFragmentManager(), mFragments));
        // Keeps the tab bar in step when the user swipes. Selecting a page also hides that tab's
        // badge.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabMessage.setCurrentTab(position);
                tabMessage.hideMsg(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The reverse direction: tapping a tab moves the pager. Together with the page listener,
        // this keeps both views in sync.
        tabMessage.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initSelected() {
        // Type 11 opens the second tab and type 12 the third. A value with no case leaves the
        // pager on its first page.
        switch (type) {
            case 11://好友
                tabMessage.setCurrentTab(1);
                viewPager.setCurrentItem(1);
                break;
            case 12://粉丝
                tabMessage.setCurrentTab(2);
                viewPager.setCurrentItem(2);
                break;
            case 14:
                tabMessage.setCurrentTab(4);
                viewPager.setCurrentItem(4);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_message;
    }
}
