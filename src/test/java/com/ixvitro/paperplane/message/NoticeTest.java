package com.ixvitro.paperplane.message;

import android.app.Notification;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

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

import static org.junit.Assert.assertEquals;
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
        MsgHarness.notice(1, 10, "10002", "");
        AppHarness.startApp();
        MsgHarness.startPolling();
        Notification n = MsgHarness.notificationById(11);
        FragmentActivity centre = (FragmentActivity) Robolectric.buildActivity(MessageActivity.class,
                shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        AppHarness.idle(400);
        ViewPager pager = centre.findViewById(R.id.viewPager);
        RecyclerView comments = list(pager, 1);
        MsgHarness.layout(comments);
        assertEquals(1, comments.getAdapter().getItemCount());
        assertTrue(AppHarness.shows(comments, "小红"));
        assertTrue(AppHarness.shows(comments, "写得真好"));
        assertTrue(AppHarness.shows(comments, "我的文章"));
        comments.getChildAt(0).findViewById(R.id.llArticle).performClick();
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

    /** The notice list of the pager's page i. */
    private static RecyclerView list(ViewPager pager, int i) {
        View page = ((android.support.v4.app.Fragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
                .instantiateItem(pager, i)).getView();
        return ((PullLoadMoreRecyclerView) page.findViewById(R.id.rvList)).getRecyclerView();
    }
}
