package com.ixvitro.paperplane.message;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.db.entity.ChatDetailEntity;
import com.ixvitro.paperplane.message.chat.activity.ChatActivity;
import com.ixvitro.paperplane.message.chat.adapter.ChatAdapter;
import com.ixvitro.paperplane.message.chat.chatutils.CacheChatVoice;
import com.ixvitro.paperplane.message.chat.chatutils.ChatRule;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.State;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Before
    public void setUp() {
        MsgHarness.reset();
    }

    @After
    public void tearDown() {
        MsgHarness.stopPolling();
    }

    /** 小红 writes to 小明; the poll brings it as a notification that opens the room; 小明 answers; her next message arrives in the open room. */
    @Test
    public void chatOneToOne() throws Exception {
        AppHarness.signIn("10001", "123456");
        String hello = "你好小明" + System.nanoTime();
        MsgHarness.sendFrom("10002", "10001", "[s]" + hello);
        AppHarness.startApp();
        MsgHarness.startPolling();

        assertTrue(AppHarness.waitFor(() -> MsgHarness.notification("小红") != null, 3000));
        Notification n = MsgHarness.notification("小红");
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        FragmentActivity chat = (FragmentActivity) Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        AppHarness.idle(300);
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        MsgHarness.layout(list);
        assertTrue(AppHarness.shows(list, hello));

        EditText input = chat.findViewById(R.id.etMessage);
        input.setText("收到");
        chat.findViewById(R.id.btnSend).performClick();
        State st = MsgHarness.state();
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                for (State.Message m : st.messages) if (m.uId == 1 && m.leavedId == 2 && m.content.equals("[s]收到")) return true;
            }
            return false;
        }, 3000));
        // the answer reaches the room on the main looper after the server stored it
        assertTrue(AppHarness.waitFor(() -> {
            MsgHarness.layout(list);
            return AppHarness.shows(list, "收到");
        }, 3000));

        String again = "在吗" + System.nanoTime();
        MsgHarness.sendFrom("10002", "10001", "[s]" + again);
        MsgHarness.poll();
        MsgHarness.layout(list);
        assertTrue(AppHarness.shows(list, again));
        // the three messages under the end-of-history header; the first one's time label shows despite the header
        assertEquals(4, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        MsgHarness.layout(list);
        List<String> rows = AppHarness.texts(list);
        assertEquals("没有更多消息记录了", rows.get(0));
        assertTrue(rows.get(1).matches("\\d\\d:\\d\\d"));
    }

    /**
     * 25 messages from 小红: the room opens on the newest 20 and pulling to the top brings the 5 older ones and
     * the end of the history; a text is copied, another deleted; a picture from the gallery and a recorded voice
     * note are sent.
     */
    @Test
    @Config(shadows = PhoneMic.class)
    public void historyCopyDeletePictureAndVoice() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long start = System.currentTimeMillis() - 3600000L;
        for (int i = 1; i <= 25; i++) {
            State.Message m = MsgHarness.sendFrom("10002", "10001", "[s]第" + i + "条");
            synchronized (MsgHarness.state()) {
                m.leavingTime = f.format(new Date(start + i * 60000L));
            }
        }
        AppHarness.signIn("10001", "123456");
        AppHarness.startApp();
        MsgHarness.startPolling();
        assertTrue(AppHarness.waitFor(() -> MsgHarness.notification("小红") != null, 3000));
        Intent open = shadowOf(MsgHarness.notification("小红").contentIntent).getSavedIntent();
        FragmentActivity chat = (FragmentActivity) Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        AppHarness.idle(300);
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        ChatAdapter adapter = (ChatAdapter) list.getAdapter();

        // the top of the history: the older page and the end-of-history header
        assertTrue(AppHarness.waitFor(() -> {
            list.scrollToPosition(0);
            MsgHarness.layout(list);
            return AppHarness.shows(list, "没有更多消息记录了");
        }, 3000));
        assertEquals(25, adapter.getData().size());
        assertEquals("第1条", adapter.getData().get(0).getContent());
        assertEquals("第25条", adapter.getData().get(24).getContent());

        // copy the newest text, delete the one before it
        list.scrollToPosition(adapter.getItemCount() - 1);
        longPressRow(list, "第25条", "复制");
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("第25条", cm.getPrimaryClip().getItemAt(0).getText().toString());
        longPressRow(list, "第24条", "删除");
        MsgHarness.layout(list);
        assertFalse(AppHarness.shows(list, "第24条"));
        assertEquals(24, adapter.getData().size());
        for (ChatDetailEntity e : com.ixvitro.db.handle.ChatHelper.getIntance().queryAll(2L, 0, 0)) {
            assertFalse("第24条".equals(e.getContent()));
        }

        // a picture from the gallery
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sea.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.findViewById(R.id.fbImage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        State st = MsgHarness.state();
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st) {
                for (State.Message m : st.messages) if (m.uId == 1 && m.leavedId == 2 && m.content.startsWith("[i:png]")) return true;
            }
            return false;
        }, 3000));
        assertTrue(AppHarness.waitFor(() -> {
            List<ChatDetailEntity> rows = adapter.getData();
            return rows.get(rows.size() - 1).getMessageType() == ChatRule.TYPE_IMG;
        }, 3000));
        assertEquals(png.getAbsolutePath(), adapter.getData().get(adapter.getData().size() - 1).getContent());

        // a voice note: the input switched to voice, 按住 说话 held for a second and a half, then let go
        chat.findViewById(R.id.ivTransform).performClick();
        AppHarness.idle(100);
        TextView hold = chat.findViewById(R.id.tvRecord);
        assertEquals(View.VISIBLE, hold.getVisibility());
        assertEquals("按住 说话", hold.getText().toString());
        PhoneMic.holdToRecord(hold, 1500);
        assertTrue(AppHarness.waitFor(() -> {
            List<ChatDetailEntity> rows = adapter.getData();
            return rows.get(rows.size() - 1).getMessageType() == ChatRule.TYPE_VOICE;
        }, 3000));
        // the room keeps the recording's file and its seconds; the stand-in keeps the same bytes as a file of the
        // media host and passes the voice prefix on with that file's path
        ChatDetailEntity note = adapter.getData().get(adapter.getData().size() - 1);
        assertTrue(note.getSize() >= 1);
        byte[] recorded = Files.readAllBytes(new File(note.getContent()).toPath());
        assertTrue(recorded.length > 6);
        String prefix = "[v:" + note.getSize() + ".mp3]";
        State.Message sent;
        synchronized (st) {
            sent = st.messages.get(st.messages.size() - 1);
        }
        assertEquals(1, sent.uId);
        assertEquals(2, sent.leavedId);
        assertTrue(sent.content.startsWith(prefix + "chat/"));
        synchronized (st) {
            assertArrayEquals(recorded, st.chatFiles.get(sent.content.substring((prefix + "chat/").length())));
        }
        boolean stored = false;
        for (ChatDetailEntity e : com.ixvitro.db.handle.ChatHelper.getIntance().queryAll(2L, 0, 0)) {
            stored |= e.getMessageType() == ChatRule.TYPE_VOICE && note.getContent().equals(e.getContent());
        }
        assertTrue(stored);
        list.scrollToPosition(adapter.getItemCount() - 1);
        MsgHarness.layout(list);
        View row = list.getChildAt(list.getChildCount() - 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.llContent).getVisibility());
        assertEquals(note.getSize() + "'", ((TextView) row.findViewById(R.id.tvVoiceLong)).getText().toString());
    }

    /**
     * 小明 sends 小红 two texts, a picture and a voice note; the room she opens from her 私信 row lays out their rows,
     * draws the picture, and a tap on the voice note fetches the recording, which the next tap plays.
     */
    @Test
    public void roomOpenedFromTheListShowsWhatArrived() throws Exception {
        AppHarness.signIn("10002", "abc123");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] recorded = {4, 5, 6, 7};
        MsgHarness.sendFrom("10001", "10002", "[s]第一句");
        MsgHarness.sendFrom("10001", "10002", "[s]第二句");
        MsgHarness.sendFrom("10001", "10002", "[i:png]" + Base64.getEncoder().encodeToString(png.toByteArray()));
        MsgHarness.sendFrom("10001", "10002", "[v:2.mp3]" + Base64.getEncoder().encodeToString(recorded));
        FragmentActivity main = AppHarness.startApp();
        MsgHarness.startPolling();
        assertTrue(AppHarness.waitFor(() -> MsgHarness.notification("小明") != null, 3000));

        Activity message = MsgHarness.openMessageCentre(main);
        RecyclerView rows = ((PullLoadMoreRecyclerView) message.findViewById(R.id.rvMessage)).getRecyclerView();
        MsgHarness.layout(rows);
        assertTrue(AppHarness.texts(rows.getChildAt(0)).containsAll(Arrays.asList("小明", "[语音]", "4")));
        rows.getChildAt(0).performClick();
        FragmentActivity chat = AppHarness.follow(message, ChatActivity.class);

        // laid out by the room's own window: the newest rows at the bottom, the picture above the voice note
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        int n = list.getChildCount();
        assertTrue(n >= 3);
        assertTrue(AppHarness.texts(list.getChildAt(n - 1)).contains("2'"));
        ImageView picture = list.getChildAt(n - 2).findViewById(R.id.ivContent);
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertTrue(AppHarness.texts(list.getChildAt(n - 3)).contains("第二句"));
        // the picture the media host serves is drawn; the voice note is fetched into the chat cache at the first tap
        assertTrue(AppHarness.waitFor(() -> picture.getDrawable() != null, 5000));
        List<ChatDetailEntity> arrived = ((ChatAdapter) list.getAdapter()).getData();
        ChatDetailEntity note = arrived.get(arrived.size() - 1);
        File cached = new File(CacheChatVoice.getSaveChatPath(note.getContent()));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        list.getChildAt(n - 1).findViewById(R.id.llContent).performClick();
        assertTrue(AppHarness.waitFor(() -> cached.length() == recorded.length, 5000));
        assertArrayEquals(recorded, Files.readAllBytes(cached.toPath()));
        assertFalse(note.getIsPlay());
        list.getChildAt(n - 1).findViewById(R.id.llContent).performClick();
        assertTrue(AppHarness.waitFor(note::getIsPlay, 3000));
        // scrolled up: the first text under the end of the history
        list.scrollToPosition(0);
        AppHarness.idle(300);
        assertEquals("没有更多消息记录了", AppHarness.texts(list.getChildAt(0)).get(0));
        assertTrue(AppHarness.texts(list.getChildAt(1)).contains("第一句"));
    }

    /** A voice note let go within its first second, or on the popup (cancel), is dropped: nothing is sent or kept. */
    @Test
    @Config(shadows = PhoneMic.class)
    public void voiceTooShortOrCancelledIsNotSent() throws Exception {
        MsgHarness.sendFrom("10002", "10001", "[s]听得到吗");
        AppHarness.signIn("10001", "123456");
        AppHarness.startApp();
        MsgHarness.startPolling();
        assertTrue(AppHarness.waitFor(() -> MsgHarness.notification("小红") != null, 3000));
        Intent open = shadowOf(MsgHarness.notification("小红").contentIntent).getSavedIntent();
        FragmentActivity chat = (FragmentActivity) Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        AppHarness.idle(300);
        chat.findViewById(R.id.ivTransform).performClick();
        AppHarness.idle(100);
        TextView hold = chat.findViewById(R.id.tvRecord);
        File voices = new File(CacheChatVoice.getChatPath());
        State st = MsgHarness.state();
        int sent;
        synchronized (st) {
            sent = st.messages.size();
        }

        PhoneMic.holdToRecord(hold, 300);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(AppHarness.shows(popup.getContentView(), "录音时间太短"));
        assertTrue(AppHarness.waitFor(() -> !popup.isShowing(), 2000));

        PhoneMic.holdAndCancel(hold, 1500);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals("按住 说话", hold.getText().toString());

        AppHarness.idle(300);
        synchronized (st) {
            assertEquals(sent, st.messages.size());
        }
        assertEquals(0, voices.listFiles().length);
        for (ChatDetailEntity e : ((ChatAdapter) ((RecyclerView) chat.findViewById(R.id.recyclerView)).getAdapter()).getData()) {
            assertEquals(1, e.getMessageType());
        }
    }

    /** Long-presses the row showing text, then taps the given entry (复制 or 删除) of the menu. */
    private static void longPressRow(RecyclerView list, String text, String entry) {
        MsgHarness.layout(list);
        int row = 0;
        while (!AppHarness.shows(list.getChildAt(row), text)) row++;
        list.getChildAt(row).performLongClick();
        AppHarness.idle(100);
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView entries = menu.findViewById(R.id.rvList);
        MsgHarness.layout(entries);
        int i = 0;
        while (!AppHarness.shows(entries.getChildAt(i), entry)) i++;
        entries.getChildAt(i).performClick();
        AppHarness.idle(100);
        assertFalse(menu.isShowing());
    }
}
