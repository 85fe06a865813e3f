/*
 * Connects BackgroundDetailsActivity's view fields to the views in a given root and sends taps on
 * six of them to its onViewClicked, then undoes all of it in unbind. The constructor looks up each
 * id in source, casts it, and stores it in target. For a clickable view it also keeps the view in
 * a private field and attaches a DebouncingOnClickListener, which ignores rapid repeat taps.
 * unbind clears the target's fields, removes those listeners and drops target, so it can run only
 * once.
 */
package com.ixvitro.paperplane.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class BackgroundDetailsActivity_ViewBinding<T extends BackgroundDetailsActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * These six fields keep the clickable views so unbind can remove their listeners; in declaration
   * order they hold ivBack, ivAll, tvSubmit, ivMyPcture, ivMyPcture2 and tvCustom.
   */
  private View view2131296731;

  private View view2131296748;

  private View view2131297781;

  private View view2131296821;

  private View view2131296822;

  private View view2131297864;

  @UiThread
  public BackgroundDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and its message quotes the
    // description string naming the field and method.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlHead, rlAll, tvTitle and tvPrice take no clicks, so they are looked up and cast in one
    // step and not kept here.
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivAll, "field 'ivAll' and method 'onViewClicked'");
    target.ivAll = Utils.castView(view, R.id.ivAll, "field 'ivAll'", ImageView.class);
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view2131297781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivMyPcture, "field 'ivMyPcture' and method 'onViewClicked'");
    target.ivMyPcture = Utils.castView(view, R.id.ivMyPcture, "field 'ivMyPcture'", ImageView.class);
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMyPcture2, "field 'ivMyPcture2' and method 'onViewClicked'");
    target.ivMyPcture2 = Utils.castView(view, R.id.ivMyPcture2, "field 'ivMyPcture2'", ImageView.class);
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCustom, "field 'tvCustom' and method 'onViewClicked'");
    target.tvCustom = Utils.castView(view, R.id.tvCustom, "field 'tvCustom'", TextView.class);
    view2131297864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding views after unbinding.
    target.ivBack = null;
    target.rlHead = null;
    target.ivAll = null;
    target.tvSubmit = null;
    target.rlAll = null;
    target.ivMyPcture = null;
    target.ivMyPcture2 = null;
    target.tvTitle = null;
    target.tvCustom = null;
    target.tvPrice = null;

    // Removing each listener breaks the link from the view back to target through the anonymous
    // listener.
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131297781.setOnClickListener(null);
    view2131297781 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131297864.setOnClickListener(null);
    view2131297864 = null;

    this.target = null;
  }
}
