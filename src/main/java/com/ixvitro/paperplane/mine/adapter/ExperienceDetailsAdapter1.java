/*
 * Binds the same experience records into the item_experience_details1 layout, adding an icon
 * chosen from a small fixed set by the record's icon code.
 */
package com.ixvitro.paperplane.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.ExperienceDetailsEntity;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

public class ExperienceDetailsAdapter1 extends SuperAdapter<ExperienceDetailsEntity> {

    private Context context ;
    public ExperienceDetailsAdapter1(Context context, List<ExperienceDetailsEntity> list) {
        super(context, list, R.layout.item_experience_details1);
        this.context = context ;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, ExperienceDetailsEntity item) {
        holder.setText(R.id.tvLevel,item.getExperienceName()) ;
        // Looked up as an ImageView because ToolImage.bigDisplayImage loads into the view itself
        // instead of through the holder's setters.
        ImageView ivIcon = (ImageView) holder.itemView.findViewById(R.id.ivIcon) ;
        holder.setText(R.id.tvExperience,item.getExperience()) ;
        // Codes 0 to 5 each select one mipmap, and the pairing follows the case labels, not the
        // letter order of the resource names (0 uses jinyan_c, 1 uses jinyan_b). Any other code
        // sets no image in this call.
        switch (item.getExperienceIcon()) {
            case 0:
                ToolImage.bigDisplayImage(R.mipmap.jinyan_c, ivIcon);
                break;
            case 1:
                ToolImage.bigDisplayImage(R.mipmap.jinyan_b, ivIcon);
                break;
            case 2:
                ToolImage.bigDisplayImage(R.mipmap.jinyan_d, ivIcon);
                break;
            case 3:
                ToolImage.bigDisplayImage(R.mipmap.jinyan_e, ivIcon);
                break;
            case 4:
                ToolImage.bigDisplayImage(R.mipmap.jinyan_g, ivIcon);
                break;
            case 5:
                ToolImage.bigDisplayImage(R.mipmap.jinyan_f, ivIcon);
                break;
            default:
                break;
        }
    }

}
