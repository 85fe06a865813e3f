/*
 * Tests another user's profile, reached by tapping the first row of my follow list after user 1 is
 * seeded to follow user 2. The first test checks the profile fields, the avatar viewer, setting a
 * remark, unfollowing through a confirmation and following again. The second checks that visiting
 * their house opens a browser intent and pays the 2 PP reward once, and that chat opens with them.
 * Server state is seeded and checked under the lock on server.state, and UI changes are awaited
 * with AppHarness.waitFor. The follow button's text shows the state: "—" while following, "+"
 * after unfollowing.
 */
package com.ixvitro.paperplane.mine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.db.entity.UserEntity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.activity.ChatActivity;
import com.ixvitro.paperplane.mine.activity.MyListActivity;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.popular.activity.ShowPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.ixvitro.paperplane.mine.MineHarness.click;
import static com.ixvitro.paperplane.mine.MineHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's profile, reached from my follows: follow state, the avatar viewer, remark, unfollow and follow again; house and chat. */
@RunWith(RobolectricTestRunner.class)
public class OthersInfoTest {
    /**
     * Walks one profile through remark, unfollow and follow again, checking the screen and the
     * server after each step.
     */
    @Test
    public void profileOfFollowedUserRemarkUnfollowFollow() throws Exception {
        StubServer server = AppHarness.startServer();
        int articles = 0;
        synchronized (server.state) {
            server.state.user(1).nickName = "小明";
            server.state.user(1).remarks.clear();
            server.state.user(2).headImg = "avatar_2_hong.png";
            server.state.follows.put(1, new java.util.ArrayList<>(java.util.Arrays.asList(2)));
            // The expected post count is taken from the seeded data, counting user 2's articles
            // that are not deleted, so the label check does not hard-code a number.
            for (stubserver.State.Article a : server.state.articles) if (a.authorId == 2 && !a.deleted) articles++;
        }
        String dynamics = "动态 " + articles;
        FragmentActivity main = MineHarness.openMine("10001", "123456");
        View mine = MineHarness.mine(main).getView();
        // Waiting for my own nickname ensures the profile page has loaded before the follow list
        // is opened.
        assertTrue(AppHarness.waitFor(() -> "小明".equals(text(mine, R.id.tvNickname)), 3000));
        click(mine, R.id.llAttention_two);
        MyListActivity list = MineHarness.follow(main, MyListActivity.class);
        MineHarness.clickRow(MineHarness.recycler(list.findViewById(R.id.fragment)), 0);
        OthersInfoActivity other = MineHarness.follow(list, OthersInfoActivity.class);
        View v = other.getWindow().getDecorView();

        // The profile shows the account number 10002 in tvPPName once it has loaded.
        assertTrue(AppHarness.waitFor(() -> "10002".equals(text(v, R.id.tvPPName)), 3000));
        assertEquals("小红", text(v, R.id.tvQuanName));
        // The remark falls back to the nickname because user 1's remarks were cleared.
        assertEquals("小红", text(v, R.id.tvRemark));
        assertEquals(dynamics, text(v, R.id.tvDynamic));
        assertTrue(AppHarness.waitFor(() -> "—".equals(text(v, R.id.btn_spotify)), 2000));

        // the avatar viewer shows their avatar
        click(v, R.id.ivAvatar);
        ShowPhotoActivity viewer = MineHarness.follow(other, ShowPhotoActivity.class);
        // The viewer is handed a one-element list built from the avatar base URL plus the seeded
        // file name, so its index reads 1/1.
        assertEquals(java.util.Collections.singletonList(GetAPIManager.API_Avatar_Url + "avatar_2_hong.png"),
                viewer.getIntent().getStringArrayListExtra("imgs"));
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tv_index)).getText().toString());
        // The viewer is closed so the following clicks act on the profile again.
        viewer.finish();

        click(v, R.id.ivRemark);
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.etContent)).setText("红红");
        remark.findViewById(R.id.tvOK).performClick();
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (server.state) {
                return "红红".equals(server.state.user(1).remarks.get(2));
            }
        }, 2000));
        // The toast is checked after the server write, so it confirms the app handled the success
        // reply.
        assertTrue(AppHarness.waitFor(() -> "设置备注成功".equals(ShadowToast.getTextOfLatestToast()), 2000));

        // unfollow asks first
        click(v, R.id.btn_spotify);
        // Unfollowing goes through an AlertDialog; pressing its positive button confirms.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHarness.waitFor(() -> "+".equals(text(v, R.id.btn_spotify)), 2000));
        synchronized (server.state) {
            assertFalse(server.state.follows(1, 2));
        }
        assertEquals(View.GONE, v.findViewById(R.id.ivRemark).getVisibility());

        // Following again needs no confirmation; one tap flips the button back to "—".
        click(v, R.id.btn_spotify);
        assertTrue(AppHarness.waitFor(() -> "—".equals(text(v, R.id.btn_spotify)), 2000));
        synchronized (server.state) {
            assertTrue(server.state.follows(1, 2));
        }
    }

    /** Their house opens and pays the visitor 2 PP once; chat opens with them. */
    @Test
    public void visitHouseOnceAndChat() throws Exception {
        StubServer server = AppHarness.startServer();
        synchronized (server.state) {
            server.state.follows.put(1, new java.util.ArrayList<>(java.util.Arrays.asList(2)));
            // Starting from 100 PP makes the reward measurable: 102 after two visits means it was
            // paid only once.
            server.state.user(1).coin = new java.math.BigDecimal(100);
            server.state.user(2).userUrl = "https://house.example/hong";
            server.state.user(2).userUrlName = "小红的小屋";
        }
        FragmentActivity main = MineHarness.openMine("10001", "123456");
        click(MineHarness.mine(main).getView(), R.id.llAttention_two);
        MyListActivity list = MineHarness.follow(main, MyListActivity.class);
        MineHarness.clickRow(MineHarness.recycler(list.findViewById(R.id.fragment)), 0);
        OthersInfoActivity other = MineHarness.follow(list, OthersInfoActivity.class);
        View v = other.getWindow().getDecorView();
        assertTrue(AppHarness.waitFor(() -> "10002".equals(text(v, R.id.tvPPName)), 3000));

        click(v, R.id.fbtnRule);
        assertTrue(AppHarness.waitFor(() -> "+2PP".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // Taking the intent off the queue leaves it empty, so the second visit's intent can be
        // detected.
        Intent house = shadowOf(other).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, house.getAction());
        assertEquals("https://house.example/hong", house.getDataString());
        click(v, R.id.fbtnRule);
        // The second visit still opens the house even though no second reward is paid.
        assertTrue(AppHarness.waitFor(() -> shadowOf(other).peekNextStartedActivity() != null, 3000));
        shadowOf(other).getNextStartedActivity();
        synchronized (server.state) {
            // 100 plus one reward of 2 gives 102; a second payment would give 104.
            assertEquals(102, server.state.user(1).coin.intValue());
        }

        click(v, R.id.ivChat);
        Intent chat = shadowOf(other).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen receives a UserEntity with id 2, the user whose profile this is.
        assertEquals(Long.valueOf(2), ((UserEntity) chat.getSerializableExtra(ChatActivity.ARGUMENTS_USER)).getId());
    }
}
