package com.ixvitro.paperplane.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

public class MessageChatFragment_ViewBinding<T extends MessageChatFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MessageChatFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Binding fails at once if the layout has no rvMessage view of this type.
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rvMessage, "field 'rvMessage'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws. Nulling the field below keeps the fragment from holding the view
    // after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMessage = null;

    this.target = null;
  }
}
