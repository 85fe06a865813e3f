/*
 * Checks the refusals the new-post screen applies and where an accepted post ends up. The first
 * test opens the post screen from the main screen and feeds it ten photos, text with no topic, a
 * 61-second gallery video and then a 30-second one; only the last attempt may add an article. The
 * second test seeds a circle owned by the signed-in user, then reaches the post screen from a
 * topic page's 立即参与 and picks that circle before sending. Video lengths come from
 * ReleaseHarness.galleryVideo, which registers the duration the app reads from the file.
 */
package com.ixvitro.paperplane.release;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.release.activity.ChooseACircleNewActivity;
import com.ixvitro.paperplane.release.activity.ReleaseNewActivity;
import com.ixvitro.paperplane.release.activity.TopicSearchActivity;
import com.ixvitro.paperplane.topic.activity.TopicsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules posting and lotteries rest on. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseRulesTest {

    @Test
    public void tooManyPicturesNoTopicAndALongVideoAreRefused() throws Exception {
        AppHarness.signIn("10001", "123456");
        PaperPlaneMainActivity main = AppHarness.startApp();
        // tvChat must start ReleaseNewActivity; follow fails otherwise.
        main.findViewById(R.id.tvChat).performClick();
        ReleaseNewActivity post = ReleaseHarness.follow(main, ReleaseNewActivity.class);
        AppHarness.idle(1100);
        post.findViewById(R.id.ivAddPhone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCmaera).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvVideo).performClick();
        Intent picker = shadowOf(post).getNextStartedActivity();
        // Ten paths, one more than the limit the toast names.
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", ReleaseHarness.photos(10)));
        assertEquals("上传图片不能大于9张", ShadowToast.getTextOfLatestToast());
        // The grid still holds the single item it had before the refused pick.
        assertEquals(1, ((GridView) post.findViewById(R.id.myGridView)).getAdapter().getCount());

        // text and a picture but no topic: not sent, the topic search is offered
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", ReleaseHarness.photos(1)));
        ((EditText) post.findViewById(R.id.etShareContent)).setText("没有话题");
        // Counted before any publish attempt, so the final check counts every article this test
        // adds.
        int before = StubServer.get().state.articles.size();
        AppHarness.idle(100);
        post.findViewById(R.id.tvPublish).performClick();
        assertEquals("请为您的分享添加一个话题，要在前往~", ShadowToast.getTextOfLatestToast());

        // the topic search opens by itself; with a topic picked there, a video over 60 s is refused
        assertTrue(AppHarness.waitFor(() -> shadowOf(post).peekNextStartedActivity() != null, 3000));
        TopicSearchActivity search = ReleaseHarness.follow(post, TopicSearchActivity.class);
        RecyclerView recommended = search.findViewById(R.id.recyclerViewRecommend);
        assertTrue(AppHarness.waitFor(() -> recommended.getAdapter().getItemCount() > 0, 3000));
        // Picking the first recommended topic returns a topic to the post screen; no further
        // screen is followed.
        ReleaseHarness.clickRow(recommended, 0);
        AppHarness.idle(1100);
        post.findViewById(R.id.video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvVideo).performClick();
        ArrayList<String> longVideo = new ArrayList<>();
        // 61000 is one second over the limit, so the check must be strict.
        longVideo.add(ReleaseHarness.galleryVideo(61000));
        // handVideo answers the picker with the video and drives its compression timer to the end.
        ReleaseHarness.handVideo(post, shadowOf(post).getNextStartedActivity(),
                new Intent().putStringArrayListExtra("selectItems", longVideo));
        // Refused at pick time with one message.
        assertEquals("视频过长，请控制视频长度在60秒内", ShadowToast.getTextOfLatestToast());
        post.findViewById(R.id.tvPublish).performClick();
        // The publish check uses its own message, so the long video still counts at send time.
        assertEquals("视频时长超过60秒，请将视频控制在60秒内", ShadowToast.getTextOfLatestToast());
        AppHarness.idle(300);
        assertFalse(post.isFinishing());
        // Neither refusal finished the screen or added an article.
        assertEquals(before, StubServer.get().state.articles.size());

        // a video within 60 s picked instead: 发布 sends the post
        AppHarness.idle(1100);
        post.findViewById(R.id.video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvVideo).performClick();
        ArrayList<String> shortVideo = new ArrayList<>();
        // 30000 lies within the limit.
        shortVideo.add(ReleaseHarness.galleryVideo(30000));
        ReleaseHarness.handVideo(post, shadowOf(post).getNextStartedActivity(),
                new Intent().putStringArrayListExtra("selectItems", shortVideo));
        post.findViewById(R.id.tvPublish).performClick();
        assertTrue(AppHarness.waitFor(post::isFinishing, 5000));
        // Exactly one article was added across all attempts.
        assertEquals(before + 1, StubServer.get().state.articles.size());
    }

    /** A post opened from a topic's 立即参与 goes to the circle picked on it, not to none. */
    @Test
    public void aPostJoiningATopicGoesToThePickedCircle() throws Exception {
        AppHarness.signIn("10001", "123456");
        State st = StubServer.get().state;
        // Owner and only member is user 1, whose id the signed-in account gets in TopicSearchTest,
        // so the picker can offer just this circle.
        synchronized (st) {
            State.Circle c = new State.Circle();
            c.qqId = 901;
            c.communityName = "摄影圈";
            c.ownerUserId = 1;
            c.members.add(1);
            st.circles.put(c.qqId, c);
        }
        FragmentActivity main = AppHarness.startApp();

        // 话题广场 → search → 旅行's page → 立即参与
        main.findViewById(R.id.rbMessage).performClick();
        AppHarness.idle(300);
        main.getSupportFragmentManager().findFragmentByTag("话题广场").getView().findViewById(R.id.llSearchFor).performClick();
        TopicSearchActivity search = ReleaseHarness.follow(main, TopicSearchActivity.class);
        RecyclerView recommended = search.findViewById(R.id.recyclerViewRecommend);
        assertTrue(AppHarness.waitFor(() -> recommended.getAdapter().getItemCount() > 0, 3000));
        // The first recommended topic is 旅行, with id "1", as the stored article shows below.
        ReleaseHarness.clickRow(recommended, 0);
        TopicsDetailsActivity page = ReleaseHarness.follow(search, TopicsDetailsActivity.class);
        AppHarness.idle(300);
        page.findViewById(R.id.rlGetInvolvedNow).performClick();
        ReleaseNewActivity post = ReleaseHarness.follow(page, ReleaseNewActivity.class);
        EditText editor = post.findViewById(R.id.etShareContent);
        // Appending keeps the "#旅行# " prefix the screen put into the editor from the topic.
        editor.getText().append("海边日出");

        AppHarness.idle(1100);
        // The picture button's dialog also starts the picker through tvVideo, which then answers
        // with one photo.
        post.findViewById(R.id.picture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvVideo).performClick();
        Intent picker = shadowOf(post).getNextStartedActivity();
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", ReleaseHarness.photos(1)));
        // rbFQQOne is selected before llQQ is tapped to open the circle picker.
        post.findViewById(R.id.rbFQQOne).performClick();
        AppHarness.idle(100);
        post.findViewById(R.id.llQQ).performClick();
        ChooseACircleNewActivity circles = ReleaseHarness.follow(post, ChooseACircleNewActivity.class);
        RecyclerView mine = circles.findViewById(R.id.recyclerView);
        // The list must settle at one row, the seeded circle, before it is tapped.
        assertTrue(AppHarness.waitFor(() -> mine.getAdapter().getItemCount() == 1, 3000));
        ReleaseHarness.clickRow(mine, 0);
        AppHarness.idle(100);
        // tvPublish on the picker confirms the choice and hands the circle back to the post
        // screen.
        circles.findViewById(R.id.tvPublish).performClick();
        AppHarness.idle(100);

        post.findViewById(R.id.tvPublish).performClick();
        // The latest toast is the failure message, so a refusal shows its reason.
        assertTrue(ShadowToast.getTextOfLatestToast(), AppHarness.waitFor(post::isFinishing, 5000));
        synchronized (st) {
            State.Article a = st.articles.get(st.articles.size() - 1);
            // The topic prefix stays in front of the typed text, and the stored text ends in one
            // space.
            assertEquals("#旅行# 海边日出 ", a.content);
            // The circle id travels as a string, "901" for the seeded circle.
            assertEquals("901", a.qqId);
            assertEquals("0", a.tattle);
            assertEquals("1", a.conversationId);
        }
    }
}
