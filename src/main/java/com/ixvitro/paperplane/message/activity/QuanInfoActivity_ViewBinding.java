/*
 * Connects QuanInfoActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id, stores it in the activity's field and, for clickable views,
 * attaches a listener that forwards to onViewClicked. It keeps those clickable views so that
 * unbind can later null the fields, detach the listeners and mark the binding cleared. Unbind may
 * be called only once.
 */
package com.ixvitro.paperplane.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

/**
 * The binding is typed on the activity so that it can write the activity's package-visible fields
 * directly.
 */
public class QuanInfoActivity_ViewBinding<T extends QuanInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, where null marks the bindings as cleared.
   */
  protected T target;

  /**
   * These seven view fields keep the views that got click listeners, so that unbind can remove the
   * listeners again.
   */
  private View view2131296747;

  private View view2131297778;

  private View view2131297983;

  private View view2131297802;

  private View view2131297842;

  private View view2131297807;

  private View view2131297717;

  @UiThread
  public QuanInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view has a different type; the quoted text
    // names the field in that error.
    target.tvQuanName = Utils.findRequiredViewAsType(source, R.id.tvQuanName, "field 'tvQuanName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // Views that are both a field and a click target are looked up once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296747 = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled; this comes on top of the isFastClick check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    view2131297778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    view2131297802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJoin, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tvJoin, "field 'tvJoin'", TextView.class);
    view2131297842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExitQuan, "field 'tvExitQuan' and method 'onViewClicked'");
    target.tvExitQuan = Utils.castView(view, R.id.tvExitQuan, "field 'tvExitQuan'", TextView.class);
    view2131297807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSet, "field 'tvSet' and method 'onViewClicked'");
    target.tvSet = Utils.castView(view, R.id.tvSet, "field 'tvSet'", TextView.class);
    view2131297983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.llHead, "field 'llHead'", LinearLayout.class);
    target.ivBG = Utils.findRequiredViewAsType(source, R.id.ivBG, "field 'ivBG'", ImageView.class);
    // tvApplyLog has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tvApplyLog, "method 'onViewClicked'");
    view2131297717 = view;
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
    // A second unbind call fails here instead of dereferencing the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvQuanName = null;
    target.tvContent = null;
    target.ivBack = null;
    target.ivAvatar = null;
    target.tvDelete = null;
    target.tvEdit = null;
    target.tvJoin = null;
    target.tvExitQuan = null;
    target.tvSet = null;
    target.rlHead = null;
    target.llHead = null;
    target.ivBG = null;

    // Removing the listeners drops the views' references to the activity through the forwarding
    // listeners.
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131297778.setOnClickListener(null);
    view2131297778 = null;
    view2131297802.setOnClickListener(null);
    view2131297802 = null;
    view2131297842.setOnClickListener(null);
    view2131297842 = null;
    view2131297807.setOnClickListener(null);
    view2131297807 = null;
    view2131297983.setOnClickListener(null);
    view2131297983 = null;
    view2131297717.setOnClickListener(null);
    view2131297717 = null;

    this.target = null;
  }
}
