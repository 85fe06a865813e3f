/*
 * Seeds three extra users with 500, 400 and 50 PP and raises user 2 to level 4, then opens the
 * ranking screen from the profile. It checks the three medal slots and my own place, which is read
 * from the activity's tvRank and tvName fields through MineHarness.fieldText. It then checks the
 * remaining rows, that a row opens the user's profile, my place on the level board, and that the
 * rules dialog shows text.
 */
package com.ixvitro.paperplane.mine;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.mine.activity.RankingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import stubserver.State;
import stubserver.StubServer;

import static com.ixvitro.paperplane.mine.MineHarness.click;
import static com.ixvitro.paperplane.mine.MineHarness.fieldText;
import static com.ixvitro.paperplane.mine.MineHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The rankings from the profile: the PP board with my place, a row opens the user, the level board, the rules. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    @Test
    public void boardsFromStoredCoinsAndLevels() throws Exception {
        StubServer server = AppHarness.startServer();
        synchronized (server.state) {
            State st = server.state;
            // addUser returns the new user, so its coin balance can be set in place.
            st.addUser("阿大", null, null).coin = new BigDecimal(500);
            st.addUser("阿二", null, null).coin = new BigDecimal(400);
            st.addUser("阿三", null, null).coin = new BigDecimal(50);
            st.user(2).lv = 4;
        }
        FragmentActivity main = MineHarness.openMine("10001", "123456");
        click(MineHarness.mine(main).getView(), R.id.tvRanking);
        RankingActivity rank = MineHarness.follow(main, RankingActivity.class);
        View v = rank.getWindow().getDecorView();

        // PP held, all time: 阿大 500, 阿二 400, 小明 100, 小红 100, 阿三 50
        assertTrue(AppHarness.waitFor(() -> "阿大".equals(text(v, R.id.tvBronzeMedalJ)), 3000));
        assertEquals("阿二", text(v, R.id.tvBronzeMedalY));
        assertEquals("小明", text(v, R.id.tvBronzeMedalT));
        // fieldText can throw checked exceptions, which the waitFor condition cannot, so they are
        // rethrown unchecked.
        assertTrue(AppHarness.waitFor(() -> {
            try {
                // 小明 holds 100, behind 500 and 400, so my place is 3.
                return "3".equals(fieldText(rank, "tvRank"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 2000));
        assertEquals("小明", fieldText(rank, "tvName"));
        RecyclerView rows = rank.findViewById(R.id.recyclerView);
        AppHarness.waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() > 0, 2000);
        assertEquals(2, rows.getAdapter().getItemCount());
        // With the top three on the medals, two users remain for the list: 小红 first, showing place
        // 4, then 阿三.
        assertEquals(2, rows.getChildCount());
        assertEquals("小红", text(rows.getChildAt(0), R.id.tvName));
        assertEquals("4", text(rows.getChildAt(0), R.id.tvNo));
        rows.getChildAt(0).performClick();
        MineHarness.follow(rank, OthersInfoActivity.class);

        // the level board: 小红 (4) first
        click(v, R.id.tvLevelList);
        assertTrue(AppHarness.waitFor(() -> {
            try {
                // On the level board 小红 at level 4 comes first, so my place becomes 2.
                return "2".equals(fieldText(rank, "tvRank"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 3000));

        click(v, R.id.tvListRule);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvContent));
    }
}
