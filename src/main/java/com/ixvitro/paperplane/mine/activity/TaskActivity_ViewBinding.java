/*
 * Connects TaskActivity to its layout: it finds each required view in the source, casts it into
 * the activity's field, and attaches click listeners that forward to onViewClicked or
 * onBackClicked. The clickable views are also kept in private fields so that unbind can detach
 * their listeners and drop every reference. unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.ixvitro.paperplane.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.customview.ZzHorizontalProgressBar;
import com.ixvitro.paperplane.R;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * The type parameter lets a subclass of TaskActivity reuse these bindings.
 */
public class TaskActivity_ViewBinding<T extends TaskActivity> implements Unbinder {
  protected T target;

  /**
   * Each view field below is kept only so that unbind can remove that view's click listener.
   */
  private View view2131296621;

  private View view2131296623;

  private View view2131296622;

  private View view2131296656;

  private View view2131296747;
  private View tuijianView;

  @UiThread
  public TaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.fbtnRule, "field 'fbtnRule' and method 'onViewClicked'");
    target.fbtnRule = Utils.castView(view, R.id.fbtnRule, "field 'fbtnRule'", FancyButton.class);
    view2131296621 = view;
    // A debouncing listener ignores a click that follows too closely on another, so a double tap
    // cannot send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTodayPP = Utils.findRequiredViewAsType(source, R.id.tvTodayPP, "field 'tvTodayPP'", TextView.class);
    target.tvTodayExprience = Utils.findRequiredViewAsType(source, R.id.tvTodayExprience, "field 'tvTodayExprience'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.zhpg7Day, "field 'progressBar'", ZzHorizontalProgressBar.class);
    view = Utils.findRequiredView(source, R.id.fbtnSignIn, "field 'fbtnSignIn' and method 'onViewClicked'");
    target.fbtnSignIn = Utils.castView(view, R.id.fbtnSignIn, "field 'fbtnSignIn'", FancyButton.class);
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCompleteNumber = Utils.findRequiredViewAsType(source, R.id.tvCompleteNumber, "field 'tvCompleteNumber'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fbtnShare, "field 'fbtnShare' and method 'onViewClicked'");
    target.fbtnShare = Utils.castView(view, R.id.fbtnShare, "field 'fbtnShare'", FancyButton.class);
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gifLuckDraw, "field 'gifLuckDraw' and method 'onViewClicked'");
    target.gifLuckDraw = Utils.castView(view, R.id.gifLuckDraw, "field 'gifLuckDraw'", ImageView.class);
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack has no field in the activity; only its listener is attached, and the view is kept
    // here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    // ivTuijian likewise has no activity field and is kept only for unbinding.
    view = Utils.findRequiredView(source, R.id.ivTuijian, "method 'onViewClicked'");
    tuijianView = view;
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
    // A null target means unbind has already run, so a second call fails instead of clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fbtnRule = null;
    target.tvTodayPP = null;
    target.tvTodayExprience = null;
    target.progressBar = null;
    target.fbtnSignIn = null;
    target.tvCompleteNumber = null;
    target.recycleView = null;
    target.fbtnShare = null;
    target.gifLuckDraw = null;

    // Removing each listener stops a click from reaching an activity whose bindings were cleared.
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    tuijianView.setOnClickListener(null);
    tuijianView=null;

    // Clearing the target marks this binding as used, which the guard at the top of unbind checks.
    this.target = null;
  }
}
