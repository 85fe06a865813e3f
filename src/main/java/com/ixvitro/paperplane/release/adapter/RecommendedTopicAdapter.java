/*
 * Binds each Conversation2 into the item_recommendedl layout, with the topic name in tvTopicName
 * and the count plus "条动态" on the tvTopic button. For example, a count of 12 shows "12条动态".
 * TopicSearchAdapter uses the same layout.
 */
package com.ixvitro.paperplane.release.adapter;

import android.content.Context;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.release.entity.Conversation2;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class RecommendedTopicAdapter extends SuperAdapter<Conversation2> {


    public RecommendedTopicAdapter(Context context, List<Conversation2> items) {
        super(context, items, R.layout.item_recommendedl);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Conversation2 item) {
        holder.setText(R.id.tvTopicName, item.getConversation());
        FancyButton button = (FancyButton) holder.getItemView().findViewById(R.id.tvTopic);
        button.setText(item.getNum() + "条动态");
    }
}
