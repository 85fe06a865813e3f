/*
 * Connects MessageQuanFragment to the views in its layout. The constructor looks up the expandable
 * list and the red-dot image by id and stores them in the fragment's fields. It then finds five
 * clickable views and sends every click to the fragment's single onViewClicked(View), which must
 * use the view it is given to tell the five apart. This object keeps its own references to those
 * views so that unbind can detach their listeners. unbind clears the fragment fields, the
 * listeners and the target, and can run only once.
 */
package com.ixvitro.paperplane.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class MessageQuanFragment_ViewBinding<T extends MessageQuanFragment> implements Unbinder {
  /**
   * Set to null by unbind; the null check at the start of unbind relies on this to reject a second
   * call.
   */
  protected T target;

  private View floatbuttonView;

  private View llSearchView;

  private View rlOhterApplyView;

  private View tvMyApplyView;

  private View ivQuanCreateView;

  @UiThread
  public MessageQuanFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, and the quoted description names the field in that error.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.elvQuan, "field 'expandableListView'", ExpandableListView.class);
    target.ivMessageRed = Utils.findRequiredViewAsType(source, R.id.ivMessageRed, "field 'ivMessageRed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.floatbutton, "method 'onViewClicked'");
    floatbuttonView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a quick double tap reaches onViewClicked only once; the other four views use the
    // same wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSearch, "method 'onViewClicked'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOhterApply, "method 'onViewClicked'");
    rlOhterApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyApply, "method 'onViewClicked'");
    tvMyApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQuanCreate, "method 'onViewClicked'");
    ivQuanCreateView = view;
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
    // Works on a local copy so the field can be checked and finally nulled in one pass.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expandableListView = null;
    target.ivMessageRed = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // fragment through the listener.
    floatbuttonView.setOnClickListener(null);
    floatbuttonView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    rlOhterApplyView.setOnClickListener(null);
    rlOhterApplyView = null;
    tvMyApplyView.setOnClickListener(null);
    tvMyApplyView = null;
    ivQuanCreateView.setOnClickListener(null);
    ivQuanCreateView = null;

    this.target = null;
  }
}
