/*
 * Wires the ad-video activity's views from an inflated layout root into the target's fields, and
 * sends clicks on four text views and a close icon to the target's single onViewClicked handler
 * through debouncing listeners. Each lookup is required, so a missing id or a view of the wrong
 * type fails inside the constructor rather than later. The constructor must run on the UI thread
 * once the layout exists. unbind reverses every step: it clears the fields, detaches the listeners
 * and drops the target, so a second call throws.
 */
package com.ixvitro.paperplane.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.view.LoadingView;

public class ClickOnAnADVideNewActivity_ViewBinding<T extends ClickOnAnADVideNewActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these view fields keeps one clicked view so unbind can detach its listener later.
   */
  private View view7f0901ac;

  private View view7f0901a1;

  private View view7f0901ab;

  private View view7f0901ae;

  private View view7f090134;

  @UiThread
  public ClickOnAnADVideNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped, cast into the target field, stored, and
    // then given a listener.
    View view;
    target.splashHolder = Utils.findRequiredViewAsType(source, R.id.splash_holder, "field 'splashHolder'", ImageView.class);
    target.splashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splashContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    view7f0901ae = view;
    // A debouncing listener drops a click that follows another handled click too quickly, so a
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tvRule, "field 'tvRule'", TextView.class);
    view7f0901a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'onViewClicked'");
    target.tvOK = Utils.castView(view, R.id.tvOK, "field 'tvOK'", TextView.class);
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOKs, "field 'tvOKs' and method 'onViewClicked'");
    target.tvOKs = Utils.castView(view, R.id.tvOKs, "field 'tvOKs'", TextView.class);
    view7f0901ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRuleContent = Utils.findRequiredViewAsType(source, R.id.rlRuleContent, "field 'rlRuleContent'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
    // ivClose is bound only for its click, so no target field receives it and this stored
    // reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    view7f090134 = view;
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
    // The first unbind nulls target at its end, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splashHolder = null;
    target.splashContainer = null;
    target.tvBack = null;
    target.tvRule = null;
    target.tvOK = null;
    target.tvOKs = null;
    target.rlRuleContent = null;
    target.iv = null;
    target.loadingView = null;

    // The anonymous listeners capture target, so detaching them keeps the views from holding the
    // activity after unbind.
    view7f0901ae.setOnClickListener(null);
    view7f0901ae = null;
    view7f0901a1.setOnClickListener(null);
    view7f0901a1 = null;
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f0901ac.setOnClickListener(null);
    view7f0901ac = null;
    view7f090134.setOnClickListener(null);
    view7f090134 = null;

    this.target = null;
  }
}
