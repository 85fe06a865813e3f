/*
 * Connects LotterySettingActivity's fields to views in the inflated layout and undoes that wiring
 * later. The constructor looks up each view by id, casts it to the field's type and assigns it
 * into the activity. The four clickable views (ivBack, tvLottery, tvDrawTime, tvOk) also get a
 * debounced click listener that forwards to onViewClicked, and they are kept here so unbind can
 * detach them. unbind clears everything, and a second call throws IllegalStateException.
 */
package com.ixvitro.paperplane.release.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class LotterySettingActivity_ViewBinding<T extends LotterySettingActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these four fields holds one clickable view from binding until unbind, so that its
     * listener can be removed.
     */
    private View view2131296747;
    private View view2131297895;
    private View view2131297860;
    private View view2131297791;

    @UiThread
    public LotterySettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the message names the field
        // and the method that needed it.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131296747 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on tvOk does not
        // start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one step and are not kept in this
        // object.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tlTitle, "field 'tlTitle'", RelativeLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvLottery, "field 'tvLottery' and method 'onViewClicked'");
        target.tvLottery = Utils.castView(view, R.id.tvLottery, "field 'tvLottery'", TextView.class);
        view2131297860 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDrawTime, "field 'tvDrawTime' and method 'onViewClicked'");
        target.tvDrawTime = Utils.castView(view, R.id.tvDrawTime, "field 'tvDrawTime'", TextView.class);
        view2131297791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNumberOfDraws = Utils.findRequiredViewAsType(source, R.id.tvNumberOfDraws, "field 'tvNumberOfDraws'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
        view2131297895 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; this guard makes a second call fail loudly
        // instead of hitting null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.tlTitle = null;
        target.etContent = null;
        target.tvLottery = null;
        target.tvDrawTime = null;
        target.tvNumberOfDraws = null;
        target.tvOk = null;

        // Each listener is cleared before its field is dropped, so the view no longer calls back
        // into the activity.
        view2131296747.setOnClickListener(null);
        view2131296747 = null;
        view2131297860.setOnClickListener(null);
        view2131297860 = null;
        view2131297791.setOnClickListener(null);
        view2131297791 = null;
        view2131297895.setOnClickListener(null);
        view2131297895 = null;

        this.target = null;
    }
}
