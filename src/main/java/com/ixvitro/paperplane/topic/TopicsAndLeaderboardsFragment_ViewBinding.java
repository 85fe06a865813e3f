/*
 * Connects TopicsAndLeaderboardsFragment's view fields to views from its layout and sends clicks
 * on nine views to its single onViewClicked handler. Each lookup is a required find, so a missing
 * id or wrong view type fails in the constructor rather than later. Clicked views are kept in
 * private fields so unbind can remove their listeners. Three of them, tvChangeBatch, tvTitle and
 * tvTitleTwo, are also assigned to fragment fields. unbind reverses all of this and must be called
 * at most once.
 */
package com.ixvitro.paperplane.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class TopicsAndLeaderboardsFragment_ViewBinding<T extends TopicsAndLeaderboardsFragment> implements Unbinder {
  /**
   * The bound fragment; it is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The nine private View fields are read only in unbind, where their listeners are detached.
   */
  private View tvChangeBatchView;

  private View tvTitleView;

  private View tvTitleTwoView;

  private View rlOneView;

  private View rlTwoView;

  private View rlThreeView;

  private View rlFourView;

  private View fbTopicView;

  private View tvMoreView;

  /**
   * Marked to run on the UI thread because it sets fields and listeners on live views; source is
   * the root view that must contain every id below.
   */
  @UiThread
  public TopicsAndLeaderboardsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both recycler views must be present in source, since each lookup is required and throws when
    // the id is missing.
    target.rvTopicFeature = Utils.findRequiredViewAsType(source, R.id.rvTopicFeature, "field 'rvTopicFeature'", RecyclerView.class);
    target.rvTopicFeatureLandscape = Utils.findRequiredViewAsType(source, R.id.rvTopicFeatureLandscape, "field 'rvTopicFeatureLandscape'", RecyclerView.class);
    // Four numbered groups of TextView, ImageView and TextView follow, bound in order 1 to 4; the
    // fragment's tvLeader1..4, ivLeader1..4 and tvUserName1..4 fields all come from here.
    target.tvLeader1 = Utils.findRequiredViewAsType(source, R.id.tvLeader1, "field 'tvLeader1'", TextView.class);
    target.ivLeader1 = Utils.findRequiredViewAsType(source, R.id.ivLeader1, "field 'ivLeader1'", ImageView.class);
    target.tvUserName1 = Utils.findRequiredViewAsType(source, R.id.tvUserName1, "field 'tvUserName1'", TextView.class);
    target.tvLeader2 = Utils.findRequiredViewAsType(source, R.id.tvLeader2, "field 'tvLeader2'", TextView.class);
    target.ivLeader2 = Utils.findRequiredViewAsType(source, R.id.ivLeader2, "field 'ivLeader2'", ImageView.class);
    target.tvUserName2 = Utils.findRequiredViewAsType(source, R.id.tvUserName2, "field 'tvUserName2'", TextView.class);
    target.tvLeader3 = Utils.findRequiredViewAsType(source, R.id.tvLeader3, "field 'tvLeader3'", TextView.class);
    target.ivLeader3 = Utils.findRequiredViewAsType(source, R.id.ivLeader3, "field 'ivLeader3'", ImageView.class);
    target.tvUserName3 = Utils.findRequiredViewAsType(source, R.id.tvUserName3, "field 'tvUserName3'", TextView.class);
    target.tvLeader4 = Utils.findRequiredViewAsType(source, R.id.tvLeader4, "field 'tvLeader4'", TextView.class);
    target.ivLeader4 = Utils.findRequiredViewAsType(source, R.id.ivLeader4, "field 'ivLeader4'", ImageView.class);
    target.tvUserName4 = Utils.findRequiredViewAsType(source, R.id.tvUserName4, "field 'tvUserName4'", TextView.class);
    // For a view that is both a field and a click target, the view is found once, cast to its
    // field type, and that same instance gets the listener; the description names both uses, so a
    // failure message says which one.
    view = Utils.findRequiredView(source, R.id.tvChangeBatch, "field 'tvChangeBatch' and method 'onViewClicked'");
    target.tvChangeBatch = Utils.castView(view, R.id.tvChangeBatch, "field 'tvChangeBatch'", TextView.class);
    tvChangeBatchView = view;
    // Each listener forwards the clicked view as p0, so one handler can serve all nine views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleTwo, "field 'tvTitleTwo' and method 'onViewClicked'");
    target.tvTitleTwo = Utils.castView(view, R.id.tvTitleTwo, "field 'tvTitleTwo'", TextView.class);
    tvTitleTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Two parallel sets follow, with names without and with the Two suffix, each with image, text
    // and layout fields; they get no listener here.
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.ivOne, "field 'ivOne'", ImageView.class);
    target.ivOneTwo = Utils.findRequiredViewAsType(source, R.id.ivOneTwo, "field 'ivOneTwo'", ImageView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.ivTwo, "field 'ivTwo'", ImageView.class);
    target.ivTwoTwo = Utils.findRequiredViewAsType(source, R.id.ivTwoTwo, "field 'ivTwoTwo'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.tvOneTwo = Utils.findRequiredViewAsType(source, R.id.tvOneTwo, "field 'tvOneTwo'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    target.tvTwoTwo = Utils.findRequiredViewAsType(source, R.id.tvTwoTwo, "field 'tvTwoTwo'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvCommentTwo = Utils.findRequiredViewAsType(source, R.id.tvCommentTwo, "field 'tvCommentTwo'", TextView.class);
    target.rlBottomTwo = Utils.findRequiredViewAsType(source, R.id.rlBottomTwo, "field 'rlBottomTwo'", RelativeLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.llTwo, "field 'llTwo'", LinearLayout.class);
    target.llTwoTwo = Utils.findRequiredViewAsType(source, R.id.llTwoTwo, "field 'llTwoTwo'", LinearLayout.class);
    target.rlBottomOne = Utils.findRequiredViewAsType(source, R.id.rlBottomOne, "field 'rlBottomOne'", RelativeLayout.class);
    target.rlChatOne = Utils.findRequiredViewAsType(source, R.id.rlChatOne, "field 'rlChatOne'", RelativeLayout.class);
    target.rlChatTwo = Utils.findRequiredViewAsType(source, R.id.rlChatTwo, "field 'rlChatTwo'", RelativeLayout.class);
    // rbBool is looked up as a RelativeLayout, so a different view type under that id makes this
    // cast fail at bind time.
    target.rbBool = Utils.findRequiredViewAsType(source, R.id.rbBool, "field 'rbBool'", RelativeLayout.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.llOne, "field 'llOne'", LinearLayout.class);
    target.llOneTwo = Utils.findRequiredViewAsType(source, R.id.llOneTwo, "field 'llOneTwo'", LinearLayout.class);
    // rlOne to rlFour are click targets only and are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.rlOne, "method 'onViewClicked'");
    rlOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTwo, "method 'onViewClicked'");
    rlTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlThree, "method 'onViewClicked'");
    rlThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFour, "method 'onViewClicked'");
    rlFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fbTopic and tvMore likewise forward to onViewClicked without a fragment field.
    view = Utils.findRequiredView(source, R.id.fbTopic, "method 'onViewClicked'");
    fbTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMore, "method 'onViewClicked'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every fragment field and detaches all nine listeners, so the fragment holds no views of
   * a discarded layout and those views no longer reference the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, fragment code reading these fields gets null, so it must not use them once
    // unbinding is done.
    target.rvTopicFeature = null;
    target.rvTopicFeatureLandscape = null;
    target.tvLeader1 = null;
    target.ivLeader1 = null;
    target.tvUserName1 = null;
    target.tvLeader2 = null;
    target.ivLeader2 = null;
    target.tvUserName2 = null;
    target.tvLeader3 = null;
    target.ivLeader3 = null;
    target.tvUserName3 = null;
    target.tvLeader4 = null;
    target.ivLeader4 = null;
    target.tvUserName4 = null;
    target.tvChangeBatch = null;
    target.tvTitle = null;
    target.tvTitleTwo = null;
    target.ivOne = null;
    target.ivOneTwo = null;
    target.ivTwo = null;
    target.ivTwoTwo = null;
    target.tvOne = null;
    target.tvOneTwo = null;
    target.tvTwo = null;
    target.tvTwoTwo = null;
    target.tvComment = null;
    target.tvCommentTwo = null;
    target.rlBottomTwo = null;
    target.llTwo = null;
    target.llTwoTwo = null;
    target.rlBottomOne = null;
    target.rlChatOne = null;
    target.rlChatTwo = null;
    target.rbBool = null;
    target.llOne = null;
    target.llOneTwo = null;

    // Each listener captured target, so removing it breaks the view-to-fragment reference.
    tvChangeBatchView.setOnClickListener(null);
    tvChangeBatchView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvTitleTwoView.setOnClickListener(null);
    tvTitleTwoView = null;
    rlOneView.setOnClickListener(null);
    rlOneView = null;
    rlTwoView.setOnClickListener(null);
    rlTwoView = null;
    rlThreeView.setOnClickListener(null);
    rlThreeView = null;
    rlFourView.setOnClickListener(null);
    rlFourView = null;
    fbTopicView.setOnClickListener(null);
    fbTopicView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;

    // Nulled last, after all fields and listeners are cleared, so the check at the top catches any
    // later call.
    this.target = null;
  }
}
