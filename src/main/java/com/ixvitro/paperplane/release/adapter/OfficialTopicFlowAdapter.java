/*
 * Supplies tag views for a FlowLayout, turning each Conversation2 into a FancyButton inflated from
 * item_official_flow with its conversation text. The selection callbacks only hand off to
 * TagAdapter, so the selected and unselected looks come from the base class and the layout.
 */
package com.ixvitro.paperplane.release.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.release.entity.Conversation2;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class OfficialTopicFlowAdapter extends TagAdapter<Conversation2> {
    private Context context;

    public OfficialTopicFlowAdapter(Context context, List<Conversation2> items) {
        super(items);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, Conversation2 item) {
        // Inflating with the parent and attachToRoot false gives the button the FlowLayout's
        // layout params, while leaving the FlowLayout to add the button itself.
        FancyButton button = (FancyButton) LayoutInflater.from(context).inflate(R.layout.item_official_flow,
                parent, false);
        button.setText(item.getConversation());
        return button;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
    }
}
