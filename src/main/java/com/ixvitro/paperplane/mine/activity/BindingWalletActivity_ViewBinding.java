/*
 * Wires a BindingWalletActivity to its layout and undoes that wiring later. The constructor finds
 * each required view by id, casts it to the field's type and assigns it to the target. The tvCopy,
 * llSave and ivBack views also get debounced click listeners that all call
 * target.onViewClicked(View), which tells them apart by id. Those three views are kept privately
 * so that unbind can detach their listeners. unbind then nulls the target's fields and its own
 * reference, so calling it twice throws.
 */
package com.ixvitro.paperplane.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.nicespinner.NiceSpinner;

public class BindingWalletActivity_ViewBinding<T extends BindingWalletActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here so unbind can remove their listeners; ivBack is not a field on
   * the target, so only this binding holds it.
   */
  private View tvCopyView;

  private View llSaveView;

  private View ivBackView;

  @UiThread
  public BindingWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.niceSpinner, "field 'niceSpinner'", NiceSpinner.class);
    target.llDropDown = Utils.findRequiredViewAsType(source, R.id.llDropDown, "field 'llDropDown'", LinearLayout.class);
    // One lookup serves both the tvCopy field and its click handler, and it fails at bind time if
    // the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    // Debouncing drops taps that arrive in quick succession, so one burst of taps on save starts
    // only one bind request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSave, "field 'llSave' and method 'onViewClicked'");
    target.llSave = Utils.castView(view, R.id.llSave, "field 'llSave'", LinearLayout.class);
    llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // ivBack is bound for its click only, hence the description names just the method.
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
    // A null target means the bindings were already cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAddress = null;
    target.niceSpinner = null;
    target.llDropDown = null;
    target.tvCopy = null;
    target.llSave = null;
    target.llAddress = null;
    target.tvAddress = null;

    // Detaching the listeners drops the anonymous classes that hold target, after the target's
    // fields have been cleared.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
