/*
 * Wires SendVoiceDialog's annotated fields and click handler to views found under the given root,
 * and undoes that wiring in unbind. The constructor fails at once if any of the four views is
 * missing or has the wrong type. It keeps the two clickable views so that unbind can detach their
 * listeners. unbind may run only once: it clears the target at the end, so a second call throws.
 */
package com.ixvitro.paperplane.release.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.ChatSendView;

public class SendVoiceDialog_ViewBinding<T extends SendVoiceDialog> implements Unbinder {
  protected T target;

  private View rlSendVoiceClickView;

  private View tvBackClickView;

  @UiThread
  public SendVoiceDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.chatSendView = Utils.findRequiredViewAsType(source, R.id.chatSendView, "field 'chatSendView'", ChatSendView.class);
    view = Utils.findRequiredView(source, R.id.rlSendVoice, "field 'rlSendVoice' and method 'onViewClicked'");
    target.rlSendVoice = Utils.castView(view, R.id.rlSendVoice, "field 'rlSendVoice'", RelativeLayout.class);
    rlSendVoiceClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", ImageView.class);
    tvBackClickView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatSendView = null;
    target.rlSendVoice = null;
    target.rlAll = null;
    target.tvBack = null;

    // Listeners are removed through the kept views because the target's fields were nulled above.
    rlSendVoiceClickView.setOnClickListener(null);
    rlSendVoiceClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;

    this.target = null;
  }
}
