/*
 * Connects a SettingActivity to its inflated layout. The constructor copies nine views into the
 * activity's fields and puts click listeners on ten more, and unbind clears all of them again.
 * Eight of those ten click targets call the same onViewClicked method, so the activity has to tell
 * them apart by view id. The fields hold real views only between the constructor and unbind, and
 * unbind may run only once.
 */
package com.ixvitro.paperplane.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * The bound activity. It stays set until unbind clears it, and unbind uses a null value here to
   * detect a second call.
   */
  protected T target;

  /**
   * Each of these view fields keeps one clicked view so that unbind can detach its listener. The
   * numeric names carry no meaning beyond telling the fields apart.
   */
  private View view2131296747;

  private View view2131296383;

  private View view2131297359;

  private View view2131297375;

  private View view2131297323;

  private View view2131297360;

  private View view2131297377;

  private View view2131297322;

  private View view2131297316;

  private View view2131298004;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each click target. Each view is stored in its own field before the
    // next lookup replaces it.
    View view;
    // These nine lookups assign straight into the activity's fields and also check the view's
    // type, so a layout change that swaps a widget class fails here rather than later.
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.rbChat = Utils.findRequiredViewAsType(source, R.id.rbChat, "field 'rbChat'", CheckBox.class);
    target.rbIform = Utils.findRequiredViewAsType(source, R.id.rbIform, "field 'rbIform'", CheckBox.class);
    target.rbApply = Utils.findRequiredViewAsType(source, R.id.rbApply, "field 'rbApply'", CheckBox.class);
    target.rbShop = Utils.findRequiredViewAsType(source, R.id.rbShop, "field 'rbShop'", CheckBox.class);
    target.tvVersions = Utils.findRequiredViewAsType(source, R.id.tvVersions, "field 'tvVersions'", TextView.class);
    target.tvVersionsNew = Utils.findRequiredViewAsType(source, R.id.tvVersions_new, "field 'tvVersionsNew'", TextView.class);
    target.rlVersions = Utils.findRequiredViewAsType(source, R.id.rlVersions, "field 'rlVersions'", RelativeLayout.class);
    target.tvBingWX = Utils.findRequiredViewAsType(source, R.id.tvBingWX, "field 'tvBingWX'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
    view2131296747 = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread
    // re-enables clicks, so a double tap reaches onBackClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    // btnCommit and the seven rl* rows that follow all go to onViewClicked with the clicked view.
    // A new row needs both a field here and a case in the activity.
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onViewClicked'");
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPassWord, "method 'onViewClicked'");
    view2131297359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSecretSecurity, "method 'onViewClicked'");
    view2131297375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBinding, "method 'onViewClicked'");
    view2131297323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPhone, "method 'onViewClicked'");
    view2131297360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShop, "method 'onViewClicked'");
    view2131297377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBindWX, "method 'onViewClicked'");
    view2131297322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAbout, "method 'onViewClicked'");
    view2131297316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTest is the only view wired to onTestClicked.
    view = Utils.findRequiredView(source, R.id.tvTest, "method 'onTestClicked'");
    view2131298004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields stops it from holding views after unbind.
    target.pullLoadMoreRecyclerView = null;
    target.rbChat = null;
    target.rbIform = null;
    target.rbApply = null;
    target.rbShop = null;
    target.tvVersions = null;
    target.tvVersionsNew = null;
    target.rlVersions = null;
    target.tvBingWX = null;

    // Each listener is detached before its field is cleared. A listener left on the view would
    // keep a reference to the activity.
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131297359.setOnClickListener(null);
    view2131297359 = null;
    view2131297375.setOnClickListener(null);
    view2131297375 = null;
    view2131297323.setOnClickListener(null);
    view2131297323 = null;
    view2131297360.setOnClickListener(null);
    view2131297360 = null;
    view2131297377.setOnClickListener(null);
    view2131297377 = null;
    view2131297322.setOnClickListener(null);
    view2131297322 = null;
    view2131297316.setOnClickListener(null);
    view2131297316 = null;
    view2131298004.setOnClickListener(null);
    view2131298004 = null;

    this.target = null;
  }
}
