/*
 * Binds each suggested user with a round avatar and a follow button whose label and enabled state
 * depend on isFollowewr. It registers the avatar and the button as child click targets for the
 * host's listener.
 */
package com.ixvitro.paperplane.popular.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.entity.SuggestedFollowerEntity;
import com.ixvitro.utils.ToolImage;

import java.util.List;

/**
 * 推荐关注的用户（横向列表）：头像、昵称和关注按钮；头像和关注按钮的点击交给 OnItemChildClickListener
 */
public class SuggestedFollowerAdapter extends BaseQuickAdapter<SuggestedFollowerEntity, BaseViewHolder> {

    public SuggestedFollowerAdapter(int layoutResId, @Nullable List<SuggestedFollowerEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggestedFollowerEntity item) {
        helper.setText(R.id.tvName, item.getNickName());
        ImageView ivHead = helper.getView(R.id.ivHead);
        ToolImage.displayImageRound(item.getHeadImg(), ivHead, R.mipmap.login_logo);
        // isFollowewr 为 1 表示已关注
        helper.setText(R.id.tvAttention, item.getIsFollowewr() == 1 ? "已关注" : "关注");
        // A disabled button does not fire its click, so only users not yet followed can be
        // followed from here; the avatar stays tappable either way.
        helper.getView(R.id.tvAttention).setEnabled(item.getIsFollowewr() != 1);
        helper.addOnClickListener(R.id.ivHead);
        helper.addOnClickListener(R.id.tvAttention);
    }
}
