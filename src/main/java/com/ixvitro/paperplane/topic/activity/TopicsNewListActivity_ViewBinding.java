/*
 * Connects TopicsNewListActivity's fields and click handler to views in a layout. tvSearchFor is
 * both a field and a click target. ll, tlTitle, tvAttention, tvTitle and pullLoadMoreRecyclerView
 * are looked up only as fields, and ivSearch and ivBack are looked up only to receive debouncing
 * listeners that forward to onViewClicked. unbind detaches those three listeners, nulls every
 * field and clears target, so a second call throws IllegalStateException.
 */
package com.ixvitro.paperplane.topic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

public class TopicsNewListActivity_ViewBinding<T extends TopicsNewListActivity> implements Unbinder {
  protected T target;

  private View tvSearchForView;

  private View ivSearchView;

  private View ivBackView;

  @UiThread
  public TopicsNewListActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, because this one view serves as
    // both.
    view = Utils.findRequiredView(source, R.id.tvSearchFor, "field 'tvSearchFor' and method 'onViewClicked'");
    target.tvSearchFor = Utils.castView(view, R.id.tvSearchFor, "field 'tvSearchFor'", TextView.class);
    tvSearchForView = view;
    // The debouncing listener drops a rapid second tap before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all five views.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tlTitle, "field 'tlTitle'", RelativeLayout.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tvAttention, "field 'tvAttention'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack and ivSearch have no fields on the activity; only these local references are kept, so
    // unbind can remove their listeners.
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
    // target is set to null at the end of unbind, so a null here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's view fields first stops it from holding views after they are
    // released.
    target.tvSearchFor = null;
    target.ll = null;
    target.tlTitle = null;
    target.tvAttention = null;
    target.tvTitle = null;
    target.pullLoadMoreRecyclerView = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    tvSearchForView.setOnClickListener(null);
    tvSearchForView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
