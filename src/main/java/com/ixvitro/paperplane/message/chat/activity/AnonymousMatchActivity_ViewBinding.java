/*
 * Wires the match activity's views. It assigns ivFemale and ivMale, and routes clicks on those two
 * plus the list, settings and confirm views to onViewClicked. It sends ivBack clicks to onBack,
 * and on unbind clears every field and listener it set.
 */
package com.ixvitro.paperplane.message.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;

public class AnonymousMatchActivity_ViewBinding<T extends AnonymousMatchActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps one clicked view so unbind can detach its listener. The constructor
   * fills all six.
   */
  private View view2131296777;

  private View view2131296815;

  private View view2131296747;

  private View view2131296734;

  private View view2131296735;

  private View view2131296617;

  @UiThread
  public AnonymousMatchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and castView throws when the
    // view is not an ImageView. A layout change therefore shows up at bind time rather than at the
    // first click.
    view = Utils.findRequiredView(source, R.id.ivFemale, "field 'ivFemale' and method 'onViewClicked'");
    target.ivFemale = Utils.castView(view, R.id.ivFemale, "field 'ivFemale'", ImageView.class);
    view2131296777 = view;
    // A second tap that arrives before the main thread has run the re-enable step queued by the
    // previous debounced click is dropped. This keeps a fast double tap from reaching
    // onViewClicked twice in that window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMale, "field 'ivMale' and method 'onViewClicked'");
    target.ivMale = Utils.castView(view, R.id.ivMale, "field 'ivMale'", ImageView.class);
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack has no field in the activity; only its listener is bound, and it points at onBack.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAnonymousList, "method 'onViewClicked'");
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAnonymousSet, "method 'onViewClicked'");
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_confirm, "method 'onViewClicked'");
    view2131296617 = view;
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
    // target is cleared at the end of the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once the fields are nulled, activity code that touches ivMale or ivFemale after unbind hits
    // a NullPointerException instead of a stale view.
    target.ivFemale = null;
    target.ivMale = null;

    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;

    this.target = null;
  }
}
