/*
 * Looks up SetUpAdsFragment's required recycler view in the inflated source and assigns it to the
 * target field. unbind nulls that field and the target, so a second unbind throws.
 */
package com.ixvitro.paperplane.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

public class SetUpAdsFragment_ViewBinding<T extends SetUpAdsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SetUpAdsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.plRecyclerView = Utils.findRequiredViewAsType(source, R.id.plRecyclerView, "field 'plRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.plRecyclerView = null;

    this.target = null;
  }
}
