/*
 * Generated binding for TestActivity that assigns its six view fields and routes clicks on nine
 * views to onViewClicked. Each clickable view is kept in a private field only so that unbind can
 * remove its listener. The constructor must run on the UI thread with the inflated layout. unbind
 * nulls everything it set and can succeed only once.
 */
package com.ixvitro.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  protected T target;

  /**
   * These references exist only so unbind can detach the listeners. Of these views, only etMainIP
   * is also a field on the activity.
   */
  private View etMainIPView;
  private View tvSelectMainIPView;
  private View tvSelectPollingIPView;
  private View btnOpenWebView;
  private View btnOpenDemoWebView;
  private View btnTestActivityView;
  private View btnTestFragmentView;
  private View btnExitView;
  private View btnClearView;

  @UiThread
  public TestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // etMainIP is both a field and a click target, so it is looked up once, cast for the field,
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.etMainIP, "field 'etMainIP' and method 'onViewClicked'");
    target.etMainIP = Utils.castView(view, R.id.etMainIP, "field 'etMainIP'", EditText.class);
    etMainIPView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding a click to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view through, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // These views are fields only and get no listener.
    target.etPollingIP = Utils.findRequiredViewAsType(source, R.id.etPollingIP, "field 'etPollingIP'", EditText.class);
    target.tvWebTest = Utils.findRequiredViewAsType(source, R.id.tvWebTest, "field 'tvWebTest'", TextView.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.etUrl, "field 'etUrl'", EditText.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.cbTestMode = Utils.findRequiredViewAsType(source, R.id.cbTestMode, "field 'cbTestMode'", CheckBox.class);
    // Views that are needed only for clicks are looked up without a cast.
    view = Utils.findRequiredView(source, R.id.tvSelectMainIP, "method 'onViewClicked'");
    tvSelectMainIPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectPollingIP, "method 'onViewClicked'");
    tvSelectPollingIPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpenWeb, "method 'onViewClicked'");
    btnOpenWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpenDemoWeb, "method 'onViewClicked'");
    btnOpenDemoWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTestActivity, "method 'onViewClicked'");
    btnTestActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTestFragment, "method 'onViewClicked'");
    btnTestFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExit, "method 'onViewClicked'");
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClear, "method 'onViewClicked'");
    btnClearView = view;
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
    // target is nulled at the end of a successful unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the views be released.
    target.etMainIP = null;
    target.etPollingIP = null;
    target.tvWebTest = null;
    target.etUrl = null;
    target.cb = null;
    target.cbTestMode = null;

    // Each listener is an anonymous class holding target, so it is removed before the view
    // reference is dropped.
    etMainIPView.setOnClickListener(null);
    etMainIPView = null;
    tvSelectMainIPView.setOnClickListener(null);
    tvSelectMainIPView = null;
    tvSelectPollingIPView.setOnClickListener(null);
    tvSelectPollingIPView = null;
    btnOpenWebView.setOnClickListener(null);
    btnOpenWebView = null;
    btnOpenDemoWebView.setOnClickListener(null);
    btnOpenDemoWebView = null;
    btnTestActivityView.setOnClickListener(null);
    btnTestActivityView = null;
    btnTestFragmentView.setOnClickListener(null);
    btnTestFragmentView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;

    // The last step, and the marker that makes any further unbind call throw.
    this.target = null;
  }
}
