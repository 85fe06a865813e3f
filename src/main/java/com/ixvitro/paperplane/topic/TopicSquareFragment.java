/*
 * Builds a tabbed pager of topic pages: a fixed "推荐" page first, then one SimpleCardFragment for
 * each topic in the user's saved order. onPrepareViews reads the saved order from SPTopicSort and
 * builds the pages directly. When nothing is saved, it fetches the topics over the network, caches
 * them and builds the pages from the response. mFragments is the shared page list that
 * MyPagerAdapter reads, so it must be filled before initMyPage runs. A TopicsSortActivity result
 * rewrites the saved order and rebuilds every page.
 */
package com.ixvitro.paperplane.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.config.spu.SPTopicSort;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.release.activity.SimpleCardFragment;
import com.ixvitro.paperplane.release.activity.TopicSearchActivity;
import com.ixvitro.paperplane.release.entity.TopicSquareEntity;
import com.ixvitro.paperplane.topic.activity.TopicsSortActivity;
import com.ixvitro.utils.ToastUtil;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TopicSquareFragment extends BaseFragment {

    /**
     * Page list served by MyPagerAdapter; index i lines up with tab title i, and index 0 is the
     * "推荐" page whenever pages are built.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.vp)
    ViewPager       vp;
    private MyPagerAdapter mAdapter;
    private GetAPIManager manager;
    /**
     * Subscription to the topic request, set in onSubscribe so onDestroy can dispose it.
     */
    private Disposable mTopicDisposable;
    /**
     * Set true only when no saved order exists; onNext builds pages only while it is true.
     */
    private boolean topicCheck=false ;

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_topic_square;
    }


    @Override
    public void onPrepareViews(LayoutInflater inflater) {

        manager = GetAPIManager.getInstance();

        //没有保存的话题排序时从网络获取，否则使用本地数据
        String sortDataTopic = SPTopicSort.getSortDataTopic();
        String recommendTopic = SPTopicSort.getRecommendTopic();
        LogUtils.d("获取的数据是什么"+sortDataTopic);
        // An empty or null saved order means the list must come from the network; otherwise the
        // cached JSON is parsed and pages are built without a request.
        if(TextUtils.isEmpty(sortDataTopic)){
            topicCheck=true;
            getTopicFeatureData();
        }
        else {
            List<TopicSquareEntity.ContentBean.TitleBean> titleBeans = GsonUtils.fromJson(sortDataTopic, new TypeToken<List<TopicSquareEntity.ContentBean.TitleBean>>() {}.getType());
            // If the cached JSON parses to null or an empty list, no adapter is set and the pager
            // stays empty.
            if(titleBeans!=null && titleBeans.size()>0){

                // One slot more than the topics, for the leading "推荐" tab; e.g. 3 saved topics
                // give 4 titles and 4 fragments, with title[2] being the second topic's name.
                String title[] = new String[titleBeans.size()+1];
                title[0]="推荐";
                TopicSquareEntity.ContentBean.TitleBean recommendBean=new TopicSquareEntity.ContentBean.TitleBean();
                recommendBean.setConversation("推荐");
                // The third argument is ARTICLE_TYPE_RECOMMEND for the "推荐" page and
                // ARTICLE_TYPE_TOPIC for every topic page.
                mFragments.add(SimpleCardFragment.getInstance(recommendBean, recommendTopic,SimpleCardFragment.ARTICLE_TYPE_RECOMMEND));

                // i starts at 1 so that topic i-1 lands at tab i, after the recommend page.
                for (int i = 1; i < titleBeans.size()+1; i++) {
                    title[i] = titleBeans.get(i-1).getConversation();
                    mFragments.add(SimpleCardFragment.getInstance(titleBeans.get(i-1),recommendTopic,SimpleCardFragment.ARTICLE_TYPE_TOPIC));
                }
                initMyPage(title);
            }


        }

    }

    /**
     * Installs a new adapter over whatever mFragments holds and hands the titles to the tab strip;
     * titles and mFragments must have the same length and order.
     */
    private void initMyPage(String title[]) {
        // Pages are held by the child fragment manager of this fragment.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(mAdapter);
        // Keeps one page on each side of the current page alive.
        vp.setOffscreenPageLimit(1);
        // The visible tab labels come from this array, not from the adapter's getPageTitle.
        slidingTabLayout.setViewPager(vp,title);
    }

    /**
     * Results are observed on the main thread because onNext builds fragments and touches the
     * pager and tab views.
     */
    private void getTopicFeatureData(){
        manager.recommendConversation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TopicSquareEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mTopicDisposable = d;
                    }

                    @Override
                    public void onNext(TopicSquareEntity topicSquareEntity) {
                        //缓存数据
                        if(topicSquareEntity.getCode().equals("0")){
                            // Pages are built here only on the first-use path chosen in
                            // onPrepareViews.
                            if(topicCheck){
                                List<TopicSquareEntity.ContentBean.TitleBean> titleBeans = topicSquareEntity.getContent().getTitle();
                                if(titleBeans!=null && titleBeans.size()>0){

                                    String title[] = new String[titleBeans.size()+1];
                                    title[0]="推荐";
                                    TopicSquareEntity.ContentBean.TitleBean recommendBean=new TopicSquareEntity.ContentBean.TitleBean();
                                    recommendBean.setConversation("推荐");
                                    // Caches the topic order so the next onPrepareViews takes the
                                    // local path and skips this request.
                                    SPTopicSort.setSortDataTopic(GsonUtils.toJson(titleBeans));
                                    String recommendTopic = GsonUtils.toJson(topicSquareEntity.getContent().getArt());
                                    mFragments.add(SimpleCardFragment.getInstance(recommendBean, recommendTopic,SimpleCardFragment.ARTICLE_TYPE_RECOMMEND));
                                    // The art JSON is saved for later starts only when the list is
                                    // non-empty, but it is passed to the recommend page either
                                    // way.
                                    if(topicSquareEntity.getContent().getArt()!=null && topicSquareEntity.getContent().getArt().size()>0){
                                        SPTopicSort.setRecommendTopic(recommendTopic);
                                    }


                                    for (int i = 1; i < titleBeans.size()+1; i++) {
                                        title[i] = titleBeans.get(i-1).getConversation();
                                        // Topic pages built here get an empty recommend string,
                                        // while the cached path passes the saved recommend JSON.
                                        mFragments.add(SimpleCardFragment.getInstance(titleBeans.get(i-1),"",SimpleCardFragment.ARTICLE_TYPE_TOPIC));
                                    }
                                    initMyPage(title);
                                }
                            }

                        }else {
                            // Any code other than "0" shows the server's message and builds no
                            // pages.
                            ToastUtil.showRaw(topicSquareEntity.getMsg(),TastyToast.ERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows a toast; no pages are built.
                        ToastUtil.showRaw(getString(R.string.get_info_error), TastyToast.ERROR);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * ivMove opens the sort screen with the saved order JSON, and the result is handled in
     * onActivityResult under TOPICSORT.
     */
    @OnClick({R.id.ivMove, R.id.llSearchFor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivMove:
                TopicsSortActivity.launch(getActivity(),SPTopicSort.getSortDataTopic());
                break;
            case R.id.llSearchFor:
                TopicSearchActivity.launch(getActivity(),1);
                break;
        }
    }

    /**
     * Handles request TopicsSortActivity.TOPICSORT with RESULT_OK. The "topic" extra holds the
     * reordered list as JSON.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a result other than RESULT_OK, skips straight to super.
        if(requestCode==TopicsSortActivity.TOPICSORT && resultCode==Activity.RESULT_OK){
            Bundle extras = data.getExtras();
            String topic = extras.getString("topic");
            SPTopicSort.setSortDataTopic(topic);//更新话题排序
            String recommendTopic = SPTopicSort.getRecommendTopic();
            List<TopicSquareEntity.ContentBean.TitleBean> titleBeans = GsonUtils.fromJson(topic, new TypeToken<List<TopicSquareEntity.ContentBean.TitleBean>>() {
            }.getType());
            // If the returned JSON parses to null or empty, the new order is still saved but the
            // current pages stay as they are.
            if(titleBeans!=null && titleBeans.size()>0){
                vp.removeAllViews();
                // Old pages are dropped before refilling, so the list matches the new title array;
                // initMyPage then sets a fresh adapter.
                mFragments.clear();
                String[] title = new String[titleBeans.size()+1];
                title[0]="推荐";
                TopicSquareEntity.ContentBean.TitleBean recommendBean=new TopicSquareEntity.ContentBean.TitleBean();
                recommendBean.setConversation("推荐");
                mFragments.add(SimpleCardFragment.getInstance(recommendBean, recommendTopic,SimpleCardFragment.ARTICLE_TYPE_RECOMMEND));
                for (int i = 1; i < titleBeans.size()+1; i++) {
                    title[i] = titleBeans.get(i-1).getConversation();
                    mFragments.add(SimpleCardFragment.getInstance(titleBeans.get(i-1),recommendTopic,SimpleCardFragment.ARTICLE_TYPE_TOPIC));
                }
                initMyPage(title);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPrepareDefault() {

    }

    @Override
    public void onPrepareData() {

    }

    @Override
    public void onDestroy() {
        // Disposing stops onNext or onError from running after the fragment is destroyed.
        if (mTopicDisposable != null) {
            mTopicDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Serves pages straight from the outer mFragments list, so its count follows that list.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * POSITION_NONE makes ViewPager treat every page as changed, so a data-set change
         * recreates all pages instead of reusing old ones.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * Fixed label; the visible tab labels are set through SlidingTabLayout in initMyPage.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return "内容";
        }
    }


}
