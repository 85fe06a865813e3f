/*
 * Connects a SoundSettingActivity to its layout. It copies the recycler view into the activity,
 * sends ivBack clicks to onBackClicked, and sends btnCommit and ivAvatar clicks to onViewClicked.
 * unbind reverses this and works only once.
 */
package com.ixvitro.paperplane.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

public class SoundSettingActivity_ViewBinding<T extends SoundSettingActivity> implements Unbinder {
  /**
   * The bound activity. It is nulled by unbind, which then rejects any later call.
   */
  protected T target;

  private View view2131296747;

  private View view2131296383;

  private View view2131296739;

  @UiThread
  public SoundSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing recycleview id or a wrong widget type throws, naming the field.
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    // btnCommit and ivAvatar share onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onViewClicked'");
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAvatar, "method 'onViewClicked'");
    view2131296739 = view;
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
    // Throws if the bindings were already cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullLoadMoreRecyclerView = null;

    // Listeners are detached before the stored views are dropped, so the views stop referencing
    // the activity.
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;

    this.target = null;
  }
}
