/*
 * Hosts the message screen: a five-page ViewPager (private messages, comments, @me, notices,
 * circle joins) kept in step with a CommonTabLayout. onPrepareDefault runs a fixed sequence: read
 * the type argument, build the pages and tabs, pick the starting page from type, then mark unread
 * tabs with dots from NotificationData. Swiping selects the matching tab and hides its badge, and
 * tapping a tab moves the pager. setAllReaded clears the badges on tabs 1 to 4 and also resets the
 * shared unread state.
 */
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

import java.util.ArrayList;
import java.util.List;

//消息页：私信、评论、@我、通知、加圈
public class MessageFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Bundle key for the starting page code. The values 11, 12 and 14 select a tab in
     * initSelected, and any other value leaves the first page showing.
     */
    public static final String KEY_TYPE = "TYPE";
    @BindView(R.id.tab)
    CommonTabLayout tabMessage;


    private Context mContext;

    /**
     * Titles in page order. Index i here must match the i-th fragment added in initView, because
     * the tabs and the pager share positions.
     */
    private String[] mTitles = {"私信", "评论", "@我", "通知", "加圈"};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Stays -1 when no arguments arrive, and -1 matches no case in initSelected.
     */
    private int type = -1;
    private GetAPIManager manager;

    public static MessageFragment newInstance(int type) {

        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MessageFragment.KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;

    }
    /**
     * Stores -1, so the screen opens on the private message page.
     */
    public static MessageFragment newInstance() {

        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MessageFragment.KEY_TYPE, -1);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onPrepareDefault() {
        // The context is fetched first because initView passes it to NoticeFragment and the pager
        // adapter. initView must run before initSelected and initUnread, since those two address
        // tabs and pages that initView creates.
        mContext = getContext();
        manager = GetAPIManager.getInstance();
        initArguments();
        initView();
        initSelected();
        initUnread();
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt(KEY_TYPE);
        }
    }
    private void initUnread() {
        if(NotificationData.getInstance().isCommentUnread()){
            tabMessage.showDot(1);
        }
        if(NotificationData.getInstance().isMentionMeUnread()){
            tabMessage.showDot(2);
        }
        if(NotificationData.getInstance().isNoticeUnread()){
            tabMessage.showDot(3);
        }
        if(NotificationData.getInstance().isQuanApplyUnread()){
            tabMessage.showDot(4);
        }
    }

    private void initView() {
        List<Fragment> fragmentList = new ArrayList<>();

        fragmentList.add(MessageChatFragment.newInstance(0));

        // Only the comment page is flagged with setLoadFirst, and only when the screen was opened
        // with type 11.
        NoticeFragment commentFragment = NoticeFragment.newFragment(mContext, 11);
        if (type == 11) {
            commentFragment.setLoadFirst(true);
        }
        fragmentList.add(commentFragment);

        fragmentList.add(NoticeFragment.newFragment(mContext, 12));
        fragmentList.add(NoticeFragment.newFragment(mContext, 13));
        fragmentList.add(QuanApplyFragment.newFragment());

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tabMessage.setTabData(mTabEntities);

        viewPager.setAdapter(new MessageViewPageAdapter(mContext,
                getChildFragmentManager(), fragmentList));

        // With five pages, a limit of 5 covers every neighbour; from page 0, pages 1 to 4 are all
        // within reach. So no page is torn down while swiping.
        viewPager.setOffscreenPageLimit(5);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes. After a tab tap this just
                // reselects the tab that is already current.
                tabMessage.setCurrentTab(position);
                tabMessage.hideMsg(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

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
        switch (type) {
            case 11:
                tabMessage.setCurrentTab(1);
                viewPager.setCurrentItem(1);
                break;
            case 12:
                tabMessage.setCurrentTab(2);
                viewPager.setCurrentItem(2);
                break;
            case 14://圈加圈申请
                tabMessage.setCurrentTab(4);
                viewPager.setCurrentItem(4);
                break;
        }
    }

    @Override
    public void onPrepareData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Hides the badges on tabs 1 to 4, then calls NotificationData.setAllRead. That is the same
     * class initUnread reads its flags from.
     */
    public void setAllReaded() {
        tabMessage.hideMsg(1);
        tabMessage.hideMsg(2);
        tabMessage.hideMsg(3);
        tabMessage.hideMsg(4);
        NotificationData.setAllRead();
    }
}
