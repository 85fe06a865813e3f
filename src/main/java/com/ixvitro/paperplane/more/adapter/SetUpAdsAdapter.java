/*
 * Lists ad goods from SetUpAdsEntity using a layout the caller chooses. Each row shows the goods
 * name, two prices and an image, and hides the coupon, sales-volume and discount-price views that
 * the layout also contains.
 */
package com.ixvitro.paperplane.more.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.SetUpAdsEntity;

import java.util.List;

public class SetUpAdsAdapter extends BaseQuickAdapter<SetUpAdsEntity.ContentBean.CBean, BaseViewHolder> {
    private int type =0;
    /**
     * The layout passed in must contain every id that convert looks up, or the view lookups there
     * fail.
     */
    public SetUpAdsAdapter(int layoutResId, @Nullable List<SetUpAdsEntity.ContentBean.CBean> data) {
        super(layoutResId, data);
    }

    public SetUpAdsAdapter(int layoutResId, @Nullable List<SetUpAdsEntity.ContentBean.CBean> data,int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SetUpAdsEntity.ContentBean.CBean item) {
        helper.setText(R.id.tvTitle, "" + item.getGoodName());
        TextView tvVolume = helper.getView(R.id.tvVolume);
        TextView tvZkPrice = helper.getView(R.id.tvzkPrice);
        TextView tvPP = helper.getView(R.id.tvPP);
        TextView tvRNB = helper.getView(R.id.tvRNB);
        TextView tvReservePrice = helper.getView(R.id.tvReserve_price);
        RelativeLayout rl = helper.getView(R.id.rl);
        RelativeLayout rlMoney = helper.getView(R.id.rlMoney);

        // Visibility is set on every bind, so a recycled row looks the same whatever it showed
        // before.
        rl.setVisibility(View.GONE);
        tvVolume.setVisibility(View.GONE);
        tvZkPrice.setVisibility(View.GONE);
        tvReservePrice.setVisibility(View.GONE);
        rlMoney.setVisibility(View.VISIBLE);

        // Joining to "" turns each price into text, so 12.5 shows as "12.5".
        tvPP.setText("" + item.getPrice());
        tvRNB.setText("" + item.getCnyPrice());
        ImageView imageView = helper.getView(R.id.ivPict);
        Glide.with(mContext).load(item.getImgUrl()).into(imageView);
    }
    /**
     * Both overrides only delegate to BaseQuickAdapter.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
}
