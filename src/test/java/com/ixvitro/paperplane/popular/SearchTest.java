/*
 * Exercises the search screen reached from the main screen's search icon, with users and articles
 * seeded in the stub server's State. The first test checks that Enter on an empty field only shows
 * a toast. It then checks that one search fills both the combined user/article page
 * (SearchUAFragment) and the article list (ArticlesFragment), and that the words are saved as
 * history that survives reopening the screen. The second test runs two searches in a row and
 * checks that an article-only second result still reaches the combined page. Results load
 * asynchronously, so each check polls with waitFor.
 */
package com.ixvitro.paperplane.popular;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.activity.SearchActivity;
import com.ixvitro.paperplane.popular.fragment2.ArticlesFragment;
import com.ixvitro.paperplane.popular.fragment2.SearchUAFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Search — users and articles for the words typed, and the history kept for next time. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void findsUsersAndArticlesAndKeepsTheHistory() throws Exception {
        AppHarness.signIn("10001", "123456");
        State st = StubServer.get().state;
        synchronized (st) {
            // The phone number is built from the current user count so it differs for each seeded
            // user. With 5 users it is "13610000005".
            State.User u = st.addUser("搜索达人", "136" + (10000000 + st.users.size()), stubserver.Auth.md5("x"));
            st.addArticle(u, "搜索达人的骑行日记", "0", null, "1");
            // This second article lacks the search words and must not be listed.
            st.addArticle(u, "另一篇无关的文章", "0", null, "1");
        }
        PaperPlaneMainActivity main = AppHarness.startApp();
        PopularHarness.click(main.findViewById(R.id.ivSearch));
        SearchActivity search = AppHarness.follow(main, SearchActivity.class);

        EditText field = search.findViewById(R.id.etSearchFor);
        // Enter on the empty one-line field asks for words: no new line, no search, no history
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Both key-down and key-up are sent so the field sees a full Enter press.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The field staying empty shows that the Enter key inserted no line break.
        assertEquals("", field.getText().toString());
        assertEquals("请输入需要搜索的关键字", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getInstance().getString("HISTORY"));
        field.setText("搜索达人");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        AppHarness.idle(500);

        // 全部: the user and the article
        View all = null;
        ArticlesFragment articles = null;
        // The fragments are found by type among those the activity holds. If none matches a type,
        // its variable stays null.
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchUAFragment) all = f.getView();
            if (f instanceof ArticlesFragment) articles = (ArticlesFragment) f;
        }
        // all is assigned inside the loop, so it is copied to a final local before the lambda
        // captures it.
        final View allView = all;
        assertTrue(PopularHarness.dump(all), AppHarness.waitFor(() -> AppHarness.shows(allView, "搜索达人"), 3000));

        // 动态: the articles that hold the words, not the others
        android.support.v7.widget.RecyclerView found = PopularHarness.list(articles.getView());
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(found, "搜索达人的骑行日记") != null, 3000));
        // This is checked only after the matching row has appeared, so the other article's absence
        // is not just a load still in progress.
        assertNull(PopularHarness.row(found, "另一篇无关的文章"));

        // the field cleared (×): the words just searched show at once as history
        PopularHarness.click(search.findViewById(R.id.ivClear));
        View shown = search.findViewById(R.id.rlHistory);
        assertTrue(PopularHarness.dump(shown), AppHarness.shows(shown, "搜索达人"));
        assertTrue(PopularHarness.dump(shown), !AppHarness.shows(shown, "暂无搜索记录"));

        // the history is kept: the search screen opened again shows it
        search.finish();
        PopularHarness.click(main.findViewById(R.id.ivSearch));
        SearchActivity again = AppHarness.follow(main, SearchActivity.class);
        View history = again.findViewById(R.id.flowHistory);
        assertTrue(PopularHarness.dump(history), AppHarness.shows(history, "搜索达人"));
        assertNotNull(history);
    }

    @Test
    public void articlesFoundAfterAUsersOnlySearchShowOnTheAllPage() throws Exception {
        AppHarness.signIn("10001", "123456");
        State st = StubServer.get().state;
        synchronized (st) {
            // This user has no articles, so the first search, for his name, finds only a user.
            st.addUser("独行侠", "137" + (10000000 + st.users.size()), stubserver.Auth.md5("x"));
            st.addArticle(st.users.get(1), "湖边露营的一晚", "0", null, "1");
        }
        PaperPlaneMainActivity main = AppHarness.startApp();
        PopularHarness.click(main.findViewById(R.id.ivSearch));
        SearchActivity search = AppHarness.follow(main, SearchActivity.class);
        EditText field = search.findViewById(R.id.etSearchFor);
        View all = null;
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchUAFragment) all = f.getView();
        }
        final View allView = all;
        // The searches run in order on the same screen: the first matches the user, the second
        // matches only the article.
        for (String words : new String[]{"独行侠", "露营"}) {
            field.setText(words);
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            AppHarness.idle(500);
        }
        // the second search finds the article and no user: the article part shows it
        assertTrue(PopularHarness.dump(all), AppHarness.waitFor(() -> AppHarness.shows(allView, "湖边露营的一晚"), 3000));
    }
}
