// Stand-in for the barragephoto library's BarrageView: sends the items of its BarrageAdapter across
// itself from right to left, one every interval, in lanes stacked over its height (gravity bits
// 1, 2, 4: the top, middle and bottom thirds), each crossing in about speed x 25 ms give or take
// the wave; model 1 waits for a lane with room so items don't overlap, other models pick any lane.
package com.orient.tea.barragephoto.ui;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.orient.tea.barragephoto.adapter.BarrageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BarrageView extends FrameLayout {
    private static final long FRAME_MS = 16;
    private Options options = new Options();
    private BarrageAdapter<?> adapter;
    private View pending;
    private final SparseArray<View> lastInLane = new SparseArray<>();
    private final Random random = new Random();
    private boolean running;
    private final Map<View, long[]> moving = new HashMap<>(); // view -> {start, duration}
    private long nextShow;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            if (running && now >= nextShow) {
                showNext();
                nextShow = now + options.interval;
            }
            move(now);
            if (running || !moving.isEmpty()) postDelayed(this, FRAME_MS);
        }
    };

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    public void setAdapter(BarrageAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attachTo(this);
    }

    /** Used by BarrageAdapter when items arrive. */
    public void start() {
        if (!running) {
            running = true;
            removeCallbacks(frame);
            post(frame);
        }
    }

    /** Used by BarrageAdapter.destroy: stops sending and clears the items on screen. */
    public void stop() {
        running = false;
        removeCallbacks(frame);
        pending = null;
        lastInLane.clear();
        moving.clear();
        removeAllViews();
    }

    private void showNext() {
        if (adapter == null || getWidth() == 0 || getHeight() == 0) return;
        if (pending == null) {
            pending = adapter.nextView(this, options.repeat, options.click);
            if (pending == null) {
                running = false; // played out; addList starts it again
                return;
            }
            pending.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        int laneHeight = Math.max(pending.getMeasuredHeight(), 1);
        int lane = pickLane(laneHeight);
        if (lane < 0) return;
        View view = pending;
        pending = null;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = lane * laneHeight;
        view.setTranslationX(getWidth());
        addView(view, lp);
        lastInLane.put(lane, view);
        int wave = options.wave > 0 ? random.nextInt(2 * options.wave + 1) - options.wave : 0;
        moving.put(view, new long[]{SystemClock.uptimeMillis(), Math.max(options.speed + wave, 20) * 25L});
    }

    /** Places each item by the time it has been moving; items that have crossed are removed. */
    private void move(long now) {
        Iterator<Map.Entry<View, long[]>> it = moving.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<View, long[]> e = it.next();
            View view = e.getKey();
            float done = (now - e.getValue()[0]) / (float) e.getValue()[1];
            if (done >= 1) {
                removeView(view);
                it.remove();
            } else {
                view.setTranslationX(getWidth() - done * (getWidth() + view.getMeasuredWidth()));
            }
        }
    }

    private int pickLane(int laneHeight) {
        int lanes = Math.max(getHeight() / laneHeight, 1);
        List<Integer> free = new ArrayList<>();
        for (int i = 0; i < lanes; i++) {
            int third = i * 3 / lanes;
            if ((options.gravity & 7) != 0 && (options.gravity & (1 << third)) == 0) continue;
            View last = lastInLane.get(i);
            boolean room = last == null || last.getParent() == null
                    || last.getTranslationX() + last.getMeasuredWidth() < getWidth();
            if (room || options.model != 1) free.add(i);
        }
        return free.isEmpty() ? -1 : free.get(random.nextInt(free.size()));
    }

    public static class Options {
        private int gravity = 7;
        private long interval = 500;
        private int speed = 200;
        private int wave;
        private int model = 1;
        private int repeat = 1;
        private boolean click;

        public Options setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Options setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public Options setSpeed(int speed, int wave) {
            this.speed = speed;
            this.wave = wave;
            return this;
        }

        public Options setModel(int model) {
            this.model = model;
            return this;
        }

        public Options setRepeat(int repeat) {
            this.repeat = repeat;
            return this;
        }

        public Options setClick(boolean click) {
            this.click = click;
            return this;
        }
    }
}
