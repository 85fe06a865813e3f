/*
 * Binds each row of a post's comment list. A row shows the comment's author, text, time, level
 * bar, like and dislike counts and icons, and optional voice or image media. It also previews up
 * to two replies taken from getCac(). Like, dislike, reply icon and voice area clicks go through
 * the adapter's single onClick to an InnerItemOnclickListener, with the row position stored as the
 * view tag. Avatar, image, name and "all replies" clicks open activities directly. During binding,
 * any voice file is downloaded into the chat cache when no cached copy exists.
 */
package com.ixvitro.paperplane.popular.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.chatutils.CacheChatVoice;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.popular.activity.CommentListActivity;
import com.ixvitro.paperplane.popular.activity.ShowPhotoActivity;
import com.ixvitro.paperplane.popular.entity.CommentDataList;
import com.ixvitro.utils.DateUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;
import com.ixvitro.utils.view.QQLevelBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子评论列表
 */
public class ArticleReviewListAdapter extends SuperAdapter<CommentDataList.CommentVoBean> implements View.OnClickListener {

    private LinearLayout.LayoutParams params;
    /**
     * Receives every click routed through onClick below; it must be set before such a click
     * happens.
     */
    private InnerItemOnclickListener mListener;

    /**
     * Every row inflates item_comment, so all the lookups in onBind assume that layout's ids.
     */
    public ArticleReviewListAdapter(Context context, List<CommentDataList.CommentVoBean> list) {
        super(context, list, R.layout.item_comment);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CommentDataList.CommentVoBean item) {
        holder.setText(R.id.tvUser, item.getAc().getUserName());
        holder.setText(R.id.tvContent, item.getAc().getContent());
        holder.setText(R.id.tvTime, DateUtil.getStandardDate(item.getAc().getCreateTime()));
        RelativeLayout rlCommentComment = (RelativeLayout) holder.getItemView().findViewById(R.id.rlCommentComment);
        ImageView ivCommentComment = (ImageView) holder.getItemView().findViewById(R.id.ivCommentComment);
        LinearLayout llAwesome = (LinearLayout) holder.getItemView().findViewById(R.id.llAwesome);
        LinearLayout llAll = (LinearLayout) holder.getItemView().findViewById(R.id.llAll);
        LinearLayout llCut = (LinearLayout) holder.getItemView().findViewById(R.id.llCut);

        LinearLayout llComment1 = (LinearLayout) holder.getItemView().findViewById(R.id.llComment1);
        TextView tvReply = (TextView) holder.getItemView().findViewById(R.id.tvReply);
        TextView tvReply1 = (TextView) holder.getItemView().findViewById(R.id.tvReply1);
        ImageView ivImageReply1 = (ImageView) holder.getItemView().findViewById(R.id.ivImageReply1);
        ImageView ivImageReply2 = (ImageView) holder.getItemView().findViewById(R.id.ivImageReply2);


        TextView tvVoiceLongComment = (TextView) holder.getItemView().findViewById(R.id.tvVoiceLongComment);
        TextView tvVoiceLongComment1 = (TextView) holder.getItemView().findViewById(R.id.tvVoiceLongComment1);
        RelativeLayout rlContentComment1 = (RelativeLayout) holder.getItemView().findViewById(R.id.rlContentComment1);
        RelativeLayout rlContentComment = (RelativeLayout) holder.getItemView().findViewById(R.id.rlContentComment);
        TextView tvUserName1 = (TextView) holder.getItemView().findViewById(R.id.tvUserName1);
        TextView tvUserName = (TextView) holder.getItemView().findViewById(R.id.tvUserName);
        TextView tvReply2 = (TextView) holder.getItemView().findViewById(R.id.tvReply2);


        ImageView ivAvatar = (ImageView) holder.getItemView().findViewById(R.id.ivAvatar);
        QQLevelBar ppLevel = (QQLevelBar) holder.getItemView().findViewById(R.id.ppLevel);

        ImageView ivImage = (ImageView) holder.getItemView().findViewById(R.id.ivImage);
        RelativeLayout rlContent = (RelativeLayout) holder.getItemView().findViewById(R.id.rlContent);
        TextView tvContent = (TextView) holder.getItemView().findViewById(R.id.tvContent);
        TextView tvVoiceLong = (TextView) holder.getItemView().findViewById(R.id.tvVoiceLong);
        // The step value is passed to the level bar before the level, which it shows alongside.
        ppLevel.setStep(3); //设置等级图标步阶
        ppLevel.setLevel(item.getAc().getLv());//等级
        ppLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the level at click time from the item bound to this row.
                ToastUtils.showLong("当前等级为：" + item.getAc().getLv() + " 级");
            }
        });
        final TextView tvAwesome = (TextView) holder.getItemView().findViewById(R.id.tvAwesome);
        final TextView tvCut = (TextView) holder.getItemView().findViewById(R.id.tvCut);
        ImageView ivBad = (ImageView) holder.getItemView().findViewById(R.id.ivBad);
        ImageView ivGood = (ImageView) holder.getItemView().findViewById(R.id.ivGood);
        // The tag carries the row position, so the shared listener can call v.getTag() to find
        // which comment was clicked.
        ivCommentComment.setOnClickListener(this);
        ivCommentComment.setTag(layoutPosition); //把位置设置成tag

        llAwesome.setOnClickListener(this);
        llAwesome.setTag(layoutPosition); //把位置设置成tag

        llCut.setOnClickListener(this);
        llCut.setTag(layoutPosition); //把位置设置成tag


        rlContent.setOnClickListener(this);
        rlContent.setTag(layoutPosition); //把位置设置成tag

        rlContentComment1.setOnClickListener(this);
        rlContentComment1.setTag(layoutPosition); //把位置设置成tag

        rlContentComment.setOnClickListener(this);
        rlContentComment.setTag(layoutPosition); //把位置设置成tag
        // Counts are ints, so the empty string concatenation turns them into text for setText.
        tvAwesome.setText(item.getAc().getDoGood()+"");
        tvCut.setText(item.getAc().getDoBack()+"");

        // The media kind is chosen from getFileImg(). Null or empty means plain text. A name
        // containing ".mp3" shows the voice panel. ".jpg" or ".gif" shows the image. Anything
        // else, for example "a.png", falls back to text. The ".mp3" test comes first, so a name
        // matching both shows as voice.
        if (item.getAc().getFileImg()  == null) {
            ivImage.setVisibility(View.GONE);
            rlContent.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(item.getAc().getFileImg())) {
            ivImage.setVisibility(View.GONE);
            rlContent.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
        } else if(item.getAc().getFileImg().contains(".mp3")) {
            ivImage.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            rlContent.setVisibility(View.VISIBLE);
            // Shows the stored duration with a trailing mark, so a timeLong of 12 displays as "12
            // '".
            tvVoiceLong.setText(item.getAc().getTimeLong() + " '");
            // Starts a download only if the file is not already in the chat cache.
            downVoice(item.getAc().getFileImg());
        }else if(item.getAc().getFileImg().contains(".jpg") || item.getAc().getFileImg().contains(".gif")){
            ivImage.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            // getFileImg holds a relative name that is joined onto the API_VOICE base before
            // loading.
            ToolImage.bigDisplayImageRound(GetAPIManager.API_VOICE + item.getAc().getFileImg(), ivImage, R.mipmap.zhanwei1_bg);
        }else {
            tvContent.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.GONE);
            rlContent.setVisibility(View.GONE);
        }

        // The listener is attached even when the image is hidden; a hidden view cannot be tapped,
        // so it only acts for image comments.
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList arrayList = new ArrayList();
                arrayList.add( GetAPIManager.API_VOICE + item.getAc().getFileImg());
                // Opens the photo viewer with a single-image list, starting at index 0.
                ShowPhotoActivity.launch(getContext(), arrayList, 0);
            }
        });

        // A null avatar skips loading and leaves the ImageView unchanged.
        if (item.getAc().getUserImg() != null) {
            ToolImage.displayImageRound(item.getAc().getUserImg(), ivAvatar, R.mipmap.login_logo);
        }
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OthersInfoActivity.launch(mContext, item.getAc().getUserId(), 11);
            }
        });
        // Only the value 1 selects the home_zan icon; every other value selects home_zana. The
        // dislike icon below follows the same rule with getIsBack.
        if (item.getAc().getIsGood() == 1) {
            ivGood.setImageResource(R.mipmap.home_zan);
        } else {
            ivGood.setImageResource(R.mipmap.home_zana);
        }

        if (item.getAc().getIsBack() == 1) {
            ivBad.setImageResource(R.mipmap.home_tu);
        } else {
            ivBad.setImageResource(R.mipmap.home_tua);
        }

        // The reply preview shows only when getCac() is non-null and non-empty. In every other
        // case the whole block is hidden.
        if (null == item.getCac() ) {
            rlCommentComment.setVisibility(View.GONE);
        } else if (item.getCac().size() > 0) {
            rlCommentComment.setVisibility(View.VISIBLE);
            // With two or more replies, only the first two are previewed. The full count comes
            // from getDoSay below.
            if (item.getCac().size() > 1) {
                llComment1.setVisibility(View.VISIBLE);
                tvUserName.setText(item.getCac().get(0).getUserName() + " :  " );
                tvUserName1.setText(item.getCac().get(1).getUserName() + " :  " );
                // The reply media test matches the comment's, except that an empty file name is
                // not caught here and falls to the final text branch.
                if (item.getCac().get(0).getFileImg() == null) {
                    tvReply1.setVisibility(View.VISIBLE);
                    ivImageReply1.setVisibility(View.GONE);
                    rlContentComment.setVisibility(View.GONE);
                    tvReply1.setText(item.getCac().get(0).getContent());
                } else if (item.getCac().get(0).getFileImg().contains(".mp3")){
                    tvReply1.setVisibility(View.GONE);
                    ivImageReply1.setVisibility(View.GONE);
                    rlContentComment.setVisibility(View.VISIBLE);
                    // The duration is the part of the file name before the first "-". For example,
                    // "15-ab.mp3" shows as "15 '". A name with no "-" is shown whole.
                    tvVoiceLongComment.setText(item.getCac().get(0).getFileImg().split("-")[0] + " '");
                    downVoice(item.getCac().get(0).getFileImg());
                }else if (item.getCac().get(0).getFileImg().contains(".jpg") || item.getCac().get(0).getFileImg().contains(".gif")){
                    tvReply1.setVisibility(View.GONE);
                    ivImageReply1.setVisibility(View.VISIBLE);
                    rlContentComment.setVisibility(View.GONE);
                    ToolImage.bigDisplayImageRound(GetAPIManager.API_VOICE + item.getCac().get(0).getFileImg(), ivImageReply1, R.mipmap.zhanwei1_bg);
                }else {
                    tvReply1.setVisibility(View.VISIBLE);
                    ivImageReply1.setVisibility(View.GONE);
                    rlContentComment.setVisibility(View.GONE);
                    tvReply1.setText(item.getCac().get(0).getContent());
                }
                // The second reply uses the same classification and drives the second set of views
                // (tvReply2, ivImageReply2, rlContentComment1).
                if (item.getCac().get(1).getFileImg() == null) {
                    ivImageReply2.setVisibility(View.GONE);
                    rlContentComment1.setVisibility(View.GONE);
                    tvReply2.setVisibility(View.VISIBLE);
                    tvReply2.setText(item.getCac().get(1).getContent());
                } else if (item.getCac().get(1).getFileImg().contains(".mp3")){
                    tvReply2.setVisibility(View.GONE);
                    ivImageReply2.setVisibility(View.GONE);
                    rlContentComment1.setVisibility(View.VISIBLE);
                    tvVoiceLongComment1.setText(item.getCac().get(1).getFileImg().split("-")[0] + " '");
                    downVoice(item.getCac().get(1).getFileImg());
                }else if (item.getCac().get(1).getFileImg().contains(".jpg") || item.getCac().get(1).getFileImg().contains(".gif")){
                    tvReply2.setVisibility(View.GONE);
                    ivImageReply2.setVisibility(View.VISIBLE);
                    rlContentComment1.setVisibility(View.GONE);
                    ToolImage.bigDisplayImageRound(GetAPIManager.API_VOICE + item.getCac().get(1).getFileImg(), ivImageReply2, R.mipmap.zhanwei1_bg);
                }else {
                    ivImageReply2.setVisibility(View.GONE);
                    rlContentComment1.setVisibility(View.GONE);
                    tvReply2.setVisibility(View.VISIBLE);
                    tvReply2.setText(item.getCac().get(1).getContent());
                }
            } else if (item.getCac().size() == 1) {
                tvUserName.setText(item.getCac().get(0).getUserName() + " :  " );
                tvReply1.setText(item.getCac().get(0).getContent() + " :  " );
                llComment1.setVisibility(View.GONE);
                if (item.getCac().get(0).getFileImg() == null) {
                    tvReply1.setVisibility(View.VISIBLE);
                    ivImageReply1.setVisibility(View.GONE);
                    rlContentComment.setVisibility(View.GONE);
                    tvReply1.setText(item.getCac().get(0).getContent());
                } else if (item.getCac().get(0).getFileImg().contains(".mp3")){
                    tvReply1.setVisibility(View.GONE);
                    ivImageReply1.setVisibility(View.GONE);
                    rlContentComment.setVisibility(View.VISIBLE);
                    tvVoiceLongComment.setText(item.getCac().get(0).getFileImg().split("-")[0] + " '");
                    downVoice(item.getCac().get(0).getFileImg());
                }else if (item.getCac().get(0).getFileImg().contains(".jpg") || item.getCac().get(0).getFileImg().contains(".gif")){
                    tvReply1.setVisibility(View.GONE);
                    ivImageReply1.setVisibility(View.VISIBLE);
                    rlContentComment.setVisibility(View.GONE);
                    ToolImage.bigDisplayImageRound(GetAPIManager.API_VOICE + item.getCac().get(0).getFileImg(), ivImageReply1, R.mipmap.zhanwei1_bg);
                }else {
                    tvReply1.setVisibility(View.VISIBLE);
                    ivImageReply1.setVisibility(View.GONE);
                    rlContentComment.setVisibility(View.GONE);
                    tvReply1.setText(item.getCac().get(0).getContent());
                }
            } else {
                rlCommentComment.setVisibility(View.GONE);
            }

            // Tapping a reply's user name only shows a toast; it does not open a profile.
            tvUserName1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showRaw("跳转个人信息");
                }
            });
            tvUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showRaw("跳转个人信息");
                }
            });
            // The item is serialized to JSON with Gson and passed whole to the reply list screen.
            rlCommentComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentListActivity.launch(mContext, new Gson().toJson(item));
                }
            });
            // Example: a getDoSay of 7 shows the total as 7 replies, even though at most two are
            // previewed.
            tvReply.setText("共" + item.getAc().getDoSay() + "条回复");
        } else {
            rlCommentComment.setVisibility(View.GONE);
        }

        // These listeners are set on every row, including rows without replies, so they check
        // getCac() again before reading an index.
        ivImageReply1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getCac() != null) {
                    if (item.getCac().size() > 0 ) {
                        ArrayList arrayList = new ArrayList();
                        arrayList.add( GetAPIManager.API_VOICE + item.getCac().get(0).getFileImg());
                        ShowPhotoActivity.launch(getContext(), arrayList, 0);
                    }
                }
            }
        });
        ivImageReply2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getCac() != null) {
                    // Requires a second reply, since index 1 is read.
                    if (item.getCac().size() > 1 ) {
                        ArrayList arrayList = new ArrayList();
                        arrayList.add( GetAPIManager.API_VOICE + item.getCac().get(1).getFileImg());
                        ShowPhotoActivity.launch(getContext(), arrayList, 0);
                    }
                }
            }
        });
        // Unlike rlCommentComment, this opens the full reply list whatever getCac() holds.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentListActivity.launch(mContext, new Gson().toJson(item));
            }
        });
    }
    /**
     * 监听
     */
    public void setOnInnerItemOnClickListener(InnerItemOnclickListener mListener){
        // Replaces any earlier listener; only one listener is kept per adapter.
        this.mListener = mListener;
    }
    /**
     * Lets the hosting screen handle the tagged row views, using v.getId() for the view and
     * v.getTag() for the position.
     */
    public interface InnerItemOnclickListener {
        void itemOnClick(View v);
    }

    @Override
    public void onClick(View v) {
        // mListener is called without a null check, so a click on a tagged view requires that the
        // setter above has already run.
        mListener.itemOnClick(v);
    }

    /**
     * The cache path is derived from the voice name through CacheChatVoice. The download is
     * requested only when that path holds no file, so rebinding an already cached row does
     * nothing.
     */
    private void downVoice(String voiceName) {
        File file = new File(voiceName);
        String cachePath = CacheChatVoice.getSaveChatPath(voiceName);
        File file1 = new File(cachePath);
        if (!FileUtils.isFileExists(file1)) {//如果本地没有就下载
            CacheChatVoice.downVoiceRelease(voiceName);
        }
    }
}
