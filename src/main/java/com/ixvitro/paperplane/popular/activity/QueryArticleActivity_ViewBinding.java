/*
 * Connects QueryArticleActivity's back icon, list, refresh layout, barrage view and title bar to
 * its fields, and routes clicks on the back icon, save icon and QR-code text to one
 * onViewClicked(View), which receives the clicked view. The constructor fails at once if any
 * required id is absent from source. unbind detaches all three listeners, nulls the fields and
 * target, and throws if it is called again.
 */
package com.ixvitro.paperplane.popular.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.orient.tea.barragephoto.ui.BarrageView;

/**
 * ButterKnife binding for QueryArticleActivity, written by hand in the generated shape: it finds the bound
 * views and routes their clicks; unbind() clears them once.
 */
public class QueryArticleActivity_ViewBinding<T extends QueryArticleActivity> implements Unbinder {
  protected T target;

  /**
   * The three click views are kept only so unbind can remove their listeners.
   */
  private View ivBackView;

  private View ivSaveView;

  private View tvQRCodeView;

  @UiThread
  public QueryArticleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ivBack is both a field and a click target, so it is found once, cast for the field, and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.barrage = Utils.findRequiredViewAsType(source, R.id.barrage, "field 'barrage'", BarrageView.class);
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tlTitle, "field 'tlTitle'", RelativeLayout.class);
    // The save icon and the QR-code text have click handlers but no fields, so only the local
    // references below keep them.
    view = Utils.findRequiredView(source, R.id.ivSave, "method 'onViewClicked'");
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQRCode, "method 'onViewClicked'");
    tvQRCodeView = view;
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
    // A null target marks bindings that are already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.barrage = null;
    target.tlTitle = null;

    // Each listener is cleared before its reference is dropped, so no click can reach the activity
    // after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    tvQRCodeView.setOnClickListener(null);
    tvQRCodeView = null;

    this.target = null;
  }
}
