package com.ixvitro.paperplane.release;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.release.activity.ReleaseNewActivity;
import com.ixvitro.paperplane.release.activity.TopicSearchActivity;
import com.ixvitro.utils.videoselect.activity.ImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1 of issue 8: posting an article from the main screen's centre button. */
@RunWith(RobolectricTestRunner.class)
public class PostArticleTest {

    @Test
    public void postsTextPicturesAndTopicToTheNewestFeed() throws Exception {
        AppHarness.signIn("10001", "123456");
        PaperPlaneMainActivity main = AppHarness.startApp();
        State st = StubServer.get().state;
        int before = st.articles.size();

        main.findViewById(R.id.tvChat).performClick();
        ReleaseNewActivity post = ReleaseHarness.follow(main, ReleaseNewActivity.class);
        EditText editor = post.findViewById(R.id.etShareContent);
        editor.setText("西湖的早晨 ");
        editor.setSelection(editor.length());

        // pictures: 上传照片 → 图片 → 相册 (the picker), two photos chosen
        AppHarness.idle(1100);
        post.findViewById(R.id.ivAddPhone).performClick();
        Dialog upload = ShadowDialog.getLatestDialog();
        upload.findViewById(R.id.tvCmaera).performClick();
        Dialog source = ShadowDialog.getLatestDialog();
        source.findViewById(R.id.tvVideo).performClick();
        Intent picker = shadowOf(post).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> photos = ReleaseHarness.photos(2);
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", photos));
        AppHarness.idle(300);

        // topic: 添加话题 → the search screen's recommended list → 旅行
        post.findViewById(R.id.llAddTopic).performClick();
        TopicSearchActivity search = ReleaseHarness.follow(post, TopicSearchActivity.class);
        RecyclerView recommended = search.findViewById(R.id.recyclerViewRecommend);
        assertTrue(AppHarness.waitFor(() -> recommended.getAdapter().getItemCount() > 0, 3000));
        ReleaseHarness.clickRow(recommended, 0);
        assertTrue(search.isFinishing());
        AppHarness.idle(100);
        String text = ReleaseHarness.text(post, R.id.etShareContent);
        assertTrue(text, text.contains("#旅行# "));
        assertEquals("旅行", ReleaseHarness.text(post, R.id.tvAddTopic));

        post.findViewById(R.id.tvPublish).performClick();
        assertTrue(AppHarness.waitFor(post::isFinishing, 15000));
        assertEquals("已经将文章进行提交~", ShadowToast.getTextOfLatestToast());

        State.Article a;
        synchronized (st) {
            assertEquals(before + 1, st.articles.size());
            a = st.articles.get(st.articles.size() - 1);
            assertEquals(1, a.authorId);
            assertTrue(a.content, a.content.startsWith("西湖的早晨 #旅行# "));
            assertEquals("1", a.contentType);
            assertEquals("1", a.tattle);
            assertEquals("1", a.conversationId);
            assertEquals(2, a.files.size());
            assertEquals(2, a.fileUrl.split(",").length);
        }
        // first in the newest feed and in my articles
        GetAPIManager api = GetAPIManager.getInstance();
        assertEquals(a.id, api.queryNewArticles("{\"index\":0}").blockingFirst().getContent().get(0).getId());
        assertEquals(a.id, api.queryMyArticles("{}").blockingFirst().getContent().get(0).getId());
    }

}
