/*
 * Connects a SettingPasswordActivity to its layout. The constructor copies thirteen views (the
 * title bar plus labels, inputs and rows for phone, code and password) into the activity's fields.
 * It also sends clicks on ivBack and llSave to the activity's single onViewClicked. unbind clears
 * the fields and detaches both listeners, and it can only succeed once.
 */
package com.ixvitro.paperplane.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.edittext.CanDisplayEditText;

public class SettingPasswordActivity_ViewBinding<T extends SettingPasswordActivity> implements Unbinder {
  /**
   * The bound activity, nulled by unbind. A null here means the bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these two fields keeps a clicked view so unbind can detach its listener.
   */
  private View view2131296747;

  private View view2131297046;

  @UiThread
  public SettingPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tvAttention, "field 'tvAttention'", TextView.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tvPublish, "field 'tvPublish'", TextView.class);
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tlTitle, "field 'tlTitle'", RelativeLayout.class);
    target.mobilePhone = Utils.findRequiredViewAsType(source, R.id.mobile_phone, "field 'mobilePhone'", TextView.class);
    // editPhone, editCode and editPassword are the CanDisplayEditText inputs that getUpdatepw
    // reads.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", CanDisplayEditText.class);
    target.rlayoutPhone = Utils.findRequiredViewAsType(source, R.id.rlayout_phone, "field 'rlayoutPhone'", RelativeLayout.class);
    target.verficateCode = Utils.findRequiredViewAsType(source, R.id.verficate_code, "field 'verficateCode'", TextView.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", CanDisplayEditText.class);
    target.rlayoutCode = Utils.findRequiredViewAsType(source, R.id.rlayout_code, "field 'rlayoutCode'", RelativeLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextView.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", CanDisplayEditText.class);
    target.rlayoutPassword = Utils.findRequiredViewAsType(source, R.id.rlayout_password, "field 'rlayoutPassword'", RelativeLayout.class);
    // ivBack and llSave share the same handler, and the activity tells them apart with
    // view.getId().
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131296747 = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread
    // re-enables clicks, which helps keep a double tap on llSave from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSave, "method 'onViewClicked'");
    view2131297046 = view;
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields means the activity holds no views once unbinding has finished.
    target.tvTitle = null;
    target.tvAttention = null;
    target.tvPublish = null;
    target.tlTitle = null;
    target.mobilePhone = null;
    target.editPhone = null;
    target.rlayoutPhone = null;
    target.verficateCode = null;
    target.editCode = null;
    target.rlayoutCode = null;
    target.password = null;
    target.editPassword = null;
    target.rlayoutPassword = null;

    // Listeners are detached so the views no longer reference the activity.
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131297046.setOnClickListener(null);
    view2131297046 = null;

    this.target = null;
  }
}
