/*
 * Home tab that pairs a horizontal category strip with a horizontal row of suggested users to
 * follow, and shows the articles of the chosen category below them. onPrepareDefault builds both
 * lists, shows the 关注 articles by default and sets the red dot. Tapping a category swaps an
 * ArticlesFragment into one of two containers and records the position in HomeRefreshData.
 * EventBus events refresh the red dot and refetch the suggested users. ButterKnife binds the views
 * in onCreateView and clears them in onDestroyView.
 */
package com.ixvitro.paperplane.popular.fragment2;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixvitro.base.data.HomeRefreshData;
import com.ixvitro.base.data.NotificationData;
import com.ixvitro.base.data.UserData;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.event.FollowArticleUnreadEvent;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.popular.adapter.ClassifyAdapter;
import com.ixvitro.paperplane.popular.adapter.SuggestedFollowerAdapter;
import com.ixvitro.paperplane.popular.entity.AttentionEntity;
import com.ixvitro.paperplane.popular.entity.ClassifyEntity;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.paperplane.popular.entity.SuggestedFollowerEntity;
import com.ixvitro.utils.CommonTransformer;
import com.ixvitro.utils.ToastUtil;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeiyuFragment extends BaseFragment {

    @BindView(R.id.rvClassify)
    RecyclerView rvClassify;

    private ClassifyAdapter adapter;

    /**
     * Holds the category entries in the order initData adds them; index 1 must stay the 关注 entry
     * because setFollowArticleUnread reads it by index.
     */
    List<ClassifyEntity> list;

    @BindView(R.id.flArticle)
    FrameLayout flArticle;

    @BindView(R.id.rvAttention)
    RecyclerView rvAttention;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Container used for every category other than id 1; it is shown while coordinatorLayout is
     * hidden.
     */
    @BindView(R.id.flflArticle2)
    FrameLayout flflArticle2;

    private Context mContext;

    /**
     * Latest ArticlesFragment put into either container; each category tap replaces it.
     */
    ArticlesFragment articlesFragment;

    private SuggestedFollowerAdapter suggestedFollowerAdapter;
    /**
     * API client for the follow and suggested-user requests. Inside onPrepareDefault, the local
     * LinearLayoutManager also named manager shadows it.
     */
    private GetAPIManager manager;
    /**
     * Backs suggestedFollowerAdapter; getSuggestedFollower swaps in the server's list, and clicks
     * index into whichever list is current.
     */
    List<SuggestedFollowerEntity> suggestedFollowerList;
    Unbinder unbinder;

    public static FeiyuFragment newInstance() {
        return new FeiyuFragment();
    }

    @Override
    public void onPrepareData() {

    }

    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_feiyu;
    }

    @Override
    public void onPrepareDefault() {
        // Resets the stored selected-category position to 0 before the strip is built; each tap
        // overwrites it.
        HomeRefreshData.getInstance().getInfoMap().put("HOME_TWO_FEIYU", 0);
        manager = new GetAPIManager();
        mContext = getContext();
        list = new ArrayList<>();

        // Fills list before the adapter is built on it, so the strip starts with two entries: 新评
        // (id 8), then 关注 (id 1).
        initData();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClassify.setLayoutManager(manager);
        adapter = new ClassifyAdapter(R.layout.item_classify, list);
        rvClassify.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeRefreshData.getInstance().getInfoMap().put("HOME_TWO_FEIYU", position);
                FeiyuFragment.this.adapter.setItem(position);
                FeiyuFragment.this.adapter.notifyDataSetChanged();
                // Example: tapping position 1 reads id 1, clears the follow-unread flag and shows
                // the coordinator layout with a 关注 ArticlesFragment in flArticle. Tapping position
                // 0 reads id 8 and puts a 新评 ArticlesFragment into flflArticle2, with the
                // coordinator hidden.
                if (list.get(position).getId() == 1) {
                    NotificationData.getInstance().setFollowUnread(false);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                    flflArticle2.setVisibility(View.GONE);
                    articlesFragment = ArticlesFragment.newInstance(list.get(position).getId());
                    // commitAllowingStateLoss lets the swap go through even after the host's state
                    // was saved, at the cost that the change may be lost on restore.
                    getFragmentManager().beginTransaction().replace(R.id.flArticle, articlesFragment).commitAllowingStateLoss();
                } else {
                    coordinatorLayout.setVisibility(View.GONE);
                    flflArticle2.setVisibility(View.VISIBLE);
                    articlesFragment = ArticlesFragment.newInstance(list.get(position).getId());
                    getFragmentManager().beginTransaction().replace(R.id.flflArticle2, articlesFragment).commitAllowingStateLoss();
                }
            }
        });

        // The adapter must exist before getSuggestedFollower can fill it and before the
        // child-click listener below is attached.
        initSuggestedFollower();
        getSuggestedFollower();
        suggestedFollowerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivHead:
                        // Tapping the avatar opens that user's profile page with their id.
                        OthersInfoActivity.launch(mContext, suggestedFollowerList.get(position).getId(), 11);
                        break;
                    case R.id.tvAttention:
                        // Tapping the follow button sends a follow request for the user at this
                        // position.
                        setFollower(position);
                        break;
                }
            }
        });
        // Starts on the ARTICLE_TYPE_ATTENTION (关注) articles in the coordinator container.
        coordinatorLayout.setVisibility(View.VISIBLE);
        flflArticle2.setVisibility(View.GONE);
        articlesFragment = ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_ATTENTION);
        getFragmentManager().beginTransaction().replace(R.id.flArticle, articlesFragment).commitAllowingStateLoss();

        // Runs last, after list and adapter exist, since it reads and rewrites entry 1.
        setFollowArticleUnread();
    }

    private void setFollower(final int pos) {
        // The request body holds the chosen user's id as uId and type 0, serialized to JSON with
        // Gson.
        AttentionEntity attentionEntity = new AttentionEntity();
        attentionEntity.setuId(suggestedFollowerList.get(pos).getId());
        attentionEntity.setType(0);
        String content = new Gson().toJson(attentionEntity);
        manager.person(content)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponsePlaneEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponsePlaneEntity responsePlaneEntity) {
                // Code "0" means success: the user is marked followed (1) and the whole list is
                // handed back to the adapter. Any other code shows the server's message.
                if (responsePlaneEntity.getCode().equals("0")) {
                    suggestedFollowerList.get(pos).setIsFollowewr(1);
                    suggestedFollowerAdapter.replaceData(suggestedFollowerList);
                    ToastUtil.showRaw("关注成功");
                } else {
                    ToastUtil.showRaw(responsePlaneEntity.getMsg(),
                            TastyToast.CONFUSING);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any stream error shows a generic failure toast and leaves the list unchanged.
                ToastUtil.showRaw("关注失败");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void initSuggestedFollower() {
        suggestedFollowerList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAttention.setLayoutManager(manager);
        suggestedFollowerAdapter = new SuggestedFollowerAdapter(R.layout
                .item_suggested_followern, suggestedFollowerList);
        rvAttention.setAdapter(suggestedFollowerAdapter);
    }

    /**
     * Order matters: position 0 is 新评 (id 8) and position 1 is 关注 (id 1), and both the click
     * handler and setFollowArticleUnread rely on this.
     */
    private void initData() {
        ClassifyEntity recommend = new ClassifyEntity();
        recommend.setId(8);
        recommend.setType("新评");
        list.add(recommend);

        ClassifyEntity entity = new ClassifyEntity();
        entity.setId(1);
        entity.setType("关注");
        list.add(entity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields after the base class has torn down the view.
        unbinder.unbind();
    }

    /**
     * 获取推荐关注用户列表
     */
    private void getSuggestedFollower() {
        manager.suggestedFollower()
                .compose(new CommonTransformer<List<SuggestedFollowerEntity>>())
                .subscribe(new Observer<JSONResult<List<SuggestedFollowerEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<List<SuggestedFollowerEntity>> listJSONResult) {
                        // Only code "0" updates the row; other codes, like errors in onError,
                        // leave the current list on screen.
                        if (listJSONResult.getCode().equals("0")) {
                            // Replaces the field itself, so later clicks index into the server's
                            // list rather than the empty starting list.
                            suggestedFollowerList = listJSONResult.getContent();
                            suggestedFollowerAdapter.replaceData(suggestedFollowerList);
                            LogUtils.d("推荐人接口调用成功");
                            suggestedFollowerAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 刷新关注文章的红点消息通知
     */
    private void setFollowArticleUnread() {
        // A logged-out user keeps whatever red-dot state the entry already has.
        if (!UserData.getInstance().isLogin()) {
            return;
        }
        ClassifyEntity entity = list.get(1); // 关注
        // Copies the global follow-unread flag onto the 关注 entry; the flag is cleared when that
        // category is tapped.
        if (NotificationData.getInstance().getFollowUnread()) {
            entity.setRedPoint(true);
            // setData writes the entry back at index 1 so the strip redraws its red dot.
            adapter.setData(1, entity);
        } else {
            entity.setRedPoint(false);
            adapter.setData(1, entity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowArticleUnread(FollowArticleUnreadEvent event) {
        setFollowArticleUnread();
    }

    /**
     * Runs on the posting thread; only update type REFERRER triggers a refetch, and other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventRefresh(EventbusEntity event) {
        switch (event.getUpdateType()) {
            case EventbusEntity.REFERRER:
                getSuggestedFollower();
                break;
        }

    }
}
