/*
 * Lists recent Conversation topics as FancyButtons, and the first row gets full-parent size with
 * its own margins. Rows are recycled, so the first time a button is bound at position 0 its
 * original layout params are saved in its tag under the tvTopic id. Those params are restored when
 * that button is later bound at any other position.
 */
package com.ixvitro.paperplane.release.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.Conversation;
import com.ixvitro.utils.DensityUtil;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class RecentTopicAdapter extends SuperAdapter<Conversation> {
    public RecentTopicAdapter(Context context, List<Conversation> items) {
        super(context, items, R.layout.item_recent);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Conversation item) {
        FancyButton button = (FancyButton) holder.getItemView().findViewById(R.id.tvTopic);
        button.setText(item.getConversation());
        if (layoutPosition == 0) {
            // The params are saved only once, so a second bind at position 0 does not overwrite
            // the originals with the ones set below.
            if (button.getTag(R.id.tvTopic) == null) {
                button.setTag(R.id.tvTopic, button.getLayoutParams());
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The margins are left 20, top 10, right 8 and bottom 10 dp, converted to pixels by
            // DensityUtil.
            params.setMargins(DensityUtil.dp2px(20), DensityUtil.dp2px(10),
                    DensityUtil.dp2px(8), DensityUtil.dp2px(10));
            button.setLayoutParams(params);
        } else if (button.getTag(R.id.tvTopic) != null) {
            button.setLayoutParams((ViewGroup.LayoutParams) button.getTag(R.id.tvTopic));
        }
    }
}
