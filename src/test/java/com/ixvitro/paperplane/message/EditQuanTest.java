package com.ixvitro.paperplane.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.QuanInfoNewActivity;
import com.ixvitro.paperplane.message.activity.QuanQuanSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditQuanTest {
    @Before
    public void setUp() {
        MsgHarness.reset();
    }

    /** The owner taps the circle's picture in its details, renames it and saves; details and the strip show the new name. */
    @Test
    public void editCircle() throws Exception {
        String tag = String.valueOf(System.nanoTime() % 100000);
        String ppNo = MsgHarness.newUser("圈主" + tag);
        State.Circle q = MsgHarness.circle(ppNo, "旧名" + tag);
        AppHarness.signIn(ppNo, MsgHarness.PASSWORD);
        FragmentActivity main = AppHarness.startApp();
        Fragment home = MsgHarness.openCircles(main);
        RecyclerView strip = home.getView().findViewById(R.id.rvMyquan);
        MsgHarness.layout(strip);
        strip.getChildAt(1).performClick();
        AppHarness.idle(200);
        home.getView().findViewById(R.id.ivQuanMore).performClick();
        AppHarness.idle(100);
        FragmentActivity info = (FragmentActivity) Robolectric.buildActivity(QuanInfoNewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AppHarness.idle(500);
        info.findViewById(R.id.ivQQHead).performClick();
        AppHarness.idle(100);
        org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(QuanQuanSettingActivity.class.getName(), req.intent.getComponent().getClassName());
        ActivityController<QuanQuanSettingActivity> ctl = Robolectric.buildActivity(QuanQuanSettingActivity.class, req.intent).setup();
        Activity setting = ctl.get();
        AppHarness.idle(200);
        EditText name = setting.findViewById(R.id.etNickname);
        name.setText("新名" + tag);
        ((EditText) setting.findViewById(R.id.etContent)).setText("改过的简介");
        setting.findViewById(R.id.tvSave).performClick();
        State st = MsgHarness.state();
        assertTrue(AppHarness.waitFor(setting::isFinishing, 3000));
        synchronized (st) {
            assertEquals("新名" + tag, q.communityName);
            assertEquals("改过的简介", q.content);
        }
        // the result goes back to the details, which reload and have the home refresh
        shadowOf(info).receiveResult(req.intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        AppHarness.idle(500);
        assertEquals("新名" + tag, ((TextView) info.findViewById(R.id.tvQQName)).getText().toString());
        assertTrue(AppHarness.waitFor(() -> {
            MsgHarness.layout(strip);
            return MsgHarness.shows(strip, "新名" + tag);
        }, 2000));
    }
}
