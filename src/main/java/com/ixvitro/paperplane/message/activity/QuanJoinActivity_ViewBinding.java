/*
 * Binds QuanJoinActivity to its layout. The note view is looked up and typed into etApplyNote, and
 * the back and commit views get debouncing listeners that call onViewClicked. unbind nulls the
 * field, detaches both listeners and clears target, and throws if called twice.
 */
package com.ixvitro.paperplane.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class QuanJoinActivity_ViewBinding<T extends com.ixvitro.paperplane.message.activity.QuanJoinActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove their listeners; neither view is a field of the activity.
   */
  private View ivBackView;

  private View llCommitView;

  @UiThread
  public QuanJoinActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with this description if activity_quan_join has no etApplyNote id.
    target.etApplyNote = Utils.findRequiredViewAsType(source, R.id.etApplyNote, "field 'etApplyNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCommit, "method 'onViewClicked'");
    llCommitView = view;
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
    // target is nulled at the end of unbind, so a repeated call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etApplyNote = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llCommitView.setOnClickListener(null);
    llCommitView = null;

    this.target = null;
  }
}
