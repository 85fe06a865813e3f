/*
 * Fills MyListActivity's five view fields from source by id and sends ivBack clicks to
 * onViewClicked through a DebouncingOnClickListener. ivBack is looked up only for its listener, so
 * its view is kept in view2131296747 for unbind. unbind nulls the fields, clears that listener and
 * drops the target, and calling it twice throws IllegalStateException.
 */
package com.ixvitro.paperplane.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.ixvitro.paperplane.R;

public class MyListActivity_ViewBinding<T extends MyListActivity> implements Unbinder {
  protected T target;

  private View view2131296747;

  @UiThread
  public MyListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tvAttention, "field 'tvAttention'", TextView.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    target.llDown = Utils.findRequiredViewAsType(source, R.id.llDown, "field 'llDown'", LinearLayout.class);
    target.tl1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'tl1'", SegmentTabLayout.class);
    // This lookup names only the method, since the activity has no ivBack field to fill.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvAttention = null;
    target.fragment = null;
    target.llDown = null;
    target.tl1 = null;

    // Removing the listener stops later clicks from reaching a target whose fields are now null.
    view2131296747.setOnClickListener(null);
    view2131296747 = null;

    this.target = null;
  }
}
