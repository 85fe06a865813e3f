/*
 * Shows transaction records as two swipeable tabs, one page per entry in titles. onPrepareViews
 * creates the pager adapter. onPrepareDefault then adds one TransactionFragment per tab, attaches
 * the adapter to the ViewPager and links the tab strip to that pager. The adapter exists only
 * after onPrepareViews, so that step has to run before onPrepareDefault. A click on the finish
 * view posts a PP_TRANSACTION_RECORD event on the default EventBus.
 */
package com.ixvitro.paperplane.mine.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.adapter.BaseFragmentPagerAdapter;
import com.ixvitro.utils.slidetab.AdvancedPagerSlidingTabStrip;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 交易记录
 */
public class PPtransactionRecordFragment extends BaseFragment {

    @BindView(R.id.slidingTabStrip)
    AdvancedPagerSlidingTabStrip slidingTabStrip;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private BaseFragmentPagerAdapter mPagerAdapter;
    /**
     * Tab labels go by index, so this order must match the order in which onPrepareDefault adds
     * the pages: index 0 is the "充值" page and index 1 is the "提现" page.
     */
    private final String[] titles = {"充值", "提现"};
    Unbinder unbinder;

    public static PPtransactionRecordFragment newInstance() {
        PPtransactionRecordFragment fragment = new PPtransactionRecordFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPrepareDefault() {
        mPagerAdapter.addDataItem(TransactionFragment.newInstance("充值"));
        mPagerAdapter.addDataItem(TransactionFragment.newInstance("提现"));
        mPagerAdapter.setTitles(titles);
        viewPager.setAdapter(mPagerAdapter);
        slidingTabStrip.setViewPager(viewPager);

    }

    @Override
    public void onPrepareData() {

    }

    @Override
    public void onPrepareViews(LayoutInflater inflater) {
        setToolViewVisible(false);
        // Uses the child fragment manager because the pages are nested inside this fragment, not
        // the activity.
        mPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.ivFinish, R.id.ll})
    public void onViewClicked(View view) {
        // Both bound views have ids other than ivBack, so a click on either one is dropped
        // whenever AppUtil.isFastClick() returns true.
        if (view.getId() != R.id.ivBack && AppUtil.isFastClick()) {
            return;
        }

        // Only ivFinish posts PP_TRANSACTION_RECORD. A click on ll passes the fast-click check and
        // then does nothing.
        if (view.getId() == R.id.ivFinish) {
            EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.PP_TRANSACTION_RECORD);
            EventBus.getDefault().post(eventbusEntity);

        }
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_pp_transaction_record;
    }

}
