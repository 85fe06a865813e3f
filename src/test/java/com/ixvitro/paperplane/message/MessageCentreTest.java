package com.ixvitro.paperplane.message;

import android.app.Notification;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ixvitro.base.data.NotificationData;
import com.ixvitro.constant.NotificationType;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.MessageActivity;
import com.ixvitro.paperplane.message.fragment.ContactsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    @Before
    public void setUp() {
        MsgHarness.reset();
    }

    @After
    public void tearDown() {
        // Destroys the service that startPolling built, so no poll outlives the test; this is a
        // no-op if polling never started.
        MsgHarness.stopPolling();
    }

    /** 小红 comments and mentions 小明; the poll notifies; the notification opens the 评论 tab; dots; 全部已读; contacts tab. */
    @Test
    public void messageCentre() throws Exception {
        AppHarness.signIn("10001", "123456");
        MsgHarness.notice(1, 6, "10002", "写得好");
        MsgHarness.notice(1, 12, "10002", "@小明 快看");
        // startPolling picks up the service start that startApp requested, so the app has to be
        // started first.
        AppHarness.startApp();
        MsgHarness.startPolling();
        // Holds the server state's lock, as every MsgHarness access does, while it checks that no
        // stored notice is still addressed to user 1 after the first polls.
        synchronized (MsgHarness.state()) {
            for (State.Notice n : MsgHarness.state().notices) assertTrue(n.toUid != 1);
        }
        Notification n = MsgHarness.notificationById(NotificationType.COMMENT);
        assertNotNull(n);
        assertNotNull(MsgHarness.notificationById(NotificationType.MENTION_ME));

        // The intent saved in the notification's PendingIntent is what a tap would launch, so
        // building MessageActivity from it stands in for that tap.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        FragmentActivity centre = (FragmentActivity) Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        AppHarness.idle(300);
        ViewPager pager = centre.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        View tabs = centre.findViewById(R.id.tab);
        View messageTabs = ((ViewGroup) pager.getParent()).findViewById(R.id.tab);
        // Tabs 1 and 2 each got one of the two seeded notices; tab 3 got none, so it has no dot.
        assertTrue(MsgHarness.dotShown(messageTabs, 1));
        assertTrue(MsgHarness.dotShown(messageTabs, 2));
        assertFalse(MsgHarness.dotShown(messageTabs, 3));

        centre.findViewById(R.id.tvAllReaded).performClick();
        AppHarness.idle(100);
        assertFalse(MsgHarness.dotShown(messageTabs, 1));
        assertFalse(MsgHarness.dotShown(messageTabs, 2));
        // All-read clears the shared unread flag as well as the dots.
        assertFalse(NotificationData.getInstance().isHaveUnread());

        // Index 1 of the top strip is the contacts tab; the check below scans every fragment for a
        // visible ContactsFragment.
        MsgHarness.clickTab(tabs, 1);
        AppHarness.idle(300);
        boolean contacts = false;
        for (android.support.v4.app.Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactsFragment && f.isVisible()) contacts = true;
        }
        assertTrue(contacts);
        assertEquals(View.GONE, centre.findViewById(R.id.tvAllReaded).getVisibility());
    }
}
