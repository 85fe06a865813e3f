package com.ixvitro.paperplane.more.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

/**
 * ButterKnife binding for TbkSecondTypeFragment, written by hand in the generated shape: it finds the bound
 * views; unbind() clears them once.
 */
public class TbkSecondTypeFragment_ViewBinding<T extends TbkSecondTypeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TbkSecondTypeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvType = null;

    this.target = null;
  }
}
