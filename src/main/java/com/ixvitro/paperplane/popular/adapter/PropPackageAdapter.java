/*
 * Binds each prop package entry into an item_prop_package_new row: content as the name, explain as
 * the description, amount as the count, and a large image loaded from imgUrl.
 */
package com.ixvitro.paperplane.popular.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ixvitro.http.entity.PropPackageEntity;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

/**
 * Description: 道具包
 */
public class PropPackageAdapter extends SuperAdapter<PropPackageEntity> {
    public PropPackageAdapter(Context context, List<PropPackageEntity> items) {
        super(context, items, R.layout.item_prop_package_new);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final PropPackageEntity item) {
        holder.setText(R.id.tvPropName,item.getContent());
        holder.setText(R.id.tvPropBewrite,item.getExplain());
        // The amount is turned into text by concatenation so it is set as a string.
        holder.setText(R.id.tvPropNum,item.getAmount()+"");
        ImageView ivPropImage = (ImageView) holder.getItemView().findViewById(R.id.ivPropImage);
        ToolImage.bigDisplayImage(item.getImgUrl(),ivPropImage);



    }
}
