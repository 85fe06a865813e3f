/*
 * Connects the list activity's ivBack view to onBackClicked, and undoes that link on unbind.
 */
package com.ixvitro.paperplane.message.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class AnonymousListActivity_ViewBinding<T extends AnonymousListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the ivBack view so unbind can detach its listener.
   */
  private View view2131296747;

  @UiThread
  public AnonymousListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no ivBack. The debouncing listener drops a click
    // that arrives before the previous debounced click has been handled.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws. Otherwise the listener and both references are
    // dropped, so the view no longer points at the activity.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131296747.setOnClickListener(null);
    view2131296747 = null;

    this.target = null;
  }
}
