/*
 * Wires the logs activity to its layout: each required view is looked up by id in the given root
 * and stored in the activity's field. The back and year views get debounced click listeners that
 * forward to onBackClicked and onViewClicked. unbind undoes this by clearing the fields, removing
 * both listeners and dropping the target; calling it a second time throws IllegalStateException.
 */
package com.ixvitro.paperplane.message.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class RedEnvelopeLogsActivity_ViewBinding<T extends RedEnvelopeLogsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the back listener.
     */
    private View view2131296747;

    /**
     * Kept only so unbind can remove the year-label listener.
     */
    private View view2131298059;

    @UiThread
    public RedEnvelopeLogsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The text passed in names the field and the handler, and it is used in the error raised
        // when no view with this id exists.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131296747 = view;
        // DebouncingOnClickListener drops clicks that arrive again before the previous one has
        // been handled, so a double tap does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackClicked(clicked);
            }
        });
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'tvTopTitle'", TextView.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvYear, "field 'tvYear' and method 'onViewClicked'");
        target.tvYear = Utils.castView(view, R.id.tvYear, "field 'tvYear'", TextView.class);
        view2131298059 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTopTitle = null;
        target.view = null;
        target.ivAvatar = null;
        target.tvNickname = null;
        target.tvTotalMoney = null;
        target.tvYear = null;
        target.recyclerView = null;

        // Removes the listeners so the views no longer hold references to the activity through
        // them.
        view2131296747.setOnClickListener(null);
        view2131296747 = null;
        view2131298059.setOnClickListener(null);
        view2131298059 = null;

        this.target = null;
    }
}
