/*
 * Connects TopicsDetailFFragment's annotated view fields to views found under a source view, and
 * sends clicks on tvShould and tvShoulNot to its onViewClicked. unbind reverses this: it clears
 * every field and listener, and it may be called only once.
 */
package com.ixvitro.paperplane.topic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class TopicsDetailFFragment_ViewBinding<T extends TopicsDetailFFragment> implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept separately so that unbind can remove the listener after the target's fields have been
   * nulled.
   */
  private View tvShouldView;

  private View tvShoulNotView;

  @UiThread
  public TopicsDetailFFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing view or a wrong view type fails here with an exception whose message names the
    // field in the description string.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.viewOne = Utils.findRequiredView(source, R.id.viewOne, "field 'viewOne'");
    View view;
    // One lookup serves both the tvShould field and its click handler, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.tvShould, "field 'tvShould' and method 'onViewClicked'");
    target.tvShould = Utils.castView(view, R.id.tvShould, "field 'tvShould'", TextView.class);
    tvShouldView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.tvShoulNot, "field 'tvShoulNot' and method 'onViewClicked'");
    target.tvShoulNot = Utils.castView(view, R.id.tvShoulNot, "field 'tvShoulNot'", TextView.class);
    tvShoulNotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails with an explicit error rather than a NullPointerException on the
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvComment = null;
    target.viewOne = null;
    target.tvShould = null;
    target.view = null;
    target.tvShoulNot = null;
    target.rlTitle = null;

    // Removing the listeners stops the views from keeping a reference to the target through the
    // click closures.
    tvShouldView.setOnClickListener(null);
    tvShouldView = null;
    tvShoulNotView.setOnClickListener(null);
    tvShoulNotView = null;

    this.target = null;
  }
}
