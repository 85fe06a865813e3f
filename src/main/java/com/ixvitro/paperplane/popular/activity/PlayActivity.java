/*
 * Plays one video full screen, with its URL and cover image taken from the intent. When the caller
 * sets TRANSITION, the player receives the shared-element name so the entering transition can
 * match it. Both the player's back button and the system back go through onBackPressed, which
 * releases the player and then exits through the transition. onDestroy also releases the player
 * for exits that skip onBackPressed.
 */
package com.ixvitro.paperplane.popular.activity;

import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.ToolImage;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 单个视频的全屏播放页：封面为 imageUrl，点击播放 VideoUrl。
 * 播放器的共享元素名为 IMG_TRANSITION，与 IntentUtil.goToVideoPlayer 的转场对应
 */
public class PlayActivity extends BaseActivity<Void> {

    /**
     * Public so that the launching screen can give its source view the same transition name.
     */
    public static final String TRANSITION_NAME = "IMG_TRANSITION";

    /**
     * Bound by PlayActivity_ViewBinding before onPrepareData runs.
     */
    @BindView(R.id.videoPlayer)
    StandardGSYVideoPlayer videoPlayer;

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
        ImmersionBar.with(this).statusBarColor(R.color.black).statusBarDarkFont(false).fitsSystemWindows(true).init();
    }

    @Override
    public void onPrepareData() {
        String videoUrl = getIntent().getStringExtra("VideoUrl");
        String imageUrl = getIntent().getStringExtra("imageUrl");
        // The name is set only when the caller says a shared-element transition was used, and the
        // flag defaults to false.
        if (getIntent().getBooleanExtra("TRANSITION", false)) {
            ViewCompat.setTransitionName(videoPlayer, TRANSITION_NAME);
        }
        // The cover is loaded into a separate view that becomes the player's thumbnail until
        // playback starts.
        ImageView cover = new ImageView(this);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ToolImage.bigDisplayImage(imageUrl, cover);
        videoPlayer.setUp(videoUrl, true, "");
        videoPlayer.setThumbImageView(cover);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The in-player back button uses the same release-and-exit path as the system back
                // key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The player is released before exiting so playback stops during the exit animation.
        videoPlayer.release();
        // 有共享元素转场时按转场退出
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // supportFinishAfterTransition plays the shared-element return before finishing. When
            // no transition was set, it finishes normally.
            supportFinishAfterTransition();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Covers ways of leaving the activity that do not go through onBackPressed.
        videoPlayer.release();
        super.onDestroy();
    }
}
