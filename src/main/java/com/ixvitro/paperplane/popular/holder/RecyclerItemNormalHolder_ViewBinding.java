/*
 * Binds the views of a RecyclerItemNormalHolder and later releases them. The constructor looks up
 * each view by id in source and assigns it straight into the holder's fields, so those fields must
 * be visible from this package and keep these names and types. unbind() sets every bound field
 * back to null and then drops target, so a second unbind() throws. Adding or removing a view means
 * editing both the constructor and unbind().
 */
package com.ixvitro.paperplane.popular.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * ButterKnife binding for RecyclerItemNormalHolder, written by hand in the generated shape: it finds the bound
 * views; unbind() clears them once.
 */
public class RecyclerItemNormalHolder_ViewBinding<T extends RecyclerItemNormalHolder> implements Unbinder {
  /**
   * Holds the bound holder. It becomes null after unbind, which is how a repeated call is
   * detected.
   */
  protected T target;

  @UiThread
  public RecyclerItemNormalHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'gsyVideoPlayer'", StandardGSYVideoPlayer.class);
    target.tvLove = Utils.findRequiredViewAsType(source, R.id.tvLove, "field 'tvLove'", TextView.class);
    target.tvCut = Utils.findRequiredViewAsType(source, R.id.tvCut, "field 'tvCut'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tvChat, "field 'tvChat'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    target.ivLove = Utils.findRequiredViewAsType(source, R.id.ivLove, "field 'ivLove'", ImageView.class);
    target.ivCut = Utils.findRequiredViewAsType(source, R.id.ivCut, "field 'ivCut'", ImageView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.ivChat, "field 'ivChat'", ImageView.class);
    target.ivPict = Utils.findRequiredViewAsType(source, R.id.ivPict, "field 'ivPict'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    target.ivAttention = Utils.findRequiredViewAsType(source, R.id.ivAttention, "field 'ivAttention'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.ivUserImage, "field 'ivUserImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPP = Utils.findRequiredViewAsType(source, R.id.tvPP, "field 'tvPP'", TextView.class);
    target.tvRNB = Utils.findRequiredViewAsType(source, R.id.tvRNB, "field 'tvRNB'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the holder's references to its views, so the holder no longer
    // keeps them alive after unbind.
    target.gsyVideoPlayer = null;
    target.tvLove = null;
    target.tvCut = null;
    target.tvChat = null;
    target.tvLike = null;
    target.ivLove = null;
    target.ivCut = null;
    target.ivChat = null;
    target.ivPict = null;
    target.ivLike = null;
    target.ivAttention = null;
    target.ivClose = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.ivUserImage = null;
    target.tvTitle = null;
    target.tvPP = null;
    target.tvRNB = null;
    target.llBottom = null;
    target.cardView = null;

    // Cleared last, after the holder's fields, so the null check above trips on any later call.
    this.target = null;
  }
}
