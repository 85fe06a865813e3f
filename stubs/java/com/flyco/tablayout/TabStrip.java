// Part of the stand-ins for the FlycoTabLayout library (CommonTabLayout, SegmentTabLayout,
// SlidingTabLayout): a row of title tabs that switch on tap, mark the selected one, report taps to
// an OnTabSelectListener and show a red dot beside a tab's title on request.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * All three tab stubs scroll sideways because they share this HorizontalScrollView base; in the
 * library only SlidingTabLayout is a HorizontalScrollView, while CommonTabLayout and
 * SegmentTabLayout are FrameLayouts that do not scroll.
 */
abstract class TabStrip extends HorizontalScrollView {
    static final int SELECTED_COLOR = 0xFF2FDFBD;
    static final int UNSELECTED_COLOR = 0xFF888888;

    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint();
    private final boolean indicator;
    private OnTabSelectListener listener;
    private int currentTab;

    /**
     * The attrs reach only HorizontalScrollView, so XML tl_ attributes such as indicator or text
     * colours are ignored here; the colours are the fixed constants above, unlike the library,
     * which reads its styling from those attributes.
     */
    TabStrip(Context context, AttributeSet attrs, boolean indicator) {
        super(context, attrs);
        this.indicator = indicator;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Replaces the tabs; fill spreads them evenly over the width, else each is as wide as its title. */
    void setTitles(CharSequence[] titles, boolean fill) {
        tabs.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            Context context = getContext();
            TextView title = new TextView(context);
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setPadding(dp(12), dp(6), dp(12), dp(6));
            View dot = new View(context);
            GradientDrawable red = new GradientDrawable();
            red.setShape(GradientDrawable.OVAL);
            red.setColor(Color.RED);
            dot.setBackground(red);
            dot.setVisibility(GONE);
            FrameLayout content = new FrameLayout(context);
            content.addView(title);
            content.addView(dot, new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.END));
            FrameLayout tab = new FrameLayout(context);
            tab.addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index);
                }
            });
            tabs.addView(tab, fill
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (currentTab >= titles.length) currentTab = 0;
        updateTabs();
    }

    void onTabClick(int index) {
        if (index == currentTab) {
            if (listener != null) listener.onTabReselect(index);
        } else {
            setCurrentTab(index);
            if (listener != null) listener.onTabSelect(index);
        }
    }

    private TextView title(int index) {
        return (TextView) content(index).getChildAt(0);
    }

    private FrameLayout content(int index) {
        return (FrameLayout) ((FrameLayout) tabs.getChildAt(index)).getChildAt(0);
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            styleTab(i, title(i), i == currentTab);
        }
        invalidate();
    }

    /** Marks a tab as selected or not; subclasses add their own look. */
    void styleTab(int index, TextView title, boolean selected) {
        title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
    }

    public void setCurrentTab(int currentTab) {
        if (currentTab < 0 || currentTab >= tabs.getChildCount()) return;
        this.currentTab = currentTab;
        updateTabs();
        View tab = tabs.getChildAt(currentTab);
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    public int getTabCount() {
        return tabs.getChildCount();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void showDot(int position) {
        if (position < tabs.getChildCount()) content(position).getChildAt(1).setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        if (position < tabs.getChildCount()) content(position).getChildAt(1).setVisibility(GONE);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(currentTab);
        if (indicator && tab != null) {
            View title = content(currentTab);
            int left = tab.getLeft() + title.getLeft();
            canvas.drawRect(left, getHeight() - dp(2), left + title.getWidth(), getHeight(), indicatorPaint);
        }
    }
}
