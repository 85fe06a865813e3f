/*
 * Connects PalyVideoActivity's fields to views in the inflated layout and releases them again. The
 * constructor assigns all twelve view fields by id and type. Only ivPaly and ivBack get debounced
 * click listeners forwarding to onViewClicked, and those two views are stored here so unbind can
 * clear their listeners. unbind nulls every field, detaches both listeners and drops the target;
 * it throws IllegalStateException if the bindings were already cleared.
 */
package com.ixvitro.paperplane.release.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class PalyVideoActivity_ViewBinding<T extends PalyVideoActivity> implements Unbinder {
    protected T target;

    /**
     * These two fields hold the clickable views from binding until unbind.
     */
    private View view2131296830;
    private View view2131296747;

    @UiThread
    public PalyVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The checkbox and seek bar get no listener here, because the activity sets those itself
        // in initListener and initData.
        target.SurfaceView = Utils.findRequiredViewAsType(source, R.id.SurfaceView, "field 'SurfaceView'", SurfaceView.class);
        target.ckPalyOrPause = Utils.findRequiredViewAsType(source, R.id.ckPalyOrPause, "field 'ckPalyOrPause'", CheckBox.class);
        target.tvNewTime = Utils.findRequiredViewAsType(source, R.id.tvNewTime, "field 'tvNewTime'", TextView.class);
        target.SeekBar = Utils.findRequiredViewAsType(source, R.id.SeekBar, "field 'SeekBar'", SeekBar.class);
        target.tvOllTime = Utils.findRequiredViewAsType(source, R.id.tvOllTime, "field 'tvOllTime'", TextView.class);
        target.llBottomBackGround = Utils.findRequiredViewAsType(source, R.id.llBottomBackGround, "field 'llBottomBackGround'", LinearLayout.class);
        // findRequiredView throws if the id is missing, naming both the field and the click method
        // that depend on it.
        view = Utils.findRequiredView(source, R.id.ivPaly, "field 'ivPaly' and method 'onViewClicked'");
        target.ivPaly = Utils.castView(view, R.id.ivPaly, "field 'ivPaly'", ImageView.class);
        view2131296830 = view;
        // The debounced listener ignores rapid repeat taps, so a double tap on ivPaly checks the
        // box only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131296747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivBackImage = Utils.findRequiredViewAsType(source, R.id.ivBackImage, "field 'ivBackImage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeated call fails here instead of
        // touching null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.SurfaceView = null;
        target.ckPalyOrPause = null;
        target.tvNewTime = null;
        target.SeekBar = null;
        target.tvOllTime = null;
        target.llBottomBackGround = null;
        target.ivPaly = null;
        target.ivBack = null;
        target.ivBackImage = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.rlTitle = null;

        // Each listener is removed before its view reference is dropped, so the views stop calling
        // into the activity.
        view2131296830.setOnClickListener(null);
        view2131296830 = null;
        view2131296747.setOnClickListener(null);
        view2131296747 = null;

        this.target = null;
    }
}
