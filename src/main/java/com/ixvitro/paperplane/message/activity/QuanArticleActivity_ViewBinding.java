/*
 * Links a QuanArticleActivity to its layout. The constructor finds six required views under source
 * and stores typed references in the activity's header fields. It attaches debounced listeners
 * that send clicks on tvManager, ivBack, llRelease and ivQuanMore to the single onViewClicked
 * method, which tells them apart by view id. The four clicked views are also kept in this object
 * so that unbind can detach them. unbind clears everything and throws if it is called a second
 * time.
 */
package com.ixvitro.paperplane.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class QuanArticleActivity_ViewBinding<T extends QuanArticleActivity> implements Unbinder {
  protected T target;

  private View view2131297863;

  private View view2131296747;

  private View view2131297044;

  private View view2131296852;

  @UiThread
  public QuanArticleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvQuanName = Utils.findRequiredViewAsType(source, R.id.tvQuanName, "field 'tvQuanName'", TextView.class);
    View view;
    // tvManager is both a field and a click source, so it is found untyped and then cast, and the
    // same view is kept in view2131297863 for unbind.
    view = Utils.findRequiredView(source, R.id.tvManager, "field 'tvManager' and method 'onViewClicked'");
    target.tvManager = Utils.castView(view, R.id.tvManager, "field 'tvManager'", TextView.class);
    view2131297863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivQQHead = Utils.findRequiredViewAsType(source, R.id.ivQQHead, "field 'ivQQHead'", ImageView.class);
    target.tvQQName = Utils.findRequiredViewAsType(source, R.id.tvQQName, "field 'tvQQName'", TextView.class);
    target.tvQQNum = Utils.findRequiredViewAsType(source, R.id.tvQQNum, "field 'tvQQNum'", TextView.class);
    target.tvQQContent = Utils.findRequiredViewAsType(source, R.id.tvQQContent, "field 'tvQQContent'", TextView.class);
    // ivBack, llRelease and ivQuanMore are wired only for clicks: no activity field holds them, so
    // their listeners can be reached only through this object's view fields.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRelease, "method 'onViewClicked'");
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQuanMore, "method 'onViewClicked'");
    view2131296852 = view;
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
    // A second call finds target null and throws instead of touching view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvQuanName = null;
    target.tvManager = null;
    target.ivQQHead = null;
    target.tvQQName = null;
    target.tvQQNum = null;
    target.tvQQContent = null;

    view2131297863.setOnClickListener(null);
    view2131297863 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;

    this.target = null;
  }
}
