/*
 * Connects a SearchActivity to its layout. The constructor looks up each required view in source,
 * casts it and stores it in the target's fields, and gives five views a debouncing click listener
 * that forwards to onViewClicked. The clicked views are kept in their own fields so unbind can
 * detach the listeners. unbind nulls every field, and a second call throws.
 */
package com.ixvitro.paperplane.popular.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.ixvitro.paperplane.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * The bound activity; it is set to null at the end of unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each view field here holds one clickable view so that unbind can remove its listener.
   */
  private View view2131297049;

  private View view2131296747;

  private View view2131297975;

  private View view2131297804;

  private View view2131296757;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etSearchFor = Utils.findRequiredViewAsType(source, R.id.etSearchFor, "field 'etSearchFor'", EditText.class);
    // Fetched as a plain View first because the same reference serves the activity field, the
    // stored listener view and the listener registration.
    view = Utils.findRequiredView(source, R.id.llSearchFor, "field 'llSearchFor' and method 'onViewClicked'");
    target.llSearchFor = Utils.castView(view, R.id.llSearchFor, "field 'llSearchFor'", LinearLayout.class);
    view2131297049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    view2131297975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowHistory = Utils.findRequiredViewAsType(source, R.id.flowHistory, "field 'flowHistory'", TagFlowLayout.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rlHistory, "field 'rlHistory'", RelativeLayout.class);
    target.tvNot = Utils.findRequiredViewAsType(source, R.id.tvNot, "field 'tvNot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmpty_, "field 'tvEmpty_' and method 'onViewClicked'");
    target.tvEmpty_ = Utils.castView(view, R.id.tvEmpty_, "field 'tvEmpty_'", TextView.class);
    view2131297804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack has no field on the activity; only its listener is attached, and the view is kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131296747 = view;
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
    // A second unbind finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the view fields so the activity no longer refers to them.
    target.etSearchFor = null;
    target.llSearchFor = null;
    target.tvSearch = null;
    target.flowHistory = null;
    target.rlHistory = null;
    target.tvNot = null;
    target.tvEmpty_ = null;
    target.tlTitle = null;
    target.viewPager = null;
    target.ivClear = null;

    // Detaches each click listener before dropping the reference, so these views stop calling
    // onViewClicked on the released activity.
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131297975.setOnClickListener(null);
    view2131297975 = null;
    view2131297804.setOnClickListener(null);
    view2131297804 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;

    this.target = null;
  }
}
