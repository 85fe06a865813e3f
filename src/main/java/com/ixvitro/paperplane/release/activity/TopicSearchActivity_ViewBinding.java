/*
 * Connects TopicSearchActivity's view fields and its onViewClicked handler to the views under a
 * given root. The constructor looks up each view by id, assigns it to the activity's field, and
 * attaches click listeners that forward to onViewClicked for the back, search and clear-all views.
 * unbind undoes this: it clears the fields and detaches the listeners, and may be called only
 * once.
 */
package com.ixvitro.paperplane.release.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

public class TopicSearchActivity_ViewBinding<T extends TopicSearchActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the back button's click listener.
   */
  private View view2131296747;

  private View view2131297975;

  private View view2131297747;

  /**
   * findRequiredView and findRequiredViewAsType throw when the id is missing under source; the
   * quoted text names the field or method in that error.
   */
  @UiThread
  public TopicSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296747 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    view2131297975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearchFor = Utils.findRequiredViewAsType(source, R.id.etSearchFor, "field 'etSearchFor'", EditText.class);
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.recyclerViewRecent = Utils.findRequiredViewAsType(source, R.id.recyclerViewRecent, "field 'recyclerViewRecent'", RecyclerView.class);
    target.recyclerViewOfficial = Utils.findRequiredViewAsType(source, R.id.recyclerViewOfficial, "field 'recyclerViewOfficial'", RecyclerView.class);
    target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recyclerViewRecommend, "field 'recyclerViewRecommend'", RecyclerView.class);
    target.flowHistory = Utils.findRequiredViewAsType(source, R.id.flowHistory, "field 'flowHistory'", TagFlowLayout.class);
    target.llloadingView = Utils.findRequiredViewAsType(source, R.id.llloadingView, "field 'llloadingView'", LinearLayout.class);
    target.llTopicInit = Utils.findRequiredViewAsType(source, R.id.llTopicInit, "field 'llTopicInit'", LinearLayout.class);
    target.llRecent = Utils.findRequiredViewAsType(source, R.id.llRecent, "field 'llRecent'", LinearLayout.class);
    // tvClearAll has a click binding but no field, so its view is kept only for the listener.
    view = Utils.findRequiredView(source, R.id.tvClearAll, "method 'onViewClicked'");
    view2131297747 = view;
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
    // A second call fails here instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvSearch = null;
    target.etSearchFor = null;
    target.pullLoadMoreRecyclerView = null;
    target.recyclerViewRecent = null;
    target.recyclerViewOfficial = null;
    target.recyclerViewRecommend = null;
    target.flowHistory = null;
    target.llloadingView = null;
    target.llTopicInit = null;
    target.llRecent = null;

    // Listeners are removed so the views no longer reference the activity through them.
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131297975.setOnClickListener(null);
    view2131297975 = null;
    view2131297747.setOnClickListener(null);
    view2131297747 = null;

    this.target = null;
  }
}
