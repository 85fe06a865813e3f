/*
 * Binds the red envelope screen's layout views to the activity's fields and routes four clickable
 * views to its click handlers. The constructor looks up each view by id, checks its type, and
 * stores it in the target. It also keeps the clickable views so that unbind can detach their
 * listeners and clear every field it set.
 */
package com.ixvitro.paperplane.message.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class RedEnvelopeActivity_ViewBinding<T extends RedEnvelopeActivity> implements Unbinder {
  protected T target;

  private View ivBackClickView;
  private View ivMoreClickView;
  private View tvChangeTypeClickView;
  private View fbSentClickView;

  @UiThread
  public RedEnvelopeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The back view calls onBackClicked; ivMore, tvChangeType and fbSent all call onViewClicked,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.tvQuanName = Utils.findRequiredViewAsType(source, R.id.tvQuanName, "field 'tvQuanName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    ivMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    // This field takes the view as a plain View, so no cast is checked.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tvYuan, "field 'tvYuan'", TextView.class);
    target.tvNowType = Utils.findRequiredViewAsType(source, R.id.tvNowType, "field 'tvNowType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvChangeType, "field 'tvChangeType' and method 'onViewClicked'");
    target.tvChangeType = Utils.castView(view, R.id.tvChangeType, "field 'tvChangeType'", TextView.class);
    tvChangeTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rlType, "field 'rlType'", LinearLayout.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.tvGe = Utils.findRequiredViewAsType(source, R.id.tvGe, "field 'tvGe'", TextView.class);
    target.fbNumber = Utils.findRequiredViewAsType(source, R.id.fbNumber, "field 'fbNumber'", FancyButton.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tvPrompt, "field 'tvPrompt'", TextView.class);
    target.tvMoneyLabel = Utils.findRequiredViewAsType(source, R.id.tvMoneyLabel, "field 'tvMoneyLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fbSent, "field 'fbSent' and method 'onViewClicked'");
    target.fbSent = Utils.castView(view, R.id.fbSent, "field 'fbSent'", FancyButton.class);
    fbSentClickView = view;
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
    // A second call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvQuanName = null;
    target.ivMore = null;
    target.rlTitle = null;
    target.view = null;
    target.etMoney = null;
    target.tvYuan = null;
    target.tvNowType = null;
    target.tvChangeType = null;
    target.rlType = null;
    target.etNumber = null;
    target.tvGe = null;
    target.fbNumber = null;
    target.etTitle = null;
    target.tvAll = null;
    target.tvPrompt = null;
    target.tvMoneyLabel = null;
    target.fbSent = null;

    // Listeners are removed so the views stop calling back into the activity after unbind.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivMoreClickView.setOnClickListener(null);
    ivMoreClickView = null;
    tvChangeTypeClickView.setOnClickListener(null);
    tvChangeTypeClickView = null;
    fbSentClickView.setOnClickListener(null);
    fbSentClickView = null;
  }
}
