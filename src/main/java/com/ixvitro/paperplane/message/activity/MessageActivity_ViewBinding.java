/*
 * Ties a MessageActivity to its layout. The constructor finds tvAllReaded and the SegmentTabLayout
 * under source and stores them in the activity. It also hooks debounced listeners so that clicks
 * on tvAllReaded reach onViewClicked and clicks on ivBack reach onBackClicked. unbind reverses
 * this once by clearing the fields and listeners; calling it again throws IllegalStateException.
 */
package com.ixvitro.paperplane.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.ixvitro.paperplane.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  private View view2131297707;

  private View view2131296747;

  @UiThread
  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvAllReaded, "field 'tvAllReaded' and method 'onViewClicked'");
    target.tvAllReaded = Utils.castView(view, R.id.tvAllReaded, "field 'tvAllReaded'", TextView.class);
    view2131297707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab is checked against SegmentTabLayout here, where MessageActivity2 uses
    // CommonTabLayout, so a layout with another class under this id fails the type check.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SegmentTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, whose view fields would already be null when setOnClickListener is
    // called on them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAllReaded = null;
    target.tab = null;

    view2131297707.setOnClickListener(null);
    view2131297707 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;

    this.target = null;
  }
}
