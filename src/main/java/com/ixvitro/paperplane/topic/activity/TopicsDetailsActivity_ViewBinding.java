/*
 * Connects TopicsDetailsActivity's fields and click handler to views in a layout. The constructor
 * looks up each required view in source, stores tvSearchFor and ivImg on the target, and attaches
 * debouncing listeners to the four clickable views, all of which forward to onViewClicked. It
 * keeps references to those clickable views so unbind can detach their listeners and clear every
 * field. Unbind may run only once; a second call throws IllegalStateException.
 */
package com.ixvitro.paperplane.topic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class TopicsDetailsActivity_ViewBinding<T extends TopicsDetailsActivity> implements Unbinder {
  protected T target;

  private View tvSearchForView;

  private View ivSearchView;

  private View ivRightView;

  private View rlGetInvolvedNowView;

  @UiThread
  public TopicsDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tvSearchFor, "field 'tvSearchFor' and method 'onViewClicked'");
    target.tvSearchFor = Utils.castView(view, R.id.tvSearchFor, "field 'tvSearchFor'", TextView.class);
    tvSearchForView = view;
    // A debouncing listener drops a rapid repeat click, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step and fails if the view is missing or of
    // another type.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    // ivSearch, ivRight and rlGetInvolvedNow have no activity field; only their views are kept
    // here, so unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onViewClicked'");
    ivSearchView = view;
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
    view = Utils.findRequiredView(source, R.id.rlGetInvolvedNow, "method 'onViewClicked'");
    rlGetInvolvedNowView = view;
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
    // target is cleared at the end of unbind, so a null here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields stops it from holding views after they are released.
    target.tvSearchFor = null;
    target.ivImg = null;

    tvSearchForView.setOnClickListener(null);
    tvSearchForView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    rlGetInvolvedNowView.setOnClickListener(null);
    rlGetInvolvedNowView = null;

    this.target = null;
  }
}
