/*
 * Binds GameListTestActivity's back image, OK button, URL field and checkbox. The two clickable
 * views also forward clicks to onViewClicked. Each view is found and type-checked at construction.
 * unbind nulls the four fields, removes both listeners and clears the target, so it can run only
 * once.
 */
package com.ixvitro.paperplane.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

/**
 * ButterKnife binding for GameListTestActivity, written by hand in the generated shape: it finds the bound
 * views and routes their clicks; unbind() clears them once.
 */
public class GameListTestActivity_ViewBinding<T extends GameListTestActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View btnOkView;

  @UiThread
  public GameListTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the description names both in any
    // error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView, instead of failing later with a
    // ClassCastException.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // A separate reference is kept because unbind nulls target.ivBack before it removes the
    // listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The URL field and the checkbox get no listener, so only their fields are bound.
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.etUrl, "field 'etUrl'", EditText.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.btnOk = null;
    target.etUrl = null;
    target.cb = null;

    // Uses the stored views because the activity fields were already nulled just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
