/*
 * Binds ShowPhotoActivity's views from a source view and wires its clicks. The constructor looks
 * up each view by id. It stores four of them, cast, into target fields (tvSave, mHackyViewPager,
 * tvIndex, ivSave). It routes clicks on tvSave, ivSave, tvQRCode and ivBack to target.onClick.
 * unbind undoes this by clearing the target fields, detaching the four listeners and dropping its
 * own references. A second unbind call throws.
 */
package com.ixvitro.paperplane.popular.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.view.HackyViewPager;

/**
 * The type parameter lets the same binding serve ShowPhotoActivity and its subclasses, which keep
 * the same fields and onClick.
 */
public class ShowPhotoActivity_ViewBinding<T extends ShowPhotoActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clicked view only so that unbind can remove its listener later.
   */
  private View tvSaveView;

  private View ivSaveView;

  /**
   * tvQRCode and ivBack have no field on the target, so these references are the only way unbind
   * can reach them.
   */
  private View tvQRCodeView;

  private View ivBackView;

  @UiThread
  public ShowPhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method that depend on this id, for the error
    // raised when the view is absent from source.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick. All four views
    // share the target's single onClick, which must tell them apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Found and cast in one call, since this view needs no listener.
    target.mHackyViewPager = Utils.findRequiredViewAsType(source, R.id.imageViewPager, "field 'mHackyViewPager'", HackyViewPager.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSave, "field 'ivSave' and method 'onClick'");
    target.ivSave = Utils.castView(view, R.id.ivSave, "field 'ivSave'", ImageView.class);
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is attached here; the view is not stored on the target.
    view = Utils.findRequiredView(source, R.id.tvQRCode, "method 'onClick'");
    tvQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy so the null check and the clearing below refer to the same object.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSave = null;
    target.mHackyViewPager = null;
    target.tvIndex = null;
    target.ivSave = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    tvQRCodeView.setOnClickListener(null);
    tvQRCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Nulling the target marks the binding as cleared, which makes a repeated unbind fail at the
    // check above.
    this.target = null;
  }
}
