package com.ixvitro.paperplane.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.entity.NotificationAllEntity;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

/**
 * 消息通知列表适配
 *
 */
@Deprecated
public class NotificationAllAdapter extends SuperAdapter<NotificationAllEntity> {

    private Context mContext;

    public NotificationAllAdapter(Context context, List<NotificationAllEntity> mList){
        super(context,mList,R.layout.item_notification_all);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, NotificationAllEntity item) {
        //封面
        ImageView imageView = (ImageView) holder.getView(R.id.ivICON);
        imageView.setImageDrawable(mContext.getResources().getDrawable(item.getImgId()));
        //标题
        holder.setText(R.id.tvTitle,item.getTitle());
        //未读数量
        if (item.getNumber()==0){
            holder.getView(R.id.tvNumber).setVisibility(View.GONE);
        }

    }
}
