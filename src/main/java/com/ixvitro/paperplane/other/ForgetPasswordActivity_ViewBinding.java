/*
 * Wires ForgetPasswordActivity's views and clicks in the ButterKnife pattern. The constructor
 * looks up each view by id in the given source view and stores it in the activity's fields. It
 * also attaches a DebouncingOnClickListener that forwards to onViewClicked. Click targets are kept
 * in private fields so unbind can detach their listeners. unbind clears every activity field and
 * listener and then drops the target, so it works once and a second call throws.
 */
package com.ixvitro.paperplane.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.edittext.AutoCleanEditText;

/**
 * Holds the activity from construction until unbind; null afterwards marks the bindings as
 * cleared.
 */
public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clicked view, each kept only so unbind can remove its listener.
   */
  private View anotherView;

  private View okView;

  private View ppidView;

  private View backLoginView;

  private View backView;

  private View btnAscendView;

  private View phoneForgetPwView;

  /**
   * Runs on the UI thread after the layout exists. Each required lookup throws, naming the field
   * or method, if its id is missing from source, so a layout that drops any of these ids breaks
   * construction.
   */
  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvProblem = Utils.findRequiredViewAsType(source, R.id.tvProblem, "field 'tvProblem'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast, so the
    // listener goes on the same instance the activity holds.
    view = Utils.findRequiredView(source, R.id.tvAnother, "field 'tvAnother' and method 'onViewClicked'");
    target.tvAnother = Utils.castView(view, R.id.tvAnother, "field 'tvAnother'", TextView.class);
    anotherView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click until the main thread has handled
    // the previous one, and that flag is shared by every such listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUserName = Utils.findRequiredViewAsType(source, R.id.ivUserName, "field 'ivUserName'", ImageView.class);
    target.ceSecretSecurity = Utils.findRequiredViewAsType(source, R.id.ceSecretSecurity, "field 'ceSecretSecurity'", AutoCleanEditText.class);
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rlOne, "field 'rlOne'", RelativeLayout.class);
    target.ivPassWord = Utils.findRequiredViewAsType(source, R.id.ivPassWord, "field 'ivPassWord'", ImageView.class);
    target.cePassword = Utils.findRequiredViewAsType(source, R.id.cePassword, "field 'cePassword'", AutoCleanEditText.class);
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rlTwo, "field 'rlTwo'", RelativeLayout.class);
    target.ivPassWord1 = Utils.findRequiredViewAsType(source, R.id.ivPassWord1, "field 'ivPassWord1'", ImageView.class);
    target.cePassword1 = Utils.findRequiredViewAsType(source, R.id.cePassword1, "field 'cePassword1'", AutoCleanEditText.class);
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPPID, "field 'tvPPID' and method 'onViewClicked'");
    target.tvPPID = Utils.castView(view, R.id.tvPPID, "field 'tvPPID'", TextView.class);
    ppidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBackLogin, "field 'tvBackLogin' and method 'onViewClicked'");
    target.tvBackLogin = Utils.castView(view, R.id.tvBackLogin, "field 'tvBackLogin'", TextView.class);
    backLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack, btnAscend and tvPhoneForgetPw have no activity field; only their listeners are set.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAscend, "method 'onViewClicked'");
    btnAscendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPhoneForgetPw, "method 'onViewClicked'");
    phoneForgetPwView = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvProblem = null;
    target.tvAnother = null;
    target.ivUserName = null;
    target.ceSecretSecurity = null;
    target.rlOne = null;
    target.ivPassWord = null;
    target.cePassword = null;
    target.rlTwo = null;
    target.ivPassWord1 = null;
    target.cePassword1 = null;
    target.tvOk = null;
    target.tvPPID = null;
    target.tvBackLogin = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    anotherView.setOnClickListener(null);
    anotherView = null;
    okView.setOnClickListener(null);
    okView = null;
    ppidView.setOnClickListener(null);
    ppidView = null;
    backLoginView.setOnClickListener(null);
    backLoginView = null;
    backView.setOnClickListener(null);
    backView = null;
    btnAscendView.setOnClickListener(null);
    btnAscendView = null;
    phoneForgetPwView.setOnClickListener(null);
    phoneForgetPwView = null;

    // Clearing target last makes a repeated unbind fail the check above.
    this.target = null;
  }
}
