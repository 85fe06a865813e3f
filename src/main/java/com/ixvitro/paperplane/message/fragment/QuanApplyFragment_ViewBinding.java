/*
 * Stores the rvList view from QuanApplyFragment's layout in the fragment's field. unbind clears
 * it, and a second call to unbind throws IllegalStateException.
 */
package com.ixvitro.paperplane.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

public class QuanApplyFragment_ViewBinding<T extends QuanApplyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QuanApplyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;

    this.target = null;
  }
}
