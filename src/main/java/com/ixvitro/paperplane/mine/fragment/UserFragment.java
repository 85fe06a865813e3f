/*
 * Shows a paged, pull-to-refresh list of users, where the data source is picked by a user-type
 * integer that one of three factories stores in the arguments Bundle. onPrepareDefault reads the
 * arguments, builds a type-specific adapter and empty layout, then initData sends the request for
 * that type. Each request observes on the main thread, adds the response content to the adapter
 * when the code is "0", and then stops the list's loading indicators. The fields index and isFresh
 * are shared by all requests: refresh resets index to 0 and sets isFresh so the next successful
 * response replaces the old rows, while load-more advances index before querying. Tapping a row
 * posts an EventBus event, opens a chat or opens a profile screen, depending on the type and the
 * contacts flag.
 */
package com.ixvitro.paperplane.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.db.entity.UserEntity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.activity.ChatActivity;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.mine.adapter.UserListAdapter;
import com.ixvitro.paperplane.mine.entity.LoadListEntity;
import com.ixvitro.paperplane.mine.entity.MyFollowListEntity;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.adapter.OnItemClickListener;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户列表Fragment
 */
public class UserFragment extends BaseFragment {


    /**
     * Bundle key for the user-type integer; the USER_TYPE constants below are the values stored
     * under it, and both initData and initList switch on them.
     */
    public static final String PAGE_PARAM_USER_TYPE = "USER_TYPE";
    public static final int USER_TYPE_MY_FANS = 0;
    public static final int USER_TYPE_MY_FOLLOW = 1;
    public static final int USER_TYPE_QUAN_MEMBER = 2;
    public static final int USER_TYPE_BLACKLIST = 3;
    /**
     * With value 5 this type loads the same list as USER_TYPE_MY_FOLLOW through queryAllfollow,
     * but a tapped row is posted as an EventBus event instead of opening a screen.
     */
    public static final int ATE_LOOKING_FOR_YOUR = 5;
    public static final int USER_TYPE_MY_FRIEND = 6;
    public static final String PAGE_PARAM_IS_CONTACTS = "IS_CONTACTS";

    /**
     * Assigned by UserFragment_ViewBinding from R.id.rvMyFollowList, so every query that touches
     * it must run after the view is bound.
     */
    @BindView(R.id.rvMyFollowList)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    /**
     * Backing list handed to the adapter in initList; rows are then added and cleared through
     * mAdapter.
     */
    List list;

    /**
     * Zero-based page number sent as LoadListEntity(index); load-more increments it, refresh
     * resets it to 0, and a failed paged request steps it back.
     */
    private int index = 0;
    boolean isPaging = false;
    private SuperAdapter mAdapter;
    /**
     * Stays -1 until initArguments reads the Bundle; with no arguments it matches no switch case.
     */
    private int mUserType = -1;
    /**
     * Read from the Bundle only for USER_TYPE_QUAN_MEMBER; it is the only field sent by
     * queryQuanMember.
     */
    private int qqId = -1;
    private boolean isMyQuan = false;

    private Context mContext;
    private GetAPIManager manager;

    /**
     * Passed to startActivityForResult whenever a non-contacts row opens OthersInfoActivity.
     */
    public static final int REQUEST_CODE_FANS = 1;
    public static final int REQUEST_CODE_MY_FOLLOW = 2;
    public static final int REQUEST_CODE_Quan_Member = 3;

    /**
     * When true, tapping a row opens a chat instead of a profile; only newInstanceForConstract
     * stores it, and getBoolean yields false when the key is absent.
     */
    private boolean isContacts;

    /**
     * Stores only the user type, so isContacts reads back as false.
     */
    public static UserFragment newInstance(int userType) {

        UserFragment fragment = new UserFragment();
        Bundle args = new Bundle();
        args.putInt(PAGE_PARAM_USER_TYPE, userType);
        fragment.setArguments(args);
        return fragment;
    }

    public static UserFragment newInstanceForConstract(int userType) {

        UserFragment fragment = new UserFragment();
        Bundle args = new Bundle();
        args.putInt(PAGE_PARAM_USER_TYPE, userType);
        args.putBoolean(PAGE_PARAM_IS_CONTACTS, true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also stores qqId and isMyQuan under literal keys, which initArguments reads back only when
     * the type is USER_TYPE_QUAN_MEMBER.
     */
    public static UserFragment newInstanceForQuanMember(int userType, int qqId, boolean isMyQuan) {

        UserFragment fragment = new UserFragment();
        Bundle args = new Bundle();
        args.putInt(PAGE_PARAM_USER_TYPE, userType);
        args.putInt("qqId", qqId);
        args.putBoolean("isMyQuan", isMyQuan);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Restarts paging: with index 0 and isFresh true, the next successful onNext clears the
     * existing rows before adding page 0, so a refresh replaces the list instead of appending to
     * it.
     */
    public void refresh() {
        index = 0;
        isFresh = true;
        initData();
    }

    /**
     * Both USER_TYPE_MY_FOLLOW and ATE_LOOKING_FOR_YOUR go to queryAllfollow; a type with no case
     * sends no request.
     */
    private void initData() {
        switch (mUserType) {
            case USER_TYPE_MY_FANS:
                queryFollowByFollowedID();
                break;
            case USER_TYPE_MY_FOLLOW:
                queryAllfollow();
                break;
            case USER_TYPE_MY_FRIEND:
                queryDoubleFollowed();
                break;
            case ATE_LOOKING_FOR_YOUR:
                queryAllfollow();
                break;
            case USER_TYPE_QUAN_MEMBER:
                queryQuanMember();
                break;

        }
    }

    /**
     * Loads the members in one request keyed by qqId, with no page index, so push-to-load-more is
     * turned off for this type.
     */
    private void queryQuanMember() {
        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("qqId", qqId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        manager.querymembers(jsonObject.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyFollowListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyFollowListEntity response) {
                        // Code "0" means success; any other code is logged and leaves the list as
                        // it was.
                        if (response.getCode().equals("0")) {
                            // Must run before addAll: on a refresh it empties the adapter once and
                            // resets isFresh, so later pages are appended.
                            clear();
                            mAdapter.addAll(response.getContent());

                        } else {
                            LogUtils.d(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        requestFinish();
                    }

                    @Override
                    public void onComplete() {
                        requestFinish();

                    }
                });
    }

    /**
     * Stops both the load-more footer and the refresh spinner, and is called from onError as well
     * as onComplete, so neither indicator keeps spinning after the request ends.
     */
    private void requestFinish() {
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        pullLoadMoreRecyclerView.setRefreshing(false);
    }

    /**
     * Set by refresh and consumed by clear; every query's onNext calls clear.
     */
    private boolean isFresh = false;

    private void clear() {
        if (isFresh) {
            mAdapter.clear();
            isFresh = false;
        }
    }

    /**
     * Requests page index from queryFollowByFollowedID, with the body built by Gson from
     * LoadListEntity, and turns push-to-load-more back on.
     */
    private void queryFollowByFollowedID() {
        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
        Gson gson = new Gson();
        manager.queryFollowByFollowedID(gson.toJson(new LoadListEntity(index)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyFollowListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyFollowListEntity response) {
                        if (response.getCode().equals("0")) {
                            clear();
                            mAdapter.addAll(response.getContent());

                        } else {
                            LogUtils.d(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment made by onLoadMore so the page is not skipped; for
                        // example, load-more raises index from 2 to 3, the call fails, index goes
                        // back to 2, and the next load-more asks for page 3 again. The guard keeps
                        // index at 0 when the first load fails.
                        if (index > 0) {
                            index--;
                        }
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        pullLoadMoreRecyclerView.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        pullLoadMoreRecyclerView.setRefreshing(false);
                    }
                });
    }

    /**
     * Used by both USER_TYPE_MY_FOLLOW and ATE_LOOKING_FOR_YOUR, with the same paging body as the
     * fans query.
     */
    private void queryAllfollow() {

        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
        Gson gson = new Gson();
        manager.queryAllfollow(gson.toJson(new LoadListEntity(index)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyFollowListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyFollowListEntity response) {
                        if (response.getCode().equals("0")) {
                            clear();

                            mAdapter.addAll(response.getContent());
                            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        } else {
                            LogUtils.d(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same rollback as in the fans query: a failed later page returns index to
                        // the last page that loaded.
                        if (index > 0) {
                            index--;
                        }
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();

                    }
                });
    }


    /**
     * Same paging pattern as queryAllfollow, but against queryDoubleFollowed, for
     * USER_TYPE_MY_FRIEND.
     */
    private void queryDoubleFollowed() {
        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
        Gson gson = new Gson();
        manager.queryDoubleFollowed(gson.toJson(new LoadListEntity(index)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyFollowListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyFollowListEntity response) {
                        if (response.getCode().equals("0")) {
                            clear();
                            mAdapter.addAll(response.getContent());
                            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();


                        } else {
                            LogUtils.d(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (index > 0) {
                            index--;
                        }
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();

                    }
                });
    }

    /**
     * Setup entry point. The order matters: initList reads mUserType and isContacts set by
     * initArguments, and initData needs both manager and mAdapter to exist.
     */
    @Override
    public void onPrepareDefault() {
        setToolViewVisible(false);
        mContext = getActivity();
        manager = GetAPIManager.getInstance();
        initArguments();
        initList();
        initData();

    }

    /**
     * With a null Bundle every field keeps its default, so mUserType stays -1.
     */
    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUserType = bundle.getInt(PAGE_PARAM_USER_TYPE);
            if (mUserType == USER_TYPE_QUAN_MEMBER) {
                qqId = bundle.getInt("qqId");
                isMyQuan = bundle.getBoolean("isMyQuan");
            }

            // Read for every type; getBoolean returns false when the key is absent.
            isContacts = bundle.getBoolean(PAGE_PARAM_IS_CONTACTS);
        }
    }

    /**
     * Chooses the empty layout and row layout per type; the quan-member adapter gets qqId and
     * isMyQuan instead of isContacts, and ATE_LOOKING_FOR_YOUR and quan member set no empty layout
     * here.
     */
    private void initList() {
        list = new ArrayList<>();
        switch (mUserType) {
            case USER_TYPE_MY_FANS:
                pullLoadMoreRecyclerView.setEmptyLayout(R.layout.empty_no_fans);
                mAdapter = new UserListAdapter(getContext(), list, R.layout.item_my_fans, mUserType, isContacts);
                break;
            case USER_TYPE_MY_FOLLOW:
                pullLoadMoreRecyclerView.setEmptyLayout(R.layout.empty_no_attention);
                mAdapter = new UserListAdapter(getContext(), list, R.layout.item_my_follow, mUserType, isContacts);
                break;
            case ATE_LOOKING_FOR_YOUR:
                mAdapter = new UserListAdapter(getContext(), list, R.layout.item_my_follow, mUserType, isContacts);
                break;
            case USER_TYPE_QUAN_MEMBER:
                mAdapter = new UserListAdapter(getContext(), list, R.layout.item_quan_member, mUserType, qqId, isMyQuan);
                break;
            case USER_TYPE_MY_FRIEND:
                pullLoadMoreRecyclerView.setEmptyLayout(R.layout.empty_no_friend);
                mAdapter = new UserListAdapter(getContext(), list, R.layout.item_my_follow, mUserType, isContacts);
                break;
        }
        // Runs after the switch, so each handled type shares the same linear layout,
        // pull-to-refresh and load-more wiring.
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setAdapter(mAdapter);
        pullLoadMoreRecyclerView.setPullRefreshEnable(true);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                LogUtils.d("onLoadMore");
                // Advances the page before querying; the paged queries step it back in onError if
                // the request fails.
                index++;
                initData();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // Debounces taps: a click inside the fast-click window is dropped unless it came
                // from the ivBack view.
                if (AppUtil.isFastClick() && view.getId() != R.id.ivBack) {
                    return;
                }

                // In this mode the chosen row's uId and nickname are posted on the default
                // EventBus instead of opening a screen.
                if (mUserType == ATE_LOOKING_FOR_YOUR) {
                    EventbusEntity entity = new EventbusEntity(EventbusEntity.ATE_LOOKING_FOR_YOUR);
                    entity.setuId(((MyFollowListEntity.ContentBean) mAdapter.getList().get(position)).getUId());
                    entity.setNickName(((MyFollowListEntity.ContentBean) mAdapter.getList().get(position)).getNickName());
                    EventBus.getDefault().post(entity);
                } else {
                    MyFollowListEntity.ContentBean contentBean = (MyFollowListEntity.ContentBean) mAdapter.getList().get(position);
                    // Contacts mode builds a UserEntity from uId and nickname, widening the id to
                    // long for setId, and launches a chat with it.
                    if (isContacts) {
                        UserEntity user = new UserEntity();
                        user.setId((long) contentBean.getUId());
                        user.setNickName(contentBean.getNickName());
                        ChatActivity.launch(mContext, 0, user);
                    } else {
                        startActivityForResult(OthersInfoActivity.getMyIntent(mContext, contentBean.getUId()), REQUEST_CODE_FANS);
                    }
                }
            }
        });
    }

    /**
     * The layout must contain R.id.rvMyFollowList, because the view binding looks it up as a
     * required view.
     */
    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_my_follow;
    }

    @Override
    public void onPrepareData() {

    }
}
