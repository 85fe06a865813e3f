/*
 * Shows the user's circles in a horizontal strip, an article feed for the selected entry in a
 * frame, and a grid of recommended circles when the user has none. getMyquanquan loads the circles
 * from QuanData into mCommunities, always putting a placeholder entry at index 0, and that list
 * backs the strip adapter, the picker dialog and every index lookup. DetailsQQ holds the selected
 * index, where 0 means the placeholder, and strip taps, picker picks, the chat and more buttons,
 * and event-bus refreshes all read or write it. Each selection swaps a new ArticlesFragment into
 * flQaunContent. Chat and unread-article events rebuild the strip so its unread markers refresh.
 */
package com.ixvitro.paperplane.message.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvitro.base.data.QuanChatData;
import com.ixvitro.base.data.QuanData;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.CreateQuanActivity;
import com.ixvitro.paperplane.message.activity.QuanInfoNewActivity;
import com.ixvitro.paperplane.message.activity.SearchQuanActivity;
import com.ixvitro.paperplane.message.adapter.MyQuanQuanAdapter;
import com.ixvitro.paperplane.message.adapter.RecommendqqAdapter;
import com.ixvitro.paperplane.message.chat.ChatDialog;
import com.ixvitro.paperplane.message.chat.ChatFragment;
import com.ixvitro.paperplane.message.entity.QueryMainQQREspVoEntity;
import com.ixvitro.paperplane.message.entity.RecommendqqEnity;
import com.ixvitro.paperplane.message.event.QuanChatEvent;
import com.ixvitro.paperplane.message.event.UnreadQuanArticleEvent;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.fragment2.ArticlesFragment;
import com.ixvitro.utils.CommonTransformer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageQuanFragmentNew extends BaseFragment {

    @BindView(R.id.rvMyquan)
    RecyclerView rvMyquan;
    @BindView(R.id.rvRecommend)
    RecyclerView rvRecommend;
    public static final int RESULT_CODE_QUAN = 1;
    /**
     * Every startActivityForResult call here (create, info, search) passes this same code, so a
     * result can't be told apart by its request code alone.
     */
    public static final int REQUEST_CODE_QUAN = 1;
    @BindView(R.id.flQaunContent)
    FrameLayout flQaunContent;
    List<QueryMainQQREspVoEntity.JoinBean> joinBeans;
    List<QueryMainQQREspVoEntity.MineBean> mineBeans;
    @BindView(R.id.rlRecommend)
    RelativeLayout rlRecommend;
    Unbinder unbinder;
    RecommendqqAdapter adapter;
    @BindView(R.id.ivQuanMessage)
    ImageView ivQuanMessage;
    @BindView(R.id.ivQuanMore)
    ImageView ivQuanMore;
    @BindView(R.id.ivNotqq)
    ImageView ivNotqq;
    @BindView(R.id.tvNotqq)
    TextView tvNotqq;
    @BindView(R.id.fancyButton)
    FancyButton fancyButton;
    @BindView(R.id.fbtnLeft)
    FancyButton fbtnLeft;
    /**
     * Index into mCommunities of the selected strip entry; 0 selects the placeholder, which has no
     * circle, chat or info page.
     */
    private int DetailsQQ = 0;
    private Context mContext;
    private GetAPIManager manager;
    /**
     * Raw recommendation response; each onNext replaces this reference with the new content.
     */
    List<RecommendqqEnity> list;
    /**
     * Recommendations converted to Community objects; this is the list the grid adapter displays
     * and taps index into.
     */
    List<Community> recommendList;
    /**
     * Backs the strip adapter, the picker dialog and DetailsQQ; after a non-empty load it is the
     * placeholder followed by the loaded circles.
     */
    List<Community> mCommunities;
    /**
     * The ArticlesFragment currently placed in flQaunContent; a new one replaces it on every
     * selection change.
     */
    ArticlesFragment myQuanYuFragment;
    MyQuanQuanAdapter myQuanQuanAdapter;

    public static MessageQuanFragmentNew newInstance(String paperPlaneNo) {
        MessageQuanFragmentNew fragment = new MessageQuanFragmentNew();
        Bundle args = new Bundle();
        args.putString("", paperPlaneNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_message_quan_new;
    }

    @Override
    public void onPrepareDefault() {
        manager = GetAPIManager.getInstance();
        mContext = getContext();
        list = new ArrayList<>();
        recommendList = new ArrayList<>();
        mCommunities = new ArrayList<>();
        mineBeans = new ArrayList<>();
        joinBeans = new ArrayList<>();
        fbtnLeft.setRadius(new int[]{70,0,70,0});
        // This local layout manager shadows the API manager field, but only inside this method.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMyquan.setLayoutManager(manager);
        // The adapter is given mCommunities itself, so later loads refill this same list before
        // calling replaceData.
        myQuanQuanAdapter = new MyQuanQuanAdapter(R.layout.item_myquanquana, mCommunities);
        rvMyquan.setAdapter(myQuanQuanAdapter);
        rvRecommend.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        adapter = new RecommendqqAdapter(R.layout.item_recommendquanquan, recommendList);
        rvRecommend.setAdapter(adapter);
        // Must run after both adapters exist, because it installs listeners on both of them.
        myQuanQuanClick();
        // The initial feed is the non-circle article list, which matches DetailsQQ starting at 0.
        myQuanYuFragment = ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_NOT_LANGUAGE);
        getFragmentManager().beginTransaction()
                .replace(R.id.flQaunContent, myQuanYuFragment)
                .commitAllowingStateLoss();
        // Loading runs last, because its result fills the adapters and views set up above.
        getMyquanquan();
    }

    @Override
    public void onPrepareData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.rlSearchs, R.id.ivQuanCreate, R.id.tvChange, R.id.ivQuanMessage, R.id.ivQuanMore,R.id.fancyButton,R.id.fbtnLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fbtnLeft:
                // The picker shows the same mCommunities list, so a picked position is a valid
                // strip index and DetailsQQ value.
                QuanQuanDialogFragmen quanQuanDialogFragmen = QuanQuanDialogFragmen.newInstance(mContext,mCommunities);
                quanQuanDialogFragmen.show(getChildFragmentManager(),"Quan");
                quanQuanDialogFragmen.setOnClickListeneOK(new QuanQuanDialogFragmen.OnClickListeneOK() {
                    @Override
                    public void onItemClick(int position) {
                        myQuanQuanAdapter.setItem(position);
                        myQuanQuanAdapter.notifyDataSetChanged();
                        DetailsQQ = position;
                        // Placeholder picked: show the general feed and hide the chat and more
                        // buttons, which need a real circle.
                        if(position==0){
                            fancyButton.setVisibility(View.GONE);
                            ivQuanMore.setVisibility(View.GONE);
                            myQuanYuFragment = ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_NOT_LANGUAGE);
                            getFragmentManager().beginTransaction()
                                    .replace(R.id.flQaunContent, myQuanYuFragment)
                                    .commitAllowingStateLoss();
                        }  else{
                            fancyButton.setVisibility(View.VISIBLE);
                            ivQuanMore.setVisibility(View.VISIBLE);
                            // A real circle picked: load that circle's feed, keyed by its qqId.
                            // Unlike a strip tap, this path neither clears unread counts nor
                            // auto-opens chat.
                            myQuanYuFragment = ArticlesFragment.newInstanceForQuanTop(ArticlesFragment.ARTICLE_TYPE_QUAN, mCommunities.get(position).getQqId(),mCommunities.get(position));
                            getFragmentManager().beginTransaction()
                                    .replace(R.id.flQaunContent, myQuanYuFragment)
                                    .commitAllowingStateLoss();
                        }
                        quanQuanDialogFragmen.dismiss();
                        // Scrolls the strip so the picked entry is in view, because the pick
                        // happened in the dialog rather than on the strip.
                        setRvSee(position);
                    }
                });
                break;
            case R.id.fancyButton:
                showChat();
                break;
            case R.id.ivQuanCreate:
                startActivityForResult(CreateQuanActivity.getIntent(mContext), REQUEST_CODE_QUAN);
                break;
            case R.id.ivQuanMessage:
                showChat();
                break;
            case R.id.ivQuanMore:
                // The more button does nothing while the placeholder is selected, since there is
                // no circle whose info could be opened.
                if (DetailsQQ != 0) {
                    startActivityForResult(QuanInfoNewActivity.getIntent(mContext, mCommunities.get(DetailsQQ)), REQUEST_CODE_QUAN);
                }
                break;
            case R.id.rlSearchs:
                startActivityForResult(SearchQuanActivity.getIntent(mContext), REQUEST_CODE_QUAN);
                break;
            case R.id.tvChange:
                // Fetches a fresh recommendation batch into the grid.
                getRecommendQaunQuan();
                break;
        }
    }

    public void myQuanQuanClick() {
        // Strip tap: updates DetailsQQ, button visibility, the highlighted item and the feed.
        myQuanQuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DetailsQQ = position;
                if(position==0){
                    fancyButton.setVisibility(View.GONE);
                }
                else {
                    fancyButton.setVisibility(View.VISIBLE);
                }
                myQuanQuanAdapter.setItem(position);
                myQuanQuanAdapter.notifyDataSetChanged();

                if(position==0){
                    myQuanYuFragment = ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_NOT_LANGUAGE);
                    getFragmentManager().beginTransaction()
                            .replace(R.id.flQaunContent, myQuanYuFragment)
                            .commitAllowingStateLoss();
                    ivQuanMore.setVisibility(View.GONE);
                } else{
                    // Clears the tapped circle's unread-article count in QuanData;
                    // adapter.getData() is the same mCommunities list, so the index lines up.
                    QuanData.getInstance().setUnreadZero((Community) adapter.getData().get(position));
                    myQuanYuFragment = ArticlesFragment.newInstanceForQuanTop(ArticlesFragment.ARTICLE_TYPE_QUAN, mCommunities.get(position).getQqId(), mCommunities.get(position));
                    getFragmentManager().beginTransaction()
                            .replace(R.id.flQaunContent, myQuanYuFragment)
                            .commitAllowingStateLoss();
                    ivQuanMore.setVisibility(View.VISIBLE);
                    // Opens the chat straight away when the tapped circle already has unread chat
                    // messages.
                    if (QuanChatData.getInstance().isHaveUnreadByQuanId(mCommunities.get(position).getQqId()))
                        showChat();
                }

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Grid tap opens the info page for that recommended circle, which is indexed into
                // recommendList.
                QuanInfoNewActivity.launch(mContext, recommendList.get(position));
            }
        });
    }
    private void showChat(){
        // Position 0 is the built-in entry, which has no chat
        if(DetailsQQ!=0&&DetailsQQ<mCommunities.size()){
            ChatDialog dialog = new ChatDialog(mContext, getChildFragmentManager(), mCommunities.get(DetailsQQ));
            // Hides the floating chat button while the dialog is showing and restores it when the
            // dialog is cancelled.
            dialog.setOnDisplayListener(new ChatFragment.DisplayListener() {
                @Override
                public void show() {
                    fancyButton.setVisibility(View.GONE);
                }

                @Override
                public void cancle() {
                    fancyButton.setVisibility(View.VISIBLE);
                }
            });
            dialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventbusEntity eventbusEntity){
        LogUtils.d("圈圈");
        if(eventbusEntity.isType(EventbusEntity.QUAN_UPDATE)){
            getMyquanquan();
        }
    }

    public void getRecommendQaunQuan() {
        // Fetches recommendations and maps each one into a Community (name, content, id, image,
        // member count) so the grid adapter can use the same type as the strip.
        manager.recommendqq().compose(new CommonTransformer<List<RecommendqqEnity>>())
                .subscribe(new Observer<JSONResult<List<RecommendqqEnity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<List<RecommendqqEnity>> listJSONResult) {
                        // Clears the previous response before its reference is replaced on the
                        // next line.
                        list.clear();
                        recommendList.clear();
                        list = listJSONResult.getContent();
                        for (int i = 0; i < list.size(); i++) {
                            Community item = new Community();
                            item.setCommunityName(list.get(i).getQqName());
                            item.setContent(list.get(i).getContent());
                            item.setQqId(list.get(i).getQqId());
                            item.setCommunityImg(list.get(i).getQqImg());
                            item.setUserNum(list.get(i).getMenberCount());
                            recommendList.add(item);
                        }
                        adapter.replaceData(recommendList);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getMyquanquan() {
        // Chooses between the empty state, which shows recommendations, and the normal state,
        // which shows the strip and feed.
        QuanData.getInstance().queryAllQuan().subscribe(new Observer<List<Community>>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(List<Community> communities) {
            if (communities.size() == 0) {
                tvNotqq.setVisibility(View.VISIBLE);
                ivNotqq.setVisibility(View.VISIBLE);
                Log.d(TAG,"无圈圈");
                // With no circles, recommendations are fetched to fill the grid shown in place of
                // the feed.
                getRecommendQaunQuan();
                flQaunContent.setVisibility(View.GONE);
                rlRecommend.setVisibility(View.VISIBLE);
                fbtnLeft.setVisibility(View.GONE);
                // None left: the strip empties, and the selected circle and its buttons go.
                mCommunities.clear();
                myQuanQuanAdapter.replaceData(mCommunities);
                DetailsQQ = 0;
                fancyButton.setVisibility(View.GONE);
                ivQuanMore.setVisibility(View.GONE);
            } else {
                fbtnLeft.setVisibility(View.VISIBLE);
                tvNotqq.setVisibility(View.GONE);
                ivNotqq.setVisibility(View.GONE);
                flQaunContent.setVisibility(View.VISIBLE);
                rlRecommend.setVisibility(View.GONE);
                mCommunities.clear();
                mineBeans.clear();
                joinBeans.clear();
                // The placeholder occupies index 0, so the loaded circles start at index 1: for
                // loaded [A, B] the strip is [placeholder, A, B], and DetailsQQ 2 selects B.
                Community placeholder = new Community();
                placeholder.setCommunityName("圈语");
                placeholder.setRole("10");
                mCommunities.add(placeholder);
                mCommunities.addAll(1, communities);
                myQuanQuanAdapter.replaceData(mCommunities);
                // The previous selection is kept across reloads unless the new list is too short
                // for it.
                selectFirstIfPastEnd();
            }
        }

        @Override
        public void onError(Throwable e) {
            // On failure the strip and the selection stay as they were.
            LogUtils.d("onError");
            e.printStackTrace();
        }

        @Override
        public void onComplete() {

        }
    });

}

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventRefresh(EventbusEntity eventEntity) {
        if (eventEntity.getUpdateType() == EventbusEntity.QUANQUAN) {
            if(DetailsQQ==0){
                myQuanYuFragment = ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_NOT_LANGUAGE);
                getFragmentManager().beginTransaction()
                        .replace(R.id.flQaunContent, myQuanYuFragment)
                        .commitAllowingStateLoss();
            }else {
                myQuanYuFragment = ArticlesFragment.newInstanceForQuanTop(ArticlesFragment.ARTICLE_TYPE_QUAN, mCommunities.get(DetailsQQ).getQqId(),mCommunities.get(DetailsQQ));
                getFragmentManager().beginTransaction()
                        .replace(R.id.flQaunContent, myQuanYuFragment)
                        .commitAllowingStateLoss();
            }

        }
    }

    /**
     * Rebuilds the strip from QuanData's current data so unread markers refresh. The placeholder
     * goes in first to keep the index-0 rule, and DetailsQQ is left unchanged unless it is now
     * past the end, when entry 0 is selected.
     */
    private void setHotRedPoint() {
        List<Community> all = QuanData.getInstance().getData();
        Community placeholder = new Community();
        placeholder.setCommunityName("圈语");
        placeholder.setRole("10");
        all.add(0,placeholder);
        mCommunities.clear();
        mineBeans.clear();
        joinBeans.clear();
        mCommunities.addAll(all);
        myQuanQuanAdapter.replaceData(mCommunities);
        selectFirstIfPastEnd();
    }

    /** A selection past the end of the strip (its circle gone) falls back to entry 0, the 圈语 placeholder. */
    private void selectFirstIfPastEnd() {
        // Example: with DetailsQQ 3 and a rebuilt strip [placeholder, A] of size 2, 3 >= 2, so
        // selection resets to 0 and the circle-only buttons hide.
        if (DetailsQQ >= mCommunities.size()) {
            DetailsQQ = 0;
            myQuanQuanAdapter.setItem(0);
            fancyButton.setVisibility(View.GONE);
            ivQuanMore.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuanChatEvent event) {
        setHotRedPoint();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadQuanArticleEvent event) {
        setHotRedPoint();
    }

    public void setRvSee(int Position) {
        // A one-element array so the anonymous scroll listener can read and reset the flag.
        boolean[] move = {false};
        LinearLayoutManager manager = (LinearLayoutManager) rvMyquan.getLayoutManager();
        int firstItemPosition = manager.findFirstVisibleItemPosition();
        int lastItemPosition = manager.findLastVisibleItemPosition();
        // Three cases. An entry at or before the first visible item, or after the last visible
        // item, is scrolled to with scrollToPosition. A visible entry is shifted by its left
        // offset so it sits at the strip's left edge.
        if (Position <= firstItemPosition) {
            rvMyquan.scrollToPosition(Position);
        } else if (Position <= lastItemPosition) {
            // Child views are indexed from the first visible item: with first visible 2 and
            // Position 4, child 2 is the entry.
            int left = rvMyquan.getChildAt(Position - firstItemPosition).getLeft();

            rvMyquan.scrollBy(left, 0);
        } else {
            rvMyquan.scrollToPosition(Position);
            // scrollToPosition only brings an off-screen entry into view, so the flag asks the
            // listener to align it to the left edge once it has been laid out.
            move[0] = true;
        }

        // Each call adds a listener that removes itself on the next scroll. The listener acts
        // only while move[0] is set, and then only once.
        rvMyquan.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerView.removeOnScrollListener(this);
                if (move[0]) {
                    move[0] = false;
                    // Recomputed after the scroll, because the first visible item has changed; the
                    // range check skips the adjustment if the entry is still not a child.
                    int n = Position - manager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {

                        int left = recyclerView.getChildAt(n).getLeft();
                        recyclerView.scrollBy(left, 0);
                    }
                }
            }
        });
    }
}
