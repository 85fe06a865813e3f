/*
 * Connects a PhoneForgetPasswordActivity to the views in its layout and later undoes that link.
 * The constructor finds each view by id under source and stores the typed ones in the activity's
 * fields. It gives five views a click listener that forwards to the activity's onViewClicked, and
 * keeps its own reference to each of those views. unbind reverses all of this: it nulls the
 * activity's fields, removes the listeners through the kept references and drops the target, so it
 * works once per instance.
 */
package com.ixvitro.paperplane.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.edittext.AutoCleanEditText;

import mehdi.sakout.fancybuttons.FancyButton;

public class PhoneForgetPasswordActivity_ViewBinding<T extends PhoneForgetPasswordActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  protected T target;

  /**
   * The clickable views are held here, apart from the target's fields, so unbind can detach their
   * listeners even for tvPhoneForgetPw, which has no field on the target.
   */
  private View ivBackView;

  private View btnAscendView;

  private View tvGetsmsCodeView;

  private View tvOkView;

  private View tvPhoneForgetPwView;

  @UiThread
  public PhoneForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener shares one enabled flag across instances, so after a click on any
    // bound view, further clicks are dropped until the flag is reset on the next main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAscend, "field 'btnAscend' and method 'onViewClicked'");
    target.btnAscend = Utils.castView(view, R.id.btnAscend, "field 'btnAscend'", FancyButton.class);
    btnAscendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Input-only views get no listener, so they are only looked up and cast.
    target.ceAccount = Utils.findRequiredViewAsType(source, R.id.ceAccount, "field 'ceAccount'", AutoCleanEditText.class);
    target.cesmsCode = Utils.findRequiredViewAsType(source, R.id.cesmsCode, "field 'cesmsCode'", AutoCleanEditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetsmsCode, "field 'tvGetsmsCode' and method 'onViewClicked'");
    target.tvGetsmsCode = Utils.castView(view, R.id.tvGetsmsCode, "field 'tvGetsmsCode'", TextView.class);
    tvGetsmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cePassword = Utils.findRequiredViewAsType(source, R.id.cePassword, "field 'cePassword'", AutoCleanEditText.class);
    target.cePassword1 = Utils.findRequiredViewAsType(source, R.id.cePassword1, "field 'cePassword1'", AutoCleanEditText.class);
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only the click is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tvPhoneForgetPw, "method 'onViewClicked'");
    tvPhoneForgetPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Fields are nulled before the listeners are cleared, and target is cleared last, so a second
   * call fails at the null check instead of touching views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.btnAscend = null;
    target.ceAccount = null;
    target.cesmsCode = null;
    target.tvGetsmsCode = null;
    target.cePassword = null;
    target.cePassword1 = null;
    target.tvOk = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnAscendView.setOnClickListener(null);
    btnAscendView = null;
    tvGetsmsCodeView.setOnClickListener(null);
    tvGetsmsCodeView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvPhoneForgetPwView.setOnClickListener(null);
    tvPhoneForgetPwView = null;

    this.target = null;
  }
}
