/*
 * Binds recharge transaction records to rows, reformatting each creation time and colouring a
 * status label by the record's status code.
 */
package com.ixvitro.paperplane.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.RechargeTrNo;
import com.ixvitro.utils.DateUtil;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

public class TransactionAdapter extends SuperAdapter<RechargeTrNo> {

    private Context context;

    public TransactionAdapter(Context context,
                              List<RechargeTrNo> items) {
        super(context, items, R.layout.item_pp_transaction_record);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, RechargeTrNo t) {
        // Converts the stored compact timestamp pattern into a dashed, colon-separated pattern for
        // display.
        holder.setText(R.id.tvTime, DateUtil.timePp(t.getCreateTime(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
        holder.setText(R.id.tvAddress, t.getRechargeAdd());
        holder.setText(R.id.tvAmount, t.getAmount());
        TextView textView = (TextView) holder.getItemView().findViewById(R.id.tvStatus);
        // Status "0" and "1" each get their own label and colour, and any other value, including
        // an empty one, falls through to the failure label. The status must be non-null, since
        // equals is called on it.
        if (t.getStatus().equals("0")) {
            textView.setText("成功");
            textView.setTextColor(context.getResources().getColor(R.color.pp_status));
        } else if (t.getStatus().equals("1")) {
            textView.setText("打包中");
            textView.setTextColor(context.getResources().getColor(R.color.camera_progress_delete));

        } else {
            textView.setText("失败");
            textView.setTextColor(context.getResources().getColor(R.color.unread_bg));

        }
    }
}
