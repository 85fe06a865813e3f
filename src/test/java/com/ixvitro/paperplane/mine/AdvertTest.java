/*
 * Covers the ad reward. The ad screen, opened from the profile, shows its no-ad message and keeps
 * the reward button hidden. Claiming the reward adds PP to the stored balance and finishes the
 * screen with RESULT_OK. A second test calls the reward API directly with the day's ad count
 * already at 4 and expects a refusal.
 */
package com.ixvitro.paperplane.mine;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.ClickOnAnADVideNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import stubserver.StubServer;

import static com.ixvitro.paperplane.mine.MineHarness.click;
import static com.ixvitro.paperplane.mine.MineHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watch an ad for PP — the ad stand-in has none to show; the reward step after an ad pays; the daily cap. */
@RunWith(RobolectricTestRunner.class)
public class AdvertTest {
    @Test
    public void noAdThenRewardAfterAd() throws Exception {
        StubServer server = AppHarness.startServer();
        synchronized (server.state) {
            server.state.user(1).coin = new BigDecimal(100);
            // Starting adsToday at 0 keeps the claim below from being blocked by the daily cap.
            server.state.tasks(1).adsToday = 0;
        }
        FragmentActivity main = MineHarness.openMine("10001", "123456");
        click(MineHarness.mine(main).getView(), R.id.tvAdvertising);
        ClickOnAnADVideNewActivity ad = MineHarness.follow(main, ClickOnAnADVideNewActivity.class);
        View v = ad.getWindow().getDecorView();
        assertTrue(AppHarness.waitFor(() -> "暂时没有可观看的广告，请稍后再来".equals(text(v, R.id.iv)), 3000));
        // While no ad has played, the reward button stays hidden.
        assertEquals(View.GONE, v.findViewById(R.id.tvOKs).getVisibility());

        // after an ad the countdown shows the reward button; claiming it pays and returns to the profile
        v.findViewById(R.id.tvOKs).setVisibility(View.VISIBLE);
        click(v, R.id.tvOKs);
        assertTrue(AppHarness.waitFor(ad::isFinishing, 3000));
        assertEquals(Activity.RESULT_OK, shadowOf(ad).getResultCode());
        synchronized (server.state) {
            // The seeded 100 plus one claim gives 110, so a single reward pays 10 PP.
            assertEquals(110, server.state.user(1).coin.intValue());
        }
    }

    @Test
    public void adRewardsStopAtTheDailyCap() throws Exception {
        AppHarness.signIn("10002", "abc123");
        StubServer server = StubServer.get();
        synchronized (server.state) {
            // With 4 ads already counted today, the claim falls over the cap.
            server.state.tasks(2).adsToday = 4;
        }
        // The API is called twice: one response is checked for its code of "0", the other for the
        // refusal message.
        assertEquals("0", GetAPIManager.getInstance().addAdvertCoin("{}").blockingFirst().getCode());
        assertEquals("今日看广告奖励已领完", GetAPIManager.getInstance().addAdvertCoin("{}").blockingFirst().getMsg());
    }
}
