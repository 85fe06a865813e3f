/*
 * Connects a ReleaseNewActivity to its layout. The constructor finds each view by id under source,
 * stores 26 of them in the activity's fields and gives 17 of them a click listener. Every listener
 * forwards to the activity's single onViewClicked(View). The binding keeps its own references to
 * the clickable views, so that unbind() can take their listeners off and null the activity's
 * fields. unbind() may run only once.
 */
package com.ixvitro.paperplane.release.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.view.MyGridView;

/**
 * ButterKnife binding for ReleaseNewActivity, written by hand in the generated shape: it finds the bound
 * views and routes their clicks; unbind() clears them once.
 */
public class ReleaseNewActivity_ViewBinding<T extends ReleaseNewActivity> implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that null is how a second unbind() is
   * detected.
   */
  protected T target;

  /**
   * These View fields hold the views that got a click listener. They are typed as plain View
   * because nine of them have no field in the activity, and unbind() needs all of them to remove
   * the listeners.
   */
  private View llAddTopicView;

  private View trendbuttonView;

  private View tvPublishView;

  private View ivAddPhoneView;

  private View mentionbuttonView;

  private View videoView;

  private View pictureView;

  private View linkbuttonView;

  private View llQQView;

  private View llAddressView;

  private View ivBackView;

  private View ivCloseView;

  private View ivVoiceView;

  private View rlVoiceView;

  private View rlVideoView;

  private View rbQQOneView;

  private View rbFQQOneView;

  /**
   * Each required lookup throws IllegalStateException when the id is missing under source, with
   * the quoted description in the message. A layout that drops one of these ids therefore fails
   * here, not later with a null field.
   */
  @UiThread
  public ReleaseNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so one lookup feeds the cast,
    // the kept reference and the listener.
    View view;
    // Views without a click are found and cast in one call. If the view at the id is not of the
    // given class, this throws IllegalStateException.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.cbVisibleNew = Utils.findRequiredViewAsType(source, R.id.cbVisibleNew, "field 'cbVisibleNew'", CheckBox.class);
    target.etShareContent = Utils.findRequiredViewAsType(source, R.id.etShareContent, "field 'etShareContent'", EditText.class);
    // The description names both the field and the method, so an error message points at both uses
    // of the id.
    view = Utils.findRequiredView(source, R.id.ivAddPhone, "field 'ivAddPhone' and method 'onViewClicked'");
    // Checks the type of the view already found and does not search again.
    target.ivAddPhone = Utils.castView(view, R.id.ivAddPhone, "field 'ivAddPhone'", ImageView.class);
    ivAddPhoneView = view;
    // ButterKnife's debounce state is shared by every DebouncingOnClickListener. A tap that
    // arrives before the main thread posts the reset is dropped, even when it lands on a different
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. All listeners here call the same method, so the activity has to
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPublish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tvPublish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.ivOpenVideo = Utils.findRequiredViewAsType(source, R.id.ivOpenVideo, "field 'ivOpenVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlVideo, "field 'rlVideo' and method 'onViewClicked'");
    target.rlVideo = Utils.castView(view, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    rlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tvAttention, "field 'tvAttention'", TextView.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.myGridView, "field 'myGridView'", MyGridView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.ivQuanName = Utils.findRequiredViewAsType(source, R.id.ivQuanName, "field 'ivQuanName'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.tvAddTopic = Utils.findRequiredViewAsType(source, R.id.tvAddTopic, "field 'tvAddTopic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlVoice, "field 'rlVoice' and method 'onViewClicked'");
    target.rlVoice = Utils.castView(view, R.id.rlVoice, "field 'rlVoice'", RelativeLayout.class);
    rlVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVoiceLong = Utils.findRequiredViewAsType(source, R.id.tvVoiceLong, "field 'tvVoiceLong'", TextView.class);
    // Found with findRequiredView alone, so no type check is made and any view class at this id is
    // accepted.
    target.ivIcon = Utils.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    view = Utils.findRequiredView(source, R.id.linkbutton, "field 'linkbutton' and method 'onViewClicked'");
    target.linkbutton = Utils.castView(view, R.id.linkbutton, "field 'linkbutton'", ImageView.class);
    linkbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLook = Utils.findRequiredViewAsType(source, R.id.llLook, "field 'llLook'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llQQ, "field 'llQQ' and method 'onViewClicked'");
    target.llQQ = Utils.castView(view, R.id.llQQ, "field 'llQQ'", RelativeLayout.class);
    llQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRelease = Utils.findRequiredViewAsType(source, R.id.llRelease, "field 'llRelease'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.llsi = Utils.findRequiredViewAsType(source, R.id.llsi, "field 'llsi'", LinearLayout.class);
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tlTitle, "field 'tlTitle'", RelativeLayout.class);
    // From here on the views have a listener but no field in the activity, so the description
    // names only the method.
    view = Utils.findRequiredView(source, R.id.llAddTopic, "method 'onViewClicked'");
    llAddTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trendbutton, "method 'onViewClicked'");
    trendbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mentionbutton, "method 'onViewClicked'");
    mentionbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "method 'onViewClicked'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.picture, "method 'onViewClicked'");
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddress, "method 'onViewClicked'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbQQOne, "method 'onViewClicked'");
    rbQQOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbFQQOne, "method 'onViewClicked'");
    rbFQQOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run exactly once. A second call throws, because target is nulled at the end of the first
   * call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor filled, so the activity no longer holds its views after
    // unbinding.
    target.tvTitle = null;
    target.cbVisibleNew = null;
    target.etShareContent = null;
    target.ivAddPhone = null;
    target.tvPublish = null;
    target.ivVideo = null;
    target.ivOpenVideo = null;
    target.rlVideo = null;
    target.ivClose = null;
    target.tvAttention = null;
    target.myGridView = null;
    target.tvAddress = null;
    target.ivQuanName = null;
    target.mRootView = null;
    target.tvAddTopic = null;
    target.ivVoice = null;
    target.rlVoice = null;
    target.tvVoiceLong = null;
    target.ivIcon = null;
    target.linkbutton = null;
    target.llLook = null;
    target.llQQ = null;
    target.llRelease = null;
    target.llBottom = null;
    target.llsi = null;
    target.tlTitle = null;

    // Each listener holds the final target captured in the constructor. Removing the listeners
    // stops the views from keeping the activity reachable.
    llAddTopicView.setOnClickListener(null);
    llAddTopicView = null;
    trendbuttonView.setOnClickListener(null);
    trendbuttonView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    ivAddPhoneView.setOnClickListener(null);
    ivAddPhoneView = null;
    mentionbuttonView.setOnClickListener(null);
    mentionbuttonView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
    linkbuttonView.setOnClickListener(null);
    linkbuttonView = null;
    llQQView.setOnClickListener(null);
    llQQView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    rlVoiceView.setOnClickListener(null);
    rlVoiceView = null;
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    rbQQOneView.setOnClickListener(null);
    rbQQOneView = null;
    rbFQQOneView.setOnClickListener(null);
    rbFQQOneView = null;

    // Cleared last, so the null check on entry rejects any later call.
    this.target = null;
  }
}
