/*
 * Screen for composing and publishing a post: text with highlighted #topic# and @mention tokens,
 * up to nine images or one video, an optional voice clip and link, and a set of target circles.
 * Picker screens and dialogs return their results through onActivityResult and EventBus events.
 * These fill mData, videoPath, voiceString, conversation, userListAte and itemsSelect. The text
 * watcher rescans the editor on every change to keep mTopicList, mTopicListAte and their blue
 * spans in step, and the key listener makes backspace select a whole token first. Publishing runs
 * checkInformation, then either compressFile and upLoadFiles for images or upLpadVideo for a
 * video; each posts one multipart form through manager.LongPassPicture, and the reply comes back
 * as a CLOSE_THE_POPUP event that this activity handles by finishing or showing the server
 * message.
 */
package com.ixvitro.paperplane.release.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spanned;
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.iceteck.silicompressorr.SiliCompressor;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.UserData;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.http.entity.QueryMineQQRespVo;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.MyListActivity;
import com.ixvitro.paperplane.mine.entity.Conversation;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.popular.activity.ShowPhotoActivity;
import com.ixvitro.paperplane.popular.adapter.ForwardAdapter;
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
import com.ixvitro.utils.adapter.OnItemClickListener;
import com.ixvitro.utils.view.LoadingDialog;
import com.ixvitro.utils.view.MyGridView;
import com.sdsmdg.tastytoast.TastyToast;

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
 * @Description:写文章
 */
public class ReleaseActivity extends BaseActivity implements TextWatcher,View.OnKeyListener{
  /**
   * Matches a topic token including the closing "#" and one trailing space. The lazy group stops
   * at the first "#", so "#cats# and #dogs# " yields "#cats# " and "#dogs# ". A topic with no
   * space after its second "#" is not a token.
   */
  private static final String topicRegex = "#([^#]+?)# ";   //将输入中已“#”前后的字段提取出来
  private static final String topicRegexAte = "@([^@]+?)、";   //将输入中已“@”前后的字段提取出来
  @BindView(R.id.ivAddPhone)
  ImageView ivAddPhone;
  @BindView(R.id.ivClose)
  ImageView ivClose;
  @BindView(R.id.etShareContent)
  EditText etShareContent;
  @BindView(R.id.myGridView)
  MyGridView myGridView;
  @BindView(R.id.tlTitle)
  RelativeLayout tlTitle;
  @BindView(R.id.llBottom)
  LinearLayout llBottom;
  @BindView(R.id.tvAttention)
  TextView tvAttention;
  @BindView(R.id.tvPublish)
  TextView tvPublish;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.llRelease)
  RelativeLayout llRelease;
  @BindView(R.id.mRootView)
  RelativeLayout mRootView;
  @BindView(R.id.ivVideo)
  ImageView ivVideo;
  @BindView(R.id.ivOpenVideo)
  ImageView ivOpenVideo;
  @BindView(R.id.rlVideo)
  RelativeLayout rlVideo;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.rbQQ)
  RadioButton rbQQ;
  @BindView(R.id.cbVisibleNew)
  CheckBox cbVisibleNew;
  @BindView(R.id.llQQ)
  RelativeLayout llQQ;
  @BindView(R.id.llLook)
  LinearLayout llLook;
  @BindView(R.id.ivQuanName)
  TextView ivQuanName;
  @BindView(R.id.rl)
  RelativeLayout rl;
  @BindView(R.id.llsi)
  LinearLayout llsi;

  private static final int REQUEST_PERMISSION = 0;
  /**
   * Request code under which onActivityResult expects a picked video path as the first entry of
   * "selectItems".
   */
  public static final int REQUEST_SELECT_IMAGES_CODE = 2;
  /**
   * Local paths of picked images in display order. The nine-image cap is checked before any are
   * added, and each path is compressed one by one on publish.
   */
  private List<String> mData = new ArrayList<>();
  private Context mContext;
  private MyGridViewUploadAdapter mAdapter;
  private String mPicStr;
  private LoadingDialog loadingDialog;
  private String content;
  private LinkDialog linkDialog;
  private GetAPIManager manager;
  /**
   * Path of the chosen or recorded video. compressVideo replaces it with the compressed file's
   * path once compression succeeds.
   */
  private String videoPath = "";
  /**
   * Thumbnail file saved from the video, sent as the "fileImg" part by upLpadVideo.
   */
  private String videoImagePath = "";
  /**
   * Launch extras, or null when the screen starts with none. checkInformation treats a "qqId" key
   * here as a fixed target circle.
   */
  private Bundle bundle;
  private List<String> pics = new ArrayList<>();//活动图片
  /**
   * Circles the post goes to. It starts with the built-in circle whose qqId is -1 and is rebuilt
   * by the check boxes, the radio buttons and the circle picker; checkInformation folds it into
   * qqString.
   */
  private List<Community> itemsSelect = new ArrayList<>();
  private ForwardAdapter mForwardAdapter;
  private List<Community> list;

  @BindView(R.id.cbVisible)
  CheckBox cbVisible;
  /**
   * Sent as the "tattle" field while checkQQ is true. It is "1" while the built-in circle is
   * chosen and "0" once it is dropped.
   */
  private String tattle = "1";
  /**
   * -1 means no fixed circle, so uploads send qqString. Any other value is sent alone as "qqId".
   */
  private int qqId = -1;
  /**
   * When true, uploads send tattle as it stands. When false they send "tattle" as "0", and the
   * image path also adds "isPublic".
   */
  private boolean checkQQ = true;
  /**
   * Mirrors whichever visibility check box changed last. True removes the built-in circle on
   * publish and sends "isPublic" as "1".
   */
  private boolean checkSimi = false;
  /**
   * Comma-joined qqIds built by checkInformation from itemsSelect. It stays "-1" when the screen
   * was launched with a fixed qqId.
   */
  String qqString = "-1";
  private int isConversation = 0; //是否对该圈子插入话题，默认为0-不插入，插入则为1
  /**
   * Spans this class added for topics and mentions, kept so that the next rescan removes only its
   * own spans and no others on the Editable.
   */
  private ArrayList<ForegroundColorSpan> mColorSpans = new ArrayList<>();
  private ArrayList<ForegroundColorSpan> mColorSpansAte = new ArrayList<>();
  /**
   * Topic and mention tokens found in the current text, delimiters included. They are rebuilt on
   * each change and read by onKey, getTopic and both uploads.
   */
  private ArrayList<String> mTopicList = new ArrayList<>();
  private ArrayList<String> mTopicListAte = new ArrayList<>();
  /**
   * The single chosen topic, holding the user id, the name and, when known, the id. It is
   * serialized into the "conversation" part only while a topic token is still in the text.
   */
  private Conversation conversation;
  /**
   * Metadata strings filled by getPlayTime. duration is in milliseconds and stays empty if the
   * retriever fails before reading it.
   */
  private String width = "";
  private String height = "";
  private String duration = "";
  /**
   * Set to false after a video over 60 seconds; upLpadVideo then refuses to upload.
   */
  private boolean durationChck = true;
  /**
   * Path of a recorded voice clip from the SEND_VOICE event. When non-empty it is uploaded as an
   * extra "files" part and forces contentType "3".
   */
  private String voiceString = "";
  private int voiceSecond = 0;
  /**
   * checkInformation sets "1" for images, "2" for a video and "3" for anything with voice. It
   * starts at "0" for text only.
   */
  private String contentType = "0";   //文字
  private String linkString = "";
  private Community community;
  private boolean check = true;
  private List<User> userListAte;
  /**
   * Passed to ChooseACircleActivity; rbFQQOne sets it to 1, and rbQQOne and rbFQQTwo set it to 0.
   */
  private int mark = 0;
  private boolean oncreate = true;
  private List<Conversation> conversations;

  /**
   * Starts the screen with a topic already chosen. initArguments finds the non-empty topicName and
   * inserts "#topicName# " into the editor, taking topicId as the conversation id when it is 0 or
   * more.
   */
  public static final void launch(Context context, int topicId,String topicName) {
    Intent intent = new Intent(context, ReleaseActivity.class);
    intent.putExtra("topicId", topicId);
    intent.putExtra("topicName", topicName);
    context.startActivity(intent);
  }

  /**
   * Starts the screen without extras, so getExtras returns null and the user picks circles. The
   * result goes back to the caller under requestCode.
   */
  public static final void launch(Context context, int requestCode) {
    Intent intent = new Intent(context, ReleaseActivity.class);
    ((Activity) context).startActivityForResult(intent, requestCode);
  }

  /**
   * Pins the post to one circle. The "qqId" key makes initArguments set qqId and clear checkQQ,
   * and makes checkInformation skip building the circle list.
   */
  public static final void launch(Context context, int qqId, int requestCode) {
    Intent intent = new Intent(context, ReleaseActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("qqId", qqId);
    intent.putExtras(bundle);
    ((Activity) context).startActivityForResult(intent, requestCode);
  }

  @Override protected int defineLayoutId() {
    return R.layout.activity_release;
  }

  @Override protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {
  }

  @Override protected int defineStatusBarColor() {
    return 0;
  }

  @Override public void onPrepareData() {
    initData();
  }

  /**
   * The editor listeners are attached before initArguments. getTopic edits the text there, and
   * without the watcher the inserted token would not enter mTopicList, so the upload would leave
   * out the conversation.
   */
  private void initData(){
    tvTitle.setText("发布");
    manager = GetAPIManager.getInstance();
    userListAte = new ArrayList<>();
    conversations = new ArrayList<>();
    loadingDialog = new LoadingDialog();
    tvAttention.setVisibility(View.GONE);
    tvPublish.setVisibility(View.VISIBLE);
    conversation = new Conversation();
    linkDialog = new LinkDialog();
    initEditKey();
    initAdapter();

    initArguments();
    // The built-in circle, qqId -1, is the default target until a picker, check box or radio
    // button changes the selection.
    Community  community = new Community();
    community.setQqId(-1);
    community.setSelect(true);
    community.setCommunityName("流言飞语");
    itemsSelect.add(community);

    // This box only records the flag; cbVisibleNew below also changes the circle selection.
    cbVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        checkSimi = isChecked;
        Log.d("点击了什么",checkSimi + "---------");
      }
    });

    cbVisibleNew.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        checkSimi = isChecked;
        Log.d("点击了什么",checkSimi + "---------");
        // Checking the box makes the post private: checkQQ and tattle switch off and every
        // built-in circle entry leaves the selection.
        if (checkSimi){
          checkQQ = false;
          tattle = "0";
          if(itemsSelect.size() > 0){
            LogUtils.d("数据长度是多少----" + itemsSelect.size());
              // The loop walks backwards so that removing an entry does not shift the next one
              // into the index just checked.
              for (int i = itemsSelect.size() - 1; i >= 0; i--) {
                if (itemsSelect.get(i).getCommunityName().equals("流言飞语")){
                  itemsSelect.remove(itemsSelect.get(i));
                }
              }
             if (itemsSelect.size() == 0){
               ivQuanName.setText("请选择圈圈");
             }
          }
        }else {
          checkQQ = true;
          tattle = "1";
          // Unchecking adds a fresh built-in circle entry and restores tattle "1" with checkQQ
          // true.
          Community  community = new Community();
          community.setQqId(-1);
          community.setSelect(true);
          community.setCommunityName("流言飞语");
          itemsSelect.add(community);
        }
      }
    });

  }

  /**
   * A bundle without a non-empty topicName is read as a fixed-circle launch. The topic launch
   * carries both keys, so its topicId reaches getTopic with -1 as the fallback.
   */
  private void initArguments() {
    bundle = getIntent().getExtras();
    if (null != bundle) {
      String topic = getIntent().getStringExtra("topicName");
      int mTopicId = getIntent().getIntExtra("topicId",-1);
      if (!TextUtils.isEmpty(topic)){
        getTopic(mTopicId,topic);
      }else {
        qqId = bundle.getInt("qqId");
        checkQQ = false;
      }
    }
  }

  /**
   * Binds mData to the grid. A tap on the last cell opens the upload dialog; a tap on any other
   * cell opens the full-screen viewer on a copy of the adapter's paths at that position.
   */
  private void initAdapter() {
    mAdapter = new MyGridViewUploadAdapter(this, mData, myGridView);
    myGridView.setAdapter(mAdapter);
    myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
        Adapter a = parent.getAdapter();
        if (a instanceof MyGridViewUploadAdapter) {
          // Position getCount() - 1 is the trailing add cell, not an image.
          if ( ((MyGridViewUploadAdapter)a).getCount() - 1 == position) {
            new UploadPhotoDialog().show(ReleaseActivity.this,"上传照片");
          } else {
            ArrayList<String> imageList = new ArrayList<>();
            imageList.addAll(mAdapter.getData());
            Log.d("图片路径是什么","-----------" + imageList.toString());
            ShowPhotoActivity.launch(ReleaseActivity.this, imageList, position);
          }
        }
      }
    });
  }

  /**
   * This activity is both text watcher and key listener for the editor; onTextChanged and onKey
   * rely on these two hooks.
   */
  private void initEditKey(){
    etShareContent.addTextChangedListener(this);
    etShareContent.setOnKeyListener(this);
  }

  /**
   * Two-column grid of selectable circles, seeded with the built-in circle by initMineQQ. A tap
   * toggles the circle in itemsSelect using contains, so it follows Community's equality. Toggling
   * the built-in circle flips tattle between "1" and "0".
   */
  private void initBottonAdapter(){
     list = new ArrayList<>();
    mForwardAdapter = new ForwardAdapter(this,list);
    recyclerView.setLayoutManager(new GridLayoutManager(this,2));
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setAdapter(mForwardAdapter);
    initMineQQ();
    mForwardAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(View v, int id, int position) {

        if(!itemsSelect.contains(mForwardAdapter.getItem(position))){
          mForwardAdapter.getItem(position).setSelect(true);
          itemsSelect.add(mForwardAdapter.getItem(position));
          if (mForwardAdapter.getItem(position).getCommunityName().equals("流言飞语")){
            tattle = "1";
          }
        }else {
          mForwardAdapter.getItem(position).setSelect(false);
          itemsSelect.remove(mForwardAdapter.getItem(position));
          if (mForwardAdapter.getItem(position).getCommunityName().equals("流言飞语")){
            tattle = "0";
          }
        }
        mForwardAdapter.notifyDataSetChanged();
      }
    });

  }

  /**
   * Shows the built-in circle at once, then appends the user's own circles when the server answers
   * with code "0" and a non-empty list. An error only shows a toast and leaves the built-in entry
   * in place.
   */
  private void initMineQQ() {
    community = new Community();
    community.setQqId(-1);
    community.setSelect(true);
    community.setCommunityName("流言飞语");
    mForwardAdapter.add(community);
    itemsSelect.add(community);
    mForwardAdapter.notifyDataSetChanged();
    manager.mineQQ().observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<JSONResult<QueryMineQQRespVo>>() {
          @Override public void onSubscribe(Disposable d) {}

          @Override public void onNext(JSONResult<QueryMineQQRespVo> declareEntity) {
            if (declareEntity.getCode().equals("0")) {
              if (declareEntity.getContent().getMine() != null) {
                if (declareEntity.getContent().getMine().size() > 0) {
                  mForwardAdapter.addAll(declareEntity.getContent().getMine());
                  mForwardAdapter.notifyDataSetChanged();
                }
              }
            }
          }

          @Override public void onError(Throwable e) {
            ToastUtil.showRaw(getString(R.string.get_info_error), TastyToast.ERROR);
            e.printStackTrace();
          }

          @Override public void onComplete() {

          }

        });
  }


  @Override
  protected void onResume() {
    super.onResume();
    // The grid's trailing cell is the add tile (see initAdapter), so a count under 2 means no
    // picked image and the grid is hidden. With images present, the video preview is hidden so
    // only one kind of media shows.
    if(mAdapter.getCount() < 2){
      myGridView.setVisibility(View.GONE);
    }else {
      rlVideo.setVisibility(View.GONE);
      myGridView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Stores the context that KeyBoardUtil uses when the back button closes the keyboard.
   */
  @Override public void onPrepareDefault() {
    setToolViewVisibility(false);
    mContext = this;
  }

  /**
   * Pushes mData to the adapter a second time on the main thread after a 100-microsecond timer, so
   * this refresh runs after the current result handling has returned.
   */
  private void DataRefresh() {
      Observable.timer(100, TimeUnit.MICROSECONDS)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Consumer<Long>() {
                  @Override
                  public void accept(Long aLong) throws Exception {
                      mAdapter.updateImgs(mData);
                  }
              });

  }


  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      // Request 1 returns picked image paths in "selectItems". REQUEST_SELECT_IMAGES_CODE returns a
      // picked video, 8 a camera photo and 0 a recorded video path in "videoPath".
      case 1:
        if (resultCode != Activity.RESULT_CANCELED) {
          if (resultCode == Activity.RESULT_OK) {
            final ArrayList<String> selectItems = data.getStringArrayListExtra("selectItems");
            // Example: with 7 images already held and 3 picked, the total is 10, which is over the
            // cap of 9. The toast shows and none of the three are added.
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
        }
        break;
      case REQUEST_SELECT_IMAGES_CODE:
        if (resultCode == Activity.RESULT_OK) {
          rlVideo.setVisibility(View.VISIBLE);
          // Picking a video empties the adapter's image list, so a post carries either images or a
          // video.
          mAdapter.getData().clear();
          mAdapter.notifyDataSetChanged();
          final ArrayList<String> selectItems = data.getStringArrayListExtra("selectItems");
          videoPath = selectItems.get(0);
          //png获取
          Bitmap videoBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
          // The thumbnail is written to a file for the "fileImg" upload part and is also shown in
          // the preview.
          videoImagePath = BitmapUtil.saveBitmap(ReleaseActivity.this,videoBitmap);
          Log.d("图片这个是多少","-----" + videoImagePath);
          ivVideo.setImageBitmap(videoBitmap);
          // Checks the 60-second limit first, then starts compression in the background.
          compressVideo(videoPath);
        }
        break;
      case 8:
        if (resultCode != Activity.RESULT_CANCELED) {
          Uri imageUri = PhotoVideoDialog.imageUriFromCamera;
          // The camera wrote to the Uri stored by PhotoVideoDialog. The DATA column turns that Uri
          // into a file path for mData.
          Cursor cursor = getContentResolver().query(imageUri, null, null, null, null);
          if (cursor != null && cursor.moveToFirst()) {
            mPicStr = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            if (mData.size() + 1 > 9) {
              // The cursor is closed here as well, because the early return skips the close below.
              cursor.close();
              ToastUtil.showRaw("上传图片不能大于9张");
              return;
            }
            mData.add(mPicStr);
            mAdapter.updateImgs(mData);
            DataRefresh();
          }
          if (cursor != null) {
            cursor.close();
          }
          break;
        } else {
          // A cancelled capture deletes the Uri entry the dialog created for the photo.
          PhotoVideoDialog.deleteImageUri(this, PhotoVideoDialog.imageUriFromCamera);
        }
        // 取消拍照后继续走下面的视频结果处理
      case 0:
        if (resultCode == Activity.RESULT_OK) {
          rlVideo.setVisibility(View.VISIBLE);
          mAdapter.getData().clear();
          mAdapter.notifyDataSetChanged();
          // A recorded video arrives as a single "videoPath" extra rather than a list.
          videoPath = data.getStringExtra("videoPath");
          Log.d("拍摄视频","-----视频路径----" + videoPath);

           //png获取
          Bitmap videoBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
          videoImagePath = BitmapUtil.saveBitmap(ReleaseActivity.this,videoBitmap);
          Log.d("图片这个是多少","-----" + videoImagePath);
          ivVideo.setImageBitmap(videoBitmap);
          compressVideo(videoPath);
        }
        break;
      default:
        break;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }


  /**
   * Reads duration, width and height into the fields as strings. On any exception it logs, and
   * fields not yet reached keep their previous values. The retriever is released in every case.
   */
  public void getPlayTime(Context ctx,String videoPath) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      if (videoPath!= null) {
        retriever.setDataSource(ctx, Uri.parse(videoPath));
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

  private void compressVideo(final String srcPath){
    getPlayTime(this,videoPath);
    Log.d("视频选择","视频压缩---" + duration );
    // Example: a duration of "75000" is over 60000 ms, so the toast shows, durationChck turns
    // false and no compression starts. An empty duration passes the check.
    if (!TextUtils.isEmpty(duration) && Integer.valueOf(duration) > 60000){
      ToastUtil.showRaw("视频过长，请控制视频长度在60秒内");
      durationChck = false;
      return;
    }else {
      durationChck = true;
    }

    loadingDialog.show(ReleaseActivity.this,"正在压缩视频");
    final String destDirPath = FileUtil.getTrimmedVideoDir(this, "small_video");
    Observable.timer(100, TimeUnit.MILLISECONDS)
        .observeOn(Schedulers.computation())
        .subscribe(new Consumer<Long>() {
          @Override
          public void accept(Long aLong) throws Exception {
            try {
             // Only the source's orientation is kept: 1920 x 1080 becomes 720 x 480, while 1080 x
             // 1920 or a square becomes 480 x 720. A null or non-numeric width or height throws
             // here and falls into the catch.
             int outWidth = Integer.valueOf(width);
             int outHeight = Integer.valueOf(height);
             Log.d("视频长度","视频长度是多少--outWidth--" + outWidth + "---outHeight---" + outHeight);
              if (outWidth > outHeight){
                outWidth = 720;
                outHeight = 480;
              }else {
                outWidth = 480;
                outHeight = 720;
              }
              // On success videoPath points at the compressed output in destDirPath, which
              // upLpadVideo later sends. On failure it keeps the source path.
              videoPath = SiliCompressor.with(ReleaseActivity.this).compressVideo(srcPath, destDirPath, outWidth, outHeight,900000);
              if (loadingDialog != null) {
                loadingDialog.cancel();
              }
            } catch (Exception e) {
              ToastUtil.showRaw("压缩视频失败",TastyToast.ERROR);
              if (loadingDialog != null) {
                loadingDialog.cancel();
              }
            }
          }
        });
  }

  /**
   * CLOSE_THE_POPUP is the upload result, ATE_LOOKING_FOR_YOUR a picked mention user, TOPIC_NEW a
   * picked topic, CHOOSE_A_CIRCLE a circle choice and SEND_VOICE a finished voice recording.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventTaskLoading(final EventbusEntity eventbusEntity) {
    // The upload result posted by SendBroadcast: type 0 closes the screen, and any other type
    // shows the server message.
    if (eventbusEntity.getUpdateType() == EventbusEntity.CLOSE_THE_POPUP){
      if (eventbusEntity.getType() == 0){
        ToastUtil.showRaw("已经将文章进行提交~");
        finish();
      }else {
        ToastUtil.showRaw(eventbusEntity.getUploadType(),TastyToast.CONFUSING);
      }
    } else if (eventbusEntity.getUpdateType() == EventbusEntity.ATE_LOOKING_FOR_YOUR){
      User user = new User();
      user.setId(eventbusEntity.getuId());
      user.setNickName(eventbusEntity.getNickName());
      userListAte.add(user);
      // The token goes in at the cursor in the "@nick、" form that topicRegexAte matches. The
      // watcher then colours it, and the uploads can match it back to this user.
      etShareContent.getText().insert(etShareContent.getSelectionStart(),"@" + eventbusEntity.getNickName() + "、");
    }else if (eventbusEntity.getUpdateType() == EventbusEntity.TOPIC_NEW){
      // A topic pick goes through getTopic, which swaps any existing topic token instead of adding
      // a second one.
      getTopic(eventbusEntity.getConversationID(),eventbusEntity.getConversation());
    }else if(eventbusEntity.getUpdateType() == EventbusEntity.CHOOSE_A_CIRCLE){

      // markType 0 carries a JSON list of circles that replaces itemsSelect. The label shows their
      // names, each preceded by a space. checkQQ becomes true only if the joined names contain the
      // built-in circle's name as a substring.
      if (eventbusEntity.getMarkType() == 0){
        String qqName = eventbusEntity.getQqName();
        if (!TextUtils.isEmpty(qqName)){
          List<Community> items = GsonUtils.getGson().fromJson(qqName,new TypeToken<List<Community>>(){}.getType());
          if (items != null && items.size() > 0){
            itemsSelect.clear();
            itemsSelect.addAll(items);
            String itemName = "";
            for (Community community : itemsSelect) {
              itemName = itemName + " " + community.getCommunityName();
            }
            ivQuanName.setText(itemName);
            if (itemName.contains("流言飞语")){
              checkQQ = true;
            }else {
              checkQQ = false;
            }
          }
        }
      }
      else {
        // Any other markType picks one circle and fixes qqId to it, so uploads send that id
        // instead of qqString.
        ivQuanName.setText(eventbusEntity.getQqName());
        qqId = eventbusEntity.getQqId();
        itemsSelect.clear();
        Community  community = new Community();
        community.setQqId(qqId);
        community.setCommunityName(eventbusEntity.getQqName());
        itemsSelect.add(community);
        checkQQ = false;
      }
    }else if (eventbusEntity.getUpdateType() == EventbusEntity.SEND_VOICE){          //语音内容回传
      // The clip is only stored here; checkInformation and the uploads read it on publish.
      voiceSecond = eventbusEntity.getSeccond();
      voiceString =  eventbusEntity.getVoiceCacheKey();
    }
  }


  /**
   * Only one topic is kept. If a token exists, every occurrence of the first found token is
   * replaced with the new "#topic# " through setText; otherwise the token is inserted at the
   * cursor. The id is set only when it is 0 or more, so -1 keeps any earlier id.
   */
  private void getTopic(int id, String topic){
    LogUtils.d("各个参数是什么谈话："+conversation.getConversation() + "-------话题--长度" + mTopicList.size());
    int uid = UserData.getInstance().getUid();
    if(mTopicList.size()!=0){
      LogUtils.d("各个参数是什么谈话是什么："+mTopicList.get(0));
      String oldTopic = mTopicList.get(0);
      String str = etShareContent.getText().toString();
      String str1 = str.replace(oldTopic, "#" + topic + "# ");
      etShareContent.setText(str1);
    }else {
      etShareContent.getText().insert(etShareContent.getSelectionStart(),"#" + topic + "# ");
    }
    conversation.setUserId(uid);
    conversation.setConversation(topic);
    if(id>=0){
      conversation.setId(id);
    }
  }

  private void checkInformation() {
    // content gains linkString and a trailing space. The emptiness check tests the text plus link
    // without that space, so a link alone is enough to post.
    content = etShareContent.getText().toString() + linkString + " ";
    if (TextUtils.isEmpty(etShareContent.getText().toString() + linkString)) {
      ToastUtil.showRaw("想和朋友分享些什么内容，请进行描述");
      return;
    }
    // A private post drops the built-in circle even if it is still selected, before the list
    // becomes qqString.
    if (checkSimi){
      checkQQ = false;
      for (int i = itemsSelect.size() - 1; i >= 0; i--) {
      if (itemsSelect.get(i).getCommunityName().equals("流言飞语")){
            itemsSelect.remove(itemsSelect.get(i));
          }
        }
    }
    qqString = "-1";
    // Without a launch qqId the circle list is built from the selection. With one, qqString
    // stays "-1" and the launch qqId is used instead.
    if (null == bundle || !bundle.containsKey("qqId")){
      if (itemsSelect.size() < 1){
        ToastUtil.showRaw("请选择发布文章到哪");
        return;
      }
      // Example: ids 5 and 8, selected in that order, give "5,-1" and then "8,5,-1". Cutting the
      // last three characters removes ",-1" and leaves "8,5", so ids go out in reverse selection
      // order.
      for (Community c : itemsSelect) {
        qqString = c.getQqId() + "," + qqString;
      }
      qqString = qqString.substring(0,qqString.length() - 3);
    }
    // check blocks a second submit while one is in flight. It is set back to true on an
    // over-long video, compress failure, upload error, or a non-zero server status.
    if (check) {
      check = false;
      // The visible video preview decides the branch. After ivClose hides it, the post goes down
      // the image path even though videoPath is still set.
      if (rlVideo.getVisibility() == View.VISIBLE) {
        contentType = TextUtils.isEmpty(voiceString) ? "2" : "3";
        loadingDialog.show(this,"正在上传");
          upLpadVideo(content, contentType, videoPath);
      } else {
        // With neither images nor voice, contentType keeps its current value, which is "0" at
        // first.
        if (mData.size() > 0) {
          contentType = "1";
        }
        if (!TextUtils.isEmpty(voiceString)) {
          contentType = "3";
        }
          compressFile(GetAPIManager.getApiServer() + "releaseController/release?", content,
              contentType, mData);
      }
    }
  }

  /**
   * 图片压缩后上传
   */
  private void compressFile(final String url, final String text, final String contentType,
                            List<String> paths) {
    // Clears the "/image" folder under external storage, then compresses each path on an io
    // thread, one after another, keeping the original order. An empty list completes at once, so a
    // text-only post is uploaded with no image parts. One failure ends the chain, closes the
    // dialog and reopens check.
    loadingDialog.show(ReleaseActivity.this, "正在上传");
    FileUtil.deleteFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/image");
    final List<File> uploadPictures = new ArrayList<>();
    Observer<File> subscribers = new Observer<File>() {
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
        check = true;
        ToastUtil.showRaw("上传文件失败");
      }

      @Override
      public void onComplete() {
        // Runs on the main thread after every image has been compressed; the network reply is
        // observed on the main thread too.
        upLoadFiles(url, text, contentType, uploadPictures,qqId);

      }
    };
    Observable.fromIterable(paths)
        .subscribeOn(Schedulers.io())
        .map(new Function<String, File>() {
          @Override
          public File apply(String pic) throws Exception {
            return BitmapUtil.compressPicBySampleSize(ReleaseActivity.this, 1000, 1000, 200, pic);
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(subscribers);

  }


  public void upLoadFiles(String url, String content, String contentType, List<File> files,int qqId) {
    MediaType MEDIA_TYPE = MediaType.parse("multipart/form-data; charset=utf-8");
    MultipartBody.Builder builder = new MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("content", content)
        .addFormDataPart("contentType", contentType);

    // -1 means no fixed circle, so the comma-joined selection from checkInformation is sent.
    if (qqId == -1){
      builder.addFormDataPart("qqId", qqString);
    }else {
      builder.addFormDataPart("qqId", String.valueOf(qqId));
    }
    // In this method "isPublic" is sent only when checkQQ is false.
    if (checkQQ){
      builder.addFormDataPart("tattle",tattle);
    }else {
      builder.addFormDataPart("tattle","0");
      if (checkSimi){
        builder.addFormDataPart("isPublic","1");
      }else {
        builder.addFormDataPart("isPublic","0");
      }
    }

      // When the counts differ, each "@nick、" token still in the text is cut to its name (for
      // example, "@Tom、" becomes "Tom") and matched against picked users. When the counts are
      // equal, the picked list is sent as it is.
      if (userListAte.size() > 0){
        List<User> userList = new ArrayList<>();
        if (mTopicListAte.size() == userListAte.size()){
           userList.addAll(userListAte);
        }else {
          for (int i = 0; i < mTopicListAte.size(); i++) {
            for (User user : userListAte) {
              if (mTopicListAte.get(i).substring(1,mTopicListAte.get(i).length() - 1).equals(user.getNickName())){
                userList.add(user);
              }
            }
          }
        }
        builder.addFormDataPart("ls", "{\"ls\":" + GsonUtils.toJson(userList) + "}");
      }
       //用户话题
    if (conversation.getConversation() != null && mTopicList.size()>0){
        isConversation = 1;
        builder.addFormDataPart("conversation",GsonUtils.toJson(conversation));
    }
        builder.addFormDataPart("isConversation","" + isConversation);
    if (!TextUtils.isEmpty(voiceString)) {
      File voice = new File(voiceString);
      builder.addFormDataPart("timeLong", voiceSecond + "");
      builder.addFormDataPart("files", voice.getName(), RequestBody.create(MEDIA_TYPE, voice));
    }

    // Image parts share the field name "files" and follow any voice part.
    for (int i = 0; i < files.size(); i++) {
      builder.addFormDataPart("files", files.get(i).getName(), RequestBody.create(MEDIA_TYPE, files.get(i)));
    }
    manager.LongPassPicture(builder.build())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ResponesePictureEntity>() {
          @Override public void onSubscribe(Disposable d) {}

          @Override public void onNext(final ResponesePictureEntity responesePictureEntity) {
            // On success check stays false, because the CLOSE_THE_POPUP event finishes the screen;
            // a non-zero status reopens it for another try.
            if (responesePictureEntity.getStatus() == 0) {
              SendBroadcast(0, responesePictureEntity.getMsg());
            } else {
              SendBroadcast(1, responesePictureEntity.getMsg());
              check = true;

            }
          }

          @Override public void onError(Throwable e) {
            if (loadingDialog != null) {
              loadingDialog.cancel();
            }
            check = true;
          }

          // The dialog closes on completion here and on failure in onError.
          @Override public void onComplete() {
            if (loadingDialog != null) {
              loadingDialog.cancel();
            }
          }
        });
  }

  /**
   * 上传视频
   */
  private void upLpadVideo(String content, String contentType, String file) {
    // Builds the same form as upLoadFiles, except that "isPublic" is always sent whatever checkQQ
    // is. The video and its thumbnail are added at the end.
    if (!durationChck){
      ToastUtil.showRaw("视频时长超过60秒，请将视频控制在60秒内");
      loadingDialog.cancel();
      check = true;
      return;
    }
    MediaType MEDIA_TYPE = MediaType.parse("multipart/form-data; charset=utf-8");
    MultipartBody.Builder builder = new MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("content", content)
        .addFormDataPart("contentType", contentType);
    if (qqId == -1){
      builder.addFormDataPart("qqId", qqString);
    }else {
      builder.addFormDataPart("qqId", String.valueOf(qqId));
    }
    if (checkQQ){
      builder.addFormDataPart("tattle",tattle);
    }else {
      builder.addFormDataPart("tattle","0");
    }
    if (checkSimi){
      builder.addFormDataPart("isPublic","1");
    }else {
      builder.addFormDataPart("isPublic","0");
    }

    if (userListAte.size() > 0){
      List<User> userList = new ArrayList<>();
      if (mTopicListAte.size() == userListAte.size()){
        userList.addAll(userListAte);
      }else {
        for (int i = 0; i < mTopicListAte.size(); i++) {
          for (User user : userListAte) {
            if (mTopicListAte.get(i).substring(1,mTopicListAte.get(i).length() - 1).equals(user.getNickName())){
              userList.add(user);
            }
          }
        }
      }
      builder.addFormDataPart("ls", "{\"ls\":" + GsonUtils.toJson(userList) + "}");
    }
        //用户话题
    if (conversation.getConversation() != null && mTopicList.size()>0){
      isConversation = 1;
      builder.addFormDataPart("conversation",GsonUtils.toJson(conversation));
    }
    builder.addFormDataPart("isConversation","" + isConversation);
    if (!TextUtils.isEmpty(voiceString)) {
      File voice = new File(voiceString);
      builder.addFormDataPart("timeLong", voiceSecond + "");
      builder.addFormDataPart("files", voice.getName(), RequestBody.create(MEDIA_TYPE, voice));
    }

    File fileVideo = new File(file);
    File fileImage = new File(videoImagePath);
    // The video goes under "files" and the thumbnail under "fileImg", using the paths as they
    // stand at call time.
    builder.addFormDataPart("files", fileVideo.getName(), RequestBody.create(MEDIA_TYPE, fileVideo));
    builder.addFormDataPart("fileImg", fileImage.getName(), RequestBody.create(MEDIA_TYPE, fileImage));
    manager.LongPassPicture(builder.build())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ResponesePictureEntity>() {
          @Override public void onSubscribe(Disposable d) {}

          @Override public void onNext(ResponesePictureEntity responesePictureEntity) {
            if (responesePictureEntity.getStatus() == 0) {
              SendBroadcast(0, responesePictureEntity.getMsg());
            } else {
              SendBroadcast(1, responesePictureEntity.getMsg());
              check = true;
            }
          }

          @Override public void onError(Throwable e) {
            if (loadingDialog != null) {
              loadingDialog.cancel();
            }
            check = true;
          }

          @Override public void onComplete() {
            if (loadingDialog != null) {
              loadingDialog.cancel();
            }
          }
        });
  }

  /**
   * 通过EventBus发送上传结果
   */
  private static void SendBroadcast(int type, String msg) {
    // Static, so it needs no activity instance; onEventTaskLoading receives the event on the main
    // thread.
    EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.CLOSE_THE_POPUP);
    eventbusEntity.setUploadType(msg);
    eventbusEntity.setType(type);
    EventBus.getDefault().post(eventbusEntity);
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    Log.i("发送变化", "onTextChanged");
    // Clearing all text also clears both token lists, so onKey and the uploads see no tokens.
    if(TextUtils.isEmpty(s)) {
      mTopicList.clear();
      mTopicListAte.clear();
      return;
    }
    String text = s.toString();
    // Only the last character of the whole text is checked. When it is "@" or "#", the picker
    // opens and the character before the cursor is deleted, so the picker's result inserts the
    // full token instead.
    String subString = text.substring(text.length() - 1,text.length());
    if(subString.equals("@")){
      MyListActivity.launch(this,"选取");
      int index = etShareContent.getSelectionStart();
      etShareContent.getText().delete(index-1,index);
      return;
    }
    if(subString.equals("#")){
      TopicSearchActivity.launch(this,0);
      int index = etShareContent.getSelectionStart();
      etShareContent.getText().delete(index-1,index);
      return;
    }

    mTopicList.clear();
    mTopicList.addAll(findTopic(s.toString()));

    mTopicListAte.clear();
    mTopicListAte.addAll(findTopicAte(s.toString()));
    Editable editable = etShareContent.getText();

    // Old spans are removed before new ones go on, so that moved or deleted tokens keep no stale
    // colour.
    int len = mColorSpans.size();
    for (int i = 0;i < len;i ++){
      editable.removeSpan(mColorSpans.get(i));
    }
    for (int i = 0;i < mColorSpansAte.size();i ++){
      editable.removeSpan(mColorSpansAte.get(i));
    }
    mColorSpans.clear();
    mColorSpansAte.clear();

    int len_total = 0;
    len = mTopicList.size();
    for (int i = 0; i < len; i++) {
      String topic = mTopicList.get(i);
      // len_total moves the search start past each match, so repeated identical tokens each get a
      // span. In "#a# x #a# ", the first token is found at 0 and the second at 6.
      int topicStart = text.indexOf(topic, len_total);
      int end = 0;
      if (topicStart != -1) {
        ForegroundColorSpan mColorSpan = new ForegroundColorSpan(Color.BLUE);
        end = topicStart + topic.length();
        editable.setSpan(mColorSpan, topicStart, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mColorSpans.add(mColorSpan);
        len_total = end;
      }
    }

    len_total = 0;
    len = mTopicListAte.size();
    for (int i = 0; i < len; i++) {
      String topic = mTopicListAte.get(i);
      int topicStart = text.indexOf(topic, len_total);
      int end = 0;
      if (topicStart != -1) {

        ForegroundColorSpan mColorSpan = new ForegroundColorSpan(Color.BLUE);
        end = topicStart + topic.length();
        editable.setSpan(mColorSpan, topicStart, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mColorSpansAte.add(mColorSpan);
        len_total = end;
      }
    }
  }

  /**
   * Returns whole matches with delimiters and the trailing space, in text order. Empty input gives
   * an empty list.
   */
  public static ArrayList<String> findTopic(String s) {
    Pattern pattern = Pattern.compile(topicRegex);
    Matcher matcherString = pattern.matcher(s);
    ArrayList<String> strings = new ArrayList<String>();
    while (matcherString.find()) {
      strings.add(matcherString.group());
    }
    return strings;
  }

  public static ArrayList<String> findTopicAte(String s) {
    Pattern pattern = Pattern.compile(topicRegexAte);
    Matcher matcherString = pattern.matcher(s);
    ArrayList<String> strings = new ArrayList<String>();
    while (matcherString.find()) {
      strings.add(matcherString.group());
    }
    return strings;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    Log.i("MainActivity", "beforeTextChanged");
  }
  @Override
  public void afterTextChanged(Editable s) {
    Log.i("MainActivity", "afterTextChanged");
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    Log.i("MainActivity", "onKeyDown");
    return super.onKeyDown(keyCode, event);
  }

  @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
    Log.i("MainActivity", "onKeyUp");
    return super.onKeyUp(keyCode, event);
  }

  /**
   * Turns backspace into two steps. With "hi #cats# " and the cursor at 10, the token spans 3 to
   * 10. The first press selects it and consumes the key; the second finds a selection, returns
   * false, and the editor deletes the whole token.
   */
  @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
    Log.i("MainActivity", "onKey");
    if (keyCode == KeyEvent.KEYCODE_DEL) {
      int action = event.getAction();
      if (action == KeyEvent.ACTION_DOWN) {
        int index = etShareContent.getSelectionStart();
        // An existing selection is left to the editor's ordinary delete.
        if (index != etShareContent.getSelectionEnd()) {
          return false;
        }
        int len_total = 0;
        String s = etShareContent.getText().toString();
        int len = mTopicList.size();
        for (int i = 0; i < len; i++) {
          String topic = mTopicList.get(i);
          int start = s.indexOf(topic, len_total);
          // index != 0 keeps backspace at the very start of the text ordinary.
          if (start != -1 && index != 0 && index >= start && index <= start + topic.length()) {
            etShareContent.setSelection(start, start + topic.length());
            return true;
          }
          len_total = start + topic.length();
        }

        len_total = 0;
        len = mTopicListAte.size();
        for (int i = 0; i < len; i++) {
          String topic = mTopicListAte.get(i);
          int start = s.indexOf(topic, len_total);
          if (start != -1 && index != 0 && index >= start && index <= start + topic.length()) {
            etShareContent.setSelection(start, start + topic.length());
            return true;
          }
          len_total = start + topic.length();
        }
      }
    }
    return false;
  }

  private void openLink() {
    // The dialog's first string replaces linkString, which checkInformation appends to the post
    // text; the current link is handed to the dialog.
    linkDialog.show(ReleaseActivity.this, new LinkDialog.OnClickListeneOK() {
      @Override
      public void onItemClick(String string, String strings) {
        linkString = string;
      }
    }, linkString,"");
  }

  @OnClick({ R.id.ivAddPhone, R.id.ivBack,R.id.linkbutton,R.id.trendbutton,R.id.mentionbutton,R.id.ivClose,
      R.id.rlVideo,R.id.picture,R.id.video,R.id.tvPublish,R.id.llQQ,R.id.rbQQOne,R.id.rbFQQTwo,R.id.rbFQQOne,R.id.rbQQ,R.id.rbFQQ,R.id.ivVoice})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ivAddPhone:
        if(!AppUtil.isFastClick()){
          new UploadPhotoDialog().show(this,"上传照片");
        }
        break;
        case R.id.ivBack:
          KeyBoardUtil.closeKeybord(etShareContent,mContext);
          finish();
        break;
        case R.id.ivClose:
          // Hiding the preview is what makes checkInformation switch to the image path; videoPath
          // itself is kept.
          rlVideo.setVisibility(View.GONE);
        break;
        case R.id.ivVoice:
          startActivity(new Intent(this, SendVoiceDialog.class));
        break;
        case R.id.rlVideo:
          if(!AppUtil.isFastClick()){
            PalyVideoActivity.launch(ReleaseActivity.this,videoPath);
          }
          break;
        case R.id.linkbutton:
           openLink();
            break;
          case R.id.trendbutton:
            TopicSearchActivity.launch(ReleaseActivity.this, 0);
            break;
          case R.id.llQQ:
            // Passes mark, the current selection as JSON and the private flag. The choice comes
            // back as a CHOOSE_A_CIRCLE event.
            ChooseACircleActivity.launch(ReleaseActivity.this,mark,GsonUtils.getGson().toJson(itemsSelect),checkSimi);
            break;
            case R.id.mentionbutton:
              MyListActivity.launch(ReleaseActivity.this,"选取");
              break;
            case R.id.picture:
              if (!AppUtil.isFastClick()){
                PhotoVideoDialog photoVideoDialog = new PhotoVideoDialog();
                photoVideoDialog.show(ReleaseActivity.this,1);
              }
              break;
            case R.id.video:
              if (!AppUtil.isFastClick()){
                PhotoVideoDialog photoVideoDialog = new PhotoVideoDialog();
                photoVideoDialog.show(ReleaseActivity.this,0);
              }
              break;
              case R.id.rbQQOne:
                // Resets to the built-in circle alone with checkQQ true, and hides the circle
                // pickers.
                mark = 0;
                checkQQ = true;
                qqId = -1;
                llsi.setVisibility(View.GONE);
                llQQ.setVisibility(View.GONE);
                llLook.setVisibility(View.GONE);
                itemsSelect.clear();
                Community cmunity = new Community();
                cmunity.setQqId(-1);
                cmunity.setSelect(true);
                cmunity.setCommunityName("流言飞语");
                itemsSelect.add(cmunity);
                ivQuanName.setText("请选择圈圈");
                oncreate = true;
                break;
                case R.id.rbFQQOne:
                  // Empties the selection and shows the pickers with mark 1. checkQQ is false, so
                  // uploads send "tattle" as "0" until a pick sets it again.
                  itemsSelect.clear();
                  checkQQ = false;
                  oncreate = false;
                  llsi.setVisibility(View.VISIBLE);
                  llQQ.setVisibility(View.VISIBLE);
                  llLook.setVisibility(View.VISIBLE);
                  ivQuanName.setText("请选择圈圈");
                  mark = 1;
                break;
                case R.id.rbFQQ:
                  // rbFQQ and rbQQ only toggle checkQQ and show or hide cbVisible.
                  checkQQ = true;
                  cbVisible.setVisibility(View.GONE);
                break;
                case R.id.rbQQ:
                  checkQQ = false;
                  cbVisible.setVisibility(View.VISIBLE);
                 break;
                case R.id.rbFQQTwo:
                  // Empties the selection and shows the pickers like rbFQQOne, but with mark 0 and
                  // checkQQ true.
                  itemsSelect.clear();
                  llsi.setVisibility(View.VISIBLE);
                  llQQ.setVisibility(View.VISIBLE);
                  llLook.setVisibility(View.VISIBLE);
                  checkQQ = true;
                  oncreate = false;
                  mark = 0;
                  break;
        case R.id.tvPublish:
          // All validation, circle joining and the choice of upload path happen in
          // checkInformation.
          checkInformation();
          break;
      default:
        break;
    }
  }

  }
