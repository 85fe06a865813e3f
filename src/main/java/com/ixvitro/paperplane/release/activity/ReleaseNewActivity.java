/*
 * Composes and submits a post made of text with #topic# and @mention markup, up to nine images or
 * one video, an optional voice recording, a link with title, an address and a set of target
 * communities. Pickers and dialogs report back through onActivityResult or through EventBus events
 * handled in onEventTaskLoading, and both write into shared fields such as mData, videoPath,
 * itemsSelect, conversation and voiceString. Each text change rescans the content with two regexes
 * to refresh mTopicList, mTopicListAte and their blue spans, and onKey uses those lists so Delete
 * selects a whole tag. Publishing runs checkInformation, which validates and builds qqString and
 * tattle, then either compressFile followed by upLoadFiles for images or upLpadVideo for a video;
 * both send a multipart form through manager.LongPassPicture. The server status comes back as a
 * CLOSE_THE_POPUP event, and the check flag blocks a second submit while one is running.
 */
package com.ixvitro.paperplane.release.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;
import com.google.gson.reflect.TypeToken;
import com.iceteck.silicompressorr.SiliCompressor;
import com.sdsmdg.tastytoast.TastyToast;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.UserData;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.MyListActivity;
import com.ixvitro.paperplane.mine.entity.Conversation;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.popular.activity.ShowPhotoActivity;
import com.ixvitro.paperplane.popular.dialog.LinkDialog;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.utils.KeyBoardUtil;
import com.ixvitro.paperplane.release.adapter.MyGridViewUploadAdapter;
import com.ixvitro.paperplane.release.dialog.PhotoVideoDialog;
import com.ixvitro.paperplane.release.dialog.SendVoiceDialog;
import com.ixvitro.paperplane.release.dialog.UploadPhotoDialog;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.BitmapUtil;
import com.ixvitro.utils.FileUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.view.LoadingDialog;
import com.ixvitro.utils.view.MyGridView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布文章
 */
public class ReleaseNewActivity extends BaseActivity implements TextWatcher, View.OnKeyListener {

    /**
     * Request code 0 has its own switch case in onActivityResult that breaks to the shared tail,
     * where result_data_type decides between a video and a single image.
     */
    private static final int REQUEST_PERMISSION = 0;

    private Context mContext;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.cbVisibleNew)
    CheckBox cbVisibleNew;
    private GetAPIManager manager;
    private List<User> userListAte;
    private List<Conversation> conversations;
    private Conversation conversation;
    private LoadingDialog loadingDialog;
    /**
     * Image paths shown in the grid and uploaded in this order; every branch in onActivityResult
     * that adds to it first checks a limit of nine.
     */
    private List<String> mData = new ArrayList<>();
    @BindView(R.id.etShareContent)
    EditText etShareContent;
    @BindView(R.id.ivAddPhone)
    ImageView ivAddPhone;
    @BindView(R.id.tvPublish)
    TextView tvPublish;
    //视频发布
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.ivOpenVideo)
    ImageView ivOpenVideo;
    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    @BindView(R.id.myGridView)
    MyGridView myGridView;
    private MyGridViewUploadAdapter mAdapter;
    private String mPicStr;
    /**
     * Starts as the chosen video's path and, once compressVideo succeeds, holds the path of the
     * compressed copy, which is the file upLpadVideo sends.
     */
    private String videoPath = "";
    /**
     * File written from the video thumbnail bitmap; upLpadVideo sends it as the fileImg part.
     */
    private String videoImagePath = "";
    //定位
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    //添加圈子
    @BindView(R.id.ivQuanName)
    TextView ivQuanName;
    /**
     * Both location permissions are requested together before LocationActivity opens.
     */
    private static final String[] permissionsGroup = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,};
    /**
     * Address from the SELECT_ADDRESS event; while it stays empty, no location part is added to
     * the form.
     */
    private String addressString = "";
    /**
     * 图片路径
     */
    private List<String> pics = new ArrayList<>();
    /**
     * 圈子信息
     */
    private List<Community> itemsSelect = new ArrayList<>();
    /**
     * 是否发布到流言飞语，0表示否，1表示是
     */
    private String tattle = "1";
    /**
     * 对应上传参数isPublic
     */
    private boolean checkSimi = false;
    /**
     * 是否配置了话题，0表示否，1表示是
     */
    private int isConversation = 0;
    /**
     * Spans currently applied to topic tags; they are kept so the next text change can remove
     * exactly these before applying new ones.
     */
    private ArrayList<ForegroundColorSpan> mColorSpans = new ArrayList<>();
    private ArrayList<ForegroundColorSpan> mColorSpansAte = new ArrayList<>();
    /**
     * Topic tags of the form "#name# " found in the current text, in order of appearance;
     * checkInformation refuses to publish while this is empty.
     */
    private ArrayList<String> mTopicList = new ArrayList<>();
    //@集合
    private ArrayList<String> mTopicListAte = new ArrayList<>();
    @BindView(R.id.mRootView)
    RelativeLayout mRootView;
    /**
     * Width, height and duration are read as strings by getPlayTime and parsed later; duration is
     * in milliseconds.
     */
    private String width = "";
    private String height = "";
    private String duration = "";

    /**
     * Set to false by compressVideo when the last video ran past 60 seconds; upLpadVideo then
     * refuses to upload.
     */
    private boolean durationChck = true;

    /**
     * 跳转分享界面
     *
     * @param context     上下文
     * @param requestCode 请求值
     */
    public static final void launch(Context context, int requestCode) {
        // The context is cast to Activity so that startActivityForResult is available, so a
        // non-Activity context throws ClassCastException here.
        Intent intent = new Intent(context, ReleaseNewActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转分享界面
     *
     * @param context        上下文
     * @param conversationId 话题Id
     * @param topicName      话题名称
     */
    public static final void launch(Context context, int conversationId, String topicName) {
        // initArguments reads these two extras back; this overload starts the screen without
        // expecting a result.
        Intent intent = new Intent(context, ReleaseNewActivity.class);
        intent.putExtra("topicId", conversationId);
        intent.putExtra("topicName", topicName);
        context.startActivity(intent);
    }


    //录音文件
    private String voiceString = "";
    /**
     * Recording length from the SEND_VOICE event; it is sent as timeLong together with the voice
     * file.
     */
    private int voiceSecond = 0;

    @Override
    public void onPrepareData() {
        initData();
    }

    /**
     * The order of calls matters: conversation must exist before initArguments, because getTopic
     * writes the preset topic into it and edits etShareContent, whose listeners are already
     * attached by initEditKey.
     */
    private void initData() {
        tvTitle.setText("发布");
        manager = GetAPIManager.getInstance();
        userListAte = new ArrayList<>();
        conversations = new ArrayList<>();
        loadingDialog = new LoadingDialog();
        tvAttention.setVisibility(View.GONE);
        tvPublish.setVisibility(View.VISIBLE);
        conversation = new Conversation();
        linkDialog = new LinkDialog();
        mRxAudioPlayer = RxAudioPlayer.getInstance();
        initEditKey();
        initAdapter();
        initArguments();
        // Seeds the targets with the default community, qqId -1, so a post where the user never
        // picks a community still passes the size check in checkInformation.
        Community community = new Community();
        community.setQqId(-1);
        community.setSelect(true);
        community.setCommunityName("流言飞语");
        itemsSelect.add(community);
        cbVisibleNew.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // checkSimi is sent as isPublic, and when it is true checkInformation removes the
                // default community from the targets.
                checkSimi = b;
            }
        });
    }

    private void initArguments() {
        // The first launch overload adds no extras, so the bundle is null and no topic is preset.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            String topicName = getIntent().getStringExtra("topicName");
            // The id defaults to -1 when absent; getTopic only stores ids of zero or more.
            int topicId = getIntent().getIntExtra("topicId", -1);
            if (!TextUtils.isEmpty(topicName)) {
                getTopic(topicId, topicName);
            }
        }
    }

    private void initAdapter() {
        mAdapter = new MyGridViewUploadAdapter(this, mData, myGridView);
        myGridView.setAdapter(mAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Adapter adapter = parent.getAdapter();
                if (adapter instanceof MyGridViewUploadAdapter) {
                    // The last cell counts as the add tile: tapping it opens the upload dialog,
                    // while any other cell opens the photo viewer at that position.
                    if (((MyGridViewUploadAdapter) adapter).getCount() - 1 == position) {
                        new UploadPhotoDialog().show(ReleaseNewActivity.this, "上传照片");
                    } else {
                        ArrayList<String> showImageItems = new ArrayList<>();
                        // A copy of the adapter's paths goes to the viewer, so the viewer never
                        // holds the adapter's own list.
                        showImageItems.addAll(mAdapter.getData());
                        Log.d("图片路径是什么", "-----------" + showImageItems.toString());
                        ShowPhotoActivity.launch(ReleaseNewActivity.this, showImageItems, position);
                    }
                }
            }
        });
    }

    private void initEditKey() {
        etShareContent.addTextChangedListener(this);
        etShareContent.setOnKeyListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A count under 2 means the grid shows nothing but its last cell, so it is hidden;
        // otherwise images exist and the video panel is hidden, because a post carries images or a
        // video, not both.
        if (mAdapter.getCount() < 2) {
            myGridView.setVisibility(View.GONE);
        } else {
            rlVideo.setVisibility(View.GONE);
            myGridView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
        // mContext is later used by the back button to close the keyboard.
        mContext = this;
    }

    private void DataRefresh() {
        // Pushes mData into the adapter a second time, on the main thread, after a 100 microsecond
        // timer.
        Observable.timer(100, TimeUnit.MICROSECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mAdapter.updateImgs(mData);
                    }
                });
    }

    //选择视频的请求码
    public static final int REQUEST_SELECT_IMAGES_CODE = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            // Video picker result: the image list is cleared because a post holds either images or
            // one video; only the first returned path is used, and its thumbnail is saved to a
            // file for upload before compression starts.
            case REQUEST_SELECT_IMAGES_CODE:
                if (resultCode == RESULT_OK) {
                    rlVideo.setVisibility(View.VISIBLE);
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    ArrayList<String> newItems = data.getStringArrayListExtra("selectItems");
                    videoPath = newItems.get(0);
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
                    videoImagePath = BitmapUtil.saveBitmap(this, bitmap);
                    Log.d("图片这个是多少", "-----" + videoImagePath);
                    ivVideo.setImageBitmap(bitmap);
                    compressVideo(videoPath);
                }
                // Handled cases return here so the shared result_data_type tail below runs only
                // for the permission and cancelled camera cases.
                super.onActivityResult(requestCode, resultCode, data);
                return;

            //选择图片
            case 1:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> selectItems = data.getStringArrayListExtra("selectItems");

                    // The whole selection is rejected, not trimmed: with 7 images already, picking
                    // 3 gives 10 > 9, so a toast shows and nothing is added.
                    if (mData.size() + selectItems.size() > 9) {
                        ToastUtil.showRaw("上传图片不能大于9张");
                        return;
                    }
                    for (int i = 0; i < selectItems.size(); i++) {
                        mData.add(selectItems.get(i));
                    }
                    mAdapter.updateImgs(mData);
                    DataRefresh();
                }
                super.onActivityResult(requestCode, resultCode, data);
                return;
            case REQUEST_PERMISSION:
                break;
            //相机拍照
            case 8:
                // Camera result: any code except cancel reads the capture Uri from
                // PhotoVideoDialog's static field and looks up its file path in the DATA column.
                if (resultCode != RESULT_CANCELED) {
                    Uri uri = PhotoVideoDialog.imageUriFromCamera;
                    Cursor cursor = getContentResolver().query(uri, null,
                            null, null, null);
                    if (cursor.moveToFirst()) {
                        mPicStr = cursor.getString(cursor
                                .getColumnIndex(MediaStore.Images.Media.DATA));

                        // With nine images already, 9 + 1 = 10 > 9 rejects the photo; the cursor
                        // is closed on this early return as well.
                        if (mData.size() + 1 > 9) {
                            ToastUtil.showRaw("上传图片不能大于9张");
                            cursor.close();
                            return;
                        }
                        mData.add(mPicStr);
                        mAdapter.updateImgs(mData);
                        DataRefresh();
                    }
                    cursor.close();
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                // A cancelled capture deletes the placeholder Uri, then falls through to the tail,
                // where resultCode is not OK, so nothing else happens.
                PhotoVideoDialog.deleteImageUri(this, PhotoVideoDialog.imageUriFromCamera);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                return;
        }
        if (resultCode == RESULT_OK && data != null) {
            // A missing result_data_type counts as 1, which takes the video branch.
            int resultDataType = data.getIntExtra("result_data_type", 1);
            // Type 1 repeats the video picker handling with the path from intent_path; type 2 adds
            // one image from intent_path and hides the video panel.
            if (resultDataType == 1) {
                rlVideo.setVisibility(View.VISIBLE);
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                videoPath = data.getStringExtra("intent_path");
                Log.d("拍摄视频", "-----视频路径----" + videoPath);
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
                videoImagePath = BitmapUtil.saveBitmap(this, bitmap);
                Log.d("图片这个是多少", "-----" + videoImagePath);
                ivVideo.setImageBitmap(bitmap);
                compressVideo(videoPath);
            } else if (resultDataType == 2) {
                String path = data.getStringExtra("intent_path");
                rlVideo.setVisibility(View.GONE);
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                if (mData.size() > 9) {
                    ToastUtil.showRaw("上传图片不能大于9张");
                    return;
                } else {
                    mData.add(path);
                    mAdapter.updateImgs(mData);
                    DataRefresh();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fills duration, width and height from the file's metadata; any exception is logged and
     * leaves the earlier values in place, and the finally block releases the retriever whether or
     * not reading succeeded.
     */
    public void getPlayTime(Context context, String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url != null) {
                retriever.setDataSource(context, Uri.parse(url));
            }
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } catch (Exception ex) {
            Log.e("SP_USER", "MediaMetadataRetriever exception " + ex);
        } finally {
            try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        }

    }

    /**
     * Rejects videos longer than 60000 ms, for example 75000 ms, by setting durationChck to false
     * and skipping compression. Otherwise it shows a dialog, waits 100 ms, then compresses on a
     * computation thread to 480x720, or to 720x480 when the source is wider than tall, at a
     * bitrate of 900000.
     */
    private void compressVideo(final String srcPath) {
        getPlayTime(this, videoPath);
        Log.d("视频选择", "视频压缩---" + duration);
        // An empty or missing duration skips the length check and goes straight to compression.
        if (!TextUtils.isEmpty(duration) && Integer.valueOf(duration) > 60000) {
            ToastUtil.showRaw("视频过长，请控制视频长度在60秒内");
            durationChck = false;
            return;
        } else
            durationChck = true;
        loadingDialog.show(this, "正在压缩视频");
        final String destDirPath = FileUtil.getTrimmedVideoDir(this, "small_video");//压缩视频生成的地址
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.computation())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        //耗时操作
                        try {
                            int width = 480;
                            int height = 720;
                            // A missing width or height makes Integer.valueOf throw, which the
                            // catch turns into the failure toast, and no compressed path is
                            // stored.
                            int outWidth = Integer.valueOf(ReleaseNewActivity.this.width);
                            int outHeight = Integer.valueOf(ReleaseNewActivity.this.height);
                            Log.d("视频长度", "视频长度是多少--outWidth--" + outWidth + "---outHeight---" + outHeight);
                            // Example: a 1920x1080 source is wider than tall, so it is compressed
                            // to 720x480; a 1080x1920 source keeps 480x720.
                            if (outWidth > outHeight) {
                                width = 720;
                                height = 480;
                            }
                            // The compressed file's path replaces videoPath, so an upload started
                            // after this point sends the smaller file.
                            videoPath = SiliCompressor.with(ReleaseNewActivity.this).compressVideo(srcPath, destDirPath, width, height, 900000);
                            if (loadingDialog != null) {
                                loadingDialog.cancel();
                            }
                        } catch (Exception e) {
                            ToastUtil.showRaw("压缩视频失败", TastyToast.ERROR);
                            if (loadingDialog != null) {
                                loadingDialog.cancel();
                            }
                        }


                    }
                });
    }

    private LinkDialog linkDialog;
    /**
     * Comma-separated ids of the target communities, rebuilt by checkInformation before each
     * submit and sent as qqId.
     */
    String qqString = "-1";

    /**
     * Dispatch by update type: CLOSE_THE_POPUP is the upload result (type 0 means success),
     * ATE_LOOKING_FOR_YOUR is a picked user to mention, TOPIC_NEW is a picked topic,
     * CHOOSE_A_CIRCLE is the chosen communities as JSON, SEND_VOICE is a finished recording, and
     * SELECT_ADDRESS is a picked address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTaskLoading(EventbusEntity entity) {
        // Type 0 means the server accepted the post, so the screen closes; any other type shows
        // the server message and leaves the draft open for another try.
        if (entity.getUpdateType() == EventbusEntity.CLOSE_THE_POPUP) {
            if (entity.getType() == 0) {
                ToastUtil.showRaw("已经将文章进行提交~");
                finish();
            } else {
                ToastUtil.showRaw(entity.getUploadType(), TastyToast.CONFUSING);
            }
        } else if (entity.getUpdateType() == EventbusEntity.ATE_LOOKING_FOR_YOUR) {
            //@用户
            User user = new User();
            user.setId(entity.getuId());
            user.setNickName(entity.getNickName());
            userListAte.add(user);
            // The inserted "@name、" matches topicRegexAte, so the next onTextChanged treats it as
            // a mention; because the text then ends with "、" and not "@", the picker is not
            // reopened.
            etShareContent.getText().insert(etShareContent.getSelectionStart(), "@" + entity.getNickName() + "、");
        } else if (entity.getUpdateType() == EventbusEntity.TOPIC_NEW) {
            //获取话题
            int conversationID = entity.getConversationID();
            String topicName = entity.getConversation();
            getTopic(conversationID, topicName);
        } else if (entity.getUpdateType() == EventbusEntity.CHOOSE_A_CIRCLE) {
            String qqName = entity.getQqName();
            if (!TextUtils.isEmpty(qqName)) {
                // The event carries the chosen communities as JSON; a non-empty list replaces
                // itemsSelect completely, and the label shows each name with a leading space, for
                // example " A B".
                List<Community> communities = GsonUtils.getGson().fromJson(qqName, new TypeToken<List<Community>>() {
                }.getType());
                if (communities != null && communities.size() > 0) {
                    itemsSelect.clear();
                    itemsSelect.addAll(communities);
                    String names = "";
                    for (Community community : itemsSelect) {
                        names += " " + community.getCommunityName();
                    }
                    ivQuanName.setText(names);
                }
            }
        } else if (entity.getUpdateType() == EventbusEntity.SEND_VOICE) {
            //录音完成
            if (entity.getPageMark() == 0) {
                voiceSecond = entity.getSeccond();
                voiceString = entity.getVoiceCacheKey();
                tvVoiceLong.setText(voiceSecond + " '");
                rlVoice.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(voiceString)) {
                    ivVoice.setImageResource(R.drawable.icon_voice1);
                } else {
                    ivVoice.setImageResource(R.drawable.icon_voice);
                }
            }
        } else if (entity.getUpdateType() == EventbusEntity.SELECT_ADDRESS) {
            tvAddress.setText(entity.getAddress());
            addressString = entity.getAddress();
        }
    }

    /**
     * Keeps one topic per post: when the text already holds a tag, every occurrence of the first
     * tag found is replaced with "#name# "; otherwise the tag is inserted at the cursor. The
     * trailing space is required for topicRegex to match it.
     */
    private void getTopic(int conversationID, String topicName) {
        //id 话题的id，conversation话题的名字，userId 用户的ID
        tvAddTopic.setText(topicName);
        LogUtils.d("各个参数是什么谈话：" + conversation.getConversation() + "-------话题--长度" + mTopicList.size());
        int userId = UserData.getInstance().getUid();
        if (mTopicList.size() > 0) {
            LogUtils.d("各个参数是什么谈话是什么：" + mTopicList.get(0));
            String newText = etShareContent.getText().toString().replace(mTopicList.get(0), "#" + topicName + "# ");
            // Setting the text fires onTextChanged, which rescans the tags and rebuilds
            // mTopicList.
            etShareContent.setText(newText);
        } else {
            etShareContent.getText().insert(etShareContent.getSelectionStart(), "#" + topicName + "# ");
        }
        conversation.setUserId(userId);
        conversation.setConversation(topicName);
        // A negative id, such as the -1 default from initArguments, leaves the conversation's
        // earlier id unchanged.
        if (conversationID >= 0)
            conversation.setId(conversationID);
    }

    @BindView(R.id.tvAddTopic)
    TextView tvAddTopic;

    private String content;

    private void checkInformation() {
        // Content is the text plus the link plus a space, plus the title followed by "&*￥" when a
        // title exists. Example: text "hi", no link and no title gives "hi ", while an empty draft
        // gives " ", which the next check rejects.
        content = etShareContent.getText().toString() + linkString + " " + (titleString.isEmpty() ? titleString : titleString + "&*￥");
        LogUtils.d("--数据是多少-" + content);
        if ((TextUtils.isEmpty(content) || content.equals(" "))) {
            ToastUtil.showRawLong("想和朋友分享些什么内容，请进行描述");
            return;
        }
        // At least one image or a visible video panel is required; a video hidden with ivClose
        // does not count.
        if (mData.size() <= 0 && rlVideo.getVisibility() != View.VISIBLE) {
            ToastUtil.showRawLong("请为您分享的内容，配置上精美插图或视频~");
            return;
        }
        // A topic name set through getTopic and a tag still present in the text are both required;
        // if either is missing, the topic search opens after 800 ms.
        if (conversation.getConversation() == null || mTopicList.size() <= 0) {
            ToastUtil.showRawLong("请为您的分享添加一个话题，要在前往~");
            //默认开启话题搜索
            jumpTopic();
            return;
        }
        if (checkSimi) {
            for (int i = 0; i < itemsSelect.size(); i++) {
                if (itemsSelect.get(i).getCommunityName().equals("流言飞语"))
                    itemsSelect.remove(itemsSelect.get(i));
            }
        }
        // tattle is "1" only while the default community is still among the targets.
        boolean hasTattleCircle = false;
        for (int i = 0; i < itemsSelect.size(); i++) {
            if (itemsSelect.get(i).getCommunityName().equals("流言飞语"))
                hasTattleCircle = true;
        }
        if (hasTattleCircle)
            tattle = "1";
        else
            tattle = "0";
        if (itemsSelect.size() < 1) {
            ToastUtil.showRaw("请选择发布文章到哪");
            return;
        }
        //以"-1"结尾拼接，再去掉末尾的",-1"
        qqString = "-1";
        for (Community community : itemsSelect) {
            qqString = community.getQqId() + "," + qqString;
        }
        // Worked example: ids [-1, 12] turn "-1" into "-1,-1" and then "12,-1,-1", and cutting the
        // last three characters ",-1" leaves "12,-1"; a single id 5 gives "5,-1", then "5". The
        // ids end up in reverse list order.
        qqString = qqString.substring(0, qqString.length() - 3);
        // check blocks a second submit while one is in flight. It is set back to true on an
        // over-long video, on upload errors and on a non-zero server status, but not on success,
        // where the status event finishes the activity.
        if (check) {
            check = false;
            // A visible video panel sends contentType "2", or "3" when a voice recording exists;
            // the image path sends "1", or "3" with a voice recording.
            if (rlVideo.getVisibility() == View.VISIBLE) {
                contentType = "2";
                loadingDialog.show(this, "正在上传");
                if (!TextUtils.isEmpty(voiceString))
                    contentType = "3";
                upLpadVideo(content, contentType, videoPath);
            } else {
                if (mData.size() > 0) {
                    contentType = "1";
                }
                if (!TextUtils.isEmpty(voiceString))
                    contentType = "3";
                // compressFile shows the dialog and compresses the images before upLoadFiles
                // builds the form.
                compressFile(GetAPIManager.getApiServer() + "releaseController/release?", content, contentType, mData);
            }
        }
    }

    //链接标题
    private String titleString = "";
    private boolean check = true;

    /**
     * Clears the external image folder, then compresses each path on an io thread, collecting the
     * resulting Files in order on the main thread. The upload starts only in onComplete, after
     * every file is ready; any failure cancels the dialog, resets check and uploads nothing.
     */
    private void compressFile(final String url, final String content, final String contentType, final List<String> mData) {
        loadingDialog.show(this, "正在上传");
        FileUtil.deleteFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/image");
        final List<File> files = new ArrayList<>();
        Observer<File> fileObserver = new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(File value) {
                files.add(value);
            }

            @Override
            public void onError(Throwable e) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                check = true;
                ToastUtil.showRaw("上传文件失败");
            }

            @Override
            public void onComplete() {
                upLoadFiles(url, content, contentType, files);
            }
        };
        Observable.fromIterable(mData).subscribeOn(Schedulers.io()).map(new Function<String, File>() {
            @Override
            public File apply(String s) throws Exception {
                // Each image goes through BitmapUtil with arguments 1000, 1000 and 200, and the
                // returned File is what gets uploaded, not the original path.
                return BitmapUtil.compressPicBySampleSize(ReleaseNewActivity.this, 1000, 1000, 200, s);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(fileObserver);
    }

    /**
     * Builds the form with content, contentType, qqId, tattle, isPublic as "1" or "0", the mention
     * list, the topic, the location, an optional voice file and every image under the repeated
     * "files" part name.
     */
    public void upLoadFiles(String url, String content, String contentType, List<File> files) {
        MediaType MEDIA_TYPE = MediaType.parse("multipart/form-data; charset=utf-8");
        //发布公共内容
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("content", content)//内容
                .addFormDataPart("contentType", contentType);
        builder.addFormDataPart("qqId", qqString);
        builder.addFormDataPart("tattle", tattle);
        if (checkSimi)
            builder.addFormDataPart("isPublic", "1");
        else
            builder.addFormDataPart("isPublic", "0");
        if (userListAte.size() > 0) {
            List<User> users2 = new ArrayList<>();
            // When the tag count equals the picked users, all of them are sent. Otherwise each tag
            // keeps users whose nickname equals the tag minus its first and last characters, for
            // example "@Tom、" becomes "Tom", so users whose tags were deleted from the text are
            // dropped.
            if (mTopicListAte.size() == userListAte.size()) {
                users2.addAll(userListAte);
            } else {
                for (int j = 0; j < mTopicListAte.size(); j++) {
                    for (User user : userListAte) {
                        if (mTopicListAte.get(j).substring(1, mTopicListAte.get(j).length() - 1).equals(user.getNickName())) {
                            users2.add(user);
                        }
                    }
                }
            }
            // The mention list goes in a wrapper object, for example {"ls":[...]}.
            builder.addFormDataPart("ls", "{\"ls\":" + GsonUtils.toJson(users2) + "}");
        }
        //用户如果选择了话题，就会改变状态
        if (conversation.getConversation() != null && mTopicList.size() > 0) {
            // isConversation becomes 1 when a topic is both named and present in the text; the
            // conversation object is then sent as JSON.
            isConversation = 1;
            builder.addFormDataPart("conversation", GsonUtils.toJson(conversation));
        }
        builder.addFormDataPart("isConversation", isConversation + "");
        if (!TextUtils.isEmpty(addressString))
            builder.addFormDataPart("location", addressString + "");
        if (!TextUtils.isEmpty(voiceString)) {
            File file = new File(voiceString);
            builder.addFormDataPart("timeLong", voiceSecond + "");
            // The voice file is added under "files" before the images, so it is the first file
            // part.
            builder.addFormDataPart("files", file.getName(), RequestBody.create(MEDIA_TYPE, file));
        }
        for (int i = 0; i < files.size(); i++) {
            builder.addFormDataPart("files", files.get(i).getName(), RequestBody.create(MEDIA_TYPE, files.get(i)));
        }
        manager.LongPassPicture(builder.build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponesePictureEntity value) {
                        // Status 0 posts the success event that closes the screen, and onComplete
                        // dismisses the dialog; a non-zero status reports the message and resets
                        // check so the user can submit again.
                        if (value.getStatus() == 0) {
                            SendBroadcast(0, value.getMsg());
                        } else {
                            SendBroadcast(1, value.getMsg());
                            check = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        // A network or parse failure only dismisses the dialog and re-enables
                        // submitting, with no message shown.
                        check = true;
                    }

                    @Override
                    public void onComplete() {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                    }
                });
    }

    //上传视频
    private void upLpadVideo(String content, String contentType, String videoPath) {
        // The dialog was already shown by checkInformation, so this early return has to cancel it
        // and reset check.
        if (!durationChck) {
            ToastUtil.showRaw("视频时长超过60秒，请将视频控制在60秒内");
            loadingDialog.cancel();
            check = true;
            return;
        }
        // The form fields match upLoadFiles; the video goes under "files" and its thumbnail under
        // "fileImg".
        MediaType MEDIA_TYPE = MediaType.parse("multipart/form-data; charset=utf-8");
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                //内容
                .addFormDataPart("content", content)
                .addFormDataPart("contentType", contentType);
        builder.addFormDataPart("qqId", qqString);
        builder.addFormDataPart("tattle", tattle);
        if (checkSimi)
            builder.addFormDataPart("isPublic", "1");
        else
            builder.addFormDataPart("isPublic", "0");
        if (userListAte.size() > 0) {
            List<User> users2 = new ArrayList<>();
            if (mTopicListAte.size() == userListAte.size()) {
                users2.addAll(userListAte);
            } else {
                for (int j = 0; j < mTopicListAte.size(); j++) {
                    for (User user : userListAte) {
                        if (mTopicListAte.get(j).substring(1, mTopicListAte.get(j).length() - 1).equals(user.getNickName())) {
                            users2.add(user);
                        }
                    }
                }
            }
            builder.addFormDataPart("ls", "{\"ls\":" + GsonUtils.toJson(users2) + "}");
        }
        //用户如果选择了话题，就会改变状态
        if (conversation.getConversation() != null && mTopicList.size() > 0) {
            isConversation = 1;
            builder.addFormDataPart("conversation", GsonUtils.toJson(conversation));
        }
        builder.addFormDataPart("isConversation", isConversation + "");
        if (!TextUtils.isEmpty(addressString))
            builder.addFormDataPart("location", addressString + "");
        if (!TextUtils.isEmpty(voiceString)) {
            File file = new File(voiceString);
            builder.addFormDataPart("timeLong", voiceSecond + "");
            builder.addFormDataPart("files", file.getName(), RequestBody.create(MEDIA_TYPE, file));
        }
        // videoPath here is the value passed in from the field when publishing began, which is the
        // compressed copy only if compression had already finished.
        File file = new File(videoPath);
        File videoImage = new File(videoImagePath);
        builder.addFormDataPart("files", file.getName(), RequestBody.create(MEDIA_TYPE, file));
        builder.addFormDataPart("fileImg", videoImage.getName(), RequestBody.create(MEDIA_TYPE, videoImage));
        manager.LongPassPicture(builder.build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponesePictureEntity value) {
                        // Same status handling as upLoadFiles: 0 closes the screen through the
                        // event, anything else shows the message and allows another submit.
                        if (value.getStatus() == 0) {
                            SendBroadcast(0, value.getMsg());
                        } else {
                            SendBroadcast(1, value.getMsg());
                            check = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        check = true;
                    }

                    @Override
                    public void onComplete() {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                    }
                });
    }

    /**
     * Posts an update type CLOSE_THE_POPUP event, which onEventTaskLoading in this activity
     * receives on the main thread.
     */
    private static void SendBroadcast(int type, String upLoadType) {
        EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.CLOSE_THE_POPUP);
        eventbusEntity.setUploadType(upLoadType);
        // Type 0 marks success and 1 failure; the message travels in uploadType and is shown by
        // onEventTaskLoading.
        eventbusEntity.setType(type);
        EventBus.getDefault().post(eventbusEntity);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.i("发送变化", "onTextChanged");
        // Clearing the text empties both tag lists, so later checks see no topic and no mentions.
        if (TextUtils.isEmpty(s)) {
            mTopicList.clear();
            mTopicListAte.clear();
            return;
        }
        String text = s.toString();
        // Only the last character of the whole text is checked: a trailing "@" opens the user
        // picker and a trailing "#" opens topic search, and in both cases that character is
        // removed again, which fires this method once more with the shorter text.
        if (text.substring(text.length() - 1, text.length()).equals("@")) {
            MyListActivity.launch(ReleaseNewActivity.this, "选取");
            int index = etShareContent.getSelectionStart();//获取光标所在位置
            // Deleting index - 1 to index assumes the caret sits right after the character just
            // typed.
            etShareContent.getText().delete(index - 1, index);//删除输入的字符
            return;
        }
        if (text.substring(text.length() - 1, text.length()).equals("#")) {
            TopicSearchActivity.launch(ReleaseNewActivity.this, 0);
            int index = etShareContent.getSelectionStart();//获取光标所在位置
            etShareContent.getText().delete(index - 1, index);//删除输入的字符
            return;
        }
        // Example: "hi #cats# @Tom、" gives the topic list ["#cats# "] and the mention list
        // ["@Tom、"].
        mTopicList.clear();
        mTopicList.addAll(findTopic(s.toString()));
        mTopicListAte.clear();
        mTopicListAte.addAll(findTopicAte(s.toString()));
        Editable editable = etShareContent.getText();
        // Old spans are removed before new ones are added, so edited or deleted tags lose their
        // colour.
        for (int i = 0, N = mColorSpans.size(); i < N; i++) {
            editable.removeSpan(mColorSpans.get(i));
        }
        for (int i = 0, N = mColorSpansAte.size(); i < N; i++) {
            editable.removeSpan(mColorSpansAte.get(i));
        }
        mColorSpans.clear();
        mColorSpansAte.clear();
        int index = 0;
        //# #
        for (int i = 0, N = mTopicList.size(); i < N; i++) {
            String key = mTopicList.get(i);
            // Each search starts after the previous match, so a repeated tag gets its own span: in
            // "#a# #a# " the first search finds 0 and the second, starting at 4, finds 4.
            index = text.indexOf(key, index);
            if (index != -1) {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.BLUE);
                int spanStart = index;
                int end = index + key.length();//末尾不会设置颜色
                index += key.length();//继续向后搜索关键字
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed right at either edge of a tag
                // uncoloured.
                editable.setSpan(span, spanStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//用特殊格式替换需要突出显示的关键字
                mColorSpans.add(span);
            }
        }

        //# @
        index = 0;
        for (int i = 0, N = mTopicListAte.size(); i < N; i++) {
            String key = mTopicListAte.get(i);
            // index restarts at 0 for the mentions, so each search starts after the previous
            // mention match.
            index = text.indexOf(key, index);
            if (index != -1) {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.BLUE);
                int spanStart = index;
                int end = index + key.length();//末尾不会设置颜色
                index += key.length();//继续向后搜索关键字
                editable.setSpan(span, spanStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//用特殊格式替换需要突出显示的关键字
                mColorSpansAte.add(span);
            }
        }
    }

    //找到文本内的话题
    public static ArrayList<String> findTopic(String text) {
        // The non-greedy pattern matches "#", one or more non-"#" characters, then "# "; example
        // "#x# #y# " yields ["#x# ", "#y# "], while "#x#" with no trailing space yields nothing.
        // Each entry includes its markers.
        Matcher m = Pattern.compile(topicRegex).matcher(text);
        ArrayList<String> topicList = new ArrayList<>();
        while (m.find()) {
            topicList.add(m.group());
        }
        return topicList;
    }

    //找到文本内的@对象
    public static ArrayList<String> findTopicAte(String text) {
        // Matches "@" followed by non-"@" characters up to the first "、", so "@Tom、" is one
        // mention and "@Tom" alone is none.
        Matcher m = Pattern.compile(topicRegexAte).matcher(text);
        ArrayList<String> topicList = new ArrayList<>();
        while (m.find()) {
            topicList.add(m.group());
        }
        return topicList;
    }

    /**
     * Both patterns are compiled again on every call to findTopic and findTopicAte.
     */
    private static final String topicRegex = "#([^#]+?)# ";
    //@对象正则
    private static final String topicRegexAte = "@([^@]+?)、";


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.i("MainActivity", "beforeTextChanged");
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.i("MainActivity", "afterTextChanged");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("MainActivity", "onKeyDown");
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.i("MainActivity", "onKeyUp");
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Log.i("MainActivity", "onKey");
        //确保按下动作执行一次
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            int index = etShareContent.getSelectionStart();//获取光标所在位置
            if (index != etShareContent.getSelectionEnd()) {
                return false;//用户选中了一段文本
            }
            String text = etShareContent.getText().toString();
            int offset = 0;
            for (int i = 0, N = mTopicList.size(); i < N; i++) {//遍历标签列表
                String key = mTopicList.get(i);
                offset = text.indexOf(key, offset);//计算关键字的位置
                // index != 0 skips the case of the caret at the start of the text. The offset
                // restarts at 0 for the mention loop.
                if (offset != -1 && index != 0 && index >= offset && index <= offset + key.length()) {//如果找到关键字
                    etShareContent.setSelection(offset, offset + key.length());//选中关键字
                    return true;
                }
                offset += key.length();//继续向后搜索关键字
            }
            offset = 0;
            for (int i = 0, N = mTopicListAte.size(); i < N; i++) {//遍历标签列表
                String key = mTopicListAte.get(i);
                offset = text.indexOf(key, offset);//计算关键字的位置
                if (offset != -1 && index != 0 && index >= offset && index <= offset + key.length()) {//如果找到关键字
                    etShareContent.setSelection(offset, offset + key.length());//选中关键字
                    return true;
                }
                offset += key.length();//继续向后搜索关键字
            }
        }
        // Returning false lets the EditText handle the key as a normal delete.
        return false;
    }

    /**
     * Opens the link dialog prefilled with the current link and title; confirming stores both, and
     * checkInformation later appends them to the content. The button icon shows whether a link is
     * set.
     */
    private void openLink() {
        linkDialog.show(this, new LinkDialog.OnClickListeneOK() {

            @Override
            public void onItemClick(String editContent, String checkContent) {
                linkString = editContent;
                titleString = checkContent;
                if (TextUtils.isEmpty(linkString)) {
                    linkbutton.setImageResource(R.drawable.icon_link);
                } else {
                    linkbutton.setImageResource(R.drawable.icon_link1);
                }
                linkDialog.cancel();
            }
        }, linkString, titleString);
    }

    /**
     * Link text from the dialog, appended to the content when publishing.
     */
    private String linkString = "";

    //声音
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.rlVoice)
    RelativeLayout rlVoice;
    @BindView(R.id.tvVoiceLong)
    TextView tvVoiceLong;

    //选择的类型
    private String contentType = "0";
    private RxAudioPlayer mRxAudioPlayer;

    //findviewByID
    @BindView(R.id.ivIcon)
    View ivIcon;
    @BindView(R.id.linkbutton)
    ImageView linkbutton;
    @BindView(R.id.llLook)
    LinearLayout llLook;
    @BindView(R.id.llQQ)
    RelativeLayout llQQ;
    @BindView(R.id.llRelease)
    RelativeLayout llRelease;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.llsi)
    LinearLayout llsi;
    @BindView(R.id.tlTitle)
    RelativeLayout tlTitle;
    private Community community;
    private List<Community> list;
    /**
     * Set by initArguments from the launching intent; null when the screen was opened without
     * extras.
     */
    private Bundle bundle;

    @OnClick({R.id.llAddTopic, R.id.trendbutton, R.id.tvPublish, R.id.ivAddPhone, R.id.mentionbutton, R.id.video,
            R.id.picture, R.id.linkbutton, R.id.llQQ, R.id.llAddress, R.id.ivBack, R.id.ivClose, R.id.ivVoice, R.id
                    .ivCloseVoice, R.id.rlVoice, R.id.rlVideo, R.id.rbQQOne, R.id.rbFQQOne})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llAddress:
                requestLocationPermissions();
                break;
            case R.id.ivBack:
                KeyBoardUtil.closeKeybord(etShareContent, mContext);
                finish();
                break;
            case R.id.ivAddPhone:
                // isFastClick filters rapid repeat taps, so only one dialog opens at a time.
                if (!AppUtil.isFastClick())
                    new UploadPhotoDialog().show(this, "上传照片");
                break;
            case R.id.tvPublish:
                checkInformation();
                break;
            case R.id.mentionbutton:
                MyListActivity.launch(this, "选取");
                break;
            case R.id.picture:
                if (!AppUtil.isFastClick())
                    new PhotoVideoDialog().show(this, 1);
                break;
            case R.id.video:
                if (!AppUtil.isFastClick())
                    new PhotoVideoDialog().show(this, 0);
                break;
            case R.id.ivClose:
                // Hiding the panel is enough to drop the video, because checkInformation chooses
                // the video branch and counts media by this panel's visibility.
                rlVideo.setVisibility(View.GONE);
                break;
            case R.id.rlVideo:
                //播放视频
                if (!AppUtil.isFastClick())
                    PalyVideoActivity.launch(this, videoPath);
                break;
            case R.id.rbQQOne:
                // This choice resets the targets to the default community alone, clears checkSimi
                // and hides the community rows.
                llRelease.setVisibility(View.GONE);
                llQQ.setVisibility(View.GONE);
                //清除集合
                itemsSelect.clear();
                Community community = new Community();
                community.setQqId(-1);
                community.setSelect(true);
                community.setCommunityName("流言飞语");
                itemsSelect.add(community);
                checkSimi = false;
                ivQuanName.setText("请选择圈圈");
                break;
            case R.id.rbFQQOne:
                // The other choice shows the community rows and removes the default community from
                // the targets.
                llRelease.setVisibility(View.VISIBLE);
                llQQ.setVisibility(View.VISIBLE);
                for (int i = 0; i < itemsSelect.size(); i++) {
                    if (itemsSelect.get(i).getCommunityName().equals("流言飞语"))
                        itemsSelect.remove(itemsSelect.get(i));
                }
                break;
            case R.id.ivCloseVoice:
                // Clearing voiceString means the next submit neither sends the recording nor uses
                // contentType "3".
                rlVoice.setVisibility(View.GONE);
                voiceString = "";
                voiceSecond = 0;
                ivVoice.setImageResource(R.drawable.icon_voice1);
                break;
            case R.id.trendbutton:
            case R.id.llAddTopic:
                TopicSearchActivity.launch(this, 0);
                break;
            case R.id.linkbutton:
                openLink();
                break;
            case R.id.llQQ:
                // 添加圈子
                ChooseACircleNewActivity.launch(this);
                break;
            case R.id.ivVoice:
                // The finished recording comes back as a SEND_VOICE event, which
                // onEventTaskLoading handles.
                SendVoiceDialog.launch(this, 4, 0, 0, 0, -1);
                break;
            case R.id.rlVoice:
                Log.d("点击了语音", "------------------");
                // The animation runs while the recording plays and both listeners stop it; onPause
                // also stops playback and resets the icon.
                ivIcon.setBackgroundResource(R.drawable.play_anima1);
                anima = (AnimationDrawable) ivIcon.getBackground(); //获取动画资源文件
                anima.start();
                File file = new File(voiceString);
                mRxAudioPlayer.playNonRxy(PlayConfig.file(file).streamType(AudioManager.STREAM_MUSIC).build(), new
                        MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        anima.stop();
                        ivIcon.setBackgroundResource(R.drawable.v_anim31);
                    }
                }, new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        anima.stop();
                        ivIcon.setBackgroundResource(R.drawable.v_anim31);
                        return false;
                    }
                });
                break;

        }
    }

    AnimationDrawable anima;

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice playback when the screen leaves the foreground, so the animation is not
        // left running.
        mRxAudioPlayer.stopPlay();
        if (anima != null) {
            anima.stop();
            ivIcon.setBackgroundResource(R.drawable.v_anim31);
        }
    }

    private void requestLocationPermissions() {
        RxPermissions rxPermission = new RxPermissions(this);
        // RxPermissions emits one combined result, true only when every requested permission is
        // granted; only then does the address picker open, prefilled with the current address.
        rxPermission.request(permissionsGroup).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    LocationActivity.launch(ReleaseNewActivity.this, addressString);
                } else {
                    Toast.makeText(ReleaseNewActivity.this, "主人，我被禁止啦，去设置权限设置那把我打开哟", Toast.LENGTH_LONG).show();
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


    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {
    }

    @Override
    protected int defineLayoutId() {
        // Layout that holds every view bound with BindView in this activity.
        return R.layout.activity_release_new;
    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The 800 ms delay lets the toast from checkInformation appear before the topic search screen
     * opens.
     */
    private void jumpTopic() {
        Observable.timer(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        TopicSearchActivity.launch(ReleaseNewActivity.this, 0);
                    }
                });
    }


}
