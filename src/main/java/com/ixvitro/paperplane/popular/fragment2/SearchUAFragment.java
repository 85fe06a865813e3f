/*
 * Shows the user and article parts of a search result. A search string arrives only through
 * onEventRefresh, which stores it in searchStr and calls findLyfyArticles. That method sends the
 * string and index as a JSON body through GetAPIManager. On the main thread it turns the QueryVo
 * reply into up to three user rows, and decides whether to show the two "more" headers and the
 * flUA container. onPrepareDefault creates the manager that the request needs and fills flUA with
 * an ArticlesFragment; tapped rows read usersList, and the "more" links only post EventBus events.
 */
package com.ixvitro.paperplane.popular.fragment2;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.QueryVo;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 热门界面——发现 界面——搜索结果用户、旅游圈
 */

public class SearchUAFragment extends BaseFragment {

    @BindView(R.id.tvUserMore)
    TextView tvUserMore;
    @BindView(R.id.rlMore1)
    RelativeLayout rlMore1;
    @BindView(R.id.rlMore2)
    RelativeLayout rlMore2;
    @BindView(R.id.plRecyclerView)
    PullLoadMoreRecyclerView plRecyclerView;
    @BindView(R.id.tvArticleMore)
    TextView tvArticleMore;
    @BindView(R.id.flUA)
    FrameLayout flUA;
    @BindView(R.id.ivAvatar1)
    ImageView ivAvatar1;
    @BindView(R.id.tvUserName1)
    TextView tvUserName1;
    @BindView(R.id.tvDiscription1)
    TextView tvDiscription1;
    @BindView(R.id.rlUser1)
    RelativeLayout rlUser1;
    @BindView(R.id.ivAvatar2)
    ImageView ivAvatar2;
    @BindView(R.id.tvUserName2)
    TextView tvUserName2;
    @BindView(R.id.tvDiscription2)
    TextView tvDiscription2;
    @BindView(R.id.rlUser2)
    RelativeLayout rlUser2;
    @BindView(R.id.ivAvatar3)
    ImageView ivAvatar3;
    @BindView(R.id.tvUserName3)
    TextView tvUserName3;
    @BindView(R.id.tvDiscription3)
    TextView tvDiscription3;
    @BindView(R.id.rlUser3)
    RelativeLayout rlUser3;
    /**
     * Set in onCreateView; onDestroyView calls unbind on it, which clears every bound view field
     * and removes the click listeners.
     */
    Unbinder unbinder;

    /**
     * Created in onPrepareDefault; findLyfyArticles calls it as soon as searchStr is non-empty, so
     * onPrepareDefault has to run before the first request.
     */
    private GetAPIManager manager;
    /**
     * Holds the last search text from an event of type SEARCH; a null or empty value makes
     * findLyfyArticles return at once.
     */
    private String searchStr;
    /**
     * Holds the User objects behind the three rows: position 0 for rlUser1, 1 for rlUser2 and 2
     * for rlUser3. onNext writes those positions and onViewClicked reads them.
     */
    List<User> usersList = new ArrayList<>();
    /**
     * Sent as the request's index; nothing in this class changes it from 0.
     */
    private int index = 0;
    /**
     * Collects each request's Disposable in onSubscribe; clear() in onDestroyView disposes them,
     * so no reply reaches views that unbind has already nulled.
     */
    private final CompositeDisposable searchDisposables = new CompositeDisposable();

    /**
     * Takes no arguments, so searchStr stays null until an event with update type SEARCH arrives.
     * Until then findLyfyArticles returns without sending a request.
     */
    public static SearchUAFragment newInstance() {
        return new SearchUAFragment();
    }

    /**
     * Left empty; this class does its setup in onPrepareDefault.
     */
    @Override
    public void onPrepareData() {

    }

    @Override
    public void onPrepareDefault() {
        // Must come before findLyfyArticles, which sends its request through manager.
        manager = new GetAPIManager();
        // Sends a request only if searchStr is already set; with the newInstance default it is
        // null and nothing is sent.
        findLyfyArticles();//请求用户、旅游圈部分
        initFragment();//加载旅游圈列表
    }
    /**
     * replace() swaps out whatever fragment flUA already holds, so calling this again leaves only
     * one list there. ARTICLE_TYPE_SEARCH is passed through to ArticlesFragment.newInstance unchanged.
     */
    private void initFragment() {
        ArticlesFragment fragment = ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_SEARCH);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.flUA, fragment);
        // commit() schedules the transaction rather than running it at once, so flUA receives the
        // list on a later pass of the main thread.
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding runs on the view the base class returns. It fills every @BindView field and
        // wires the @OnClick handler to the five clickable ids.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int defineLayoutId() {
        // The layout must contain every id bound in this class, because the binding looks each one
        // up as a required view.
        return R.layout.fragment_search_ua;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing first keeps a late onNext from writing to views that the next line nulls.
        searchDisposables.clear();
        unbinder.unbind();
    }


    /**
     * The two "more" links only post events SEARCH_USER and SEARCH_ARTICLES. The user rows read usersList by position,
     * so each row may only be clickable while onNext has filled that position.
     */
    @OnClick({R.id.tvUserMore, R.id.tvArticleMore, R.id.rlUser1, R.id.rlUser2, R.id.rlUser3})
    public void onViewClicked(View view) {
        // Rows 1 to 3 map to list positions 0 to 2, and each passes the value 1 to
        // OthersInfoActivity.launch unchanged.
        switch (view.getId()) {
            case R.id.tvUserMore:
                EventbusEntity eventbusUserMore = new EventbusEntity(EventbusEntity.SEARCH_USER);
                EventBus.getDefault().post(eventbusUserMore);
                break;
            case R.id.tvArticleMore:
                EventbusEntity eventbusArticleMore = new EventbusEntity(EventbusEntity.SEARCH_ARTICLES);
                EventBus.getDefault().post(eventbusArticleMore);
                break;
            case R.id.rlUser1:
                OthersInfoActivity.launch(getContext(), usersList.get(0).getId(), 1);
                break;
            case R.id.rlUser2:
                OthersInfoActivity.launch(getContext(), usersList.get(1).getId(), 1);
                break;
            case R.id.rlUser3:
                OthersInfoActivity.launch(getContext(), usersList.get(2).getId(), 1);
                break;
        }
    }

    /**
     * description:搜索旅游圈——根据关键字搜索用户和旅游圈
     */
    private void findLyfyArticles() {
        // TextUtils.isEmpty treats null and "" alike, so either one returns without a request.
        if (TextUtils.isEmpty(searchStr)) {
            return;
        } else {
            // The body is a RequestingEntity serialized by Gson, carrying index and the search
            // text.
            RequestingEntity requestingEntity = new RequestingEntity();
            requestingEntity.setIndex(index);
            requestingEntity.setContent(searchStr);
            Gson gson = new Gson();
            String body = gson.toJson(requestingEntity);

            // observeOn puts every callback on the main thread, which onNext needs because it
            // changes views.
            manager.findLyfyArticles(body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<JSONResult<QueryVo>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            searchDisposables.add(d);
                        }
                        @Override
                        public void onError(Throwable e) {
                            // cancelDialog is called on both error and completion, so whichever
                            // way the request ends, it is called.
                            cancelDialog();
                        }
                        @Override
                        public void onComplete() {
                            cancelDialog();
                        }
                        @Override
                        public void onNext(JSONResult<QueryVo> result) {
                            // Only code "0" counts as success. Any other code shows the server's
                            // message as a toast and leaves every view as it was.
                            if (result.getCode().equals("0")) {

                                // Both sizes are read before any branch, so a successful reply
                                // must carry non-null us and ais lists.
                                int userSize = result.getContent().getUs().size();
                                int aiSize = result.getContent().getAis().size();
                                //旅游圈部分显示/隐藏
                                if (userSize == 0 && aiSize == 0) {
                                    // Nothing found: the "more" header is hidden, but flUA stays
                                    // visible. Whenever articles are present, the article part is
                                    // shown.
                                    rlMore2.setVisibility(View.GONE);
                                    flUA.setVisibility(View.VISIBLE);
                                } else if (userSize != 0 && aiSize == 0) {//只有用户信息
                                    // Users only: the article header and flUA are both hidden. For
                                    // example, userSize 2 and aiSize 0 shows only the user part.
                                    rlMore2.setVisibility(View.GONE);
                                    flUA.setVisibility(View.GONE);
                                } else if (aiSize != 0) {
                                    // Any article count above zero shows both, whatever the user
                                    // count. For example, userSize 0 and aiSize 4 shows the
                                    // article header and the list.
                                    rlMore2.setVisibility(View.VISIBLE);
                                    flUA.setVisibility(View.VISIBLE);
                                }
                                //用户部分显示/隐藏
                                if (userSize == 0) {
                                    // No users: the header and all three rows are hidden, so no
                                    // row can be tapped.
                                    rlMore1.setVisibility(View.GONE);
                                    rlUser1.setVisibility(View.GONE);
                                    rlUser2.setVisibility(View.GONE);
                                    rlUser3.setVisibility(View.GONE);
                                } else {
                                    rlMore1.setVisibility(View.VISIBLE);
                                    // userSize picks how many rows show. Sizes 1 and 2 have their
                                    // own cases, and default covers 3 or more but fills only the
                                    // first three; for example, 7 users fill rows 1 to 3 from
                                    // positions 0 to 2.
                                    switch (userSize) {
                                        case 1:
                                            rlUser1.setVisibility(View.VISIBLE);
                                            rlUser2.setVisibility(View.GONE);
                                            rlUser3.setVisibility(View.GONE);

                                            // Stores the first user at position 0, the entry that
                                            // a tap on rlUser1 reads.
                                            usersList.add(0, result.getContent().getUs().get(0));
                                            // The avatar URL is the API_Avatar_Url prefix followed
                                            // by the user's headImg, and it is loaded into
                                            // ivAvatar1 with R.mipmap.defualt_user_avatar passed
                                            // alongside.
                                            ToolImage.displayImageRound(GetAPIManager.API_Avatar_Url + (result.getContent().getUs().get(0)).getHeadImg(), ivAvatar1, R.mipmap.defualt_user_avatar);
                                            tvUserName1.setText(result.getContent().getUs().get(0).getNickName());
                                            // A null or empty profile text shows a fixed
                                            // placeholder message; otherwise the text is shown as
                                            // is. The same check repeats for each row below.
                                            if (result.getContent().getUs().get(0).getContent() == null || result.getContent().getUs().get(0).getContent().isEmpty()) {
                                                tvDiscription1.setText("该用户暂无简介！");
                                            } else {
                                                tvDiscription1.setText(result.getContent().getUs().get(0).getContent());
                                            }
                                            break;
                                        case 2:
                                            rlUser1.setVisibility(View.VISIBLE);
                                            rlUser2.setVisibility(View.VISIBLE);
                                            rlUser3.setVisibility(View.GONE);

                                            // Positions 0 and 1 back rlUser1 and rlUser2, matching
                                            // the two visible rows.
                                            usersList.add(0, result.getContent().getUs().get(0));
                                            usersList.add(1, result.getContent().getUs().get(1));

                                            ToolImage.displayImageRound(GetAPIManager.API_Avatar_Url + (result.getContent().getUs().get(0)).getHeadImg(), ivAvatar1, R.mipmap.defualt_user_avatar);
                                            tvUserName1.setText(result.getContent().getUs().get(0).getNickName());
                                            if (result.getContent().getUs().get(0).getContent() == null || result.getContent().getUs().get(0).getContent().isEmpty()) {
                                                tvDiscription1.setText("该用户暂无简介！");
                                            } else {
                                                tvDiscription1.setText(result.getContent().getUs().get(0).getContent());
                                            }
                                            ToolImage.displayImageRound(GetAPIManager.API_Avatar_Url + (result.getContent().getUs().get(1)).getHeadImg(), ivAvatar2, R.mipmap.defualt_user_avatar);
                                            tvUserName2.setText(result.getContent().getUs().get(1).getNickName());
                                            if (result.getContent().getUs().get(1).getContent() == null || result.getContent().getUs().get(1).getContent().isEmpty()) {
                                                tvDiscription2.setText("该用户暂无简介！");
                                            } else {
                                                tvDiscription2.setText(result.getContent().getUs().get(1).getContent());
                                            }
                                            break;
                                        default:
                                            // Three or more users: all three rows are shown, each
                                            // filled from the same list position as its number
                                            // minus one.
                                            rlUser1.setVisibility(View.VISIBLE);
                                            rlUser2.setVisibility(View.VISIBLE);
                                            rlUser3.setVisibility(View.VISIBLE);

                                            // Positions 0 to 2 back rlUser1 to rlUser3; users
                                            // after the third are not stored.
                                            usersList.add(0, result.getContent().getUs().get(0));
                                            usersList.add(1, result.getContent().getUs().get(1));
                                            usersList.add(2, result.getContent().getUs().get(2));

                                            ToolImage.displayImageRound(GetAPIManager.API_Avatar_Url + (result.getContent().getUs().get(0)).getHeadImg(), ivAvatar1, R.mipmap.defualt_user_avatar);
                                            tvUserName1.setText(result.getContent().getUs().get(0).getNickName());
                                            if (result.getContent().getUs().get(0).getContent() == null || result.getContent().getUs().get(0).getContent().isEmpty()) {
                                                tvDiscription1.setText("该用户暂无简介！");
                                            } else {
                                                tvDiscription1.setText(result.getContent().getUs().get(0).getContent());
                                            }
                                            ToolImage.displayImageRound(GetAPIManager.API_Avatar_Url + (result.getContent().getUs().get(1)).getHeadImg(), ivAvatar2, R.mipmap.defualt_user_avatar);
                                            tvUserName2.setText(result.getContent().getUs().get(1).getNickName());
                                            if (result.getContent().getUs().get(1).getContent() == null || result.getContent().getUs().get(1).getContent().isEmpty()) {
                                                tvDiscription2.setText("该用户暂无简介！");
                                            } else {
                                                tvDiscription2.setText(result.getContent().getUs().get(1).getContent());
                                            }
                                            ToolImage.displayImageRound(GetAPIManager.API_Avatar_Url + (result.getContent().getUs().get(2)).getHeadImg(), ivAvatar3, R.mipmap.defualt_user_avatar);
                                            tvUserName3.setText(result.getContent().getUs().get(2).getNickName());
                                            if (result.getContent().getUs().get(2).getContent() == null || result.getContent().getUs().get(2).getContent().isEmpty()) {
                                                tvDiscription3.setText("该用户暂无简介！");
                                            } else {
                                                tvDiscription3.setText(result.getContent().getUs().get(2).getContent());
                                            }
                                            break;
                                    }
                                }
                            } else {
                                // Failure path: the server's message is shown as a toast, and rows
                                // from an earlier search stay as they were.
                                ToastUtil.showRaw(result.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * MAIN delivery means findLyfyArticles starts on the UI thread. Events with any update type
     * other than SEARCH are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(EventbusEntity event) {
        // Each SEARCH event sends a fresh request, even when the text is the same as last time.
        if (event.getUpdateType() == EventbusEntity.SEARCH) {
            this.searchStr = event.getSearch();
            findLyfyArticles();
        }
    }
}
