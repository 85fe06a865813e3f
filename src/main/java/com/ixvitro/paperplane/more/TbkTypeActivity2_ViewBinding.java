/*
 * Links TbkTypeActivity2's ivBack view to its onBackClicked method through a debouncing click
 * listener; no view is stored in the activity. unbind removes the listener and throws
 * IllegalStateException if it is called a second time.
 */
package com.ixvitro.paperplane.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class TbkTypeActivity2_ViewBinding<T extends TbkTypeActivity2> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public TbkTypeActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no ivBack, and the description names the method the view was needed
    // for.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
    ivBackView = view;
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
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
