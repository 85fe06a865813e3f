/*
 * Lists setting labels, one string per item_setting row, shown as the row's name text.
 */
package com.ixvitro.paperplane.mine.adapter;

import android.content.Context;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

/**
 * 标题: 设置
 */

public class SettingAdapter extends SuperAdapter<String> {
    private Context context;

    public SettingAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_setting);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        // The string itself is the label; no click handling is bound here.
        holder.setText(R.id.tvName, item);
    }

}
