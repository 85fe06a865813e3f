package com.ixvitro.paperplane.release;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.QuanArticleActivity;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.release.activity.ReleaseActivity;
import com.ixvitro.paperplane.release.dialog.SendVoiceDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2 of issue 8: posting into one circle, with pictures and a voice note. */
@RunWith(RobolectricTestRunner.class)
public class PostToCircleTest {

    @Test
    public void picturesAndVoiceReachTheCircle() throws Exception {
        AppHarness.signIn("10001", "123456");
        AppHarness.startApp();
        State st = StubServer.get().state;
        State.Circle circle = new State.Circle();
        synchronized (st) {
            circle.qqId = 900;
            circle.communityName = "登山圈";
            circle.ownerUserId = 2;
            circle.members.add(2);
            circle.members.add(1);
            st.circles.put(circle.qqId, circle);
        }

        // my circles as the 圈圈 tab loads them, then the circle's page (as QuanArticleActivity.launch opens it) → 发布
        final Object[] mine = new Object[1];
        com.ixvitro.base.data.QuanData.getInstance().queryAllQuan().subscribe(l -> mine[0] = l, e -> mine[0] = e);
        assertTrue(AppHarness.waitFor(() -> mine[0] != null, 3000));
        assertTrue(String.valueOf(mine[0]), mine[0] instanceof java.util.List);
        Community community = new Community();
        community.setQqId(900);
        community.setCommunityName("登山圈");
        Bundle extras = new Bundle();
        extras.putSerializable("community", community);
        Activity quan = Robolectric.buildActivity(QuanArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuanArticleActivity.class).putExtras(extras)).setup().get();
        AppHarness.idle(300);
        quan.findViewById(R.id.llRelease).performClick();
        ReleaseActivity post = ReleaseHarness.follow(quan, ReleaseActivity.class);

        EditText editor = post.findViewById(R.id.etShareContent);
        editor.setText("山顶的云海 ");
        editor.setSelection(editor.length());

        // a picture from the picker
        AppHarness.idle(1100);
        post.findViewById(R.id.ivAddPhone).performClick();
        Dialog upload = ShadowDialog.getLatestDialog();
        upload.findViewById(R.id.tvCmaera).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvVideo).performClick();
        Intent picker = shadowOf(post).getNextStartedActivity();
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", ReleaseHarness.photos(1)));
        AppHarness.idle(1000);

        // a voice note: the recorder screen hands back the recording (event 37) as SendVoiceDialog does
        post.findViewById(R.id.ivVoice).performClick();
        assertEquals(SendVoiceDialog.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        File voice = new File(RuntimeEnvironment.getApplication().getFilesDir(), "note.amr");
        try (FileOutputStream out = new FileOutputStream(voice)) {
            out.write(new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        }
        EventbusEntity recorded = new EventbusEntity(37);
        recorded.setVoiceCacheKey(voice.getAbsolutePath());
        recorded.setSeccond(6);
        recorded.setPageMark(0);
        EventBus.getDefault().post(recorded);
        AppHarness.idle(100);

        post.findViewById(R.id.tvPublish).performClick();
        assertTrue(AppHarness.waitFor(post::isFinishing, 5000));
        synchronized (st) {
            State.Article a = st.articles.get(st.articles.size() - 1);
            assertEquals("山顶的云海  ", a.content);
            assertEquals("900", a.qqId);
            assertEquals("0", a.tattle);
            assertEquals("3", a.contentType);
            String[] files = a.fileUrl.split(",");
            assertEquals(2, files.length);
            assertTrue(files[0], files[0].startsWith("6-") && files[0].endsWith("note.amr"));
            assertTrue(files[1], files[1].endsWith(".jpg"));
        }
    }
}
