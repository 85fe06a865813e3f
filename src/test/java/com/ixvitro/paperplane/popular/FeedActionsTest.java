/*
 * Exercises feed row controls in Robolectric, each test seeding the StubServer's State under its
 * lock before starting the app, then tapping views by id and waiting up to 3000 ms for the adapter
 * bean or the State to change. The first test covers like, dislike, the like list, follow
 * toggling, the author's house and the shd prop on the hot feed. The second covers rewarding a
 * video, the video pager and reviving a cut-down article from the user's own list. The third
 * builds a circle owned by user 1, pins a voice article, plays and stops it, and removes another
 * article from the circle. item finds a row's bean by article id, and playing reads
 * RxAudioPlayer's current player by reflection.
 */
package com.ixvitro.paperplane.popular;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.github.piasy.rxandroidaudio.RxAudioPlayer;
import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.chatutils.CacheChatVoice;
import com.ixvitro.paperplane.mine.activity.MyListActivity;
import com.ixvitro.paperplane.popular.activity.LikeListActivity;
import com.ixvitro.paperplane.popular.activity.QueryVideoArticleActivity;
import com.ixvitro.paperplane.popular.adapter.HomePorularAdapter;
import com.ixvitro.paperplane.popular.adapter.RecyclerNormalAdapter;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.paperplane.popular.fragment2.ArticlesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Acting on a feed row — like, dislike, follow, the author's house, the soul blade, the like list,
 * reward, a video row's pager, reviving one's own cut-down article, and pinning a voice article in a circle and playing it
 * (with the removal of another article from the circle through the more menu, as its owner).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedActionsTest {
    @Test
    public void rowActionsReachTheStandIn() throws Exception {
        AppHarness.signIn("10001", "123456");
        State st = StubServer.get().state;
        State.Article sunset;
        State.Article books;
        State.User ming;
        synchronized (st) {
            ming = st.user(1);
            sunset = st.addArticle(st.user(2), "行动A：湖边的晚霞", "0", null, "1");
            // The article carries a house link and name, used by the ivHouse step below.
            sunset.userUrl = "https://house.example/hong";
            sunset.userUrlName = "小红的小屋";
            books = st.addArticle(st.user(2), "行动B：新开的书店", "0", null, "1");
            for (int i = 0; i < 20; i++) {
                st.addComment(st.user(2), sunset, 0, 0, "0", "晚霞" + i, null);
                st.addComment(st.user(2), books, 0, 0, "0", "书店" + i, null);
            }
            // One shd prop for the soul blade step at the end of the test.
            st.bags.computeIfAbsent(ming.id, k -> new LinkedHashMap<>()).put("shd", 1);
        }
        PaperPlaneMainActivity main = AppHarness.startApp();
        ArticlesFragment hot = (ArticlesFragment) main.getSupportFragmentManager().findFragmentById(R.id.articleFragment);
        RecyclerView feed = PopularHarness.list(hot.getView());
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(feed, "行动B：新开的书店") != null, 3000));
        // The adapter's beans hold the state each row shows, so assertions on getIsGood, getIsBack
        // and getFollow see the server's reply once it has reached the UI.
        HomePorularAdapter adapter = ArticleDetailTest.adapter(hot);

        // like A, dislike B
        PopularHarness.click(PopularHarness.row(feed, "行动A").findViewById(R.id.llAwesome));
        assertTrue(AppHarness.waitFor(() -> item(adapter, sunset.id).getIsGood() == 1, 3000));
        // Lets 1100 ms pass before the next tap, as the tests do before each further row action.
        AppHarness.idle(1100);
        PopularHarness.click(PopularHarness.row(feed, "行动B").findViewById(R.id.llCut));
        assertTrue(AppHarness.waitFor(() -> item(adapter, books.id).getIsBack() == 1, 3000));
        synchronized (st) {
            assertTrue(sunset.goods.contains(ming.id));
            assertTrue(books.backs.contains(ming.id));
        }

        // the like list opens with the likers
        PopularHarness.click(PopularHarness.row(feed, "行动A").findViewById(R.id.rlLike));
        // Only the class of the started intent is checked; the like list activity itself is not
        // run.
        Intent likes = AppHarness.nextStarted(main);
        assertEquals(LikeListActivity.class.getName(), likes.getComponent().getClassName());

        // follow: 小明 follows 小红, so the button unfollows, and again follows
        assertEquals(1, item(adapter, sunset.id).getFollow());
        AppHarness.idle(1100);
        PopularHarness.click(PopularHarness.row(feed, "行动A").findViewById(R.id.tvAttention));
        assertTrue(AppHarness.waitFor(() -> item(adapter, sunset.id).getFollow() == 0, 3000));
        synchronized (st) {
            assertFalse(st.follows(ming.id, 2));
        }
        AppHarness.idle(1100);
        PopularHarness.click(PopularHarness.row(feed, "行动A").findViewById(R.id.tvAttention));
        assertTrue(AppHarness.waitFor(() -> item(adapter, sunset.id).getFollow() == 1, 3000));
        synchronized (st) {
            assertTrue(st.follows(ming.id, 2));
        }

        // the author's house: +2 PP to the visitor and the house opens
        BigDecimal before;
        synchronized (st) {
            before = ming.coin;
        }
        PopularHarness.click(PopularHarness.row(feed, "行动A").findViewById(R.id.ivHouse));
        assertNotNull(AppHarness.nextStarted(main));
        synchronized (st) {
            assertEquals(before.add(new BigDecimal(2)), ming.coin);
        }

        // the soul blade on B, confirmed: one is used and B can be cut again
        AppHarness.idle(1100);
        PopularHarness.click(PopularHarness.row(feed, "行动B").findViewById(R.id.llSuohun));
        // The soul blade first asks for confirmation; after tvOK, the shd count in ming's bag
        // reaching 0 shows that one prop was used.
        Dialog confirm = ShadowDialog.getLatestDialog();
        PopularHarness.click(confirm.findViewById(R.id.tvOK));
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                return st.bags.get(ming.id).get("shd") == 0;
            }
        }, 3000));
    }

    @Test
    public void rewardAVideoRowOpenItsPagerAndReviveOnesOwnCutDownArticle() throws Exception {
        AppHarness.signIn("10001", "123456");
        State st = StubServer.get().state;
        State.User ming;
        State.Article olderVideo;
        State.Article video;
        State.Article cutDown;
        synchronized (st) {
            ming = st.user(1);
            // A fixed balance of 100 makes the reward arithmetic exact: paying 8 leaves 92.
            ming.coin = new BigDecimal(100);
            olderVideo = st.addArticle(st.user(2), "视频：上周的滑板", "2", "skate.mp4", "1");
            olderVideo.fileImgUrl = "skate.jpg";
            // The older video is backdated so the pager opened from the newer one has a later
            // entry to go on to.
            olderVideo.createTime = "2026-01-01 10:00:00";
            video = st.addArticle(st.user(2), "视频：海浪冲浪", "2", "surf.mp4", "1");
            video.fileImgUrl = "surf.jpg";
            video.createTime = ArticleDetailTest.minuteAgo();
            for (int i = 0; i < 20; i++) st.addComment(st.user(2), video, 0, 0, "0", "冲浪" + i, null);
            cutDown = st.addArticle(ming, "复活：被斩掉的游记", "0", null, "1");
            cutDown.createTime = ArticleDetailTest.minuteAgo();
            // A negative coin puts this article in the cut-down state, and one fhk prop lets ming
            // revive it.
            cutDown.coin = -5;
            st.bags.computeIfAbsent(ming.id, k -> new LinkedHashMap<>()).put("fhk", 1);
        }
        PaperPlaneMainActivity main = AppHarness.startApp();
        ArticlesFragment hot = (ArticlesFragment) main.getSupportFragmentManager().findFragmentById(R.id.articleFragment);
        RecyclerView feed = PopularHarness.list(hot.getView());
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(feed, "视频：海浪冲浪") != null, 3000));
        HomePorularAdapter adapter = ArticleDetailTest.adapter(hot);

        // reward 8 PP: the rewarder pays, the article holds it, the row shows it
        PopularHarness.click(PopularHarness.row(feed, "视频：海浪冲浪").findViewById(R.id.lvshang));
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.etContent)).setText("8");
        PopularHarness.click(ask.findViewById(R.id.tvOK));
        // The reward of 8 must reach the row's bean; the server is then expected to hold ming at
        // 92, the article's reward at 8.0 and its coin at 28.0, that is with the 8 added to what
        // it held.
        assertTrue(AppHarness.waitFor(() -> item(adapter, video.id).getReward() == 8.0, 3000));
        synchronized (st) {
            assertEquals(new BigDecimal(92), ming.coin);
            assertEquals(8.0, video.reward, 0.001);
            assertEquals(28.0, video.coin, 0.001);
        }

        // the video opens its pager, which goes on to the older videos
        PopularHarness.click(PopularHarness.row(feed, "视频：海浪冲浪").findViewById(R.id.rlPlayer));
        QueryVideoArticleActivity player = AppHarness.follow(main, QueryVideoArticleActivity.class);
        RecyclerView pages = player.findViewById(R.id.recyclerView);
        // The pager must list at least two videos: the tapped one first, and the older one among
        // the rest.
        assertTrue(AppHarness.waitFor(() -> pages.getAdapter().getItemCount() >= 2, 3000));
        List<Integer> shown = new ArrayList<>();
        for (HotArticlesEntity.ContentBean b : ((RecyclerNormalAdapter) pages.getAdapter()).getData()) shown.add(b.getId());
        assertEquals(video.id, (int) shown.get(0));
        assertTrue(shown.toString(), shown.contains(olderVideo.id));

        // back from the player; my feed (我的 → 动态): the cut-down article is revived with the prop, confirmed
        player.finish();
        // The Mine tab and then llDynamic_two open MyListActivity, the list where ming's own
        // cut-down article is expected to appear.
        main.findViewById(R.id.rbMine).performClick();
        AppHarness.idle(300);
        PopularHarness.click(main.findViewById(R.id.llDynamic_two));
        MyListActivity myList = AppHarness.follow(main, MyListActivity.class);
        RecyclerView mine = PopularHarness.list(myList.findViewById(R.id.fragment));
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(mine, "复活：被斩掉的游记") != null, 3000));
        AppHarness.idle(1100);
        // tvFufuo asks for confirmation; once fhk is used, the row leaves this list, the article's
        // coin is back at 0.0 and the prop count is 0.
        PopularHarness.click(PopularHarness.row(mine, "复活：被斩掉的游记").findViewById(R.id.tvFufuo));
        PopularHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvOK));
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(mine, "复活：被斩掉的游记") == null, 3000));
        synchronized (st) {
            assertEquals(0.0, cutDown.coin, 0.001);
            assertEquals(0, (int) st.bags.get(ming.id).get("fhk"));
        }
    }

    @Test
    public void theOwnerPinsAVoiceArticlePlaysItAndRemovesAnother() throws Exception {
        AppHarness.signIn("10001", "123456");
        // Every media source reports a 7000 ms duration, which the pinned row is expected to
        // render as its length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(7000, 0));
        // nanoTime in base 36 makes the file name unique per run, so a voice file cached by an
        // earlier run cannot satisfy the cache check.
        String note = "7-" + Long.toString(System.nanoTime(), 36) + "_frogs.amr";
        State st = StubServer.get().state;
        State.Circle circle = new State.Circle();
        State.Article older;
        State.Article newer;
        synchronized (st) {
            State.User ming = st.user(1);
            // The circle is built directly in State with ming as owner and role "8" and user 2 as
            // a member; the Community handed to the fragment below carries the same id, name,
            // owner and role.
            circle.qqId = st.nextCircleId++;
            circle.communityName = "钓鱼圈";
            circle.ownerUserId = ming.id;
            circle.members.add(ming.id);
            circle.members.add(2);
            circle.roles.put(ming.id, "8");
            st.circles.put(circle.qqId, circle);
            older = st.addArticle(st.user(2), "置顶：上周湖边的蛙声", "3", note, "0");
            older.qqId = String.valueOf(circle.qqId);
            older.createTime = "2026-01-01 10:00:00";
            // These nine bytes are the note's content on the server, and their length is what the
            // cache check waits for.
            older.files.put(note, new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
            newer = st.addArticle(st.user(2), "置顶：今天空军", "0", null, "0");
            newer.qqId = String.valueOf(circle.qqId);
            newer.createTime = ArticleDetailTest.minuteAgo();
        }
        PaperPlaneMainActivity main = AppHarness.startApp();
        Community mine = new Community();
        mine.setQqId(circle.qqId);
        mine.setCommunityName(circle.communityName);
        mine.setOwnerUserId(circle.ownerUserId);
        mine.setRole("8");
        ArticlesFragment quan = ArticlesFragment.newInstanceForQuanTop(ArticlesFragment.ARTICLE_TYPE_QUAN, circle.qqId, mine);
        RecyclerView feed = PopularHarness.host(main, quan);
        HomePorularAdapter adapter = ArticleDetailTest.adapter(quan);
        // Before pinning, the newer article leads the circle's feed.
        assertEquals("置顶：今天空军", adapter.getItem(0).getContent());

        // the owner pins the older article: the stand-in marks it, and after a refresh it leads the circle's feed
        AppHarness.idle(1100);
        PopularHarness.click(PopularHarness.row(feed, "置顶：上周湖边的蛙声").findViewById(R.id.tvTopping));
        // Pinning is expected to set up to "1" both in the row's bean and in the server's article.
        assertTrue(AppHarness.waitFor(() -> "1".equals(item(adapter, older.id).getUp()), 3000));
        synchronized (st) {
            assertEquals("1", older.up);
        }
        // The pinned article leads the feed only after a refresh, with both articles still listed.
        PopularHarness.refresh(quan.getView());
        assertTrue(AppHarness.waitFor(() -> adapter.getItemCount() == 2 && adapter.getItem(0).getId() == older.id, 3000));
        View pinned = PopularHarness.row(feed, "置顶：上周湖边的蛙声");
        assertTrue(PopularHarness.dump(pinned), AppHarness.shows(pinned, "已置顶") && AppHarness.shows(pinned, "7 '"));

        // its row fetched the voice note into the cache; a tap plays that file and animates the row's icon
        File cached = new File(CacheChatVoice.getSaveChatPath(note));
        // Binding the row fetches the note into the chat voice cache; a length of 9 means the
        // whole file has arrived.
        assertTrue(AppHarness.waitFor(() -> cached.length() == 9, 3000));
        View voice = pinned.findViewById(R.id.rlContent);
        PopularHarness.click(voice);
        // The player RxAudioPlayer holds must be started on the cached file's path, and the row's
        // icon animation must be running.
        MediaPlayer player = playing();
        assertNotNull(player);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertEquals(DataSource.toDataSource(cached.getPath()), shadowOf(player).getDataSource());
        AnimationDrawable icon = (AnimationDrawable) voice.findViewById(R.id.ivIcon).getBackground();
        assertTrue(icon.isRunning());

        // a second tap on the same row stops it
        PopularHarness.click(voice);
        // After the second tap RxAudioPlayer holds no player and the icon animation has stopped.
        assertNull(playing());
        assertFalse(icon.isRunning());

        // the owner removes the other article from the circle through its more menu, confirmed: the stand-in's
        // article no longer lists the circle and its row leaves the feed
        AppHarness.idle(1100);
        PopularHarness.click(PopularHarness.row(feed, "置顶：今天空军").findViewById(R.id.ivMore));
        Dialog menu = ShadowDialog.getLatestDialog();
        // For the circle's owner the menu is expected to show its delete entry; delete asks again,
        // and tvOK confirms.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.llDelete).getVisibility());
        PopularHarness.click(menu.findViewById(R.id.llDelete));
        PopularHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvOK));
        assertTrue(AppHarness.waitFor(() -> adapter.getItemCount() == 1, 3000));
        assertEquals(older.id, adapter.getItem(0).getId());
        assertNull(PopularHarness.row(feed, "置顶：今天空军"));
        synchronized (st) {
            // Removal only drops this circle's id from the article's comma-separated qqId list;
            // the article itself is not marked deleted.
            assertFalse(newer.qqId, Arrays.asList(newer.qqId.split(",")).contains(String.valueOf(circle.qqId)));
            assertFalse(newer.deleted);
        }
    }

    /**
     * Reads the private mPlayer field of the RxAudioPlayer singleton by reflection; the test reads
     * null as nothing playing.
     */
    private static MediaPlayer playing() throws Exception {
        Field f = RxAudioPlayer.class.getDeclaredField("mPlayer");
        f.setAccessible(true);
        return (MediaPlayer) f.get(RxAudioPlayer.getInstance());
    }

    /**
     * Finds the adapter's bean for an article id by a linear scan and throws AssertionError if no
     * row has that id.
     */
    private static com.ixvitro.paperplane.popular.entity.HotArticlesEntity.ContentBean item(HomePorularAdapter a, int id) {
        for (int i = 0; i < a.getItemCount(); i++) if (a.getItem(i).getId() == id) return a.getItem(i);
        throw new AssertionError("no row for article " + id);
    }
}
