/*
 * Posts articles through ReleaseNewActivity, opened from the main screen's centre button, and
 * checks what the stub server stored and serves back. Each test types text with the cursor at the
 * end and adds parts through the screens and dialogs the composer opens: picker, topic search,
 * people list, recorder, location, link dialog and circle chooser. Activity results are fed back
 * through Robolectric's shadows, then the test publishes and waits for the composer to close. The
 * stored Article is read as the last entry of State.articles, under the state's lock. The third
 * test runs with the DeviceGeocoder and PhoneMic shadows, so geocoding and recording answer from
 * test data.
 */
package com.ixvitro.paperplane.release;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.PhoneMic;
import com.ixvitro.paperplane.message.chat.chatutils.CacheChatVoice;
import com.ixvitro.paperplane.mine.activity.MyListActivity;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.paperplane.release.activity.ChooseACircleNewActivity;
import com.ixvitro.paperplane.release.activity.LocationActivity;
import com.ixvitro.paperplane.release.activity.PalyVideoActivity;
import com.ixvitro.paperplane.release.activity.ReleaseNewActivity;
import com.ixvitro.paperplane.release.activity.TopicSearchActivity;
import com.ixvitro.paperplane.release.dialog.SendVoiceDialog;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;
import com.ixvitro.utils.videoselect.activity.ImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting an article from the main screen's centre button, with pictures or a video. */
@RunWith(RobolectricTestRunner.class)
public class PostArticleTest {

    @Test
    public void postsTextPicturesAndTopicToTheNewestFeed() throws Exception {
        AppHarness.signIn("10001", "123456");
        PaperPlaneMainActivity main = AppHarness.startApp();
        State st = StubServer.get().state;
        // The article count before posting lets the test check that publishing adds exactly one.
        int before = st.articles.size();

        main.findViewById(R.id.tvChat).performClick();
        ReleaseNewActivity post = ReleaseHarness.follow(main, ReleaseNewActivity.class);
        EditText editor = post.findViewById(R.id.etShareContent);
        editor.setText("西湖的早晨 ");
        // The cursor is put at the end so the topic picked later is inserted after the typed text.
        editor.setSelection(editor.length());

        // pictures: 上传照片 → 图片 → 相册 (the picker), two photos chosen
        AppHarness.idle(1100);
        post.findViewById(R.id.ivAddPhone).performClick();
        Dialog upload = ShadowDialog.getLatestDialog();
        upload.findViewById(R.id.tvCmaera).performClick();
        Dialog source = ShadowDialog.getLatestDialog();
        // Two dialogs open in turn: the upload dialog's tvCmaera opens the source dialog, whose
        // tvVideo entry starts the image picker.
        source.findViewById(R.id.tvVideo).performClick();
        Intent picker = shadowOf(post).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> photos = ReleaseHarness.photos(2);
        // The picker's answer is delivered by hand as a RESULT_OK intent carrying the chosen paths
        // under "selectItems".
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", photos));
        AppHarness.idle(300);

        // topic: 添加话题 → the search screen's recommended list → 旅行
        post.findViewById(R.id.llAddTopic).performClick();
        TopicSearchActivity search = ReleaseHarness.follow(post, TopicSearchActivity.class);
        RecyclerView recommended = search.findViewById(R.id.recyclerViewRecommend);
        // The recommended topics load from the server, so the list is polled until it has a row.
        // Its first row is the topic 旅行.
        assertTrue(AppHarness.waitFor(() -> recommended.getAdapter().getItemCount() > 0, 3000));
        ReleaseHarness.clickRow(recommended, 0);
        // Picking a topic closes the search screen and writes the topic into both the editor and
        // the tvAddTopic label.
        assertTrue(search.isFinishing());
        AppHarness.idle(100);
        String text = ReleaseHarness.text(post, R.id.etShareContent);
        assertTrue(text, text.contains("#旅行# "));
        assertEquals("旅行", ReleaseHarness.text(post, R.id.tvAddTopic));

        post.findViewById(R.id.tvPublish).performClick();
        // Publishing goes through the server, so up to 15 s is allowed for the composer to close.
        assertTrue(AppHarness.waitFor(post::isFinishing, 15000));
        assertEquals("已经将文章进行提交~", ShadowToast.getTextOfLatestToast());

        State.Article a;
        synchronized (st) {
            assertEquals(before + 1, st.articles.size());
            // Articles are appended, so the last one in the list is the new post.
            a = st.articles.get(st.articles.size() - 1);
            assertEquals(1, a.authorId);
            assertTrue(a.content, a.content.startsWith("西湖的早晨 #旅行# "));
            // A picture post is stored with contentType "1", tattle "1" and conversationId "1".
            // The video and circle tests below store other values.
            assertEquals("1", a.contentType);
            assertEquals("1", a.tattle);
            assertEquals("1", a.conversationId);
            assertEquals(2, a.files.size());
            // Both pictures are uploaded, and their URLs are joined with commas in fileUrl.
            assertEquals(2, a.fileUrl.split(",").length);
        }
        // first in the newest feed and in my articles
        GetAPIManager api = GetAPIManager.getInstance();
        // The new article must come first both in the newest feed at index 0 and in my articles,
        // read straight from the API with blocking calls.
        assertEquals(a.id, api.queryNewArticles("{\"index\":0}").blockingFirst().getContent().get(0).getId());
        assertEquals(a.id, api.queryMyArticles("{}").blockingFirst().getContent().get(0).getId());
    }

    @Test
    public void postsAPickedVideoWithItsThumbnail() throws Exception {
        AppHarness.signIn("10001", "123456");
        PaperPlaneMainActivity main = AppHarness.startApp();
        State st = StubServer.get().state;

        main.findViewById(R.id.tvChat).performClick();
        ReleaseNewActivity post = ReleaseHarness.follow(main, ReleaseNewActivity.class);
        EditText editor = post.findViewById(R.id.etShareContent);
        editor.setText("湖边的一段视频 ");
        editor.setSelection(editor.length());

        // a typed # opens the topic search; its pick comes back as the topic
        editor.getText().insert(editor.getSelectionEnd(), "#");
        TopicSearchActivity search = ReleaseHarness.follow(post, TopicSearchActivity.class);
        RecyclerView recommended = search.findViewById(R.id.recyclerViewRecommend);
        assertTrue(AppHarness.waitFor(() -> recommended.getAdapter().getItemCount() > 0, 3000));
        ReleaseHarness.clickRow(recommended, 0);
        AppHarness.idle(100);
        // The typed # is replaced by the picked topic, written as "#旅行# " after the existing text.
        assertEquals("湖边的一段视频 #旅行# ", ReleaseHarness.text(post, R.id.etShareContent));

        // 视频 → 相册: the picker hands back a video from the gallery, which is compressed
        AppHarness.idle(1100);
        post.findViewById(R.id.video).performClick();
        Dialog source = ShadowDialog.getLatestDialog();
        // The source dialog's tvVideo entry reads 相册 and opens the gallery picker.
        assertEquals("相册", ((TextView) source.findViewById(R.id.tvVideo)).getText().toString());
        source.findViewById(R.id.tvVideo).performClick();
        Intent picker = shadowOf(post).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        String video = ReleaseHarness.galleryVideo(1000);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(video);
        // handVideo delivers the picked video to the composer. The video panel and a bitmap
        // thumbnail must then be shown.
        ReleaseHarness.handVideo(post, picker, new Intent().putStringArrayListExtra("selectItems", picked));
        assertEquals(View.VISIBLE, post.findViewById(R.id.rlVideo).getVisibility());
        assertTrue(((ImageView) post.findViewById(R.id.ivVideo)).getDrawable() instanceof BitmapDrawable);

        // its preview plays the compressed copy
        AppHarness.idle(1100);
        post.findViewById(R.id.rlVideo).performClick();
        Intent play = shadowOf(post).getNextStartedActivity();
        assertEquals(PalyVideoActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the compressed copy's path in the "path" extra. That path must name
        // a small_video file that exists.
        String compressed = play.getStringExtra("path");
        assertTrue(compressed, compressed.contains("small_video") && new File(compressed).isFile());

        AppHarness.idle(100);
        post.findViewById(R.id.tvPublish).performClick();
        assertTrue(AppHarness.waitFor(post::isFinishing, 15000));
        assertEquals("已经将文章进行提交~", ShadowToast.getTextOfLatestToast());

        State.Article a;
        synchronized (st) {
            a = st.articles.get(st.articles.size() - 1);
            assertEquals(1, a.authorId);
            // The stored content has one more trailing space than the editor showed.
            assertEquals("湖边的一段视频 #旅行#  ", a.content);
            // A video post has contentType "2", and its two files are the video and its thumbnail.
            assertEquals("2", a.contentType);
            assertEquals("1", a.conversationId);
            assertEquals(a.fileUrl, 2, a.files.size());
            assertTrue(a.fileUrl, a.fileUrl.endsWith(new File(compressed).getName()));
            // The video is stored under the compressed file's name, and its bytes must equal those
            // of the gallery file that was picked.
            assertArrayEquals(Files.readAllBytes(new File(video).toPath()), a.files.get(a.fileUrl));
            byte[] thumbnail = a.files.get(a.fileImgUrl);
            Bitmap shown = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length);
            // The thumbnail is stored under fileImgUrl and must decode to a bitmap 64 pixels wide.
            assertEquals(64, shown.getWidth());
        }
        HotArticlesEntity.ContentBean first = GetAPIManager.getInstance().queryNewArticles("{\"index\":0}")
                .blockingFirst().getContent().get(0);
        assertEquals(a.id, first.getId());
        assertEquals("2", first.getContentType());
        // The feed entry must report the video type and the same thumbnail URL that was stored.
        assertEquals(a.fileImgUrl, first.getFileImgUrl());
    }

    /**
     * A post with a mention, a picture, a recorded voice note, a location, a link and two circles, kept private:
     * all of it reaches the stand-in.
     */
    @Test
    @Config(shadows = {DeviceGeocoder.class, PhoneMic.class})
    public void postsWithMentionLocationLinkAndCirclesPrivately() throws Exception {
        AppHarness.signIn("10001", "123456");
        PaperPlaneMainActivity main = AppHarness.startApp();
        State st = StubServer.get().state;
        synchronized (st) {
            // 小明 runs 摄影圈 and has joined 小红's 登山圈 (he follows 小红 from the seed)
            st.circles.put(901, circle(901, "摄影圈", 1));
            State.Circle hill = circle(902, "登山圈", 2);
            hill.members.add(1);
            st.circles.put(902, hill);
        }

        main.findViewById(R.id.tvChat).performClick();
        ReleaseNewActivity post = ReleaseHarness.follow(main, ReleaseNewActivity.class);
        EditText editor = post.findViewById(R.id.etShareContent);
        editor.setText("周末拍的 ");
        editor.setSelection(editor.length());

        // @: the people I follow, in pick mode; 小红 is mentioned
        post.findViewById(R.id.mentionbutton).performClick();
        MyListActivity people = ReleaseHarness.follow(post, MyListActivity.class);
        RecyclerView followed = ((PullLoadMoreRecyclerView) people.findViewById(R.id.rvMyFollowList)).getRecyclerView();
        assertTrue(AppHarness.waitFor(() -> followed.getAdapter().getItemCount() > 0, 3000));
        AppHarness.idle(1100);
        ReleaseHarness.clickRow(followed, 0);
        AppHarness.idle(100);
        assertTrue(people.isFinishing());

        // # from the bottom bar: 美食
        post.findViewById(R.id.trendbutton).performClick();
        TopicSearchActivity search = ReleaseHarness.follow(post, TopicSearchActivity.class);
        RecyclerView recommended = search.findViewById(R.id.recyclerViewRecommend);
        // Two recommended topics are needed because the second row, 美食, is the one picked.
        assertTrue(AppHarness.waitFor(() -> recommended.getAdapter().getItemCount() > 1, 3000));
        ReleaseHarness.clickRow(recommended, 1);
        AppHarness.idle(100);
        // The mention is written as "@小红、", and the topic follows it at the cursor.
        assertEquals("周末拍的 @小红、#美食# ", ReleaseHarness.text(post, R.id.etShareContent));

        // a picture from the album
        AppHarness.idle(1100);
        post.findViewById(R.id.picture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvVideo).performClick();
        Intent picker = shadowOf(post).getNextStartedActivity();
        // One photo is handed back from the picker, as in the first test.
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", ReleaseHarness.photos(1)));

        // a voice note: 语音 opens the recorder, 按住 说话 is held for a second and a half; it comes back (SEND_VOICE)
        AppHarness.idle(100);
        post.findViewById(R.id.ivVoice).performClick();
        SendVoiceDialog recorder = ReleaseHarness.follow(post, SendVoiceDialog.class);
        View hold = recorder.findViewById(R.id.tvRecord);
        assertEquals(View.VISIBLE, hold.getVisibility());
        // PhoneMic holds the record button for 1500 ms. Afterwards the recorder must have finished
        // and returned the voice note to the composer.
        PhoneMic.holdToRecord(hold, 1500);
        assertTrue(recorder.isFinishing());
        AppHarness.idle(100);
        assertEquals(View.VISIBLE, post.findViewById(R.id.rlVoice).getVisibility());
        String seconds = ReleaseHarness.text(post, R.id.tvVoiceLong);
        // The length label is a positive whole number of seconds, a space and an apostrophe, such
        // as "1 '". The digits before the space are kept for the file-name check below.
        assertTrue(seconds, seconds.matches("[1-9]\\d* '"));
        seconds = seconds.substring(0, seconds.indexOf(' '));

        // 所在位置: the location permission is asked for and granted; the GPS gets a fix, the addresses near it
        // (the city first) are listed, and the street is picked
        Application app = RuntimeEnvironment.getApplication();
        // NEARBY is static, so it is cleared before this test's single address is added.
        DeviceGeocoder.reset();
        DeviceGeocoder.NEARBY.add(address("杭州市", "杭州市西湖区北山街"));
        AppHarness.idle(100);
        post.findViewById(R.id.llAddress).performClick();
        // Clicking the location row asks for permissions. The test grants them on the application
        // and calls the activity's result callback itself, after which LocationActivity opens.
        ShadowActivity.PermissionsRequest asked = shadowOf(post).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        post.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        LocationActivity where = ReleaseHarness.follow(post, LocationActivity.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.259);
        here.setLongitude(120.148);
        // A GPS fix is pushed through the LocationManager shadow. The addresses then listed come
        // from DeviceGeocoder's NEARBY.
        shadowOf((LocationManager) where.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        RecyclerView places = where.findViewById(R.id.recyclerView);
        // The one address yields two rows, so the list must reach exactly 2 before row 1, the
        // street, is picked.
        assertTrue(AppHarness.waitFor(() -> places.getAdapter().getItemCount() == 2, 3000));
        ReleaseHarness.clickRow(places, 1);
        AppHarness.idle(100);
        assertEquals("杭州市西湖区北山街", ReleaseHarness.text(post, R.id.tvAddress));

        // a link with its title
        post.findViewById(R.id.linkbutton).performClick();
        Dialog link = ShadowDialog.getLatestDialog();
        ((EditText) link.findViewById(R.id.etLink)).setText("https://example.com/lake");
        ((EditText) link.findViewById(R.id.etTitle)).setText("西湖游记");
        // Confirming the dialog adds the link and its title to the post; both end up in the stored
        // content.
        link.findViewById(R.id.tvOK).performClick();
        AppHarness.idle(100);

        // to circles instead of 流言飞语: my own and the one I joined, and only I may see it
        post.findViewById(R.id.rbFQQOne).performClick();
        AppHarness.idle(100);
        post.findViewById(R.id.llQQ).performClick();
        ChooseACircleNewActivity circles = ReleaseHarness.follow(post, ChooseACircleNewActivity.class);
        RecyclerView mine = circles.findViewById(R.id.recyclerView);
        RecyclerView joined = circles.findViewById(R.id.recyclerView1);
        // The joined list reaching its single circle shows the chooser's data has loaded.
        assertTrue(AppHarness.waitFor(() -> joined.getAdapter().getItemCount() == 1, 3000));
        ReleaseHarness.clickRow(mine, 0);
        ReleaseHarness.clickRow(joined, 0);
        AppHarness.idle(100);
        circles.findViewById(R.id.tvPublish).performClick();
        AppHarness.idle(100);
        // The label lists the chosen circles, each preceded by a space.
        assertEquals(" 摄影圈 登山圈", ReleaseHarness.text(post, R.id.ivQuanName));
        // cbVisibleNew makes the post private, which is stored as isPublic "1".
        post.findViewById(R.id.cbVisibleNew).performClick();
        AppHarness.idle(100);

        post.findViewById(R.id.tvPublish).performClick();
        assertTrue(AppHarness.waitFor(post::isFinishing, 15000));
        synchronized (st) {
            State.Article a = st.articles.get(st.articles.size() - 1);
            // The link and its title are appended after the editor text, followed by the separator
            // shown.
            assertEquals("周末拍的 @小红、#美食# https://example.com/lake 西湖游记&*￥", a.content);
            assertEquals(Collections.singletonList(2), a.mentions);
            // A circle post is stored with conversationId "2", the chosen circle ids as "902,901"
            // and tattle "0".
            assertEquals("2", a.conversationId);
            assertEquals("杭州市西湖区北山街", a.location);
            assertEquals("902,901", a.qqId);
            assertEquals("0", a.tattle);
            assertEquals("1", a.isPublic);
            // the voice note first, named with its seconds, then the picture
            assertEquals("3", a.contentType);
            assertEquals(2, a.files.size());
            // The voice URL comes first in fileUrl, prefixed with the recorded seconds and a dash.
            String voice = a.fileUrl.split(",")[0];
            assertTrue(voice, voice.startsWith(seconds + "-"));
            // Exactly one recording sits in the chat voice cache, and the voice URL must end with
            // its file name.
            File[] recorded = new File(CacheChatVoice.getChatPath()).listFiles();
            assertEquals(1, recorded.length);
            assertTrue(voice, voice.endsWith(recorded[0].getName()));
            // Files are keyed by URL without the seconds prefix. With seconds "1", the first 2
            // characters, "1-", are dropped before the lookup.
            byte[] sent = a.files.get(voice.substring(seconds.length() + 1));
            assertTrue(sent.length > 6);
            assertArrayEquals(Files.readAllBytes(recorded[0].toPath()), sent);
        }
    }

    /**
     * Builds a circle whose owner is also listed as a member.
     */
    private static State.Circle circle(int qqId, String name, int owner) {
        State.Circle c = new State.Circle();
        c.qqId = qqId;
        c.communityName = name;
        c.ownerUserId = owner;
        c.members.add(owner);
        return c;
    }

    /**
     * Builds a Chinese-locale address with a locality and a first address line, in the form
     * DeviceGeocoder hands back to the app.
     */
    private static Address address(String locality, String line) {
        Address a = new Address(Locale.CHINA);
        a.setLocality(locality);
        a.setAddressLine(0, line);
        return a;
    }
}
