/*
 * Connects QuanInfoNewActivity's fields and clicks to its layout. The constructor looks up each
 * required view by id, casts it into the activity's field, and gives each of the five clickable
 * ids a listener that forwards to onViewClicked. unbind reverses this by nulling the fields,
 * detaching the listeners and clearing target, so a second unbind throws.
 */
package com.ixvitro.paperplane.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class QuanInfoNewActivity_ViewBinding<T extends com.ixvitro.paperplane.message.activity.QuanInfoNewActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind; a null target marks the binding as already released.
   */
  protected T target;

  /**
   * Clickable views are kept so unbind can remove their listeners; ivBack and ivQrCode have no
   * activity field and are held only here.
   */
  private View tvDeleteView;

  private View ivQQHeadView;

  private View tvJoinView;

  private View ivBackView;

  private View ivQrCodeView;

  @UiThread
  public QuanInfoNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, so every id in the
    // activity's @BindView and @OnClick lists must exist in activity_quan_info_new.
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQQHead, "field 'ivQQHead' and method 'onViewClicked'");
    target.ivQQHead = Utils.castView(view, R.id.ivQQHead, "field 'ivQQHead'", ImageView.class);
    ivQQHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and typed in one step and get no listener.
    target.tvQQName = Utils.findRequiredViewAsType(source, R.id.tvQQName, "field 'tvQQName'", TextView.class);
    target.tvQQNum = Utils.findRequiredViewAsType(source, R.id.tvQQNum, "field 'tvQQNum'", TextView.class);
    target.tvQQContent = Utils.findRequiredViewAsType(source, R.id.tvQQContent, "field 'tvQQContent'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvQuanName = Utils.findRequiredViewAsType(source, R.id.tvQuanName, "field 'tvQuanName'", TextView.class);
    target.tvQuanNum = Utils.findRequiredViewAsType(source, R.id.tvQuanNum, "field 'tvQuanNum'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
    target.fragmentMember = Utils.findRequiredViewAsType(source, R.id.fragmentMember, "field 'fragmentMember'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvJoin, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tvJoin, "field 'tvJoin'", TextView.class);
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only have a click handler are looked up but never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQrCode, "method 'onViewClicked'");
    ivQrCodeView = view;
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
    // Guards against a second unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled and listeners removed, so neither the activity nor its views keep
    // references through this binding afterwards.
    target.tvDelete = null;
    target.ivQQHead = null;
    target.tvQQName = null;
    target.tvQQNum = null;
    target.tvQQContent = null;
    target.ivAvatar = null;
    target.tvQuanName = null;
    target.tvQuanNum = null;
    target.tvContent = null;
    target.rlHead = null;
    target.fragmentMember = null;
    target.tvJoin = null;

    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    ivQQHeadView.setOnClickListener(null);
    ivQQHeadView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivQrCodeView.setOnClickListener(null);
    ivQrCodeView = null;

    this.target = null;
  }
}
