/*
 * Walks the signed-in user (10001) through posting into a circle from that circle's own page. It
 * seeds a circle and a post inside it into the stub server's state, then opens the circle from its
 * post's row in the 圈圈 feed. On the post screen an empty 发布 is refused, a picked picture is
 * replaced by a recorded video, and a voice note comes back over EventBus. The test checks the
 * stored article's text, circle, type and uploaded files, then returns the post screen's result to
 * the circle page and waits for the post in its list. The server state is read or written only
 * inside synchronized blocks on it.
 */
package com.ixvitro.paperplane.release;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.QuanArticleActivity;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.release.activity.ReleaseActivity;
import com.ixvitro.paperplane.release.dialog.SendVoiceDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting into one circle from its page, with a recorded video and a voice note. */
@RunWith(RobolectricTestRunner.class)
public class PostToCircleTest {

    @Test
    public void recordedVideoAndVoiceReachTheCircle() throws Exception {
        AppHarness.signIn("10001", "123456");
        State st = StubServer.get().state;
        // Seeds under the state's lock so no request handled meanwhile sees a half-built circle.
        synchronized (st) {
            State.Circle circle = new State.Circle();
            circle.qqId = 900;
            circle.communityName = "登山圈";
            circle.ownerUserId = 2;
            circle.members.add(2);
            circle.members.add(1);
            // Circles are keyed by the same number stored in qqId.
            st.circles.put(circle.qqId, circle);
            // The article's qqId is a string, so "900" here matches the circle's int key 900 and
            // puts user 2's post inside that circle.
            st.addArticle(st.user(2), "香山的红叶正好", "0", null, "0").qqId = "900";
        }
        FragmentActivity main = AppHarness.startApp();

        // 圈圈 tab: 小红's post in 登山圈 → the circle's name → its page → 发布
        main.findViewById(R.id.rbRelease).performClick();
        AppHarness.idle(600);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("圈圈");
        // The feed's list sits in the fragment hosted in flQaunContent, reached through the 圈圈
        // fragment's manager.
        RecyclerView feed = ReleaseHarness.rows(home.getFragmentManager().findFragmentById(R.id.flQaunContent).getView());
        // The feed loads asynchronously, so the test polls for the row, bounded by 3000, before
        // tapping it.
        assertTrue(AppHarness.waitFor(() -> ReleaseHarness.row(feed, "香山的红叶正好") != null, 3000));
        ReleaseHarness.row(feed, "香山的红叶正好").findViewById(R.id.llQQ).performClick();
        // Peeking leaves the started intent in place for follow, which takes it off the queue and
        // checks it names QuanArticleActivity.
        assertTrue(AppHarness.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 3000));
        QuanArticleActivity quan = ReleaseHarness.follow(main, QuanArticleActivity.class);
        AppHarness.idle(550);
        quan.findViewById(R.id.llRelease).performClick();
        // Kept so the post screen's result can later be delivered to the circle page against the
        // very intent that started it.
        Intent opened = shadowOf(quan).peekNextStartedActivity();
        ReleaseActivity post = ReleaseHarness.follow(quan, ReleaseActivity.class);
        // 发布 with no words and no link: refused, nothing is sent
        int before;
        synchronized (st) {
            // The article count before the empty attempt; an unchanged count afterwards shows no
            // request created an article.
            before = st.articles.size();
        }
        // Each first tap on a post screen control in these tests is preceded by an idle of 1100.
        AppHarness.idle(1100);
        post.findViewById(R.id.tvPublish).performClick();
        assertEquals("想和朋友分享些什么内容，请进行描述", ShadowToast.getTextOfLatestToast());
        AppHarness.idle(1000);
        synchronized (st) {
            assertEquals(before, st.articles.size());
        }

        EditText editor = post.findViewById(R.id.etShareContent);
        // The typed text ends in one space; the stored content checked below ends in two.
        editor.setText("山顶的云海 ");
        editor.setSelection(editor.length());

        // a picture from the picker, then a recorded video, which takes the picture's place
        AppHarness.idle(1100);
        post.findViewById(R.id.ivAddPhone).performClick();
        // The first dialog's tvCmaera opens a second dialog, whose tvVideo starts the picker
        // activity taken next.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCmaera).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvVideo).performClick();
        Intent picker = shadowOf(post).getNextStartedActivity();
        // The picker answers through the selectItems list, here one JPEG made by
        // ReleaseHarness.photos.
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", ReleaseHarness.photos(1)));
        AppHarness.idle(1100);
        post.findViewById(R.id.video).performClick();
        Dialog source = ShadowDialog.getLatestDialog();
        // Whatever its id suggests, this choice must start RecordedActivity, or record throws an
        // AssertionError.
        source.findViewById(R.id.tvPhoto).performClick();
        // record runs the recorder, hands its result back, and drives the compression timer to its
        // end; it returns the recorded file's path.
        String recorded = ReleaseHarness.record(post);
        assertEquals(View.VISIBLE, post.findViewById(R.id.rlVideo).getVisibility());
        assertEquals(1, ((GridView) post.findViewById(R.id.myGridView)).getAdapter().getCount());

        // a voice note: the recorder screen hands back the recording (SEND_VOICE) as SendVoiceDialog does
        AppHarness.idle(100);
        post.findViewById(R.id.ivVoice).performClick();
        // SendVoiceDialog is started as an activity, so the voice note is answered by posting its
        // event below, not by an activity result.
        assertEquals(SendVoiceDialog.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        File voice = new File(RuntimeEnvironment.getApplication().getFilesDir(), "note.amr");
        try (FileOutputStream out = new FileOutputStream(voice)) {
            // A small file beginning with the AMR header gives the app a real file at the voice
            // path.
            out.write(new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        }
        EventbusEntity voiceNote = new EventbusEntity(EventbusEntity.SEND_VOICE);
        voiceNote.setVoiceCacheKey(voice.getAbsolutePath());
        // The length of 6 reappears as the "6-" prefix of the voice entry in the stored fileUrl.
        voiceNote.setSeccond(6);
        // Page mark 0 is posted as SendVoiceDialog would; the post screen picks the event up from
        // the default bus.
        voiceNote.setPageMark(0);
        EventBus.getDefault().post(voiceNote);
        AppHarness.idle(100);

        post.findViewById(R.id.tvPublish).performClick();
        assertTrue(AppHarness.waitFor(post::isFinishing, 5000));
        synchronized (st) {
            // The article just sent is the last one in the list.
            State.Article a = st.articles.get(st.articles.size() - 1);
            assertEquals("山顶的云海  ", a.content);
            assertEquals("900", a.qqId);
            assertEquals("0", a.tattle);
            assertEquals("3", a.contentType);
            // fileUrl is comma separated: the voice entry first, then the video.
            String[] files = a.fileUrl.split(",");
            assertEquals(2, files.length);
            assertTrue(files[0], files[0].startsWith("6-") && files[0].endsWith("note.amr"));
            assertTrue(files[1], files[1].endsWith(".mp4"));
            // The server holds the video's bytes under its URL; equal length with the recorded
            // file shows the whole recording was uploaded.
            assertEquals(new File(recorded).length(), a.files.get(files[1]).length);
            // A file must also be stored under fileImgUrl, the uploaded image for the video.
            assertNotNull(a.files.get(a.fileImgUrl));
        }

        // back on the circle's page at once (in the second of the post), its list is loaded again and shows the post
        shadowOf(quan).receiveResult(opened, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
        RecyclerView posts = ReleaseHarness.rows(quan.findViewById(R.id.articleFragment));
        // The row's text is matched with contains, so the trailing spaces of the stored content
        // don't matter.
        assertTrue(AppHarness.waitFor(() -> ReleaseHarness.row(posts, "山顶的云海") != null, 3000));
    }
}
