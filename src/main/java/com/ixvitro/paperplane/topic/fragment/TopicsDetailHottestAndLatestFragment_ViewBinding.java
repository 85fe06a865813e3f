/*
 * Connects TopicsDetailHottestAndLatestFragment's six view fields to views found under a source
 * view, and sends clicks on tvHottest and tvLatest to its onViewClicked. unbind nulls the fields,
 * detaches both listeners and marks the binding cleared, so a second call throws.
 */
package com.ixvitro.paperplane.topic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;
import com.ixvitro.utils.slidetab.AdvancedPagerSlidingTabStrip;

public class TopicsDetailHottestAndLatestFragment_ViewBinding<T extends TopicsDetailHottestAndLatestFragment> implements Unbinder {
  /**
   * Nulled at the end of unbind; this null is the check that rejects a repeated unbind.
   */
  protected T target;

  /**
   * Held apart from the target's field so that the listener can still be detached after that field
   * has been cleared.
   */
  private View tvHottestView;

  private View tvLatestView;

  @UiThread
  public TopicsDetailHottestAndLatestFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, and the
    // message uses the field description.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvHottest, "field 'tvHottest' and method 'onViewClicked'");
    target.tvHottest = Utils.castView(view, R.id.tvHottest, "field 'tvHottest'", TextView.class);
    tvHottestView = view;
    // The debounced listener forwards only the first of several rapid clicks to onViewClicked,
    // which then switches the label sizes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLatest, "field 'tvLatest' and method 'onViewClicked'");
    target.tvLatest = Utils.castView(view, R.id.tvLatest, "field 'tvLatest'", TextView.class);
    tvLatestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.slidingTabStrip = Utils.findRequiredViewAsType(source, R.id.slidingTabStrip, "field 'slidingTabStrip'", AdvancedPagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, which would otherwise fail on the already cleared listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingTabLayout = null;
    target.tvHottest = null;
    target.tvLatest = null;
    target.pullLoadMoreRecyclerView = null;
    target.slidingTabStrip = null;
    target.viewPager = null;

    // Detaching the click listeners releases the closures that hold the target fragment.
    tvHottestView.setOnClickListener(null);
    tvHottestView = null;
    tvLatestView.setOnClickListener(null);
    tvLatestView = null;

    this.target = null;
  }
}
