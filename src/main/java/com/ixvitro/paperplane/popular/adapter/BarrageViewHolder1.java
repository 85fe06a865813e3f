/*
 * Binds one comment to an item of the barragephoto library's BarrageAdapter. A comment with a file
 * shows it as an image when the file name contains ".jpg" or ".gif", and otherwise as a voice note
 * showing its length. A comment without a file shows its text. After onBind exactly one of the
 * text, image and voice views is visible.
 */
package com.ixvitro.paperplane.popular.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orient.tea.barragephoto.adapter.BarrageAdapter;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.entity.BarrageEntity;
import com.ixvitro.utils.ToolImage;

public class BarrageViewHolder1 extends BarrageAdapter.BarrageViewHolder<BarrageEntity.UserArticlecommentBean> {
    private ImageView mHeadView,mIvFileImg;
    private TextView mNickName,mContent,tvVoiceLong;
    Context context;
    private RelativeLayout rlContent;
    public BarrageViewHolder1(Context context, View itemView) {
        super(itemView);
        mHeadView = itemView.findViewById(R.id.image);
        mContent = itemView.findViewById(R.id.content);
        mNickName = itemView.findViewById(R.id.name);
        mIvFileImg = itemView.findViewById(R.id.ivFileImg);
        rlContent = itemView.findViewById(R.id.rlContent);
        tvVoiceLong = itemView.findViewById(R.id.tvVoiceLong);
        this.context = context;
    }

    @Override
    protected void onBind(BarrageEntity.UserArticlecommentBean data) {
        ToolImage.userAvatar(data.getArticleComment().getUserImg(), mHeadView);
        // The trailing ": " makes the name read as a prefix to the comment beside it.
        mNickName.setText(data.getArticleComment().getUserName()+": ");
        // A file, when present, wins over any text content, which then stays hidden.
        if (data.getArticleComment().getFileImg()!=null){
            mContent.setVisibility(View.GONE);


            // The match is a substring test anywhere in the name, and image files load under the
            // API_VOICE base URL.
            if (data.getArticleComment().getFileImg().contains(".jpg") ||data.getArticleComment().getFileImg().contains(".gif")){
                mIvFileImg.setVisibility(View.VISIBLE);
                rlContent.setVisibility(View.GONE);
                ToolImage.bigDisplayImagess(GetAPIManager.API_VOICE+data.getArticleComment().getFileImg(),mIvFileImg);
            }else {
                // Voice comment: the file name starts with its length in seconds
                mIvFileImg.setVisibility(View.GONE);
                rlContent.setVisibility(View.VISIBLE);
                // Example: a name "15-x" shows 15' as the length; a name with no "-" is shown
                // whole, since split then returns it unchanged.
                String [] voiceList = data.getArticleComment().getFileImg().split("-");
                tvVoiceLong.setText(voiceList[0]+"\'");
            }
        }else {
            mContent.setVisibility(View.VISIBLE);
            mIvFileImg.setVisibility(View.GONE);
            rlContent.setVisibility(View.GONE);
            mContent.setText(data.getArticleComment().getContent());
        }

    }
}
