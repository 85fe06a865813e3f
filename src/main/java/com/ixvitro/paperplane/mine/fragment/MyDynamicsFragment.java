/*
 * A fragment that shows the fragment_my_dynamics layout with the base toolbar hidden, and logs
 * when it is prepared.
 */
package com.ixvitro.paperplane.mine.fragment;

import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.paperplane.R;

public class MyDynamicsFragment extends BaseFragment {


    /**
     * Wraps the given string in the fragment's arguments bundle.
     */
    public static MyDynamicsFragment newInstance(String s) {

        MyDynamicsFragment fragment = new MyDynamicsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("", s);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPrepareDefault() {
        // Hides the toolbar view provided by BaseFragment for this screen.
        setToolViewVisible(false);
        LogUtils.e("MessageQuanFragment");
    }

    @Override
    public void onPrepareData() {

    }


    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_my_dynamics;
    }
}
