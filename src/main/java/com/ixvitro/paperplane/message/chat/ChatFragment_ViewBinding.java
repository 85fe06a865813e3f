/*
 * Connects a ChatFragment to the views in its inflated layout. The constructor looks up each view
 * by id and stores it in the fragment's fields. It also installs click listeners that call
 * onViewClicked for tvBottom and ivSetting, and onBack for ivBack. unbind reverses this by nulling
 * the same fields and clearing the three listeners, so it must run before the fragment's views are
 * discarded and only once.
 */
package com.ixvitro.paperplane.message.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class ChatFragment_ViewBinding<T extends ChatFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the tvBottom view so unbind can remove its listener; the next two fields do the same for
   * ivSetting and ivBack.
   */
  private View view2131297732;

  private View view2131296870;

  private View view2131296747;

  @UiThread
  public ChatFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing from source; the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tvBottom, "field 'tvBottom' and method 'onViewClicked'");
    target.tvBottom = Utils.castView(view, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    view2131297732 = view;
    // The debouncing listener ignores repeated clicks before forwarding the view, so onViewClicked
    // can tell tvBottom from ivSetting by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chatSendView = Utils.findRequiredViewAsType(source, R.id.chatSendView, "field 'chatSendView'", ChatSendView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBack'");
    // No cast is made here, so ivBack is stored as a plain View.
    target.ivBack = view;
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvNickname = null;
    target.tvBottom = null;
    target.ivSetting = null;
    target.chatSendView = null;
    target.cardView = null;
    target.rlHead = null;
    target.viewDivider = null;
    target.ivBack = null;

    // Removing the listeners drops the anonymous listeners' references to target, which the lines
    // above do not cover.
    view2131297732.setOnClickListener(null);
    view2131297732 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;

    this.target = null;
  }
}
