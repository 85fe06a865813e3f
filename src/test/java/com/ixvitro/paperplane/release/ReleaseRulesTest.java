package com.ixvitro.paperplane.release;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.release.activity.LotterySettingActivity;
import com.ixvitro.paperplane.release.activity.ReleaseNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the posting and lottery jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseRulesTest {

    @Test
    public void moreThanNinePicturesAndNoTopicAreRefused() throws Exception {
        AppHarness.signIn("10001", "123456");
        PaperPlaneMainActivity main = AppHarness.startApp();
        main.findViewById(R.id.tvChat).performClick();
        ReleaseNewActivity post = ReleaseHarness.follow(main, ReleaseNewActivity.class);
        AppHarness.idle(1100);
        post.findViewById(R.id.ivAddPhone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCmaera).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvVideo).performClick();
        Intent picker = shadowOf(post).getNextStartedActivity();
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", ReleaseHarness.photos(10)));
        assertEquals("上传图片不能大于9张", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((GridView) post.findViewById(R.id.myGridView)).getAdapter().getCount());

        // text and a picture but no topic: not sent, the topic search is offered
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", ReleaseHarness.photos(1)));
        ((EditText) post.findViewById(R.id.etShareContent)).setText("没有话题");
        int before = StubServer.get().state.articles.size();
        AppHarness.idle(100);
        post.findViewById(R.id.tvPublish).performClick();
        assertEquals("请为您的分享添加一个话题，要在前往~", ShadowToast.getTextOfLatestToast());
        AppHarness.idle(1000);
        assertFalse(post.isFinishing());
        assertEquals(before, StubServer.get().state.articles.size());
    }

    @Test
    public void onlyTheAuthorSetsALottery() throws Exception {
        AppHarness.signIn("10001", "123456");
        AppHarness.startApp();
        State.Article a = ReleaseHarness.seedArticle(2, "小红的文章", "0", null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LotterySettingActivity.class)
                .putExtra("uid", 1).putExtra("article", a.id);
        Activity set = Robolectric.buildActivity(LotterySettingActivity.class, intent).setup().get();
        AppHarness.idle(300);
        ((EditText) set.findViewById(R.id.etContent)).setText("奖品");
        ((EditText) set.findViewById(R.id.tvNumberOfDraws)).setText("1");
        ((android.widget.TextView) set.findViewById(R.id.tvDrawTime)).setText("2030-01-01 10");
        set.findViewById(R.id.tvOk).performClick();
        assertTrue(AppHarness.waitFor(() -> "只有作者才能设置抽奖".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertFalse(set.isFinishing());
        synchronized (StubServer.get().state) {
            assertNull(StubServer.get().state.raffles.get(a.id));
        }
    }
}
