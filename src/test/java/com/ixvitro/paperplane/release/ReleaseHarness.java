package com.ixvitro.paperplane.release;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubserver.State;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What the posting and topic tests share. */
final class ReleaseHarness {
    private ReleaseHarness() {
    }

    /** n JPEG photos in the app's files folder, as a gallery would hold them; their paths. */
    static ArrayList<String> photos(int n) throws Exception {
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

    /** Lays the list out and taps row position (none when negative). */
    static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        if (position < 0) return;
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) throw new AssertionError("no row " + position);
        row.itemView.performClick();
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

    static void dump(View v, String indent) {
        if (v.getVisibility() == View.GONE) return;
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String id = v.getId() != View.NO_ID && (v.getId() >>> 24) == 0x7f
                ? " @" + v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
