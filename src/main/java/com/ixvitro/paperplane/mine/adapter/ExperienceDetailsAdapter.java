/*
 * Shows each experience record as two texts, its name and its experience value, in an
 * item_experience_details row.
 */
package com.ixvitro.paperplane.mine.adapter;

import android.content.Context;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.ExperienceDetailsEntity;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

public class ExperienceDetailsAdapter extends SuperAdapter<ExperienceDetailsEntity> {

    /**
     * The row layout is fixed here, so callers supply only the context and the list.
     */
    public ExperienceDetailsAdapter(Context context, List<ExperienceDetailsEntity> list) {
        super(context, list, R.layout.item_experience_details);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, ExperienceDetailsEntity item) {
        holder.setText(R.id.tvObtainExperience,item.getExperienceName()) ;
        holder.setText(R.id.tvExperience,item.getExperience()) ;
    }

}
