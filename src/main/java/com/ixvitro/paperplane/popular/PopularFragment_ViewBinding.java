/*
 * Binds a PopularFragment's pager, tab bar, search-and-sign row and badge views from its inflated
 * layout, and routes clicks on five views to the fragment's single onViewClicked method. The
 * constructor sets the target's fields and attaches debounced listeners, and keeps its own
 * reference to each clicked view. unbind reverses this and may run only once per instance.
 */
package com.ixvitro.paperplane.popular;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.ixvitro.paperplane.R;

public class PopularFragment_ViewBinding<T extends PopularFragment> implements Unbinder {
  protected T target;

  /**
   * The five private view fields let unbind detach listeners, including those on the search, sign,
   * button and scan views, which have no field on the target.
   */
  private View view2131296784;

  private View view2131296866;

  private View view2131296875;

  private View view2131296599;

  private View view2131296864;

  @UiThread
  public PopularFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if source has no view with that id, and the quoted text names
    // the missing member in the error; the AsType form also fails when the view is not of the
    // given class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", CommonTabLayout.class);
    target.llSearchAndSign = Utils.findRequiredViewAsType(source, R.id.llSearchAndSign, "field 'llSearchAndSign'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivHi, "field 'ivHi' and method 'onViewClicked'");
    target.ivHi = view;
    view2131296784 = view;
    // Every listener forwards to the same onViewClicked, which must tell views apart by the
    // clicked argument; the debouncing base class drops a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivMessageRed = Utils.findRequiredView(source, R.id.ivMessageRed, "field 'ivMessageRed'");
    target.ivWordRed = Utils.findRequiredView(source, R.id.ivWordRed, "field 'ivWordRed'");
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onViewClicked'");
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSign, "method 'onViewClicked'");
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fancyButton, "method 'onViewClicked'");
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScanIt, "method 'onViewClicked'");
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check makes a second unbind throw, because this.target is cleared only at the end
    // of the first call.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tlTitle = null;
    target.llSearchAndSign = null;
    target.ivHi = null;
    target.ivMessageRed = null;
    target.ivWordRed = null;

    // Listeners are removed through the private references, because target.ivHi was just nulled
    // and the other four views never had a target field.
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296864.setOnClickListener(null);
    view2131296864 = null;

    this.target = null;
  }
}
