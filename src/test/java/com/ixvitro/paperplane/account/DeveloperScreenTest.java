/*
 * Walks through the developer screen reached from Settings as signed-in user 10001. It picks the
 * main and polling hosts from a list, clears them, opens web pages and the fragment palette, and
 * presses exit. Host choices are stored through SPTest and read back from GetAPIManager after
 * getInstance. The finally block restarts the stub server so the later steps talk to it again. The
 * exit step installs a SecurityManager that turns System.exit into an exception, then checks that
 * the user is logged out and that the main screen was started in a cleared task.
 */
package com.ixvitro.paperplane.account;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ixvitro.base.data.UserData;
import com.ixvitro.config.sp.SPTest;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.GamingPlatformActivity;
import com.ixvitro.paperplane.mine.activity.SettingActivity;
import com.ixvitro.test.BackgroundTestFragment;
import com.ixvitro.test.TestActivity;
import com.ixvitro.test.TestFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeveloperScreenTest {
    @Before
    public void newProcess() throws Exception {
        Screens.newProcess();
    }

    /** Picks row of the host list the click opened. */
    private static void pick(int row) {
        // Lets the list dialog appear before getLatestDialog reads it.
        AppHarness.idle(200);
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView rv = list.findViewById(R.id.rvList);
        Screens.click(AppHarness.rowAt(rv, row));
        list.dismiss();
    }

    @Test
    public void hostsWebPagesPaletteAndRelaunch() throws Exception {
        AppHarness.signIn("10001", "123456");
        PaperPlaneMainActivity main = AppHarness.startApp();
        Screens.click(main.findViewById(R.id.rbMine));
        Screens.click(main.findViewById(R.id.ivSetting));
        SettingActivity settings = AppHarness.follow(main, SettingActivity.class);
        Screens.click(settings.findViewById(R.id.tvTest));
        TestActivity dev = AppHarness.follow(settings, TestActivity.class);
        // Before any choice is made, the host field shows the stub server's host.
        assertEquals(StubServer.HOST, Screens.text(dev, R.id.etMainIP));

        try {
            // the hosts are only stored and named by the rebuilt GetAPIManager here, never called
            Screens.click(dev.findViewById(R.id.tvSelectMainIP));
            // The expected addresses are the entries at rows 0 and 5 of the app's host lists.
            pick(0);
            assertEquals("203.0.113.1", SPTest.getTestHostIp());
            assertEquals("203.0.113.1", Screens.text(dev, R.id.etMainIP));
            GetAPIManager.getInstance(); // as the app's next call does
            // Checked after getInstance, so the server string reflects the host stored just above.
            assertTrue(GetAPIManager.getApiServer().contains("203.0.113.1"));
            Screens.click(dev.findViewById(R.id.tvSelectPollingIP));
            pick(5);
            assertEquals("203.0.113.3", SPTest.getTestPollingIp());
            GetAPIManager.getInstance();
            assertTrue(GetAPIManager.getPollingServer().contains("203.0.113.3"));

            // After clearing, the field shows whatever SPTest now reports, which must no longer be
            // the picked address.
            Screens.click(dev.findViewById(R.id.btnClear));
            assertEquals(SPTest.getTestHostIp(), Screens.text(dev, R.id.etMainIP));
            assertFalse("203.0.113.1".equals(Screens.text(dev, R.id.etMainIP)));
        } finally {
            // Runs in finally so the app points back at the stub server even when an assertion
            // above fails; the host picks had moved it away.
            AppHarness.startServer();
        }

        // The typed URL must travel to GamingPlatformActivity in the url extra and also be saved
        // through SPTest.
        Screens.type(dev, R.id.etUrl, "file:///android_asset/demo_js_interface.html?from=url");
        Screens.click(dev.findViewById(R.id.btnOpenWeb));
        Intent web = AppHarness.nextStarted(dev);
        assertEquals(GamingPlatformActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("file:///android_asset/demo_js_interface.html?from=url", web.getStringExtra("url"));
        assertEquals("file:///android_asset/demo_js_interface.html?from=url", SPTest.getTestWebUrl());
        Screens.click(dev.findViewById(R.id.btnOpenDemoWeb));
        Intent demo = AppHarness.nextStarted(dev);
        // The demo button sends its own fixed URL, which is compared exactly as sent.
        assertEquals("file:////android_asset/demo_js_interface.html", demo.getStringExtra("url"));

        Screens.click(dev.findViewById(R.id.btnTestFragment));
        TestFragmentActivity palette = AppHarness.follow(dev, TestFragmentActivity.class);
        // Lets the fragment transaction commit before the fragments are listed.
        AppHarness.idle(300);
        boolean shown = false;
        for (android.support.v4.app.Fragment f : palette.getSupportFragmentManager().getFragments()) {
            // With |=, any one visible BackgroundTestFragment passes, whatever order the fragments
            // are listed in.
            shown |= f instanceof BackgroundTestFragment && f.isVisible();
        }
        assertTrue(shown);

        // exit: the app logs out and relaunches itself, ending its process (System.exit, caught here)
        SecurityManager before = System.getSecurityManager();
        // checkPermission is overridden to allow everything, so only exit is refused and the test
        // can still restore the previous manager below.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        boolean exited = false;
        try {
            dev.findViewById(R.id.btnExit).performClick();
        } catch (SecurityException e) {
            // Only the exception thrown by checkExit counts; any other SecurityException leaves
            // exited false.
            exited = e.getMessage().startsWith("exit");
        } finally {
            // Restored in finally so that later code runs under the original manager again.
            System.setSecurityManager(before);
        }
        assertTrue(exited);
        assertFalse(UserData.getInstance().isLogin());
        boolean relaunched = false;
        // Drains every started intent; the relaunch passes if any one of them targets
        // PaperPlaneMainActivity with FLAG_ACTIVITY_CLEAR_TASK set.
        for (Intent i; (i = AppHarness.nextStarted(dev)) != null; ) {
            relaunched |= PaperPlaneMainActivity.class.getName().equals(i.getComponent().getClassName())
                    && (i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        }
        assertTrue(relaunched);
    }
}
