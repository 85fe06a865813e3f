package com.ixvitro.paperplane.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvitro.db.entity.ChatUnreadListEntity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

/**
 * 未读消息列表适配
 *
 */
public class ChatUnreadAdapter extends SuperAdapter<ChatUnreadListEntity>{

    private Context mContext  ;

    public ChatUnreadAdapter(Context context, List<ChatUnreadListEntity> mList){
        super(context,mList, R.layout.item_chat_number);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final ChatUnreadListEntity item) {
        holder.setText(R.id.tvNickname,item.getUser().getNickName());
        ImageView imageView = (ImageView) holder.getView(R.id.ivAvatar);
        ToolImage.displayImageRound(item.getUser().getHeadImg(), imageView,R.mipmap.defualt_user_avatar);
        holder.setText(R.id.tvContent,item.getLastMessage());

        TextView numberTextView = (TextView) holder.getView(R.id.tvNumber);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OthersInfoActivity.launch(mContext,  item.getUid().intValue());
            }
        });
        //设置未读数量
        if (item.getUnreadNumber() == 0){
            numberTextView.setVisibility(View.GONE);
        }else {
            numberTextView.setVisibility(View.VISIBLE);
            numberTextView.setText(""+item.getUnreadNumber());
        }

    }
}
