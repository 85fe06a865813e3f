/*
 * Checks the topic search screen opened from 话题广场. It waits for five recommended topics and six
 * official tags, then types a name no topic has and taps the first result, which finishes the
 * search and opens the post screen with that topic. Sending a photo post creates the topic on the
 * server, owned by user 1 and linked to the new article. A fresh search screen then shows the
 * search under 最近话题. The search screen's controller is kept so its life cycle can be ended after
 * it finishes.
 */
package com.ixvitro.paperplane.release;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.release.activity.ReleaseNewActivity;
import com.ixvitro.paperplane.release.activity.TopicSearchActivity;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching or picking a topic. */
@RunWith(RobolectricTestRunner.class)
public class TopicSearchTest {

    @Test
    public void searchesKeepsRecentAndStartsAPostForANewTopic() throws Exception {
        AppHarness.signIn("10001", "123456");
        FragmentActivity main = AppHarness.startApp();
        main.findViewById(R.id.rbMessage).performClick();
        AppHarness.idle(300);
        main.getSupportFragmentManager().findFragmentByTag("话题广场").getView().findViewById(R.id.llSearchFor).performClick();
        // start rather than follow, to keep the controller used to end the screen's life cycle
        // later.
        org.robolectric.android.controller.ActivityController<TopicSearchActivity> searchScreen =
                ReleaseHarness.start(main, TopicSearchActivity.class);
        TopicSearchActivity search = searchScreen.get();

        // the recommended topics and the official tags (queryConversationByNum2)
        RecyclerView recommended = search.findViewById(R.id.recyclerViewRecommend);
        assertTrue(AppHarness.waitFor(() -> recommended.getAdapter().getItemCount() == 5, 3000));
        ViewGroup tags = search.findViewById(R.id.flowHistory);
        // texts gathers every TextView under the flow layout in order, so any extra text there
        // would break this list.
        assertEquals(ReleaseHarness.list("旅行", "美食", "电影", "音乐", "读书", "游戏"), ReleaseHarness.texts(tags));

        // a name no topic has: the first row offers it as a new topic
        ((EditText) search.findViewById(R.id.etSearchFor)).setText("露营");
        RecyclerView results = ((PullLoadMoreRecyclerView) search.findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView();
        assertTrue(AppHarness.waitFor(() -> results.getAdapter().getItemCount() > 0, 3000));
        // Tapping the first row, the new-topic offer, finishes the search and starts the post
        // screen.
        ReleaseHarness.clickRow(results, 0);
        assertTrue(search.isFinishing());
        // Runs the finished screen through pause, stop and destroy, as the system would after
        // finish.
        searchScreen.pause().stop().destroy();
        // The started intent is still recorded on the destroyed search screen, so follow can take
        // it.
        ReleaseNewActivity post = ReleaseHarness.follow(search, ReleaseNewActivity.class);
        assertEquals("露营", ReleaseHarness.text(post, R.id.tvAddTopic));

        // posting it starts the topic on the server
        AppHarness.idle(1100);
        post.findViewById(R.id.picture).performClick();
        android.app.Dialog source = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        source.findViewById(R.id.tvVideo).performClick();
        Intent picker = shadowOf(post).getNextStartedActivity();
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", ReleaseHarness.photos(1)));
        AppHarness.idle(100);
        post.findViewById(R.id.tvPublish).performClick();
        assertTrue(AppHarness.waitFor(post::isFinishing, 5000));
        State st = StubServer.get().state;
        synchronized (st) {
            // The new topic is the last one stored, owned by user 1, the signed-in account.
            State.Topic t = st.topics.get(st.topics.size() - 1);
            assertEquals("露营", t.conversation);
            assertEquals(1, t.userId);
            // The article refers to the topic by its id as a string.
            assertEquals(String.valueOf(t.id), st.articles.get(st.articles.size() - 1).conversationId);
        }

        // the search is kept under 最近话题 for the next visit
        TopicSearchActivity again = Robolectric.buildActivity(TopicSearchActivity.class,
                new Intent(main, TopicSearchActivity.class).putExtra("MARK_TYPE", 1)).setup().get();
        // A new screen started with MARK_TYPE 1 shows the recent section, holding just this one
        // search.
        assertEquals(View.VISIBLE, again.findViewById(R.id.llRecent).getVisibility());
        RecyclerView recent = again.findViewById(R.id.recyclerViewRecent);
        assertEquals(1, recent.getAdapter().getItemCount());
    }
}
