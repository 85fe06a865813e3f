/*
 * Binds each Community into a row of the item_choose_acirele layout, showing a rounded icon, the
 * community name, its content text and a checkbox image. The checkbox is drawn only from the
 * item's mark flag. To change a selection, set that flag on the Community and rebind the row,
 * because the adapter keeps no selection state of its own.
 */
package com.ixvitro.paperplane.release.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

public class ChooseACircledapter extends SuperAdapter<Community> {

    public ChooseACircledapter(Context context, List<Community> items) {
        super(context, items, R.layout.item_choose_acirele);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition,Community item) {
        ImageView ivIcon = (ImageView) holder.getItemView().findViewById(R.id.ivIcon);
        ImageView ivCheckbox = (ImageView) holder.getItemView().findViewById(R.id.checkbox);
        // The stored image value is a path that gets appended to the API_QQ_Url base from
        // GetAPIManager, and logo_pp is the default image resource given to ToolImage.
        ToolImage.displayImageRound(GetAPIManager.API_QQ_Url + item.getCommunityImg(), ivIcon, R.mipmap.logo_pp);
        holder.setText(R.id.tvName, item.getCommunityName());
        holder.setText(R.id.tvDescription, item.getContent());
        // Both branches set an image, so a recycled row never keeps the previous item's checkbox
        // state.
        if (item.isCheckboxMark()) {
            ivCheckbox.setImageResource(R.mipmap.check_box);
        } else {
            ivCheckbox.setImageResource(R.mipmap.check_box_outline_blank);
        }
    }

}
