/*
 * Shows one topic's posts in two pager pages, hot and latest, each a SimpleCardFragment, under
 * SlidingTabLayout tabs titled 最热 and 最新. initHead takes the topic id from the arguments and
 * builds both pages. It reads the id from the JSON Conversation when the string is non-empty, and
 * otherwise from the int argument. The tvHottest and tvLatest labels act as a two-way toggle: the
 * selected one is enlarged and pageType is updated.
 */
package com.ixvitro.paperplane.topic.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.Conversation;
import com.ixvitro.paperplane.release.activity.SimpleCardFragment;
import com.ixvitro.paperplane.release.entity.TopicSquareEntity;
import com.ixvitro.utils.adapter.BaseFragmentPagerAdapter;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;
import com.ixvitro.utils.slidetab.AdvancedPagerSlidingTabStrip;

import java.util.ArrayList;

public class TopicsDetailHottestAndLatestFragment extends BaseFragment {
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.tvHottest)
    TextView tvHottest;
    @BindView(R.id.tvLatest)
    TextView tvLatest;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @BindView(R.id.slidingTabStrip)
    AdvancedPagerSlidingTabStrip slidingTabStrip;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Stays -1 until initHead resolves the topic id from the arguments.
     */
    private int id = -1;
    private GetAPIManager manager;
    private int pageType = 0;
    private int index = 0;
    private String time = "";
    private boolean mIsClear = false;
    private boolean mIsDropDown = true;
    private int conversationId;

    private MyPagerAdapter mAdapter;
    private BaseFragmentPagerAdapter mPagerAdapter;

    /**
     * Tab labels in page order; index 0 pairs with the hot page and index 1 with the latest page,
     * as added in initHead.
     */
    private final String[] titles = {"最热", "最新"};
    /**
     * Backing list for MyPagerAdapter, filled in initHead before the adapter is attached to the
     * ViewPager.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public static TopicsDetailHottestAndLatestFragment newInstance(String json, int id) {
        TopicsDetailHottestAndLatestFragment fragment = new TopicsDetailHottestAndLatestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("json_data_mark", json);
        bundle.putInt("conversationId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_topics_detaile;
    }

    @Override
    public void onPrepareData() {

    }

    @Override
    public void onPrepareDefault() {
        manager = GetAPIManager.getInstance();
        initHead();
    }

    private void initHead() {
        // The hottest label starts enlarged, matching the initial pageType of 0.
        tvHottest.setTextSize(18);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String json = arguments.getString("json_data_mark");
            Conversation conversation = GsonUtils.fromJson(json, Conversation.class);
            // For example, json "" with conversationId 42 gives id 42, while a non-empty json uses
            // the id inside the parsed Conversation.
            if (json.equals("")) {
                id = arguments.getInt("conversationId");
            } else {
                id = conversation.getId();
            }

            mPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
            //将数据传递到SimpleCardFragment中
            TopicSquareEntity.ContentBean.TitleBean titleBean = new TopicSquareEntity.ContentBean.TitleBean();
            titleBean.setConversation("最新");
            titleBean.setId(id);
            mFragments.add(SimpleCardFragment.getInstance(titleBean, "", SimpleCardFragment.ARTICLE_TYPE_HOT_TOPIC));
            mFragments.add(SimpleCardFragment.getInstance(titleBean, "", SimpleCardFragment.ARTICLE_TYPE_LATEST_TOPIC));
            // The pager uses this fragment's child fragment manager.
            mAdapter = new MyPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(mAdapter);
            // With two pages, a limit of 1 keeps the page that is not visible alive, so switching
            // tabs does not rebuild it.
            viewPager.setOffscreenPageLimit(1);
            //给SlidingTabLayout设置ViewPager
            slidingTabLayout.setViewPager(viewPager, titles);
        }
    }

    @OnClick({R.id.tvHottest, R.id.tvLatest})
    public void onViewClicked(View view) {
            // The selected label goes to 18 and the other to 15; pageType is 0 for hottest and 1
            // for latest.
            switch (view.getId()) {
                case R.id.tvHottest:
                    tvHottest.setTextSize(18);
                    tvLatest.setTextSize(15);
                    pageType = 0;
                    break;
                case R.id.tvLatest:
                    tvHottest.setTextSize(15);
                    tvLatest.setTextSize(18);
                    pageType = 1;
                    break;
            }
    }

    /**
     * Serves pages straight from mFragments, so the page count always equals that list's size; the
     * tabs take their text from titles given to setViewPager.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initHead; the FragmentPagerAdapter asks for them only
            // when the manager has no fragment for that position.
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "内容";
        }
    }
}
