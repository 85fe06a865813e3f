/*
 * Seeds user 1 at level 3 with 230 total experience and 30 earned today. It opens the experience
 * screen from the level bar on the 我的 tab and checks its texts and seek bar against those numbers.
 * Level 3 is taken to span 200 to 300, so 230 sits 30 into it with 70 to go. The level and
 * experience are reset at the end for later tests.
 */
package com.ixvitro.paperplane.mine;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.SeekBar;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.ExperienceDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

import static com.ixvitro.paperplane.mine.MineHarness.click;
import static com.ixvitro.paperplane.mine.MineHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The level bar opens my level and experience as the server stored them, the bar over the current level. */
@RunWith(RobolectricTestRunner.class)
public class ExperienceTest {
    @Test
    public void levelAndExperience() throws Exception {
        StubServer server = AppHarness.startServer();
        synchronized (server.state) {
            State.Tasks t = server.state.tasks(1);
            t.exp = 230;
            t.expToday = 30;
            server.state.user(1).lv = 3;
        }
        FragmentActivity main = MineHarness.openMine("10001", "123456");
        View mine = MineHarness.mine(main).getView();
        // Waiting for the tab to show level 3 ensures the seeded data has loaded before the level
        // bar is tapped.
        assertTrue(AppHarness.waitFor(() -> "3".equals(text(mine, R.id.tvLevel)), 3000));
        click(mine, R.id.ppLevel);
        ExperienceDetailsActivity exp = MineHarness.follow(main, ExperienceDetailsActivity.class);
        View v = exp.getWindow().getDecorView();
        // Here 30 equals both expToday and 230 minus the level's 200, so this check cannot tell
        // the two apart. The distance of 70 is 300 minus 230.
        assertTrue(AppHarness.waitFor(() -> "30".equals(text(v, R.id.tvCurrentExperience)), 3000));
        assertEquals("70", text(v, R.id.tvDistance));
        assertEquals("已获得230经验值", text(v, R.id.tvHaveExperience));
        // The grade labels show the current level and the next one, each prefixed with P.
        assertEquals("P3", text(v, R.id.tvGrade));
        assertEquals("P4", text(v, R.id.tvGrade2));
        // the bar runs over level 3 (200 to 300): 30 of its 100
        SeekBar bar = exp.findViewById(R.id.seekBar);
        assertEquals(100, bar.getMax());
        assertEquals(30, bar.getProgress());
        synchronized (server.state) {
            // Resets to level 1 and zero experience, the state other tests expect.
            server.state.user(1).lv = 1;
            server.state.tasks(1).exp = 0;
        }
    }
}
