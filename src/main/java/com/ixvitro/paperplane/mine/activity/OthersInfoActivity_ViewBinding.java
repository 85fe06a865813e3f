/*
 * Connects OthersInfoActivity's annotated fields and click handler to the views of an inflated
 * layout. The constructor looks up each view, casts it into the matching field and, for the seven
 * clickable views, installs a ButterKnife debouncing listener that forwards to onViewClicked. Each
 * clickable view is kept in a private field, because ivBack and ivChat have no field on the
 * target, so that unbind can remove all seven listeners. unbind nulls the target's view fields,
 * detaches the listeners and clears target, which makes a second call fail.
 */
package com.ixvitro.paperplane.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.view.QQLevelBar;

import mehdi.sakout.fancybuttons.FancyButton;

public class OthersInfoActivity_ViewBinding<T extends OthersInfoActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Each view field holds one clickable view so that unbind can remove its listener later.
   */
  private View view2131296739;

  private View view2131296747;

  private View view2131297235;

  private View view2131296398;

  private View view2131296621;

  private View view2131296858;

  private View view2131296755;

  @UiThread
  public OthersInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView fails with an error naming this field and method when the id
    // is missing from the layout, so layout changes must keep every bound id.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    view2131296739 = view;
    // Each listener forwards to the single onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only displayed are looked up and cast in one step, with no listener.
    target.tvQuanName = Utils.findRequiredViewAsType(source, R.id.tvQuanName, "field 'tvQuanName'", TextView.class);
    target.tvPPName = Utils.findRequiredViewAsType(source, R.id.tvPPName, "field 'tvPPName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvFan = Utils.findRequiredViewAsType(source, R.id.tvFan, "field 'tvFan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ppLevel, "field 'ppLevel' and method 'onViewClicked'");
    target.ppLevel = Utils.castView(view, R.id.ppLevel, "field 'ppLevel'", QQLevelBar.class);
    view2131297235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_spotify, "field 'btnSpotify' and method 'onViewClicked'");
    target.btnSpotify = Utils.castView(view, R.id.btn_spotify, "field 'btnSpotify'", FancyButton.class);
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDynamic = Utils.findRequiredViewAsType(source, R.id.tvDynamic, "field 'tvDynamic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fbtnRule, "field 'fbtnRule' and method 'onViewClicked'");
    target.fbtnRule = Utils.castView(view, R.id.fbtnRule, "field 'fbtnRule'", FancyButton.class);
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRemark, "field 'ivRemark' and method 'onViewClicked'");
    target.ivRemark = Utils.castView(view, R.id.ivRemark, "field 'ivRemark'", ImageView.class);
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
    // Back and chat are bound only for clicks, so they have no target field and are reached only
    // through these kept references.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChat, "method 'onViewClicked'");
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the target's view fields and removes the click listeners so the views no longer call
   * back into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvQuanName = null;
    target.tvPPName = null;
    target.tvContent = null;
    target.tvFan = null;
    target.ppLevel = null;
    target.btnSpotify = null;
    target.tvDynamic = null;
    target.fbtnRule = null;
    target.ivRemark = null;
    target.tvRemark = null;
    target.ivShow = null;

    // Listeners are cleared on the kept views, because the target has no fields for back and chat.
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131297235.setOnClickListener(null);
    view2131297235 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;

    // Clearing target last is what makes the check above catch a repeated call.
    this.target = null;
  }
}
