package com.ixvitro.paperplane.topic.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvitro.paperplane.release.entity.TopicSquareEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic tabs in a grid of four columns, in list order. The user drags a tab to another place
 * to reorder them; the list given to setChildView is reordered in place to match, so the caller
 * reads the new order from its own list.
 */
public class TabMoveLayout extends ViewGroup {

    private static final int COLUMNS = 4;

    private final int mCellHeight;
    private final int mGap;
    private final int mTouchSlop;
    private List<TopicSquareEntity.ContentBean.TitleBean> mList;
    /**
     * The tab views in list order, which the drawing order of the children does not follow.
     */
    private final List<View> mTabs = new ArrayList<>();
    private View mDragView;
    private int mDragIndex = -1;
    private float mDownX;
    private float mDownY;
    /**
     * Where the finger holds the dragged tab, from the tab's top left corner.
     */
    private float mGrabX;
    private float mGrabY;

    public TabMoveLayout(Context context) {
        this(context, null);
    }

    public TabMoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mCellHeight = (int) (36 * density);
        mGap = (int) (10 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * One tab per entry, showing its topic name on backgroundRes.
     */
    public void setChildView(List<TopicSquareEntity.ContentBean.TitleBean> list, int backgroundRes) {
        mList = list;
        removeAllViews();
        mTabs.clear();
        if (list == null) {
            return;
        }
        for (TopicSquareEntity.ContentBean.TitleBean bean : list) {
            TextView tab = new TextView(getContext());
            tab.setText(bean.getConversation());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setBackgroundResource(backgroundRes);
            mTabs.add(tab);
            addView(tab);
        }
    }

    private int cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * mGap) / COLUMNS;
    }

    private int cellLeft(int index) {
        return getPaddingLeft() + (index % COLUMNS) * (cellWidth() + mGap);
    }

    private int cellTop(int index) {
        return getPaddingTop() + (index / COLUMNS) * (mCellHeight + mGap);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = (width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * mGap) / COLUMNS;
        int rows = (mTabs.size() + COLUMNS - 1) / COLUMNS;
        int height = getPaddingTop() + getPaddingBottom() + rows * mCellHeight + Math.max(0, rows - 1) * mGap;
        for (View tab : mTabs) {
            tab.measure(MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mCellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < mTabs.size(); i++) {
            View tab = mTabs.get(i);
            tab.layout(cellLeft(i), cellTop(i), cellLeft(i) + tab.getMeasuredWidth(), cellTop(i) + tab.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragIndex = indexAt(ev.getX(), ev.getY());
                return false;
            case MotionEvent.ACTION_MOVE:
                // A move past the touch slop on a tab starts the drag.
                if (mDragIndex >= 0 && Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > mTouchSlop) {
                    startDrag();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragIndex = indexAt(event.getX(), event.getY());
                return mDragIndex >= 0;
            case MotionEvent.ACTION_MOVE:
                if (mDragView == null && mDragIndex >= 0
                        && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                    startDrag();
                }
                if (mDragView != null) {
                    dragTo(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragView != null) {
                    // The tab settles into its new cell.
                    mDragView.animate().translationX(0).translationY(0).setDuration(150).start();
                    mDragView = null;
                }
                mDragIndex = -1;
                return true;
            default:
                return true;
        }
    }

    private void startDrag() {
        mDragView = mTabs.get(mDragIndex);
        mGrabX = mDownX - cellLeft(mDragIndex);
        mGrabY = mDownY - cellTop(mDragIndex);
        // Drawn last, so the tab passes over the others.
        mDragView.bringToFront();
        // Keeps a scrolling parent from taking the gesture over.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Moves the dragged tab with the finger; over another cell the tab takes that place and the
     * tabs between shift by one.
     */
    private void dragTo(float x, float y) {
        int target = cellAt(x, y);
        if (target != mDragIndex) {
            mTabs.add(target, mTabs.remove(mDragIndex));
            mList.add(target, mList.remove(mDragIndex));
            mDragIndex = target;
            requestLayout();
        }
        mDragView.setTranslationX(x - mGrabX - cellLeft(mDragIndex));
        mDragView.setTranslationY(y - mGrabY - cellTop(mDragIndex));
    }

    /**
     * The index of the tab under the point, or -1.
     */
    private int indexAt(float x, float y) {
        for (int i = 0; i < mTabs.size(); i++) {
            if (x >= cellLeft(i) && x < cellLeft(i) + cellWidth() && y >= cellTop(i) && y < cellTop(i) + mCellHeight) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The cell nearest the point, kept within the tabs.
     */
    private int cellAt(float x, float y) {
        int column = (int) ((x - getPaddingLeft()) / (cellWidth() + mGap));
        int row = (int) ((y - getPaddingTop()) / (mCellHeight + mGap));
        column = Math.max(0, Math.min(column, COLUMNS - 1));
        row = Math.max(0, row);
        return Math.max(0, Math.min(row * COLUMNS + column, mTabs.size() - 1));
    }
}
