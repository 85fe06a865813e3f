/*
 * Connects ExperienceDetailsActivity's view fields to views found under a root view and sends
 * clicks on llTop and ivBack to onViewClicked. Each lookup goes through Utils.findRequiredView,
 * which throws when an id is missing or has the wrong type, so the layout and the fields must
 * agree. The two click views are kept in fields so that unbind can detach their listeners, and it
 * then clears every field it set.
 */
package com.ixvitro.paperplane.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.view.QQLevelBar;

public class ExperienceDetailsActivity_ViewBinding<T extends ExperienceDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the llTop view so that unbind can remove its click listener.
   */
  private View view2131297061;

  /**
   * Holds the ivBack view for the same reason.
   */
  private View view2131296747;

  /**
   * Finds each view under source and assigns it to the target's package-visible fields before any
   * of the activity's code reads them.
   */
  @UiThread
  public ExperienceDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tlTitle, "field 'tlTitle'", RelativeLayout.class);
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.ivUserImage, "field 'ivUserImage'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvGrade1 = Utils.findRequiredViewAsType(source, R.id.tvGrade1, "field 'tvGrade1'", TextView.class);
    target.tvMenoy = Utils.findRequiredViewAsType(source, R.id.tvMenoy, "field 'tvMenoy'", TextView.class);
    target.tvGrade2 = Utils.findRequiredViewAsType(source, R.id.tvGrade2, "field 'tvGrade2'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvCurrentExperience = Utils.findRequiredViewAsType(source, R.id.tvCurrentExperience, "field 'tvCurrentExperience'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvHaveExperience = Utils.findRequiredViewAsType(source, R.id.tvHaveExperience, "field 'tvHaveExperience'", TextView.class);
    target.tvHowMuchDifference = Utils.findRequiredViewAsType(source, R.id.tvHowMuchDifference, "field 'tvHowMuchDifference'", TextView.class);
    // llTop is both a field and a click target, so it is found once as a View and then cast, and
    // the listener is attached to that same instance.
    view = Utils.findRequiredView(source, R.id.llTop, "field 'llTop' and method 'onViewClicked'");
    target.llTop = Utils.castView(view, R.id.llTop, "field 'llTop'", LinearLayout.class);
    view2131297061 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before it forwards the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ppLevel = Utils.findRequiredViewAsType(source, R.id.ppLevel, "field 'ppLevel'", QQLevelBar.class);
    // ivBack is bound only for its click; the activity has no field for it.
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
    // A second unbind call fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after unbind.
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.tvTitle = null;
    target.tlTitle = null;
    target.ivUserImage = null;
    target.tvUserName = null;
    target.tvGrade = null;
    target.seekBar = null;
    target.tvGrade1 = null;
    target.tvMenoy = null;
    target.tvGrade2 = null;
    target.ll = null;
    target.tvCurrentExperience = null;
    target.tvDistance = null;
    target.tvHaveExperience = null;
    target.tvHowMuchDifference = null;
    target.llTop = null;
    target.ppLevel = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to target.
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;

    // Clearing target arms the guard above.
    this.target = null;
  }
}
