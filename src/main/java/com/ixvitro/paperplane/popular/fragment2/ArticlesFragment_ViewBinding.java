/*
 * Binds an ArticlesFragment to its inflated layout. The constructor looks up the pull-to-load list
 * and the swipe-refresh view and stores them in the fragment's fields, then routes clicks on ivTop
 * to onViewClicked. unbind undoes both steps and may run only once per binding.
 */
package com.ixvitro.paperplane.popular.fragment2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

public class ArticlesFragment_ViewBinding<T extends ArticlesFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener it set on ivTop.
     */
    private View ivTopView;

    @UiThread
    public ArticlesFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws, naming the quoted field, if the id is missing or the view
        // is not of the given class.
        target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ivTop, "method 'onViewClicked'");
        ivTopView = view;
        // The debounced listener drops rapid repeat clicks, and the clicked view is passed on to
        // the fragment.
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
        // A second unbind fails here instead of clearing everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pullLoadMoreRecyclerView = null;
        target.swipeLayout = null;

        ivTopView.setOnClickListener(null);
        ivTopView = null;

        this.target = null;
    }
}
