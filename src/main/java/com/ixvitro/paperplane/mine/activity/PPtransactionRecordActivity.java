/*
 * Hosts a single PPtransactionRecordFragment in R.id.main and closes itself when an EventBus
 * update of type PP_TRANSACTION_RECORD arrives on the main thread. onPrepareDefault sets
 * mFragment, which onSaveInstanceState then stores in the saved Bundle under the activity's class
 * name.
 */
package com.ixvitro.paperplane.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.fragment.PPtransactionRecordFragment;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PPtransactionRecordActivity extends BaseActivity<Void> {

    /**
     * Starts the screen with a plain explicit intent carrying no extras.
     */
    public static final void launch(Context context) {
        context.startActivity(new Intent(context, PPtransactionRecordActivity.class));
    }
    PPtransactionRecordFragment mFragment;
    @Override
    protected int defineLayoutId() {
        return R.layout.activity_pp_record;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putFragment requires mFragment to be attached to this fragment manager, which holds once
        // onPrepareDefault has found or added it.
        getSupportFragmentManager().putFragment(outState, "PPtransactionRecordActivity", mFragment);
    }

    @Override
    public void onPrepareData() {

    }
    // Closes the screen when a PP_TRANSACTION_RECORD update arrives
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTaskLoading(EventbusEntity object){

        // Any other update type leaves the screen open.
        if (object.getUpdateType()==EventbusEntity.PP_TRANSACTION_RECORD){
            finish();
        }

    }
    @Override
    protected int defineStatusBarColor() {
        return 0;
    }
    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
          // Reuse the fragment the manager restored, if any; otherwise a fresh one placed by replace.
          mFragment = (PPtransactionRecordFragment) getSupportFragmentManager().findFragmentById(R.id.main);
          if (mFragment == null) {
              mFragment = PPtransactionRecordFragment.newInstance();
              // A plain commit, unlike commitAllowingStateLoss, throws if called after the
              // activity state has been saved.
              getSupportFragmentManager().beginTransaction().replace(R.id.main, mFragment).commit();
          }
    }
}
