/*
 * Binds AboutPaperPlaneActivity's two text views and wires three clickable views to its
 * onViewClicked method. The constructor looks each view up from the source, fails fast if one is
 * missing, and keeps the clickable ones in its own fields. unbind nulls the activity's fields,
 * removes each listener and clears the target, so a second unbind throws.
 */
package com.ixvitro.paperplane.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

/**
 * ButterKnife binding for AboutPaperPlaneActivity, written by hand in the generated shape: it finds the bound
 * views and routes their clicks; unbind() clears them once.
 */
public class AboutPaperPlaneActivity_ViewBinding<T extends AboutPaperPlaneActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener later; the activity has no field for this view.
   */
  private View ivBackView;

  private View tvAgreementView;

  private View tvPrivacyView;

  @UiThread
  public AboutPaperPlaneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvVersions = Utils.findRequiredViewAsType(source, R.id.tvVersions, "field 'tvVersions'", TextView.class);
    // The description string is used only in the exception message if R.id.ivBack is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, which keeps a
    // double tap from running the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward to the same onViewClicked, which picks the action by view
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'onViewClicked'");
    tvPrivacyView = view;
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

    target.tvTitle = null;
    target.tvVersions = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so the view
    // no longer references the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;

    // Done last, after every field and listener is cleared; a second unbind then fails the null
    // check.
    this.target = null;
  }
}
