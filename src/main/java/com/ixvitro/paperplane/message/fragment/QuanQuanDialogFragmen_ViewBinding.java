/*
 * Stores rvDialog from QuanQuanDialogFragmen's layout in the fragment's field and routes clicks on
 * the back icon to the fragment's onViewClicked through a debouncing listener. A reference to the
 * icon is kept so that unbind can remove its listener. unbind clears the field, the listener and
 * the target, and throws IllegalStateException if it is called twice.
 */
package com.ixvitro.paperplane.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class QuanQuanDialogFragmen_ViewBinding<T extends QuanQuanDialogFragmen> implements Unbinder {
  protected T target;

  /**
   * The reference is kept only so that unbind can detach the click listener.
   */
  private View ivBackView;

  @UiThread
  public QuanQuanDialogFragmen_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvDialog = Utils.findRequiredViewAsType(source, R.id.rvDialog, "field 'rvDialog'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvDialog = null;

    // Removing the listener stops the icon from keeping a reference to the fragment after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
