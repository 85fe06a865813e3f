/*
 * Drives a RecyclerView of hot-article content with two row kinds: an entry whose getmAds is
 * non-null becomes an ad row, and every other entry a normal video row. Both kinds use
 * RecyclerItemNormalHolder with different layouts, and each bind hands the holder this adapter and
 * the entry at its position. The list passed to the constructor is kept by reference and changed
 * in place by add, addAll and clear.
 */
package com.ixvitro.paperplane.popular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.paperplane.popular.holder.RecyclerItemNormalHolder;

import java.util.List;

public class RecyclerNormalAdapter extends RecyclerView.Adapter {

    private static final String TAG = "RecyclerBaseAdapter";

    private List<HotArticlesEntity.ContentBean> itemDataList = null;
    private Context context = null;

    public RecyclerNormalAdapter(Context context, List<HotArticlesEntity.ContentBean> itemDataList) {
        this.itemDataList = itemDataList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // View type 0 inflates the normal video layout. Any other type inflates the full-screen ad
        // layout and uses the holder's three-argument constructor.
        switch (viewType) {
            case 0:
                View itemView = LayoutInflater.from(context).inflate(R.layout.list_video_item_normal, parent, false);
                viewHolder = new RecyclerItemNormalHolder(context, itemView);
                break;
            default:
                View itemView1 = LayoutInflater.from(context).inflate(R.layout.activity_native_unified_ad_full_screen, parent, false);
                viewHolder = new RecyclerItemNormalHolder(context, itemView1,"广告");
                break;
        }
        return viewHolder;

    }

    /**
     * The casts hold because onCreateViewHolder only creates RecyclerItemNormalHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerItemNormalHolder) holder).setRecyclerBaseAdapter(this);
        ((RecyclerItemNormalHolder) holder).onBind(position, itemDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return itemDataList.size();
    }

    /**
     * Each mutator changes the held list and refreshes everything with notifyDataSetChanged rather
     * than item-range notices.
     */
    public void addAll(List<HotArticlesEntity.ContentBean> dateList){
        itemDataList.addAll(dateList);
        notifyDataSetChanged();
    }

    public void add(HotArticlesEntity.ContentBean date){
        itemDataList.add(date);
        notifyDataSetChanged();
    }

    public void clear(){
        itemDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, so changes made through it are shown only after a notify call.
     */
    public List<HotArticlesEntity.ContentBean> getData(){
        return itemDataList;
    }

    @Override
    public int getItemViewType(int position) {
        if(itemDataList.get(position).getmAds()!=null)
            return 1;
        else
            return 0;
    }

    /**
     * Swaps in a new list reference; later add, addAll and clear act on this list.
     */
    public void setListData(List<HotArticlesEntity.ContentBean> itemDataList){
        this.itemDataList = itemDataList;
        notifyDataSetChanged();
    }
}
