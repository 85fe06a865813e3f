/*
 * Tests the PP wallet on the stub server. In the UI, withdrawing without a bound address opens the
 * binding screen. A bound address is filled into the withdraw dialog and moves PP to a recorded
 * withdrawal, and a balance under 1000 PP stops the withdraw dialog from opening. The rules test
 * calls `GetAPIManager` directly for each refusal. The address is also kept locally under the user
 * id key "1": the binding test expects it there after saving, and the withdraw test puts it there
 * in advance so the dialog can prefill it. `openWallet` is the shared path to `PPDetailActivity`
 * from 我的.
 */
package com.ixvitro.paperplane.mine;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.BindingWalletActivity;
import com.ixvitro.paperplane.mine.activity.PPDetailActivity;
import com.ixvitro.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import stubserver.State;
import stubserver.StubServer;

import static com.ixvitro.paperplane.mine.MineHarness.click;
import static com.ixvitro.paperplane.mine.MineHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The PP wallet — bind a wallet address, withdraw at least 1000 PP to it; the rules. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * A well-formed wallet address the server accepts; the rules test contrasts it with a
     * malformed one.
     */
    private static final String ADDRESS = "0x5a1d0000000000000000000000000000000000aa";

    /** Withdrawing without an address opens the binding screen, which binds the pasted address. */
    @Test
    public void bindWalletAddress() throws Exception {
        // 1500 PP is above the 1000 PP minimum, so the tap goes on to the address check instead of
        // being refused.
        StubServer server = AppHarness.startServer();
        synchronized (server.state) {
            server.state.user(1).coin = new BigDecimal(1500);
        }
        PPDetailActivity pp = openWallet();
        click(pp.getWindow().getDecorView(), R.id.tvWithdraw);
        Dialog withdraw = ShadowDialog.getLatestDialog();
        ((EditText) withdraw.findViewById(R.id.etAmount)).setText("1200");
        withdraw.findViewById(R.id.tvOK).performClick();
        // With no address bound, confirming the withdrawal opens the binding screen instead of
        // sending the request.
        BindingWalletActivity bind = MineHarness.follow(pp, BindingWalletActivity.class);
        View v = bind.getWindow().getDecorView();
        // the screen starts in drop-down mode, offering the paste field; one tap shows it
        assertEquals("使用复制粘贴地址", text(v, R.id.tvCopy));
        assertEquals(View.GONE, v.findViewById(R.id.etAddress).getVisibility());
        // Switches the screen to the paste field.
        click(v, R.id.tvCopy);
        assertEquals(View.VISIBLE, v.findViewById(R.id.etAddress).getVisibility());
        ((EditText) v.findViewById(R.id.etAddress)).setText(ADDRESS);
        click(v, R.id.llSave);
        // The screen finishes once the server has accepted the address.
        assertTrue(AppHarness.waitFor(bind::isFinishing, 3000));
        synchronized (server.state) {
            assertEquals(ADDRESS, server.state.user(1).walletAddress);
        }
        // kept through blankj SPUtils under the uid, read back through SPUtil
        assertEquals(ADDRESS, SPUtils.getInstance().getString("1"));
        assertEquals(ADDRESS, SPUtil.get("1", ""));
    }

    /** The balance, a withdrawal of 1200 PP to the bound address, the balance after. */
    @Test
    public void withdrawToBoundAddress() throws Exception {
        StubServer server = AppHarness.startServer();
        synchronized (server.state) {
            server.state.user(1).coin = new BigDecimal(1500);
            server.state.user(1).walletAddress = ADDRESS;
        }
        // Putting the address into local preferences lets the withdraw dialog show it without a
        // binding step.
        SPUtils.getInstance().put("1", ADDRESS);
        PPDetailActivity pp = openWallet();
        View v = pp.getWindow().getDecorView();
        assertTrue(AppHarness.waitFor(() -> "1500 PP".equals(text(v, R.id.tvPP)), 3000));
        click(v, R.id.tvWithdraw);
        Dialog withdraw = ShadowDialog.getLatestDialog();
        // The dialog is expected to prefill the address read from preferences.
        assertEquals(ADDRESS, ((EditText) withdraw.findViewById(R.id.etAddress)).getText().toString());
        ((EditText) withdraw.findViewById(R.id.etAmount)).setText("1200");
        withdraw.findViewById(R.id.tvOK).performClick();
        // Success shows a new dialog carrying `tvToast`. Comparing it with the withdraw dialog
        // keeps that dialog from counting as the result.
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != withdraw
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvToast) != null, 3000));
        synchronized (server.state) {
            State.Withdrawal w = server.state.withdrawals.get(server.state.withdrawals.size() - 1);
            assertEquals(ADDRESS, w.address);
            assertEquals(1200, w.amount.intValue());
            // 1500 − 1200 = 300 PP left, and the withdrawal record holds the bound address and
            // 1200.
            assertEquals(300, server.state.user(1).coin.intValue());
        }
        // Closing the result dialog lets the screen refresh its balance to "300 PP".
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOK).performClick();
        assertTrue(AppHarness.waitFor(() -> "300 PP".equals(text(v, R.id.tvPP)), 3000));

        // below 1000 PP the screen refuses before asking the server
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(v, R.id.tvWithdraw);
        // The number of shown dialogs is unchanged after the tap with 300 PP, so no withdraw
        // dialog was opened.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void withdrawalRules() throws Exception {
        AppHarness.signIn("10002", "abc123");
        StubServer server = StubServer.get();
        synchronized (server.state) {
            // 1100 PP covers the 1000 PP minimum but not the 1200 PP request tried later.
            server.state.user(2).coin = new BigDecimal(1100);
        }
        com.ixvitro.http.GetAPIManager api = com.ixvitro.http.GetAPIManager.getInstance();
        String body = "{\"rechargeAdd\":\"" + ADDRESS + "\",\"tradeAmount\":\"1000\"}";
        // A withdrawal before any address is bound is refused with "请提现到已绑定的钱包地址".
        assertEquals("请提现到已绑定的钱包地址", api.saveWiTr(body).blockingFirst().getMsg());
        // A non-address string is refused with "钱包地址格式不正确".
        assertEquals("钱包地址格式不正确", api.bindaddress("{\"address\":\"钱包\"}").blockingFirst().getMsg());
        assertEquals("0", api.bindaddress("{\"address\":\"" + ADDRESS + "\"}").blockingFirst().getCode());
        assertEquals(ADDRESS, api.queryaddress().blockingFirst().getContent());
        // The amount is varied by text replacement on the JSON body: 999 falls below the 1000 PP
        // minimum.
        assertEquals("提现至少为 1000 PP", api.saveWiTr(body.replace("1000", "999")).blockingFirst().getMsg());
        // 1200 is more than the 1100 PP balance.
        assertEquals("PP余额不足", api.saveWiTr(body.replace("1000", "1200")).blockingFirst().getMsg());
        synchronized (server.state) {
            // None of the refused calls changed the balance.
            assertEquals(1100, server.state.user(2).coin.intValue());
        }
    }

    /**
     * Signs in as user 1, opens 我的 and taps the PP entry to reach `PPDetailActivity`. It then
     * idles 300 ms so the screen's first load can run before the caller taps.
     */
    private static PPDetailActivity openWallet() throws Exception {
        FragmentActivity main = MineHarness.openMine("10001", "123456");
        click(MineHarness.mine(main).getView(), R.id.llMyPP_two);
        PPDetailActivity pp = MineHarness.follow(main, PPDetailActivity.class);
        AppHarness.idle(300);
        return pp;
    }
}
