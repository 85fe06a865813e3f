package com.ixvitro.paperplane;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ixvitro.paperplane.message.fragment.MessageQuanFragmentNew;
import com.ixvitro.paperplane.mine.MineFragment;
import com.ixvitro.paperplane.popular.PopularFragment;
import com.ixvitro.paperplane.release.activity.ReleaseNewActivity;
import com.ixvitro.paperplane.topic.TopicSquareFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the application set up in its own process, the main screen on its hot feed, each tab opening. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsOnTheHotFeedAndOpensEachTabWhenLoggedIn() throws Exception {
        AppHarness.signIn("10001", "123456");
        PaperPlaneMainActivity main = AppHarness.startApp();
        // BaseApplication.onCreate ran past its process check: the app's database and instance are there
        assertNotNull(BaseApplication.getInstance());
        assertShown(main, "热门", PopularFragment.class);

        main.findViewById(R.id.rbRelease).performClick();
        AppHarness.idle(300);
        assertShown(main, "圈圈", MessageQuanFragmentNew.class);

        main.findViewById(R.id.rbMessage).performClick();
        AppHarness.idle(300);
        assertShown(main, "话题广场", TopicSquareFragment.class);

        main.findViewById(R.id.rbMine).performClick();
        AppHarness.idle(300);
        assertShown(main, "我的", MineFragment.class);

        main.findViewById(R.id.tvChat).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReleaseNewActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void assertShown(PaperPlaneMainActivity main, String tag, Class<? extends Fragment> type) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, f);
        assertTrue(type.isInstance(f));
        assertTrue(tag + " visible", f.isVisible());
    }
}
