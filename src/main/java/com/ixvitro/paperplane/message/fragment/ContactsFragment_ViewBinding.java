/*
 * Binds ContactsFragment's tab layout and view pager from its inflated view, and clears them again
 * later. The constructor writes straight into the fragment's fields, so those fields cannot be
 * private. unbind nulls them and drops the target, so a second call throws.
 */
package com.ixvitro.paperplane.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.ixvitro.paperplane.R;

/**
 * ButterKnife binding for ContactsFragment, written by hand in the generated shape: it finds the bound
 * views; unbind() clears them once.
 */
public class ContactsFragment_ViewBinding<T extends ContactsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ContactsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.tab is missing or is not a CommonTabLayout, so a
    // layout change fails here, at construction.
    target.tabMessage = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabMessage'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; calling it twice is treated as an error rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabMessage = null;
    target.viewPager = null;

    this.target = null;
  }
}
