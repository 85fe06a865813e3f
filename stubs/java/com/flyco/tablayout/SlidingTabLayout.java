// Stand-in for the FlycoTabLayout library's SlidingTabLayout: a scrolling row of page titles tied to
// a ViewPager: tapping a title turns to its page and turning pages moves the selection.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SlidingTabLayout extends TabStrip {
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentTab(position);
        }
    };

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        viewPager = vp;
        vp.addOnPageChangeListener(pageListener);
        setTitles(titles, false);
        setCurrentTab(vp.getCurrentItem());
    }

    @Override
    void onTabClick(int index) {
        super.onTabClick(index);
        viewPager.setCurrentItem(index);
    }
}
