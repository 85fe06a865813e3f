/*
 * Renders coin ledger rows: the formatted creation time, an amount signed and colored by its
 * direction, and a label picked from a string type code. Each row is bound independently from one
 * CoinWater record.
 */
package com.ixvitro.paperplane.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.CoinWater;
import com.ixvitro.utils.DateUtil;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

/**
 * PP明细适配器
 */
public class PPDetailAdapter extends SuperAdapter<CoinWater> {

    public PPDetailAdapter(Context mContext, List<CoinWater> list) {
        super(mContext, list, R.layout.item_pp_derail);
        this.mContext = mContext;
    }
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, CoinWater item) {
        // The creation time is formatted by DateUtil with the pattern "yyyy-MM-dd HH:mm:ss".
        holder.setText(R.id.tvTime,DateUtil.date(item.getCreateTime(),"yyyy-MM-dd HH:mm:ss")) ;
        TextView tvPpNum = (TextView) holder.getView(R.id.tvPpNum) ;
        TextView tvPpName = (TextView) holder.getView(R.id.tvPpName) ;
        // Only an optType of exactly "+" counts as income and shows in red. Any other value shows
        // a minus sign in black. The sign comes from optType alone because the amount is made
        // absolute, e.g. an amount of -5 with optType "+" shows "+5".
        if(item.getOptType().equals("+")){
            tvPpNum.setText("+"+item.getAmount().abs());
            tvPpNum.setTextColor(Color.parseColor("#E32E2E"));
        }else{
            tvPpNum.setText("-"+item.getAmount().abs());
            tvPpNum.setTextColor(Color.parseColor("#000000"));
        }
        // Type codes are compared as strings, so "07" or " 7" match no case. The codes run from
        // "0" to "25" with no "9", and any unmatched code sets no text on tvPpName in this call.
        switch (item.getType()){
            case "0":
                tvPpName.setText("赞");
                break;
            case "1":
                tvPpName.setText("吐槽");
                break;
            case "2":
                tvPpName.setText("斩");
                break;
            case "3":
                tvPpName.setText("善");
                break;
            case "4":
                tvPpName.setText("转发");
                break;
            case "5":
                tvPpName.setText("评论");
                break;
            case "6":
                tvPpName.setText("发布文章");
                break;
            case "7":
                tvPpName.setText("打赏");
                break;
            case "8":
                tvPpName.setText("圈圈");
                break;
            case "10":
                tvPpName.setText("任务完成");
                break;
            case "11":
                tvPpName.setText("提取文章");
                break;
            case "12":
                tvPpName.setText("道具购买");
                break;
            // "13" and "14" are coin top-up and withdrawal, kept apart from the third-party
            // recharge and refund codes "15" and "16".
            case "13":
                tvPpName.setText("充值PP");
                break;
            case "14":
                tvPpName.setText("提现PP");
                break;
            case "15":
                tvPpName.setText("第三方充值");
                break;
            case "16":
                tvPpName.setText("第三方退款");
                break;
            case "17":
                tvPpName.setText("商城收益");
                break;
            case "18":
                tvPpName.setText("广告");
                break;
            case "19":
                tvPpName.setText("喇叭消耗");
                break;
            case "20":
                tvPpName.setText("收益池");
                break;
            // "21" to "23" cover red-packet spending, income and refund; the amount's color still
            // follows optType, not these codes.
            case "21":
                tvPpName.setText("红包支出");
                break;
            case "22":
                tvPpName.setText("红包收入");
                break;
            case "23":
                tvPpName.setText("红包退款");
                break;
            case "24":
                tvPpName.setText("个性名片");
                break;
            case "25":
                tvPpName.setText("系统赠送");
                break;
            default:
                break;
        }
    }
}
