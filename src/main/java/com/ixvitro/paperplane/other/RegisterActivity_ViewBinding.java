/*
 * Binds RegisterActivity's views for ButterKnife. The constructor stores fourteen views in the
 * activity's fields: seven AutoCleanEditText inputs plus text, image and checkbox views. It gives
 * eight views a debouncing listener that calls target.onViewClicked; six of them are also fields,
 * while ivBack and btnAscend are click targets only. unbind() nulls the fields, detaches all eight
 * listeners and then clears target, so a second call throws IllegalStateException.
 */
package com.ixvitro.paperplane.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.edittext.AutoCleanEditText;

/**
 * ButterKnife binding for RegisterActivity, written by hand in the generated shape: it finds the bound
 * views and routes their clicks; unbind() clears them once.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Non-null from the constructor until unbind(), which uses null to detect a repeated call.
   */
  protected T target;

  /**
   * The eight View holders exist only so unbind() can remove each listener; none of them is
   * exposed to the activity.
   */
  private View ivBackView;

  private View tvGetsmsCodeView;

  private View tvManualView;

  private View tvOkView;

  private View btnAscendView;

  private View ivCodeView;

  private View tvBackLoginView;

  private View cbManualView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Shared slot for views that take a listener: found as a View, then cast when the activity
    // also needs it typed.
    View view;
    // Each required lookup throws at bind time if the layout lacks the id or the view has a
    // different type, so a layout rename surfaces here rather than later as a null field.
    target.ceWalletName = Utils.findRequiredViewAsType(source, R.id.ceWalletName, "field 'ceWalletName'", AutoCleanEditText.class);
    target.cePhone = Utils.findRequiredViewAsType(source, R.id.cePhone, "field 'cePhone'", AutoCleanEditText.class);
    target.cesmsCode = Utils.findRequiredViewAsType(source, R.id.cesmsCode, "field 'cesmsCode'", AutoCleanEditText.class);
    // tvGetsmsCode is found once and then used both as a typed field and as a click target.
    view = Utils.findRequiredView(source, R.id.tvGetsmsCode, "field 'tvGetsmsCode' and method 'onViewClicked'");
    target.tvGetsmsCode = Utils.castView(view, R.id.tvGetsmsCode, "field 'tvGetsmsCode'", TextView.class);
    tvGetsmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cePassword = Utils.findRequiredViewAsType(source, R.id.cePassword, "field 'cePassword'", AutoCleanEditText.class);
    // cePassword1 is bound as its own input, separate from cePassword.
    target.cePassword1 = Utils.findRequiredViewAsType(source, R.id.cePassword1, "field 'cePassword1'", AutoCleanEditText.class);
    target.ceRecommend = Utils.findRequiredViewAsType(source, R.id.ceRecommend, "field 'ceRecommend'", AutoCleanEditText.class);
    target.tvAlreadyRead = Utils.findRequiredViewAsType(source, R.id.tvAlreadyRead, "field 'tvAlreadyRead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBackLogin, "field 'tvBackLogin' and method 'onViewClicked'");
    target.tvBackLogin = Utils.castView(view, R.id.tvBackLogin, "field 'tvBackLogin'", TextView.class);
    tvBackLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cbManual is both a field and a click target. The CheckBox toggles before the listener fires,
    // so onViewClicked sees the updated state.
    view = Utils.findRequiredView(source, R.id.cbManual, "field 'cbManual' and method 'onViewClicked'");
    target.cbManual = Utils.castView(view, R.id.cbManual, "field 'cbManual'", CheckBox.class);
    cbManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ceVerificationCode = Utils.findRequiredViewAsType(source, R.id.ceVerificationCode, "field 'ceVerificationCode'", AutoCleanEditText.class);
    // ivCode is cast to ImageView; a different view type under this id fails at bind time.
    view = Utils.findRequiredView(source, R.id.ivCode, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = Utils.castView(view, R.id.ivCode, "field 'ivCode'", ImageView.class);
    ivCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvManual, "field 'tvManual' and method 'onViewClicked'");
    target.tvManual = Utils.castView(view, R.id.tvManual, "field 'tvManual'", TextView.class);
    tvManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack and btnAscend get listeners but no activity field, so they are kept only in the
    // holders.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // All eight listeners route to the same handler, which receives the clicked view to tell them
    // apart.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls exactly the fourteen fields the constructor set, dropping the activity's hold on the
    // views.
    target.ceWalletName = null;
    target.cePhone = null;
    target.cesmsCode = null;
    target.tvGetsmsCode = null;
    target.cePassword = null;
    target.cePassword1 = null;
    target.ceRecommend = null;
    target.tvAlreadyRead = null;
    target.tvOk = null;
    target.tvBackLogin = null;
    target.cbManual = null;
    target.ceVerificationCode = null;
    target.ivCode = null;
    target.tvManual = null;

    // The listeners captured target, so each one is detached before its holder is nulled;
    // otherwise the views would keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGetsmsCodeView.setOnClickListener(null);
    tvGetsmsCodeView = null;
    tvManualView.setOnClickListener(null);
    tvManualView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    btnAscendView.setOnClickListener(null);
    btnAscendView = null;
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
    tvBackLoginView.setOnClickListener(null);
    tvBackLoginView = null;
    cbManualView.setOnClickListener(null);
    cbManualView = null;

    // Cleared last, so any later unbind hits the check above.
    this.target = null;
  }
}
