/*
 * Checks a topic's page reached by searching its name. Two articles by user 2 are seeded into
 * topic "3" before the app starts, the first liked by users 1 and 2. The page must show the title,
 * the participant line, the liked article first in the hottest list and the later-seeded one first
 * in the latest list. 立即参与 must then open the post screen with the topic set and its tag already
 * typed. The cards helper finds each list by the topic_type argument of its SimpleCardFragment.
 */
package com.ixvitro.paperplane.release;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.release.activity.ReleaseNewActivity;
import com.ixvitro.paperplane.release.activity.SimpleCardFragment;
import com.ixvitro.paperplane.release.activity.TopicSearchActivity;
import com.ixvitro.paperplane.topic.activity.TopicsDetailsActivity;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A topic's page with its hottest and latest articles, and joining it. */
@RunWith(RobolectricTestRunner.class)
public class TopicPageTest {

    @Test
    public void showsHottestAndLatestAndJoinsTheTopic() throws Exception {
        AppHarness.signIn("10001", "123456");
        // seedArticle gives both articles the same creation time and the second one a larger id.
        State.Article liked = ReleaseHarness.seedArticle(2, "#电影# 老片重温", "1", "m1.jpg", "3");
        // Two likes put this article ahead in the hottest list.
        liked.goods.add(1);
        liked.goods.add(2);
        ReleaseHarness.seedArticle(2, "#电影# 新片速递", "1", "m2.jpg", "3");
        FragmentActivity main = AppHarness.startApp();

        // 话题广场 → search → 电影 → its page
        main.findViewById(R.id.rbMessage).performClick();
        AppHarness.idle(300);
        main.getSupportFragmentManager().findFragmentByTag("话题广场").getView().findViewById(R.id.llSearchFor).performClick();
        TopicSearchActivity search = ReleaseHarness.follow(main, TopicSearchActivity.class);
        ((EditText) search.findViewById(R.id.etSearchFor)).setText("电影");
        RecyclerView results = ((PullLoadMoreRecyclerView) search.findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView();
        assertTrue(AppHarness.waitFor(() -> results.getAdapter().getItemCount() > 0, 3000));
        ReleaseHarness.clickRow(results, 0);
        TopicsDetailsActivity page = ReleaseHarness.follow(search, TopicsDetailsActivity.class);
        AppHarness.idle(300);
        assertEquals("#电影#", ReleaseHarness.text(page, R.id.tvTitle));
        assertEquals("2 人参与", ReleaseHarness.text(page, R.id.tvComment));

        // 最热 lists the liked one first, 最新 the newer one
        assertEquals(ReleaseHarness.list("#电影# 老片重温", "#电影# 新片速递"), cards(page, 3));
        // Type 2 is the latest list, where the article seeded second comes first.
        assertEquals(ReleaseHarness.list("#电影# 新片速递", "#电影# 老片重温"), cards(page, 2));

        // 立即参与 opens the post with the topic set
        page.findViewById(R.id.rlGetInvolvedNow).performClick();
        ReleaseNewActivity post = ReleaseHarness.follow(page, ReleaseNewActivity.class);
        assertEquals("电影", ReleaseHarness.text(post, R.id.tvAddTopic));
        // The editor already holds the tag with a trailing space, ready for the user's text.
        assertEquals("#电影# ", ReleaseHarness.text(post, R.id.etShareContent));
    }

    /** The card texts of the topic page's list of the given type (3 hottest, 2 latest), once loaded. */
    private static List<String> cards(Activity page, int type) {
        // Searches fragments three levels deep, activity, child, grandchild; if several match, the
        // last one found wins.
        SimpleCardFragment f = null;
        for (Fragment p : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            for (Fragment c : p.getChildFragmentManager().getFragments()) {
                for (Fragment x : c.getChildFragmentManager().getFragments()) {
                    if (x instanceof SimpleCardFragment && x.getArguments().getInt("topic_type") == type) f = (SimpleCardFragment) x;
                }
            }
        }
        // If no fragment of that type was found, f is still null and this line throws.
        RecyclerView list = ((PullLoadMoreRecyclerView) f.getView().findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView();
        // More than one row means both seeded articles have loaded.
        assertTrue(AppHarness.waitFor(() -> list.getAdapter().getItemCount() > 1, 3000));
        // Position -1 only lays the list out, so a view holder exists for each row read below.
        ReleaseHarness.clickRow(list, -1);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Reads the card's text view, not the whole row, so other texts on the card are left
            // out.
            out.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvContent)).getText().toString());
        }
        return out;
    }
}
