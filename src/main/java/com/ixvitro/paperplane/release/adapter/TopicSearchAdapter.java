/*
 * Shows topic search results in the item_recommendedl layout. An entry with a negative count hides
 * the count button and shows the llCreate block in its place. Any other count is shown on the
 * button with "条动态", so a count of 0 shows "0条动态".
 */
package com.ixvitro.paperplane.release.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.Conversation;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class TopicSearchAdapter extends SuperAdapter<Conversation> {


    public TopicSearchAdapter(Context context, List<Conversation> items) {
        super(context, items, R.layout.item_recommendedl);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Conversation item) {
        holder.setText(R.id.tvTopicName, item.getConversation());

        LinearLayout layout = (LinearLayout) holder.getItemView().findViewById(R.id.llCreate);
        FancyButton button = (FancyButton) holder.getItemView().findViewById(R.id.tvTopic);
        if (item.getNum() < 0) {               //代表为创建话题
            button.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        } else {
            // Both branches set the visibility of both views, so a recycled row never keeps the
            // other state.
            layout.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
            button.setText(item.getNum() + "条动态");
        }

    }
}
