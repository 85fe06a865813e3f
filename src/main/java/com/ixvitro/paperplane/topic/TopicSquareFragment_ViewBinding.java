/*
 * Binds TopicSquareFragment's tab strip and pager fields to views in its layout, and routes clicks
 * on the search row and the reorder icon to its onViewClicked. The constructor fills both fields
 * and listeners, and unbind clears them and may run only once.
 */
package com.ixvitro.paperplane.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixvitro.paperplane.R;

public class TopicSquareFragment_ViewBinding<T extends TopicSquareFragment> implements Unbinder {
  protected T target;

  private View llSearchForView;

  private View ivMoveView;

  @UiThread
  public TopicSquareFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.llSearchFor, "method 'onViewClicked'");
    llSearchForView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so one tap
    // cannot launch a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMove, "method 'onViewClicked'");
    ivMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingTabLayout = null;
    target.vp = null;

    // Removing each listener drops the captured target, so the views no longer reference the
    // fragment.
    llSearchForView.setOnClickListener(null);
    llSearchForView = null;
    ivMoveView.setOnClickListener(null);
    ivMoveView = null;

    this.target = null;
  }
}
