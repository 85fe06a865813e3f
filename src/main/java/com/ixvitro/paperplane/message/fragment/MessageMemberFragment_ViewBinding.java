/*
 * Binds the views of MessageMemberFragment, which ButterKnife.bind finds by this class's name. The
 * constructor looks up tvManagement and rvMember in the source view and fails if either is missing
 * or has the wrong type. It routes tvManagement clicks through a debouncing listener to
 * onViewClicked. unbind sets both fields and the listener to null, and it throws if called a
 * second time.
 */
package com.ixvitro.paperplane.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

public class MessageMemberFragment_ViewBinding<T extends MessageMemberFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View tvManagementView;

  @UiThread
  public MessageMemberFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvManagement, "field 'tvManagement' and method 'onViewClicked'");
    target.tvManagement = Utils.castView(view, R.id.tvManagement, "field 'tvManagement'", TextView.class);
    tvManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rvMember, "field 'rvMember'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvManagement = null;
    target.rvMember = null;

    tvManagementView.setOnClickListener(null);
    tvManagementView = null;

    this.target = null;
  }
}
