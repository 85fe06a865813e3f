/*
 * Binds ResponesePictureEntity items into the same item_topic layout as the topic lists, one cell
 * per item, using each item's msg as the cell text.
 */
package com.ixvitro.paperplane.topic.adapter;

import android.content.Context;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

/**
 * 话题广场横向的精选栏：每格显示一条的说明文字
 */
public class TopicsFeaturedLandscapeAdapter extends SuperAdapter<ResponesePictureEntity> {

    public TopicsFeaturedLandscapeAdapter(Context context, List<ResponesePictureEntity> items) {
        // Shares item_topic with the topic adapters, so the cell has both a name view and a count
        // view.
        super(context, items, R.layout.item_topic);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ResponesePictureEntity item) {
        // Only the name view is filled. tvTopicNum is not set by this adapter, and a null msg is
        // passed on as is.
        holder.setText(R.id.tvTopicName, item.getMsg());
    }
}
