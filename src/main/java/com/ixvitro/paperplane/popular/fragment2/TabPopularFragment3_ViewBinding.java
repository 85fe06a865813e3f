/*
 * Connects TabPopularFragment3 to its layout: the constructor looks up five views by id in source
 * and stores them in the fragment's fields. Both barrage and iv_barrage_out get a click listener
 * that passes the click to onViewClicked. unbind nulls the five fields, removes both listeners and
 * drops target, so a second call throws IllegalStateException.
 */
package com.ixvitro.paperplane.popular.fragment2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orient.tea.barragephoto.ui.BarrageView;
import com.ixvitro.paperplane.R;

public class TabPopularFragment3_ViewBinding<T extends TabPopularFragment3> implements Unbinder {
  protected T target;

  /**
   * Kept after the constructor only so that unbind can remove the click listeners.
   */
  private View barrageView;
  private View ivBarrageOutView;

  @UiThread
  public TabPopularFragment3_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.barrage, "field 'barrage' and method 'onViewClicked'");
    target.barrage = Utils.castView(view, R.id.barrage, "field 'barrage'", BarrageView.class);
    barrageView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before doClick passes
    // the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_barrage_out, "field 'ivBarrageOut' and method 'onViewClicked'");
    target.ivBarrageOut = Utils.castView(view, R.id.iv_barrage_out, "field 'ivBarrageOut'", ImageView.class);
    ivBarrageOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llbarrage = Utils.findRequiredViewAsType(source, R.id.llbarrage, "field 'llbarrage'", RelativeLayout.class);
    target.ivHqbg = Utils.findRequiredViewAsType(source, R.id.ivHqbg, "field 'ivHqbg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target.barrage = null;
    target.ivBarrageOut = null;
    target.llbarrage = null;
    target.ivHqbg = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment after unbinding.
    barrageView.setOnClickListener(null);
    barrageView = null;
    ivBarrageOutView.setOnClickListener(null);
    ivBarrageOutView = null;

    this.target = null;
  }
}
