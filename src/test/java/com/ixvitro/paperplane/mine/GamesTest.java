package com.ixvitro.paperplane.mine;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.GameListActivity;
import com.ixvitro.paperplane.mine.activity.GamingPlatformActivity;
import com.ixvitro.paperplane.mine.dialog.ShareQrcodeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.math.BigDecimal;

import stubserver.Auth;
import stubserver.StubServer;

import static com.ixvitro.paperplane.mine.MineHarness.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Games — the game list, a game's page asking for the user, paying an order with PP, sharing a screenshot. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    @Test
    public void gamePageGetsUserAndIsPaidWithPP() throws Exception {
        StubServer server = AppHarness.startServer();
        synchronized (server.state) {
            server.state.user(1).coin = new BigDecimal(100);
        }
        GamingPlatformActivity game = openGame(server);

        // the page asks for the user and for the signed headers of its own requests
        JsonObject user = new JsonParser().parse((String) js(game, "getUserData")).getAsJsonObject();
        assertEquals("10001", user.get("ppNo").getAsString());
        assertEquals("小明", user.get("nickName").getAsString());
        JsonObject header = new JsonParser().parse((String) js(game, "addHeader")).getAsJsonObject();
        synchronized (server.state) {
            assertTrue(Auth.verify("1" + header.get("time").getAsString(), server.state.user(1).puk,
                    header.get("sign").getAsString()));
        }

        // it submits an order; the user confirms it and pays 30 PP
        js(game, "SubmitOrder1", 30, "A1001");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("30 PP", ((TextView) confirm.findViewById(R.id.tvAmount)).getText().toString());
        String order = ((TextView) confirm.findViewById(R.id.tvOrder)).getText().toString();
        confirm.findViewById(R.id.tvNextStep).performClick();
        assertTrue(AppHarness.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        synchronized (server.state) {
            assertEquals(70, server.state.user(1).coin.intValue());
            assertEquals(Integer.valueOf(1), server.state.gameOrders.get(order));
        }
        // the page is told which of its orders was paid
        assertEquals("javascript:paymentResult('A1001')", shadowOf(web(game)).getLastLoadedUrl());

        // an order sent with a message is reported by its number too
        js(game, "SubmitOrder", 20, "P1001", "游戏内购买");
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNextStep).performClick();
        assertTrue(AppHarness.waitFor(() -> !shadowOf(web(game)).getLastLoadedUrl().endsWith("('A1001')"), 3000));
        assertEquals("javascript:paymentResult('P1001')", shadowOf(web(game)).getLastLoadedUrl());
    }

    @Test
    public void orderPastTheBalanceIsRefused() throws Exception {
        StubServer server = AppHarness.startServer();
        synchronized (server.state) {
            server.state.user(1).coin = new BigDecimal(20);
        }
        GamingPlatformActivity game = openGame(server);
        js(game, "SubmitOrder", 30, 1001);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNextStep).performClick();
        assertTrue(AppHarness.waitFor(() -> "PP余额不足".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals("javascript:paymentResult('0')", shadowOf(web(game)).getLastLoadedUrl());
        synchronized (server.state) {
            assertEquals(20, server.state.user(1).coin.intValue());
            assertTrue(server.state.gameOrders.isEmpty());
        }
    }

    /** The page shares a screenshot of itself: the share card shows it and hands it to WeChat. */
    @Test
    public void pageSharesItsScreenshotToWechat() throws Exception {
        GamingPlatformActivity game = openGame(AppHarness.startServer());
        js(game, "screenShotAndShare");
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareQrcodeDialog, 3000));
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(((ImageView) card.findViewById(R.id.ivShareIMG)).getDrawable() instanceof BitmapDrawable);
        card.findViewById(R.id.llWX).performClick();
        assertTrue(card.isShowing());
    }

    /** A link to another host opens in the browser, away from ppGame; a link on the game's own host stays. */
    @Test
    public void linkToAnotherHostOpensInTheBrowser() throws Exception {
        GamingPlatformActivity game = openGame(AppHarness.startServer());
        android.webkit.WebViewClient client = shadowOf(web(game)).getWebViewClient();
        String own = android.net.Uri.parse(web(game).getUrl()).buildUpon().path("/next.html").build().toString();
        assertFalse(client.shouldOverrideUrlLoading(web(game), own));
        assertTrue(client.shouldOverrideUrlLoading(web(game), "http://elsewhere.example/pay.html"));
        android.content.Intent browser = shadowOf(game).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://elsewhere.example/pay.html", browser.getDataString());
    }

    /** From the 我的 tab to the game list, then the first game as the user taps it. */
    private static GamingPlatformActivity openGame(StubServer server) throws Exception {
        FragmentActivity main = MineHarness.openMine("10001", "123456");
        click(MineHarness.mine(main).getView(), R.id.ivClickOnAd);
        GameListActivity list = MineHarness.follow(main, GameListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        MineHarness.clickRow(rows, 0);
        String name;
        synchronized (server.state) {
            name = server.state.games.get(0).name;
        }
        assertEquals(name, ((TextView) rows.getChildAt(0).findViewById(R.id.tvIconName)).getText().toString());
        return MineHarness.follow(list, GamingPlatformActivity.class);
    }

    /** The system WebView the screen's X5 WebView shows the page in. */
    private static android.webkit.WebView web(GamingPlatformActivity game) {
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) game.findViewById(R.id.webview)).getView();
    }

    /** Calls the page's bridge ppGame as the page's script does: a @JavascriptInterface method by name and arguments. */
    private static Object js(GamingPlatformActivity game, String name, Object... args) throws Exception {
        Object bridge = shadowOf(web(game)).getJavascriptInterface("ppGame");
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length
                    && m.isAnnotationPresent(JavascriptInterface.class)
                    && (args.length < 2 || m.getParameterTypes()[1] == (args[1] instanceof String ? String.class : int.class))) {
                m.setAccessible(true);
                Object out = m.invoke(bridge, args);
                AppHarness.idle(100);
                return out;
            }
        }
        throw new AssertionError("no bridge method " + name);
    }
}
