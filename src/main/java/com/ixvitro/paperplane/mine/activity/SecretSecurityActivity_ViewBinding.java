/*
 * Connects SecretSecurityActivity's annotated fields and its click handler to views found under a
 * root view, and undoes that on unbind. The constructor looks up each view by id and assigns it
 * into the activity. It then attaches debouncing listeners to the back and save views, and both
 * forward to onViewClicked. unbind clears those fields and listeners and can succeed only once.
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

public class SecretSecurityActivity_ViewBinding<T extends SecretSecurityActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so that unbind can remove its listener.
   */
  private View view2131296747;

  /**
   * Holds the save view for the same reason.
   */
  private View view2131297046;

  @UiThread
  public SecretSecurityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type, so the layout
    // must contain all seven views.
    target.etProblem = Utils.findRequiredViewAsType(source, R.id.etProblem, "field 'etProblem'", AutoCleanEditText.class);
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.etAnswer, "field 'etAnswer'", AutoCleanEditText.class);
    target.etProblem1 = Utils.findRequiredViewAsType(source, R.id.etProblem1, "field 'etProblem1'", AutoCleanEditText.class);
    target.etAnswer1 = Utils.findRequiredViewAsType(source, R.id.etAnswer1, "field 'etAnswer1'", AutoCleanEditText.class);
    target.etProblem2 = Utils.findRequiredViewAsType(source, R.id.etProblem2, "field 'etProblem2'", AutoCleanEditText.class);
    target.etAnswer2 = Utils.findRequiredViewAsType(source, R.id.etAnswer2, "field 'etAnswer2'", AutoCleanEditText.class);
    target.tvQuanName = Utils.findRequiredViewAsType(source, R.id.tvQuanName, "field 'tvQuanName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131296747 = view;
    // The debouncing listener ignores further clicks until the main thread has run once more after
    // an accepted one, so a fast double tap reaches onViewClicked once.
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
    // A second call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etProblem = null;
    target.etAnswer = null;
    target.etProblem1 = null;
    target.etAnswer1 = null;
    target.etProblem2 = null;
    target.etAnswer2 = null;
    target.tvQuanName = null;

    // Listeners are removed before the view references are dropped.
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131297046.setOnClickListener(null);
    view2131297046 = null;

    this.target = null;
  }
}
