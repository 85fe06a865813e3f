/*
 * Generated Butter Knife binding that, when constructed, looks up each required view of the
 * activity's layout, stores it in the activity's fields, and routes clicks on six of them to the
 * activity's onViewClicked. unbind reverses this: it nulls the activity fields, detaches the six
 * listeners and clears target, so each binding can be unbound only once.
 */
package com.ixvitro.paperplane;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaperPlaneMainActivity_ViewBinding<T extends PaperPlaneMainActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Views that received a click listener are kept here separately, so unbind can still detach them
   * after the activity fields have been nulled.
   */
  private View rbPopularView;

  private View rbReleaseView;

  private View rbMessageView;

  private View rbMineView;

  private View tvChatView;

  private View clRedEnvelopeRainView;

  @UiThread
  public PaperPlaneMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Butter Knife throws an IllegalStateException, quoting the description string, when the id is
    // absent from source or the view has the wrong type, so a layout missing any of these ids
    // fails at bind time.
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", FrameLayout.class);
    View view;
    // A view that is both a field and a click source is found once as a plain View and then cast
    // for the field, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.rbPopular, "field 'rbPopular' and method 'onViewClicked'");
    target.rbPopular = Utils.castView(view, R.id.rbPopular, "field 'rbPopular'", RadioButton.class);
    rbPopularView = view;
    // DebouncingOnClickListener ignores a click while a previous debounced click is still pending,
    // so a quick double tap reaches onViewClicked once; the clicked view is passed on so one
    // handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbRelease, "field 'rbRelease' and method 'onViewClicked'");
    target.rbRelease = Utils.castView(view, R.id.rbRelease, "field 'rbRelease'", RadioButton.class);
    rbReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rbChat is bound as a field only, and its clicks are not routed to onViewClicked.
    target.rbChat = Utils.findRequiredViewAsType(source, R.id.rbChat, "field 'rbChat'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rbMessage, "field 'rbMessage' and method 'onViewClicked'");
    target.rbMessage = Utils.castView(view, R.id.rbMessage, "field 'rbMessage'", RadioButton.class);
    rbMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbMine, "field 'rbMine' and method 'onViewClicked'");
    target.rbMine = Utils.castView(view, R.id.rbMine, "field 'rbMine'", RadioButton.class);
    rbMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tvChat, "field 'tvChat'", TextView.class);
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMessageRed = Utils.findRequiredViewAsType(source, R.id.ivMessageRed, "field 'ivMessageRed'", ImageView.class);
    target.ivHotRed = Utils.findRequiredViewAsType(source, R.id.ivHotRed, "field 'ivHotRed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clRedEnvelopeRain, "field 'clRedEnvelopeRain' and method 'onViewClicked'");
    // Stored as a plain View with no cast, so a view of any type with this id is accepted.
    target.clRedEnvelopeRain = view;
    clRedEnvelopeRainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNumber = Utils.findRequiredViewAsType(source, R.id.ivNumber, "field 'ivNumber'", ImageView.class);
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tvGet, "field 'tvGet'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than reaching the already nulled listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.main = null;
    target.rbPopular = null;
    target.rbRelease = null;
    target.rbChat = null;
    target.rbMessage = null;
    target.rbMine = null;
    target.tvChat = null;
    target.ivMessageRed = null;
    target.ivHotRed = null;
    target.clRedEnvelopeRain = null;
    target.ivNumber = null;
    target.tvGet = null;
    target.tvTitle = null;
    target.tvTime = null;

    // Removing the listeners drops the anonymous classes' references to target, so the activity is
    // no longer reachable from its old views.
    rbPopularView.setOnClickListener(null);
    rbPopularView = null;
    rbReleaseView.setOnClickListener(null);
    rbReleaseView = null;
    rbMessageView.setOnClickListener(null);
    rbMessageView = null;
    rbMineView.setOnClickListener(null);
    rbMineView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    clRedEnvelopeRainView.setOnClickListener(null);
    clRedEnvelopeRainView = null;

    this.target = null;
  }
}
