// Stand-in for the FlycoTabLayout library's OnTabSelectListener: told when the user taps another tab
// (onTabSelect) or the tab already selected (onTabReselect).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
