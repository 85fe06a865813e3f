/*
 * Binds the fragment's layout views to its fields and sends clicks on seven views to its
 * onViewClicked. The constructor looks up each view by id and, for clickable ones, installs a
 * debouncing click listener and keeps the view so unbind can detach it later. unbind nulls every
 * bound field and removes every listener, and a second call throws.
 */
package com.ixvitro.paperplane.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Generic over the fragment type so the bindings apply to the fragment and any subclass of it.
 */
public class MessageQuanFragmentNew_ViewBinding<T extends MessageQuanFragmentNew> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is what makes a repeated
   * unbind fail.
   */
  protected T target;

  /**
   * Each of these view fields holds one view with a click listener so unbind can remove that
   * listener; none of them is read anywhere else.
   */
  private View view2131296851;

  private View view2131296852;

  private View view2131296599;

  private View view2131296620;

  private View view2131297374;

  private View view2131296850;

  private View view2131297742;

  @UiThread
  public MessageQuanFragmentNew_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookup: if the id is missing or the view has another type, ButterKnife throws, and
    // the quoted text names the field in the error message.
    target.rvMyquan = Utils.findRequiredViewAsType(source, R.id.rvMyquan, "field 'rvMyquan'", RecyclerView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rvRecommend, "field 'rvRecommend'", RecyclerView.class);
    target.flQaunContent = Utils.findRequiredViewAsType(source, R.id.flQaunContent, "field 'flQaunContent'", FrameLayout.class);
    target.rlRecommend = Utils.findRequiredViewAsType(source, R.id.rlRecommend, "field 'rlRecommend'", RelativeLayout.class);
    // Views that are both a field and a click source are found once, cast to the field type, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ivQuanMessage, "field 'ivQuanMessage' and method 'onViewClicked'");
    target.ivQuanMessage = Utils.castView(view, R.id.ivQuanMessage, "field 'ivQuanMessage'", ImageView.class);
    view2131296851 = view;
    // ButterKnife's debouncing listener drops a repeated click delivered before the first one is
    // handled, so onViewClicked does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQuanMore, "field 'ivQuanMore' and method 'onViewClicked'");
    target.ivQuanMore = Utils.castView(view, R.id.ivQuanMore, "field 'ivQuanMore'", ImageView.class);
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNotqq = Utils.findRequiredViewAsType(source, R.id.ivNotqq, "field 'ivNotqq'", ImageView.class);
    target.tvNotqq = Utils.findRequiredViewAsType(source, R.id.tvNotqq, "field 'tvNotqq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fancyButton, "field 'fancyButton' and method 'onViewClicked'");
    target.fancyButton = Utils.castView(view, R.id.fancyButton, "field 'fancyButton'", FancyButton.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbtnLeft, "field 'fbtnLeft' and method 'onViewClicked'");
    target.fbtnLeft = Utils.castView(view, R.id.fbtnLeft, "field 'fbtnLeft'", FancyButton.class);
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search area, create button and change link have click bindings only and no field in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.rlSearchs, "method 'onViewClicked'");
    view2131297374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQuanCreate, "method 'onViewClicked'");
    view2131296850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChange, "method 'onViewClicked'");
    view2131297742 = view;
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
    T target = this.target;
    // Unbinding twice fails loudly instead of silently touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the view fields so the fragment holds no views after its view is destroyed.
    target.rvMyquan = null;
    target.rvRecommend = null;
    target.flQaunContent = null;
    target.rlRecommend = null;
    target.ivQuanMessage = null;
    target.ivQuanMore = null;
    target.ivNotqq = null;
    target.tvNotqq = null;
    target.fancyButton = null;
    target.fbtnLeft = null;

    // Detaches each listener so the views no longer reference the fragment, then drops the view
    // reference itself.
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131297374.setOnClickListener(null);
    view2131297374 = null;
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131297742.setOnClickListener(null);
    view2131297742 = null;

    this.target = null;
  }
}
