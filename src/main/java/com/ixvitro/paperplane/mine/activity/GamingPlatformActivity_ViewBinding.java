package com.ixvitro.paperplane.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.tencent.smtt.sdk.WebView;

/**
 * ButterKnife binding for GamingPlatformActivity, written by hand in the generated shape: it finds the bound
 * views; unbind() clears them once.
 */
public class GamingPlatformActivity_ViewBinding<T extends GamingPlatformActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GamingPlatformActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;

    this.target = null;
  }
}
