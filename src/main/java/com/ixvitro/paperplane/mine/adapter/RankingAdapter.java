/*
 * Binds leaderboard rows from RankEntity items into item_ranking views. Each row shows the rank
 * number, nickname and round avatar, plus one value display chosen by the item's typeCheck.
 */
package com.ixvitro.paperplane.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvitro.http.entity.RankEntity;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.view.QQLevelBar;

import java.util.List;

/**
 * 标题:排行榜
 */
public class RankingAdapter extends BaseQuickAdapter<RankEntity, BaseViewHolder> {
    private int type = 1;

    public RankingAdapter(Context context, List<RankEntity> data, int type) {
        super(R.layout.item_ranking, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankEntity item) {
        helper.setText(R.id.tvNo, "" + item.getNo());
        helper.setText(R.id.tvName, item.getNickName());
        TextView amount = (TextView) helper.itemView.findViewById(R.id.tvAmount);
        QQLevelBar qqLevelBar = (QQLevelBar) helper.itemView.findViewById(R.id.ppLevel);
        // typeCheck picks the display: 0 hides both, 1 shows the amount with "刀", 2 shows it with
        // "PP", and 3 shows the level bar. The amount is cast to int and truncated, so 12.9 shows
        // "12 刀".
        if (item.getTypeCheck() == 0) {
            amount.setVisibility(View.GONE);
            qqLevelBar.setVisibility(View.GONE);
        } else if (item.getTypeCheck() == 1) {
            amount.setText((int) item.getAmount() + " 刀");
            amount.setVisibility(View.VISIBLE);
            qqLevelBar.setVisibility(View.GONE);
        } else if (item.getTypeCheck() == 2) {
            amount.setText((int) item.getAmount() + " PP");
            amount.setVisibility(View.VISIBLE);
            qqLevelBar.setVisibility(View.GONE);
        } else if (item.getTypeCheck() == 3) {
            // In the level case the bar is set to 3 steps and the truncated amount becomes the
            // level; for example 5.0 gives level 5.
            qqLevelBar.setVisibility(View.VISIBLE);
            amount.setVisibility(View.GONE);
            qqLevelBar.setStep(3);
            qqLevelBar.setLevel((int) item.getAmount());
        }
        ImageView ivAvatar = (ImageView) helper.itemView.findViewById(R.id.ivAvatar);
        ToolImage.displayImageRound(item.getHeadImg(), ivAvatar, R.mipmap.logo_pp);
    }
}
