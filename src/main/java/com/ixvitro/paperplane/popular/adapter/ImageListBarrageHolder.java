/*
 * Holds the views of one floating barrage item and fills them from a comment's ac record: avatar,
 * name followed by a colon, and one of three bodies. Text shows when there is no file, and an
 * image shows for .jpg or .gif file names. Any other file name is treated as a voice clip,
 * labelled with its first dash-separated segment.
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
import com.ixvitro.paperplane.popular.entity.CommentDataList;
import com.ixvitro.utils.ToolImage;

public class ImageListBarrageHolder extends BarrageAdapter.BarrageViewHolder<CommentDataList.CommentVoBean> {
    private ImageView mHeadView;
    private TextView mContent;
    private TextView mNickName;
    private ImageView mIvFileImg;
    private RelativeLayout rlContent;
    private TextView tvVoiceLong;

    Context context;
    /**
     * Resolves the child views once here, so onBind only sets their contents.
     */
    public ImageListBarrageHolder(Context context, View itemView) {
        super(itemView);
        mHeadView = itemView.findViewById(R.id.image);
        mContent = itemView.findViewById(R.id.content);
        mNickName = itemView.findViewById(R.id.name);
        mIvFileImg = itemView.findViewById(R.id.ivFileImg);
        rlContent  = itemView.findViewById(R.id.rlContent);
        tvVoiceLong = itemView.findViewById(R.id.tvVoiceLong);
        this.context = context;

    }

    @Override
    protected void onBind(CommentDataList.CommentVoBean data) {
        ToolImage.userAvatar(data.getAc().getUserImg(),mHeadView);
        mNickName.setText(data.getAc().getUserName() + ": ");
        // A non-null fileImg always hides the text, even when it is empty. Each branch sets all
        // three body views because holders are reused.
        if (data.getAc().getFileImg() != null){
            //图片、语音
            mContent.setVisibility(View.GONE);
            if (data.getAc().getFileImg().contains(".jpg")||data.getAc().getFileImg().contains(".gif")){
                mIvFileImg.setVisibility(View.VISIBLE);
                rlContent.setVisibility(View.GONE);
                ToolImage.bigDisplayImagess(GetAPIManager.API_VOICE+data.getAc().getFileImg(),mIvFileImg);
            }else {
                mIvFileImg.setVisibility(View.GONE);
                rlContent.setVisibility(View.VISIBLE);

                // For example, "8-b.mp3" shows "8'". Unlike the comment list, no space comes
                // before the mark and nothing is cached locally here.
                String voiceParts[] = data.getAc().getFileImg().split("-");
                tvVoiceLong.setText(voiceParts[0]+"'");
            }
        }else {
            //文字内容
            mContent.setVisibility(View.VISIBLE);
            mIvFileImg.setVisibility(View.GONE);
            rlContent.setVisibility(View.GONE);
            mContent.setText(data.getAc().getContent());
        }

    }
}
