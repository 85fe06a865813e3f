/*
 * Binds SetBackgroundPictureActivity's three view fields and its back-icon click to views under a
 * root view, and releases them in unbind. The back view is looked up once. It serves both as the
 * ivBack field, cast to ImageView, and as the click source that forwards to onViewClicked.
 */
package com.ixvitro.paperplane.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class SetBackgroundPictureActivity_ViewBinding<T extends SetBackgroundPictureActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can detach the click listener.
   */
  private View view2131296747;

  @UiThread
  public SetBackgroundPictureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    // The cast throws if the view found under this id is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
    target.fragment_picture = Utils.findRequiredViewAsType(source, R.id.fragment_picture, "field 'fragment_picture'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.rlHead = null;
    target.fragment_picture = null;

    view2131296747.setOnClickListener(null);
    view2131296747 = null;

    this.target = null;
  }
}
