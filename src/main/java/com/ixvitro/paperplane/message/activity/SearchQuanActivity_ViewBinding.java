/*
 * Connects SearchQuanActivity's bound fields and click handler to its layout. Six views are only
 * assigned to fields. Of these, llSearchFor and tvSearch also get click listeners, and ivBack and
 * tvChange get click listeners without a field. Every listener forwards to onViewClicked through a
 * debouncing listener. unbind clears the fields and listeners and can succeed only once.
 */
package com.ixvitro.paperplane.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class SearchQuanActivity_ViewBinding<T extends SearchQuanActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Only views with click listeners are kept, so unbind can detach their listeners.
   */
  private View llSearchForView;
  private View tvSearchView;
  private View ivBackView;
  private View tvChangeView;

  @UiThread
  public SearchQuanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and type-checks views that are used only as fields and have no
    // click handler, throwing if the id is missing.
    target.etSearchFor = Utils.findRequiredViewAsType(source, R.id.etSearchFor, "field 'etSearchFor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llSearchFor, "field 'llSearchFor' and method 'onViewClicked'");
    target.llSearchFor = Utils.castView(view, R.id.llSearchFor, "field 'llSearchFor'", LinearLayout.class);
    llSearchForView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llloadingView = Utils.findRequiredViewAsType(source, R.id.llloadingView, "field 'llloadingView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlChange = Utils.findRequiredViewAsType(source, R.id.rlChange, "field 'rlChange'", RelativeLayout.class);
    // ivBack and tvChange are bound only for their clicks; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChange, "method 'onViewClicked'");
    tvChangeView = view;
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
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearchFor = null;
    target.llSearchFor = null;
    target.llloadingView = null;
    target.tvSearch = null;
    target.recyclerView = null;
    target.rlChange = null;

    // Detaching each listener drops the link from these views back to the activity.
    llSearchForView.setOnClickListener(null);
    llSearchForView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;

    // The target is cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
