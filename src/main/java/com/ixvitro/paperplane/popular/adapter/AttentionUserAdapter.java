/*
 * Fills each followed-user row with the user's nickname and a round avatar loaded from
 * getHeadImg(), passing login_logo as the placeholder resource.
 */
package com.ixvitro.paperplane.popular.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.MyFollowListEntity;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

/**
 * 关注的人适配器
 */
public class AttentionUserAdapter extends SuperAdapter<MyFollowListEntity.ContentBean> {

    /**
     * Rows use item_attention_user, which must contain the tvUserName and ivUserImage ids read in
     * onBind.
     */
    public AttentionUserAdapter(Context context, List<MyFollowListEntity.ContentBean> list) {
        super(context, list, R.layout.item_attention_user);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, MyFollowListEntity.ContentBean item) {
        holder.setText(R.id.tvUserName, item.getNickName());
        // The view is fetched through the holder, then handed to the round image loader.
        ImageView ivUserImage = (ImageView) holder.getView(R.id.ivUserImage);
        ToolImage.displayImageRound(item.getHeadImg(),ivUserImage, R.mipmap.login_logo);
    }
}
