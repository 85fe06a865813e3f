/*
 * Checks the topic square tab of the main screen. With one seeded article, the tab strip and the
 * recommended card list fill in, and a like on the first card is counted both on screen and in the
 * server's state. Tapping the card then opens the article screen. A second test makes the topic
 * request fail and expects the square's error toast. Both tests poll with waitFor because the
 * lists fill in after asynchronous requests.
 */
package com.ixvitro.paperplane.release;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.activity.QueryArticleActivity;
import com.ixvitro.paperplane.release.activity.SimpleCardFragment;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The topic square (话题广场 tab). */
@RunWith(RobolectricTestRunner.class)
public class TopicSquareTest {

    @Test
    public void showsTopicTabsAndRecommendedCardsThatLikeAndOpen() throws Exception {
        AppHarness.signIn("10001", "123456");
        // The article's text is what the first card must show below, and its handle is kept so its
        // likes can be read later.
        State.Article a = ReleaseHarness.seedArticle(2, "#美食# 小笼包", "1", "b1.jpg,b2.jpg", "2");
        FragmentActivity main = AppHarness.startApp();

        main.findViewById(R.id.rbMessage).performClick();
        AppHarness.idle(300);
        Fragment square = main.getSupportFragmentManager().findFragmentByTag("话题广场");
        // More than one tab, not just 推荐, signals that the topic request has come back.
        assertTrue(AppHarness.waitFor(() -> ReleaseHarness.texts(square.getView().findViewById(R.id.slidingTabLayout)).size() > 1, 3000));
        List<String> tabs = ReleaseHarness.texts(square.getView().findViewById(R.id.slidingTabLayout));
        assertEquals("推荐", tabs.get(0));
        assertEquals("旅行", tabs.get(1));
        assertEquals(7, tabs.size());

        SimpleCardFragment recommend = null;
        // There is one child fragment per tab. The first with a created view is taken as the
        // recommend list, and the null check keeps later matches from replacing it.
        for (Fragment f : square.getChildFragmentManager().getFragments()) {
            if (f instanceof SimpleCardFragment && f.getView() != null && recommend == null) recommend = (SimpleCardFragment) f;
        }
        RecyclerView cards = ((PullLoadMoreRecyclerView) recommend.getView().findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView();
        assertTrue(AppHarness.waitFor(() -> cards.getAdapter().getItemCount() > 0, 3000));
        ReleaseHarness.clickRow(cards, -1);
        RecyclerView.ViewHolder row = cards.findViewHolderForAdapterPosition(0);
        assertEquals("#美食# 小笼包", ((TextView) row.itemView.findViewById(R.id.tvContent)).getText().toString());

        // like (fabulous): the stand-in counts it and the card shows it
        row.itemView.findViewById(R.id.llGood).performClick();
        // The count changes only after the like request returns, so the view holder is looked up
        // afresh on every poll instead of being reused.
        assertTrue(AppHarness.waitFor(() -> "1".equals(((TextView) cards.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvAwesome)).getText().toString()), 3000));
        // Reading under the state's monitor matches how other tests change the goods, so the set
        // of likes is read as a whole.
        synchronized (StubServer.get().state) {
            assertTrue(a.goods.contains(1));
        }

        // a picture card opens the picture article
        Thread.sleep(1100);
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Only the target class of the intent started by the tap is checked.
        assertEquals(QueryArticleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The topics can't be had on the first start (the server is down): the square says so. */
    @Test
    public void failedTopicRequestIsShown() throws Exception {
        AppHarness.signIn("10001", "123456");
        // Every call to this route throws, so the server answers 503 and the topic request fails
        // on first start.
        StubServer.get().on("conversation/recommendConversation", req -> {
            throw new StubServer.Refused(503, "down");
        });
        FragmentActivity main = AppHarness.startApp();
        main.findViewById(R.id.rbMessage).performClick();
        // The toast is the only sign of the failure that is checked, and it is polled because the
        // request completes later.
        assertTrue(AppHarness.waitFor(() -> "获取信息失败".equals(ShadowToast.getTextOfLatestToast()), 3000));
    }
}
