package com.ixvitro.paperplane.release;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvitro.paperplane.AppHarness;
import com.zhaoss.weixinrecorded.activity.RecordedActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import stubserver.State;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What the posting and topic tests share. */
public final class ReleaseHarness {
    private ReleaseHarness() {
    }

    /** n JPEG photos in the app's files folder, as a gallery would hold them; their paths. */
    public static ArrayList<String> photos(int n) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            new Canvas(b).drawColor(Color.rgb(40 * i, 120, 200));
            File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo_" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(f.getAbsolutePath());
        }
        return paths;
    }

    /**
     * Records a video with the recorder screen that `post` started (RecordedActivity) and hands it back to the
     * post screen as the recorder does; the compression that follows is run to its end.
     */
    static String record(Activity post) {
        Intent request = shadowOf(post).getNextStartedActivity();
        if (request == null || !RecordedActivity.class.getName().equals(request.getComponent().getClassName())) {
            throw new AssertionError("expected the recorder to start, got " + request);
        }
        Intent result = runRecorder(request, 1000);
        handVideo(post, request, result);
        return result.getStringExtra("intent_path");
    }

    /** A video in the phone's gallery (one the camera recorded earlier) that lasts durationMs; its path. */
    static String galleryVideo(int durationMs) {
        return runRecorder(new Intent(RuntimeEnvironment.getApplication(), RecordedActivity.class), durationMs)
                .getStringExtra("intent_path");
    }

    /**
     * Runs the recorder and returns its result. The phone's media framework would decode the recording; the
     * host's stands empty, so what it would read from the file (durationMs of a grey 64x48 picture: duration,
     * size and the middle frame, which the app's thumbnail is taken from) is registered with it.
     */
    private static Intent runRecorder(Intent request, int durationMs) {
        Activity recorder = Robolectric.buildActivity(RecordedActivity.class, request).setup().get();
        Intent result = shadowOf(recorder).getResultIntent();
        String path = result.getStringExtra("intent_path");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        ShadowMediaMetadataRetriever.addFrame(path, durationMs * 1000L / 2, frame);
        return result;
    }

    /**
     * Hands a picked or recorded video (the answer to request) to the post screen, and lets the compression
     * that follows (a 100 ms timer on the computation scheduler) run to its end before going on.
     */
    static void handVideo(Activity post, Intent request, Intent result) {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            shadowOf(post).receiveResult(request, Activity.RESULT_OK, result);
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        AppHarness.idle(200);
    }

    /** The screen `from` started last, checked to be cls, started as the app would start it. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        return start(from, cls).get();
    }

    /** As follow, keeping the screen's controller to drive its life cycle. */
    static <T extends Activity> org.robolectric.android.controller.ActivityController<T> start(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Scrolls the list to row position as a user does and taps it (only lets it lay out when negative). */
    static void clickRow(RecyclerView list, int position) {
        if (position >= 0) list.scrollToPosition(position);
        AppHarness.layout(list);
        if (position < 0) return;
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) throw new AssertionError("no row " + position);
        row.itemView.performClick();
    }

    /** The list of a PullLoadMoreRecyclerView under v (the app's feeds and lists). */
    static RecyclerView rows(View v) {
        return ((com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView)
                v.findViewById(com.ixvitro.paperplane.R.id.pullLoadMoreRecyclerView)).getRecyclerView();
    }

    /** The laid-out row of list that shows text, or null. */
    static View row(RecyclerView list, String text) {
        clickRow(list, -1);
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String s : texts(list.getChildAt(i))) {
                if (s.contains(text)) return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts of the TextViews under v, in order. */
    static java.util.List<String> texts(View v) {
        java.util.List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Stores an article as the given author posted it (what the stand-in holds before the app starts). */
    static State.Article seedArticle(int authorId, String content, String contentType, String fileUrl, String topicId) {
        State st = StubServer.get().state;
        synchronized (st) {
            State.Article a = new State.Article();
            a.id = 1;
            for (State.Article x : st.articles) a.id = Math.max(a.id, x.id + 1);
            a.authorId = authorId;
            a.nickName = st.user(authorId).nickName;
            a.content = content;
            a.contentType = contentType;
            a.fileUrl = fileUrl;
            a.createTime = "2026-12-01 10:00:00";
            a.tattle = "1";
            a.qqId = "-1";
            a.isPublic = "0";
            a.conversationId = topicId;
            st.articles.add(a);
            return a;
        }
    }

    static java.util.List<String> list(String... items) {
        return java.util.Arrays.asList(items);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
