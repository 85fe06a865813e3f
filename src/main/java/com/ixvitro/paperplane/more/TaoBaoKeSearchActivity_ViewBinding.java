/*
 * Connects the search screen's views to a TaoBaoKeSearchActivity. The constructor finds ten views
 * by id under source, casts each one and stores it in the activity's fields. Six of them also get
 * a debouncing click listener, and every one of those listeners calls the activity's single
 * onViewClicked(View). unbind reverses all of this and can run only once per binding, because it
 * nulls target and a second call throws IllegalStateException.
 */
package com.ixvitro.paperplane.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

public class TaoBaoKeSearchActivity_ViewBinding<T extends TaoBaoKeSearchActivity> implements Unbinder {
  /**
   * Kept until unbind; a null value means the bindings have already been cleared.
   */
  protected T target;

  /**
   * Each view that gets a listener is also kept here, so unbind can still remove the listener
   * after the activity's fields are nulled.
   */
  private View ivBackView;

  private View tvSearchView;

  private View rbSynthesizeView;

  private View rbVolumeView;

  private View tvScreenView;

  private View rbHascouponView;

  /**
   * Every lookup is required. A missing id or a view of the wrong type makes the lookup throw, and
   * the description string names the field or method involved.
   */
  @UiThread
  public TaoBaoKeSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.plRecyclerView = Utils.findRequiredViewAsType(source, R.id.plRecyclerView, "field 'plRecyclerView'", PullLoadMoreRecyclerView.class);
    // Each clickable view is found once, cast for its field and then kept for unbind. All six
    // listeners call the same onViewClicked, so the activity has to tell them apart by the view it
    // is passed.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // released, so rapid taps don't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHint = Utils.findRequiredViewAsType(source, R.id.llHint, "field 'llHint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rbSynthesize, "field 'rbSynthesize' and method 'onViewClicked'");
    target.rbSynthesize = Utils.castView(view, R.id.rbSynthesize, "field 'rbSynthesize'", RadioButton.class);
    rbSynthesizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbVolume, "field 'rbVolume' and method 'onViewClicked'");
    target.rbVolume = Utils.castView(view, R.id.rbVolume, "field 'rbVolume'", RadioButton.class);
    rbVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvScreen, "field 'tvScreen' and method 'onViewClicked'");
    target.tvScreen = Utils.castView(view, R.id.tvScreen, "field 'tvScreen'", TextView.class);
    tvScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSort = Utils.findRequiredViewAsType(source, R.id.llSort, "field 'llSort'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rbHascoupon, "field 'rbHascoupon' and method 'onViewClicked'");
    // This view is cast to CheckBox, not RadioButton, so the layout must declare it as a CheckBox
    // or castView throws.
    target.rbHascoupon = Utils.castView(view, R.id.rbHascoupon, "field 'rbHascoupon'", CheckBox.class);
    rbHascouponView = view;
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

    // Nulls every field so the activity holds no views once it is unbound.
    target.plRecyclerView = null;
    target.ivBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.llHint = null;
    target.rbSynthesize = null;
    target.rbVolume = null;
    target.tvScreen = null;
    target.llSort = null;
    target.rbHascoupon = null;

    // Each listener is removed before its view reference is dropped, so a later click can't reach
    // the unbound activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    rbSynthesizeView.setOnClickListener(null);
    rbSynthesizeView = null;
    rbVolumeView.setOnClickListener(null);
    rbVolumeView = null;
    tvScreenView.setOnClickListener(null);
    tvScreenView = null;
    rbHascouponView.setOnClickListener(null);
    rbHascouponView = null;

    // Clearing target last is what makes a second unbind hit the guard above.
    this.target = null;
  }
}
