/*
 * Finds the views of LocationActivity by id, fills its fields, and attaches click listeners that
 * forward to onViewClicked. unbind nulls the fields, detaches the listeners, and drops the target,
 * in that order.
 */
package com.ixvitro.paperplane.release.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class LocationActivity_ViewBinding<T extends LocationActivity> implements Unbinder {
  /**
   * Null after unbind; unbind checks it so a second call throws.
   */
  protected T target;

  /**
   * Kept apart from the target's fields because unbind nulls those fields first and still needs
   * these views to remove their listeners.
   */
  private View ivBackClickable;
  private View tvTitleClickable;
  private View tvPublishClickable;

  @UiThread
  public LocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with this description, which names both the field
    // and the handler that need it.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickable = view;
    // Clicks on all three views reach onViewClicked, which acts only on ivBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tvAttention, "field 'tvAttention'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPublish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tvPublish, "field 'tvPublish'", TextView.class);
    tvPublishClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerView gets no click binding; row taps go through the listener that the activity sets
    // on LocationAdapter.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvAttention = null;
    target.tvPublish = null;
    target.recyclerView = null;

    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    tvTitleClickable.setOnClickListener(null);
    tvTitleClickable = null;
    tvPublishClickable.setOnClickListener(null);
    tvPublishClickable = null;

    this.target = null;
  }
}
