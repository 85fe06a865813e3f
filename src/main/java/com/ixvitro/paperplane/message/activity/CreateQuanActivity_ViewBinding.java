/*
 * Connects CreateQuanActivity's layout views to its fields and sends their clicks to its handlers;
 * unbind undoes all of it. The constructor looks up each view under source and stores the typed
 * views in the activity's fields. It attaches click listeners that call onViewClicked for ivAvatar
 * and btnCommit, and onBackClicked for ivBack. The three views that carry listeners are also kept
 * here so that unbind can detach them. unbind may run only once, and afterwards this object holds
 * no reference to the activity.
 */
package com.ixvitro.paperplane.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class CreateQuanActivity_ViewBinding<T extends CreateQuanActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null at the end of unbind, which is how
   * a second unbind is detected.
   */
  protected T target;

  /**
   * Holds the ivAvatar view only so that unbind can remove its listener.
   */
  private View view2131296739;

  /**
   * Holds the btnCommit view for the same reason.
   */
  private View view2131296383;

  /**
   * Holds the ivBack view for the same reason.
   */
  private View view2131296747;

  @UiThread
  public CreateQuanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from source or the view has another type, so
    // a mismatched layout fails at bind time.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.etNickname, "field 'etNickname'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    // One lookup serves both the field and the listener, and the description string names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    view2131296739 = view;
    // The debouncing listener ignores further taps until its reset has run, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNickname = null;
    target.etContent = null;
    target.ivAvatar = null;
    target.tvTitle = null;
    target.btnCommit = null;

    // Removing the listeners drops their captured reference to target, so the views no longer keep
    // the activity reachable.
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;

    this.target = null;
  }
}
