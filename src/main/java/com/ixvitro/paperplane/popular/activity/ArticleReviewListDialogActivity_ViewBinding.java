/*
 * Binds an ArticleReviewListDialogActivity's list, bottom bar and comment count view, and routes
 * clicks on the close icon, the bottom row and the comment row to one onViewClicked method. None
 * of the three clickable views is stored on the target, so this class holds them itself. unbind
 * later detaches their listeners and releases the target.
 */
package com.ixvitro.paperplane.popular.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

public class ArticleReviewListDialogActivity_ViewBinding<T extends ArticleReviewListDialogActivity> implements Unbinder {
  protected T target;

  private View view2131296759;

  private View view2131297324;

  private View view2131296986;

  @UiThread
  public ArticleReviewListDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tvCommentNum, "field 'tvCommentNum'", TextView.class);
    // All three click views are looked up as plain Views with no cast, since only
    // setOnClickListener is called on them.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    view2131296759 = view;
    // Each listener passes on the clicked view, so onViewClicked must branch on its id; the
    // debouncing base class suppresses quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBottom, "method 'onViewClicked'");
    view2131297324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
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
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullLoadMoreRecyclerView = null;
    target.llBottom = null;
    target.tvCommentNum = null;

    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
    view2131296986.setOnClickListener(null);
    view2131296986 = null;

    // Cleared last so that the check above catches repeated calls.
    this.target = null;
  }
}
