/*
 * Tests the article detail screen (`BodyDetailsMainNewActivity`) opened from the hot feed, against
 * the stub server's shared `State`. Each test signs in, seeds articles and comments under the
 * state lock, starts the main activity and finds the feed through `ArticlesFragment`'s private
 * adapter. It then taps through the detail screen and its dialogs and checks both the server
 * records and the views. Several articles get extra comments so the article under test is not row
 * 0. This shows that likes and removals reach the opened article's own row. Waits of 1100 ms
 * separate taps, and a one-row `ContentProvider` answers the gallery lookup for picture comments.
 */
package com.ixvitro.paperplane.popular;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.PhoneMic;
import com.ixvitro.paperplane.message.chat.chatutils.CacheChatVoice;
import com.ixvitro.paperplane.popular.activity.BodyDetailsMainNewActivity;
import com.ixvitro.paperplane.popular.adapter.HomePorularAdapter;
import com.ixvitro.paperplane.popular.fragment2.ArticlesFragment;
import com.ixvitro.paperplane.release.dialog.SendVoiceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

import java.lang.reflect.Field;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An article's detail — its text and comments, a like that reaches the opened feed row, a text and
 * a voice comment;
 * on one's own article a comment's like and reply, a picture comment and withdrawing PP; a reward and a prop's cut
 * through the props dialog, the cut-down article's own row (not row 0) leaving the feed.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    /**
     * The `PhoneMic` shadow replaces the microphone so `PopularHarness.sendVoice` can record a
     * voice comment under the test runtime.
     */
    @Test
    @Config(shadows = PhoneMic.class)
    public void opensArticleLikesItAndComments() throws Exception {
        AppHarness.signIn("10001", "123456");
        State st = StubServer.get().state;
        State.Article article;
        synchronized (st) {
            // The first article gets six comments and the article under test four. The test then
            // requires the tested article to sit below row 0, where a row mix-up would show.
            State.Article top = st.addArticle(st.user(2), "置顶热门：全城最火的话题", "0", null, "1");
            for (int i = 0; i < 6; i++) st.addComment(st.user(2), top, 0, 0, "0", "顶" + i, null);
            // The tested article's text contains a URL; the detail list is still found by the
            // text's leading words.
            article = st.addArticle(st.user(2), "详情里的骑行日记 https://ride.example/day1", "0", null, "1");
            for (int i = 0; i < 4; i++) st.addComment(st.user(2), article, 0, 0, "0", "骑行评论" + i, null);
        }
        PaperPlaneMainActivity main = AppHarness.startApp();
        ArticlesFragment hot = (ArticlesFragment) main.getSupportFragmentManager().findFragmentById(R.id.articleFragment);
        RecyclerView feed = PopularHarness.list(hot.getView());
        assertTrue(AppHarness.waitFor(() -> feed.getAdapter().getItemCount() > 1, 3000));
        HomePorularAdapter adapter = adapter(hot);
        int position = -1;
        // Finds the adapter index whose item id matches the seeded article; −1 remains if it is
        // absent.
        for (int i = 0; i < adapter.getItemCount(); i++) if (adapter.getItem(i).getId() == article.id) position = i;
        // The check fails both when the article is missing (−1) and when it sits at row 0.
        assertTrue("not in the hot feed", position > 0);

        // a voice comment from the feed row is sent without the article's text
        PopularHarness.click(PopularHarness.row(feed, "详情里的骑行日记").findViewById(R.id.llComment));
        // A voice comment sent from the feed row carries an empty `content`, not the article's
        // text.
        assertEquals("", PopularHarness.sendVoice(AppHarness.follow(main, SendVoiceDialog.class)).content);
        // Waits 1.1 s so the next tap comes more than a second after the last one.
        AppHarness.idle(1100);

        // the row opens the detail with its position
        View row = PopularHarness.row(feed, "详情里的骑行日记");
        PopularHarness.click(row.findViewById(R.id.llItem));
        Intent open = AppHarness.nextStarted(main);
        // The detail intent carries the feed index of the tapped article; the default −1 makes a
        // missing extra fail.
        assertEquals(position, open.getIntExtra("position", -1));
        // The intent is started by hand from the captured one, so the detail gets exactly what the
        // feed sent.
        BodyDetailsMainNewActivity detail = AppHarness.open(open);
        RecyclerView comments = PopularHarness.list(detail.getWindow().getDecorView());
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(comments, "骑行评论3") != null, 3000));
        // The article's own text is one of the rows in the detail's list, above its comments.
        assertNotNull(PopularHarness.row(comments, "详情里的骑行日记"));

        // like: the stand-in counts it, the screen and the opened feed row show it, row 0 stays as it was
        PopularHarness.click(detail.findViewById(R.id.llLike));
        assertTrue(AppHarness.waitFor(() -> "1".equals(((TextView) detail.findViewById(R.id.tvLike)).getText().toString()), 3000));
        synchronized (st) {
            // The like is stored as user 1's id in the article's `goods` set.
            assertTrue(article.goods.contains(1));
        }
        // The liked state reaches the feed row at the saved position, while row 0 keeps `isGood`
        // 0.
        assertEquals(1, adapter.getItem(position).getIsGood());
        assertEquals(0, adapter.getItem(0).getIsGood());

        // comment: 评论 opens the input, the text is sent and the list shows it (taps a second apart)
        AppHarness.idle(1100);
        PopularHarness.click(detail.findViewById(R.id.llComment));
        SendVoiceDialog input = AppHarness.follow(detail, SendVoiceDialog.class);
        ((EditText) input.findViewById(R.id.etMessage)).setText("我也想去骑行");
        PopularHarness.click(input.findViewById(R.id.btnSend));
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(comments, "我也想去骑行") != null, 3000));
        synchronized (st) {
            State.Comment c = st.comments.get(st.comments.size() - 1);
            assertEquals("我也想去骑行", c.content);
            assertEquals(article.id, c.articleId);
            assertEquals(1, c.userId);
            // Six comments: the four seeded, the voice comment sent from the feed, and this text
            // comment.
            assertEquals(6, article.doSay);
        }

        // a voice comment: the input switched to voice, 按住 说话 held for a second and a half; the stand-in keeps
        // a voice comment with its seconds and the recording's bytes
        AppHarness.idle(1100);
        PopularHarness.click(detail.findViewById(R.id.llComment));
        // `sendVoice` switches the input to voice, holds the talk button and returns the comment
        // the server stored.
        State.Comment voice = PopularHarness.sendVoice(AppHarness.follow(detail, SendVoiceDialog.class));
        byte[] stored;
        synchronized (st) {
            assertEquals(article.id, voice.articleId);
            assertEquals(1, voice.userId);
            // `cId` 0 marks a top-level comment, not a reply.
            assertEquals(0, voice.cId);
            assertTrue(voice.timeLong >= 1);
            // The server keys the uploaded bytes by the part of `fileImg` after its first '-'.
            String name = voice.fileImg.substring(voice.fileImg.indexOf('-') + 1);
            stored = article.files.get(name);
            assertNotNull(voice.fileImg, stored);
        }
        // The local recording's file name is the part of `fileImg` after its second '_'; for a
        // value shaped x_y_z the name is z.
        String file = voice.fileImg.substring(voice.fileImg.indexOf('_', voice.fileImg.indexOf('_') + 1) + 1);
        byte[] recorded = Files.readAllBytes(new File(CacheChatVoice.getChatPath(), file).toPath());
        // More than 6 bytes means the file holds more than an empty header.
        assertTrue(recorded.length > 6);
        // The bytes the server stored must equal the recording on the device.
        assertArrayEquals(recorded, stored);
    }

    /**
     * User 1 opens their own article, which was made a minute ago and holds 30 PP. On it the user
     * likes one comment and dislikes another, replies with text and with a picture, and posts a
     * picture comment. The user then withdraws 20 PP from the article to their balance.
     */
    @Test
    public void onOnesOwnArticleRepliesLikesACommentSendsAPictureAndWithdraws() throws Exception {
        AppHarness.signIn("10001", "123456");
        State st = StubServer.get().state;
        State.User ming;
        State.Article own;
        State.Comment hers;
        synchronized (st) {
            ming = st.user(1);
            own = st.addArticle(ming, "我的详情：海边的帐篷", "0", null, "1");
            own.createTime = minuteAgo();
            // The article's 30 PP are what the withdrawal later draws on.
            own.coin = 30;
            hers = st.addComment(st.user(2), own, 0, 0, "0", "帐篷真漂亮", null);
            // Twelve more comments make a longer list, with "海边0" as the comment to dislike.
            for (int i = 0; i < 12; i++) st.addComment(st.user(2), own, 0, 0, "0", "海边" + i, null);
        }
        PaperPlaneMainActivity main = AppHarness.startApp();
        ArticlesFragment hot = (ArticlesFragment) main.getSupportFragmentManager().findFragmentById(R.id.articleFragment);
        RecyclerView feed = PopularHarness.list(hot.getView());
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(feed, "我的详情：海边的帐篷") != null, 3000));
        PopularHarness.click(PopularHarness.row(feed, "我的详情：海边的帐篷").findViewById(R.id.llItem));
        BodyDetailsMainNewActivity detail = AppHarness.follow(main, BodyDetailsMainNewActivity.class);
        RecyclerView comments = PopularHarness.list(detail.getWindow().getDecorView());
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(comments, "帐篷真漂亮") != null, 3000));

        // like the comment
        PopularHarness.click(PopularHarness.row(comments, "帐篷真漂亮").findViewById(R.id.llAwesome));
        // The like is stored as user 1's id in the comment's `goods` set.
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                return hers.goods.contains(ming.id);
            }
        }, 3000));

        // dislike another; bound again (as after scrolling back) both rows keep their new counts
        AppHarness.idle(1100);
        PopularHarness.click(PopularHarness.row(comments, "海边0").findViewById(R.id.llCut));
        // Rebinding every row shows the like and dislike counts survive a rebind, not just the
        // first tap's update.
        comments.getAdapter().notifyDataSetChanged();
        AppHarness.idle(100);
        assertEquals("1", ((TextView) PopularHarness.row(comments, "帐篷真漂亮").findViewById(R.id.tvAwesome)).getText().toString());
        assertEquals("1", ((TextView) PopularHarness.row(comments, "海边0").findViewById(R.id.tvCut)).getText().toString());

        // reply to it
        AppHarness.idle(1100);
        PopularHarness.click(PopularHarness.row(comments, "帐篷真漂亮").findViewById(R.id.ivCommentComment));
        SendVoiceDialog input = AppHarness.follow(detail, SendVoiceDialog.class);
        ((EditText) input.findViewById(R.id.etMessage)).setText("谢谢，是新买的");
        PopularHarness.click(input.findViewById(R.id.btnSend));
        // A reply is stored with `cId` set to the parent comment's id and `replyedId` set to the
        // parent's author, user 2.
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                State.Comment c = st.comments.get(st.comments.size() - 1);
                return "谢谢，是新买的".equals(c.content) && c.cId == hers.id && c.replyedId == 2 && c.userId == ming.id;
            }
        }, 3000));

        // a picture from the gallery as a comment: uploaded and stored with the article
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tent.png");
        // A small solid-green PNG in the cache directory acts as the gallery picture.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers `Gallery` under the "media" authority, so the content URI that `pickPicture`
        // returns resolves to this PNG's path.
        ShadowContentResolver.registerProviderInternal("media", new Gallery(png.getAbsolutePath()));
        AppHarness.idle(1100);
        PopularHarness.click(detail.findViewById(R.id.llComment));
        pickPicture(AppHarness.follow(detail, SendVoiceDialog.class));
        // A picture comment has `cType` "1" and `cId` 0, and its bytes are stored in the article's
        // `files` under the `fileImg` key.
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                State.Comment c = st.comments.get(st.comments.size() - 1);
                return "1".equals(c.cType) && c.cId == 0 && c.fileImg != null && own.files.get(c.fileImg) != null
                        && own.files.get(c.fileImg).length > 0;
            }
        }, 3000));

        // and a picture as a reply to her comment (comment2)
        AppHarness.waitFor(() -> PopularHarness.row(comments, "帐篷真漂亮") != null, 3000);
        // Waits again so the next tap is more than a second after the previous one.
        AppHarness.idle(1100);
        PopularHarness.click(PopularHarness.row(comments, "帐篷真漂亮").findViewById(R.id.ivCommentComment));
        pickPicture(AppHarness.follow(detail, SendVoiceDialog.class));
        // The picture reply also points at her comment and her user id while storing its file with
        // the article.
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                State.Comment c = st.comments.get(st.comments.size() - 1);
                return "1".equals(c.cType) && c.cId == hers.id && c.replyedId == 2 && own.files.get(c.fileImg) != null;
            }
        }, 3000));

        // withdraw 20 of the article's 30 PP: 10 stay, the author has 20 more
        BigDecimal before;
        // The balance before is read under the lock, so the +20 check compares against that exact
        // value.
        synchronized (st) {
            before = ming.coin;
        }
        AppHarness.idle(1100);
        PopularHarness.click(detail.findViewById(R.id.llWithdraw));
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.etContent)).setText("20");
        // The detail's coin text must show 10 afterwards; the current text is the failure message.
        PopularHarness.click(ask.findViewById(R.id.tvOK));
        TextView coin = detail.findViewById(R.id.tvCoin);
        assertTrue(coin.getText().toString(), AppHarness.waitFor(() -> Double.parseDouble(coin.getText().toString()) == 10.0, 3000));
        synchronized (st) {
            assertEquals(10.0, own.coin, 0.001);
            // 30 − 20 leaves 10 on the article, and the author's balance rises by exactly 20.
            assertEquals(before.add(new BigDecimal(20)), ming.coin);
        }
    }

    /**
     * User 1 rewards the article with 1 PP through the props dialog, then uses a held "大刀" on it.
     * The prop pushes the article's coin from 2 down to −1, the detail closes, and that article's
     * row (not row 0) leaves the feed.
     */
    @Test
    public void rewardsThenCutsDownTheOpenedArticleWithAPropAndItsFeedRowGoes() throws Exception {
        AppHarness.signIn("10001", "123456");
        State st = StubServer.get().state;
        State.User ming;
        State.Article top;
        State.Article article;
        synchronized (st) {
            ming = st.user(1);
            top = st.addArticle(st.user(2), "置顶热门：广场上的鸽子", "0", null, "1");
            for (int i = 0; i < 6; i++) st.addComment(st.user(2), top, 0, 0, "0", "鸽子" + i, null);
            article = st.addArticle(st.user(2), "详情里要被斩的文章", "0", null, "1");
            // The article starts at 1 PP, so after the 1 PP reward it holds 2.
            article.coin = 1;
            for (int i = 0; i < 4; i++) st.addComment(st.user(2), article, 0, 0, "0", "斩评" + i, null);
            // Gives user 1 one "大刀", creating the bag map if the user has none.
            st.bags.computeIfAbsent(ming.id, k -> new LinkedHashMap<>()).put("大刀", 1);
        }
        PaperPlaneMainActivity main = AppHarness.startApp();
        ArticlesFragment hot = (ArticlesFragment) main.getSupportFragmentManager().findFragmentById(R.id.articleFragment);
        RecyclerView feed = PopularHarness.list(hot.getView());
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(feed, "详情里要被斩的文章") != null, 3000));
        HomePorularAdapter adapter = adapter(hot);
        // The row count before the cut, so the feed can be checked to have lost exactly one row.
        int rows = adapter.getItemCount();
        assertEquals(top.id, adapter.getItem(0).getId());
        PopularHarness.click(PopularHarness.row(feed, "详情里要被斩的文章").findViewById(R.id.llItem));
        BodyDetailsMainNewActivity detail = AppHarness.follow(main, BodyDetailsMainNewActivity.class);

        // 赏 in the props, 1 PP: the rewarder pays, the article holds it, the screen shows it
        PopularHarness.click(detail.findViewById(R.id.llGood));
        // The props dialog lists props by name; "赏" opens the amount prompt.
        PopularHarness.click(PopularHarness.row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), "赏"));
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.etContent)).setText("1");
        PopularHarness.click(ask.findViewById(R.id.tvOK));
        TextView reward = detail.findViewById(R.id.tvReward);
        assertTrue(AppHarness.waitFor(() -> "1".equals(reward.getText().toString()), 3000));
        synchronized (st) {
            // 100 − 1 = 99 PP for the rewarder; the article's `reward` is 1 and its coin is 1 + 1
            // = 2.
            assertEquals(new BigDecimal(99), ming.coin);
            assertEquals(1.0, article.reward, 0.001);
            assertEquals(2.0, article.coin, 0.001);
        }

        // 斩 with the held 大刀 (useProp): one is used, the article falls below 0, the screen closes and the
        // opened article's row (not row 0) leaves the feed
        AppHarness.idle(1100);
        PopularHarness.click(detail.findViewById(R.id.llCut));
        RecyclerView props = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The props list loads asynchronously, so the "斩掉三条评论" row is waited for before the tap.
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(props, "斩掉三条评论") != null, 3000));
        PopularHarness.click(PopularHarness.row(props, "斩掉三条评论"));
        assertTrue(AppHarness.waitFor(detail::isFinishing, 5000));
        synchronized (st) {
            assertEquals(0, (int) st.bags.get(ming.id).get("大刀"));
            // The cut takes 3 from the article's coin, 2 − 3 = −1, and uses up the one "大刀".
            assertEquals(-1.0, article.coin, 0.001);
            // The prop costs no PP; the balance stays at 99.
            assertEquals(new BigDecimal(99), ming.coin);
        }
        // One row fewer; row 0 is still the top article and no remaining row has the cut article's
        // id.
        assertEquals(rows - 1, adapter.getItemCount());
        assertEquals(top.id, adapter.getItem(0).getId());
        for (int i = 0; i < adapter.getItemCount(); i++) assertTrue(adapter.getItem(i).getId() != article.id);
    }

    /** Picks the gallery's picture in the comment input, as a user does. */
    private static void pickPicture(SendVoiceDialog input) {
        // The image button is expected to start `ACTION_PICK` for a result.
        PopularHarness.click(input.findViewById(R.id.fbImage));
        ShadowActivity.IntentForResult pick = shadowOf(input).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A content URI under the "media" authority, which the registered `Gallery` provider
        // answers.
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        // Delivers the pick result to the input dialog, as the gallery app would.
        shadowOf(input).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(chosen));
    }

    /**
     * Formats a time 60 000 ms ago as `yyyy-MM-dd HH:mm:ss` in the default time zone.
     */
    static String minuteAgo() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 60000));
    }

    /** The gallery as the picker's answer is read: one picture, its file path in the DATA column. */
    private static final class Gallery extends ContentProvider {
        /**
         * The file path given back in the `DATA` column for any query.
         */
        private final String path;

        Gallery(String path) {
            this.path = path;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the URI, projection and selection. Each query returns a new cursor with one row
         * holding `path`.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Inserts, deletes and updates are not supported; each returns null or 0.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Reads `ArticlesFragment`'s private `mAdapter` field by reflection, so the tests can inspect
     * feed items by position. It throws if the field is renamed or removed.
     */
    static HomePorularAdapter adapter(ArticlesFragment f) throws Exception {
        Field a = ArticlesFragment.class.getDeclaredField("mAdapter");
        a.setAccessible(true);
        return (HomePorularAdapter) a.get(f);
    }
}
