/*
 * Generated Butter Knife binding for the gossip fragment. The constructor fills four view fields
 * from the inflated layout and attaches debounced click listeners to four more ids, each
 * forwarding to the fragment's onViewClicked. unbind nulls the fields, detaches the listeners and
 * clears target, and it throws if called a second time.
 */
package com.ixvitro.paperplane.gossip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.slidetab.AdvancedPagerSlidingTabStrip;

public class GossipOuterLayerFragment_ViewBinding<T extends GossipOuterLayerFragment> implements Unbinder {
  /**
   * Null after unbind; this is used to detect a repeated unbind.
   */
  protected T target;

  /**
   * The four clickable views are not fields of the fragment, so these references are the only way
   * unbind can reach them to remove their listeners.
   */
  private View ivSearchView;

  private View llView;

  private View ivRightView;

  private View ivQrCodeView;

  @UiThread
  public GossipOuterLayerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // An id that is missing from source or has the wrong type throws at construction, with the
    // quoted description in the message.
    target.slidingTabStrip = Utils.findRequiredViewAsType(source, R.id.slidingTabStrip, "field 'slidingTabStrip'", AdvancedPagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivMessageRed = Utils.findRequiredViewAsType(source, R.id.ivMessageRed, "field 'ivMessageRed'", ImageView.class);
    target.llRefresh = Utils.findRequiredViewAsType(source, R.id.llRefresh, "field 'llRefresh'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onViewClicked'");
    ivSearchView = view;
    // Each listener forwards the clicked view so onViewClicked can switch on its id; the
    // debouncing base class drops a click while another is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll, "method 'onViewClicked'");
    llView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "method 'onViewClicked'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQrCode, "method 'onViewClicked'");
    ivQrCodeView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingTabStrip = null;
    target.viewPager = null;
    target.ivMessageRed = null;
    target.llRefresh = null;

    // Removing the listeners releases the references they hold to target.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    llView.setOnClickListener(null);
    llView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivQrCodeView.setOnClickListener(null);
    ivQrCodeView = null;

    this.target = null;
  }
}
