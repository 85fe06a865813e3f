/*
 * Binds PPtransactionRecordFragment's tab strip and pager fields from the inflated source view and
 * routes clicks on ivFinish and ll to onViewClicked. unbind undoes all of this and clears the
 * target, so the binding can be cleared only once.
 */
package com.ixvitro.paperplane.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.slidetab.AdvancedPagerSlidingTabStrip;

public class PPtransactionRecordFragment_ViewBinding<T extends PPtransactionRecordFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the ivFinish view so unbind can remove its listener later.
   */
  private View view2131296779;

  private View view2131296966;

  @UiThread
  public PPtransactionRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that names the field if the layout lacks this id
    // or the view has another type.
    target.slidingTabStrip = Utils.findRequiredViewAsType(source, R.id.slidingTabStrip, "field 'slidingTabStrip'", AdvancedPagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivFinish, "method 'onViewClicked'");
    view2131296779 = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive back to back, then
    // forwards each accepted click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll, "method 'onViewClicked'");
    view2131296966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call throws here instead of touching
    // stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingTabStrip = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views stop
    // referencing it.
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;

    this.target = null;
  }
}
