/*
 * Connects NewYearWishesDialog's annotated fields and click handler to the views in its layout.
 * The constructor looks up each view by id in the given source view, casts it to the field's type
 * and stores it on the target. rlPlay and ivClose also get a click listener that forwards to
 * onViewClicked. unbind clears every field and both listeners, and may run only once per binding.
 */
package com.ixvitro.paperplane.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.view.interactive.InteractivePlayerView;

public class NewYearWishesDialog_ViewBinding<T extends NewYearWishesDialog> implements Unbinder {
    protected T target;

    /**
     * Only the two clicked views are kept, so that unbind can detach their listeners.
     */
    private View view2131296759;

    private View view2131297361;

    @UiThread
    public NewYearWishesDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the id is missing from the layout or the view has the
        // wrong type, and the message names the field.
        target.ipv = Utils.findRequiredViewAsType(source, R.id.ipv, "field 'ipv'", InteractivePlayerView.class);
        view = Utils.findRequiredView(source, R.id.rlPlay, "field 'rlPlay' and method 'onViewClicked'");
        target.rlPlay = Utils.castView(view, R.id.rlPlay, "field 'rlPlay'", RelativeLayout.class);
        view2131297361 = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has finished
        // with the previous one, so rapid taps do not call onViewClicked twice.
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
        target.clRedEnvelopeRain = Utils.findRequiredView(source, R.id.clRedEnvelopeRain, "field 'clRedEnvelopeRain'");
        target.ivNumber = Utils.findRequiredViewAsType(source, R.id.ivNumber, "field 'ivNumber'", ImageView.class);
        target.tvGet = Utils.findRequiredViewAsType(source, R.id.tvGet, "field 'tvGet'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tvPrompt, "field 'tvPrompt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ipv = null;
        target.rlPlay = null;
        target.ivClose = null;
        target.clRedEnvelopeRain = null;
        target.ivNumber = null;
        target.tvGet = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvPrompt = null;

        // The listeners are removed before the references are dropped, so these views no longer
        // reach the target through the anonymous listener classes.
        view2131297361.setOnClickListener(null);
        view2131297361 = null;
        view2131296759.setOnClickListener(null);
        view2131296759 = null;

        this.target = null;
    }
}
