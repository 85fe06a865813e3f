/*
 * Renders ClassifyEntity chips with BaseQuickAdapter. The chip at the stored index item gets the
 * filled background and white text, the rest the other background and black text, and each shows a
 * red dot when its isRedPoint flag is set. setItem only stores the index, so callers must notify
 * the adapter afterwards for the highlight to move.
 */
package com.ixvitro.paperplane.popular.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.entity.ClassifyEntity;

import java.util.List;

public class ClassifyAdapter extends BaseQuickAdapter<ClassifyEntity, BaseViewHolder> {
    /**
     * Adapter position of the selected chip; it starts at 0, so the first chip is highlighted
     * until setItem is called.
     */
    private int item;

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public ClassifyAdapter(int layoutResId, @Nullable List<ClassifyEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyEntity item) {
        helper.setText(R.id.tvClassify,item.getType());
        // Compared against the holder's adapter position, not the entity, so the highlight follows
        // the index and not a particular item.
        if (helper.getAdapterPosition()==getItem()){
            helper.setBackgroundRes(R.id.llClassify,R.drawable.bg_border_radius_pp);
            helper.setTextColor(R.id.tvClassify, Color.parseColor("#FFFFFF"));
        }else {
            helper.setBackgroundRes(R.id.llClassify,R.drawable.bg_border_radius_pp1);
            helper.setTextColor(R.id.tvClassify, Color.parseColor("#000000"));
        }
        if (item.isRedPoint()){
            helper.setVisible(R.id.ivRedDot,true);
        }else {
            helper.setVisible(R.id.ivRedDot,false);
        }
    }

    /**
     * Each position is its own id and its own view type, so RecyclerView reuses a holder only for
     * the same position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
