/*
 * Binds the settings activity's views. It assigns recyclerView, ivFemale and ivMale, sends clicks
 * on the two gender images and confirm to onViewClicked, and sends ivBack to onBack. unbind
 * reverses every assignment.
 */
package com.ixvitro.paperplane.message.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class AnonymousSetActivity_ViewBinding<T extends AnonymousSetActivity> implements Unbinder {
  protected T target;

  private View view2131296777;

  private View view2131296815;

  private View view2131296617;

  private View view2131296747;

  @UiThread
  public AnonymousSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // recyclerView is only looked up and cast, with no listener, so it needs no view field of its
    // own here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivFemale, "field 'ivFemale' and method 'onViewClicked'");
    target.ivFemale = Utils.castView(view, R.id.ivFemale, "field 'ivFemale'", ImageView.class);
    view2131296777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMale, "field 'ivMale' and method 'onViewClicked'");
    target.ivMale = Utils.castView(view, R.id.ivMale, "field 'ivMale'", ImageView.class);
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_confirm, "method 'onViewClicked'");
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Throws if the layout lacks ivBack, like each findRequiredView call here, so binding fails at
    // once rather than at the first tap.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.ivFemale = null;
    target.ivMale = null;

    // Removing the listeners releases the inner classes that capture target, so the views no
    // longer keep the activity reachable.
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;

    this.target = null;
  }
}
