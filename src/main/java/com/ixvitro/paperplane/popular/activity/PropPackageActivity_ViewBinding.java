/*
 * Connects PropPackageActivity's three view fields and its two clickable views, the back icon and
 * the filter text, to the same onViewClicked. The constructor fails at once if a required id is
 * absent. unbind detaches both listeners and nulls every reference, and a second call throws.
 */
package com.ixvitro.paperplane.popular.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

/**
 * ButterKnife binding for PropPackageActivity, written by hand in the generated shape: it finds the bound
 * views and routes their clicks; unbind() clears them once.
 */
public class PropPackageActivity_ViewBinding<T extends PropPackageActivity> implements Unbinder {
  protected T target;

  /**
   * The listener-holding views are kept only so unbind can detach them.
   */
  private View ivBackView;

  private View tvAttentionView;

  @UiThread
  public PropPackageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tvAttention is both a field and a click target, so it is looked up once and then cast for
    // the field. Its description names both so a failure message points at the right one.
    view = Utils.findRequiredView(source, R.id.tvAttention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tvAttention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvAttention = null;
    target.recyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    // Listeners are removed before the view references are dropped, so the views stop calling back
    // into the activity.
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;

    this.target = null;
  }
}
