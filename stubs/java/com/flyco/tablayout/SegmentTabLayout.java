// Stand-in for the FlycoTabLayout library's SegmentTabLayout: a segmented control of titles in a
// rounded frame, the selected segment filled.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Colours and the corner radius are fixed here and the attrs go only to the view itself, so the
 * library's tl_ XML attributes for this control have no effect in this stub.
 */
public class SegmentTabLayout extends TabStrip {
    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, false);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(dp(4));
        frame.setStroke(dp(1), SELECTED_COLOR);
        setBackground(frame);
    }

    public void setTabData(String[] titles) {
        setTitles(titles, true);
    }

    @Override
    void styleTab(int index, TextView title, boolean selected) {
        title.setTextColor(selected ? Color.WHITE : SELECTED_COLOR);
        ((android.view.View) title.getParent().getParent()).setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
    }
}
