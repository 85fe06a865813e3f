package com.ixvitro.paperplane;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixvitro.paperplane.message.fragment.MessageQuanFragmentNew;
import com.ixvitro.paperplane.mine.MineFragment;
import com.ixvitro.paperplane.popular.PopularFragment;
import com.ixvitro.paperplane.release.activity.ReleaseNewActivity;
import com.ixvitro.paperplane.topic.TopicSquareFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        // each tab is labelled as what it opens; the posting button has its word, the chat button none
        assertEquals("圈圈", label(main, R.id.rbRelease));
        assertEquals("话题广场", label(main, R.id.rbMessage));
        assertEquals("发布", label(main, R.id.tvChat));
        assertEquals("", label(main, R.id.rbChat));

        main.findViewById(R.id.rbRelease).performClick();
        AppHarness.idle(300);
        assertShown(main, "圈圈", MessageQuanFragmentNew.class);

        main.findViewById(R.id.rbMessage).performClick();
        AppHarness.idle(300);
        assertShown(main, "话题广场", TopicSquareFragment.class);

        main.findViewById(R.id.rbMine).performClick();
        AppHarness.idle(300);
        assertShown(main, "我的", MineFragment.class);
        // one tab group: only the chosen tab shows checked
        assertTrue(((RadioButton) main.findViewById(R.id.rbMine)).isChecked());
        for (int id : new int[]{R.id.rbPopular, R.id.rbRelease, R.id.rbChat, R.id.rbMessage}) {
            assertFalse(((RadioButton) main.findViewById(id)).isChecked());
        }

        main.findViewById(R.id.tvChat).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReleaseNewActivity.class.getName(), next.getComponent().getClassName());
    }

    private static String label(PaperPlaneMainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void assertShown(PaperPlaneMainActivity main, String tag, Class<? extends Fragment> type) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, f);
        assertTrue(type.isInstance(f));
        assertTrue(tag + " visible", f.isVisible());
        AppHarness.waitFor(() -> f.getView().getHeight() > 0, 1000);
        assertTrue(tag + " has a real height", f.getView().getHeight() > 0);
    }
}
