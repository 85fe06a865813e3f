/*
 * Checks that logging out from the settings screen ends the whole session. The test signs in seed
 * user 10001, opens the main screen, and runs the PollingService that the main screen asked the
 * system for. It keeps the current NotificationData and SPU preference objects, then clicks
 * btnCommit in SettingActivity. Afterwards the service must have stopped itself, the user must be
 * logged out, and both objects must have been replaced by new instances. LoginActivity must also
 * have been started while the main screen finishes.
 */
package com.ixvitro.paperplane.account;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.ixvitro.base.data.NotificationData;
import com.ixvitro.base.data.UserData;
import com.ixvitro.config.spu.SPU;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.SettingActivity;
import com.ixvitro.paperplane.other.LoginActivity;
import com.ixvitro.service.PollingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    @Before
    public void newProcess() throws Exception {
        Screens.newProcess();
    }

    /** Runs the PollingService the logged-in main screen asked for, as the system would. */
    private static PollingService runPolling() {
        Application app = RuntimeEnvironment.getApplication();
        Intent asked = null;
        // Drains the whole started-service queue, keeping the last PollingService intent and
        // skipping any other service the app started.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (PollingService.class.getName().equals(i.getComponent().getClassName())) asked = i;
        }
        assertNotNull("the main screen starts the polling", asked);
        // Builds the service from the very intent the app sent and delivers one start command with
        // flags 0 and start id 1, as the system would.
        return Robolectric.buildService(PollingService.class, asked).create().startCommand(0, 1).get();
    }

    @Test
    public void logOutFromSettingsStopsPollingAndOpensLogin() throws Exception {
        AppHarness.signIn("10001", "123456");
        PaperPlaneMainActivity main = AppHarness.startApp();
        PollingService service = runPolling();
        // Both are taken before logging out, so that assertNotSame can show logout swapped them
        // for fresh instances rather than reusing them.
        SPUtils userSp = SPU.getSP();
        NotificationData notices = NotificationData.getInstance();

        Screens.click(main.findViewById(R.id.rbMine));
        AppHarness.idle(500);
        Screens.click(main.findViewById(R.id.ivSetting));
        SettingActivity settings = AppHarness.follow(main, SettingActivity.class);
        Screens.click(settings.findViewById(R.id.btnCommit));

        // True only if the service called stopSelf itself; nothing in the test stops it.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(UserData.getInstance().isLogin());
        assertNotSame(notices, NotificationData.getInstance());
        assertNotSame(userSp, SPU.getSP());
        assertEquals(LoginActivity.class.getName(), AppHarness.nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The service was built by hand, so the test ends its lifecycle itself.
        service.onDestroy();
    }
}
