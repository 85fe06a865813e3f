package com.ixvitro.paperplane.message;

import android.support.v7.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.QuanInfoNewActivity;
import com.ixvitro.utils.BitmapUtil;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuanInfoTest {
    @Before
    public void setUp() {
        MsgHarness.reset();
    }

    /** The owner opens the circle's details from the home: members, appoints 小红 manager, deletes the circle; the strip drops it and keeps the other. */
    @Test
    public void ownerManagesAndDeletes() throws Exception {
        String tag = String.valueOf(System.nanoTime() % 100000);
        String ppNo = MsgHarness.newUser("圈主" + tag);
        State.Circle q = MsgHarness.circle(ppNo, "茶" + tag);
        MsgHarness.join(q, "10002");
        MsgHarness.join(MsgHarness.circle("10002", "花" + tag), ppNo);
        AppHarness.signIn(ppNo, MsgHarness.PASSWORD);
        FragmentActivity main = AppHarness.startApp();
        Fragment home = MsgHarness.openCircles(main);
        RecyclerView strip = home.getView().findViewById(R.id.rvMyquan);
        MsgHarness.layout(strip);
        strip.getChildAt(1).performClick();
        AppHarness.idle(200);
        home.getView().findViewById(R.id.ivQuanMore).performClick();
        AppHarness.idle(100);
        Intent next = shadowOf(main).getNextStartedActivity();
        FragmentActivity info = (FragmentActivity) Robolectric.buildActivity(QuanInfoNewActivity.class, next).setup().get();
        AppHarness.idle(500);
        assertEquals("茶" + tag, ((TextView) info.findViewById(R.id.tvQQName)).getText().toString());
        assertEquals("共2人", ((TextView) info.findViewById(R.id.tvQQNum)).getText().toString());
        TextView delete = info.findViewById(R.id.tvDelete);
        assertEquals("删除", delete.getText().toString());

        // members: make 小红 a manager
        RecyclerView members = ((PullLoadMoreRecyclerView) info.findViewById(R.id.rvMember)).getRecyclerView();
        MsgHarness.layout(members);
        assertTrue(MsgHarness.shows(members, "小红"));
        int row = MsgHarness.shows(members.getChildAt(0), "小红") ? 0 : 1;
        members.getChildAt(row).findViewById(R.id.ivDelMember).performClick();
        Dialog role = ShadowDialog.getLatestDialog();
        TextView admin = role.findViewById(R.id.tvAdministrator);
        assertEquals("任命管理员", admin.getText().toString());
        admin.performClick();
        State st = MsgHarness.state();
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                return "3".equals(q.roles.get(2));
            }
        }, 3000));

        // delete, confirmed
        delete.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHarness.waitFor(() -> MsgHarness.circleNamed("茶" + tag) == null, 3000));
        assertTrue(AppHarness.waitFor(info::isFinishing, 2000));
        assertTrue(AppHarness.waitFor(() -> {
            MsgHarness.layout(strip);
            return !MsgHarness.shows(strip, "茶" + tag);
        }, 2000));
        assertTrue(MsgHarness.shows(strip, "花" + tag));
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
        MsgHarness.layout(strip);
        int row = 0;
        while (!MsgHarness.shows(strip.getChildAt(row), "骑行" + tag)) row++;
        strip.getChildAt(row).performClick();
        AppHarness.idle(200);
        home.getView().findViewById(R.id.ivQuanMore).performClick();
        AppHarness.idle(100);
        FragmentActivity info = MsgHarness.open(QuanInfoNewActivity.class, shadowOf(main).getNextStartedActivity());
        AppHarness.idle(300);
        TextView exit = info.findViewById(R.id.tvDelete);
        assertEquals("退出", exit.getText().toString());

        // share: the card's QR code holds the circle's link
        AppHarness.idle(550);
        info.findViewById(R.id.ivQrCode).performClick();
        assertTrue(AppHarness.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.ivShareIMG) != null;
        }, 3000));
        Dialog share = ShadowDialog.getLatestDialog();
        ImageView card = share.findViewById(R.id.ivShareIMG);
        assertEquals("http://circles.example/thecircledetails/" + q.qqId,
                BitmapUtil.capTure(((BitmapDrawable) card.getDrawable()).getBitmap()));
        share.findViewById(R.id.ivBack).performClick();
        assertFalse(share.isShowing());

        // exit, confirmed
        exit.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        State st = MsgHarness.state();
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                return !q.members.contains(1);
            }
        }, 3000));
        assertTrue(AppHarness.waitFor(info::isFinishing, 2000));
        assertTrue(AppHarness.waitFor(() -> {
            MsgHarness.layout(strip);
            return !MsgHarness.shows(strip, "骑行" + tag);
        }, 2000));
        assertTrue(MsgHarness.shows(strip, "棋" + tag));
    }
}
