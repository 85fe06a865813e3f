/*
 * Binds the same leaderboard rows as RankingAdapter on top of SuperAdapter, adding a tap on the
 * level bar that toasts the level number. Rows that show the level bar are marked non-recyclable,
 * so their holder is not reused for another item.
 */
package com.ixvitro.paperplane.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvitro.http.entity.RankEntity;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;
import com.ixvitro.utils.view.QQLevelBar;

import java.util.List;

/**
 * 标题: 排行榜
 */
public class RankingAdapter1 extends SuperAdapter<RankEntity> {

    public RankingAdapter1(Context mContext, List<RankEntity> items) {
        super(mContext, items, R.layout.item_ranking);
        this.mContext = mContext;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final RankEntity item) {
        holder.setText(R.id.tvNo, "" + item.getNo());
        holder.setText(R.id.tvName, item.getNickName());
        TextView amount = (TextView) holder.getItemView().findViewById(R.id.tvAmount);
        QQLevelBar qqLevelBar = (QQLevelBar) holder.getItemView().findViewById(R.id.ppLevel);
        // typeCheck 1 and 2 differ only in the unit written after the truncated amount.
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
            // Only level rows opt out of recycling, so a holder that has shown a level bar keeps
            // that state and is not rebound to another item.
            holder.setIsRecyclable(false);
            // Truncated to int, so an amount of 4.8 gives level 4; unlike RankingAdapter, no step
            // count is set here.
            int level = (int) item.getAmount();
            qqLevelBar.setVisibility(View.VISIBLE);
            amount.setVisibility(View.GONE);
            qqLevelBar.setLevel(level);

        }
        // Set for every row, including rows where the bar is hidden; the toast shows the truncated
        // amount, for example "4 级".
        qqLevelBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong((int) item.getAmount() + " 级");
            }
        });
        ImageView ivAvatar = (ImageView) holder.itemView.findViewById(R.id.ivAvatar);
        ToolImage.displayImageRound(item.getHeadImg(), ivAvatar, R.mipmap.logo_pp);
    }

}
