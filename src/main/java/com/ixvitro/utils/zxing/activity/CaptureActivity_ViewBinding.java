/*
 * Connects a CaptureActivity to its inflated views. The constructor assigns svPreview and tvHint
 * and sends clicks on ivBack and tvAlbum to onViewClicked; unbind undoes each step. The two click
 * views are kept in fields only so that unbind can remove their listeners. A null target marks
 * bindings that were already cleared.
 */
package com.ixvitro.utils.zxing.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

/**
 * ButterKnife binding for CaptureActivity, written by hand in the generated shape: it finds the bound
 * views and routes their clicks; unbind() clears them once.
 */
public class CaptureActivity_ViewBinding<T extends CaptureActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View tvAlbumView;

  @UiThread
  public CaptureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the given description when the id is missing from source
    // or the view has another type.
    target.svPreview = Utils.findRequiredViewAsType(source, R.id.svPreview, "field 'svPreview'", SurfaceView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been handled.
    // A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAlbum, "method 'onViewClicked'");
    tvAlbumView = view;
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
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.svPreview = null;
    target.tvHint = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAlbumView.setOnClickListener(null);
    tvAlbumView = null;

    this.target = null;
  }
}
