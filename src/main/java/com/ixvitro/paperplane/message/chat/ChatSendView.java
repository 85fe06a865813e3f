/*
 * Chat input bar that switches between typed text and hold-to-talk voice and hands each result to
 * a ChatListener. The constructor inflates the layout, restores the last input mode from SPUtils,
 * and installs the text watcher and the touch handler. A press on tvRecord starts a recording on
 * the shared AudioRecorder and opens a RecordPopupWindow. Moves switch between the cancel and
 * near-limit states. Release or cancel calls finishRecord, which stops the recorder and either
 * deletes the file or passes its bytes and length to the listener. mRecordDisposable, filePath,
 * seccond and mRecordPopupWindow carry the state between these steps.
 */
package com.ixvitro.paperplane.message.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.piasy.rxandroidaudio.AudioRecorder;
import com.github.piasy.rxandroidaudio.RxAmplitude;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.chatutils.CacheChatVoice;
import com.ixvitro.paperplane.popular.activity.ShopPropActivity;
import com.ixvitro.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import mehdi.sakout.fancybuttons.FancyButton;

public class ChatSendView extends FrameLayout implements View.OnClickListener {
    EditText etMessage;
    ImageView ivTransform;
    LinearLayout llAll;
    ImageView ivMore;
    Button btnSend;
    ConstraintLayout clMore;
    FancyButton fbImage;
    FancyButton fbCamera;
    FancyButton fbRedEnvelop;
    LinearLayout llInput;
    FancyButton fbHorn;
    ImageView ivVoiceLevel;
    TextView tvRecord;
    RelativeLayout rlVoice;
    private View view4;
    FancyButton fb_record_prompt;
    /**
     * True while tvRecord is shown in place of etMessage; the ivTransform click reads it to choose
     * the mode to switch to.
     */
    private boolean isVoice = true;
    private ChatListener mChatListener;
    private View mView;
    private AudioRecorder mAudioRecorder;
    /**
     * Set by startRecord on each press and read or deleted by finishRecord.
     */
    private String filePath;
    private RecordPopupWindow mRecordPopupWindow;
    private Context mContext;
    /**
     * 消息输入框类型
     */
    public static final String SP_KEY_IS_VOICE = "chat input type";
    /**
     * 录音的最小长度
     */
    private static final int MIN_SECOND = 1;
    /**
     * 录音的最大长度
     */
    private static final int MAX_SECOND = 60;
    /**
     * 个人
     */
    public static final int TYPE_PERSONAL = 0;
    /**
     * 圈子
     */
    public static final int TYPE_QUAN = 1;
    /**
     * 世界
     */
    public static final int TYPE_WORLD = 2;
    /**
     * 匿名
     */
    public static final int TYPE_ANONYMOUS = 3;
    /**
     * 发布信息详情时输入框
     */
    public static final int TYPE_RELEASE = 4;
    public static final int TYPE_COMMENT = 5;
    /**
     * Set by setType; besides choosing the layout, TYPE_RELEASE makes the touch handler and the
     * too-short path show rlVoice again.
     */
    private int mType;
    /**
     * 结束录音的类型，取消，发送，太短
     */
    private static final int CANCEL = 1;
    private static final int SEND = 2;
    private static final int TOO_SHORT = 3;
    /**
     * 录音计时的Disposable
     */
    private Disposable mRecordDisposable;
    /**
     * Latest mAudioRecorder.progress() value, updated with each amplitude sample; finishRecord
     * sends it as the voice length and resets it to 0.
     */
    private int seccond;

    public ChatSendView(@NonNull Context context) {
        this(context, null);
    }

    public ChatSendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatSendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;
        // initView must run first because every later step uses the views it looks up.
        initView(context);//初始化消息按钮点击事件
        initInputType();//设置上一次的消息类型
        setInputListener();//设置文字内容监听
        setRecordTouchListener();//录音事件监听
        initRecord();//初始化录音控件
    }

    private void initRecord() {
        mAudioRecorder = AudioRecorder.getInstance();
        // The callback is moved to the UI thread because it shows a toast; the cast needs this
        // view to be created with an Activity context.
        mAudioRecorder.setOnErrorListener(new AudioRecorder.OnErrorListener() {
                                              @Override
                                              public void onError(final int error) {
                                                  ((Activity) mContext).runOnUiThread(new Runnable() {
                                                      @Override
                                                      public void run() {

                                                          ToastUtil.error("录音失败：" + error);
                                                      }
                                                  });
                                              }
                                          }
        );
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the listener stops the shared recorder from keeping this view and its Activity
        // after detach.
        mAudioRecorder.setOnErrorListener(null);
        super.onDetachedFromWindow();
    }

    /**
     * 开始录音
     */
    private void startRecord() {
        // The recorder is shared; the view that records takes its error listener.
        initRecord();
        // Prepares the recorder on the io thread and starts it once the prepare callable
        // completes. It then streams amplitude values. Each value is handled on the main thread,
        // where it updates the popup and checks the time limits.
        // filePath is kept in a field so finishRecord can read or delete the same file.
        filePath = CacheChatVoice.getLocalChatPath();
        final File voiceFile = new File(filePath);
        mRecordDisposable = Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return mAudioRecorder.prepareRecord(
                        MediaRecorder.AudioSource.MIC,
                        MediaRecorder.OutputFormat.THREE_GPP,
                        MediaRecorder.AudioEncoder.AMR_NB,
                        8000,
                        8000,
                        voiceFile
                );
            }
        }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                LogUtils.d("开始录制");
                mAudioRecorder.startRecord();
            }
        }).flatMap(new Function<Boolean, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(Boolean aBoolean) throws Exception {
                return RxAmplitude.from(mAudioRecorder);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // Runs on the main thread for each amplitude value. mRecordPopupWindow is set by
                // the ACTION_DOWN handler, which returns before any value can be delivered here.
                int progress = mAudioRecorder.progress();
                mRecordPopupWindow.updateVoiceLevel(integer);
                seccond = progress;

                // Near the limit the warning state is shown, unless the finger is over the cancel
                // area.
                if (toEnd()&&!mRecordPopupWindow.isCancel()) {
                    mRecordPopupWindow.setState(RecordPopupWindow.STATE_TO_END);
                }
                // At 60 the recording is sent at once; the later ACTION_UP then finds
                // mRecordDisposable null and returns early from the SEND branch.
                if (progress== MAX_SECOND){
                    finishRecord(SEND);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.e(throwable);
                ToastUtil.error("录音失败");
                mAudioRecorder.stopRecord();
                // Clearing the disposable makes a following ACTION_UP with SEND return before
                // anything is sent.
                mRecordDisposable = null;
                mRecordPopupWindow.dismiss2();
                tvRecord.setText(getResources().getString(R.string.put_down_speak));
            }
        });
    }

    /**
     * 设置输入框类型
     */
    public void setType(int type) {
        this.mType = type;

        // Only TYPE_RELEASE and TYPE_COMMENT change the layout; other values are only stored in
        // mType.
        switch (mType) {
            case TYPE_RELEASE:
                setReleaseUI();
                break;
            case TYPE_COMMENT:
                setCommentUI();
                break;
        }
    }

    private void setCommentUI() {
        // Switches to keyboard mode without opening the soft keyboard. The send button is shown
        // only if text is already present, because the watcher does not fire on a mode switch.
        setKeyboard(true);
        fbRedEnvelop.setVisibility(GONE);
        if (etMessage.getText().toString().length()>0){
            btnSend.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置发布信息详情时UI
     */
    private void setReleaseUI() {
        // Hides the mode toggle and the more button so the bar stays in voice mode. isVoice is set
        // here without being saved to SP_KEY_IS_VOICE, unlike setVoice.
        llInput.setBackground(new ColorDrawable(getResources().getColor(R.color.translucent)));
        ivTransform.setVisibility(INVISIBLE);
        ivMore.setVisibility(INVISIBLE);
        view4.setVisibility(INVISIBLE);
        rlVoice.setVisibility(VISIBLE);
        isVoice=true;
        ivTransform.setImageDrawable(getResources().getDrawable(R.mipmap.keyboard));

        tvRecord.setVisibility(VISIBLE);
        etMessage.setVisibility(GONE);
        KeyboardUtils.hideSoftInput(this);
    }

    private boolean toEnd() {
        // True for seccond 56 to 60. With 55 the difference is 5, which fails the strict test,
        // while 56 gives 4.
        return (MAX_SECOND - seccond < 5);
    }

    /**
     * 显示喇叭按钮，点击进入道具商店
     */
    public void showHorn() {
        fbHorn.setVisibility(VISIBLE);
        // Each call installs a new listener that starts ShopPropActivity from mContext.
        fbHorn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopPropActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    private void initView(Context context) {
        // With attachToRoot true the layout becomes a child of this FrameLayout, and the returned
        // mView is this view itself.
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.chat_sent, this, true);

        etMessage = mView.findViewById(R.id.etMessage);
        tvRecord = mView.findViewById(R.id.tvRecord);
        ivVoiceLevel = mView.findViewById(R.id.ivVoiceLevel);
        ivTransform = mView.findViewById(R.id.ivTransform);
        llAll = mView.findViewById(R.id.llAll);
        ivMore = mView.findViewById(R.id.ivMore);
        btnSend = mView.findViewById(R.id.btnSend);
        clMore = mView.findViewById(R.id.clMore);
        fbImage = mView.findViewById(R.id.fbImage);
        fbCamera = mView.findViewById(R.id.fbCamera);
        fbRedEnvelop = mView.findViewById(R.id.fbRedEnvelop);
        llInput = mView.findViewById(R.id.llInput);
        fbHorn = mView.findViewById(R.id.fbHorn);
        rlVoice = mView.findViewById(R.id.rlVoice);
        // The voice prompt and the level icon start hidden; setReleaseUI and the touch handler
        // show rlVoice when needed.
        rlVoice.setVisibility(GONE);
        fb_record_prompt = mView.findViewById(R.id.fb_record_prompt);
        view4 = mView.findViewById(R.id.view4);
        ivVoiceLevel.setVisibility(GONE);
        fb_record_prompt.setText("录音");
        //事件监听
        ivTransform.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        fbImage.setOnClickListener(this);
        fbCamera.setOnClickListener(this);
        fbRedEnvelop.setOnClickListener(this);
        ivTransform.setOnClickListener(this);
        llAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click handled here closes the soft keyboard. Every click except one on ivMore also
        // closes the more panel, leaving ivMore to toggle it below.
        if (v.getId() != R.id.etMessage) {
            hideKeyboard();
        }
        if (v.getId() != R.id.ivMore) {
            hideMore();
        }
        switch (v.getId()) {
            case R.id.btnSend:
                // An empty message returns here and leaves the field as it is.
                String text = etMessage.getText().toString();
                if (StringUtils.isEmpty(text)) {
                    return;
                }
                // mChatListener must be set through setChatListener before these buttons are used.
                // Clearing the field afterwards makes the watcher swap the send button back to the
                // more button.
                mChatListener.sendText(text);
                clearEditText();
                break;
            case R.id.fbImage:
                mChatListener.selectImage();
                break;
            case R.id.fbCamera:
                mChatListener.tackPhoto();
                break;
            case R.id.fbRedEnvelop:
                mChatListener.sendRedEnvelope();
                break;
            case R.id.ivMore:
                if (clMore.getVisibility() == VISIBLE) {
                    clMore.setVisibility(GONE);
                } else {
                    clMore.setVisibility(VISIBLE);
                }
                break;
            case R.id.ivTransform:
                // In keyboard mode the send button comes back only when the field already holds
                // text; voice mode always hides it.
                if (isVoice) {
                    setKeyboard();
                    if (etMessage.getText().toString().length()>0)
                    {
                        btnSend.setVisibility(VISIBLE);
                    }
                } else {
                    setVoice();
                    btnSend.setVisibility(GONE);
                }
                break;
            case R.id.llAll:
                LogUtils.d("外部点击事件");
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * 隐藏显示更多
     */
    private void hideMore() {
        if (clMore.getVisibility() == VISIBLE) {
            clMore.setVisibility(GONE);
        }
    }

    public void setChatListener(ChatListener chatListener) {
        this.mChatListener = chatListener;
    }

    /**
     * 清空输入框
     */
    public void clearEditText() {
        etMessage.setText("");
    }

    /**
     * 设置语音录制
     */
    private void setVoice() {
        // Saves voice mode, so a view built later starts in it.
        isVoice = true;
        ivTransform.setImageDrawable(getResources().getDrawable(R.mipmap.keyboard));
        tvRecord.setVisibility(VISIBLE);
        etMessage.setVisibility(GONE);
        SPUtils.getInstance().put(SP_KEY_IS_VOICE, true);
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * 设置键盘输入
     */
    private void setKeyboard() {
        setKeyboard(false);
    }

    /**
     * 设置键盘输入
     */
    private void setKeyboard(boolean keepKeyboardHidden) {
        // Passing true keeps the soft keyboard closed, as initInputType and setCommentUI do. The
        // ivTransform toggle passes false, which opens the keyboard on etMessage.
        isVoice = false;
        ivTransform.setImageDrawable(getResources().getDrawable(R.mipmap.voice));
        tvRecord.setVisibility(GONE);
        etMessage.setVisibility(VISIBLE);
        SPUtils.getInstance().put(SP_KEY_IS_VOICE, false);
        if (!keepKeyboardHidden) {
            KeyboardUtils.showSoftInput(etMessage);
        }
    }

    /**
     * 设置录音TextView的Touch监听
     */
    private void setRecordTouchListener() {
        tvRecord.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true below consumes every event, so MOVE, UP and CANCEL keep arriving
                // after DOWN.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        String savePath = getContext().getCacheDir() + File.separator + System.nanoTime() + ".stream.m4a";

                        //开始录音
                        startRecord();
                        rlVoice.setVisibility(GONE);
                        //popup window
                        mRecordPopupWindow = new RecordPopupWindow(mContext, tvRecord);
                        mRecordPopupWindow.show();
                        tvRecord.setText(getResources().getString(R.string.up_send));
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Inside the popup means cancel, and in TYPE_RELEASE rlVoice is shown
                        // again.
                        if (isInCancel(event.getX(), event.getY())) {
                            mRecordPopupWindow.setState(RecordPopupWindow.STATE_CANCEL);
                            tvRecord.setText(getResources().getString(R.string.up_cancel));
                            if (mType == TYPE_RELEASE) {
                                rlVoice.setVisibility(VISIBLE);
                            }
                        } else {
                            if (toEnd()) {//接近录音时长
                                mRecordPopupWindow.setState(RecordPopupWindow.STATE_TO_END);
                            } else {
                                mRecordPopupWindow.setState(RecordPopupWindow.STATE_RECORDING);
                            }
                            // The send hint is restored only while a recording is active; after
                            // the error path, mRecordDisposable is null and the hint is not
                            // restored.
                            if (mRecordDisposable != null) {
                                tvRecord.setText(getResources().getString(R.string.up_send));
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Releasing over the popup cancels; releasing anywhere else sends.
                        if (isInCancel(event.getX(), event.getY())) {//取消
                            finishRecord(CANCEL);
                        } else {
                            finishRecord(SEND);//发送语音
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // An interrupted gesture is handled like a cancel, so the file is deleted.
                        finishRecord(CANCEL);
                        break;
                }
                return true;
            }
        });
    }

    @SuppressLint("WrongThread")
    private void finishRecord(int finish) {
        // The subscription is disposed before the recorder is stopped, so a start still pending on
        // the io thread cannot begin after the stop. The recorder is stopped before the file is read
        // or deleted.
        if (mRecordDisposable != null) {
            mRecordDisposable.dispose();
        }
        mAudioRecorder.stopRecord();
        switch (finish) {
            // Cancel removes whatever was written to filePath and closes the popup.
            case CANCEL:
                File file = new File(filePath);
                file.delete();
                mRecordPopupWindow.dismiss2();
                break;
            case SEND:
                // The disposable is null when the error handler or an earlier finish already ended
                // this recording. Returning here also skips the resets at the end of the method.
                if (mRecordDisposable == null) {
                    return;
                }
                // A zero-second recording is deleted. The popup shows STATE_TOO_SHORT for 500
                // ms, then closes; the break skips the dismiss below.
                if (seccond == 0) {
                    File deleteFile = new File(filePath);
                    deleteFile.delete();
                    mRecordPopupWindow.setState(RecordPopupWindow.STATE_TOO_SHORT);
                    Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    mRecordPopupWindow.dismiss2();
                                    if (mType == TYPE_RELEASE) {
                                        rlVoice.setVisibility(VISIBLE);
                                    }
                                }
                            });
                    break;
                } else {
                    // The whole file is read into memory and passed with its path and seccond as
                    // the length; for example, a release at progress 7 sends the bytes with 7.
                    byte[] mBytes = FileIOUtils.readFile2BytesByMap(filePath);
                    mChatListener.sendVoice(mBytes, filePath,seccond);
                }
                mRecordPopupWindow.dismiss2();
                break;
        }

        // Resets shared state for the next press; the null disposable marks that no recording is
        // active.
        seccond = 0;
        tvRecord.setText(getResources().getString(R.string.put_down_speak));
        mRecordDisposable = null;
    }

    private void actionDown() {
    }

    private void actionMove() {
    }

    private void actionUp() {
    }

    /**
     * 输入监听事件
     */
    private void setInputListener() {
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows the more button in place of send, and any text swaps them.
                if (s.toString().equals("")) {
                    ivMore.setVisibility(VISIBLE);
                    btnSend.setVisibility(GONE);
                } else {
                    ivMore.setVisibility(GONE);
                    btnSend.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * 设置输入框类型
     */
    private void initInputType() {
        // When the stored value is false, keyboard mode opens without showing the soft keyboard.
        boolean isVoice = SPUtils.getInstance().getBoolean(SP_KEY_IS_VOICE);
        if (isVoice) {
            setVoice();
        } else {
            setKeyboard(true);
        }
    }

    /**
     * 录音过程中判断触摸点是否在popupWindow内
     */
    private boolean isInCancel(float px, float py) {
        int[] location = new int[2];
        // The touch coordinates are relative to tvRecord, so its screen origin is added before
        // comparing with the popup's screen rectangle. For example, tvRecord at (100, 1800) and a
        // touch at (20, -900) gives (120, 900). That point is inside a popup at (50, 600) sized
        // 400 by 400, whose far corner is (450, 1000).
        tvRecord.getLocationOnScreen(location);//获取textView的位置
        int x = (int) (location[0] + px);
        int y = (int) (location[1] + py);
        int location2[] = new int[2];
        mRecordPopupWindow.getContentView().getLocationOnScreen(location2);
        //获取popupWindow的右下角点
        int[] corner = {location2[0] + mRecordPopupWindow.getWidth(), location2[1] + mRecordPopupWindow.getHeight()};

        // All four tests are strict, so a point exactly on an edge counts as outside.
        if (x > location2[0] && y > location2[1] &&
                x < corner[0] &&
                y < corner[1]) {
            return true;
        }
        return false;
    }

    /**
     * 设置为透明底
     */
    public void setBlack() {
        llInput.setBackground(new ColorDrawable(getResources().getColor(R.color.transparent_blcak)));
    }

    /**
     * 聊天消息事件
     */
    public interface ChatListener {
        boolean sendText(String text);

        boolean sendVoice(byte[] wavByte, String filePath);

        boolean sendVoice(byte[] mBytes, String filePath, int seccond);

        boolean selectImage();

        boolean tackPhoto();

        void sendRedEnvelope();
    }
}
