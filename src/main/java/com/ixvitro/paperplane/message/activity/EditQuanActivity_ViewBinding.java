/*
 * Connects EditQuanActivity's layout views to its fields and sends their clicks to its handlers;
 * unbind undoes all of it. The constructor fills etNickname, etContent, ivAvatar and tvTitle. It
 * attaches click listeners that call onViewClicked for ivAvatar and btnCommit, and onBackClicked
 * for ivBack. btnCommit gets a listener but no field. The listener views are kept so that unbind
 * can detach them, and unbind may run only once.
 */
package com.ixvitro.paperplane.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class EditQuanActivity_ViewBinding<T extends EditQuanActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind, which lets a repeated unbind be detected.
   */
  protected T target;

  /**
   * Holds the ivAvatar view so that unbind can remove its listener.
   */
  private View view2131296739;

  /**
   * Holds the ivBack view for the same reason.
   */
  private View view2131296747;

  /**
   * Holds the btnCommit view for the same reason.
   */
  private View view2131296383;

  @UiThread
  public EditQuanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, naming the field in the message.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.etNickname, "field 'etNickname'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    view2131296739 = view;
    // The debouncing listener lets only the first of several rapid taps reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    // btnCommit is bound only for its click, matching the activity, which has no field for it.
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onViewClicked'");
    view2131296383 = view;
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
    // The first unbind clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNickname = null;
    target.etContent = null;
    target.ivAvatar = null;
    target.tvTitle = null;

    // Removing the listeners releases their captured reference to target.
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;

    this.target = null;
  }
}
