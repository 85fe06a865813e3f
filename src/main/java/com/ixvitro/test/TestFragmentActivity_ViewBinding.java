package com.ixvitro.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

/**
 * ButterKnife binding for TestFragmentActivity, written by hand in the generated shape: it finds the bound
 * views; unbind() clears them once.
 */
public class TestFragmentActivity_ViewBinding<T extends TestFragmentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TestFragmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.testFragment = Utils.findRequiredViewAsType(source, R.id.testFragment, "field 'testFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.testFragment = null;

    this.target = null;
  }
}
