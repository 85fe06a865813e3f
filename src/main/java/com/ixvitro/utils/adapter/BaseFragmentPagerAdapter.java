/*
 * Feeds a ViewPager from an editable list of fragments, with list edits exposed through
 * IAdapterOperation. Pages, count and positions come straight from that list, and optional titles
 * are looked up by the same position. Ids come from a separate map, so a fragment keeps its id
 * when others move. The edit methods do not notify the pager, so callers follow them with
 * notifyDataSetChanged.
 */
package com.ixvitro.utils.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter implements IAdapterOperation<Fragment> {

    private String[] titles;

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        this(fm, null);
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        this(fm, list, null);
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> list, String[] titles) {
        super(fm);
        this.titles = titles;
        if (list != null && list.size() != 0) {
            mFragments.clear();
            mFragments.addAll(list);
        }
    }

    public String[] getTitles() {
        return titles;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by page position, so the array needs at least getCount() entries;
        // with no array, the base class's null title is used.
        return titles == null ? super.getPageTitle(position) : titles[position];
    }

    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * Ids in the order the fragments first appear: a first fill keeps the position ids by which
     * restored pages are found again, and a fragment put in later gets an id of its own.
     */
    private final Map<Fragment, Long> mIds = new HashMap<>();

    @Override
    public long getItemId(int position) {
        // Before each lookup, every fragment not yet in the map gets the map's current size as its
        // id, in list order. For example, A and B get 0 and 1; inserting C at the front gives C,
        // A, B with C=2, so A and B keep 0 and 1. Entries are never removed, so ids are not
        // reused.
        for (Fragment fragment : mFragments) {
            if (!mIds.containsKey(fragment)) mIds.put(fragment, (long) mIds.size());
        }
        return mIds.get(mFragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mFragments.indexOf(object);
        // POSITION_NONE makes the pager drop a page whose fragment has left the list.
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public void addDataItem(int pos, Fragment object) {
        if (mFragments.contains(object)) return;
        mFragments.add(pos, object);
    }

    @Override
    public void removeAllData() {
        mFragments.clear();
    }

    @Override
    public void removeData(int pos) {
        if (pos >= mFragments.size()) return;
        mFragments.remove(pos);
    }

    @Override
    public void removeData(Fragment object) {
        mFragments.remove(object);
    }

    @Override
    public Fragment getDataItem(int pos) {
        return mFragments.get(pos);
    }

    @Override
    public List<Fragment> getAllData() {
        return Collections.unmodifiableList(mFragments);
    }

    @Override
    public void addDataItem(Fragment object) {
        if (mFragments.contains(object)) return;
        mFragments.add(object);
    }

    @Override
    public void appendData(List<Fragment> list) {
        mFragments.addAll(list);
    }

    @Override
    public void refreshAdapterData(List<Fragment> lists) {
        mFragments.clear();
        mFragments.addAll(lists);
    }
}
