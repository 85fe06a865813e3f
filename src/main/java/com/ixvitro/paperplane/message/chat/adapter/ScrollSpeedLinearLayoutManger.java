/*
 * Replaces the stock smooth scroll with a LinearSmoothScroller whose per-pixel time comes from one
 * float field; all other layout behavior is inherited.
 */
package com.ixvitro.paperplane.message.chat.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 聊天列表的 LayoutManager：smoothScrollToPosition 以较慢的固定速度滚动，新消息滑入时看得清
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    /** 每个像素滚动所用的毫秒数 */
    private float millisecondsPerInch = 0.3f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the outer manager, so the scroller learns the direction toward the
                // target from the current layout.
                return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Divides by density to get milliseconds per pixel. With 0.3 and a density of 2.0,
                // each pixel takes 0.15 ms, so a 1000-pixel scroll takes about 150 ms.
                return millisecondsPerInch / displayMetrics.density;
            }
        };
        // The target must be set before startSmoothScroll begins the scroll toward it.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
