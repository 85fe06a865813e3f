/*
 * Connects LotteryPlatformActivity's view fields to views found in source by id and routes clicks
 * on ivBack and tvTitle to its onViewClicked through DebouncingOnClickListener. The constructor
 * fills target's fields. unbind reverses this by nulling the fields, removing both click listeners
 * and dropping target, and a second unbind throws IllegalStateException.
 */
package com.ixvitro.paperplane.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

public class LotteryPlatformActivity_ViewBinding<T extends LotteryPlatformActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the ivBack click listener.
   */
  private View view2131296747;

  /**
   * Held only so unbind can remove the tvTitle click listener.
   */
  private View view2131298008;

  @UiThread
  public LotteryPlatformActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view2131298008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tvAttention, "field 'tvAttention'", TextView.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tvPublish, "field 'tvPublish'", TextView.class);
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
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
    target.pullLoadMoreRecyclerView = null;

    // Listeners are cleared before the references are dropped so the views no longer call into
    // target.
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131298008.setOnClickListener(null);
    view2131298008 = null;

    this.target = null;
  }
}
