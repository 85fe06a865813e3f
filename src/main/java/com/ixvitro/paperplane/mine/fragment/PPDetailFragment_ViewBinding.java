/*
 * Connects PPDetailFragment to its inflated layout by looking up the balance text, the spinner and
 * the paging list and assigning them to the fragment's fields. unbind sets those fields back to
 * null.
 */
package com.ixvitro.paperplane.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.nicespinner.NiceSpinner;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

public class PPDetailFragment_ViewBinding<T extends PPDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PPDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvPP = Utils.findRequiredViewAsType(source, R.id.tvPP, "field 'tvPP'", TextView.class);
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.niceSpinner, "field 'niceSpinner'", NiceSpinner.class);
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so calling it a second time throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvPP = null;
    target.niceSpinner = null;
    target.pullLoadMoreRecyclerView = null;

    this.target = null;
  }
}
