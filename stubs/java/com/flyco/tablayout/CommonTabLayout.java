// Stand-in for the FlycoTabLayout library's CommonTabLayout: a tab bar spread over its width whose
// tabs come from CustomTabEntity items (title and selected/unselected icons), with an underline
// under the selected tab and red dots the app shows and hides.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends TabStrip {
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        this.tabEntities = tabEntities;
        CharSequence[] titles = new CharSequence[tabEntities.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabEntities.get(i).getTabTitle();
        }
        setTitles(titles, true);
    }

    @Override
    void styleTab(int index, TextView title, boolean selected) {
        super.styleTab(index, title, selected);
        CustomTabEntity entity = tabEntities.get(index);
        int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
        title.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
    }
}
