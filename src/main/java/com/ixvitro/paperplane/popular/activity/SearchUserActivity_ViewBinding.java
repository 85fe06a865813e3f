/*
 * Connects a SearchUserActivity to its layout. The constructor fills etSearchFor, llSearchFor,
 * llloadingView, tvSearch and recyclerView from source. It also attaches debouncing click
 * listeners on llSearchFor, tvSearch and ivBack that forward to onViewClicked. Those three clicked
 * views are kept so unbind can detach them; unbind then nulls the fields and throws if called
 * again.
 */
package com.ixvitro.paperplane.popular.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class SearchUserActivity_ViewBinding<T extends SearchUserActivity> implements Unbinder {
  protected T target;

  private View view2131297049;

  private View view2131297975;

  private View view2131296747;

  @UiThread
  public SearchUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etSearchFor = Utils.findRequiredViewAsType(source, R.id.etSearchFor, "field 'etSearchFor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llSearchFor, "field 'llSearchFor' and method 'onViewClicked'");
    target.llSearchFor = Utils.castView(view, R.id.llSearchFor, "field 'llSearchFor'", LinearLayout.class);
    view2131297049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llloadingView is bound here with no click handling.
    target.llloadingView = Utils.findRequiredViewAsType(source, R.id.llloadingView, "field 'llloadingView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    view2131297975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Only a listener is attached for ivBack; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131296747 = view;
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
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearchFor = null;
    target.llSearchFor = null;
    target.llloadingView = null;
    target.tvSearch = null;
    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so later clicks cannot reach the
    // released activity.
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131297975.setOnClickListener(null);
    view2131297975 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;

    this.target = null;
  }
}
