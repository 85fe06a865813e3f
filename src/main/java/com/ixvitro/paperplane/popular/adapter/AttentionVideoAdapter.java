/*
 * Feeds a RecyclerView with ArticleInfo rows inflated from item_popular. Each row's data, position
 * and the constructor's check flag go to AttentionVideoViewHolder.bindData. The list passed in is
 * held, not copied, so addAll and clear change the caller's list and then redraw every row. The
 * one InnerItemOnclickListener set here is handed to each holder when it is bound, so it should be
 * set before rows bind; holders bound earlier keep the listener they were given.
 */
package com.ixvitro.paperplane.popular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.ArticleInfo;

import java.util.List;

public class AttentionVideoAdapter extends RecyclerView.Adapter<AttentionVideoViewHolder> {
    private List<ArticleInfo> mVideoList;
    /**
     * Passed to every holder on bind; when true, the follow button is hidden on other authors'
     * posts too.
     */
    private boolean check =false;
    private Context mContext;
    private InnerItemOnclickListener mListener;


    public AttentionVideoAdapter(Context mContext, List<ArticleInfo> mVideoList,boolean check) {
        this.mContext = mContext;
        this.mVideoList = mVideoList;
        this.check = check;
    }
    public List<ArticleInfo> getList() {
        return mVideoList;
    }

    /**
     * Returns null at or past the end instead of throwing, so a stale position from a click after
     * clear() yields null.
     */
    public ArticleInfo getItem(int position) {
        if (position >= mVideoList.size()) {
            return null;
        }
        return mVideoList.get(position);
    }

    /**
     * Appends to the held list and redraws all rows, not just the new range.
     */
    public void addAll(List<ArticleInfo> list) {
        mVideoList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mVideoList.clear();
        notifyDataSetChanged();
    }

    @Override
    public AttentionVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_popular, parent, false);
        return new AttentionVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AttentionVideoViewHolder holder, final int position) {


        // The position passed here becomes the tag on each clickable view, which is how the shared
        // listener tells rows apart.
        holder.bindData(mVideoList.get(position),mContext,position,check);
        holder.setOnInnerItemOnClickListener(mListener);
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener){
        this.mListener=listener;
    }
    public interface InnerItemOnclickListener {
        void itemOnClick(View v);
    }
}
