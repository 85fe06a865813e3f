/*
 * Runs a dedicated thread that draws a falling red-packet rain, with ribbons and a final gift box,
 * onto a TextureView's surface. The listener callbacks publish the SurfaceTexture and size under
 * mLock. run waits for that texture, and doAnimation then builds the packet list and draws frames
 * about every 10 ms until halt sets mDone or the canvas cannot be locked. getClickPosition,
 * openBoom and openGift change packet types from outside the thread, and the render loop picks
 * those changes up on its next frame. A frame in which nothing was drawn reports onHalt to the
 * listener.
 */
package com.ixvitro.paperplane.more.giftrain;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.blankj.utilcode.util.LogUtils;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.more.giftrain.model.BoxPrizeBean;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 继承一个线程，实现了TextureView监听，控制一个TextureView显示.
 */
public class RedPacketRender extends Thread implements TextureView.SurfaceTextureListener {
    private static final String TAG = "xyz RedPacketRender";

    private SurfaceTexture mSurfaceTexture;
    private final Object mLock = new Object();
    /**
     * volatile because halt writes it on a caller thread while the render loop reads it on every
     * frame.
     */
    private volatile boolean mDone;
    private Resources mResources;
    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private Paint mTextPaint;
    /**
     * Number of red packets; each is followed by one ribbon and one gift is added at the end, so
     * the list holds 2 * mCount + 1 entries.
     */
    private final int mCount;
    /**
     * 每张动画图片持续的绘制次数
     */
    private static final float BOOM_PER_TIME = 8.0f;
    /**
     * 红包的下落速度
     */
    private static int BLOCK_SPEED = 220;
    // 标准大小的bitmap，用来判断一些边界，实际的Bitmap的尺寸可能的有所不同
    private Bitmap mStandardBitmap;
    private List<RedPacket> mRedPackets;
    /**
     * Decoded bitmaps keyed by resource id; getBitmapFromRes fills it lazily and doAnimation
     * empties it when it ends.
     */
    private Map<Integer, Bitmap> mBitmapMap = new ConcurrentHashMap<>();

    private OnStateChangeListener mOnStateChangeListener;
    private Random mRandom;

    private BoxPrizeBean mBoxPrizeBean;

    /**
     * The gift packet is drawn after the main loop, so it is painted above every other packet.
     */
    private RedPacket mLastDrawRedPacket;

    /**
     * Target frame period in ms; the loop sleeps for whatever part of it the frame did not use.
     */
    private static final int SLEEP_TIME = 10;

    public RedPacketRender(Resources resources, int count) {
        super("TextureViewCanvas Renderer");
        mResources = resources;

        mRedPackets = new CopyOnWriteArrayList<>();
        mRandom = new Random();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Decoded once and used only for its size, which drives the layout, the speed and the hit
        // area.
        mStandardBitmap = BitmapFactory.decodeResource(mResources, R.mipmap.img_red_packet);
        mCount = count;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        mOnStateChangeListener = onStateChangeListener;
    }

    @Override
    public void run() {
        if (mOnStateChangeListener != null) {
            mOnStateChangeListener.onRun();
        }
        // After doAnimation returns, for example when lockCanvas fails, the outer loop waits
        // again, so a new surface restarts the rain from scratch.
        mDone = false;
        while (!mDone) {
            SurfaceTexture surfaceTexture = null;

            // We need to wait until we have a SurfaceTexture.
            synchronized (mLock) {
                // Blocks until onSurfaceTextureAvailable stores a texture and notifies, or until
                // halt sets mDone; an interrupt is rethrown and ends the thread.
                while (!mDone && (surfaceTexture = mSurfaceTexture) == null) {
                    try {
                        mLock.wait();
                    } catch (InterruptedException ex) {
                        throw new RuntimeException(ex);
                    }
                }
                if (mDone) {
                    break;
                }
            }
            Log.d(TAG, "Got surfaceTexture=" + surfaceTexture);

            doAnimation();
        }
        Log.d(TAG, "Renderer thread exiting");
    }

    private void doAnimation() {
        Surface surface = null;
        synchronized (mLock) {
            // The texture is copied under the lock because onSurfaceTextureDestroyed may clear the
            // field at any time.
            SurfaceTexture surfaceTexture = mSurfaceTexture;
            if (surfaceTexture != null) {
                surface = new Surface(surfaceTexture);
            } else {
                Log.d(TAG, "ST null on entry");
                return;
            }
        }

        // 每次重新制定大小的时候先清除一下数据
        mRedPackets.clear();

        // Speed scales with the bitmap height: a height of 325 px gives 325 * 10 / 325 = 10 px per
        // 10 ms. The field is static, so every run overwrites it.
        BLOCK_SPEED = (int) (mStandardBitmap.getHeight() * 10 / 325f);

        // 滑示范动画 的尺寸和位置
        int boxWidth = mStandardBitmap.getWidth() * 750 / 230;
        // The gift image is larger than a packet. targetLast offsets centre it on the packet's
        // spot, and targetBig centres it on the screen; with a width of 230, boxWidth is 750 and
        // targetLastX is -260.
        int boxHeight = mStandardBitmap.getHeight() * 1400 / 250;
        int boxDiffX = boxWidth - mStandardBitmap.getWidth();
        int boxDiffY = boxHeight - mStandardBitmap.getHeight();
        int targetLastX = -boxDiffX / 2;
        int targetLastY = -boxDiffY / 2;
        int targetBigX = (mWidth - boxWidth) / 2;
        int targetBigY = (mHeight - boxHeight) / 2;

        float density = mResources.getDisplayMetrics().density;

        // diff为可以显示的范围
        int diffX = mWidth - mStandardBitmap.getWidth();
        // 彩带显示范围
        int ribbonRange = mWidth - mStandardBitmap.getWidth() * 35 / 230;
        // 左
        int startLeft = mWidth - mStandardBitmap.getWidth();
        // Three starting columns. With mWidth 1080 and a bitmap width of 230, diffX is 850,
        // startLeft 453, startMiddle 198 and startRight 708.
        startLeft = (startLeft * 16) / 30;
        // 中
        int startMiddle = (diffX * 7) / 30;
        // 右
        int startRight = diffX * 5 / 6;

        // 跌落起始位置
        int startY = mStandardBitmap.getHeight() * 7 / 10;
        // 偏移量
        int yOffset = 0;

        // 炸开图片尺寸
        int boomWidth = mStandardBitmap.getWidth() * 368 / 230;
        int boomHeight = mStandardBitmap.getHeight() * 400 / 250;
        // 炸开图片尺寸偏移位置
        int boomDiffX = boomWidth - mStandardBitmap.getWidth();
        boomDiffX = -boomDiffX / 2;
        int boomDiffY = boomHeight - mStandardBitmap.getHeight();
        // The explosion frames are larger too; with a width of 230, boomWidth is 368 and boomDiffX
        // is -69, which centres them on the packet.
        int boomOriginY = -boomDiffY / 2;

        int leftDiffX = diffX - mStandardBitmap.getWidth() * 3;
        if (leftDiffX > 0) {
            leftDiffX = leftDiffX / 6;
        } else {
            leftDiffX = 0;
        }
        for (int i = 0; i < mCount; i++) {
            if (i >= 3) {
                // From the fourth packet on, a jitter in (0, 150] shifts both x and y; the first
                // three use 0.
                yOffset = (int) (150 - Math.random() * 150);
            }
            RedPacket redPacket;
            // 初始化起点
            switch (i % 3) {
                case 1:
                    // Packet i starts i * mHeight / 10 above startY, so with mHeight 2000 packet 5
                    // begins 1000 px higher; the middle column is shifted down by mHeight / 9.
                    redPacket = new RedPacket(startRight + yOffset, startY - mHeight * i / 10 + yOffset);
                    break;
                case 2:
                    redPacket = new RedPacket(startMiddle + yOffset, startY - mHeight * i / 10 + mHeight / 9 + yOffset);
                    break;
                default:
                    redPacket = new RedPacket(startLeft + yOffset, startY - mHeight * i / 10 + yOffset);
                    break;
            }
            redPacket.setImageRes(RedPacketRes.getPacket());
            redPacket.setIndex(i);
            mRedPackets.add(redPacket);

            // Each packet is followed directly by a ribbon at a random x and up to 99 px higher,
            // so packet i sits at list position 2 * i.
            RedPacket ribbonRedPacket = new RedPacket((int) (ribbonRange * mRandom.nextFloat()), startY - mHeight * i / 10 - mRandom.nextInt(100));
            ribbonRedPacket.setImageRes(RedPacketRes.getRibbon());
            ribbonRedPacket.setType(12);
            mRedPackets.add(ribbonRedPacket);
        }
        // 末尾加入的礼盒
        RedPacket giftPacket = new RedPacket(startLeft + yOffset, startY - mHeight * 60 / 10 + yOffset);
        giftPacket.setType(7);
        mRedPackets.add(giftPacket);

        // 0 marks the first frame, which moves by a fixed BLOCK_SPEED.
        long prevTime = 0;
        // 全部整体在跌落出from-> bottom 就停止
        while (!mDone) {
            long startTime = System.nanoTime();
            Canvas canvas = null;
            try {
                canvas = surface.lockCanvas(null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (canvas == null) {
                Log.d(TAG, "lockCanvas() failed");
                // Without a canvas the loop ends; cleanup runs and run waits for a new texture.
                break;
            }
            long now;
            try {
                if (canvas.getWidth() != mWidth || canvas.getHeight() != mHeight) {
                    Log.d(TAG, "WEIRD: width/height mismatch");
                }

                // 清空画布
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                now = System.nanoTime();

                // 有动画的情况或者初始化的情况
                int yMove;
                // 是否没有任何改变，没有改变认定为已经绘制完结
                boolean hasChanged = false;
                if (prevTime == 0) {
                    yMove = BLOCK_SPEED;
                } else {
                    long elapsedNanos = now - prevTime;
                    // 经过的时间(ms)
                    float elapsedMs = elapsedNanos / 1000000.0f;
                    // The move is scaled by elapsed time: with BLOCK_SPEED 10 and 16 ms elapsed,
                    // yMove is round(10 * 16 / 10) = 16 px.
                    yMove = Math.round(BLOCK_SPEED * elapsedMs / 10);

                }

                RedPacket packet;
                // 绘制
                for (Iterator<RedPacket> iterator = mRedPackets.iterator(); iterator.hasNext(); ) {
                    packet = iterator.next();
                    // 获取坐标
                    int y = packet.nextY(yMove);
                    int x = packet.nextX(0);
                    if (packet.getType() == 12) {
                        // Ribbons take a second step of 31% of yMove in the same frame.
                        y = packet.nextY((int) (yMove * 0.31f));
                    }

                    // 由于可以动画是从上到下移动的，所以可以根据纵坐标的变化来实现可见性的变化
                    // 可见性的范围 (-height,mHeight)
                    if (y <= -mStandardBitmap.getHeight() || y >= mHeight) {
                        continue;
                    }
                    // 记录当前的播放时长，单位样式有待商榷
                    int curTimeClip = packet.addTypeIndex(1) - 1;

                    switch (packet.getType()) {
                        case 1:
                            // Type 1 takes another yMove step, so it falls twice as fast.
                            y = packet.nextY(yMove);
                            break;
                        case 3:
                            // Type 3 is set by a click. It resets to the plain packet image on its
                            // first frame and turns into the explosion after 60 frames.
                            if (curTimeClip == 0) {
                                packet.setImageRes(R.mipmap.img_red_packet);
                            }
                            if (curTimeClip > 60) {
                                packet.setType(5);
                            }
                            break;
                        case 5:
                            // Each explosion image is held for 8 frames; for example, clip 20
                            // shows image 2. On the first frame the packet is shifted so the
                            // larger image stays centred.
                            int resClip = (int) (curTimeClip / BOOM_PER_TIME);
                            if (resClip < RedPacketRes.BOOM_LIST.length) {
                                packet.setImageRes(RedPacketRes.BOOM_LIST[resClip]);
                                if (curTimeClip == 0) {
                                    x = packet.nextX(boomDiffX);
                                    y = packet.nextY(boomOriginY);
                                }
                            } else {
                                // After the last image the packet is pushed far down, so later
                                // frames skip it as off screen.
                                packet.nextY(INVISIBLE_Y);
                            }
                            break;
                        case 7:
                            int giftClip = (int) (curTimeClip / BOOM_PER_TIME);
                            // 动画普通状态的逻辑
                            float percent;
                            // Cancels the fall applied at the top of the loop, so the gift stays
                            // where the animation puts it.
                            y = packet.nextY(-yMove);
                            if (giftClip < RedPacketRes.GIFT_LIST.length) {
                                packet.setImageRes(RedPacketRes.GIFT_LIST[giftClip]);
                                // 动画开始时对齐位置
                                if (curTimeClip == 0) {
                                    x = packet.nextX(targetLastX);
                                    y = packet.nextY(targetLastY);
                                } else {
                                    // percent rises to 1 over (GIFT_LIST.length - 2) * 8 frames.
                                    // Each frame moves that fraction of the remaining distance to
                                    // the centre, so the gift eases in and then sits exactly on
                                    // target.
                                    percent = Math.min(1f, curTimeClip * 1f / (int) ((RedPacketRes.GIFT_LIST.length - 2) * BOOM_PER_TIME));
                                    x = packet.nextX((int) (percent * (targetBigX - x)));
                                    y = packet.nextY((int) (percent * (targetBigY - y)));
                                }
                            } else {
                                // 动画最后的抖动
                                giftClip = giftClip - RedPacketRes.GIFT_LIST.length;
                                // After the opening images the shake images repeat through the
                                // modulo.
                                packet.setImageRes(RedPacketRes.GIFT_DONE_LIST[giftClip % RedPacketRes.GIFT_DONE_LIST.length]);
                            }

                            mLastDrawRedPacket = packet;
                            // 移除上次记录,注意判断距离已经运算次数
                            if (curTimeClip > RedPacketRes.GIFT_LIST.length * BOOM_PER_TIME + 1000) {
                                packet.nextY(INVISIBLE_Y);
                                mLastDrawRedPacket = null;
                                mBoxPrizeBean = null;
                            }

                            // 礼盒在循环结束后单独绘制
                            mRaining = false;
                            // Skips the shared drawing below; the gift is drawn after the loop
                            // instead.
                            continue;
                        case 12:
                            // 彩带
                            break;
                        default:
                            break;
                    }

                    Bitmap bitmap = getBitmapFromRes(packet.getImageRes());
                    canvas.drawBitmap(bitmap, x, y, mPaint);
                    hasChanged = true;
                }

                // 之前的礼物是否存在，存在就直接绘制
                mRaining = hasChanged;
                if (mLastDrawRedPacket != null) {
                    LogUtils.d("mLastDrawRedPacket");
                    int redX = mLastDrawRedPacket.nextX(0);
                    int redY = mLastDrawRedPacket.nextY(0);
                    Bitmap bitmap = getBitmapFromRes(mLastDrawRedPacket.getImageRes());
                    canvas.drawBitmap(bitmap, redX, redY, mPaint);
                    // Once the fully open image shows and a prize is set, two lines are centred
                    // horizontally a quarter of the way down the box, the second one line height
                    // below the first.
                    if (RedPacketRes.isGiftFullOpen(mLastDrawRedPacket.getImageRes())
                            && mBoxPrizeBean != null) {

                        redX = redX + boxWidth / 2;
                        redY = redY + boxHeight / 4;

                        String name = mBoxPrizeBean.prizeName;

                        if (null == name) {
                            name = "";
                        }

                        String amountText = " ×" + mBoxPrizeBean.amount;

                        mTextPaint.setColor(0xffee91aa);
                        mTextPaint.setTextSize(22 * density);
                        canvas.drawText("恭喜获得", redX - mTextPaint.measureText("恭喜获得") / 2, redY, mTextPaint);

                        mTextPaint.setColor(0xfffef5ae);
                        mTextPaint.setTextSize(22 * density);
                        canvas.drawText(name, redX - mTextPaint.measureText(name) / 2,
                                redY + (mTextPaint.descent() - mTextPaint.ascent()) * 1f, mTextPaint);
                    }

                    hasChanged = true;
                }

                // Nothing visible and no gift means the rain has finished; the loop itself keeps
                // going until mDone is set.
                if (!hasChanged) {
                    LogUtils.d("hasShowRedPacket");
                    mOnStateChangeListener.onHalt();
                }

            } finally {
                try {
                    // Runs in finally so the locked canvas is always posted; an
                    // IllegalArgumentException ends the animation.
                    surface.unlockCanvasAndPost(canvas);
                } catch (IllegalArgumentException iae) {
                    Log.d(TAG, "unlockCanvasAndPost failed: " + iae.getMessage());
                    break;
                }
            }

            // Sleeps for the rest of the 10 ms period: a frame that took 4 ms sleeps 6.
            long sleepMs = (SLEEP_TIME - (System.nanoTime() - startTime) / 1000000);
            if (sleepMs > 0) {
                SystemClock.sleep(sleepMs);
            }
            // now was taken before drawing, so the next yMove covers the drawing time and the
            // sleep.
            prevTime = now;
        }

        // Releases the surface and empties the packets and the bitmap cache, so the next
        // doAnimation rebuilds everything.
        surface.release();
        mRedPackets.clear();
        mBitmapMap.clear();
    }

    private Bitmap getBitmapFromRes(int res) {
        Bitmap bitmap = null;
        if (mBitmapMap.containsKey(res)) {
            bitmap = mBitmapMap.get(res);
        } else {
            bitmap = BitmapFactory.decodeResource(mResources, res);
            mBitmapMap.put(res, bitmap);
        }
        return bitmap;
    }

    /**
     * 查找被点击的红包，并标记为已点击
     * @param tox 点击的X轴的位置
     * @param toy 点击的Y轴的位置
     * @return 被点击红包的索引，-1为不可点
     */
    public int getClickPosition(int tox, int toy) {
        int position = -1;
        if (!mDone && mStandardBitmap != null && mRedPackets.size() > 0) {
            for (RedPacket redPacket : mRedPackets) {
                if (redPacket.isClickable()) {
                    // Every hit test uses the standard bitmap size. The first clickable match
                    // becomes type 3 and its index is returned at once, so at most one packet is
                    // marked per call.
                    if (redPacket.isInArea(tox, toy, mStandardBitmap.getWidth(), mStandardBitmap.getHeight())) {
                        redPacket.setType(3);
                        return redPacket.getIndex();
                    }
                }
            }
        }
        return position;
    }

    /**
     * 让这个红包炸开
     * @param index 红包的索引
     */
    public void openBoom(int index) {
        RedPacket redPacket = findRedPacket(index);
        if (redPacket != null) {
            // Switches the packet straight to the explosion branch of the render loop.
            redPacket.setType(5);
        }
    }

    /**
     * 打开红包
     * @param index 位置
     * @param boxPrizeBean box
     */
    public void openGift(int index, BoxPrizeBean boxPrizeBean) {
        RedPacket redPacket = findRedPacket(index);
        if (redPacket != null) {
            mBoxPrizeBean = boxPrizeBean;
            redPacket.setType(7);
            int curY = redPacket.nextY(0);
            // A gift that has already fallen past the bottom is moved to the screen centre so it
            // is drawn again.
            if (curY >= mHeight) {
                redPacket.setXY(mWidth / 2, mHeight / 2);
            }
        }

    }

    private RedPacket findRedPacket(int index) {
        RedPacket redPacket = null;

        // 每个红包后面跟着一条彩带，所以先按 index*2 直接取
        int jump = index * 2;
        if (mRedPackets.size() > jump) {
            redPacket = mRedPackets.get(jump);
        }
        if (redPacket == null || redPacket.getIndex() != index) {
            for (RedPacket temp : mRedPackets) {
                if (temp.getIndex() == index) {
                    redPacket = temp;
                    break;
                }
            }
        }
        return redPacket;
    }

    /**
     * 表示屏幕上是否还有在运行的红包，
     */
    private boolean mRaining;

    /**
     * 终止这个线程，释放
     */
    public void halt() {
        synchronized (mLock) {
            // Under the lock, so a run blocked in wait wakes up and sees mDone; the render loop
            // stops at its next check.
            mDone = true;
            mLock.notify();
        }
        // 手动触发监听
        if (mOnStateChangeListener != null) {
            // Called on the caller's thread, separately from the call the render loop makes.
            mOnStateChangeListener.onHalt();
        }
    }

    /**
     * 监听红包绘制线程 状态改变，进一步处理红包讯息，
     */
    public interface OnStateChangeListener {
        void onRun();
        void onHalt();
    }

    /**
     * Offset used to send finished packets well past the bottom edge.
     */
    private static final int INVISIBLE_Y = 5000;

    public void setLast(BoxPrizeBean boxPrizeBean) {
        // Prize whose name is drawn once the gift is fully open.
        mBoxPrizeBean = boxPrizeBean;
    }

    //-----------TextureView---------
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        Log.d(TAG, "onSurfaceTextureAvailable(" + width + "x" + height + ")");
        // The size is stored before the texture is published, so doAnimation lays out with the new
        // dimensions.
        mWidth = width;
        mHeight = height;

        // 使用单线程的唤醒等待
        synchronized (mLock) {
            mSurfaceTexture = st;
            mLock.notify();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
        Log.d(TAG, "onSurfaceTextureSizeChanged(" + width + "x" + height + ")");
        mWidth = width;
        // Only updates the fields; positions are computed at the start of doAnimation, so packets
        // already falling are not laid out again.
        mHeight = height;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        Log.d(TAG, "onSurfaceTextureDestroyed");
        synchronized (mLock) {
            mSurfaceTexture = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }
}
