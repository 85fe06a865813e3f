/*
 * Binds a NowViewsDialog's views and click handling to a layout root. The constructor looks up
 * nine views by id and writes them into the target's fields. It then gives each of four views
 * (tvOK, ivClose, ivCloseOne, tvOKOne) a click listener that forwards the clicked view to
 * target.onViewClicked, which must tell the buttons apart by id. The four clickable views are also
 * kept here so that unbind() can detach their listeners and clear every reference; unbind() may
 * run only once per binding.
 */
package com.ixvitro.paperplane.popular.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class NowViewsDialog_ViewBinding<T extends NowViewsDialog> implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the binding as already released.
   */
  protected T target;

  /**
   * Holds the tvOK view so unbind() can remove its listener; the next three fields do the same for
   * ivClose, ivCloseOne and tvOKOne.
   */
  private View view7f090661;

  private View view7f0901f7;

  private View view7f0901f9;

  private View view7f090663;

  @UiThread
  public NowViewsDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the layout lacks the id or holds
    // another view type, so a layout change fails here instead of leaving a null field.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvShopNameOne = Utils.findRequiredViewAsType(source, R.id.tvShopNameOne, "field 'tvShopNameOne'", TextView.class);
    target.tvDescripion = Utils.findRequiredViewAsType(source, R.id.tvDescripion, "field 'tvDescripion'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rlTwo, "field 'rlTwo'", RelativeLayout.class);
    // tvOK is both a field and a click source, so it is found once as a plain View, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'onViewClicked'");
    target.tvOK = Utils.castView(view, R.id.tvOK, "field 'tvOK'", TextView.class);
    view7f090661 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // dispatched, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    view7f0901f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCloseOne, "method 'onViewClicked'");
    view7f0901f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOKOne, "method 'onViewClicked'");
    view7f090663 = view;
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
    // A second unbind() throws here, because the last step below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImage = null;
    target.tvShopName = null;
    target.tvShopNameOne = null;
    target.tvDescripion = null;
    target.tvPrice = null;
    target.ll = null;
    target.rl = null;
    target.rlTwo = null;
    target.tvOK = null;

    // Removing the listeners stops later clicks from reaching target.onViewClicked after its view
    // fields have been nulled above.
    view7f090661.setOnClickListener(null);
    view7f090661 = null;
    view7f0901f7.setOnClickListener(null);
    view7f0901f7 = null;
    view7f0901f9.setOnClickListener(null);
    view7f0901f9 = null;
    view7f090663.setOnClickListener(null);
    view7f090663 = null;

    this.target = null;
  }
}
