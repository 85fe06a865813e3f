/*
 * Binds an ArticleReviewListActivity's title bar, list, bottom bar and container views from its
 * content view, and sends clicks on the back image and the comment row to the activity's
 * onViewClicked. The constructor fills the target's fields and attaches both listeners. unbind
 * clears those fields, detaches the listeners and drops the target, and it can run only once.
 */
package com.ixvitro.paperplane.popular.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

public class ArticleReviewListActivity_ViewBinding<T extends ArticleReviewListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can detach the listeners; the comment row has no field on the target to
   * reach it through.
   */
  private View view2131296747;

  private View view2131296986;

  @UiThread
  public ArticleReviewListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tvAttention, "field 'tvAttention'", TextView.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tvPublish, "field 'tvPublish'", TextView.class);
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    // The back image is both a field and a click source, so it is found once as a plain View.
    // castView then checks it against ImageView and throws, naming the quoted field, if the type
    // differs.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tlTitle, "field 'tlTitle'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    // The comment row is found without a type check, because only its click is needed.
    view = Utils.findRequiredView(source, R.id.llComment, "method 'onViewClicked'");
    view2131296986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check throws on a second call, because target is set to null only at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvAttention = null;
    target.tvPublish = null;
    target.pullLoadMoreRecyclerView = null;
    target.ivBack = null;
    target.tlTitle = null;
    target.llBottom = null;
    target.bannerContainer = null;
    target.flContainer = null;

    // The listeners are removed through the private references, which still point to the views
    // after the target's fields have been nulled above.
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296986.setOnClickListener(null);
    view2131296986 = null;

    this.target = null;
  }
}
