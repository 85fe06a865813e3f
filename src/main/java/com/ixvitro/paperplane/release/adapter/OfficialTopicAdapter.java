/*
 * Binds each Conversation2 into a row of the item_official layout. It writes only the conversation
 * text onto the FancyButton with id tvTopic and sets no click handling here.
 */
package com.ixvitro.paperplane.release.adapter;

import android.content.Context;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.release.entity.Conversation2;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class OfficialTopicAdapter extends SuperAdapter<Conversation2> {
    public OfficialTopicAdapter(Context context, List<Conversation2> items) {
        super(context, items, R.layout.item_official);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Conversation2 item) {
        FancyButton button = (FancyButton) holder.getItemView().findViewById(R.id.tvTopic);
        button.setText(item.getConversation());
    }
}
