/*
 * Shows Conversation items in item_topic rows through SuperAdapter: the topic name between hash
 * signs and its post count.
 */
package com.ixvitro.paperplane.topic.adapter;

import android.content.Context;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.Conversation;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

/**
 * 最新话题列表：话题名和参与的动态数
 */
public class TopicsNewListAdapter extends SuperAdapter<Conversation> {

    public TopicsNewListAdapter(Context context, List<Conversation> items) {
        // All rows use R.layout.item_topic; the list goes to SuperAdapter with that layout.
        super(context, items, R.layout.item_topic);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Conversation item) {
        // The topic is framed by "#". "读书" displays as "#读书#", and a missing name displays as
        // "#null#".
        holder.setText(R.id.tvTopicName, "#" + item.getConversation() + "#");
        // Joined as text, so a count of 30 reads "30条动态".
        holder.setText(R.id.tvTopicNum, item.getNum() + "条动态");
    }
}
