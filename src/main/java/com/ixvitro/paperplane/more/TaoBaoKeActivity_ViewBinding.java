/*
 * Connects TaoBaoKeActivity's annotated fields to views found in the source view and routes clicks
 * to its onViewClicked. The constructor looks up each required view by id and casts it to the
 * field's type. It keeps the four clickable views so that their listeners can be removed later.
 * unbind clears the activity fields, detaches those listeners and drops the target, so it works
 * once per constructor call.
 */
package com.ixvitro.paperplane.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixvitro.paperplane.R;

public class TaoBaoKeActivity_ViewBinding<T extends TaoBaoKeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener; the other three view fields serve the
   * same purpose.
   */
  private View ivBackView;

  private View rlSearchsView;

  private View tvMoreSortView;

  private View toolbarView;

  @UiThread
  public TaoBaoKeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup by id fails with this description when the view is absent, so a layout must contain
    // every bound id.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener forwards the click to onViewClicked, where the view id selects the
    // action; the same pattern is repeated for each clickable view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSearchs, "field 'rlSearchs' and method 'onViewClicked'");
    target.rlSearchs = Utils.castView(view, R.id.rlSearchs, "field 'rlSearchs'", RelativeLayout.class);
    rlSearchsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvMoreSort, "field 'tvMoreSort' and method 'onViewClicked'");
    target.tvMoreSort = Utils.castView(view, R.id.tvMoreSort, "field 'tvMoreSort'", TextView.class);
    tvMoreSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.ConvenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so a second call fails here instead of
    // clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.rlSearchs = null;
    target.tlTabs = null;
    target.viewPager = null;
    target.tvMoreSort = null;
    target.toolbar = null;
    target.convenientBanner = null;
    target.appBarLayout = null;
    target.rlSearch = null;

    // Removing the listeners stops the views from referring back to the activity through
    // onViewClicked after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSearchsView.setOnClickListener(null);
    rlSearchsView = null;
    tvMoreSortView.setOnClickListener(null);
    tvMoreSortView = null;
    toolbarView.setOnClickListener(null);
    toolbarView = null;

    this.target = null;
  }
}
