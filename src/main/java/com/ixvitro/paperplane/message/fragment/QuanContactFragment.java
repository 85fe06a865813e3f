/*
 * Shows each Community that QuanData.queryAllQuan emits as a row with a name, a content line and
 * an image, and opens a chat for the row that is tapped. onPrepareDefault calls initView before
 * initData because onNext appends to the adapter that initView creates. A tap passes the Community
 * at that adapter position to ChatActivity.launchQuanChat. Errors are only logged, which leaves
 * the empty view in place.
 */
package com.ixvitro.paperplane.message.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvitro.base.data.QuanData;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.activity.ChatActivity;
import com.ixvitro.utils.ToolImage;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 圈子通讯录
 */

public class QuanContactFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private BaseQuickAdapter mAdapter;
    private Context mContext;
    private GetAPIManager manager;
    private List<Community> mList;

    private QuanData mQuanData;


    public static QuanContactFragment newInstance(){
        return new QuanContactFragment();
    }

    @Override
    public void onPrepareData() {

    }


    @Override
    protected int defineLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    public void onPrepareDefault() {
        manager = GetAPIManager.getInstance();
        mContext = getContext();
        mQuanData = QuanData.getInstance();
        initView();
        initData();

    }

    private void initData() {
        // No observeOn is applied here, so onNext touches the adapter on whichever thread
        // queryAllQuan emits on.
        QuanData.getInstance().queryAllQuan().subscribe(new Observer<List<Community>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<Community> list) {
                // addData appends rather than replaces, so every emitted list adds to the rows
                // already shown.
                mAdapter.addData(list);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("QuanContactFragment", "queryAllQuan failed", e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initView() {

        mAdapter = new BaseQuickAdapter<Community, BaseViewHolder>(R.layout.item_my_follow) {
            @Override
            protected void convert(BaseViewHolder helper, Community item) {
                helper.setText(R.id.tvUsername,item.getCommunityName());
                helper.setText(R.id.tvContent,item.getContent());
                ToolImage.userAvatar(item.getCommunityImg(),(ImageView) helper.getView(R.id.ivAvatar));
                ToolImage.quanAvatar(GetAPIManager.API_QQ_Url+item.getCommunityImg(),(ImageView) helper.getView(R.id.ivAvatar));

            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter has to be bound to the RecyclerView first, because setEmptyView with a
        // layout id inflates the view into that RecyclerView.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(R.layout.item_empty);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes straight into the adapter's data, because this adapter has
                // no header rows to offset.
                ChatActivity.launchQuanChat(mContext,(Community)mAdapter.getData().get(position));
            }
        });
    }

}
