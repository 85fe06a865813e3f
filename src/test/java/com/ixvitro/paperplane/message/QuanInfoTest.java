/*
 * Robolectric tests of a circle's details screen, run as its owner, as a plain member and as a
 * non-owning manager against the shared server `State`. Each test seeds users, circles and roles
 * on the server, signs in and opens the details from the circles home. It then taps through the
 * member list's management mode, the role dialogs, the share card and the delete/exit
 * confirmation. After each tap it waits on the server's `members` and `roles` and on the UI until
 * they agree. `member` finds a laid-out cell by its exact name. `pullDown` triggers the list's
 * refresh listener directly. Every read or write of `State` holds its monitor, because app
 * requests change it while the test polls.
 */
package com.ixvitro.paperplane.message;

import android.support.v7.app.AlertDialog;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.QuanArticleActivity;
import com.ixvitro.paperplane.popular.PopularHarness;
import com.ixvitro.utils.BitmapUtil;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuanInfoTest {
    @Before
    public void setUp() {
        // Runs before each test, so each test's users and circles are added on top of a reset
        // harness.
        MsgHarness.reset();
    }

    /**
     * The owner opens the circle's details from the home: under 管理成员 he appoints 小红 manager, makes the
     * new member an editor and then moves him out, and the pulled list shows it; then he deletes the circle and
     * the strip drops it, keeping the other.
     */
    @Test
    public void ownerManagesAndDeletes() throws Exception {
        // `nanoTime` modulo 100000, for example 89012, is added to every name so the text lookups
        // match only this run's users and circles.
        String tag = String.valueOf(System.nanoTime() % 100000);
        String ppNo = MsgHarness.newUser("圈主" + tag);
        String newcomer = MsgHarness.newUser("新人" + tag);
        // The new user owns the circle, and 10002 and the newcomer join it. That makes three
        // members, owner included, which the "共3人" check and the item count of 3 rely on.
        State.Circle q = MsgHarness.circle(ppNo, "茶" + tag);
        MsgHarness.join(q, "10002");
        MsgHarness.join(q, newcomer);
        // The owner also joins a second circle, so that after the delete the strip still has one
        // entry to assert on.
        MsgHarness.join(MsgHarness.circle("10002", "花" + tag), ppNo);
        AppHarness.signIn(ppNo, MsgHarness.PASSWORD);
        FragmentActivity main = AppHarness.startApp();
        Fragment home = MsgHarness.openCircles(main);
        RecyclerView strip = home.getView().findViewById(R.id.rvMyquan);
        FragmentActivity info = MsgHarness.openCircleDetails(main, home, "茶" + tag);
        assertEquals("茶" + tag, ((TextView) info.findViewById(R.id.tvQQName)).getText().toString());
        assertEquals("共3人", ((TextView) info.findViewById(R.id.tvQQNum)).getText().toString());
        TextView delete = info.findViewById(R.id.tvDelete);
        assertEquals("删除", delete.getText().toString());

        // the members (querymembers); 管理成员 shows the buttons on the others, not on the owner
        PullLoadMoreRecyclerView pull = info.findViewById(R.id.rvMember);
        RecyclerView members = pull.getRecyclerView();
        MsgHarness.layout(members);
        assertEquals(3, members.getAdapter().getItemCount());
        // The per-member action button stays hidden until management mode is switched on.
        assertEquals(View.INVISIBLE, member(members, "小红").findViewById(R.id.ivDelMember).getVisibility());
        TextView manage = info.findViewById(R.id.tvManagement);
        manage.performClick();
        AppHarness.idle(100);
        assertEquals("完成", manage.getText().toString());
        MsgHarness.layout(members);
        assertEquals(View.VISIBLE, member(members, "小红").findViewById(R.id.ivDelMember).getVisibility());
        assertEquals(View.VISIBLE, member(members, "新人" + tag).findViewById(R.id.ivDelMember).getVisibility());
        // Even in management mode the owner's own cell gets no action button.
        assertEquals(View.INVISIBLE, member(members, "圈主" + tag).findViewById(R.id.ivDelMember).getVisibility());

        // make 小红 a manager
        member(members, "小红").findViewById(R.id.ivDelMember).performClick();
        Dialog role = ShadowDialog.getLatestDialog();
        TextView admin = role.findViewById(R.id.tvAdministrator);
        assertEquals("任命管理员", admin.getText().toString());
        admin.performClick();
        State st = MsgHarness.state();
        // Roles are keyed by user id, and id 2 is user 10002. The appoint-manager entry must leave
        // role "3" on the server within 3000 ms.
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                return "3".equals(q.roles.get(2));
            }
        }, 3000));
        // The role dialog closes only after the request has finished, so the next tap gets a fresh
        // dialog from `getLatestDialog`.
        assertTrue(AppHarness.waitFor(() -> !role.isShowing(), 2000));

        // the newcomer: made an editor, then moved out of the circle
        int newId;
        synchronized (st) {
            // The id is read under the lock, because the waits below look it up in `members` and
            // `roles`.
            newId = st.userByPpNo(newcomer).id;
        }
        member(members, "新人" + tag).findViewById(R.id.ivDelMember).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        TextView compile = editor.findViewById(R.id.tvCompile);
        assertEquals("任命编辑", compile.getText().toString());
        compile.performClick();
        // The editor entry stores role "1" for the newcomer.
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                return "1".equals(q.roles.get(newId));
            }
        }, 3000));
        assertTrue(AppHarness.waitFor(() -> !editor.isShowing(), 2000));
        member(members, "新人" + tag).findViewById(R.id.ivDelMember).performClick();
        Dialog kick = ShadowDialog.getLatestDialog();
        kick.findViewById(R.id.tvKick).performClick();
        // Moving a member out must drop both their membership and their role entry; a leftover
        // role alone would fail this wait.
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                return !q.members.contains(newId) && !q.roles.containsKey(newId);
            }
        }, 3000));
        assertTrue(AppHarness.waitFor(() -> !kick.isShowing(), 2000));

        // pulled down, the list has 小红 as manager (管) and the newcomer gone
        pullDown(pull);
        // The list is laid out again on each poll, because the refreshed adapter fills in
        // asynchronously; 3 members minus the one moved out leaves 2.
        assertTrue(AppHarness.waitFor(() -> {
            MsgHarness.layout(members);
            return members.getAdapter().getItemCount() == 2;
        }, 3000));
        assertFalse(AppHarness.shows(members, "新人" + tag));
        // Each cell's badge view holds exactly one text: "管" for the appointed manager and "主" for
        // the owner.
        assertEquals(Collections.singletonList("管"), AppHarness.texts(member(members, "小红").findViewById(R.id.btn_spotify)));
        assertEquals(Collections.singletonList("主"), AppHarness.texts(member(members, "圈主" + tag).findViewById(R.id.btn_spotify)));

        // delete, confirmed
        delete.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive button of the confirmation sends the delete.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The circle must be gone from the server before the screen finishes and the strip is
        // checked.
        assertTrue(AppHarness.waitFor(() -> MsgHarness.circleNamed("茶" + tag) == null, 3000));
        assertTrue(AppHarness.waitFor(info::isFinishing, 2000));
        assertTrue(AppHarness.waitFor(() -> {
            MsgHarness.layout(strip);
            return !AppHarness.shows(strip, "茶" + tag);
        }, 2000));
        // The other circle, owned by 10002, must survive the delete.
        assertTrue(AppHarness.shows(strip, "花" + tag));
    }

    /**
     * A member opens the circle's details: the share card carries the circle's link in its QR code; he leaves
     * the circle (confirmed) and the strip drops it, keeping his own.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void memberSharesAndExits() throws Exception {
        String tag = String.valueOf(System.nanoTime() % 100000);
        State.Circle q = MsgHarness.circle("10002", "骑行" + tag);
        MsgHarness.join(q, "10001");
        MsgHarness.circle("10001", "棋" + tag);
        AppHarness.signIn("10001", "123456");
        FragmentActivity main = AppHarness.startApp();
        Fragment home = MsgHarness.openCircles(main);
        RecyclerView strip = home.getView().findViewById(R.id.rvMyquan);
        FragmentActivity info = MsgHarness.openCircleDetails(main, home, "骑行" + tag);
        TextView exit = info.findViewById(R.id.tvDelete);
        assertEquals("退出", exit.getText().toString());

        // share: the card's QR code holds the circle's link
        AppHarness.idle(550);
        info.findViewById(R.id.ivQrCode).performClick();
        // The latest dialog may not be the share card yet, so the wait accepts only a showing
        // dialog that contains the share image.
        assertTrue(AppHarness.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.ivShareIMG) != null;
        }, 3000));
        Dialog share = ShadowDialog.getLatestDialog();
        ImageView card = share.findViewById(R.id.ivShareIMG);
        String link = BitmapUtil.capTure(((BitmapDrawable) card.getDrawable()).getBitmap());
        // The link read from the card is the fixed prefix followed by the circle's `qqId`.
        assertEquals("http://planet.example/thecircledetails/" + q.qqId, link);
        share.findViewById(R.id.ivBack).performClick();
        assertFalse(share.isShowing());
        // the card scanned from 热门 opens the circle
        main.findViewById(R.id.rbPopular).performClick();
        AppHarness.idle(550);
        // The camera permission is granted before scanning, as the scan path on the popular tab
        // needs it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent circle = PopularHarness.scan(main, link);
        assertEquals(QuanArticleActivity.class.getName(), circle.getComponent().getClassName());
        // Scanning the link must open the article screen for this same circle, passed as the
        // "community" extra.
        assertEquals(q.qqId, ((Community) circle.getSerializableExtra("community")).getQqId());
        // Returns to the circles home, whose strip is checked after the exit.
        MsgHarness.openCircles(main);

        // exit, confirmed
        exit.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        State st = MsgHarness.state();
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                // User id 1 is the signed-in 10001; only his membership should disappear.
                return !q.members.contains(1);
            }
        }, 3000));
        assertTrue(AppHarness.waitFor(info::isFinishing, 2000));
        assertTrue(AppHarness.waitFor(() -> {
            MsgHarness.layout(strip);
            return !AppHarness.shows(strip, "骑行" + tag);
        }, 2000));
        assertTrue(AppHarness.shows(strip, "棋" + tag));
        // the circle he left was last in the strip: its info button goes with it
        assertEquals(View.GONE, home.getView().findViewById(R.id.ivQuanMore).getVisibility());
    }

    /**
     * A manager who does not own the circle may only move members out (no appointments in his dialog), and the
     * stand-in refuses him another manager: the refusal shows and the dialog stays; a plain member goes.
     */
    @Test
    public void managerMovesOutOnlyPlainMembers() throws Exception {
        String tag = String.valueOf(System.nanoTime() % 100000);
        String other = MsgHarness.newUser("副管" + tag);
        String plain = MsgHarness.newUser("路人" + tag);
        State.Circle q = MsgHarness.circle("10002", "书" + tag);
        MsgHarness.join(q, "10001");
        MsgHarness.join(q, other);
        MsgHarness.join(q, plain);
        State st = MsgHarness.state();
        int otherId;
        int plainId;
        synchronized (st) {
            otherId = st.userByPpNo(other).id;
            plainId = st.userByPpNo(plain).id;
            // Roles are set on the server before sign-in, so the app loads the signed-in user (id
            // 1) and the other member as role "3".
            q.roles.put(1, "3");
            q.roles.put(otherId, "3");
        }
        AppHarness.signIn("10001", "123456");
        FragmentActivity main = AppHarness.startApp();
        Fragment home = MsgHarness.openCircles(main);
        FragmentActivity info = MsgHarness.openCircleDetails(main, home, "书" + tag);
        TextView manage = info.findViewById(R.id.tvManagement);
        // The management control is visible to a manager who is not the owner.
        assertEquals(View.VISIBLE, manage.getVisibility());
        manage.performClick();
        AppHarness.idle(100);
        RecyclerView members = ((PullLoadMoreRecyclerView) info.findViewById(R.id.rvMember)).getRecyclerView();
        // Neither the signed-in user's own cell nor the owner's cell gets an action button.
        assertEquals(View.INVISIBLE, member(members, "小明").findViewById(R.id.ivDelMember).getVisibility());
        assertEquals(View.INVISIBLE, member(members, "小红").findViewById(R.id.ivDelMember).getVisibility());

        member(members, "副管" + tag).findViewById(R.id.ivDelMember).performClick();
        Dialog refused = ShadowDialog.getLatestDialog();
        // In a non-owner's dialog both appointment entries are `GONE`, leaving only the move-out
        // entry.
        assertEquals(View.GONE, refused.findViewById(R.id.tvCompile).getVisibility());
        assertEquals(View.GONE, refused.findViewById(R.id.tvAdministrator).getVisibility());
        refused.findViewById(R.id.tvKick).performClick();
        // Moving out another manager is refused: the toast shows "无权限", the dialog stays open and
        // the member is still on the server.
        assertTrue(AppHarness.waitFor(() -> "无权限".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertTrue(refused.isShowing());
        synchronized (st) {
            assertTrue(q.members.contains(otherId));
        }
        // The refused dialog is cancelled so that `getLatestDialog` returns the next member's
        // dialog.
        refused.cancel();

        member(members, "路人" + tag).findViewById(R.id.ivDelMember).performClick();
        Dialog kick = ShadowDialog.getLatestDialog();
        kick.findViewById(R.id.tvKick).performClick();
        assertTrue(AppHarness.waitFor(() -> !kick.isShowing(), 3000));
        synchronized (st) {
            // Moving out a plain member succeeds, and the other manager is still untouched.
            assertFalse(q.members.contains(plainId));
            assertTrue(q.members.contains(otherId));
        }
    }

    /** The laid-out member cell showing name. */
    private static View member(RecyclerView members, String name) {
        // Only laid-out children are searched, so a cell scrolled out of view is not found. The
        // name must equal the cell's `tvUserName` text exactly, otherwise an `AssertionError`
        // names the missing member.
        MsgHarness.layout(members);
        for (int i = 0; i < members.getChildCount(); i++) {
            View cell = members.getChildAt(i);
            if (name.equals(((TextView) cell.findViewById(R.id.tvUserName)).getText().toString())) return cell;
        }
        throw new AssertionError("no member " + name);
    }

    /** Pulls the list down, as a user refreshes it. */
    private static void pullDown(PullLoadMoreRecyclerView pull) throws Exception {
        // The pull layout's first child is read as the `SwipeRefreshLayout`. Its private
        // `mListener` field is fetched by reflection and called directly, since no touch gesture
        // is simulated.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(pull.getChildAt(0))).onRefresh();
        // Gives the refresh request time to run before the caller checks the list.
        AppHarness.idle(300);
    }
}
