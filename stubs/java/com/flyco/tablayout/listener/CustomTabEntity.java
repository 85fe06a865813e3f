// Stand-in for the FlycoTabLayout library's CustomTabEntity: one tab of a CommonTabLayout, its title
// and its icons (0 for none) when selected and not.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
