/*
 * Binds TransactionFragment's recycler view, swipe layout and top button from the inflated source
 * into the target's fields. unbind nulls those fields and then the target.
 */
package com.ixvitro.paperplane.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

public class TransactionFragment_ViewBinding<T extends TransactionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TransactionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails with an exception that names the field if the layout lacks the id
    // or the view has another type.
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullLoadMoreRecyclerView = null;
    target.swipeLayout = null;
    target.ivTop = null;

    this.target = null;
  }
}
