/*
 * Fills each like-list row from a UdsBean with the liking user's name, their content text and a
 * round avatar, using login_logo as the placeholder image.
 */
package com.ixvitro.paperplane.popular.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

/**
 * Description: 点赞列表
 */
public class LikeListAdapter extends SuperAdapter<HotArticlesEntity.ContentBean.UdsBean> {
    public LikeListAdapter(Context context, List<HotArticlesEntity.ContentBean.UdsBean> items) {
        super(context, items, R.layout.item_like_list);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HotArticlesEntity.ContentBean.UdsBean item) {
        // The name and content are shown as returned, with no null or empty handling here.
        holder.setText(R.id.tvUserName,item.getGoodUserName());
        holder.setText(R.id.tvContent,item.getGoodUserContent());
        ImageView ivUserName = (ImageView) holder.getItemView().findViewById(R.id.ivUserName);
        // The avatar load runs on every bind, so a reused row gets this item's image request.
        ToolImage.displayImageRound(item.getGoodUserImg(),ivUserName, R.mipmap.login_logo);
    }



}
