/*
 * Binds the profile edit screen's two text fields, avatar, title and commit button into the target
 * activity's fields. Avatar and commit clicks go to onViewClicked, and back-icon clicks go to
 * onBackClicked, all through debouncing listeners so a quick double tap fires once. A missing id
 * or wrong view type fails in the constructor. unbind clears the fields, detaches the three
 * listeners and drops the target, so it can run only once.
 */
package com.ixvitro.paperplane.mine.activity;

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

public class EditPersonInfoActivity_ViewBinding<T extends EditPersonInfoActivity> implements Unbinder {
  protected T target;

  private View view7f09019a;

  private View view7f090105;

  private View view7f090398;

  @UiThread
  public EditPersonInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.etNickname, "field 'etNickname'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    view7f09019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    view7f090105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack has no field and is bound only for its click, so the back action reaches
    // onBackClicked here and never passes through onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
    view7f090398 = view;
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
    // The first unbind nulls target at its end, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNickname = null;
    target.etContent = null;
    target.ivAvatar = null;
    target.tvTitle = null;
    target.btnCommit = null;

    // Each listener captures target, so detaching them stops the views from keeping the activity
    // alive after unbind.
    view7f09019a.setOnClickListener(null);
    view7f09019a = null;
    view7f090105.setOnClickListener(null);
    view7f090105 = null;
    view7f090398.setOnClickListener(null);
    view7f090398 = null;

    this.target = null;
  }
}
