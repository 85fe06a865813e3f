/*
 * Checks world chat when the user has no horns left. The first send is refused and shows a dialog.
 * Confirming the dialog resends the message and charges PP. The shared State is read and written
 * only inside synchronized blocks, because it changes while the app's requests run. The test sets
 * the balance to 25 and horns to 0 before sign-in, then polls State for the stored message and the
 * new balance.
 */
package com.ixvitro.paperplane.message;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.ChatFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WorldChatTest {
    @Before
    public void setUp() {
        MsgHarness.reset();
    }

    /** From the popular tab: world chat without a horn; the server refuses, the dialog offers PP, the resend pays 10 PP. */
    @Test
    public void worldChatPaysWhenHornsRunOut() throws Exception {
        String tag = String.valueOf(System.nanoTime() % 100000);
        String ppNo = MsgHarness.newUser("喊话" + tag);
        State st = MsgHarness.state();
        int uid;
        synchronized (st) {
            // The user's id is kept so that stored messages can be matched by uId later.
            uid = st.userByPpNo(ppNo).id;
            st.userByPpNo(ppNo).coin = BigDecimal.valueOf(25);
            st.setHorns(uid, 0);
        }
        AppHarness.signIn(ppNo, MsgHarness.PASSWORD);
        FragmentActivity main = AppHarness.startApp();
        Fragment popular = main.getSupportFragmentManager().findFragmentByTag("热门");
        popular.getView().findViewById(R.id.ivHi).performClick();
        AppHarness.idle(400);
        ChatFragment chat = (ChatFragment) popular.getChildFragmentManager().findFragmentByTag("chat");
        View v = chat.getView();
        ((EditText) v.findViewById(R.id.etMessage)).setText("大家好" + tag);
        v.findViewById(R.id.btnSend).performClick();
        // The refusal is observed only as a dialog with a confirm button appearing within three
        // seconds.
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null, 3000));
        synchronized (st) {
            // No message from this user may exist yet, since the refused send must not have been
            // stored.
            for (State.Message m : st.messages) assertTrue(m.uId != uid);
        }
        Dialog buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.confirm).performClick();
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                // The paid resend is stored with c equal to 2 and its content prefixed with [s].
                // The poll succeeds on the first such message.
                for (State.Message m : st.messages) if (m.c == 2 && m.uId == uid && m.content.equals("[s]大家好" + tag)) return true;
            }
            return false;
        }, 3000));
        synchronized (st) {
            // The balance of 25 minus the 10 PP charge leaves 15. compareTo is used so that the
            // BigDecimal's scale does not affect the check.
            assertEquals(0, BigDecimal.valueOf(15).compareTo(st.userByPpNo(ppNo).coin));
        }
        AppHarness.idle(200);
        RecyclerView list = v.findViewById(R.id.recyclerView);
        MsgHarness.layout(list);
        // After layout, the sent text must also appear in the chat list.
        assertTrue(AppHarness.shows(list, "大家好" + tag));
    }
}
