/*
 * Checks that, once the main screen is signed in, the polling it starts brings in a waiting chat
 * message and a notice. The service must run in the foreground on the NOTIFICATION_ID channel. The
 * chat must post a CHAT_ID notification titled with the sender's name. Both unread flags must be
 * set and the main screen's red dot shown. No state reset is done before this test; teardown stops
 * the polling.
 */
package com.ixvitro.paperplane.message;

import android.app.Notification;
import android.view.View;

import com.ixvitro.base.data.NotificationData;
import com.ixvitro.base.data.PersonChatData;
import com.ixvitro.constant.NotificationType;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.service.NotificationChannels;
import com.ixvitro.service.PollingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PollingTest {
    @After
    public void tearDown() {
        MsgHarness.stopPolling();
    }

    /** The polling the logged-in main screen starts runs in the foreground, brings a message and a notice, and lights the red dot. */
    @Test
    public void pollingDeliversMessagesAndNotices() throws Exception {
        AppHarness.signIn("10001", "123456");
        // The "[s]" prefix is the content's type prefix, as sendFrom expects.
        MsgHarness.sendFrom("10002", "10001", "[s]在吗？");
        MsgHarness.notice(1, 6, "10002", "写得真好");
        PaperPlaneMainActivity main = AppHarness.startApp();
        PollingService service = MsgHarness.startPolling();

        Notification fg = shadowOf(service).getLastForegroundNotification();
        assertNotNull(fg);
        assertEquals(NotificationChannels.NOTIFICATION_ID, fg.getChannelId());
        State.User other = MsgHarness.state().userByPpNo("10002");
        // A chat notification's id is the sender's user id times ten plus one; for user id 2 that
        // is 21. waitFor retries both lookups for up to 5000 ms.
        assertTrue(AppHarness.waitFor(() -> MsgHarness.notificationById(other.id * 10 + 1) != null
                && MsgHarness.notificationById(NotificationType.COMMENT) != null, 5000));
        Notification chat = MsgHarness.notificationById(other.id * 10 + 1);
        assertEquals(NotificationChannels.CHAT_ID, chat.getChannelId());
        assertEquals("小红", String.valueOf(chat.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertTrue(PersonChatData.getInstance(0).isHaveUnread());
        // Each unread store reports an unread item, chat and notice alike, and the main screen's
        // red dot reflects them.
        assertTrue(NotificationData.getInstance().isHaveUnread());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivMessageRed).getVisibility());
    }
}
