/*
 * Connects BackgroundPictureFragment's four view fields to their views in the inflated layout and
 * routes clicks on tvDredge to onViewClicked. The constructor does the binding; unbind reverses it
 * and clears the fragment's references so the old views can be released.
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
import com.ixvitro.utils.nicespinner.NiceSpinner;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

public class BackgroundPictureFragment_ViewBinding<T extends BackgroundPictureFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View tvDredgeView;

  @UiThread
  public BackgroundPictureFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup is required. The description string names the field in the error raised if the
    // view is missing or has the wrong type.
    target.plRecyclerView = Utils.findRequiredViewAsType(source, R.id.plRecyclerView, "field 'plRecyclerView'", PullLoadMoreRecyclerView.class);
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.niceSpinner, "field 'niceSpinner'", NiceSpinner.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tvDredge, "field 'tvDredge' and method 'onViewClicked'");
    target.tvDredge = Utils.castView(view, R.id.tvDredge, "field 'tvDredge'", TextView.class);
    tvDredgeView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap cannot open the
    // membership dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.plRecyclerView = null;
    target.niceSpinner = null;
    target.tvHint = null;
    target.tvDredge = null;

    tvDredgeView.setOnClickListener(null);
    tvDredgeView = null;

    this.target = null;
  }
}
