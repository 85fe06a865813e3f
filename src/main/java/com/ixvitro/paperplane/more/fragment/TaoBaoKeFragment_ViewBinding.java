/*
 * Binds and releases TaoBaoKeFragment's plRecyclerView. The constructor looks the view up by id in
 * the given root and fails if it is missing or of the wrong type. unbind nulls the field and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.ixvitro.paperplane.more.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

public class TaoBaoKeFragment_ViewBinding<T extends TaoBaoKeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TaoBaoKeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.plRecyclerView = Utils.findRequiredViewAsType(source, R.id.plRecyclerView, "field 'plRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.plRecyclerView = null;

    this.target = null;
  }
}
