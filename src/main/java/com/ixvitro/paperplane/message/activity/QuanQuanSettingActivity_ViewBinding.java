/*
 * Connects QuanQuanSettingActivity's bound fields and click handler to its layout. The constructor
 * looks up six views by id. It assigns the avatar, nickname and content views to the activity's
 * fields, and routes clicks on all six views to onViewClicked through debouncing listeners. unbind
 * undoes all of this and can succeed only once.
 */
package com.ixvitro.paperplane.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class QuanQuanSettingActivity_ViewBinding<T extends QuanQuanSettingActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each clicked view is kept here so unbind can detach its listener, including ivBack, tvSave and
   * tvMoreSettings, which have no field on the activity.
   */
  private View ivAvatarView;
  private View etNicknameView;
  private View etContentView;
  private View ivBackView;
  private View tvSaveView;
  private View tvMoreSettingsView;

  @UiThread
  public QuanQuanSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before it is assigned to the
    // activity.
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the tapped view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etNickname, "field 'etNickname' and method 'onViewClicked'");
    target.etNickname = Utils.castView(view, R.id.etNickname, "field 'etNickname'", EditText.class);
    etNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etContent, "field 'etContent' and method 'onViewClicked'");
    target.etContent = Utils.castView(view, R.id.etContent, "field 'etContent'", EditText.class);
    etContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack is looked up only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoreSettings, "method 'onViewClicked'");
    tvMoreSettingsView = view;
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
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields and listeners drops the references between the views and the activity.
    target.ivAvatar = null;
    target.etNickname = null;
    target.etContent = null;

    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    etNicknameView.setOnClickListener(null);
    etNicknameView = null;
    etContentView.setOnClickListener(null);
    etContentView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvMoreSettingsView.setOnClickListener(null);
    tvMoreSettingsView = null;

    // The target is cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
