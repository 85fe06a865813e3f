/*
 * Connects a MessageActivity2 to the views in its layout and routes two clicks back to it. The
 * constructor finds each required view under source, stores typed references in the activity's
 * fields, and attaches debounced click listeners that call onViewClicked and onBackClicked. The
 * two clicked views are also kept in this object so that unbind can detach their listeners. unbind
 * may run only once after the constructor: it clears the fields and listeners, and a second call
 * throws.
 */
package com.ixvitro.paperplane.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.ixvitro.paperplane.R;

public class MessageActivity2_ViewBinding<T extends MessageActivity2> implements Unbinder {
  protected T target;

  /**
   * Holds the tvAllReaded view so unbind can remove its click listener; the same view also fills
   * target.tvAllReaded.
   */
  private View view2131297707;

  private View view2131296747;

  @UiThread
  public MessageActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // Found untyped first because this one view serves both the field and the click handler;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tvAllReaded, "field 'tvAllReaded' and method 'onViewClicked'");
    target.tvAllReaded = Utils.castView(view, R.id.tvAllReaded, "field 'tvAllReaded'", TextView.class);
    view2131297707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tlTitle, "field 'tlTitle'", RelativeLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
    view2131296747 = view;
    // The back view is wired only for clicks and no activity field holds it, so unbind can reach
    // it only through view2131296747.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here stops a second call from calling
    // setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvAllReaded = null;
    target.tlTitle = null;
    target.tab = null;
    target.viewPager = null;

    view2131297707.setOnClickListener(null);
    view2131297707 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;

    this.target = null;
  }
}
