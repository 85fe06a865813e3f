/*
 * Binds each Spare as a prop cell, hiding the image view or the count view when its field is
 * empty.
 */
package com.ixvitro.paperplane.popular.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixvitro.db.entity.Spare;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

/**
 * 使用道具弹框里的道具格子：图片、名称（spare5）和持有数量（spare8）。
 * 没有图片的是斩 / 赏本身的入口，只显示名称
 */
public class UsePropsAdapter extends SuperAdapter<Spare> {

    public UsePropsAdapter(Context context, List<Spare> items) {
        super(context, items, R.layout.item_use_props);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Spare item) {
        holder.setText(R.id.tvPropName, item.getSpare5());
        ImageView ivPropImage = holder.getView(R.id.ivPropImage);
        // Visibility is set in both branches because cells are recycled, and a view hidden for one
        // item would otherwise stay hidden for the next.
        if (TextUtils.isEmpty(item.getSpare6())) {
            ivPropImage.setVisibility(View.GONE);
        } else {
            ivPropImage.setVisibility(View.VISIBLE);
            ToolImage.bigDisplayImage(item.getSpare6(), ivPropImage);
        }
        if (TextUtils.isEmpty(item.getSpare8())) {
            holder.setVisibility(R.id.tvPropNum, View.GONE);
        } else {
            holder.setVisibility(R.id.tvPropNum, View.VISIBLE);
            // The count is shown as "x" plus the stored text, so spare8 "3" gives x3, and an empty
            // or null spare8 hides the view.
            holder.setText(R.id.tvPropNum, "x" + item.getSpare8());
        }
    }
}
