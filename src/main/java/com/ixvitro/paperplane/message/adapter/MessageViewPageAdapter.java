/*
 * Pager adapter backed by a list that the caller owns. getItem hands out the fragment at that
 * index and getCount reports the list size, so the pager shows exactly the list's fragments, in
 * list order.
 */
package com.ixvitro.paperplane.message.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 消息、热门、搜索等页面的 ViewPager 适配器：一页一个 Fragment，标签由各自的 TabLayout 显示
 */
public class MessageViewPageAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private List<Fragment> mFragments;

    public MessageViewPageAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mContext = context;
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // An index outside the list throws IndexOutOfBoundsException.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
