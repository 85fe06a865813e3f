/*
 * Binds each HeadImgsVoEntity into a row that is either a custom-entry tile (type 5) or a picture
 * tile with a cost label and optional badges. Both branches set the visibility of every child view
 * they use, so a recycled row never keeps the other kind's layout. The picture, the setting text
 * and the custom icon are registered as child-click targets, so the host reacts to them through
 * BaseQuickAdapter's item-child click listener.
 */
package com.ixvitro.paperplane.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.HeadImgsVoEntity;
import com.ixvitro.utils.ToolImage;

import java.util.List;

public class AllHeadImgAdapter extends BaseQuickAdapter<HeadImgsVoEntity,BaseViewHolder> {


    public AllHeadImgAdapter(int layoutResId, @Nullable List<HeadImgsVoEntity> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, HeadImgsVoEntity item) {
        // Type 5 is the custom tile: every picture, cost and badge view is hidden and only the
        // custom label and icon are shown.
        if(item.getType()==5){
            helper.getView(R.id.ivEmploy).setVisibility(View.GONE);
            helper.getView(R.id.tvType).setVisibility(View.GONE);
            helper.getView(R.id.tvPossess).setVisibility(View.GONE);
            helper.getView(R.id.tvCost).setVisibility(View.GONE);
            helper.getView(R.id.tvSetting).setVisibility(View.GONE);
            helper.getView(R.id.ivPicture).setVisibility(View.GONE);
            helper.getView(R.id.tvCustom).setVisibility(View.VISIBLE);
            helper.getView(R.id.ivCustom).setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.ivCustom,R.mipmap.custom_icon);
        }else {
            helper.getView(R.id.ivCustom).setVisibility(View.GONE);
            helper.getView(R.id.tvCustom).setVisibility(View.GONE);
            helper.getView(R.id.ivPicture).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvCost).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvSetting).setVisibility(View.VISIBLE);
            ToolImage.setBackgroundPicture(item.getImgUrl(), (ImageView) helper.getView(R.id.ivPicture));
            // ivEmploy and tvType appear only when uId is non-null and has no comma, e.g. "12"
            // shows them, while "12,34" or null hides them.
            if (item.getuId() != null) {
                if (item.getuId().indexOf(",") == -1) {
                    helper.getView(R.id.ivEmploy).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tvType).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.ivEmploy).setVisibility(View.GONE);
                    helper.getView(R.id.tvType).setVisibility(View.GONE);
                }
            } else {
                helper.getView(R.id.ivEmploy).setVisibility(View.GONE);
                helper.getView(R.id.tvType).setVisibility(View.GONE);
            }
            //是否拥有
            if (item.getExist() == 1 && item.getType() == 2) {
                helper.getView(R.id.tvPossess).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tvPossess).setVisibility(View.GONE);
            }
            // Cost text by type: 1 gives the free label, 2 gives coin plus "PP" (coin 30 gives
            // "30PP"), and any other type except 5, which never reaches here, gives the custom
            // label.
            if (item.getType() == 1) {
                helper.setText(R.id.tvCost, "免费");
            } else if (item.getType() == 2) {
                helper.setText(R.id.tvCost, item.getCoin() + "PP");
            }else {
                helper.setText(R.id.tvCost, "自定义");
            }

        }
        // Registered in both branches; a GONE view takes no taps, so a type-5 row answers only
        // through ivCustom and other rows only through ivPicture and tvSetting.
        helper.addOnClickListener(R.id.ivPicture);
        helper.addOnClickListener(R.id.tvSetting);
        helper.addOnClickListener(R.id.ivCustom);


    }
}
