/*
 * Attaches the views of BodyDetailsMainNewActivity's layout to the activity's fields and sends
 * every click on ten of those views to its onViewClicked(View). The constructor looks up each view
 * under the given root, in layout order, and fills the matching field. It also keeps the ten
 * clickable views in private fields so that unbind can later remove their listeners. Call the
 * constructor once, after the layout exists, and call unbind once; a second unbind throws, because
 * the cleared target is what marks the binding as finished.
 */
package com.ixvitro.paperplane.popular.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

public class BodyDetailsMainNewActivity_ViewBinding<T extends BodyDetailsMainNewActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and a null value means the
   * bindings have already been cleared.
   */
  protected T target;

  /**
   * This field and the nine like it keep each clickable view so unbind can detach its listener;
   * the last one is the only reference to the llLike view, which has no field on the activity.
   */
  private View view2131296747;

  private View view2131297074;

  private View view2131296986;

  private View view2131296993;

  private View view2131297006;

  private View view2131296459;

  private View view2131296836;

  private View view2131296759;

  private View view2131296760;

  private View view2131297023;

  /**
   * Must run on the main thread, because it touches views and sets their listeners.
   */
  @UiThread
  public BodyDetailsMainNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error if the id is missing from the layout or the view
    // has another type; the quoted text names the field in that error message.
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.ivBrokenPP = Utils.findRequiredViewAsType(source, R.id.ivBrokenPP, "field 'ivBrokenPP'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    // A view that is both a field and a click target is looked up once as a plain View, then cast
    // for the typed field, and the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296747 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so rapid taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same handler with the clicked view, so the activity has to
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.ivDown, "field 'ivDown'", ImageView.class);
    target.llDown = Utils.findRequiredViewAsType(source, R.id.llDown, "field 'llDown'", LinearLayout.class);
    target.ivWithdraw = Utils.findRequiredViewAsType(source, R.id.ivWithdraw, "field 'ivWithdraw'", ImageView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llWithdraw, "field 'llWithdraw' and method 'onViewClicked'");
    target.llWithdraw = Utils.castView(view, R.id.llWithdraw, "field 'llWithdraw'", LinearLayout.class);
    view2131297074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tlTitle, "field 'tlTitle'", RelativeLayout.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.ivPraise, "field 'ivPraise'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llComment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.llComment, "field 'llComment'", LinearLayout.class);
    view2131296986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.ivGood, "field 'ivGood'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    target.ivBad = Utils.findRequiredViewAsType(source, R.id.ivBad, "field 'ivBad'", ImageView.class);
    target.tvCut = Utils.findRequiredViewAsType(source, R.id.tvCut, "field 'tvCut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCut, "field 'llCut' and method 'onViewClicked'");
    target.llCut = Utils.castView(view, R.id.llCut, "field 'llCut'", LinearLayout.class);
    view2131296993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tvReward, "field 'tvReward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llGood, "field 'llGood' and method 'onViewClicked'");
    target.llGood = Utils.castView(view, R.id.llGood, "field 'llGood'", LinearLayout.class);
    view2131297006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cardView, "field 'cardView' and method 'onViewClicked'");
    target.cardView = Utils.castView(view, R.id.cardView, "field 'cardView'", CardView.class);
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPict, "field 'ivPict' and method 'onViewClicked'");
    target.ivPict = Utils.castView(view, R.id.ivPict, "field 'ivPict'", ImageView.class);
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose1, "field 'ivClose1' and method 'onViewClicked'");
    target.ivClose1 = Utils.castView(view, R.id.ivClose1, "field 'ivClose1'", ImageView.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.tvPP = Utils.findRequiredViewAsType(source, R.id.tvPP, "field 'tvPP'", TextView.class);
    target.tvRNB = Utils.findRequiredViewAsType(source, R.id.tvRNB, "field 'tvRNB'", TextView.class);
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rlMoney, "field 'rlMoney'", RelativeLayout.class);
    // llLike is bound only for its click, so the lookup text names only the method and no activity
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.llLike, "method 'onViewClicked'");
    view2131297023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the fields and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind; the check works because target is cleared only at the end of
    // this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping every view reference lets the activity outlive its views without holding them in
    // memory.
    target.pullLoadMoreRecyclerView = null;
    target.ivBrokenPP = null;
    target.rlRoot = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivDown = null;
    target.llDown = null;
    target.ivWithdraw = null;
    target.tvCoin = null;
    target.llWithdraw = null;
    target.tlTitle = null;
    target.ivPraise = null;
    target.tvComment = null;
    target.llComment = null;
    target.ivGood = null;
    target.tvLike = null;
    target.ivBad = null;
    target.tvCut = null;
    target.llCut = null;
    target.tvReward = null;
    target.llGood = null;
    target.llBottom = null;
    target.cardView = null;
    target.ivPict = null;
    target.ivClose = null;
    target.ivClose1 = null;
    target.tvTitleName = null;
    target.tvPP = null;
    target.tvRNB = null;
    target.rlMoney = null;

    // Each listener captures target, so the listener is removed before the view reference is
    // dropped; otherwise the view would keep the activity reachable.
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131297074.setOnClickListener(null);
    view2131297074 = null;
    view2131296986.setOnClickListener(null);
    view2131296986 = null;
    view2131296993.setOnClickListener(null);
    view2131296993 = null;
    view2131297006.setOnClickListener(null);
    view2131297006 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;

    // Cleared last, so that any later call to unbind fails the check above.
    this.target = null;
  }
}
