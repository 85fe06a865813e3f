/*
 * Robolectric tests that drive the profile screen's list pages against an in-process stub server.
 * Each test starts the server, seeds the state it needs while holding the lock on server.state,
 * signs in with MineHarness.openMine, then clicks through to a MyListActivity page. Each then
 * checks both the rows shown and what the server recorded. Server state is read and written only
 * inside synchronized (server.state) blocks, because the app's requests change it from another
 * thread. Asynchronous results are awaited by polling with AppHarness.waitFor and a timeout, and
 * the texts helper flattens a row's text so rows can be matched without their layout ids.
 */
package com.ixvitro.paperplane.mine;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.mine.activity.MyListActivity;
import com.ixvitro.paperplane.release.activity.ReleaseNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static com.ixvitro.paperplane.mine.MineHarness.click;
import static com.ixvitro.paperplane.mine.MineHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My house link; my fans with following back; my collections; picking a user I follow into a post. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {
    /** The house dialog saves the link's name and address. */
    @Test
    public void setMyHouseLink() throws Exception {
        // The server is started before openMine because signing in already talks to it.
        StubServer server = AppHarness.startServer();
        FragmentActivity main = MineHarness.openMine("10001", "123456");
        click(MineHarness.mine(main).getView(), R.id.ivHouse);
        // The click shows the house dialog at once, so the latest dialog is the one to fill in.
        Dialog house = ShadowDialog.getLatestDialog();
        ((EditText) house.findViewById(R.id.etHouseName)).setText("小明的小屋");
        ((EditText) house.findViewById(R.id.etHouseUrl)).setText("https://house.example/ming");
        house.findViewById(R.id.tvOK).performClick();
        // The dialog closing is the signal that the save request finished; server state is only
        // read after that.
        assertTrue(AppHarness.waitFor(() -> !house.isShowing(), 3000));
        synchronized (server.state) {
            assertEquals("小明的小屋", server.state.user(1).userUrlName);
            assertEquals("https://house.example/ming", server.state.user(1).userUrl);
        }
    }

    /** A fan I don't follow yet gets the follow button; following back makes us mutual. */
    @Test
    public void fansListFollowBack() throws Exception {
        StubServer server = AppHarness.startServer();
        synchronized (server.state) {
            // Seed: user 2 follows user 1 while user 1 follows nobody, so 2 is a fan who is not
            // followed back.
            server.state.follows.put(2, new ArrayList<>(Arrays.asList(1)));
            server.state.follows.put(1, new ArrayList<>());
            // Remarks are cleared so the row shows the nickname rather than a remark.
            server.state.user(1).remarks.clear();
        }
        FragmentActivity main = MineHarness.openMine("10001", "123456");
        click(MineHarness.mine(main).getView(), R.id.llFan_two);
        MyListActivity list = MineHarness.follow(main, MyListActivity.class);
        RecyclerView rows = MineHarness.recycler(list.findViewById(R.id.fragment));
        // Rows are bound only after the fan list loads, so the test waits for a first child.
        assertTrue(AppHarness.waitFor(() -> rows.getChildCount() > 0, 3000));
        View row = rows.getChildAt(0);
        assertEquals("小红", text(row, R.id.tvUsername));
        // The control button is shown because the relation is one-way.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvControl).getVisibility());
        row.findViewById(R.id.tvControl).performClick();
        // The server is polled until user 1 follows user 2, which is what makes the pair mutual.
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (server.state) {
                return server.state.follows(1, 2);
            }
        }, 3000));
    }

    /** My collections, newest first, as many as the profile counts. */
    @Test
    public void collectionsList() throws Exception {
        StubServer server = AppHarness.startServer();
        synchronized (server.state) {
            State.User hong = server.state.user(2);
            // The cup article is added after the hill article, so it is the newer of the two.
            State.Article hill = server.state.addArticle(hong, "山顶的日出", "0", null, "1");
            State.Article cup = server.state.addArticle(hong, "新买的水杯", "0", null, "1");
            // Collections are stored hill first, but the list is expected newest first, so row 0
            // must be the cup and row 1 the hill.
            server.state.collections.put(1, new ArrayList<>(Arrays.asList(hill.id, cup.id)));
        }
        FragmentActivity main = MineHarness.openMine("10001", "123456");
        View mine = MineHarness.mine(main).getView();
        // Waiting for the profile's count to read 2 ensures the profile has loaded the seeded
        // collections before the list is opened.
        assertTrue(AppHarness.waitFor(() -> "2".equals(text(mine, R.id.tvDyunamic_two)), 3000));
        click(mine, R.id.llCollection_two);
        MyListActivity list = MineHarness.follow(main, MyListActivity.class);
        assertEquals("收藏", text(list.getWindow().getDecorView(), R.id.tvTitle));
        RecyclerView rows = MineHarness.recycler(list.findViewById(R.id.fragment));
        assertTrue(AppHarness.waitFor(() -> rows.getAdapter().getItemCount() == 2, 3000));
        assertTrue(texts(AppHarness.rowAt(rows, 0)).contains("新买的水杯"));
        assertTrue(texts(AppHarness.rowAt(rows, 1)).contains("山顶的日出"));
    }

    /**
     * Collects TextView texts depth-first, parent before children, and returns an empty list for a
     * view holding no text; a row with a title and an author label yields both strings in layout
     * order.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** "@" typed in a post opens 选取 on my follows; the row tapped comes back as a mention. */
    @Test
    public void pickModeHandsUserBackToPost() throws Exception {
        StubServer server = AppHarness.startServer();
        synchronized (server.state) {
            // User 1 follows only user 2, so the pick list has exactly one row.
            server.state.follows.put(1, new ArrayList<>(Arrays.asList(2)));
        }
        AppHarness.signIn("10001", "123456");
        PaperPlaneMainActivity main = AppHarness.startApp();
        main.findViewById(R.id.tvChat).performClick();
        ReleaseNewActivity post = MineHarness.follow(main, ReleaseNewActivity.class);
        EditText editor = post.findViewById(R.id.etShareContent);
        editor.setText("一起去爬山 ");
        // The caret is moved to the end and "@" is inserted through the Editable, so the editor
        // sees a single typed character at the caret rather than a whole new text.
        editor.setSelection(editor.length());
        editor.getText().insert(editor.getSelectionStart(), "@");
        MyListActivity pick = MineHarness.follow(post, MyListActivity.class);
        assertEquals("选取", pick.<android.widget.TextView>findViewById(R.id.tvTitle).getText().toString());
        RecyclerView rows = MineHarness.recycler(pick.findViewById(R.id.fragment));
        // No condition marks the follow list as loaded, so the test idles before tapping row 0.
        AppHarness.idle(600);
        MineHarness.clickRow(rows, 0);
        assertTrue(AppHarness.waitFor(pick::isFinishing, 2000));
        // The picked name and a trailing 、 are added after the "@": "一起去爬山 " plus "@" becomes
        // "一起去爬山 @小红、".
        assertEquals("一起去爬山 @小红、", editor.getText().toString());
    }
}
