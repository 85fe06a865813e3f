/*
 * Fills each blocked-user row with an avatar and a nickname, and exposes the remove button as a
 * child click for the host.
 */
package com.ixvitro.paperplane.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.BlacklistBean;
import com.ixvitro.utils.ToolImage;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<BlacklistBean, BaseViewHolder> {
    public BlackListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BlackListAdapter(int layoutResId, @Nullable List<BlacklistBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, BlacklistBean item) {
        ToolImage.userAvatar(item.getHeadImg(),(ImageView) holder.getView(R.id.ivAvatar));
        holder.setText(R.id.tvUsername,item.getNickName());
        holder.addOnClickListener(R.id.tvRemove);
    }

    /**
     * The id is the position, not something tied to the entry, so after a removal every row below
     * takes over the id of the row above it.
     */
    @Override
    public long getItemId(int position) {
        return position ;
    }


}
