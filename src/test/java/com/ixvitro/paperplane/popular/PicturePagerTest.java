package com.ixvitro.paperplane.popular;

import android.support.v7.widget.RecyclerView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.activity.QueryArticleActivity;
import com.ixvitro.paperplane.popular.fragment2.ArticlesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 11 of issue 7: a picture row opens the picture pager, which goes on to the older picture articles. */
@RunWith(RobolectricTestRunner.class)
public class PicturePagerTest {

    @Test
    public void pictureRowOpensThePagerWithOlderPictureArticles() throws Exception {
        AppHarness.signIn("10001", "123456");
        State st = StubServer.get().state;
        synchronized (st) {
            State.Article older = st.addArticle(st.user(2), "图集：去年的雪景", "1", "s1.jpg,s2.jpg", "1");
            older.createTime = "2025-01-01 10:00:00";
            st.addArticle(st.user(2), "图集：不是图片的文章", "0", null, "1").createTime = "2025-01-02 10:00:00";
            State.Article four = st.addArticle(st.user(2), "图集：四张花海", "1", "f1.jpg,f2.jpg,f3.jpg,f4.jpg", "1");
            four.createTime = "2025-06-01 10:00:00";
            for (int i = 0; i < 60; i++) st.addComment(st.user(2), four, 0, 0, "0", "花海" + i, null);
        }
        PaperPlaneMainActivity main = AppHarness.startApp();
        ArticlesFragment hot = (ArticlesFragment) main.getSupportFragmentManager().findFragmentById(R.id.articleFragment);
        RecyclerView feed = PopularHarness.list(hot.getView());
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(feed, "图集：四张花海") != null, 3000));

        PopularHarness.click(PopularHarness.row(feed, "图集：四张花海").findViewById(R.id.img1));
        QueryArticleActivity pager = PopularHarness.follow(main, QueryArticleActivity.class);
        RecyclerView pages = pager.findViewById(R.id.recyclerView);
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(pages, "图集：去年的雪景") != null, 3000));
        assertNotNull(PopularHarness.row(pages, "图集：四张花海"));
        assertNull(PopularHarness.row(pages, "图集：不是图片的文章"));
    }
}
