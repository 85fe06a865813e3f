/*
 * Binds ForwardActivity's views for ButterKnife. The constructor stores nine views in the
 * activity's fields, including a PullLoadMoreRecyclerView and the tlTitle RelativeLayout. It also
 * wires tvPublish, ivBack and llArticle to onViewClicked through debouncing listeners. unbind()
 * clears the fields, removes the three listeners and then clears target, so calling it again
 * throws IllegalStateException.
 */
package com.ixvitro.paperplane.popular.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

/**
 * ButterKnife binding for ForwardActivity, written by hand in the generated shape: it finds the bound
 * views and routes their clicks; unbind() clears them once.
 */
public class ForwardActivity_ViewBinding<T extends ForwardActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value means the binding is already
   * spent.
   */
  protected T target;

  private View ivBackView;

  /**
   * Kept so unbind() can detach tvPublish's listener, even though the activity also has its own
   * tvPublish field.
   */
  private View tvPublishView;

  /**
   * Holds the view found for R.id.llArticle, only so unbind() can detach its listener.
   */
  private View view2131296971;

  @UiThread
  public ForwardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tvArticle, "field 'tvArticle'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    // Bound as PullLoadMoreRecyclerView; a plain RecyclerView under this id would fail the type
    // check at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", PullLoadMoreRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tvAttention, "field 'tvAttention'", TextView.class);
    // tvPublish is both a field and a click target, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tvPublish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tvPublish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    // Each of the three listeners calls the same onViewClicked with the clicked view, so the
    // handler tells them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tlTitle, "field 'tlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llArticle is only a click target; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.llArticle, "method 'onViewClicked'");
    view2131296971 = view;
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
    // Throws on a repeated unbind, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the same nine fields the constructor set, so the activity no longer holds the views.
    target.tvArticle = null;
    target.tvUsername = null;
    target.tvContent = null;
    target.ivPhoto = null;
    target.recyclerView = null;
    target.tvTitle = null;
    target.tvAttention = null;
    target.tvPublish = null;
    target.tlTitle = null;

    // Listeners captured target, so each one is removed before its holder is nulled; otherwise the
    // views would keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    view2131296971.setOnClickListener(null);
    view2131296971 = null;

    // Cleared last, so the null check above can catch a second unbind.
    this.target = null;
  }
}
