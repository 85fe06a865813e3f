/*
 * Binds LoginActivity's views for ButterKnife and sends every bound click to one handler. The
 * constructor stores eleven views in the activity's fields, among them the code, nick name and
 * password inputs, the cbManual checkbox and the llLogin container. It also attaches a debouncing
 * listener that calls target.onViewClicked to twelve views. Five of these clickable views are also
 * activity fields; the other seven are held here only so their listeners can be removed. unbind()
 * clears the same fields and listeners and then target, so it may run only once.
 */
package com.ixvitro.paperplane.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.edittext.AutoCleanEditText;

/**
 * ButterKnife binding for LoginActivity, written by hand in the generated shape: it finds the bound
 * views and routes their clicks; unbind() clears them once.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value marks the binding as already
   * spent.
   */
  protected T target;

  /**
   * Each View field below keeps one clicked view only so unbind() can detach its listener later.
   */
  private View ivWXView;

  private View tvDBKLoginView;

  private View ivCodeView;

  private View tvForgetPasswordView;

  private View tvRegisterView;

  private View btnSeekView;

  private View tvOkView;

  private View llWXLoginView;

  private View cbManualView;

  private View ivBackView;

  private View ivDBKView;

  private View ivWXLoginView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each click target: the view is first found as a plain View, then cast when the
    // activity also keeps it as a field.
    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", AutoCleanEditText.class);
    // The description string names both the field and the method, and it appears in the exception
    // message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ivCode, "field 'ivCode' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView and throws at bind time if not.
    target.ivCode = Utils.castView(view, R.id.ivCode, "field 'ivCode'", ImageView.class);
    ivCodeView = view;
    // Every listener in this constructor calls the same onViewClicked and passes the clicked view,
    // so the handler tells the twelve targets apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", AutoCleanEditText.class);
    target.etPassWord = Utils.findRequiredViewAsType(source, R.id.etPassWord, "field 'etPassWord'", AutoCleanEditText.class);
    view = Utils.findRequiredView(source, R.id.tvForgetPassword, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tvForgetPassword, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llLogin is bound as a RelativeLayout; if the layout switches it to another type, binding
    // fails here.
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.llLogin, "field 'llLogin'", RelativeLayout.class);
    target.tvSelectAddress = Utils.findRequiredViewAsType(source, R.id.tvSelectAddress, "field 'tvSelectAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbManual, "field 'cbManual' and method 'onViewClicked'");
    // cbManual is both a field and a click target. A CheckBox toggles itself before its click
    // listener runs, so onViewClicked already sees the new state.
    target.cbManual = Utils.castView(view, R.id.cbManual, "field 'cbManual'", CheckBox.class);
    cbManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAlreadyRead = Utils.findRequiredViewAsType(source, R.id.tvAlreadyRead, "field 'tvAlreadyRead'", TextView.class);
    // From here on, the views are only click targets with no activity field, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.ivWX, "method 'onViewClicked'");
    ivWXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDBKLogin, "method 'onViewClicked'");
    tvDBKLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSeek, "method 'onViewClicked'");
    btnSeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWXLogin, "method 'onViewClicked'");
    llWXLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDBK, "method 'onViewClicked'");
    ivDBKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWXLogin, "method 'onViewClicked'");
    ivWXLoginView = view;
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
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to every bound view in the same set the constructor filled.
    target.etCode = null;
    target.ivCode = null;
    target.etNickName = null;
    target.etPassWord = null;
    target.tvForgetPassword = null;
    target.tvRegister = null;
    target.llLogin = null;
    target.tvSelectAddress = null;
    target.tvOk = null;
    target.cbManual = null;
    target.tvAlreadyRead = null;

    // Each listener captured target, so removing it stops the views from keeping the activity
    // reachable. The holder is nulled only after its listener is removed.
    ivWXView.setOnClickListener(null);
    ivWXView = null;
    tvDBKLoginView.setOnClickListener(null);
    tvDBKLoginView = null;
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    btnSeekView.setOnClickListener(null);
    btnSeekView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    llWXLoginView.setOnClickListener(null);
    llWXLoginView = null;
    cbManualView.setOnClickListener(null);
    cbManualView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDBKView.setOnClickListener(null);
    ivDBKView = null;
    ivWXLoginView.setOnClickListener(null);
    ivWXLoginView = null;

    // Cleared last, so the null check above can detect a repeated unbind.
    this.target = null;
  }
}
