/*
 * Binds a FeiyuFragment to its inflated layout. The constructor fills the fragment's six view
 * fields by id, checking each view's type, and unbind sets all six back to null and drops the
 * fragment reference. It sets no listeners, so unbinding only clears fields.
 */
package com.ixvitro.paperplane.popular.fragment2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class FeiyuFragment_ViewBinding<T extends FeiyuFragment> implements Unbinder {
    protected T target;

    @UiThread
    public FeiyuFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing or the view is not of
        // the given class.
        target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rvClassify, "field 'rvClassify'", RecyclerView.class);
        target.flArticle = Utils.findRequiredViewAsType(source, R.id.flArticle, "field 'flArticle'", FrameLayout.class);
        target.rvAttention = Utils.findRequiredViewAsType(source, R.id.rvAttention, "field 'rvAttention'", RecyclerView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.flflArticle2 = Utils.findRequiredViewAsType(source, R.id.flflArticle2, "field 'flflArticle2'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of clearing the fields twice; FeiyuFragment calls it
        // once, from onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvClassify = null;
        target.flArticle = null;
        target.rvAttention = null;
        target.appBarLayout = null;
        target.coordinatorLayout = null;
        target.flflArticle2 = null;

        this.target = null;
    }
}
