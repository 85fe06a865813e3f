/*
 * Binds each chat tag to a FancyButton showing its text. The item's selected flag chooses a filled
 * look (tag colour background, white text) or an outline look (translucent background, tag-colour
 * text). Both branches set both colours because recycled holders keep the previous row's styling.
 */
package com.ixvitro.paperplane.message.chat.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.entity.ChatTagEntity;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class ChatTagAdapter extends BaseQuickAdapter<ChatTagEntity, BaseViewHolder> {
    private Context mContext;
    private GetAPIManager manager;

    /**
     * Uses a single row layout, so every item is bound by convert below.
     */
    public ChatTagAdapter(List<ChatTagEntity> data) {
        super(R.layout.item_chat_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatTagEntity item) {
        FancyButton fbChatTag = helper.getView(R.id.fbChatTag);
        fbChatTag.setText(item.getTag());

        if (item.isSeleted()) {
            setSelected(fbChatTag);
        } else {
            setUnselect(fbChatTag);
        }
    }


    private void setUnselect(FancyButton fbChatTag) {
        fbChatTag.setBackgroundColor(fbChatTag.getResources().getColor(R.color.translucent));
        fbChatTag.setTextColor(fbChatTag.getResources().getColor(R.color.chat_tag_btn));
    }

    private void setSelected(FancyButton fbChatTag) {
        fbChatTag.setBackgroundColor(fbChatTag.getResources().getColor(R.color.chat_tag_btn));
        fbChatTag.setTextColor(fbChatTag.getResources().getColor(R.color.white));
    }

}
