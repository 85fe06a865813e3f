/*
 * Connects TopicsSortActivity's fields and click handler to views in a layout. tvOK is stored as a
 * field and gets a debouncing listener, tabMoveLayout is looked up as a field only, and view3 only
 * gets a listener. Both listeners forward to onViewClicked. unbind clears the fields and listeners
 * and then target, so calling it twice throws IllegalStateException.
 */
package com.ixvitro.paperplane.topic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.topic.custom.widget.TabMoveLayout;

public class TopicsSortActivity_ViewBinding<T extends TopicsSortActivity> implements Unbinder {
  protected T target;

  private View tvOKView;

  private View view3View;

  @UiThread
  public TopicsSortActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'onViewClicked'");
    // The same view serves as both the tvOK field and a click target, so the lookup is done once
    // and then cast.
    target.tvOK = Utils.castView(view, R.id.tvOK, "field 'tvOK'", TextView.class);
    tvOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout must contain R.id.tab_move_layout as a TabMoveLayout, or binding fails here.
    target.tabMoveLayout = Utils.findRequiredViewAsType(source, R.id.tab_move_layout, "field 'tabMoveLayout'", TabMoveLayout.class);
    view = Utils.findRequiredView(source, R.id.view3, "method 'onViewClicked'");
    view3View = view;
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
    // A null target means an earlier unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOK = null;
    target.tabMoveLayout = null;

    tvOKView.setOnClickListener(null);
    tvOKView = null;
    // Removing the listener stops view3 from calling into an activity that has been unbound.
    view3View.setOnClickListener(null);
    view3View = null;

    this.target = null;
  }
}
