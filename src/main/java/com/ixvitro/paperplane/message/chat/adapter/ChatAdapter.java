/*
 * Binds each chat message row in three steps, in order: the time header, the sender's name and
 * avatar, then the content view chosen by message type. Voice playback state lives in the adapter,
 * not in the rows. playingPath marks the message being played, and anima with ivVoice hold only
 * the most recently started animation. Each row reads its own item's playing flag, so every
 * notifyItemChanged re-runs setContent to start its animation again. Finishing one voice makes
 * finishPlay start the next unplayed incoming voice, and scroll() follows it while isAutoScroll is
 * true. Binding any of the first five positions requests older messages once. The caller must then
 * call setPullDownLoading(false) to allow the next request.
 */
package com.ixvitro.paperplane.message.chat.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;
import com.ixvitro.base.data.UserData;
import com.ixvitro.db.entity.ChatDetailEntity;
import com.ixvitro.db.entity.UserEntity;
import com.ixvitro.db.handle.ChatHelper;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.activity.RedEnvelopeOpenActivity;
import com.ixvitro.paperplane.message.chat.chatutils.CacheChatVoice;
import com.ixvitro.paperplane.message.chat.chatutils.ChatRule;
import com.ixvitro.paperplane.message.chat.entity.RedEnvelopeNum;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.mine.dialog.RedEnvelopeDialog;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.popular.activity.ShowPhotoActivity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.ToolImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Chat list with two row layouts: ChatRule.ME for own messages and ChatRule.OTHERS for others'.
 * Within a row, messageType picks which view is shown: text, image, voice or red envelope. It also
 * plays voice messages, auto-continues to the next unplayed incoming voice, and asks for older
 * messages near the top.
 */
public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatDetailEntity, BaseViewHolder> {
    /**
     * Must be an Activity: playback and animation code casts it to call runOnUiThread.
     */
    private Context mContext;
    private GetAPIManager manager;
    private long myId;
    private RxAudioPlayer mRxAudioPlayer;
    /**
     * Content of the message being played; null when nothing plays. Set in startPlay and cleared
     * by stopPlay, on completion, on error, or when the voice file is not cached yet.
     */
    private String playingPath;
    /**
     * Only one animation is tracked. stopVoiceAnim stops this drawable whichever item it is given,
     * so starting a second animation replaces the reference to the first.
     */
    private AnimationDrawable anima;
    private ImageView ivVoice;
    private RecyclerView mRecyclerView;
    /**
     * Starts true. Any touch on the list sets it false, so a user scrolling manually is not pulled
     * back. Tapping a voice message sets it true again.
     */
    private boolean isAutoScroll = true;
    private PullDownLoadMoreListener mPullDownLoadMoreListener;
    /**
     * True from the moment a load request is posted until the owner calls
     * setPullDownLoading(false); while true, no further requests are made.
     */
    private boolean isPullDownLoading;
    private boolean pullDownLoadEnable = true;
    private ObjectAnimator objectAnimator;
    private ValueAnimator valueAnimator;

    /**
     * Rows use ChatRule.ME or ChatRule.OTHERS as their item type to pick between the two layouts.
     */
    public ChatAdapter(Context mContext, List<ChatDetailEntity> data, RecyclerView recyclerView) {
        super(data);
        addItemType(ChatRule.ME, R.layout.item_chat_me_2);
        addItemType(ChatRule.OTHERS, R.layout.item_chat_others_2);
        this.mContext = mContext;
        manager = GetAPIManager.getInstance();
        myId = UserData.getInstance().getUid();
        mRxAudioPlayer = RxAudioPlayer.getInstance();
        this.mRecyclerView = recyclerView;
        // Returning false leaves the touch to the RecyclerView, so normal scrolling still works;
        // the listener only records that the user took over.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isAutoScroll = false;
                return false;
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatDetailEntity item) {
        setTime(helper, item);
        setUser(helper, item);
        setContent(helper, item);

        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
            }
        });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Positions 0 to 4 count as near the top. Binding any of them while no load is pending
        // fires one request, which then blocks the others.
        if (position < 5) {
            if (mPullDownLoadMoreListener != null && pullDownLoadEnable && !isPullDownLoading) {
                isPullDownLoading = true;
                // Posting runs the callback after the current bind finishes, so the listener can
                // change the adapter's data without doing it inside onBindViewHolder.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mPullDownLoadMoreListener.onLoadMoreRequested();
                    }
                });

            }
        }
    }

    public void setmPullDownLoadMoreListener(PullDownLoadMoreListener pullDownLoadMoreListener) {
        this.mPullDownLoadMoreListener = pullDownLoadMoreListener;
    }

    /**
     * Call with false once older messages are loaded or the load fails; otherwise pull-down
     * loading stays blocked for good.
     */
    public void setPullDownLoading(boolean pullDownLoading) {
        isPullDownLoading = pullDownLoading;
    }

    /**
     * Set to false when there is nothing older to fetch; onBindViewHolder then never asks again.
     */
    public void setPullDownLoadEnable(boolean pullDownLoadEnable) {
        this.pullDownLoadEnable = pullDownLoadEnable;
    }

    /**
     * Holders are recycled, so each branch sets the visibility of all four content views. A
     * message type matching none of the four branches keeps whatever visibility the recycled
     * holder had.
     */
    private void setContent(final BaseViewHolder helper, final ChatDetailEntity item) {
        final ImageView ivContent = helper.getView(R.id.ivContent);
        TextView tvContent = helper.getView(R.id.tvContent);
        LinearLayout llContent = helper.getView(R.id.llContent);
        final LinearLayout llRedPacket = helper.getView(R.id.llRedPacket);

        setRedPoint(helper, item);

        if (item.getMessageType() == ChatRule.TYPE_TEXT) {//文字消息
            tvContent.setVisibility(View.VISIBLE);
            ivContent.setVisibility(View.GONE);
            llContent.setVisibility(View.GONE);
            llRedPacket.setVisibility(View.GONE);
            tvContent.setText(item.getContent());
        } else if (item.getMessageType() == ChatRule.TYPE_IMG) {//图片
            tvContent.setVisibility(View.GONE);
            ivContent.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            llRedPacket.setVisibility(View.GONE);

            // An own image's content is a local file path, decoded directly. Others' content is a
            // server path that needs the API_Prop prefix, both for display and for the full-screen
            // viewer below.
            if (isMe(item)) {//如果是自己标识的消息的本地图片
                ivContent.setImageBitmap(BitmapFactory.decodeFile(item.getContent()));
            } else {//网络图片
                ToolImage.bigDisplayImage(GetAPIManager.API_Prop + item.getContent(), ivContent);
            }
            ivContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isMe(item)) {
                        ArrayList<String> photos = new ArrayList<>();
                        photos.add(item.getContent());
                        ShowPhotoActivity.launch(mContext,photos,0,true);
                    } else {
                        ArrayList<String> photos = new ArrayList<>();
                        photos.add(GetAPIManager.API_Prop + item.getContent());
                        ShowPhotoActivity.launch(mContext,photos,0);
                    }
                }
            });
        } else if (item.getMessageType() == ChatRule.TYPE_VOICE) {//语音
            tvContent.setVisibility(View.GONE);
            ivContent.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            llRedPacket.setVisibility(View.GONE);

            // startPlay sets this flag and rebinds the row, so this is where the play animation
            // starts on the holder now showing the item.
            if (item.isPlaying()) {//正在播放时显示动画
                startVoiceAnim(helper, isMe(item));
            }
            //设置聊天语音时长
            helper.setText(R.id.tvVoiceLong, item.getSize() + "'");

            //设置点击事件
            helper.getView(R.id.llContent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the message already playing stops it. A tap on another message
                    // stops the player, clears the playing flag and animation of every playing
                    // item, then starts the tapped one. A tap while nothing plays just starts it.
                    if (playingPath != null) {//当前状态是否是播放状态
                        if (playingPath == item.getContent()) {//如果是播放状态，查看点击的是不是当前播放的语音消息
                            stopPlay();//是的话,停止播放
                            stopVoiceAnim(helper,item);//停止动画
                        } else {//如果不是正在播放的语音消息.停止当前播放，切换动画到点击语音播放
                            stopPlay();
                            for (ChatDetailEntity playingItem : mData) {
                                if (playingItem.isPlaying()) {
                                    stopVoiceAnim(helper, playingItem);
                                }
                            }
                            // A deliberate tap re-enables auto-scroll, so the chained playback
                            // that follows can move the list again.
                            isAutoScroll = true;
                            startPlay(item, helper);
                        }

                    } else {//当前不是播放状态，开始播放动画
                        isAutoScroll = true;
                        startPlay(item, helper);
                    }
                }
            });
        } else if (item.getMessageType() == ChatRule.TYPE_RED_ENVELOPE) {//红包信息
            tvContent.setVisibility(View.GONE);
            ivContent.setVisibility(View.GONE);
            llContent.setVisibility(View.GONE);
            llRedPacket.setVisibility(View.VISIBLE);

            if (item.isPlaying()) {//如果是播放状态,播放动画
                startVoiceAnim(helper,false);
            }

            // The content holds the red-envelope data. The remark is shown in the row, and
            // getHongbaoNum() is the id passed to the detail screen.
            final RedEnvelopeNum redEnvelopeNum = ChatRule.getRedEnveLope(item.getContent());
            helper.setText(R.id.tvRemark, redEnvelopeNum.getRemark());

            //设置红包领取状态
            setState(helper, item, llRedPacket);

            //设置详情的点击事件
            llRedPacket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores a tap that follows the previous one too closely, so the dialog or
                    // detail screen opens once.
                    if (AppUtil.isFastClick()) return;
                    // State 0 (not taken) shows the open dialog. For own messages, the entity's
                    // user object is overwritten with the local profile so the dialog shows the
                    // current name and avatar.
                    if (item.getRedEnveLopeState() == 0) {//未领取
                        final UserEntity user = item.getUser();
                        if(isMe(item)) {
                            User userLocal = UserData.getInstance().getUser();
                            user.setNickName(userLocal.getNickName());
                            user.setHeadImg(userLocal.getHeadImg());
                            user.setId((long) userLocal.getId());
                        }
                        RedEnvelopeDialog dialog = new RedEnvelopeDialog(mContext, redEnvelopeNum, user,
                                new RedEnvelopeDialog.OnClick() {
                            @Override
                            public void open() {
                                // Opening launches the detail screen, stores state 3 in the
                                // database, and restyles this row directly rather than rebinding
                                // it.
                                if (AppUtil.isFastClick()) return;
                                openRedEnvelope(redEnvelopeNum.getHongbaoNum());
                                item.setRedEnveLopeState(3);
                                ChatHelper.getIntance().update(item);
                                setRedEnvelopeGet(helper, llRedPacket);
                            }
                        });
                        dialog.show();
                    } else if (item.getRedEnveLopeState() == 1) {//领取
                        openRedEnvelope(redEnvelopeNum.getHongbaoNum());
                    } else if (item.getRedEnveLopeState() == 2) {//过期
                        openRedEnvelope(redEnvelopeNum.getHongbaoNum());
                    } else {
                        openRedEnvelope(redEnvelopeNum.getHongbaoNum());
                    }
                }
            });
        }
    }


    /**
     * The unplayed dot shows only for voice messages whose isPlay flag is still false; startPlay
     * sets that flag, which hides the dot on the next bind.
     */
    private void setRedPoint(BaseViewHolder helper, ChatDetailEntity item) {
        final View fbIsPlay = helper.getView(R.id.fbIsPlay);
        if (item.getIsPlay() == false && item.getMessageType() == ChatRule.TYPE_VOICE) {
            fbIsPlay.setVisibility(View.VISIBLE);
        } else {
            fbIsPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the row the same look setState uses for state 3, so it matches what a later rebind
     * would draw.
     */
    private void setRedEnvelopeGet(BaseViewHolder helper, LinearLayout llRedPacket) {
        helper.setBackgroundColor(R.id.llRedPacketBG, llRedPacket.getResources().getColor(R.color.red_envelope_expired));
        helper.setText(R.id.tvIsGet, llRedPacket.getResources().getString(R.string.opened));
        helper.setVisible(R.id.tvIsGet, true);
    }

    /**
     * 设置状态
     */
    private void setState(BaseViewHolder helper, ChatDetailEntity item, LinearLayout llRedPacket) {
        if (item.getRedEnveLopeState() == 0) {//未领取
            helper.setBackgroundColor(R.id.llRedPacketBG, llRedPacket.getResources().getColor(R.color.red_envelope_not_get));
            helper.setVisible(R.id.tvIsGet, false);
        } else if (item.getRedEnveLopeState() == 1) {//领取
            helper.setBackgroundColor(R.id.llRedPacketBG, llRedPacket.getResources().getColor(R.color.red_envelope_get));
            helper.setText(R.id.tvIsGet, llRedPacket.getResources().getString(R.string.already_get));
            helper.setVisible(R.id.tvIsGet, true);
        } else if (item.getRedEnveLopeState() == 2) {//过期
            helper.setBackgroundColor(R.id.llRedPacketBG, llRedPacket.getResources().getColor(R.color.red_envelope_expired));
            helper.setText(R.id.tvIsGet, llRedPacket.getResources().getString(R.string.expired));
            helper.setVisible(R.id.tvIsGet, true);
        } else if (item.getRedEnveLopeState() == 3) {
            helper.setBackgroundColor(R.id.llRedPacketBG, llRedPacket.getResources().getColor(R.color.red_envelope_expired));
            helper.setText(R.id.tvIsGet, llRedPacket.getResources().getString(R.string.opened));
            helper.setVisible(R.id.tvIsGet, true);
        }
    }

    private void openRedEnvelope(String idRedPacket) {
        RedEnvelopeOpenActivity.launch(mContext, idRedPacket);
    }

    /**
     * 判断消息是否是自己的
     */
    private boolean isMe(ChatDetailEntity chatDetail) {
        return chatDetail.getSendUid().intValue() == UserData.getInstance().getUid() && chatDetail.getIsMe();
    }


    /**
     * 设置信息的用户
     */
    private void setUser(BaseViewHolder helper, final ChatDetailEntity item) {
        //设置用户名称，头像
        UserEntity user;
        if (isMe(item)) {
            user = new UserEntity();
            //user为自己时，从本地读取用户信息
            final User userLocal = UserData.getInstance().getUser();
            user.setNickName(userLocal.getNickName());
            user.setHeadImg(userLocal.getHeadImg());
            user.setId((long) userLocal.getId());
        } else {
            user = item.getUser();
        }

        TextView tvName = helper.getView(R.id.tvName);
        tvName.setText(user.getNickName());

        final ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        ToolImage.displayImageRound(user.getHeadImg(), ivAvatar, R.mipmap.defualt_user_avatar);

        // Only the entity's isMe flag is checked here, not isMe(); rows for others open that
        // user's profile on avatar tap.
        if (!item.getIsMe()) {
            //头像点击事件(不是自己的消息，点击进个人信息)
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OthersInfoActivity.launch(mContext, item.getUser().getId().intValue());
                }
            });
        }
    }

    /**
     * Own voices play from the path in the content. Others' voices play from the local cache path
     * derived from the content. If that cache file is missing, a download starts and playback is
     * abandoned with playingPath cleared, so the user must tap again once the file arrives.
     */
    public void startPlay(final ChatDetailEntity item, final BaseViewHolder helper) {
        boolean isMe = isMe(item);
        String content = item.getContent();
        playingPath = item.getContent();
        File file = new File(content);

        if (!isMe) {//不是自己的消息
            String saveChatPath = CacheChatVoice.getSaveChatPath(content);
            file = new File(saveChatPath);
            if (!FileUtils.isFileExists(file)) {//文件没有缓存的话

                CacheChatVoice.downVoice(playingPath);
                LogUtils.d("文件未缓存：" + playingPath);
                playingPath = null;
                return;
            }
        }
        mRxAudioPlayer.playNonRxy(PlayConfig
                .file(file)
                .streamType(AudioManager.STREAM_MUSIC)
                .build(), new MediaPlayer.OnCompletionListener() {
            // Completion clears the playing path and the animation, then hands over to finishPlay
            // to chain the next unplayed incoming voice.
            @Override
            public void onCompletion(MediaPlayer mp) {
                LogUtils.d("onCompletion");
                playingPath = null;
                stopVoiceAnim(helper,item);
                finishPlay(item, helper);
            }
        }, new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playingPath = null;
                return false;
            }
        });

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                item.setIsPlay(true);//变为已播放
                //设置播放状态
                item.setPlaying(true);
                notifyItemChanged(mData.indexOf(item));
            }
        });
    }


    /**
     * Stops the shared animation, resets the icon to the still image, clears the item's playing
     * flag and rebinds the row.
     */
    private void stopVoiceAnim(final BaseViewHolder helper,final ChatDetailEntity item) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                anima.stop();
                ivVoice.setImageDrawable(ivVoice.getResources().getDrawable(R.mipmap.voice2));//停止动画
                //停止播放
                item.setPlaying(false);
                notifyItemChanged(mData.indexOf(item));
            }
        });
    }


    /**
     * The view is read from the given holder and kept in ivVoice for later stops. The drawable
     * must be an AnimationDrawable, because it is cast before start().
     */
    private void startVoiceAnim(final BaseViewHolder helper, final boolean isMe) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivVoice = helper.getView(R.id.ivVoice);
                LogUtils.d(isMe);
                if (isMe) {//是自己的消息
                    ivVoice.setImageDrawable(ivVoice.getResources().getDrawable(R.drawable.play_anima1));//设置动画
                } else {
                    ivVoice.setImageDrawable(ivVoice.getResources().getDrawable(R.drawable.play_anima1));//设置动画
                }
                anima = (AnimationDrawable) ivVoice.getDrawable();//获取动画实例
                anima.start();//启动动画
            }
        });
    }

    /**
     * The position excludes header rows so it indexes the data list. Row 0 always shows a time.
     * Later rows hide it when less than a whole hour separates them from the previous message.
     */
    private void setTime(BaseViewHolder helper, ChatDetailEntity item) {
        TextView tvTime = helper.getView(R.id.tvTime);
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        if (position > 0) {
            List<ChatDetailEntity> data = getData();
            Date preDate = data.get(position - 1).getLeavingTime();

            // 与上一条消息间隔不足一小时则不显示时间
            long timeSpan = TimeUtils.getTimeSpan(item.getLeavingTime(), preDate, TimeConstants.HOUR);
            // The span is whole hours, so 09:30 then 10:25 gives 0 and hides the time, while 09:30
            // then 10:30 gives 1 and shows it.
            if (timeSpan < 1) {
                tvTime.setVisibility(View.GONE);
                return;
            }
        }
        tvTime.setVisibility(View.VISIBLE);
        // Today's messages show only the time, for example 14:07; older ones add month and day,
        // for example 03-18 14:07.
        if (TimeUtils.isToday(item.getLeavingTime())) {
            tvTime.setText(TimeUtils.date2String(item.getLeavingTime(), "HH:mm"));
        } else {
            tvTime.setText(TimeUtils.date2String(item.getLeavingTime(), "MM-dd HH:mm"));
        }
    }

    /**
     * Only the player and playingPath are reset; animations and playing flags are left to the
     * caller, as the click handler does with stopVoiceAnim.
     */
    public void stopPlay() {
        mRxAudioPlayer.stopPlay();
        playingPath = null;
    }

    /**
     * Scans forward from the finished item for the first voice message that is neither played nor
     * flagged as own, scrolls to it and plays it. The scan stops there. For example, after item 2
     * finishes with item 3 an unplayed own voice and item 4 an unplayed incoming voice, item 4
     * plays. With no such item, the chain ends.
     */
    public void finishPlay(ChatDetailEntity item, BaseViewHolder helper) {
        List<ChatDetailEntity> data = getData();
        final int index = data.indexOf(item) + 1;
        LogUtils.d(index);
        for (int i = index; i < data.size(); i++) {
            ChatDetailEntity chatDetailEntity = data.get(i);
            if (chatDetailEntity.getMessageType() == ChatRule.TYPE_VOICE) {//是语音消息
                LogUtils.d(chatDetailEntity.toString());
                //如果不是已经播放过的语音，并且不是自己的语音
                if ((!chatDetailEntity.getIsPlay()) && (!chatDetailEntity.getIsMe())) {
                    scroll(chatDetailEntity);
                    startPlay(chatDetailEntity, helper);
                    break;
                }
            }
        }

    }


    private void changeLayoutParams(BaseViewHolder helper) {
    }

    /**
     * Needs a LinearLayoutManager. The list scrolls only when the target sits at or above the
     * first visible row, or at or below the last completely visible row. With first 3 and last
     * complete 8, target 5 stays put while 8 or 10 triggers a smooth scroll.
     */
    private void scroll(ChatDetailEntity chatDetailEntity) {
        if (!isAutoScroll) {
           return;
        }
        //recyclerview自动滚动到播放的位置
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        LogUtils.d(firstVisibleItemPosition + " " + layoutManager.findFirstCompletelyVisibleItemPosition());
        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        LogUtils.d(lastVisibleItemPosition + " " + layoutManager.findLastCompletelyVisibleItemPosition());
        int currentPosition = mData.indexOf(chatDetailEntity);
        LogUtils.d("" + currentPosition);
        if (currentPosition <= firstVisibleItemPosition || (currentPosition >= lastVisibleItemPosition)) {
            mRecyclerView.smoothScrollToPosition(currentPosition);
        }
    }

    /**
     * Called on the UI thread after a bind near the top; the implementer loads older messages and
     * must reset the loading flag through setPullDownLoading.
     */
    public interface PullDownLoadMoreListener {
        void onLoadMoreRequested();
    }
}
