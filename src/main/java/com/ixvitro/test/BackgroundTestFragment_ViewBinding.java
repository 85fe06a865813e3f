/*
 * Generated binding that fills BackgroundTestFragment's eight view fields from an inflated root
 * view and later clears them. The constructor must run on the UI thread with a view that contains
 * every id. unbind can succeed only once, because it nulls target as its last step.
 */
package com.ixvitro.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class BackgroundTestFragment_ViewBinding<T extends BackgroundTestFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BackgroundTestFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view is not of the requested class.
    target.ivBG = Utils.findRequiredViewAsType(source, R.id.ivBG, "field 'ivBG'", ImageView.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tvA, "field 'tvA'", TextView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tvB, "field 'tvB'", TextView.class);
    target.tvC = Utils.findRequiredViewAsType(source, R.id.tvC, "field 'tvC'", TextView.class);
    target.tvD = Utils.findRequiredViewAsType(source, R.id.tvD, "field 'tvD'", TextView.class);
    target.tvE = Utils.findRequiredViewAsType(source, R.id.tvE, "field 'tvE'", TextView.class);
    target.tvF = Utils.findRequiredViewAsType(source, R.id.tvF, "field 'tvF'", TextView.class);
    target.tvG = Utils.findRequiredViewAsType(source, R.id.tvG, "field 'tvG'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of a successful unbind, so a second call fails here instead
    // of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released while the fragment object lives on.
    target.ivBG = null;
    target.tvA = null;
    target.tvB = null;
    target.tvC = null;
    target.tvD = null;
    target.tvE = null;
    target.tvF = null;
    target.tvG = null;

    this.target = null;
  }
}
