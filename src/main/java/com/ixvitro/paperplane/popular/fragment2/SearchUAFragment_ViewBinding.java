/*
 * Connects SearchUAFragment's annotated fields and click handler to the views of its layout. The
 * constructor looks up each id in source as a required view, casts it and stores it in the
 * target's field. The five clickable views also get a DebouncingOnClickListener that forwards to
 * onViewClicked, and they are kept in fields of their own. unbind nulls the target's fields,
 * removes those listeners and drops target, so it can succeed only once per binding.
 */
package com.ixvitro.paperplane.popular.fragment2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

public class SearchUAFragment_ViewBinding<T extends SearchUAFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, which checks it to reject a second call.
     */
    protected T target;

    /**
     * The five clickable views are kept here so that unbind can still remove their listeners after
     * the target's fields have been nulled.
     */
    private View view2131298038;
    private View view2131297719;
    private View view2131297393;
    private View view2131297394;
    private View view2131297395;

    @UiThread
    public SearchUAFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, quoting the field and method in
        // its message; castView then checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tvUserMore, "field 'tvUserMore' and method 'onViewClicked'");
        target.tvUserMore = Utils.castView(view, R.id.tvUserMore, "field 'tvUserMore'", TextView.class);
        view2131298038 = view;
        // The debouncing listener lets rapid repeated clicks reach onViewClicked only once, so a
        // quick double tap on a row opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without click handlers use findRequiredViewAsType, which looks up and casts in one
        // step.
        target.rlMore1 = Utils.findRequiredViewAsType(source, R.id.rlMore1, "field 'rlMore1'", RelativeLayout.class);
        target.rlMore2 = Utils.findRequiredViewAsType(source, R.id.rlMore2, "field 'rlMore2'", RelativeLayout.class);
        target.plRecyclerView = Utils.findRequiredViewAsType(source, R.id.plRecyclerView, "field 'plRecyclerView'", PullLoadMoreRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvArticleMore, "field 'tvArticleMore' and method 'onViewClicked'");
        target.tvArticleMore = Utils.castView(view, R.id.tvArticleMore, "field 'tvArticleMore'", TextView.class);
        view2131297719 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.flUA = Utils.findRequiredViewAsType(source, R.id.flUA, "field 'flUA'", FrameLayout.class);
        target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.ivAvatar1, "field 'ivAvatar1'", ImageView.class);
        target.tvUserName1 = Utils.findRequiredViewAsType(source, R.id.tvUserName1, "field 'tvUserName1'", TextView.class);
        target.tvDiscription1 = Utils.findRequiredViewAsType(source, R.id.tvDiscription1, "field 'tvDiscription1'", TextView.class);
        // All three rows forward to the same onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.rlUser1, "field 'rlUser1' and method 'onViewClicked'");
        target.rlUser1 = Utils.castView(view, R.id.rlUser1, "field 'rlUser1'", RelativeLayout.class);
        view2131297393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.ivAvatar2, "field 'ivAvatar2'", ImageView.class);
        target.tvUserName2 = Utils.findRequiredViewAsType(source, R.id.tvUserName2, "field 'tvUserName2'", TextView.class);
        target.tvDiscription2 = Utils.findRequiredViewAsType(source, R.id.tvDiscription2, "field 'tvDiscription2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlUser2, "field 'rlUser2' and method 'onViewClicked'");
        target.rlUser2 = Utils.castView(view, R.id.rlUser2, "field 'rlUser2'", RelativeLayout.class);
        view2131297394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivAvatar3 = Utils.findRequiredViewAsType(source, R.id.ivAvatar3, "field 'ivAvatar3'", ImageView.class);
        target.tvUserName3 = Utils.findRequiredViewAsType(source, R.id.tvUserName3, "field 'tvUserName3'", TextView.class);
        target.tvDiscription3 = Utils.findRequiredViewAsType(source, R.id.tvDiscription3, "field 'tvDiscription3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlUser3, "field 'rlUser3' and method 'onViewClicked'");
        target.rlUser3 = Utils.castView(view, R.id.rlUser3, "field 'rlUser3'", RelativeLayout.class);
        view2131297395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the fields leaves the fragment holding no view references after unbind.
        target.tvUserMore = null;
        target.rlMore1 = null;
        target.rlMore2 = null;
        target.plRecyclerView = null;
        target.tvArticleMore = null;
        target.flUA = null;
        target.ivAvatar1 = null;
        target.tvUserName1 = null;
        target.tvDiscription1 = null;
        target.rlUser1 = null;
        target.ivAvatar2 = null;
        target.tvUserName2 = null;
        target.tvDiscription2 = null;
        target.rlUser2 = null;
        target.ivAvatar3 = null;
        target.tvUserName3 = null;
        target.tvDiscription3 = null;
        target.rlUser3 = null;

        // Listeners are removed through the saved views, since the target's fields were nulled
        // above.
        view2131298038.setOnClickListener(null);
        view2131298038 = null;
        view2131297719.setOnClickListener(null);
        view2131297719 = null;
        view2131297393.setOnClickListener(null);
        view2131297393 = null;
        view2131297394.setOnClickListener(null);
        view2131297394 = null;
        view2131297395.setOnClickListener(null);
        view2131297395 = null;

        // Dropping target releases the fragment from this binding and marks it as cleared.
        this.target = null;
    }
}
