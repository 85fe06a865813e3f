/*
 * Finds the views of ChooseACircleNewActivity by id, fills its fields, and routes clicks on
 * ivBack, tvTitle and tvPublish to its onViewClicked. unbind reverses all of this.
 */
package com.ixvitro.paperplane.release.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class ChooseACircleNewActivity_ViewBinding<T extends ChooseACircleNewActivity> implements Unbinder {
  /**
   * Set to null by unbind, which then throws if it is called again.
   */
  protected T target;

  /**
   * These views are kept separately so unbind can still remove their listeners after the target's
   * fields are nulled.
   */
  private View ivBackClickable;
  private View tvTitleClickable;
  private View tvPublishClickable;

  @UiThread
  public ChooseACircleNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, so every id bound here
    // must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickable = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a fast double
    // tap on tvPublish runs onViewClicked only once.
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
    // tvAttention, both lists and the checkbox are bound as fields only and get no click listener
    // here.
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.cbVisibleNew = Utils.findRequiredViewAsType(source, R.id.cbVisibleNew, "field 'cbVisibleNew'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvAttention = null;
    target.tvPublish = null;
    target.recyclerView = null;
    target.recyclerView1 = null;
    target.cbVisibleNew = null;

    // Removing the listeners stops the views from holding references back to the activity.
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    tvTitleClickable.setOnClickListener(null);
    tvTitleClickable = null;
    tvPublishClickable.setOnClickListener(null);
    tvPublishClickable = null;

    this.target = null;
  }
}
