/*
 * Connects forty-four fields of RankingActivity to views in the given source and sends clicks from
 * thirteen views to its onViewClicked. Twelve of those clickable views are also stored on the
 * activity, while ivClose gets only a listener. The other thirty-two fields are looked up and
 * type-checked without a listener. The binding keeps each clickable view in a private field so
 * unbind can remove its listener, and unbind, callable once, nulls both the activity's fields and
 * those references.
 */
package com.ixvitro.paperplane.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.view.QQLevelBar;

public class RankingActivity_ViewBinding<T extends RankingActivity> implements Unbinder {
  /**
   * target is non-null from construction until unbind, and unbind uses a null value to detect that
   * it already ran.
   */
  protected T target;

  /**
   * Each private View field holds one clickable view from the constructor until unbind, solely so
   * its listener can be removed.
   */
  private View tvKillerListView;

  private View tvRichListView;

  private View tvHeroListView;

  private View tvLevelListView;

  private View tvListRuleView;

  private View rlOnCSwitchingView;

  /**
   * Despite its name this field holds the view with id ivClose, the only clickable view bound here
   * that has no matching field on the activity.
   */
  private View ivBackView;

  private View ppLeveTView;

  private View ppLeveJView;

  private View ppLeveYView;

  private View rlTYView;

  private View rlTJView;

  private View rlTTView;

  @UiThread
  public RankingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same four steps: findRequiredView throws if the id is
    // missing from source, castView throws if the view is of another type, the view is remembered
    // for unbind, and a listener forwards the clicked view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvKillerList, "field 'tvKillerList' and method 'onViewClicked'");
    target.tvKillerList = Utils.castView(view, R.id.tvKillerList, "field 'tvKillerList'", TextView.class);
    tvKillerListView = view;
    // DebouncingOnClickListener ignores further clicks until the main loop re-enables it, so a
    // quick double tap on this view reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRichList, "field 'tvRichList' and method 'onViewClicked'");
    target.tvRichList = Utils.castView(view, R.id.tvRichList, "field 'tvRichList'", TextView.class);
    tvRichListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvHeroList is bound the same way; a layout lacking it fails construction with a message
    // naming both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvHeroList, "field 'tvHeroList' and method 'onViewClicked'");
    target.tvHeroList = Utils.castView(view, R.id.tvHeroList, "field 'tvHeroList'", TextView.class);
    tvHeroListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLevelList, "field 'tvLevelList' and method 'onViewClicked'");
    target.tvLevelList = Utils.castView(view, R.id.tvLevelList, "field 'tvLevelList'", TextView.class);
    tvLevelListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call; these views get no
    // listener, so the binding keeps no reference of its own to them.
    target.llInclude = Utils.findRequiredViewAsType(source, R.id.llInclude, "field 'llInclude'", LinearLayout.class);
    target.ivSS = Utils.findRequiredViewAsType(source, R.id.ivSS, "field 'ivSS'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvBronzeMedalT = Utils.findRequiredViewAsType(source, R.id.tvBronzeMedalT, "field 'tvBronzeMedalT'", TextView.class);
    target.ivAvatarJ = Utils.findRequiredViewAsType(source, R.id.ivAvatarJ, "field 'ivAvatarJ'", ImageView.class);
    target.ivJ = Utils.findRequiredViewAsType(source, R.id.ivJ, "field 'ivJ'", ImageView.class);
    target.tvBronzeMedalJ = Utils.findRequiredViewAsType(source, R.id.tvBronzeMedalJ, "field 'tvBronzeMedalJ'", TextView.class);
    target.ivYY = Utils.findRequiredViewAsType(source, R.id.ivYY, "field 'ivYY'", ImageView.class);
    target.ivAvatarY = Utils.findRequiredViewAsType(source, R.id.ivAvatarY, "field 'ivAvatarY'", ImageView.class);
    target.ivY = Utils.findRequiredViewAsType(source, R.id.ivY, "field 'ivY'", ImageView.class);
    target.tvBronzeMedalY = Utils.findRequiredViewAsType(source, R.id.tvBronzeMedalY, "field 'tvBronzeMedalY'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    // recyclerView must be a support-library RecyclerView to pass the type check, matching the
    // import used here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivAvatarMine = Utils.findRequiredViewAsType(source, R.id.ivAvatarMine, "field 'ivAvatarMine'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvTotalList = Utils.findRequiredViewAsType(source, R.id.tvTotalList, "field 'tvTotalList'", TextView.class);
    target.tvDailyList = Utils.findRequiredViewAsType(source, R.id.tvDailyList, "field 'tvDailyList'", TextView.class);
    target.tvG = Utils.findRequiredViewAsType(source, R.id.tvG, "field 'tvG'", TextView.class);
    target.tvAmountT = Utils.findRequiredViewAsType(source, R.id.tvAmountT, "field 'tvAmountT'", TextView.class);
    target.tvAmountJ = Utils.findRequiredViewAsType(source, R.id.tvAmountJ, "field 'tvAmountJ'", TextView.class);
    target.tvAmountY = Utils.findRequiredViewAsType(source, R.id.tvAmountY, "field 'tvAmountY'", TextView.class);
    target.tvZB = Utils.findRequiredViewAsType(source, R.id.tvZB, "field 'tvZB'", TextView.class);
    target.tvRB = Utils.findRequiredViewAsType(source, R.id.tvRB, "field 'tvRB'", TextView.class);
    // tvListRule is bound among the plain fields but wired like the list labels, with its view
    // saved for unbind.
    view = Utils.findRequiredView(source, R.id.tvListRule, "field 'tvListRule' and method 'onViewClicked'");
    target.tvListRule = Utils.castView(view, R.id.tvListRule, "field 'tvListRule'", TextView.class);
    tvListRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llSwitching and rlSwitching are only looked up, while rlOnCSwitching, next, also receives
    // clicks.
    target.llSwitching = Utils.findRequiredViewAsType(source, R.id.llSwitching, "field 'llSwitching'", LinearLayout.class);
    target.rlSwitching = Utils.findRequiredViewAsType(source, R.id.rlSwitching, "field 'rlSwitching'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlOnCSwitching, "field 'rlOnCSwitching' and method 'onViewClicked'");
    target.rlOnCSwitching = Utils.castView(view, R.id.rlOnCSwitching, "field 'rlOnCSwitching'", RelativeLayout.class);
    rlOnCSwitchingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llRank, llTop1, llLevelOne and llLevelTwo are plain LinearLayout lookups with no listener.
    target.llRank = Utils.findRequiredViewAsType(source, R.id.llRank, "field 'llRank'", LinearLayout.class);
    target.llTop1 = Utils.findRequiredViewAsType(source, R.id.llTop1, "field 'llTop1'", LinearLayout.class);
    target.llLevelOne = Utils.findRequiredViewAsType(source, R.id.llLevelOne, "field 'llLevelOne'", LinearLayout.class);
    target.llLevelTwo = Utils.findRequiredViewAsType(source, R.id.llLevelTwo, "field 'llLevelTwo'", LinearLayout.class);
    // The three ppLeve views must be QQLevelBar instances, or castView throws; each forwards
    // clicks to onViewClicked like the text views.
    view = Utils.findRequiredView(source, R.id.ppLeveT, "field 'ppLeveT' and method 'onViewClicked'");
    target.ppLeveT = Utils.castView(view, R.id.ppLeveT, "field 'ppLeveT'", QQLevelBar.class);
    ppLeveTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppLeveJ, "field 'ppLeveJ' and method 'onViewClicked'");
    target.ppLeveJ = Utils.castView(view, R.id.ppLeveJ, "field 'ppLeveJ'", QQLevelBar.class);
    ppLeveJView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppLeveY, "field 'ppLeveY' and method 'onViewClicked'");
    target.ppLeveY = Utils.castView(view, R.id.ppLeveY, "field 'ppLeveY'", QQLevelBar.class);
    ppLeveYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlTY, rlTJ and rlTT are clickable RelativeLayouts; as with the others, a missing id or a
    // different view type stops construction with an exception.
    view = Utils.findRequiredView(source, R.id.rlTY, "field 'rlTY' and method 'onViewClicked'");
    target.rlTY = Utils.castView(view, R.id.rlTY, "field 'rlTY'", RelativeLayout.class);
    rlTYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTJ, "field 'rlTJ' and method 'onViewClicked'");
    target.rlTJ = Utils.castView(view, R.id.rlTJ, "field 'rlTJ'", RelativeLayout.class);
    rlTJView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTT, "field 'rlTT' and method 'onViewClicked'");
    target.rlTT = Utils.castView(view, R.id.rlTT, "field 'rlTT'", RelativeLayout.class);
    rlTTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivClose is only required to exist, with no cast and no activity field, and its view is kept
    // in ivBackView so unbind can still clear its listener.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivBackView = view;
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
    // Calling unbind a second time throws because this.target was set to null at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the activity's view fields are null, so any code touching them after unbind gets
    // a NullPointerException.
    target.tvKillerList = null;
    target.tvRichList = null;
    target.tvHeroList = null;
    target.tvLevelList = null;
    target.llInclude = null;
    target.ivSS = null;
    target.ivAvatar = null;
    target.iv = null;
    target.tvBronzeMedalT = null;
    target.ivAvatarJ = null;
    target.ivJ = null;
    target.tvBronzeMedalJ = null;
    target.ivYY = null;
    target.ivAvatarY = null;
    target.ivY = null;
    target.tvBronzeMedalY = null;
    target.llTop = null;
    target.recyclerView = null;
    target.ivAvatarMine = null;
    target.tvName = null;
    target.tvRank = null;
    target.tvAmount = null;
    target.tvTotalList = null;
    target.tvDailyList = null;
    target.tvG = null;
    target.tvAmountT = null;
    target.tvAmountJ = null;
    target.tvAmountY = null;
    target.tvZB = null;
    target.tvRB = null;
    target.tvListRule = null;
    target.llSwitching = null;
    target.rlSwitching = null;
    target.rlOnCSwitching = null;
    target.llRank = null;
    target.llTop1 = null;
    target.llLevelOne = null;
    target.llLevelTwo = null;
    target.ppLeveT = null;
    target.ppLeveJ = null;
    target.ppLeveY = null;
    target.rlTY = null;
    target.rlTJ = null;
    target.rlTT = null;

    // Each listener is removed before the reference is dropped, so the views no longer call back
    // into the activity once unbound.
    tvKillerListView.setOnClickListener(null);
    tvKillerListView = null;
    tvRichListView.setOnClickListener(null);
    tvRichListView = null;
    tvHeroListView.setOnClickListener(null);
    tvHeroListView = null;
    tvLevelListView.setOnClickListener(null);
    tvLevelListView = null;
    tvListRuleView.setOnClickListener(null);
    tvListRuleView = null;
    rlOnCSwitchingView.setOnClickListener(null);
    rlOnCSwitchingView = null;
    ppLeveTView.setOnClickListener(null);
    ppLeveTView = null;
    ppLeveJView.setOnClickListener(null);
    ppLeveJView = null;
    ppLeveYView.setOnClickListener(null);
    ppLeveYView = null;
    rlTYView.setOnClickListener(null);
    rlTYView = null;
    rlTJView.setOnClickListener(null);
    rlTJView = null;
    rlTTView.setOnClickListener(null);
    rlTTView = null;
    // ivBackView here is the ivClose view, cleared like the rest.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Clearing target last is what makes a repeated unbind fail at the guard above.
    this.target = null;
  }
}
