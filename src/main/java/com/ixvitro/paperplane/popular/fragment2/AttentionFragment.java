/*
 * Attention tab of the home screen. When data preparation starts, it takes the host activity as
 * its context and swaps an attention-type ArticlesFragment into its userFragment container. Its
 * search bar opens user search.
 */
package com.ixvitro.paperplane.popular.fragment2;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;

import butterknife.OnClick;

import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.activity.SearchUserActivity;

/**
 * Description 首页关注
 */
public class AttentionFragment extends BaseFragment {

    private Context mContext;

    public static AttentionFragment newInstance() {
        return new AttentionFragment();
    }

    @Override
    public void onPrepareData() {
        // This must run before any search click, since onViewClicked hands this context to
        // SearchUserActivity.
        mContext = getActivity();
        initFragment();
    }

    private void initFragment() {
        // Nests an ArticlesFragment of type ARTICLE_TYPE_ATTENTION into this tab's userFragment container.
        ArticlesFragment fragment2 = ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_ATTENTION);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.userFragment, fragment2);
        // commit() schedules the swap rather than running it at once, and throws if the host's
        // state has already been saved.
        transaction.commit();
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_tab_attention;
    }

    @Override
    public void onPrepareViews(LayoutInflater inflater) {
        super.onPrepareViews(inflater);
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisible(false);
    }

    @OnClick(R.id.llSearch)
    public void onViewClicked() {
        SearchUserActivity.launch(mContext);
    }
}
