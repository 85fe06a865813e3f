/*
 * Walks the comment screens end to end in Robolectric. It seeds the stub server with an article,
 * one top-level comment, a reply to it by user 1 and thirty more comments, then opens the comment
 * list from the hot feed row and then the first comment's reply thread. In the thread it likes the
 * reply, sends a text reply to the comment and a voice reply to the reply, checking the server's
 * State under its lock. Back on the list it loads a second page and posts a comment, expecting the
 * list to restart from its first page. PhoneMic is installed as a Robolectric shadow for the voice
 * step.
 */
package com.ixvitro.paperplane.popular;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.PhoneMic;
import com.ixvitro.paperplane.popular.activity.ArticleReviewListActivity;
import com.ixvitro.paperplane.popular.activity.CommentListActivity;
import com.ixvitro.paperplane.popular.fragment2.ArticlesFragment;
import com.ixvitro.paperplane.release.dialog.SendVoiceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An article's comment list and a comment's reply thread (like a reply, reply to the comment). */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    @Test
    @Config(shadows = PhoneMic.class)
    public void commentListOpensTheReplyThreadWhereRepliesAreLikedAndAdded() throws Exception {
        AppHarness.signIn("10001", "123456");
        State st = StubServer.get().state;
        State.Article park;
        State.Comment top;
        State.Comment reply;
        synchronized (st) {
            park = st.addArticle(st.user(2), "评论页：春天的公园", "0", null, "1");
            top = st.addComment(st.user(2), park, 0, 0, "0", "公园里的樱花开了", null);
            // Passing top.id ties this reply to the top comment, which is what the row's reply
            // count and the thread both rest on.
            reply = st.addComment(st.user(1), park, top.id, 2, "0", "真好看", null);
            // Thirty extra top-level comments make the list long enough to need a second page,
            // which the last step loads.
            for (int i = 0; i < 30; i++) st.addComment(st.user(2), park, 0, 0, "0", "公园" + i, null);
        }
        PaperPlaneMainActivity main = AppHarness.startApp();
        ArticlesFragment hot = (ArticlesFragment) main.getSupportFragmentManager().findFragmentById(R.id.articleFragment);
        RecyclerView feed = PopularHarness.list(hot.getView());
        // waitFor polls for up to 3000 ms for the server's answer to reach the UI; asserting its
        // result keeps a timeout from passing silently.
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(feed, "评论页：春天的公园") != null, 3000));

        // the row's comment preview opens the article's comment list
        PopularHarness.click(PopularHarness.row(feed, "评论页：春天的公园").findViewById(R.id.llCommentShow));
        ArticleReviewListActivity list = AppHarness.follow(main, ArticleReviewListActivity.class);
        RecyclerView comments = PopularHarness.list(list.getWindow().getDecorView());
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(comments, "公园里的樱花开了") != null, 3000));
        View row = PopularHarness.row(comments, "公园里的樱花开了");
        // The row's dump is the failure message, so a mismatch shows what the row did render.
        assertTrue(PopularHarness.dump(row), AppHarness.shows(row, "共1条回复"));

        // the comment opens its reply thread
        PopularHarness.click(row.findViewById(R.id.llAll));
        CommentListActivity thread = AppHarness.follow(list, CommentListActivity.class);
        RecyclerView replies = PopularHarness.list(thread.getWindow().getDecorView());
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(replies, "真好看") != null, 3000));

        // like the reply
        PopularHarness.click(PopularHarness.row(replies, "真好看").findViewById(R.id.llAwesome));
        // The like is checked in the server's likers of the reply under the State lock, with 1
        // being the signed-in user's id here.
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                return reply.goods.contains(1);
            }
        }, 3000));

        // reply to the comment
        PopularHarness.click(PopularHarness.all(thread.getWindow().getDecorView(), R.id.ivCommentComment).get(0));
        SendVoiceDialog input = AppHarness.follow(thread, SendVoiceDialog.class);
        ((EditText) input.findViewById(R.id.etMessage)).setText("谢谢夸奖");
        PopularHarness.click(input.findViewById(R.id.btnSend));
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(replies, "谢谢夸奖") != null, 3000));
        synchronized (st) {
            // The newest comment is the last entry of st.comments, so it must be the reply just
            // sent, attached to top and written by user 1.
            State.Comment c = st.comments.get(st.comments.size() - 1);
            assertTrue(c.content, c.content.contains("谢谢夸奖"));
            assertEquals(top.id, c.cId);
            assertEquals(1, c.userId);
        }

        // a voice reply to the reply 真好看 names its author and no file
        AppHarness.idle(1100);
        PopularHarness.click(PopularHarness.row(replies, "真好看").findViewById(R.id.ivCommentComment));
        // sendVoice sends from the dialog and returns the comment that was created; its content is
        // expected to be only the mention of the reply's author.
        assertEquals("@小明", PopularHarness.sendVoice(AppHarness.follow(thread, SendVoiceDialog.class)).content);

        // back on the list, a comment posted after loading more reloads it from its first page
        thread.finish();
        PopularHarness.loadMore(comments);
        assertTrue(AppHarness.waitFor(() -> comments.getAdapter().getItemCount() > 10, 3000));
        int shown = comments.getAdapter().getItemCount();
        PopularHarness.click(list.findViewById(R.id.llComment));
        SendVoiceDialog comment = AppHarness.follow(list, SendVoiceDialog.class);
        ((EditText) comment.findViewById(R.id.etMessage)).setText("公园的新评论");
        PopularHarness.click(comment.findViewById(R.id.btnSend));
        assertTrue(AppHarness.waitFor(() -> comments.getAdapter().getItemCount() != shown, 3000));
        assertTrue(PopularHarness.dump(comments), PopularHarness.row(comments, "公园里的樱花开了") != null);
    }
}
