package com.ixvitro.paperplane.more.giftrain;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvitro.paperplane.more.giftrain.model.BoxInfo;
import com.ixvitro.paperplane.more.giftrain.model.BoxPrizeBean;

import java.util.List;

/**
 * Runs a red packet rain over an activity: a RedPacketRender draws on a TextureView laid over the
 * activity's content, and taps on the falling packets are reported. When the packets have
 * fallen, the reward given to setReward is shown in an opening gift box; then the rain view goes
 * away.
 */
public class RedPacketViewHelper {

    /**
     * How long an empty screen waits for setReward before the rain ends without a gift box.
     */
    private static final long REWARD_WAIT = 15000;

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextureView mTextureView;
    private RedPacketRender mRender;
    private GiftRainListener mListener;
    private List<BoxInfo> mBoxInfos;
    /**
     * The last tapped packet; the gift box opens from it.
     */
    private int mLastIndex;
    private volatile BoxPrizeBean mReward;
    private volatile boolean mRaining;
    private volatile boolean mWaitingForReward;
    private volatile long mRewardShownAt;
    private volatile boolean mEnded;

    private final Runnable mEndRain = new Runnable() {
        @Override
        public void run() {
            endRain();
        }
    };

    public RedPacketViewHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Starts a rain of one packet per entry of boxInfos after delayMillis. A second call while a
     * rain runs is ignored.
     */
    public void launchGiftRainRocket(int delayMillis, List<BoxInfo> boxInfos, GiftRainListener listener) {
        if (mRender != null) {
            return;
        }
        mListener = listener;
        mBoxInfos = boxInfos;
        mListener.startLaunch();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRain();
            }
        }, Math.max(0, delayMillis));
    }

    /**
     * The prize to show at the end, in a gift box that opens once the packets have fallen (at
     * once if they already have).
     */
    public void setReward(BoxPrizeBean reward) {
        if (mRender == null || mEnded) {
            return;
        }
        mReward = reward;
        if (mWaitingForReward) {
            openReward();
        }
    }

    private synchronized void openReward() {
        if (mRewardShownAt != 0) {
            return;
        }
        mHandler.removeCallbacks(mEndRain);
        mRewardShownAt = SystemClock.uptimeMillis();
        mRender.openGift(mLastIndex, mReward);
    }

    private void startRain() {
        ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
        if (content == null || mActivity.isFinishing()) {
            return;
        }
        mTextureView = new TextureView(mActivity);
        mTextureView.setOpaque(false);
        mRender = new RedPacketRender(mActivity.getResources(), mBoxInfos.size());
        mRender.setOnStateChangeListener(new RedPacketRender.OnStateChangeListener() {
            @Override
            public void onRun() {
                mRaining = true;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.startRain();
                    }
                });
            }

            @Override
            public void onHalt() {
                // Called from the render thread on every frame with nothing to draw.
                onEmptyFrame();
            }
        });
        mTextureView.setSurfaceTextureListener(mRender);
        mTextureView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int index = mRender.getClickPosition((int) event.getX(), (int) event.getY());
                    if (index >= 0) {
                        mLastIndex = index;
                        mListener.openGift(prizeOf(index));
                    }
                }
                // The rain covers the screen, so nothing under it is tapped meanwhile.
                return true;
            }
        });
        mTextureView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The activity went away: stop the render thread, which would wait for a surface.
                endRain();
            }
        });
        content.addView(mTextureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRender.start();
    }

    private BoxPrizeBean prizeOf(int index) {
        BoxPrizeBean prize = new BoxPrizeBean();
        if (index < mBoxInfos.size()) {
            prize.prizeName = mBoxInfos.get(index).getVoucher();
        }
        prize.amount = 1;
        return prize;
    }

    /**
     * Nothing is left to draw: the packets have fallen, or the gift box has been shown.
     */
    private void onEmptyFrame() {
        if (!mRaining || mEnded) {
            return;
        }
        if (mRewardShownAt != 0) {
            // The box needs a frame or two to appear after it is opened.
            if (SystemClock.uptimeMillis() - mRewardShownAt > 1000) {
                mHandler.post(mEndRain);
            }
        } else if (mReward != null) {
            openReward();
        } else if (!mWaitingForReward) {
            mWaitingForReward = true;
            mHandler.postDelayed(mEndRain, REWARD_WAIT);
        }
    }

    private void endRain() {
        if (mEnded || mRender == null) {
            return;
        }
        mEnded = true;
        mHandler.removeCallbacks(mEndRain);
        mRender.halt();
        if (mTextureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mTextureView.getParent()).removeView(mTextureView);
        }
        mListener.endRain();
    }

    /**
     * Told, on the main thread, how the rain goes.
     */
    public interface GiftRainListener {
        /**
         * The rain has been asked for and waits for its delay.
         */
        void startLaunch();

        /**
         * The packets start to fall.
         */
        void startRain();

        /**
         * A packet was tapped; prize holds its entry's voucher.
         */
        void openGift(BoxPrizeBean prize);

        /**
         * The rain is over and its view removed.
         */
        void endRain();
    }
}
