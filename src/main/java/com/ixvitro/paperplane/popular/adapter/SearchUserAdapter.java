/*
 * Binds each User straight into a row, with no click handling of its own.
 */
package com.ixvitro.paperplane.popular.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

/**
 * 按昵称搜索到的用户：头像、昵称和 PP 号
 */
public class SearchUserAdapter extends SuperAdapter<User> {

    public SearchUserAdapter(Context context, List<User> items) {
        super(context, items, R.layout.item_user_row);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, User item) {
        // Every bind sets all three views, so a recycled row never keeps the previous user's
        // values.
        holder.setText(R.id.tvUserName, item.getNickName());
        // A null ppNo clears the line instead of printing "PP号：null", while ppNo 10086 gives
        // "PP号：10086".
        holder.setText(R.id.tvPPID, item.getPpNo() == null ? "" : "PP号：" + item.getPpNo());
        ImageView ivUserImage = holder.getView(R.id.ivUserImage);
        ToolImage.displayImageRound(item.getHeadImg(), ivUserImage, R.mipmap.login_logo);
    }
}
