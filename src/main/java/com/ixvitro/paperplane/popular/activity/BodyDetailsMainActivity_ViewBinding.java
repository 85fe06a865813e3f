/*
 * Binds BodyDetailsMainActivity's pager, root layout, title bar, counters and the reaction
 * controls of its bottom bar, and routes clicks on ten views to the activity's single
 * onViewClicked. The constructor runs on the UI thread, assigns twenty-two target fields and
 * attaches debounced listeners, and keeps every clicked view in a private field here as well.
 * unbind first nulls the target fields, then detaches each listener through those private
 * references, then drops the target, so a second call throws.
 */
package com.ixvitro.paperplane.popular.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.viewpage.ViewPagerAllResponse;

public class BodyDetailsMainActivity_ViewBinding<T extends BodyDetailsMainActivity> implements Unbinder {
  protected T target;

  /**
   * Ten private references, one for each clickable view. Eight of them mirror target fields, and
   * two, for the back icon and the special props row, exist only here.
   */
  private View view2131297720;

  private View view2131296986;

  private View view2131296993;

  private View view2131297074;

  private View view2131297006;

  private View view2131297825;

  private View view2131297023;

  private View view2131296976;

  private View view2131296747;

  private View view2131297054;

  @UiThread
  public BodyDetailsMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks the custom pager type, so a layout that uses a different view
    // class for this id fails at bind time rather than on first use.
    target.viewPagerAllResponse = Utils.findRequiredViewAsType(source, R.id.viewPagerAllResponse, "field 'viewPagerAllResponse'", ViewPagerAllResponse.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Views that are both fields and click sources follow one pattern: find the view as a View,
    // castView it to the field's declared type, keep the View privately, then attach the listener.
    // If the cast throws, that view gets no listener.
    view = Utils.findRequiredView(source, R.id.tvAttention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tvAttention, "field 'tvAttention'", TextView.class);
    view2131297720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tvPublish, "field 'tvPublish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llComment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.llComment, "field 'llComment'", LinearLayout.class);
    view2131296986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAwesome = Utils.findRequiredViewAsType(source, R.id.tvAwesome, "field 'tvAwesome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCut, "field 'llCut' and method 'onViewClicked'");
    target.llCut = Utils.castView(view, R.id.llCut, "field 'llCut'", LinearLayout.class);
    view2131296993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWithdraw, "field 'llWithdraw' and method 'onViewClicked'");
    target.llWithdraw = Utils.castView(view, R.id.llWithdraw, "field 'llWithdraw'", LinearLayout.class);
    view2131297074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCut = Utils.findRequiredViewAsType(source, R.id.tvCut, "field 'tvCut'", TextView.class);
    // llGood and tvGood each get their own listener, so onViewClicked receives whichever of the
    // two was tapped and must handle both ids.
    view = Utils.findRequiredView(source, R.id.llGood, "field 'llGood' and method 'onViewClicked'");
    target.llGood = Utils.castView(view, R.id.llGood, "field 'llGood'", LinearLayout.class);
    view2131297006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvGood, "field 'tvGood' and method 'onViewClicked'");
    target.tvGood = Utils.castView(view, R.id.tvGood, "field 'tvGood'", TextView.class);
    view2131297825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLike, "field 'llLike' and method 'onViewClicked'");
    target.llLike = Utils.castView(view, R.id.llLike, "field 'llLike'", LinearLayout.class);
    view2131297023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These image and text views get no listener; only a target field is set for them.
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.ivGood, "field 'ivGood'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBad, "field 'llBad' and method 'onViewClicked'");
    target.llBad = Utils.castView(view, R.id.llBad, "field 'llBad'", LinearLayout.class);
    view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivBad = Utils.findRequiredViewAsType(source, R.id.ivBad, "field 'ivBad'", ImageView.class);
    target.tvBad = Utils.findRequiredViewAsType(source, R.id.tvBad, "field 'tvBad'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tvReward, "field 'tvReward'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.ivBrokenPP = Utils.findRequiredViewAsType(source, R.id.ivBrokenPP, "field 'ivBrokenPP'", ImageView.class);
    // The back icon and the special props row are bound for clicks only, so unbind has no target
    // field to clear for them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131296747 = view;
    // The debounce is shared across these listeners. A second tap on any debounced view before the
    // first has been handled is dropped, so fast taps on two different buttons can lose one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSpecialProps, "method 'onViewClicked'");
    view2131297054 = view;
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
    // The first call sets target to null at its end, so a repeat call sees null and throws before
    // it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled before the listeners are removed. This order works because the removal
    // below uses the private references, not these fields.
    target.viewPagerAllResponse = null;
    target.rlRoot = null;
    target.tvTitle = null;
    target.tvAttention = null;
    target.tvPublish = null;
    target.llComment = null;
    target.tvAwesome = null;
    target.llCut = null;
    target.llWithdraw = null;
    target.tvCut = null;
    target.llGood = null;
    target.llBottom = null;
    target.tvGood = null;
    target.llLike = null;
    target.ivGood = null;
    target.tvLike = null;
    target.llBad = null;
    target.ivBad = null;
    target.tvBad = null;
    target.tvReward = null;
    target.tvCoin = null;
    target.ivBrokenPP = null;

    // Each private reference clears its listener and is then released, so this binding holds no
    // view after unbind.
    view2131297720.setOnClickListener(null);
    view2131297720 = null;
    view2131296986.setOnClickListener(null);
    view2131296986 = null;
    view2131296993.setOnClickListener(null);
    view2131296993 = null;
    view2131297074.setOnClickListener(null);
    view2131297074 = null;
    view2131297006.setOnClickListener(null);
    view2131297006 = null;
    view2131297825.setOnClickListener(null);
    view2131297825 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131297054.setOnClickListener(null);
    view2131297054 = null;

    // The target is dropped last so the null check above can detect a repeated unbind.
    this.target = null;
  }
}
