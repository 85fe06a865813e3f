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
 * activity's content, and taps on the falling packets are reported. After the packets the render
 * brings a gift box, which shows the reward given to setReward, whenever it comes. The screen is
 * empty twice: between the last packet and the box, and once the box has gone; the rain ends, and
 * its view is removed, at the second or a later empty spell that begins after the reward came.
 */
public class RedPacketViewHelper {

    /**
     * The longest the screen stays empty before the rain ends anyway, e.g. when no reward comes.
     */
    private static final long MAX_EMPTY = 15000;
    /**
     * Empty-frame reports closer together than this belong to one empty spell.
     */
    private static final long SPELL_GAP = 300;

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextureView mTextureView;
    private RedPacketRender mRender;
    private GiftRainListener mListener;
    private List<BoxInfo> mBoxInfos;
    private volatile boolean mRaining;
    private volatile boolean mEnded;
    /**
     * Written on the render thread only: the last empty-frame report, when the current empty spell
     * began, and how many spells there have been.
     */
    private volatile long mLastEmptyAt;
    private long mEmptySince;
    private int mEmptySpells;
    /**
     * When setReward was called; none yet: never.
     */
    private volatile long mRewardAt = Long.MAX_VALUE;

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
        if (mListener != null) {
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
     * The prize written on the gift box that ends the rain. When the screen is empty the box has
     * gone, so the first packet, long fallen, is opened as a box again to show it.
     */
    public void setReward(BoxPrizeBean reward) {
        if (mRender != null && !mEnded) {
            if (SystemClock.uptimeMillis() - mLastEmptyAt <= SPELL_GAP) {
                mRender.openGift(0, reward);
            } else {
                mRender.setLast(reward);
            }
            mRewardAt = SystemClock.uptimeMillis();
        }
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
     * Nothing is left to draw. Called on the render thread for every such frame.
     */
    private void onEmptyFrame() {
        if (!mRaining || mEnded) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (now - mLastEmptyAt > SPELL_GAP) {
            mEmptySince = now;
            mEmptySpells++;
        }
        mLastEmptyAt = now;
        if (mEmptySpells >= 2 && mEmptySince > mRewardAt || now - mEmptySince > MAX_EMPTY) {
            mHandler.post(mEndRain);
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
