/*
 * Connects the views of the red-envelope detail screen to the matching fields of a
 * RedEnvelopeOpenActivity and routes two taps to its handlers. The constructor looks up every view
 * by id in the given source view, casts it to the field's type and stores it on the target, and
 * attaches click listeners to the back icon and the red-envelope log entry. unbind() reverses
 * this. It nulls every field, detaches both listeners and drops the target, so it may run only
 * once per binding.
 */
package com.ixvitro.paperplane.message.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class RedEnvelopeOpenActivity_ViewBinding<T extends RedEnvelopeOpenActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the back icon's click listener; the field on the target is
   * nulled separately.
   */
  private View ivBackView;

  /**
   * The log entry has no field on the activity, so this reference is the only way unbind() can
   * reach it to clear its listener.
   */
  private View tvRedEnvelopeLogView;

  @UiThread
  public RedEnvelopeOpenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error. A layout without ivBack therefore fails here, not
    // later with a null field.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a fast double tap on back calls
    // onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'tvTopTitle'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvMyGetMoney = Utils.findRequiredViewAsType(source, R.id.tvMyGetMoney, "field 'tvMyGetMoney'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvPin = Utils.findRequiredViewAsType(source, R.id.tvPin, "field 'tvPin'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvPP = Utils.findRequiredViewAsType(source, R.id.tvPP, "field 'tvPP'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This view is bound only for its click handler; nothing is assigned to the activity for it.
    view = Utils.findRequiredView(source, R.id.tvRedEnvelopeLog, "method 'onViewClicked'");
    tvRedEnvelopeLogView = view;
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
    // A null target means unbind() already ran, so a second call fails fast instead of clearing
    // listeners on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTopTitle = null;
    target.view = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvMyGetMoney = null;
    target.tvYear = null;
    target.tvRemark = null;
    target.tvTotal = null;
    target.tvPin = null;
    target.tvNumber = null;
    target.tvPP = null;
    target.recyclerView = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which
    // reference the activity, after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRedEnvelopeLogView.setOnClickListener(null);
    tvRedEnvelopeLogView = null;

    this.target = null;
  }
}
