/*
 * Shows the notifications for one category, read from local storage through NotificationData
 * rather than fetched from the network. The category comes from the "viewTag" argument that
 * newFragment stores. onPrepareDefault reads that argument, builds the adapter and list with both
 * refresh gestures off, and loads right away only if setLoadFirst(true) was called beforehand.
 * Otherwise the first load waits until setUserVisibleHint reports the page as visible, and the
 * isInitData flag stops later visibility changes from adding the same rows again.
 */
package com.ixvitro.paperplane.message.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.ixvitro.base.data.NotificationData;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.db.entity.NotificationEntity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.adapter.NotificationAdapter;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 公告
 */

public class NoticeFragment extends BaseFragment {

    @BindView(R.id.rvList)
    PullLoadMoreRecyclerView rvList;

    private SuperAdapter mAdapter;

    private Context mContext;

    private GetAPIManager manager;

    private List list;

    /**
     * Stays 0 when no arguments are set; it both selects the adapter's display mode and acts as
     * the type queried.
     */
    private int viewTag;
    /**
     * Passed as the page to every query; nothing in this class assigns it, so each query asks for
     * page 0.
     */
    private int pageNum;
    /**
     * Has an effect only if it is set before onPrepareDefault runs, which is the one place that
     * reads it.
     */
    private boolean mLoadFirst;

    public static NoticeFragment newFragment(Context context, int viewTag){
        NoticeFragment fragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        // initArguments reads this back under the same "viewTag" key.
        bundle.putInt("viewTag", viewTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPrepareData() {

    }

    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void onPrepareDefault() {
        LogUtils.d("onPrepareDefault");
        setToolViewVisible(false);
        mContext = getActivity();
        manager = GetAPIManager.getInstance();

        initArguments();
        initList();

        // An eager load marks isInitData too, so the page becoming visible later does not add the
        // rows a second time.
        if (mLoadFirst)
        {
            getDataFromDB(viewTag);
            isInitData = true;
        }
    }

    /**
     * Becomes true once a load has run and is never reset, so visibility-driven loading happens at
     * most once per instance.
     */
    private boolean isInitData;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isInitData) {
            getDataFromDB(viewTag);
            isInitData = true;
        }
    }

    private void initArguments() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            viewTag = arguments.getInt("viewTag");
        }
    }

    private void initList() {
        LogUtils.d("initList");
        list = new ArrayList();
        mAdapter = new NotificationAdapter(mContext, list, viewTag);
        rvList.setEmptyLayout(R.layout.empty_no_message);
        rvList.setLinearLayout();
        rvList.setAdapter(mAdapter);

        // With both refresh directions off, the list only ever holds what getDataFromDB adds.
        rvList.setPushRefreshEnable(false);
        rvList.setPullRefreshEnable(false);

        LayoutInflater from = LayoutInflater.from(mContext);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider));
        rvList.getRecyclerView().addItemDecoration(itemDecoration);
    }

    private void getDataFromDB(int status) {
        LogUtils.d("getDataFromDB " + status + " " + (mAdapter == null));
        List<NotificationEntity> notificationEntityList = NotificationData.getInstance().getAllNotificationByTypeNew(status, pageNum);
        // A null result leaves the adapter untouched, so the empty_no_message layout stays on
        // screen.
        if (notificationEntityList == null)
            return;
        // Reversed in place before it is added, so a query result of A, B, C appears as C, B, A.
        Collections.reverse(notificationEntityList);
        if (notificationEntityList.size() > 0){
            mAdapter.addAll(notificationEntityList);
        }
    }

    public void setLoadFirst(boolean load){mLoadFirst = load;}

}
