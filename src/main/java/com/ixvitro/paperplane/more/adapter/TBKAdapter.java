/*
 * Renders taobaoke item rows, with type choosing how coupon data is read and how the image URL is
 * built. Types 0 and 1 parse a coupon description, while type 2 reads a bare coupon amount. In
 * both cases the row shows the after-coupon price rounded to two decimals, with zk_final_price as
 * the original price. When there is no coupon, the coupon views are hidden and reserve_price is
 * shown instead.
 */
package com.ixvitro.paperplane.more.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.more.entity.UatmTbkItemBean;

import java.util.List;

public class TBKAdapter extends BaseQuickAdapter<UatmTbkItemBean, BaseViewHolder> {
    /**
     * Stays 0 when the two-argument constructor is used; convert only acts on the values 0, 1 and
     * 2.
     */
    private int type =0;
    public TBKAdapter(int layoutResId, @Nullable List<UatmTbkItemBean> data) {
        super(layoutResId, data);
    }

    public TBKAdapter(int layoutResId, @Nullable List<UatmTbkItemBean> data,int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UatmTbkItemBean item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        if (type==0||type==1){
            // A null coupon text and an empty one both take the no-coupon branch.
            if (item.getCoupon_info() != null && !item.getCoupon_info().equals("")) {
                helper.getView(R.id.rl).setVisibility(View.VISIBLE);
                helper.getView(R.id.tvzkPrice).setVisibility(View.VISIBLE);
                // The text must have "减" followed by an amount ending in "元", or split[1] or
                // parseFloat throws. For example, "满20元减5元" gives the label "5元优惠券", and with
                // zk_final_price "29.9" the price is round((29.9-5)*100)/100f, which is 24.9.
                String[] split = item.getCoupon_info().split("减");
                helper.setText(R.id.tvCouponInfo,split[1]+"优惠券");
                String[] split2 = split[1].split("元");
                helper.setText(R.id.tvzkPrice,"券后￥"+Math.round((Float.parseFloat(item.getZk_final_price())-Float.parseFloat(split2[0]))*100)/100f);
                helper.setText(R.id.tvReserve_price,"原价￥"+item.getZk_final_price());
            }else {
                helper.getView(R.id.rl).setVisibility(View.GONE);
                helper.getView(R.id.tvzkPrice).setVisibility(View.GONE);
                helper.setText(R.id.tvReserve_price,"原价￥"+item.getReserve_price());
            }
        }else if (type==2){
            if (item.getCoupon_amount() != null && !item.getCoupon_amount().equals("")) {
                helper.getView(R.id.rl).setVisibility(View.VISIBLE);
                helper.getView(R.id.tvzkPrice).setVisibility(View.VISIBLE);
                helper.setText(R.id.tvCouponInfo,item.getCoupon_amount()+"元优惠券");
                // coupon_amount is a bare number: "5" with price "29.9" gives "券后￥24.9".
                // Multiplying by 100, rounding and dividing by 100f keeps two decimals.
                helper.setText(R.id.tvzkPrice,"券后￥"+Math.round((Float.parseFloat(item.getZk_final_price())-Float.parseFloat(item.getCoupon_amount()))*100)/100f);
                helper.setText(R.id.tvReserve_price,"原价￥"+item.getZk_final_price());
            }else {
                helper.getView(R.id.rl).setVisibility(View.GONE);
                helper.getView(R.id.tvzkPrice).setVisibility(View.GONE);
                helper.setText(R.id.tvReserve_price,"原价￥"+item.getReserve_price());
            }
        }

        helper.setText(R.id.tvVolume, "月销" + item.getVolume());

        // For any type other than 0, 1 or 2 neither branch runs, so only the title and the sales
        // volume are set.
        if (type==0||type ==1) {
            ImageView imageView = helper.getView(R.id.ivPict);
            Glide.with(mContext).load(item.getPict_url()).into(imageView);
        }else if (type==2){
            ImageView imageView = helper.getView(R.id.ivPict);
            // Type 2 picture URLs come without a scheme, so "http:" is put in front.
            Glide.with(mContext).load("http:" + item.getPict_url()).into(imageView);
        }
    }
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
}
