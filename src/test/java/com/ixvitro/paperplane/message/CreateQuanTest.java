/*
 * Robolectric test of creating a circle from the circles tab. The create button's intent is built
 * into a real CreateQuanActivity, the form is filled in and committed, and the stub State is
 * polled until the circle exists. A settings dialog that follows creation then sets the entry
 * rules. The test checks the stored fields, that the create screen finishes and that the home
 * strip picks up the new circle.
 */
package com.ixvitro.paperplane.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.CreateQuanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateQuanTest {
    @Before
    public void setUp() {
        MsgHarness.reset();
    }

    /** From the circles home: create a circle, set it to take everyone for 5 PP with no publishing; it joins the strip. */
    @Test
    public void createCircle() throws Exception {
        String tag = String.valueOf(System.nanoTime() % 100000);
        String ppNo = MsgHarness.newUser("圈主" + tag);
        AppHarness.signIn(ppNo, MsgHarness.PASSWORD);
        FragmentActivity main = AppHarness.startApp();
        Fragment home = MsgHarness.openCircles(main);
        home.getView().findViewById(R.id.ivQuanCreate).performClick();
        AppHarness.idle(100);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateQuanActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records started intents without launching them, so the recorded intent is
        // used to build and set up the create screen.
        Activity create = Robolectric.buildActivity(CreateQuanActivity.class, next).setup().get();
        ((EditText) create.findViewById(R.id.etNickname)).setText("手工" + tag);
        ((EditText) create.findViewById(R.id.etContent)).setText("做手工的人");
        create.findViewById(R.id.btnCommit).performClick();
        // The circle q found below is the object the server updates later, which is why the
        // settings check rereads its fields under st's lock.
        State st = MsgHarness.state();
        // Creation is asynchronous and circleNamed returns null until the circle exists, so it is
        // polled for up to 3000 ms.
        assertTrue(AppHarness.waitFor(() -> MsgHarness.circleNamed("手工" + tag) != null, 3000));
        State.Circle q = MsgHarness.circleNamed("手工" + tag);
        assertEquals("做手工的人", q.content);

        // the settings dialog that follows
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvOK) != null, 3000));
        // The settings dialog is waited for until the newest dialog has a tvOK view.
        Dialog set = ShadowDialog.getLatestDialog();
        // Choosing rbFQQ, rbReceive, an amount of 5 and rbPublishNo is expected to store autoApply
        // "1", applyCost 5 and baseRole "0".
        set.findViewById(R.id.rbFQQ).performClick();
        set.findViewById(R.id.rbReceive).performClick();
        ((EditText) set.findViewById(R.id.etAmount)).setText("5");
        set.findViewById(R.id.rbPublishNo).performClick();
        set.findViewById(R.id.tvOK).performClick();
        // applyCost is compared with compareTo because BigDecimal.equals also compares scale, so 5
        // and 5.00 would differ.
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                return "1".equals(q.autoApply) && q.applyCost.compareTo(BigDecimal.valueOf(5)) == 0;
            }
        }, 3000));
        synchronized (st) {
            assertEquals("0", q.baseRole);
        }
        // The create screen finishes once the settings are saved, and the strip is checked only
        // after that.
        assertTrue(AppHarness.waitFor(create::isFinishing, 3000));

        // the circles home took the new circle
        RecyclerView strip = home.getView().findViewById(R.id.rvMyquan);
        // The home refreshes asynchronously, so layout and search are retried for up to 2000 ms.
        // The recommendation panel must then stay hidden, because the user now has a circle.
        assertTrue(AppHarness.waitFor(() -> {
            MsgHarness.layout(strip);
            return AppHarness.shows(strip, "手工" + tag);
        }, 2000));
        assertEquals(View.GONE, home.getView().findViewById(R.id.rlRecommend).getVisibility());
    }
}
