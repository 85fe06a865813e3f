/*
 * Binds the views of the release screen layout onto the fields of a ReleaseActivity and routes
 * their clicks to it, then undoes that binding. The constructor looks up each view by id under the
 * given root, casts it and stores it on the activity. For clickable views it also keeps the raw
 * View here and attaches a debouncing listener that forwards to the activity's single
 * onViewClicked method. unbind() reverses all of this and may run only once per instance.
 */
package com.ixvitro.paperplane.release.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.view.MyGridView;

/**
 * The type parameter lets subclasses of ReleaseActivity reuse this binding while still assigning
 * the activity's own fields through target.
 */
public class ReleaseActivity_ViewBinding<T extends ReleaseActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null as its marker that bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Each private View field holds a view that got a click listener, so unbind() can detach it.
   * Some of these views have no counterpart field on the activity, so this is their only
   * reference.
   */
  private View tvPublishView;

  private View ivAddPhoneView;

  private View rlVideoView;

  private View ivCloseView;

  private View llQQView;

  private View rbQQView;

  private View ivBackView;

  private View rbQQOneView;

  private View rbFQQView;

  private View rbFQQOneView;

  private View pictureView;

  private View videoView;

  private View mentionbuttonView;

  private View trendbuttonView;

  private View rbFQQTwoView;

  private View linkbuttonView;

  private View ivVoiceView;

  /**
   * Must run on the UI thread, with source being the root view that holds every id below. Any
   * missing id or wrong view type throws from the Utils lookups, which aborts construction and
   * leaves the fields assigned so far set on the activity.
   */
  @UiThread
  public ReleaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and cast in one call. The quoted description is only
    // used in the exception message when the id is missing or the type does not match.
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tvAttention, "field 'tvAttention'", TextView.class);
    // Views that are both an activity field and a click target are found once as a plain View.
    // That same object is cast into the field and also kept locally for listener removal.
    view = Utils.findRequiredView(source, R.id.tvPublish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tvPublish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
    // posted to the main thread runs, so a fast double tap publishes at most once per frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this constructor forwards to this one method, so the activity must
        // tell the buttons apart by clicked.getId().
        target.onViewClicked(clicked);
      }
    });
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tlTitle, "field 'tlTitle'", RelativeLayout.class);
    target.etShareContent = Utils.findRequiredViewAsType(source, R.id.etShareContent, "field 'etShareContent'", EditText.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.myGridView, "field 'myGridView'", MyGridView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivAddPhone, "field 'ivAddPhone' and method 'onViewClicked'");
    target.ivAddPhone = Utils.castView(view, R.id.ivAddPhone, "field 'ivAddPhone'", ImageView.class);
    ivAddPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlVideo, "field 'rlVideo' and method 'onViewClicked'");
    target.rlVideo = Utils.castView(view, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    rlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivOpenVideo = Utils.findRequiredViewAsType(source, R.id.ivOpenVideo, "field 'ivOpenVideo'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llQQ, "field 'llQQ' and method 'onViewClicked'");
    target.llQQ = Utils.castView(view, R.id.llQQ, "field 'llQQ'", RelativeLayout.class);
    llQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.llLook = Utils.findRequiredViewAsType(source, R.id.llLook, "field 'llLook'", LinearLayout.class);
    target.llRelease = Utils.findRequiredViewAsType(source, R.id.llRelease, "field 'llRelease'", RelativeLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cbVisible = Utils.findRequiredViewAsType(source, R.id.cbVisible, "field 'cbVisible'", CheckBox.class);
    target.cbVisibleNew = Utils.findRequiredViewAsType(source, R.id.cbVisibleNew, "field 'cbVisibleNew'", CheckBox.class);
    target.ivQuanName = Utils.findRequiredViewAsType(source, R.id.ivQuanName, "field 'ivQuanName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rbQQ, "field 'rbQQ' and method 'onViewClicked'");
    target.rbQQ = Utils.castView(view, R.id.rbQQ, "field 'rbQQ'", RadioButton.class);
    rbQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llsi = Utils.findRequiredViewAsType(source, R.id.llsi, "field 'llsi'", LinearLayout.class);
    // From here on the views are click targets only. The activity has no field for them, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbQQOne, "method 'onViewClicked'");
    rbQQOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbFQQ, "method 'onViewClicked'");
    rbFQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbFQQOne, "method 'onViewClicked'");
    rbFQQOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.picture, "method 'onViewClicked'");
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "method 'onViewClicked'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mentionbutton, "method 'onViewClicked'");
    mentionbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.trendbutton, "method 'onViewClicked'");
    trendbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbFQQTwo, "method 'onViewClicked'");
    rbFQQTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linkbutton, "method 'onViewClicked'");
    linkbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVoice, "method 'onViewClicked'");
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Subclasses that override this must call super, because this body is the only place the
   * activity fields and listeners are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call after a failed cleanup, throws here rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields drops its references to the view tree. Activity code that
    // touches these fields after unbind() will see null.
    target.tvAttention = null;
    target.tvPublish = null;
    target.tlTitle = null;
    target.etShareContent = null;
    target.myGridView = null;
    target.tvTitle = null;
    target.ivAddPhone = null;
    target.rlVideo = null;
    target.ivClose = null;
    target.ivOpenVideo = null;
    target.ivVideo = null;
    target.llQQ = null;
    target.llBottom = null;
    target.llLook = null;
    target.llRelease = null;
    target.mRootView = null;
    target.rl = null;
    target.recyclerView = null;
    target.cbVisible = null;
    target.cbVisibleNew = null;
    target.ivQuanName = null;
    target.rbQQ = null;
    target.llsi = null;

    // The anonymous listeners capture target, so they are removed before the references are
    // dropped. Otherwise a view outliving the screen would keep the activity reachable. Adding a
    // bound view means adding its field, its lookup in the constructor and its lines here
    // together.
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    ivAddPhoneView.setOnClickListener(null);
    ivAddPhoneView = null;
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    llQQView.setOnClickListener(null);
    llQQView = null;
    rbQQView.setOnClickListener(null);
    rbQQView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rbQQOneView.setOnClickListener(null);
    rbQQOneView = null;
    rbFQQView.setOnClickListener(null);
    rbFQQView = null;
    rbFQQOneView.setOnClickListener(null);
    rbFQQOneView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    mentionbuttonView.setOnClickListener(null);
    mentionbuttonView = null;
    trendbuttonView.setOnClickListener(null);
    trendbuttonView = null;
    rbFQQTwoView.setOnClickListener(null);
    rbFQQTwoView = null;
    linkbuttonView.setOnClickListener(null);
    linkbuttonView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;

    // Cleared last, after every listener is detached, so a later unbind() call fails the check at
    // the top instead of dereferencing the already-nulled view fields.
    this.target = null;
  }
}
