/*
 * Extends RecyclerView.ViewHolder with one protected adapter reference, which stays null until
 * setRecyclerBaseAdapter is called.
 */
package com.ixvitro.paperplane.popular.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 视频列表 ViewHolder 的基类：持有所属的适配器，子类在 onBind 中可经 recyclerBaseAdapter 访问它
 */
public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

    /**
     * Typed as the raw base Adapter, so subclass code must cast it to reach a concrete adapter's
     * own methods.
     */
    protected RecyclerView.Adapter recyclerBaseAdapter = null;

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }

    public void setRecyclerBaseAdapter(RecyclerView.Adapter recyclerBaseAdapter) {
        this.recyclerBaseAdapter = recyclerBaseAdapter;
    }
}
