/*
 * Connects PPDetailFFragment to its inflated layout. It looks up the two text views and assigns
 * them to the fragment's fields, then routes clicks on the recharge and withdraw views to
 * onViewClicked. unbind reverses all of this, clearing the fields and the listeners.
 */
package com.ixvitro.paperplane.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class PPDetailFFragment_ViewBinding<T extends PPDetailFFragment> implements Unbinder {
  protected T target;

  private View rechargeView;
  private View withdrawView;

  @UiThread
  public PPDetailFFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvPPName = Utils.findRequiredViewAsType(source, R.id.tvPPName, "field 'tvPPName'", TextView.class);
    target.tvPP = Utils.findRequiredViewAsType(source, R.id.tvPP, "field 'tvPP'", TextView.class);
    rechargeView = Utils.findRequiredView(source, R.id.tvRecharge, "method 'onViewClicked'");
    // A debouncing listener filters out rapid repeat clicks, so one tap does not call
    // onViewClicked twice.
    rechargeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    withdrawView = Utils.findRequiredView(source, R.id.tvWithdraw, "method 'onViewClicked'");
    withdrawView.setOnClickListener(new DebouncingOnClickListener() {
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
    // target is set to null at the end of the first unbind, so a second call fails here instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvPPName = null;
    target.tvPP = null;

    rechargeView.setOnClickListener(null);
    rechargeView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;

    this.target = null;
  }
}
