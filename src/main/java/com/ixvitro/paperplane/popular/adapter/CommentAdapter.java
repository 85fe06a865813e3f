/*
 * Binds each comment row from its CommentVoBean: the top-level comment (ac) plus at most two reply
 * previews taken from the front of the cac list. Each attachment is treated as a voice clip, an
 * image or plain text according to the extension substring in its file path. Voice files not yet
 * in the local cache are downloaded as soon as the row is bound. Like and dislike taps update the
 * bound item and the row at once, then post an EventBus event for another receiver to handle. Taps
 * on voice areas go through the adapter's own onClick to a listener the host must register.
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
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.DateUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;
import com.ixvitro.utils.view.QQLevelBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter is the one View.OnClickListener for the three voice containers of every row, and it
 * forwards those clicks to mListener.
 */
public class CommentAdapter extends SuperAdapter<CommentDataList.CommentVoBean> implements View.OnClickListener {
    private LinearLayout.LayoutParams params;
    /**
     * Receives forwarded voice-area clicks; it must be set through setOnInnerItemOnClickListener
     * before any of those areas is tapped.
     */
    private InnerItemOnclickListener mListener;
    //当前播放的路径
    private String playingPath;
    /**
     * Row count set by setLastPosition; the row whose layoutPosition equals this value minus one
     * hides its divider.
     */
    private int position;

    public CommentAdapter(Context context, List<CommentDataList.CommentVoBean> data) {
        super(context, data, R.layout.item_comment);
    }

    /**
     * @param id 列表条数，最后一条不显示分割线
     */
    public void setLastPosition(int id) {
        // For example, setLastPosition(10) hides the divider only on row 9. While the value is
        // still 0, no row matches, because layoutPosition is never -1.
        this.position = id;
    }


    /**
     * Every visibility and icon is set again on each bind so that a recycled view shows nothing
     * from its previous item, and each listener closes over this call's item.
     */
    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, final int layoutPosition, final CommentDataList.CommentVoBean item) {
        viewHolder.setText(R.id.tvUser, item.getAc().getUserName());
        viewHolder.setText(R.id.tvTime, DateUtil.getStandardDate(item.getAc().getCreateTime()));
        RelativeLayout rlCommentComment = ((RelativeLayout) viewHolder.getItemView().findViewById(R.id.rlCommentComment));
        ImageView ivCommentComment = ((ImageView) viewHolder.getItemView().findViewById(R.id.ivCommentComment));
        LinearLayout llAwesome = ((LinearLayout) viewHolder.getItemView().findViewById(R.id.llAwesome));
        LinearLayout llAll = ((LinearLayout) viewHolder.getItemView().findViewById(R.id.llAll));
        View view = viewHolder.getItemView().findViewById(R.id.view);
        LinearLayout llCut = ((LinearLayout) viewHolder.getItemView().findViewById(R.id.llCut));

        TextView tvReply = ((TextView) viewHolder.getItemView().findViewById(R.id.tvReply));

        TextView tvContent = ((TextView) viewHolder.getItemView().findViewById(R.id.tvContent));
        TextView tvUserName1 = ((TextView) viewHolder.getItemView().findViewById(R.id.tvUserName1));
        TextView tvUserName = ((TextView) viewHolder.getItemView().findViewById(R.id.tvUserName));

        TextView tvReply2 = ((TextView) viewHolder.getItemView().findViewById(R.id.tvReply2));
        ImageView ivAvatar = ((ImageView) viewHolder.getItemView().findViewById(R.id.ivAvatar));
        ImageView ivImage = ((ImageView) viewHolder.getItemView().findViewById(R.id.ivImage));
        TextView tvVoiceLong = ((TextView) viewHolder.getItemView().findViewById(R.id.tvVoiceLong));
        RelativeLayout rlContent = ((RelativeLayout) viewHolder.getItemView().findViewById(R.id.rlContent));
        QQLevelBar ppLevel = ((QQLevelBar) viewHolder.getItemView().findViewById(R.id.ppLevel));
        TextView tvAwesome = ((TextView) viewHolder.getItemView().findViewById(R.id.tvAwesome));
        TextView tvCut = ((TextView) viewHolder.getItemView().findViewById(R.id.tvCut));
        ImageView ivBad = ((ImageView) viewHolder.getItemView().findViewById(R.id.ivBad));
        ImageView ivGood = ((ImageView) viewHolder.getItemView().findViewById(R.id.ivGood));
        LinearLayout llComment1 = ((LinearLayout) viewHolder.getItemView().findViewById(R.id.llComment1));
        TextView tvReply1 = ((TextView) viewHolder.getItemView().findViewById(R.id.tvReply1));
        ImageView ivImageReply1 = ((ImageView) viewHolder.getItemView().findViewById(R.id.ivImageReply1));

        ImageView ivImageReply2 = (ImageView) viewHolder.getItemView().findViewById(R.id.ivImageReply2);
        TextView tvVoiceLongComment = (TextView) viewHolder.getItemView().findViewById(R.id.tvVoiceLongComment);
        TextView tvVoiceLongComment1 = ((TextView) viewHolder.getItemView().findViewById(R.id.tvVoiceLongComment1));
        final RelativeLayout rlContentComment1 = ((RelativeLayout) viewHolder.getItemView().findViewById(R.id.rlContentComment1));
        final RelativeLayout rlContentComment = ((RelativeLayout) viewHolder.getItemView().findViewById(R.id.rlContentComment));

        // Each voice container is tagged with its row position so the outer listener can call
        // v.getTag() to find which item's clip was tapped.
        rlContent.setOnClickListener(this);
        rlContent.setTag(layoutPosition);

        rlContentComment1.setOnClickListener(this);
        rlContentComment1.setTag(layoutPosition);

        rlContentComment.setOnClickListener(this);
        rlContentComment.setTag(layoutPosition);

        // Adding "" turns the numeric counts into strings, so setText takes the text overload and
        // not the resource-id overload.
        tvAwesome.setText(item.getAc().getDoGood() + "");
        tvCut.setText(item.getAc().getDoBack() + "");
        tvContent.setText(item.getAc().getContent() + "");
        // Sets the bar's step to 3 before giving it the level; the tap toast shows the raw level
        // number from the item.
        ppLevel.setStep(3);
        ppLevel.setLevel(item.getAc().getLv());
        ppLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong("当前等级为：" + item.getAc().getLv() + " 级");
            }
        });
        // A divider shows under every row except the last one, as given by setLastPosition.
        if (layoutPosition == position - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        // With a null avatar URL the image is not loaded at all, so a recycled view can still show
        // the previous row's avatar.
        if (item.getAc().getUserImg() != null) {
            ToolImage.displayImageRound(item.getAc().getUserImg(), ivAvatar, R.mipmap.login_logo);
        }
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OthersInfoActivity.launch(mContext, item.getAc().getUserId(), 11);
            }
        });
        //图片 文字 语音
        if (item.getAc().getFileImg() == null) {
            // A null path and an empty path both fall back to showing the comment text alone.
            ivImage.setVisibility(View.GONE);
            rlContent.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(item.getAc().getFileImg())) {
                ivImage.setVisibility(View.GONE);
                rlContent.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
            } else {

                // The type is picked by substring, and ".mp3" is tested first. A path such as
                // "x.mp3" is voice, "y.jpg" or "z.gif" is an image, and anything else, for example
                // "w.png", shows the text content.
                if (item.getAc().getFileImg().contains(".mp3")) {//语音
                    ivImage.setVisibility(View.GONE);
                    tvContent.setVisibility(View.GONE);
                    rlContent.setVisibility(View.VISIBLE);
                    // The top-level clip length comes from the timeLong field. Reply clip lengths
                    // below are instead read from the file name.
                    tvVoiceLong.setText(item.getAc().getTimeLong() + " '");
                    downVoice(item.getAc().getFileImg());
                } else if (item.getAc().getFileImg().contains(".jpg") || item.getAc().getFileImg().contains(".gif")) {//图片
                    ivImage.setVisibility(View.VISIBLE);
                    rlContent.setVisibility(View.GONE);
                    tvContent.setVisibility(View.GONE);
                    // Images are loaded from API_VOICE plus the stored path, while downVoice is
                    // handed the bare stored path.
                    ToolImage.bigDisplayImageRound(GetAPIManager.API_VOICE + item.getAc().getFileImg(), ivImage, R.mipmap.zhanwei1_bg);
                } else {//文字
                    tvContent.setVisibility(View.VISIBLE);
                    ivImage.setVisibility(View.GONE);
                    rlContent.setVisibility(View.GONE);

                }
            }
        }

        //点击跳转大图界面
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-screen viewer gets a one-item list and starts at index 0. The listener
                // is set whatever the type, but the image view is only visible for image
                // attachments.
                ArrayList<String> urls = new ArrayList<String>();
                urls.add(GetAPIManager.API_VOICE + item.getAc().getFileImg());
                ShowPhotoActivity.launch(getContext(), urls, 0);
            }
        });


        //第一条评论图片
        ivImageReply1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check guards the index, since this listener is attached even when the
                // item has no replies.
                if (item.getCac() != null && item.getCac().size() > 0) {
                    ArrayList<String> urls = new ArrayList<String>();
                    urls.add(GetAPIManager.API_VOICE + item.getCac().get(0).getFileImg());
                    ShowPhotoActivity.launch(getContext(), urls, 0);
                }
            }
        });
        //第二条评论图片
        ivImageReply2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler needs a second reply (index 1) to exist before it opens the viewer.
                if (item.getCac() != null && item.getCac().size() > 1) {
                    ArrayList<String> urls = new ArrayList<String>();
                    urls.add(GetAPIManager.API_VOICE + item.getCac().get(1).getFileImg());
                    ShowPhotoActivity.launch(getContext(), urls, 0);
                }
            }
        });

        // A flag of exactly 1 shows the filled icon; any other value shows the outline icon.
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

        // The reply preview area is shown only when cac is non-null and has at least one entry.
        // Further replies are reached through CommentListActivity.
        if (item.getCac() != null) {
            if (item.getCac().size() > 0) {
                rlCommentComment.setVisibility(View.VISIBLE);
                // With two or more replies, both preview lines are filled from indexes 0 and 1,
                // and later entries are not shown here.
                if (item.getCac().size() > 1) {
                    llComment1.setVisibility(View.VISIBLE);
                    tvUserName.setText(item.getCac().get(0).getUserName() + " :  ");
                    tvUserName1.setText(item.getCac().get(1).getUserName() + " :  ");

                    // Each reply attachment goes through the same null, ".mp3", ".jpg"/".gif",
                    // else-text order as the top-level comment, but an empty string is not treated
                    // as null.
                    if (item.getCac().get(0).getFileImg() == null) {
                        tvReply1.setVisibility(View.VISIBLE);
                        ivImageReply1.setVisibility(View.GONE);
                        rlContentComment.setVisibility(View.GONE);
                        tvReply1.setText(item.getCac().get(0).getContent());
                    } else {
                        if (item.getCac().get(0).getFileImg().contains(".mp3")) {
                            tvReply1.setVisibility(View.GONE);
                            ivImageReply1.setVisibility(View.GONE);
                            rlContentComment.setVisibility(View.VISIBLE);
                            // The length label is the part of the file name before the first
                            // hyphen; a path "12-abc.mp3" shows "12 '". A path with no hyphen
                            // shows the whole path.
                            tvVoiceLongComment.setText(item.getCac().get(0).getFileImg().split("-")[0] + " '");
                            downVoice(item.getCac().get(0).getFileImg());
                        } else if (item.getCac().get(0).getFileImg().contains(".jpg") || item.getCac().get(0).getFileImg().contains(".gif")) {//图片
                            tvReply1.setVisibility(View.GONE);
                            ivImageReply1.setVisibility(View.VISIBLE);
                            rlContentComment.setVisibility(View.GONE);
                            ToolImage.bigDisplayImageRound(GetAPIManager.API_VOICE + item.getCac().get(0).getFileImg(), ivImageReply1, R.mipmap.zhanwei1_bg);
                        } else {
                            tvReply1.setVisibility(View.VISIBLE);
                            ivImageReply1.setVisibility(View.GONE);
                            rlContentComment.setVisibility(View.GONE);
                            tvReply1.setText(item.getCac().get(0).getContent());
                        }
                    }

                    // The second reply uses the same branches with its own views: tvReply2,
                    // ivImageReply2 and rlContentComment1.
                    if (item.getCac().get(1).getFileImg() == null) {
                        ivImageReply2.setVisibility(View.GONE);
                        rlContentComment1.setVisibility(View.GONE);
                        tvReply2.setVisibility(View.VISIBLE);
                        tvReply2.setText(item.getCac().get(1).getContent());
                    } else {
                        if (item.getCac().get(1).getFileImg().contains(".mp3")) {
                            tvReply2.setVisibility(View.GONE);
                            ivImageReply2.setVisibility(View.GONE);
                            rlContentComment1.setVisibility(View.VISIBLE);
                            tvVoiceLongComment1.setText(item.getCac().get(1).getFileImg().split("-")[0] + " '");
                            downVoice(item.getCac().get(1).getFileImg());
                        } else if (item.getCac().get(1).getFileImg().contains(".jpg") || item.getCac().get(1).getFileImg().contains(".gif")) {//图片
                            tvReply2.setVisibility(View.GONE);
                            ivImageReply2.setVisibility(View.VISIBLE);
                            rlContentComment1.setVisibility(View.GONE);
                            ToolImage.bigDisplayImageRound(GetAPIManager.API_VOICE + item.getCac().get(1).getFileImg(), ivImageReply2, R.mipmap.zhanwei1_bg);
                        } else {
                            ivImageReply2.setVisibility(View.GONE);
                            rlContentComment1.setVisibility(View.GONE);
                            tvReply2.setVisibility(View.VISIBLE);
                            tvReply2.setText(item.getCac().get(1).getContent());
                        }
                    }

                } else if (item.getCac().size() == 1) {
                    // With one reply, the second preview line is hidden. The text set on tvReply1
                    // here is replaced by the content alone in the text branches below.
                    tvUserName.setText(item.getCac().get(0).getUserName() + " :  ");
                    tvReply1.setText(item.getCac().get(0).getContent() + " :  ");
                    llComment1.setVisibility(View.GONE);

                    if (item.getCac().get(0).getFileImg() == null) {
                        tvReply1.setVisibility(View.VISIBLE);
                        ivImageReply1.setVisibility(View.GONE);
                        rlContentComment.setVisibility(View.GONE);
                        tvReply1.setText(item.getCac().get(0).getContent());
                    } else {
                        if (item.getCac().get(0).getFileImg().contains(".mp3")) {
                            tvReply1.setVisibility(View.GONE);
                            ivImageReply1.setVisibility(View.GONE);
                            rlContentComment.setVisibility(View.VISIBLE);
                            tvVoiceLongComment.setText(item.getCac().get(0).getFileImg().split("-")[0] + " '");
                            downVoice(item.getCac().get(0).getFileImg());
                        } else if (item.getCac().get(0).getFileImg().contains(".jpg") || item.getCac().get(0).getFileImg().contains(".gif")) {//图片
                            tvReply1.setVisibility(View.GONE);
                            ivImageReply1.setVisibility(View.VISIBLE);
                            rlContentComment.setVisibility(View.GONE);
                            ToolImage.bigDisplayImageRound(GetAPIManager.API_VOICE + item.getCac().get(0).getFileImg(), ivImageReply1, R.mipmap.zhanwei1_bg);
                        } else {
                            tvReply1.setVisibility(View.VISIBLE);
                            ivImageReply1.setVisibility(View.GONE);
                            rlContentComment.setVisibility(View.GONE);
                            tvReply1.setText(item.getCac().get(0).getContent());
                        }
                    }

                } else {
                    rlCommentComment.setVisibility(View.GONE);
                }

                // These name listeners are attached whenever there is at least one reply, and they
                // launch the user page using that reply's user id.
                tvUserName1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OthersInfoActivity.launch(mContext, item.getCac().get(1).getUserId(), 11);
                    }
                });
                tvUserName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OthersInfoActivity.launch(mContext, item.getCac().get(0).getUserId(), 11);
                    }
                });
                // The whole reply block opens the full reply list, passing the item serialised
                // with Gson so that activity can rebuild it.
                rlCommentComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentListActivity.launch(mContext, new Gson().toJson(item));
                    }
                });
                // The total comes from the comment's doSay count, not from the size of cac, which
                // holds at most the previews.
                tvReply.setText("共" + item.getAc().getDoSay() + "条回复");
            } else {
                rlCommentComment.setVisibility(View.GONE);
            }
        } else {
            rlCommentComment.setVisibility(View.GONE);
        }


        // The comment body opens the same reply list as the reply block, with the same
        // Gson-serialised item.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentListActivity.launch(mContext, new Gson().toJson(item));
            }
        });

        llAwesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either flag blocks a like, so a user who has disliked cannot also like, and the
                // toast appears in both cases.
                if (item.getAc().getIsGood() == 1 || item.getAc().getIsBack() == 1) {
                    ToastUtil.showRaw("已经对它点赞过了~");
                } else {//没有点过，就点一下
                    // isFastClick filters rapid repeat taps; a filtered tap changes nothing and
                    // gives no feedback.
                    if (!AppUtil.isFastClick()) {
                        ivGood.setImageResource(R.mipmap.home_zan);
                        // The flag and count are updated locally before the server reacts. Setting
                        // isGood on the item keeps the filled icon when the row is rebound. Event
                        // LIKE_TO_VOMIT with type 0 is a like; type 1 in llCut is a dislike.
                        item.getAc().setIsGood(1);
                        // The stored count goes up by one too, e.g. a stored 4 becomes and displays
                        // as 5, so a rebound row shows the same.
                        item.getAc().setDoGood(item.getAc().getDoGood() + 1);
                        tvAwesome.setText(item.getAc().getDoGood() + "");
                        EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.LIKE_TO_VOMIT);
                        eventbusEntity.setArticleId(item.getAc().getArticleId());
                        eventbusEntity.setId(item.getAc().getId());
                        eventbusEntity.setUserID(item.getAc().getUserId());
                        eventbusEntity.setType(0);
                        EventBus.getDefault().post(eventbusEntity);
                    }
                }
            }
        });

        llCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the mirror of the like check: an existing like or dislike blocks a new
                // dislike.
                if (item.getAc().getIsBack() == 1 || item.getAc().getIsGood() == 1) {
                    ToastUtil.showRaw("已经对它踩过了~");
                } else {
                    if (!AppUtil.isFastClick()) {
                        // The flag is set before the event is posted and the icon and count are
                        // updated, so a rebind shows the disliked state. For example, a doBack of
                        // 2 becomes 3.
                        item.getAc().setIsBack(1);
                        EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.LIKE_TO_VOMIT);
                        eventbusEntity.setArticleId(item.getAc().getArticleId());
                        eventbusEntity.setId(item.getAc().getId());
                        eventbusEntity.setUserID(item.getAc().getUserId());
                        eventbusEntity.setType(1);
                        EventBus.getDefault().post(eventbusEntity);
                        ivBad.setImageResource(R.mipmap.home_tu);
                        item.getAc().setDoBack(item.getAc().getDoBack() + 1);
                        tvCut.setText(item.getAc().getDoBack() + "");
                    }
                }
            }
        });

        // 对评论内容进行回复

        ivCommentComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Event COMMENT_COMMENT_REFRESH carries the tapped comment as JSON so the receiver can open a reply
                // to it.
                EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.COMMENT_COMMENT_REFRESH);
                eventbusEntity.setCommentEntity(new Gson().toJson(item.getAc()));
                EventBus.getDefault().post(eventbusEntity);
            }
        });
    }

    //点击事件对外提供的接口
    public interface InnerItemOnclickListener {
        /**
         * The host receives the tapped voice container; its tag holds the row position set during
         * binding.
         */
        void itemOnClick(View v);
    }

    /**
     * Replaces any earlier listener; only one receiver is kept for all rows.
     */
    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Called for rlContent, rlContentComment and rlContentComment1 only, because those are the
        // views given this adapter as their listener.
        mListener.itemOnClick(v);
    }

    /**
     * 本地没有缓存时下载语音文件
     *
     * @param filePath
     */
    private void downVoice(String filePath) {

        // The cache location is worked out from the raw path by CacheChatVoice, and a download is
        // started only when no file exists there.
        File fileNew1 = new File(filePath);
        String newVoicePath = CacheChatVoice.getSaveChatPath(filePath);
        File fileNew = new File(newVoicePath);
        boolean isExist = FileUtils.isFileExists(fileNew);
        // When the file is already cached, no download is started. When it is missing, each bind
        // of a row with a voice clip starts a download again until the file appears.
        if (!isExist) {
            CacheChatVoice.downVoiceRelease(filePath);
        }
    }
}
