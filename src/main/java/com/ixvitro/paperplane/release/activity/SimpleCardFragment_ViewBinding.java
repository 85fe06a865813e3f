/*
 * Finds SimpleCardFragment's pullLoadMoreRecyclerView in the given root view when constructed, and
 * releases it in unbind.
 */
package com.ixvitro.paperplane.release.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

public class SimpleCardFragment_ViewBinding<T extends SimpleCardFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SimpleCardFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing or has the wrong type. The quoted field name is used in that
    // error message.
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails, because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullLoadMoreRecyclerView = null;

    this.target = null;
  }
}
