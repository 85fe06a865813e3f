/*
 * Each bind gives the row's inner list a fresh three-column grid and a fresh OptionAdapter over
 * that group's options, so a recycled row shows only the group now bound to it. An option tap
 * calls the activity back with the group's layout position and the option's position inside the
 * group.
 */
package com.ixvitro.paperplane.popular.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.activity.ShopPropActivity;
import com.ixvitro.paperplane.popular.entity.Bean;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.OnItemClickListener;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

/**
 * 道具商城：一行一个分组（斩、赏、神秘、特殊），组内道具按三列排列。
 * 点击道具时把分组位置和组内位置交给 ShopPropActivity.OnClickListener
 */
public class RvAdapter extends SuperAdapter<Bean.DatasBean> {

    /**
     * Receives the option taps, and is also the context passed to the base adapter.
     */
    private final ShopPropActivity activity;

    public RvAdapter(ShopPropActivity activity, List<Bean.DatasBean> items) {
        super(activity, items, R.layout.item_shop_prop_group);
        this.activity = activity;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, Bean.DatasBean item) {
        holder.setText(R.id.tvTitle, item.getTitle());
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Lets the outer list do all the scrolling, while the grid lays out in full inside its
        // row.
        recyclerView.setNestedScrollingEnabled(false);
        OptionAdapter optionAdapter = new OptionAdapter(getContext(), item.getOptions());
        optionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // layoutPosition is captured at bind time. For example, tapping the third option
                // in the second group calls OnClickListener(1, 2).
                activity.OnClickListener(layoutPosition, position);
            }
        });
        recyclerView.setAdapter(optionAdapter);
    }

    /**
     * 组内的一个道具：图片、名称和单价
     */
    private static class OptionAdapter extends SuperAdapter<Bean.DatasBean.Option> {

        OptionAdapter(Context context, List<Bean.DatasBean.Option> items) {
            super(context, items, R.layout.item_shop_prop_option);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Bean.DatasBean.Option item) {
            holder.setText(R.id.tvPropName, item.getContent());
            // The price gets a PP suffix, so a price of 30 reads 30PP.
            holder.setText(R.id.tvPrice, item.getPrice() + "PP");
            ImageView ivPropImage = holder.getView(R.id.ivPropImage);
            ToolImage.bigDisplayImage(item.getImgUrl(), ivPropImage);
        }
    }
}
