/*
 * Binds recommended circles into a BaseQuickAdapter list, with each row showing the circle's
 * avatar, name and brief.
 */
package com.ixvitro.paperplane.message.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.ToolImage;

import java.util.List;

/**
 * 推荐圈圈子列表适配器
 */
public class RecommendqqAdapter extends BaseQuickAdapter<Community, BaseViewHolder>   {



    public RecommendqqAdapter(@Nullable List<Community> data) {
        super(data);
    }

    public RecommendqqAdapter(int layoutResId, @Nullable List<Community> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Community item) {

        // The avatar path is relative to API_QQ_Url, so the base is prefixed before
        // ToolImage.quanAvatar loads it.
        String quanAvatarUrl = GetAPIManager.API_QQ_Url + item.getCommunityImg();
        ToolImage.quanAvatar(quanAvatarUrl, (ImageView)helper.getView(R.id.ivHead));
        helper.setText(R.id.tvName,item.getCommunityName());
        helper.setText(R.id.tvBrief,item.getContent());
    }

    @Override
    public long getItemId(int position) {
        // The item id is the row position, so an id identifies a place in the list rather than a
        // particular circle.
        return position;
    }



}
