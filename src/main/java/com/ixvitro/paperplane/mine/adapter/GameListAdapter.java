/*
 * Binds game entries into item_data_viewpage rows: the name, the introduction text and a rounded
 * icon loaded from the entry's image.
 */
package com.ixvitro.paperplane.mine.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.GameListEntity;
import com.ixvitro.paperplane.popular.util.ZQImageViewRoundOval;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;
import com.ixvitro.utils.view.Util;

import java.util.List;

public class GameListAdapter extends SuperAdapter<GameListEntity> {


    public GameListAdapter(Context mContext, List<GameListEntity> list) {
        super(mContext, list, R.layout.item_data_viewpage);
        this.mContext = mContext;

    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, GameListEntity item) {
        // 游戏名称
        holder.setText(R.id.tvIconName, item.getName());
        // 游戏介绍
        holder.setText(R.id.tvIntroduction, item.getContent());
        // 游戏图标
        ZQImageViewRoundOval ivIcon = (ZQImageViewRoundOval) holder.getItemView().findViewById(R.id.ivIcon);
        // The rounding settings are applied on every bind, before the image is loaded.
        ivIcon.setType(1);
        ivIcon.setRoundRadius(6);
        // A new RelativeLayout.LayoutParams carries no layout rules, so this replaces any
        // placement rules the XML gave the icon and fixes it at 45dp square, converted to pixels
        // by Util.dip2px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Util.dip2px(getContext(), 45.0F), Util.dip2px(getContext(),
                45.0F));
        ivIcon.setLayoutParams(layoutParams);
        ToolImage.bigDisplayImage(item.getImg(), ivIcon);
    }
}
