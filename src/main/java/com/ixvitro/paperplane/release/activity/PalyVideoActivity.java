/*
 * Plays a local video file whose path comes from the launching intent, with a thumbnail shown
 * until first play, a play/pause checkbox and a seek bar. onPrepareData runs initView, initData
 * and initListener in that order. initView needs the path before it can build the thumbnail and an
 * empty player. initData binds the surface holder and starts a timer that copies the playback
 * position into the seek bar, and initListener hooks up the player and the checkbox. startPlay
 * swaps the empty player for a loaded one the first time it is needed, and the timer, seek bar and
 * listeners all share isChanging and the mediaPlayer field.
 */
package com.ixvitro.paperplane.release.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.selector_image.utils.TimeUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class PalyVideoActivity extends BaseActivity {
    @BindView(R.id.SurfaceView)
    SurfaceView SurfaceView;
    @BindView(R.id.SeekBar)
    SeekBar SeekBar;
    @BindView(R.id.tvNewTime)
    TextView tvNewTime;
    @BindView(R.id.tvOllTime)
    TextView tvOllTime;
    @BindView(R.id.ckPalyOrPause)
    CheckBox ckPalyOrPause;
    @BindView(R.id.llBottomBackGround)
    LinearLayout llBottomBackGround;
    @BindView(R.id.ivPaly)
    ImageView ivPaly;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivBackImage)
    ImageView ivBackImage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    private SurfaceHolder surfaceHolder;
    /**
     * Starts as a player with no source; startPlay detects that state through getVideoHeight() ==
     * 0 and replaces it with a loaded one.
     */
    private MediaPlayer mediaPlayer = null;
    /**
     * True while the user drags the seek bar, so the timer does not move the thumb mid-drag.
     */
    private boolean isChanging = false;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private String path = "";//路径

    public static final void launch(Context packageContext, String path) {
        Intent intent = new Intent(packageContext, PalyVideoActivity.class);
        intent.putExtra("path", path);
        packageContext.startActivity(intent);
    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_paly_video;
    }

    @Override
    public void onPrepareData() {
        initView();
        initData();
        initListener();
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }


    public void initView() {
        path = getIntent().getStringExtra("path");
        // The thumbnail is built from the path before any player exists, so it shows immediately.
        Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        ivBackImage.setImageBitmap(videoThumbnail);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(false);
    }

    public void initData() {
        surfaceHolder = SurfaceView.getHolder();
        surfaceHolder.setFixedSize(100, 100);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (isChanging == true) {
                    return;
                }
                if (mediaPlayer != null) {
                    // A zero video height means nothing is loaded yet, so the bar is left alone.
                    if (mediaPlayer.getVideoHeight() != 0) {
                        //更新进度条
                        SeekBar.setProgress(mediaPlayer.getCurrentPosition());
                    } else {
                        return;
                    }
                }
            }
        };
        // The task starts at once and repeats every 10 ms on the Timer's own thread, not the main
        // thread.
        mTimer.schedule(mTimerTask, 0, 10);
        SeekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
    }

    public void initListener() {
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override

            public boolean onError(MediaPlayer mp, int what, int extra) {

                // On a player error, playback is attempted again through startPlay; returning
                // false reports the error as not handled.
                startPlay();
                return false;
            }
        });
        ckPalyOrPause.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking starts or resumes playback and hides the overlay play icon; unchecking
                // pauses and shows it again, so ivPaly tracks the checkbox.
                if (isChecked) {
                    startPlay();
                    ivPaly.setVisibility(View.GONE);

                } else {
                    mediaPlayer.pause();
                    ivPaly.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    public void startPlay() {
        //尚未加载视频时重新创建播放器
        if (mediaPlayer.getVideoHeight() == 0) {
            // MediaPlayer.create returns null when the path cannot be opened; in that case the old
            // player is kept and nothing plays.
            MediaPlayer created = MediaPlayer.create(PalyVideoActivity.this, Uri.parse(path));
            if (created == null) {
                return;
            }
            // The new player is installed before the old one is released, so the field never
            // points at a released player.
            MediaPlayer old = mediaPlayer;
            mediaPlayer = created;
            old.release();
            //进度条的最大值
            SeekBar.setMax(mediaPlayer.getDuration());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDisplay(surfaceHolder);
            // Duration is in milliseconds and is formatted as mm:ss for the total-time label.
            // Because the same value sets the seek bar max, progress can be passed straight to
            // seekTo.
            tvOllTime.setText(TimeUtils.getStringTime_mmss(new Long(mediaPlayer.getDuration())));
            try {
                mediaPlayer.prepare(); // 缓存
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached on both paths, so calls after the first simply resume the already loaded player.
        mediaPlayer.start();//开始播放
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTimer.cancel();
        mTimerTask.cancel();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause(); // 暂停播放
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Until a video is loaded, progress changes leave the elapsed-time label untouched.
            if (mediaPlayer.getVideoHeight() == 0) {
                return;
            } else {
                tvNewTime.setText(TimeUtils.getStringTime_mmss(new Long(seekBar.getProgress())));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isChanging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // A seek is applied only when the user lets go of the thumb, and only if a video is
            // loaded. isChanging is cleared afterwards so the timer resumes updating the bar.
            if (mediaPlayer.getVideoHeight() != 0) {
                mediaPlayer.seekTo(seekBar.getProgress());
            }
            isChanging = false;
        }
    }

    @OnClick({R.id.ivPaly, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivPaly:
                // Checking the box fires the checked-change listener set in initListener, which
                // calls startPlay; the thumbnail is hidden first so the video surface shows.
                ivBackImage.setVisibility(View.GONE);
                ckPalyOrPause.setChecked(true);
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

}
