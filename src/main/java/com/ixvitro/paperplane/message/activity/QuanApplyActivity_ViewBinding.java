/*
 * Attaches a QuanApplyActivity to its layout. The constructor stores the PullLoadMoreRecyclerView
 * found under source in rvList and sends debounced ivBack clicks to onViewClicked. unbind may be
 * called only once: it clears rvList and removes that listener.
 */
package com.ixvitro.paperplane.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

public class QuanApplyActivity_ViewBinding<T extends QuanApplyActivity> implements Unbinder {
  protected T target;

  private View view2131296747;

  @UiThread
  public QuanApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", PullLoadMoreRecyclerView.class);
    View view;
    // ivBack is wired only for clicks, so view2131296747 is the only reference unbind can use to
    // detach it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131296747 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;

    view2131296747.setOnClickListener(null);
    view2131296747 = null;

    this.target = null;
  }
}
