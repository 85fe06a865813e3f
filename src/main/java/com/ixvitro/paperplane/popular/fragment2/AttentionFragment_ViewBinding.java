/*
 * Connects the llSearch view in an AttentionFragment's layout to its no-argument onViewClicked
 * through a debounced click listener. unbind detaches that listener and drops the fragment
 * reference, and a second unbind throws IllegalStateException.
 */
package com.ixvitro.paperplane.popular.fragment2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class AttentionFragment_ViewBinding<T extends AttentionFragment> implements Unbinder {
    protected T target;

    private View llSearchView;

    @UiThread
    public AttentionFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no llSearch view; the quoted text names the bound method in
        // that error.
        view = Utils.findRequiredView(source, R.id.llSearch, "method 'onViewClicked'");
        llSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        llSearchView.setOnClickListener(null);
        llSearchView = null;

        this.target = null;
    }
}
