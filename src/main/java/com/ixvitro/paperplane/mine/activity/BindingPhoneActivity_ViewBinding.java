/*
 * Wires a BindingPhoneActivity to its layout and undoes that wiring later. The constructor looks
 * up each required view by id, casts it to the field's type and stores it on the target. The
 * tvGetsmsCode, tvOk and ivBack views also get debounced click listeners that all forward to
 * target.onViewClicked(View). The same three views are kept in private fields so that unbind can
 * detach their listeners. After unbind clears the target's fields and its own reference, a second
 * unbind call throws.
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
import com.ixvitro.utils.edittext.AutoCleanEditText;

public class BindingPhoneActivity_ViewBinding<T extends BindingPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry click listeners are held here, apart from the target, so unbind can remove
   * their listeners; ivBack has no field on the target, so this is its only reference.
   */
  private View tvGetsmsCodeView;

  private View tvOkView;

  private View ivBackView;

  @UiThread
  public BindingPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cePhone = Utils.findRequiredViewAsType(source, R.id.cePhone, "field 'cePhone'", AutoCleanEditText.class);
    target.cesmsCode = Utils.findRequiredViewAsType(source, R.id.cesmsCode, "field 'cesmsCode'", AutoCleanEditText.class);
    // findRequiredView fails with the given description if the layout has no view with this id, so
    // a missing id surfaces at bind time instead of as a later null.
    view = Utils.findRequiredView(source, R.id.tvGetsmsCode, "field 'tvGetsmsCode' and method 'onViewClicked'");
    target.tvGetsmsCode = Utils.castView(view, R.id.tvGetsmsCode, "field 'tvGetsmsCode'", TextView.class);
    tvGetsmsCodeView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // ivBack is bound only for its click, which is why the description names the method and no
    // field.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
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
    // The target reference doubles as the "still bound" flag: it is nulled at the end, so a
    // repeated unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cePhone = null;
    target.cesmsCode = null;
    target.tvGetsmsCode = null;
    target.tvOk = null;
    target.tvPhone = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity through them.
    tvGetsmsCodeView.setOnClickListener(null);
    tvGetsmsCodeView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
