/*
 * Lists communities in item_forward rows, each showing its name and an icon for whether the item
 * is marked selected.
 */
package com.ixvitro.paperplane.popular.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

public class ForwardAdapter extends SuperAdapter<Community> {
    public ForwardAdapter(Context context, List<Community> items) {
        super(context, items, R.layout.item_forward);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Community item) {
        holder.setText(R.id.tvQQName,item.getCommunityName());
        ImageView ivSelect = (ImageView) holder.getItemView().findViewById(R.id.ivSelect);
        // The icon is recomputed from isSelect on every bind, so changing the flag and rebinding
        // updates the mark.
        if (item.isSelect()){
            ivSelect.setImageResource(R.mipmap.login_a);
        }else {
            ivSelect.setImageResource(R.mipmap.login_aa);
        }

    }


}
