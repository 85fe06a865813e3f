package com.ixvitro.paperplane.popular;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.activity.BodyDetailsMainNewActivity;
import com.ixvitro.paperplane.popular.adapter.HomePorularAdapter;
import com.ixvitro.paperplane.popular.fragment2.ArticlesFragment;
import com.ixvitro.paperplane.release.dialog.SendVoiceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 5 of issue 7: an article's detail — its text and comments, a like that reaches the opened feed row, a comment. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    @Test
    public void opensArticleLikesItAndComments() throws Exception {
        AppHarness.signIn("10001", "123456");
        State st = StubServer.get().state;
        State.Article article;
        synchronized (st) {
            State.Article top = st.addArticle(st.user(2), "置顶热门：全城最火的话题", "0", null, "1");
            for (int i = 0; i < 6; i++) st.addComment(st.user(2), top, 0, 0, "0", "顶" + i, null);
            article = st.addArticle(st.user(2), "详情里的骑行日记 https://ride.example/day1", "0", null, "1");
            for (int i = 0; i < 4; i++) st.addComment(st.user(2), article, 0, 0, "0", "骑行评论" + i, null);
        }
        PaperPlaneMainActivity main = AppHarness.startApp();
        ArticlesFragment hot = (ArticlesFragment) main.getSupportFragmentManager().findFragmentById(R.id.articleFragment);
        RecyclerView feed = PopularHarness.list(hot.getView());
        assertTrue(AppHarness.waitFor(() -> feed.getAdapter().getItemCount() > 1, 3000));
        HomePorularAdapter adapter = adapter(hot);
        int position = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) if (adapter.getItem(i).getId() == article.id) position = i;
        assertTrue("not in the hot feed", position > 0);

        // the row opens the detail with its position
        View row = PopularHarness.row(feed, "详情里的骑行日记");
        PopularHarness.click(row.findViewById(R.id.llItem));
        Intent open = PopularHarness.nextStarted(main);
        assertEquals(position, open.getIntExtra("position", -1));
        BodyDetailsMainNewActivity detail = PopularHarness.open(open);
        RecyclerView comments = PopularHarness.list(detail.getWindow().getDecorView());
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(comments, "骑行评论3") != null, 3000));
        assertNotNull(PopularHarness.row(comments, "详情里的骑行日记"));

        // like: the stand-in counts it, the screen and the opened feed row show it, row 0 stays as it was
        PopularHarness.click(detail.findViewById(R.id.llLike));
        assertTrue(AppHarness.waitFor(() -> "1".equals(((TextView) detail.findViewById(R.id.tvLike)).getText().toString()), 3000));
        synchronized (st) {
            assertTrue(article.goods.contains(1));
        }
        assertEquals(1, adapter.getItem(position).getIsGood());
        assertEquals(0, adapter.getItem(0).getIsGood());

        // comment: 评论 opens the input, the text is sent and the list shows it (taps a second apart)
        AppHarness.idle(1100);
        PopularHarness.click(detail.findViewById(R.id.llComment));
        SendVoiceDialog input = PopularHarness.follow(detail, SendVoiceDialog.class);
        ((EditText) input.findViewById(R.id.etMessage)).setText("我也想去骑行");
        PopularHarness.click(input.findViewById(R.id.btnSend));
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(comments, "我也想去骑行") != null, 3000));
        synchronized (st) {
            State.Comment c = st.comments.get(st.comments.size() - 1);
            assertEquals("我也想去骑行", c.content);
            assertEquals(article.id, c.articleId);
            assertEquals(1, c.userId);
            assertEquals(5, article.doSay);
        }
    }

    static HomePorularAdapter adapter(ArticlesFragment f) throws Exception {
        Field a = ArticlesFragment.class.getDeclaredField("mAdapter");
        a.setAccessible(true);
        return (HomePorularAdapter) a.get(f);
    }
}
