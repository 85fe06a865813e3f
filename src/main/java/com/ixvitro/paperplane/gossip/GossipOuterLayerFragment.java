/*
 * Fragment hosting a three-page ViewPager of ArticlesFragment lists with a sliding tab strip, plus
 * toolbar icons for QR scanning, posting and search. onPrepareViews creates the pager adapter on
 * the child fragment manager. onPrepareDefault then fills the adapter, attaches it to the pager
 * and ties the tab strip to the pager, so the two must run in that order. The view fields are
 * filled by GossipOuterLayerFragment_ViewBinding.
 */
package com.ixvitro.paperplane.gossip;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.paperplane.Global;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.activity.SearchActivity;
import com.ixvitro.paperplane.popular.fragment2.ArticlesFragment;
import com.ixvitro.paperplane.popular.util.WalletPlaneUtils;
import com.ixvitro.paperplane.release.activity.ReleaseNewActivity;
import com.ixvitro.utils.adapter.BaseFragmentPagerAdapter;
import com.ixvitro.utils.slidetab.AdvancedPagerSlidingTabStrip;
import com.ixvitro.utils.zxing.activity.CaptureActivity;

/**
 * 流言主页
 */

public class GossipOuterLayerFragment extends BaseFragment {

    @BindView(R.id.ivMessageRed)
    ImageView ivMessageRed;
    @BindView(R.id.llRefresh)
    LinearLayout llRefresh;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.slidingTabStrip)
    AdvancedPagerSlidingTabStrip slidingTabStrip;

    /**
     * Created in onPrepareViews; onPrepareDefault dereferences it, so calling onPrepareDefault
     * first would throw a NullPointerException.
     */
    private BaseFragmentPagerAdapter mPagerAdapter;
    /**
     * Tab titles by position, matching the order of the three fragments added in onPrepareDefault.
     */
    private final String[] titles = {"流言飞语", "飞语热", "圈语"};

    @Override
    public void onPrepareDefault() {
        llRefresh.setVisibility(View.VISIBLE);
        // Pages are added before the adapter is set on the pager, so the pager's first read of the
        // count already sees all three.
        mPagerAdapter.addDataItem(ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_LYFY));
        mPagerAdapter.addDataItem(ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_NOT_HOT));
        mPagerAdapter.addDataItem(ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_NOT_LANGUAGE));
        mPagerAdapter.setTitles(titles);
        viewPager.setAdapter(mPagerAdapter);
        // The strip reads its tabs from the pager's adapter, so it is attached only after
        // setAdapter.
        slidingTabStrip.setViewPager(viewPager);
        ivMessageRed.setVisibility(View.GONE);
    }

    @Override
    public void onPrepareViews(LayoutInflater inflater) {
        setToolViewVisible(false);
        // The child fragment manager is used because the pages are nested inside this fragment.
        mPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPrepareData() {

    }

    private void jumpScanPage() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        // The scan result comes back with request code REQUEST_SCAN.
        startActivityForResult(intent, Global.REQUEST_SCAN);
    }

    /**
     * Clicks arrive through the binding's debounced listeners; R.id.ll is routed here but its case
     * does nothing.
     */
    @OnClick({ R.id.ivQrCode, R.id.ivRight, R.id.ll, R.id.ivSearch })
    public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.ivQrCode:
            jumpScanPage();
          break;
          case R.id.ll:
          break;
          case R.id.ivRight:
                // The release screen opens only when WalletPlaneUtils.isLoginJumpLogin returns
                // true for the host activity.
                if (WalletPlaneUtils.isLoginJumpLogin(getActivity())) {
                  gotoActivity(ReleaseNewActivity.class);
                }
          break;
          case R.id.ivSearch:
                gotoActivity(SearchActivity.class);
          break;
          default:
          break;
        }
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_gossip;
    }

}
