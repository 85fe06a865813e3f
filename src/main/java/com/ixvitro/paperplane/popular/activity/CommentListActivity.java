/*
 * Shows one comment and its replies, and lets the user reply, like, dislike and play voice clips.
 * The header is filled once from the comment JSON passed to launch. The reply rows come page by
 * page from queryCommentByCid into CommentListAdapter. Text replies go through
 * articleCommentComment, and voice or image replies through the multipart
 * articleCommentCommentNew; both are started by EventBus events. A successful send posts
 * BODY_DETAILS_ADAPTER_LIKE, which this same activity receives to reload from page 0. Voice
 * playback is shared by the header and the rows through playingPath, anima and the three icon
 * fields, and startPlay plays only files already in the local voice cache.
 */
package com.ixvitro.paperplane.popular.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;
import com.google.gson.Gson;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.chatutils.CacheChatVoice;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.popular.adapter.CommentListAdapter;
import com.ixvitro.paperplane.popular.dialog.CommentDialog;
import com.ixvitro.paperplane.popular.entity.ArticleComment;
import com.ixvitro.paperplane.popular.entity.CommentDataList;
import com.ixvitro.paperplane.popular.entity.CommentListEntity;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.paperplane.release.dialog.SendVoiceDialog;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;
import com.ixvitro.utils.BitmapUtil;
import com.ixvitro.utils.FileUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;
import com.ixvitro.utils.view.LoadingDialog;
import com.ixvitro.utils.view.QQLevelBar;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's inner-click callback, so child views of a row (like, dislike, reply,
 * voice areas) come back to itemOnClick with their position stored in the view tag.
 */
public class CommentListActivity extends BaseActivity implements CommentListAdapter.InnerItemOnclickListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    @BindView(R.id.tvPublish)
    TextView tvPublish;
    @BindView(R.id.tlTitle)
    RelativeLayout tlTitle;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private GetAPIManager manager;
    private LoadingDialog loadingDialog;
    private CommentDialog commentDialog;
    private View header;
    private ImageView ivAvatar;
    private ImageView ivImage;
    private TextView tvUser;
    private TextView tvTime;
    private QQLevelBar ppLevel;
    private RelativeLayout rlContent;
    private TextView tvContent;

    //评论的点赞得赞按钮
    private LinearLayout llComment;
    private ImageView ivCommentComment;
    private LinearLayout llCutHeard;
    private LinearLayout llAwesome;

    /**
     * ArtId and cid are read from the comment JSON in initData and are sent with every page
     * request and with every reply to the main comment. They stay 0 if the extra is missing or
     * empty, and in that case no page request is made.
     */
    private int ArtId = 0;
    private int cid = 0;
    /**
     * Zero-based page number sent by queryCommentByCid. onLoadMore increments it; onRefresh and
     * each successful send reset it to 0.
     */
    private int index = 0;

    private List<CommentListEntity.AcsBean> list;
    private CommentListAdapter mAdapter;
    private CommentDataList.CommentVoBean entity;
    private String UserName = "";
    /**
     * While true, the next page response clears the adapter before appending and then sets this
     * back to false, so later pages append. It starts true, so the first response replaces the
     * rows.
     */
    private boolean mIsClear = true;

    /**
     * The single animation currently running. The three icon views below are the ones that may
     * hold it, and every stop path puts them back to the static v_anim31 frame.
     */
    AnimationDrawable anima;
    private View ivIcon;
    private View ivIconTop;
    private View ivIconComment;

    //voice 录音语音播放
    private String voiceUrl = "";
    /**
     * Path of the voice now playing, or null when idle. Click handlers compare it with the tapped
     * path, so a second tap on the same voice stops it instead of restarting it.
     */
    private String playingPath;
    private RxAudioPlayer mRxAudioPlayer;
    /**
     * voiceString and voiceSecond hold the pending voice attachment and its length, set from a
     * SEND_VOICE event and cleared when a multipart send ends or fails. rlContentComment also
     * writes the quoted voice path into voiceString.
     */
    private String voiceString = "";
    private int voiceSecond = 0;
    /**
     * Path of the picked image from a SEND_IMAGE event; compressFile refuses to run while it is
     * empty.
     */
    private String ImageString = "";
    private TextView tvVoiceLong;
    /**
     * False while a text reply is in flight. sendComment ignores the dialog's send button until
     * the request ends or the server returns a non-zero status.
     */
    private boolean sendCommentCheck = true;

    /**
     * The JSON travels as the "BodyComment" extra and must deserialize to
     * CommentDataList.CommentVoBean, which is what initData reads.
     */
    public static final void launch(Context activity, String CommentBodyString) {
        Intent intent = new Intent(activity, CommentListActivity.class);
        intent.putExtra("BodyComment", CommentBodyString);
        activity.startActivity(intent);
    }

    /**
     * The collaborators are created before initAdapter, because initAdapter calls initData, which
     * calls queryCommentByCid, and that uses manager and loadingDialog. initAdapter also needs
     * header and rlContent already inflated by onPrepareViews, or setting rlContent's listener
     * throws.
     */
    @Override
    public void onPrepareData() {
        tvTitle.setText("评论详情");
        tvAttention.setVisibility(View.GONE);
        tvPublish.setVisibility(View.GONE);
        manager = GetAPIManager.getInstance();
        loadingDialog = new LoadingDialog();
        commentDialog = new CommentDialog();
        mRxAudioPlayer = RxAudioPlayer.getInstance();
        initAdapter();
    }

    @Override
    public void onPrepareViews(LayoutInflater inflater) {
        super.onPrepareViews(inflater);
        // The header is inflated without a parent and later handed to the adapter as a header row.
        // Its child views are kept in fields because initData and the playback code write to them
        // directly instead of going through the adapter.
        header = inflater.inflate(R.layout.header_comment_list, null);
        ivAvatar = (ImageView) header.findViewById(R.id.ivAvatar);
        ivImage = (ImageView) header.findViewById(R.id.ivImage);
        ivIconTop = header.findViewById(R.id.ivIconTop);
        tvUser = (TextView) header.findViewById(R.id.tvUser);
        tvTime = (TextView) header.findViewById(R.id.tvTime);
        ppLevel = (QQLevelBar) header.findViewById(R.id.ppLevel);
        rlContent = (RelativeLayout) header.findViewById(R.id.rlContent);
        tvContent = (TextView) header.findViewById(R.id.tvContent);
        tvVoiceLong = (TextView) header.findViewById(R.id.tvVoiceLong);

        ivCommentComment = (ImageView) header.findViewById(R.id.ivCommentComment);
        llComment = (LinearLayout) header.findViewById(R.id.llComment);
        llCutHeard = (LinearLayout) header.findViewById(R.id.llCut);
        llAwesome = (LinearLayout) header.findViewById(R.id.llAwesome);

        // The fifth argument is 0 here, where itemOnClick passes the tapped row position. A
        // markType of 0 in the send methods builds a reply to the main comment rather than to a
        // row.
        ivCommentComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //评论评论
                SendVoiceDialog.launch(CommentListActivity.this, 5, 1, 3, 0, -1);
            }
        });
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    /**
     * Called when a voice is tapped a second time and from onPause. Clearing playingPath means the
     * next tap on any voice starts playback. The icons are reset only when an animation exists.
     */
    public void stopPlay() {
        mRxAudioPlayer.stopPlay();
        playingPath = null;
        if (anima != null) {
            anima.stop();
            if (ivIcon != null) {
                ivIcon.setBackgroundResource(R.drawable.v_anim31);
            }
            if (ivIconTop != null) {
                ivIconTop.setBackgroundResource(R.drawable.v_anim31);
            }
            if (ivIconComment != null) {
                ivIconComment.setBackgroundResource(R.drawable.v_anim31);
            }
        }
    }

    /**
     * playingPath keeps the key it was given, while the file actually played is the cached copy
     * from getSaveChatPath. If no cached copy exists, this starts a download and stops. So the
     * first tap on an uncached voice only fetches it, and a later tap plays it.
     */
    public void startPlay(String path) {
        playingPath = path;
        File cacheFile = new File(path);
        path = CacheChatVoice.getSaveChatPath(path);
        File file = new File(path);

        if (!FileUtils.isFileExists(file)) {
            CacheChatVoice.downVoiceRelease(playingPath);
            LogUtils.d("文件未缓存：" + playingPath);
            stopPlay();
            return;

        }
        // Both listeners clear playingPath and reset the icons, so a voice that ends or fails
        // leaves the same state as stopPlay. They call anima.stop() without a null check and rely
        // on each caller starting anima before calling startPlay.
        mRxAudioPlayer.playNonRxy(
                PlayConfig.file(file)
                        .streamType(AudioManager.STREAM_MUSIC)
                        .build(),
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        playingPath = null;
                        anima.stop();
                        if (ivIcon != null) {
                            ivIcon.setBackgroundResource(R.drawable.v_anim31);
                        }
                        if (ivIconComment != null) {
                            ivIconComment.setBackgroundResource(R.drawable.v_anim31);
                        }
                        ivIconTop.setBackgroundResource(R.drawable.v_anim31);
                    }
                },
                new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        playingPath = null;
                        anima.stop();
                        if (ivIcon != null) {
                            ivIcon.setBackgroundResource(R.drawable.v_anim31);
                        }
                        if (ivIconComment != null) {
                            ivIconComment.setBackgroundResource(R.drawable.v_anim31);
                        }
                        ivIconTop.setBackgroundResource(R.drawable.v_anim31);
                        return false;
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlay();//页面消失也停止播放
    }

    /**
     * Fills the header from the launch JSON, chooses how its attachment is shown, and then asks
     * for the first page of replies.
     */
    private void initData() {
        String json = getIntent().getStringExtra("BodyComment");
        if (!TextUtils.isEmpty(json)) {
            // If the extra is empty or parses to null, nothing below runs: the header stays blank
            // and no page is requested.
            entity = new Gson().fromJson(json, CommentDataList.CommentVoBean.class);
            if (entity != null) {
                tvUser.setText(entity.getAc().getUserName());
                tvTime.setText(entity.getAc().getCreateTime());
                ppLevel.setStep(3);
                ppLevel.setLevel(entity.getAc().getLv());
                tvContent.setText(entity.getAc().getContent());
                ArtId = entity.getAc().getArticleId();
                UserName = entity.getAc().getUserName();
                cid = entity.getAc().getId();//评论id
                if (entity.getAc().getUserImg() != null) {
                    ToolImage.displayImageRound(entity.getAc().getUserImg(), ivAvatar, R.mipmap.login_logo);
                }
                //头像跳转
                ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OthersInfoActivity.launch(CommentListActivity.this, entity.getAc().getUserId(), OthersInfoActivity.REQUEST_CODE_OthersInfoActivity);
                    }
                });

                // The attachment display is chosen by fileImg. A null or empty value shows text. A
                // value containing ".mp3" shows the voice row with its duration. A value
                // containing ".jpg" or ".gif" shows the image. Anything else shows text. Because
                // ".mp3" is tested first, a name containing both ".mp3" and ".jpg" counts as
                // voice.
                if (entity.getAc().getFileImg() == null) {
                    ivImage.setVisibility(View.GONE);
                    rlContent.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                } else {
                    if (TextUtils.isEmpty(entity.getAc().getFileImg())) {
                        ivImage.setVisibility(View.GONE);
                        rlContent.setVisibility(View.GONE);
                        tvContent.setVisibility(View.VISIBLE);
                    } else if (entity.getAc().getFileImg().contains(".mp3")) {
                        //语音
                        ivImage.setVisibility(View.GONE);
                        tvContent.setVisibility(View.GONE);
                        rlContent.setVisibility(View.VISIBLE);
                        // Shows the duration followed by " '"; for example, a timeLong of 12 is
                        // displayed as "12 '".
                        tvVoiceLong.setText(entity.getAc().getTimeLong() + " '");
                        voiceUrl = entity.getAc().getFileImg();
                        LogUtils.d("数据是多少呢" + entity.getAc().getFileImg());
                        // Starts caching the header voice now, so a later tap can find the file
                        // and play it at once.
                        downVoice(entity.getAc().getFileImg());
                    } else if (entity.getAc().getFileImg().contains(".jpg") || entity.getAc().getFileImg().contains(".gif")) {
                        //图片
                        ivImage.setVisibility(View.VISIBLE);
                        rlContent.setVisibility(View.GONE);
                        tvContent.setVisibility(View.GONE);
                        // The image URL is API_VOICE plus fileImg; the preview click below builds
                        // the same URL for ShowPhotoActivity.
                        ToolImage.bigDisplayImageRound(GetAPIManager.API_VOICE + entity.getAc().getFileImg(), ivImage, R.mipmap.zhanwei1_bg);
                    } else {
                        tvContent.setVisibility(View.VISIBLE);
                        ivImage.setVisibility(View.GONE);
                        rlContent.setVisibility(View.GONE);
                    }
                }
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(GetAPIManager.API_VOICE + entity.getAc().getFileImg());
                        ShowPhotoActivity.launch(CommentListActivity.this, list, 0);
                    }
                });
                // initAdapter sets rlContent's listener again after initData returns, and that
                // later listener is the one that plays the header voice.
                rlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // The first page request is reached only when the header JSON parsed, so cid and
                // ArtId are set by then.
                queryCommentByCid();
            }
        }
    }

    /**
     * Builds an empty adapter with the header as its first row and sets up paging, then fills the
     * header. The header must be ready before initData, because the page response writes into
     * mAdapter.
     */
    private void initAdapter() {
        list = new ArrayList<>();
        mAdapter = new CommentListAdapter(this, list);
        pullLoadMoreRecyclerView.setLinearLayout();
        mAdapter.addHeaderView(header);
        pullLoadMoreRecyclerView.setAdapter(mAdapter);
        //item内部点击事件
        mAdapter.setOnInnerItemOnClickListener(this);
        // 不需要上拉刷新
        pullLoadMoreRecyclerView.setPushRefreshEnable(false);

        // PullLoadMoreListener turns pull gestures into page requests by changing index and
        // mIsClear before calling queryCommentByCid.
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());

        initData();
        // Stops any running animation and starts the header's animation, then toggles playback. If
        // the header voice is already playing, stopPlay stops it and undoes the animation just
        // started; otherwise startPlay plays it.
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放声音，
                if (TextUtils.isEmpty(voiceUrl)) {
                    ToastUtil.showRaw("缺少语音~");
                    return;
                }
                if (anima != null) {
                    anima.stop();
                    if (ivIcon != null) {
                        ivIcon.setBackgroundResource(R.drawable.v_anim31);
                    }
                    if (ivIconTop != null) {
                        ivIconTop.setBackgroundResource(R.drawable.v_anim31);
                    }
                    if (ivIconComment != null) {
                        ivIconComment.setBackgroundResource(R.drawable.v_anim31);
                    }
                }
                if (ivIconTop != null) {
                    ivIconTop.setBackgroundResource(R.drawable.play_anima1);
                    anima = (AnimationDrawable) ivIconTop.getBackground();
                    anima.start();
                }

                if (playingPath != null) {
                    if (playingPath.equals(voiceUrl)) {
                        stopPlay();
                    } else {
                        startPlay(voiceUrl);
                    }
                } else {
                    startPlay(voiceUrl);
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTaskLoading(EventbusEntity eventbus) {
        // BODY_DETAILS_ADAPTER_LIKE is also posted by this activity after a comment is sent, so a successful send
        // reloads the list into a cleared adapter. SEND_VOICE, SEND_IMAGE and SEND_String bring voice, image and text
        // content and act only for pageMark 3; a logoMark of 0 stores the content without sending.
        if (eventbus.getUpdateType() == EventbusEntity.BODY_DETAILS_ADAPTER_LIKE) {
            index = 0;
            mIsClear = true;
            queryCommentByCid();
        } else if (eventbus.getUpdateType() == EventbusEntity.SEND_VOICE) {
            if (eventbus.getPageMark() == 3) {
                voiceSecond = eventbus.getSeccond();
                voiceString = eventbus.getVoiceCacheKey();
                // A logoMark of 0 only stores the voice. Otherwise the send gets an empty file
                // list, so only the stored voice is attached. The event position is passed as both
                // position and markType: 0 replies to the main comment, and a position of n
                // replies to adapter item n-1.
                if (eventbus.getLogoMark() != 0) {
                    articleCommentCommentNew(new ArrayList<File>(), eventbus.getPosition(), eventbus.getPosition());
                }
            }
        } else if (eventbus.getUpdateType() == EventbusEntity.SEND_IMAGE) {
            if (eventbus.getPageMark() == 3) {
                // Clears any stored voice so that an image reply does not also carry a voice
                // recorded earlier.
                voiceString = "";
                ImageString = eventbus.getImageCacheKey();
                compressFile(eventbus.getLogoMark(), eventbus.getPosition());
            }
        } else if (eventbus.getUpdateType() == EventbusEntity.SEND_String) {
            if (eventbus.getPageMark() == 3) {
                if (TextUtils.isEmpty(eventbus.getStringContent())) {
                    ToastUtil.showRaw("缺少文件内容~~");
                } else {
                    if (eventbus.getLogoMark() != 0) {
                        articleCommentComment(eventbus.getStringContent(), eventbus.getPosition(), eventbus.getPosition());
                    }
                }
            }
        }
    }

    /**
     * Requests page index of replies to comment cid under article ArtId. The request is the JSON
     * of a RequestingEntity, and results are handled on the main thread.
     */
    private void queryCommentByCid() {
        loadingDialog.show(this, "正在加载");
        RequestingEntity entity = new RequestingEntity();
        entity.setArtId(ArtId);
        entity.setCid(cid);
        entity.setIndex(index);
        String json = new Gson().toJson(entity);
        manager.queryCommentByCid(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommentListEntity entity) {
                        if (entity != null) {
                            // mIsClear makes a refresh replace the rows while a load-more appends.
                            // It is reset here so that only the first response after a refresh
                            // clears the list.
                            if (mIsClear) {
                                mAdapter.clear();
                                mAdapter.notifyDataSetHasChanged();
                                mIsClear = false;
                            }
                            mAdapter.addAll(entity.getAcs());
                            mAdapter.notifyDataSetHasChanged();
                            // Fewer than 10 results is taken as the last page. For example, 7 rows
                            // on page 2 turn load-more off, and a full page of 10 turns it back
                            // on.
                            if (entity.getAcs().size() < 10) {
                                pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                            } else {
                                pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                            }
                            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both end paths close the loading dialog. A null response leaves the list
                        // and the pull state as they were.
                        loadingDialog.cancel();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.cancel();
                    }
                });
    }

    /**
     * position is an adapter data index, because itemOnClick has already subtracted the header.
     * Type 0 checks and updates isGood and doGood; type 1 checks and updates isBack and doBack.
     * Any other type skips both the check and the local update but is still sent.
     */
    private void addGood(int id, final int type, final int position) {
        if (type == 0) {
            if (mAdapter.getItem(position).getIsGood() == 1) {
                ToastUtil.showRaw("已对它点赞过了~");
                return;
            }
        } else if (type == 1) {
            if (mAdapter.getItem(position).getIsBack() == 1) {
                ToastUtil.showRaw("已对它踩过了~");
                return;
            }
        }
        RequestingEntity entity = new RequestingEntity();
        entity.setArtId(mAdapter.getItem(position).getArticleId());
        entity.setCengId(mAdapter.getItem(position).getId());
        entity.setCengUId(mAdapter.getItem(position).getUserId());
        entity.setType(type);
        String json = new Gson().toJson(entity);
        manager.commentGood(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponsePlaneEntity entity) {
                        // On status "0" the row is updated in place without a reload. For example,
                        // a doGood of 4 becomes 5 and isGood becomes 1, so a second tap is refused
                        // by the check above.
                        if (entity.getStatus().equals("0")) {
                            switch (type) {
                                case 0:
                                    int DoZan = mAdapter.getItem(position).getDoGood() + 1;
                                    mAdapter.getItem(position).setDoGood(DoZan);
                                    mAdapter.getItem(position).setIsGood(1);
                                    mAdapter.notifyDataSetChanged();
                                    ToastUtil.showRaw("+1PP");
                                    break;
                                case 1:
                                    int DoCai = mAdapter.getItem(position).getDoBack() + 1;
                                    mAdapter.getItem(position).setIsBack(1);
                                    mAdapter.getItem(position).setDoBack(DoCai);
                                    mAdapter.notifyDataSetChanged();
                                    ToastUtil.showRaw("+1PP", TastyToast.ERROR);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Opens the text comment dialog. Each send is handed to articleCommentComment unless a
     * previous send is still in flight or the text is empty.
     */
    private void sendComment(final int position, final int markType) {
        commentDialog.show(this, new CommentDialog.OnClickListenerSend() {
            @Override
            public void onItemClick(String comment) {
                if (sendCommentCheck) {
                    if (TextUtils.isEmpty(comment)) {
                        ToastUtil.showRaw("请进行评论~");
                    } else {
                        articleCommentComment(comment, position, markType);//文章评论
                    }
                }
            }
        });
    }

    /**
     * Compresses the single picked image on an IO thread and collects the result. Once the stream
     * completes, the reply is sent with that file, unless mark is 0.
     */
    private void compressFile(final int mark, final int position) {
        if (TextUtils.isEmpty(ImageString)) {
            ToastUtil.showRaw("请选择图片", TastyToast.INFO);
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(ImageString);
        loadingDialog.show(this, "正在发送");
        FileUtil.deleteFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/image");
        final List<File> uploadPictures = new ArrayList<>();
        Observer<File> observer = new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(File file) {
                uploadPictures.add(file);
            }

            @Override
            public void onError(Throwable e) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                ToastUtil.showRaw("上传文件失败");
            }

            @Override
            public void onComplete() {
                if (mark != 0) {
                    articleCommentCommentNew(uploadPictures, position, position);
                }
            }
        };
        // The list holds one path. map runs the compression on Schedulers.io(), and observeOn
        // delivers the resulting File and the completion to the observer on the main thread.
        Observable.fromIterable(list)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String s) throws Exception {
                        return BitmapUtil.compressPicBySampleSize(CommentListActivity.this, 1000, 1000, 200, s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends a text reply. Setting sendCommentCheck to false first blocks duplicate sends from the
     * dialog until this request finishes.
     */
    private void articleCommentComment(String content, final int position, final int markType) {
        sendCommentCheck = false;
        showDialog();
        String json;
        // markType 0 replies to the main comment: the article and comment ids come from ArtId and
        // cid, and the author of the main comment is the one replied to.
        if (markType == 0) {
            ArticleComment comment = new ArticleComment();
            comment.setArticleId(ArtId);
            comment.setContent(content);
            comment.setcType("1");
            comment.setcId(cid);
            comment.setReplyedId(entity.getAc().getUserId());
            json = new Gson().toJson(comment);
        } else {
            // Any other markType is a row position that includes the header, so the replied row is
            // getItem(position - 1). Its author's name is prefixed to the text; for example, "hi"
            // becomes "@name hi".
            ArticleComment comment = new ArticleComment();
            comment.setArticleId(mAdapter.getItem(position - 1).getArticleId());
            comment.setContent("@" + mAdapter.getItem(position - 1).getUserName() + " " + content);
            comment.setcType("1");

            // The quoted content is the row's file path when fileImg contains ".mp3" or ".jpg",
            // and its text otherwise, including when fileImg is null.
            if (mAdapter.getItem(position - 1).getFileImg() == null) {
                comment.setReContent(mAdapter.getItem(position - 1).getContent());
            } else {
                if (mAdapter.getItem(position - 1).getFileImg().contains(".mp3") || mAdapter.getItem(position - 1).getFileImg().contains(".jpg")) {
                    comment.setReContent(mAdapter.getItem(position - 1).getFileImg());
                } else {
                    comment.setReContent(mAdapter.getItem(position - 1).getContent());
                }
            }

            comment.setMainId(entity.getAc().getId());
            comment.setcId(mAdapter.getItem(position - 1).getId());
            comment.setReplyedId(mAdapter.getItem(position - 1).getUserId());
            json = new Gson().toJson(comment);
        }
        manager.comment(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponsePlaneEntity entity) {
                        // On success, the posted BODY_DETAILS_ADAPTER_LIKE event comes back to
                        // onEventTaskLoading, which reloads page 0 into a cleared list.
                        // sendCommentCheck is restored in onComplete or onError.
                        if (entity.getStatus().equals("0")) {
                            ToastUtil.showRaw(entity.getMsg());
                            EventbusEntity event = new EventbusEntity(EventbusEntity.BODY_DETAILS_ADAPTER_LIKE);
                            EventBus.getDefault().post(event);
                        } else {
                            sendCommentCheck = true;
                            ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        commentDialog.cancel();
                        sendCommentCheck = true;
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                        commentDialog.cancel();
                        sendCommentCheck = true;
                    }
                });
    }

    /**
     * Sends a voice and/or image reply as a multipart form. It has a "type" field of "3", an "ac"
     * field holding the comment JSON, and a "files" part for each attachment. markType follows the
     * same 0-or-row rule as articleCommentComment.
     */
    private void articleCommentCommentNew(List<File> files, int position, int markType) {
        MediaType contentType = MediaType.parse("multipart/form-data; charset=utf-8");
        MultipartBody.Builder mbody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        ArticleComment comment = new ArticleComment();
        if (markType == 0) {
            comment.setcId(cid);
            comment.setcType("1");
            comment.setReplyedId(entity.getAc().getUserId());
            comment.setArticleId(ArtId);
            String json = GsonUtils.toJson(comment);
            mbody.addFormDataPart("type", "3")
                    .addFormDataPart("ac", json);
        } else {
            // The row's id set a few lines below replaces this cid, so the reply points at the row
            // comment, while mainId keeps the main comment.
            comment.setcId(cid);
            comment.setcType("1");
            comment.setMainId(entity.getAc().getId());
            comment.setcId(mAdapter.getItem(position - 1).getId());
            comment.setContent("@" + mAdapter.getItem(position - 1).getUserName());
            if (mAdapter.getItem(position - 1).getFileImg() == null) {
                comment.setReContent(mAdapter.getItem(position - 1).getContent());
            } else {
                if (mAdapter.getItem(position - 1).getFileImg().contains(".mp3") || mAdapter.getItem(position - 1).getFileImg().contains(".jpg")) {
                    // For a media row, the quoted content is "path,@name". The rlContentComment
                    // branch of itemOnClick later splits it on "," to get the path back.
                    comment.setReContent(mAdapter.getItem(position - 1).getFileImg() + "," + "@" + mAdapter.getItem(position - 1).getUserName());
                } else {
                    comment.setReContent(mAdapter.getItem(position - 1).getContent());
                }
            }
            comment.setReplyedId(mAdapter.getItem(position - 1).getUserId());
            comment.setArticleId(mAdapter.getItem(position - 1).getArticleId());
            String json = GsonUtils.toJson(comment);
            mbody.addFormDataPart("type", "3")
                    .addFormDataPart("ac", json);
        }

        /**
         * 附带录音文件及时长，只附带一个
         */
        if (!TextUtils.isEmpty(voiceString)) {
            File file = new File(voiceString);
            mbody.addFormDataPart("timeLong", voiceSecond + "");
            mbody.addFormDataPart("files", file.getName(), RequestBody.create(contentType, file));
        }
        if (files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                mbody.addFormDataPart("files", files.get(i).getName(), RequestBody.create(contentType, files.get(i)));
            }
        }
        manager.comment2(mbody.build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponesePictureEntity entity) {
                        // This endpoint reports status as a number, while the text endpoints
                        // compare a string "0". On success it triggers the same reload event as a
                        // text reply.
                        if (entity.getStatus() == 0) {
                            ToastUtil.showRaw(entity.getMsg());
                            EventbusEntity event = new EventbusEntity(EventbusEntity.BODY_DETAILS_ADAPTER_LIKE);
                            EventBus.getDefault().post(event);
                        } else {
                            ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
                        }
                        cancelDialog();
                        if (commentDialog != null) {
                            commentDialog.cancel();
                        }
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        if (commentDialog != null)
                            commentDialog.cancel();
                        if (loadingDialog != null)
                            loadingDialog.cancel();
                        voiceString = "";
                        voiceSecond = 0;
                    }

                    // Clearing the voice on both completion and error stops a recording from being
                    // attached again to the next reply.
                    @Override
                    public void onComplete() {
                        voiceString = "";
                        voiceSecond = 0;
                    }
                });
    }

    /**
     * Starts a cache download when no cached copy exists, so that startPlay later finds the file
     * under the same key.
     */
    private void downVoice(String recordPath) {
        File file = new File(recordPath);
        String savePath = CacheChatVoice.getSaveChatPath(recordPath);
        File cacheFile = new File(savePath);
        if (!FileUtils.isFileExists(cacheFile)) {
            CacheChatVoice.downVoiceRelease(recordPath);
        }

    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * The tag holds the row position with the header counted as row 0, so every data lookup uses
     * position - 1. For example, a tap in the first reply row gives tag 1 and item 0.
     */
    @Override
    public void itemOnClick(View childView) {
        final int position = (int) (childView.getTag());
        Log.d("内部item>", position + "");
        switch (childView.getId()) {
            case R.id.llAwesome://点赞
                addGood(mAdapter.getItem(position - 1).getId(), 0, position - 1);
                break;
            case R.id.llCut://踩
                addGood(mAdapter.getItem(position - 1).getId(), 1, position - 1);
                break;
            case R.id.ivCommentComment:
                //评论评论
                SendVoiceDialog.launch(CommentListActivity.this, 5, 1, 3, position, -1);
                break;
            case R.id.rlContent://响应父布局
                if (mAdapter.getItem(position - 1) == null) {
                    return;
                }
                // Only ".mp3" rows play. The previous animation is stopped, this row's icon
                // becomes the active one, and the same toggle rule as the header applies: tapping
                // the voice that is playing stops it.
                if (mAdapter.getItem(position - 1).getFileImg().contains(".mp3")) {
                    //直接播放
                    String itemVoicePath = mAdapter.getItem(position - 1).getFileImg();
                    if (anima != null) {
                        anima.stop();
                        if (ivIcon != null) {
                            ivIcon.setBackgroundResource(R.drawable.v_anim31);
                        }
                        if (ivIconTop != null) {
                            ivIconTop.setBackgroundResource(R.drawable.v_anim31);
                        }

                    }
                    ivIcon = childView.findViewById(R.id.ivIcon);
                    ivIcon.setBackgroundResource(R.drawable.play_anima1);
                    anima = (AnimationDrawable) ivIcon.getBackground();
                    anima.start();

                    if (playingPath != null) {
                        if (playingPath.equals(itemVoicePath)) {
                            stopPlay();
                            anima.stop();
                            ivIcon.setBackgroundResource(R.drawable.v_anim31);
                        } else {
                            startPlay(itemVoicePath);
                        }
                    } else {
                        startPlay(itemVoicePath);
                    }
                }
                break;
            case R.id.rlContentComment:
                if (mAdapter.getItem(position - 1) == null) {
                    return;
                }
                // For a quoted voice, stored as "path,@name", the part before the first comma is
                // the path that gets played. For example, "v.mp3,@name" plays "v.mp3".
                if (mAdapter.getItem(position - 1).getReContent().contains(".mp3")) {
                    String[] split = mAdapter.getItem(position - 1).getReContent().split(",");
                    if (split.length > 0) {
                        voiceString = split[0];
                    }
                    //直接播放
                    if (anima != null) {
                        anima.stop();
                        if (ivIcon != null) {
                            ivIcon.setBackgroundResource(R.drawable.v_anim31);
                        }
                        if (ivIconTop != null) {
                            ivIconTop.setBackgroundResource(R.drawable.v_anim31);
                        }
                        if (ivIconComment != null) {
                            ivIconComment.setBackgroundResource(R.drawable.v_anim31);
                        }

                    }
                    ivIconComment = childView.findViewById(R.id.ivIconComment);
                    ivIconComment.setBackgroundResource(R.drawable.play_anima1);
                    anima = (AnimationDrawable) ivIconComment.getBackground();
                    anima.start();

                    if (playingPath != null) {
                        if (playingPath.equals(voiceString)) {
                            stopPlay();
                            anima.stop();
                            ivIconComment.setBackgroundResource(R.drawable.v_anim31);
                        } else {
                            startPlay(voiceString);
                        }
                    } else {
                        startPlay(voiceString);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A refresh resets to page 0 and marks the next response to replace the rows. Load-more asks
     * for the next page and appends. For example, after two load-mores index is 2.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            index = 0;
            mIsClear = true;
            queryCommentByCid();
        }

        @Override
        public void onLoadMore() {
            index++;
            queryCommentByCid();
        }
    }
}
