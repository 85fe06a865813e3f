/*
 * Checks that notices delivered by polling show under the right message-centre tab and lead to the
 * right screen. The first test seeds two notices directly in the server state. It opens the centre
 * from the comment notification and taps a row's article and avatar. Started activities are only
 * recorded, so each tap is checked by the class of the next started intent. The second test signs
 * in as user 10002 and makes the real API calls that leave notices for user 1. It then signs in as
 * 10001 and counts the rows and texts under tabs 1 to 3.
 */
package com.ixvitro.paperplane.message;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvitro.constant.NotificationType;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.MessageActivity;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.popular.activity.BodyDetailsMainNewActivity;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MultipartBody;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    @Before
    public void setUp() {
        MsgHarness.reset();
    }

    @After
    public void tearDown() {
        MsgHarness.stopPolling();
    }

    /** A comment and a follow reach 小明 by the poll: 评论 shows the comment and opens the article; 通知 shows the follow and opens the user. */
    @Test
    public void notices() throws Exception {
        AppHarness.signIn("10001", "123456");
        MsgHarness.notice(1, 6, "10002", "写得真好");
        // This notice has empty content; the notices tab checks only the sender's name and the
        // avatar tap.
        MsgHarness.notice(1, 10, "10002", "");
        AppHarness.startApp();
        MsgHarness.startPolling();
        Notification n = MsgHarness.notificationById(NotificationType.COMMENT);
        FragmentActivity centre = (FragmentActivity) Robolectric.buildActivity(MessageActivity.class,
                shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        AppHarness.idle(400);
        ViewPager pager = centre.findViewById(R.id.viewPager);
        RecyclerView comments = list(pager, 1);
        // Rows are bound only once laid out, so getChildAt(0) below needs this.
        MsgHarness.layout(comments);
        // Only the commenting notice lands on page 1; the other is counted on page 3.
        assertEquals(1, comments.getAdapter().getItemCount());
        assertTrue(AppHarness.shows(comments, "小红"));
        assertTrue(AppHarness.shows(comments, "写得真好"));
        assertTrue(AppHarness.shows(comments, "我的文章"));
        comments.getChildAt(0).findViewById(R.id.llArticle).performClick();
        // Robolectric records the start without launching the activity, so the intent's component
        // tells where the tap leads.
        Intent article = shadowOf(centre).getNextStartedActivity();
        assertEquals(BodyDetailsMainNewActivity.class.getName(), article.getComponent().getClassName());

        MsgHarness.clickTab(((ViewGroup) pager.getParent()).findViewById(R.id.tab), 3);
        AppHarness.idle(300);
        RecyclerView notices = list(pager, 3);
        MsgHarness.layout(notices);
        assertEquals(1, notices.getAdapter().getItemCount());
        assertTrue(AppHarness.shows(notices, "小红"));
        notices.getChildAt(0).findViewById(R.id.ivAvatar).performClick();
        Intent user = shadowOf(centre).getNextStartedActivity();
        assertEquals(OthersInfoActivity.class.getName(), user.getComponent().getClassName());
    }

    /**
     * 小红's phone comments on 小明's article, replies to his comment, likes both, mentions him in a post and follows
     * him; 小明's message centre (我的 → 消息) lists each notice under its tab: 评论, @我 and 通知.
     */
    @Test
    public void actionsGiveNotices() throws Exception {
        State st = MsgHarness.state();
        State.Article trip;
        State.Comment his;
        // The article and the comment belong to user 1 and are made under the state lock, so their
        // ids are known before any request refers to them.
        synchronized (st) {
            trip = st.addArticle(st.user(1), "小明的游记", "0", null, "1");
            his = st.addComment(st.user(1), trip, 0, 0, "0", "欢迎留言", null);
        }
        // Signed in as 10002, the app's own API client plays the other phone; blockingFirst waits
        // for each answer, so every notice is stored before 10001 signs in.
        AppHarness.signIn("10002", "abc123");
        GetAPIManager api = GetAPIManager.getInstance();
        api.articleComment("{\"articleId\":" + trip.id + ",\"authorId\":1,\"cType\":\"0\",\"content\":\"写得真好\"}").blockingFirst();
        // A reply carries both the article id and the comment id, with replyedId naming user 1 as
        // the one replied to.
        api.comment("{\"articleId\":" + trip.id + ",\"cId\":" + his.id + ",\"replyedId\":1,\"cType\":\"1\",\"content\":\"同意\"}").blockingFirst();
        api.fabulous("{\"id\":" + trip.id + ",\"type\":0}").blockingFirst();
        api.commentGood("{\"artId\":" + trip.id + ",\"cengId\":" + his.id + ",\"cengUId\":1}").blockingFirst();
        // The mention is a multipart post whose ls field lists user 1 by id and nickname alongside
        // the @ text.
        api.LongPassPicture(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("content", "@小明、周末一起爬山").addFormDataPart("tattle", "1").addFormDataPart("qqId", "-1")
                .addFormDataPart("ls", "{\"ls\":[{\"id\":1,\"nickName\":\"小明\"}]}").build()).blockingFirst();
        api.person("{\"uId\":1,\"type\":0}").blockingFirst();

        AppHarness.signIn("10001", "123456");
        FragmentActivity main = AppHarness.startApp();
        MsgHarness.startPolling();
        Activity centre = MsgHarness.openMessageCentre(main);
        ViewPager pager = centre.findViewById(R.id.viewPager);
        View tabs = ((ViewGroup) pager.getParent()).findViewById(R.id.tab);
        // shown[k] holds the texts expected under tab k+1, and rows[k] its row count: comment and
        // reply make 2, the mention 1, two likes and a follow 3.
        String[][] shown = {
                {"评论了我的文章", "写得真好", "回复了我的评论", "同意"},
                {"提到了我", "@小明、周末一起爬山"},
                {"赞了我的文章", "赞了我的评论", "关注了我"}};
        int[] rows = {2, 1, 3};
        for (int tab = 1; tab <= 3; tab++) {
            MsgHarness.clickTab(tabs, tab);
            AppHarness.idle(300);
            RecyclerView notices = list(pager, tab);
            assertEquals(rows[tab - 1], notices.getAdapter().getItemCount());
            for (String text : shown[tab - 1]) assertNotNull(text, AppHarness.row(notices, text));
            // Every tab must also have a row naming the sender.
            assertNotNull(AppHarness.row(notices, "小红"));
        }
    }

    /** The notice list of the pager's page i. */
    private static RecyclerView list(ViewPager pager, int i) {
        // FragmentPagerAdapter.instantiateItem returns the page's fragment, reusing the one the
        // pager already added for position i, so its view is the shown page.
        View page = ((android.support.v4.app.Fragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
                .instantiateItem(pager, i)).getView();
        // PullLoadMoreRecyclerView wraps the RecyclerView that holds the rows.
        return ((PullLoadMoreRecyclerView) page.findViewById(R.id.rvList)).getRecyclerView();
    }
}
