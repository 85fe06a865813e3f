/*
 * Shows the comment list for one article in a dialog-styled screen and lets the user like or
 * dislike comments, post text, voice or image comments on the article or on one comment, and play
 * voice comments. launch passes the article and author ids, and onCreate builds the adapter, which
 * loads page 0 through queryComment; pulling up asks for the next page. Composed content comes
 * back as an EventBus event with page mark 2 and is routed to a text, voice or image upload, and
 * images pass through compressFile first. Paging shares index and mIsClear, uploads share
 * voiceString, voiceSecond and ImageString, and playback shares playingPath, anima and the three
 * icon views.
 */
package com.ixvitro.paperplane.popular.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;
import com.google.gson.Gson;
import com.ixvitro.base.data.UserData;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.chatutils.CacheChatVoice;
import com.ixvitro.paperplane.other.LoginActivity;
import com.ixvitro.paperplane.popular.adapter.ArticleReviewListAdapter;
import com.ixvitro.paperplane.popular.dialog.CommentDialog;
import com.ixvitro.paperplane.popular.entity.ArticleComment;
import com.ixvitro.paperplane.popular.entity.CommentDataList;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.paperplane.release.dialog.SendVoiceDialog;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.BitmapUtil;
import com.ixvitro.utils.DateUtil;
import com.ixvitro.utils.FileUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;
import com.ixvitro.utils.view.LoadingDialog;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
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
 * 文章评论列表界面
 */
public class ArticleReviewListDialogActivity extends Activity implements ArticleReviewListAdapter.InnerItemOnclickListener {
    /**
     * Filled by ButterKnife.bind in onCreate, which has to run before initAdapter uses the
     * recycler view or queryComment writes the count label.
     */
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @BindView(R.id.tvCommentNum)
    TextView tvCommentNum;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    /**
     * Article whose comments are loaded and posted to. It is read from the "ArticleReview" extra
     * in initData and becomes 0 when the extra is missing.
     */
    private int articleReviewId;
    private int ArtId = 0;
    private int cid = 0;
    /**
     * Zero-based page number that queryComment sends. Refresh and every finished article post
     * reset it to 0, and load-more adds one, so after pages 0 and 1 the next load-more sends 2.
     */
    private int index = 0;
    private String UserName = "";
    private int authorId;//文章发布人id
    private GetAPIManager manager;
    private ArticleReviewListAdapter mAdapter;
    /**
     * When true, the next successful page response empties the adapter before adding rows and then
     * sets this back to false, so later load-more pages append instead of replacing.
     */
    private boolean mIsClear = true;
    private String voiceUrl = "";
    private LoadingDialog loadingDialog;
    private CommentDialog commentDialog;
    private boolean sendCommentCheck = true;
    /**
     * Animation of the voice icon that is playing now. The row click handler, stopPlay and both
     * playback callbacks stop it and put the still drawable back.
     */
    AnimationDrawable anima;
    /**
     * Used by upload. The event handler stores the recorded clip path here before
     * uploading. Both upload
     * methods reset it to "" when their request ends.
     */
    private String voiceString = "";
    /**
     * Holds only the queryComment subscriptions. onDestroy disposes them so a page response that
     * arrives late is not delivered to an observer that touches views of a destroyed screen.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Length of the recorded clip, taken from the voice event and sent as the timeLong form field.
     */
    private int voiceSecond = 0;
    /**
     * Path of the picked image, taken from the image event. compressFile shows a prompt and
     * returns while it is empty.
     */
    private String ImageString = "";
    /**
     * Icons of the last clicked voice rows for the main comment, the first reply and the second
     * reply. They are kept so a later click or the end of playback can reset them to the still
     * drawable.
     */
    private View ivIcon, ivIconComment, ivIconComment1;
    /**
     * Current user's nickname, set by initHead, and used as the author name of a reply that is
     * appended locally after a successful text reply.
     */
    private String userName = "";

    /**
     * Returns without opening the screen when notLoginThenGoLogin reports true. Otherwise it
     * passes both ids as extras, and the push-from-bottom animation pairs with the one that finish
     * plays.
     */
    public static final void launch(Activity activity, int articleReviewId, int authorId) {
        if (UserData.getInstance().notLoginThenGoLogin()) {
            return;
        }
        Intent intent = new Intent(activity, ArticleReviewListDialogActivity.class);
        intent.putExtra("ArticleReview", articleReviewId);
        intent.putExtra("authorId", authorId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.abc_fade_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters. loadingDialog has to exist before initAdapter, because initAdapter
        // calls initData, which starts queryComment and shows that dialog straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        manager = GetAPIManager.getInstance();
        loadingDialog = new LoadingDialog();
        commentDialog = new CommentDialog();
        mRxAudioPlayer = RxAudioPlayer.getInstance();
        initAdapter();
        initHead();
    }

    private void initData() {
        // Both extras fall back to 0 when absent. The first query goes out with index 0 and
        // mIsClear at its starting value of true.
        articleReviewId = getIntent().getIntExtra("ArticleReview", 0);
        authorId = getIntent().getIntExtra("authorId", 0);
        llBottom.setVisibility(View.VISIBLE);
        queryComment();
    }

    /**
     * Backing list that is handed to the adapter. Rows are then added and cleared through
     * mAdapter.
     */
    List<CommentDataList.CommentVoBean> list;


    private void initAdapter() {
        list = new ArrayList<>();
        mAdapter = new ArticleReviewListAdapter(this, list);
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnInnerItemOnClickListener(this);
        // Load-more stays off until queryComment gets a full page and turns it on.
        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        initData();
    }

    /**
     * Refresh goes back to page 0 and marks the list for replacement, while load-more asks for the
     * next page and appends it.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            index = 0;
            mIsClear = true;
            queryComment();
        }

        @Override
        public void onLoadMore() {
            index++;
            queryComment();
        }
    }

    /**
     * 点赞/踩
     */
    private void addGood(final int commentId, final int type, final int position) {
        //type == 0 表示点赞
        if (type == 0 && mAdapter.getItem(position).getAc().getIsGood() == 1) {
            // Rejects a repeat like or dislike locally, from the row's isGood or isBack flag,
            // before any request is sent.
            ToastUtil.showRaw("已对它点赞过了~");
            return;
        }
        //type == 1 表示踩
        if (type == 1 && mAdapter.getItem(position).getAc().getIsBack() == 1) {
            ToastUtil.showRaw("已对它踩过了~");
            return;
        }

        // The request names the row's comment. It holds the article id, the comment id as cengId,
        // the comment author as cengUId, and the type (0 for like, 1 for dislike).
        RequestingEntity entity = new RequestingEntity();
        entity.setArtId(mAdapter.getItem(position).getAc().getArticleId());
        entity.setCengId(mAdapter.getItem(position).getAc().getId());
        entity.setCengUId(mAdapter.getItem(position).getAc().getUserId());
        entity.setType(type);
        String res = new Gson().toJson(entity);
        manager.commentGood(res)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponsePlaneEntity response) {
                        // A status of "0" counts as success, and the row is updated in place with
                        // no reload. For example, doGood 4 becomes 5 and isGood becomes 1, so the
                        // next like tap is stopped by the guard above.
                        if (response.getStatus().equals("0")) {
                            switch (type) {
                                case 0:
                                    int doGood = mAdapter.getItem(position).getAc().getDoGood() + 1;
                                    mAdapter.getItem(position).getAc().setDoGood(doGood);
                                    mAdapter.getItem(position).getAc().setIsGood(1);
                                    mAdapter.notifyDataSetChanged();
                                    ToastUtil.showRaw("+1PP");
                                    break;

                                case 1:
                                    int doBack = mAdapter.getItem(position).getAc().getDoBack() + 1;
                                    mAdapter.getItem(position).getAc().setIsBack(1);
                                    mAdapter.getItem(position).getAc().setDoBack(doBack);
                                    mAdapter.notifyDataSetChanged();
                                    ToastUtil.showRaw("+1PP", TastyToast.ERROR);
                                    break;
                            }
                        } else {
                            // Any other status shows the message from the server and leaves the
                            // row unchanged.
                            ToastUtil.showRaw(response.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showRaw("网络异常，请重试", TastyToast.CONFUSING);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 评论对评论文章评论
     */
    private void articleCommentComment(String content, final int position) {
        // Marks a text send as in flight. Every end of the request sets it back, the failed-status
        // branch as well.
        sendCommentCheck = false;
        loadingDialog.show(ArticleReviewListDialogActivity.this);
        // Reply body: cType "1" marks a reply to a comment, cId is the target comment's id, and
        // replyedId is that comment's author.
        ArticleComment comment = new ArticleComment();
        comment.setArticleId(mAdapter.getItem(position).getAc().getArticleId());
        comment.setContent(content);
        comment.setcType("1");
        comment.setcId(mAdapter.getItem(position).getAc().getId());
        comment.setReplyedId(mAdapter.getItem(position).getAc().getUserId());
        String res = new Gson().toJson(comment);
        manager.comment(res)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponsePlaneEntity entity) {
                        // On success the reply is appended to the row's local reply list, with the
                        // own nickname and the current time, and doSay goes up by one. The list is
                        // not reloaded, so index and the loaded pages stay as they are.
                        if (entity.getStatus().equals("0")) {
                            //评论成功
                            CommentDataList.CommentVoBean.CacBean entry = new CommentDataList.CommentVoBean.CacBean();
                            entry.setContent(content);
                            entry.setUserName(userName);
                            entry.setCreateTime(DateUtil.getCurrentTime());
                            int doSay = mAdapter.getItem(position).getAc().getDoSay();
                            mAdapter.getItem(position).getAc().setDoSay(doSay + 1);
                            mAdapter.getItem(position).getCac().add(entry);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            sendCommentCheck = true;
                            ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both the error path and the completion path close the composer and the
                        // loading dialog, so neither stays open after a failed request.
                        commentDialog.cancel();
                        loadingDialog.cancel();
                        sendCommentCheck = true;
                    }

                    @Override
                    public void onComplete() {
                        commentDialog.cancel();
                        loadingDialog.cancel();
                        sendCommentCheck = true;
                    }
                });
    }

    /**
     * 语音或图片评论对评论文章评论
     */
    private void articleCommentCommentNew(List<File> list, int position) {
        // Builds a multipart form. Voice and image files are sent with the same form-data media
        // type.
        MediaType MEDIA_TYPE = MediaType.parse("multipart/form-data; charset=utf-8");
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);


        // The target comment is described as JSON in the "ac" part, next to a "type" part of "3".
        // The article post variant sends its fields as separate parts.
        ArticleComment comment = new ArticleComment();
        comment.setcId(mAdapter.getItem(position).getAc().getId());
        comment.setcType("1");
        comment.setReplyedId(mAdapter.getItem(position).getAc().getUserId());
        comment.setArticleId(mAdapter.getItem(position).getAc().getArticleId());
        String ac = GsonUtils.toJson(comment);
        builder.addFormDataPart("type", "3")
                .addFormDataPart("ac", ac);
        // The voice part is added only when voiceString is non-empty. The voice event sets it
        // before this call, and the end of each upload clears it again.
        if (!TextUtils.isEmpty(voiceString)) {
            File voiceFile = new File(voiceString);
            //放一下时长
            builder.addFormDataPart("timeLong", voiceSecond + "");
            builder.addFormDataPart("files", voiceFile.getName(), RequestBody.create(MEDIA_TYPE, voiceFile));
        }
        //对list进行遍历，增加进builder
        if (list.size() > 0) {
            // Every file goes under the same field name "files", so several images become repeated
            // parts. An empty list adds no parts.
            for (int i = 0; i < list.size(); i++) {
                builder.addFormDataPart("files", list.get(i).getName(), RequestBody.create(MEDIA_TYPE, list.get(i)));
            }
        }
        MultipartBody requestBody = builder.build();
        manager.comment2(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponesePictureEntity entity) {
                        // Status is an int here, and 0 shows the server message as a plain toast.
                        // Neither branch changes the adapter, and both close the dialogs.
                        if (entity.getStatus() == 0) {
                            ToastUtil.showRaw(entity.getMsg());
                        } else {
                            ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
                        }
                        if (commentDialog != null) {
                            commentDialog.cancel();
                        }
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (commentDialog != null) {
                            commentDialog.cancel();
                        }
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        // Clearing the voice fields on error and on completion keeps this clip out
                        // of the next upload.
                        voiceString = "";
                        voiceSecond = 0;

                    }

                    @Override
                    public void onComplete() {
                        voiceString = "";
                        voiceSecond = 0;
                    }
                });
    }

    /**
     * 发表文章评论
     */
    private void articleComment(String content) {
        // Locks sending while the request runs. The failed-status branch and every end of the
        // request unlock it.
        sendCommentCheck = false;
        loadingDialog.show(ArticleReviewListDialogActivity.this);
        // cType "0" marks a comment on the article itself, and it carries the article author's id.
        ArticleComment comment = new ArticleComment();
        comment.setArticleId(articleReviewId);
        comment.setContent(content);
        comment.setAuthorId(authorId);
        comment.setcType("0");
        String res = new Gson().toJson(comment);
        manager.articleComment(res)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponesePictureEntity entity) {
                        if (entity.getStatus() == 0) {
                            ToastUtil.showRaw(entity.getMsg());
                        } else {
                            sendCommentCheck = true;
                            ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        commentDialog.cancel();
                        loadingDialog.cancel();
                        sendCommentCheck = true;
                    }

                    @Override
                    public void onComplete() {
                        // A successful or failed status both end here. The list is then reloaded
                        // with mIsClear set, so it is replaced. index is reset, so the reload
                        // starts from the first page.
                        commentDialog.cancel();
                        loadingDialog.cancel();
                        sendCommentCheck = true;
                        // 更新数据
                        index = 0;
                        mIsClear = true;
                        queryComment();
                    }
                });
    }

    /**
     * 语音或图片发表文章评论
     */
    private void articleCommentNew(List<File> list) {
        // Article post form: articleId, cType "0" and authorId go as plain parts, followed by the
        // optional voice part and the image files.
        MediaType MEDIA_TYPE = MediaType.parse("multipart/form-data; charset=utf-8");
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        builder.addFormDataPart("articleId", articleReviewId + "")
                .addFormDataPart("cType", "0")
                .addFormDataPart("authorId", authorId + "");
        if (!TextUtils.isEmpty(voiceString)) {
            File voiceFile = new File(voiceString);
            //放一下时长
            builder.addFormDataPart("timeLong", voiceSecond + "");
            builder.addFormDataPart("files", voiceFile.getName(), RequestBody.create(MEDIA_TYPE, voiceFile));
        }
        //对list进行遍历，增加进builder
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                builder.addFormDataPart("files", list.get(i).getName(), RequestBody.create(MEDIA_TYPE, list.get(i)));
            }
        }
        MultipartBody requestBody = builder.build();
        manager.articleComment2(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponesePictureEntity entity) {
                        if (entity.getStatus() == 0) {
                            ToastUtil.showRaw(entity.getMsg());
                        } else {
                            sendCommentCheck = true;
                            ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path also clears the voice fields, so a failed clip is not
                        // sent again with the next upload.
                        commentDialog.cancel();
                        if (loadingDialog != null) loadingDialog.cancel();
                        sendCommentCheck = true;
                        voiceString = "";
                        voiceSecond = 0;
                    }

                    @Override
                    public void onComplete() {
                        // After a successful or failed status, the list reloads from page 0 and is
                        // replaced, the same as after a text post.
                        if (loadingDialog != null) loadingDialog.cancel();
                        commentDialog.cancel();
                        sendCommentCheck = true;
                        voiceString = "";
                        voiceSecond = 0;
                        // 更新数据
                        index = 0;
                        mIsClear = true;
                        queryComment();
                    }
                });
    }


    /**
     * 分页显示文章评论
     */
    private void queryComment() {
        // Each page request sends the article id and the current index.
        loadingDialog.showNew(ArticleReviewListDialogActivity.this);
        RequestingEntity entity = new RequestingEntity();
        entity.setArtId(articleReviewId);
        entity.setIndex(index);
        String res = new Gson().toJson(entity);
        manager.queryComment(res)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentDataList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only this method's subscriptions are tracked, so onDestroy can dispose
                        // the page loads still in flight.
                        mDisposables.add(d);

                    }

                    @Override
                    public void onNext(CommentDataList data) {
                        // A code of "-1" is handled as a signed-out session. It shows the message,
                        // opens login without clearing the task, and closes this screen.
                        if (data.getCode() != null && data.getCode().equals("-1")) {
                            ToastUtil.showRaw(data.getMsg());
                            LoginActivity.launchWithNotClearTask(ArticleReviewListDialogActivity.this);
                            finish();
                        } else {
                            if (data != null) {
                                // The old rows are cleared when the first response after a refresh
                                // arrives, not when the request is sent, so they stay visible
                                // while the request is in flight.
                                if (mIsClear) {
                                    mAdapter.clear();
                                    mAdapter.notifyDataSetChanged();
                                    mIsClear = false;
                                }
                                // The label shows the number of comments loaded so far, including
                                // this response.
                                tvCommentNum.setText(mAdapter.getItemCount() + data.getCommentVo().size() + "条评论");

                                if (data.getCommentVo().size() > 0) {//有数据的情况下

                                    mAdapter.addAll(data.getCommentVo());
                                    mAdapter.notifyDataSetChanged();
                                    // Fewer than 10 rows marks the last page. For example, 10 rows
                                    // turn load-more on, while 7 rows, or an empty page, turn it
                                    // off.
                                    if (data.getCommentVo().size() < 10) {
                                        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                                    } else {
                                        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                                    }
                                } else {
                                    pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both the error path and the completion path close the loading dialog and
                        // end the pull indicator, so the list can be pulled again.
                        loadingDialog.cancel();
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.cancel();
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }


    /**
     * 发送评论
     */
    private void sendComment(final int position) {
        commentDialog.show(ArticleReviewListDialogActivity.this, new CommentDialog.OnClickListenerSend() {
            @Override
            public void onItemClick(String content) {
                // isFastClick drops rapid repeat taps, and empty text is rejected before any
                // request.
                if (!AppUtil.isFastClick()) {
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showRaw("请进行评论~");
                        return;
                    }
                    // A position of -1 means a comment on the article, and any other value is the
                    // adapter row being replied to.
                    if (position == -1) {
                        //表示主贴评论
                        articleComment(content);
                    } else {
                        //表示评论的评论
                        articleCommentComment(content, position);
                    }
                }
            }
        });
    }

    /**
     * 压缩文件
     */
    private void compressFile(final int logoMark, final int position) {
        // Needs the image path that the image event stored, and it shows a prompt instead of
        // uploading when the path is empty.
        if (TextUtils.isEmpty(ImageString)) {
            ToastUtil.showRaw("请选择图片", TastyToast.INFO);
            return;
        }
        // A one-element list, so the pipeline below compresses and uploads a single image.
        List<String> list = new ArrayList<>();
        list.add(ImageString);
        loadingDialog.show(ArticleReviewListDialogActivity.this, "正在发送");
        // Deletes the image folder under external storage before this compression run starts.
        FileUtil.deleteFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/image");
        // Collects the compressed files. onNext runs on the main thread, so adding to the list
        // needs no locking.
        final List<File> uploadPictures = new ArrayList<>();
        Observer<File> observer = new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(File file) {
                uploadPictures.add(file);
            }

            // A compression failure closes the loading dialog, shows a toast, and sends nothing.
            @Override
            public void onError(Throwable e) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                ToastUtil.showRaw("上传文件失败");
            }

            @Override
            public void onComplete() {
                // logoMark 0 posts on the article, and any other value replies to the comment at
                // position. Both calls go out only after every file has been compressed.
                if (logoMark == 0) {
                    //主贴回复
                    articleCommentNew(uploadPictures);
                } else {
                    //评论的回复
                    articleCommentCommentNew(uploadPictures, position);
                }
            }
        };

        // The map runs on the io scheduler and the observer on the main thread, so onComplete starts
        // the upload from the main thread. The upload itself is sent on an io thread.
        Observable.fromIterable(list)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String filename) throws Exception {


                        // Each picked path is turned into a compressed File by BitmapUtil, and the
                        // files are emitted in the order of the list.
                        return BitmapUtil.compressPicBySampleSize(ArticleReviewListDialogActivity.this, 1000, 1000, 200, filename);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //接收EventBus消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTaskLoading(final EventbusEntity entity) {
        // Only events with page mark 2 are handled, so events carrying any other page mark are
        // ignored.
        if (entity.getUpdateType() == EventbusEntity.SEND_VOICE) {
            //语音文件回传拿到数据从这里走
            if (entity.getPageMark() == 2) {
                // The upload methods read voiceSecond and voiceString from fields and do not take
                // them as parameters, so the fields must be set before the call. The empty file
                // list makes the upload voice-only.
                voiceSecond = entity.getSeccond();
                voiceString = entity.getVoiceCacheKey();
                if (entity.getLogoMark() == 0) {
                    articleCommentNew(new ArrayList<File>());
                } else {
                    articleCommentCommentNew(new ArrayList<File>(), entity.getPosition());
                }
            }

        } else if (entity.getUpdateType() == EventbusEntity.SEND_IMAGE) {
            //图片文件回传拿到数据从这里走
            if (entity.getPageMark() == 2) {
                // The image path is stored first, because compressFile reads ImageString and not
                // an argument.
                ImageString = entity.getImageCacheKey();
                LogUtils.d("图片链接-------" + ImageString);
                compressFile(entity.getLogoMark(), entity.getPosition());
            }
        } else if (entity.getUpdateType() == EventbusEntity.SEND_String) {
            //文本文件回传拿到数据从这里走
            if (entity.getPageMark() == 2) {
                // Empty text is rejected. Otherwise logoMark picks between an article comment and
                // a reply at the event's position.
                if (TextUtils.isEmpty(entity.getStringContent())) {
                    ToastUtil.showRaw("缺少文件内容~~");
                } else {
                    if (entity.getLogoMark() == 0) {
                        //主贴回复
                        articleComment(entity.getStringContent());
                    } else {
                        //评论的回复
                        articleCommentComment(entity.getStringContent(), entity.getPosition());
                    }

                }
            }
        }
    }

    /**
     * Assigned in onCreate and used by stopPlay and startPlay.
     */
    private RxAudioPlayer mRxAudioPlayer;
    /**
     * Path of the clip that is playing, or null when nothing plays. A click compares it with the
     * clicked clip to toggle playback off.
     */
    private String playingPath;

    /**
     * 终止当前播放
     */
    public void stopPlay() {
        // Resets the icons only when an animation has been started, and does so for each of the
        // three icon views that is set.
        mRxAudioPlayer.stopPlay();
        playingPath = null;
        if (anima != null) {
            anima.stop();
            if (ivIcon != null) {
                ivIcon.setBackgroundResource(R.drawable.v_anim31);
            }
            if (ivIconComment != null) {
                ivIconComment.setBackgroundResource(R.drawable.v_anim31);
            }
            if (ivIconComment1 != null) {
                ivIconComment1.setBackgroundResource(R.drawable.v_anim31);
            }
        }
    }

    /**
     * 开始播放
     */


    public void startPlay(final String path) {
        // The path is recorded before the cache check, but stopPlay clears it again when the clip
        // is not cached.
        playingPath = path;
        final File toSave = new File(path);
        // Playback uses the local cached copy only. If it is missing, a download starts and play
        // stops, so the first tap on an uncached clip only downloads it and a later tap plays it.
        final String inputPath = CacheChatVoice.getSaveChatPath(path);
        File temp = new File(inputPath);
        if (!FileUtils.isFileExists(temp)) {
            CacheChatVoice.downVoiceRelease(playingPath);
            LogUtils.d("文件未缓存：" + playingPath);
            stopPlay();
            return;
        }
        // Plays on the music stream. The completion and error listeners both clear playingPath and
        // reset the icons, so the next tap on the same clip starts it again.
        mRxAudioPlayer.playNonRxy(PlayConfig.file(temp).streamType(AudioManager.STREAM_MUSIC).build(), new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playingPath = null;
                anima.stop();
                if (ivIcon != null) {
                    ivIcon.setBackgroundResource(R.drawable.v_anim31);
                }
                if (ivIconComment != null) {
                    ivIconComment.setBackgroundResource(R.drawable.v_anim31);
                }
                if (ivIconComment1 != null) {
                    ivIconComment1.setBackgroundResource(R.drawable.v_anim31);
                }
            }
        }, new MediaPlayer.OnErrorListener() {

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
                if (ivIconComment1 != null) {
                    ivIconComment1.setBackgroundResource(R.drawable.v_anim31);
                }
                // Returning false leaves the error unhandled, and MediaPlayer then goes on to call
                // the completion listener.
                return false;
            }
        });
    }

    //接受item正常条目点击事件
    @Override
    public void itemOnClick(View v) {
        // The clicked view's tag must hold the row position as an Integer, and a null or
        // differently typed tag would throw here.
        int position = (Integer) v.getTag();
        Gson gson = new Gson();
        Log.d("内部item>", position + "");
        switch (v.getId()) {
            case R.id.rlContent:
                // Main comment row: a fileImg containing ".mp3" marks a voice comment, and other
                // content is ignored for this click.
                if (mAdapter.getItem(position).getAc() != null) {
                    //表示当前是语音播放
                    if (mAdapter.getItem(position).getAc().getFileImg().contains(".mp3")) {
                        String voiceString = mAdapter.getItem(position).getAc().getFileImg();
                        // Stops any earlier animation and resets the icons before the clicked icon
                        // starts animating, so only one icon animates at a time.
                        if (anima != null) {
                            anima.stop();
                            if (ivIcon != null) {
                                ivIcon.setBackgroundResource(R.drawable.v_anim31);
                            }
                            if (ivIconComment != null) {
                                ivIconComment.setBackgroundResource(R.drawable.v_anim31);
                            }

                        }
                        //然后点击此按钮的对象设置动画效果
                        ivIcon = v.findViewById(R.id.ivIcon);
                        ivIcon.setBackgroundResource(R.drawable.play_anima1);
                        anima = (AnimationDrawable) ivIcon.getBackground();
                        anima.start();
                        // Toggle: a tap on the clip that is playing stops it, and a tap on a
                        // different clip, or while idle, starts the tapped clip.
                        if (playingPath != null) {
                            if (playingPath.equals(voiceString)) {
                                stopPlay();
                                anima.stop();
                                ivIcon.setBackgroundResource(R.drawable.v_anim31);
                            } else {
                                startPlay(voiceString);
                            }
                        } else {
                            startPlay(voiceString);
                        }
                    }
                }
                break;
            case R.id.rlContentComment:
                // First reply of the row: it needs at least one reply and checks element 0 for a
                // voice file.
                if (mAdapter.getItem(position).getCac() != null && mAdapter.getItem(position).getCac().size() > 0) {
                    //表示当前是语音播放
                    if (mAdapter.getItem(position).getCac().get(0).getFileImg().contains(".mp3")) {
                        String voiceString = mAdapter.getItem(position).getCac().get(0).getFileImg();
                        if (anima != null) {
                            anima.stop();
                            if (ivIcon != null) {
                                ivIcon.setBackgroundResource(R.drawable.v_anim31);
                            }
                            if (ivIconComment != null) {
                                ivIconComment.setBackgroundResource(R.drawable.v_anim31);
                            }

                        }
                        //然后点击此按钮的对象设置动画效果
                        ivIconComment = v.findViewById(R.id.ivIconComment);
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
                }
                break;
            case R.id.rlContentComment1:
                // Second reply of the row: it needs at least two replies and checks element 1.
                if (mAdapter.getItem(position).getCac() != null && mAdapter.getItem(position).getCac().size() > 1) {
                    //表示当前是语音播放
                    if (mAdapter.getItem(position).getCac().get(1).getFileImg().contains(".mp3")) {
                        String voiceString = mAdapter.getItem(position).getCac().get(1).getFileImg();
                        // This branch also resets the second-reply icon, which the two branches
                        // above leave unchanged.
                        if (anima != null) {
                            anima.stop();
                            if (ivIcon != null) {
                                ivIcon.setBackgroundResource(R.drawable.v_anim31);
                            }
                            if (ivIconComment != null) {
                                ivIconComment.setBackgroundResource(R.drawable.v_anim31);
                            }
                            if (ivIconComment1 != null) {
                                ivIconComment1.setBackgroundResource(R.drawable.v_anim31);
                            }

                        }
                        //然后点击此按钮的对象设置动画效果
                        ivIconComment1 = v.findViewById(R.id.ivIconComment1);
                        ivIconComment1.setBackgroundResource(R.drawable.play_anima1);
                        anima = (AnimationDrawable) ivIconComment1.getBackground();
                        anima.start();
                        if (playingPath != null) {
                            if (playingPath.equals(voiceString)) {
                                stopPlay();
                                anima.stop();
                                ivIconComment1.setBackgroundResource(R.drawable.v_anim31);
                            } else {
                                startPlay(voiceString);
                            }
                        } else {
                            startPlay(voiceString);
                        }
                    }
                }
                break;
            // llCut sends a dislike (type 1), and llAwesome below sends a like (type 0), each for
            // the clicked row.
            case R.id.llCut://踩
                addGood(mAdapter.getItem(position).getAc().getId(), 1, position);
                break;
            case R.id.llAwesome://点赞
                addGood(mAdapter.getItem(position).getAc().getId(), 0, position);
                break;
            case R.id.ivCommentComment://评论的评论
                // Opens the composer for this row. It differs from the llComment case only in
                // passing 1 instead of 0 and the row position instead of 0.
                SendVoiceDialog.launch(ArticleReviewListDialogActivity.this, 5, 1, 2, position, -1);
                break;
        }
    }

    private void initHead() {
        // Reads the nickname once, at creation. It is used later when a reply is appended locally.
        userName = UserData.getInstance().getUser().getNickName();
    }

    @Override
    public void finish() {
        super.finish();
        // Overridden so every exit, whether the close button, the bottom area or an expired
        // session, plays the slide-down animation.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_buttom_out);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed screen, stopPlay ends any clip, and
        // disposing cancels the page loads still pending.
        EventBus.getDefault().unregister(this);
        stopPlay();
        mDisposables.dispose();
    }

    @OnClick({R.id.ivClose, R.id.rlBottom, R.id.llComment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
            // ivClose and rlBottom both close the screen, and llComment opens the composer for a
            // comment on the article.
            case R.id.rlBottom:
                finish();
                break;
            case R.id.llComment:
                SendVoiceDialog.launch(ArticleReviewListDialogActivity.this, 5, 0, 2, 0, -1);
                break;
        }
    }
}
