/*
 * Pages a list of fragments in a ViewPager, one page per entry in the list.
 */
package com.ixvitro.paperplane.more.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器：一页一个 Fragment，页标题由调用方在 TabLayout 上自行设置
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, as an empty one does, so the ViewPager never asks getItem
        // for a position in that case.
        return fragments == null ? 0 : fragments.size();
    }
}
