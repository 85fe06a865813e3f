/*
 * Shows the users found for a search string in a list and opens a user's profile when a row is
 * tapped. The search string comes only from EventBus events of type SEARCH, which store it and
 * call findLyfyArticles. That method posts the string as JSON, and a successful reply replaces the
 * adapter's whole content on the main thread. onPrepareDefault must run before any event, because
 * the request uses manager and the reply uses the adapter and the list view. Pending requests are
 * held in searchDisposables and disposed when the view is destroyed.
 */
package com.ixvitro.paperplane.popular.fragment2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.popular.adapter.SearchUserAdapter;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.QueryVo;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.adapter.OnItemClickListener;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchUserFragment extends BaseFragment {

    private GetAPIManager manager;
    /**
     * Null until the first SEARCH event; while it is null or empty, findLyfyArticles sends
     * nothing.
     */
    private String searchStr;
    /**
     * Sent as the request index; nothing in this class changes it, so every request carries 0.
     */
    private int index=0;
    private List<User> listUser;
    private SearchUserAdapter mAdapterUser;
    /**
     * Holds each search subscription; clear() in onDestroyView disposes them but, unlike
     * dispose(), still lets later requests be added.
     */
    private final CompositeDisposable searchDisposables = new CompositeDisposable();

    @BindView(R.id.plRecyclerView)
    PullLoadMoreRecyclerView plRecyclerView;
    Unbinder unbinder;

    public static SearchUserFragment newInstance() {
        return new SearchUserFragment();
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_search_user;
    }

    @Override
    public void onPrepareData() {

    }

    @Override
    public void onPrepareDefault() {
        manager = new GetAPIManager();
        plRecyclerView.setEmptyLayout(R.layout.empty_no_user);
        // Both pull directions are switched off, so the list shows one result set and only a new
        // search changes it.
        plRecyclerView.setPushRefreshEnable(false);
        plRecyclerView.setPullRefreshEnable(false);
        listUser = new ArrayList<>();
        mAdapterUser = new SearchUserAdapter(getContext(), listUser);
        plRecyclerView.setLinearLayout();
        mAdapterUser.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int clickPosition) {
                // Drops the tap when AppUtil.isFastClick() reports true, unless the tapped view
                // has id ivBack, which always goes through.
                if (AppUtil.isFastClick() && itemView.getId() != R.id.ivBack) {
                    return;
                }
                OthersInfoActivity.launch(getContext(), mAdapterUser.getItem(clickPosition).getId(), 1);
            }
        });
        plRecyclerView.setAdapter(mAdapterUser);

        // Sends nothing on first setup unless an event has already set searchStr.
        findLyfyArticles();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing before unbind keeps a late reply from reaching plRecyclerView after
        // ButterKnife has cleared it.
        searchDisposables.clear();
        unbinder.unbind();
    }

    private void findLyfyArticles() {
        if (TextUtils.isEmpty(searchStr)) {
            return;
        }
        // Builds the body from index and searchStr and serializes it with Gson before calling the
        // API.
        RequestingEntity requestingEntity = new RequestingEntity();
        requestingEntity.setIndex(index);
        requestingEntity.setContent(searchStr);
        String json = new Gson().toJson(requestingEntity);

        Observable<JSONResult<QueryVo>> observable = manager.findLyfyArticles(json);
        // Results are delivered on the main thread because onNext changes the adapter and the list
        // view.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<QueryVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        searchDisposables.add(d);
                    }

                    @Override
                    public void onNext(JSONResult<QueryVo> result) {
                        // Code "0" means success: the previous results are cleared and replaced,
                        // not appended, and the list's loading state is ended; any other code
                        // shows the server message as a toast and leaves the list as it was.
                        if (result.getCode().equals("0")) {
                            mAdapterUser.clear();
                            mAdapterUser.addAll(result.getContent().getUs());
                            mAdapterUser.notifyDataSetHasChanged();
                            plRecyclerView.setPullLoadMoreCompleted();
                        } else {
                            ToastUtil.showRaw(result.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both terminal paths close the dialog; an error shows no message of its
                        // own.
                        cancelDialog();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
    }


    /**
     * Delivered on the main thread, so the adapter can be touched directly. Only update type SEARCH is
     * handled, and it always runs a new query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(EventbusEntity bus) {
        if (bus.getUpdateType() == EventbusEntity.SEARCH) {
            searchStr = bus.getSearch();
            findLyfyArticles();
        }
    }



}
