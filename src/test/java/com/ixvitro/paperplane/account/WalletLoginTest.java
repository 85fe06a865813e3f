/*
 * Covers sign-in that comes from the wallet app and the login screen's wallet buttons. fromWallet
 * restarts the server and issues an sbm for a seed user. It then opens WelcomeActivity with that
 * sbm, the user's id and, optionally, one address. RICH leads to the main screen signed in. POOR
 * and a missing address each end in a refusal toast, with nothing started. The button test first
 * finds no wallet installed and gets its download link. It then installs a package under the
 * wallet's name and gets an explicit intent for that package's login activity.
 */
package com.ixvitro.paperplane.account;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.ixvitro.base.data.UserData;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.other.LoginActivity;
import com.ixvitro.paperplane.other.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletLoginTest {
    @Before
    public void newProcess() throws Exception {
        Screens.newProcess();
    }

    /**
     * The address that walletWithOneTokSignsIn signs in with.
     */
    private static final String RICH = "0x5a1d00000000000000000000000000000000tok1";
    /**
     * The address that the refusal test uses, expecting the toast about owning 1 TOK.
     */
    private static final String POOR = "0x5a1d00000000000000000000000000000000tok2";

    /** Starts WelcomeActivity as the wallet app does after signing ppNo's user in on the server. */
    private static WelcomeActivity fromWallet(String ppNo, String address) throws Exception {
        // Restarted on every call, so the refusal test's second call starts from the same server
        // state as its first.
        AppHarness.startServer();
        State st = StubServer.get().state;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        synchronized (st) {
            State.User u = st.userByPpNo(ppNo);
            // The sbm is issued under the State lock, and uId is the user's numeric id as text,
            // for example "2".
            intent.putExtra("sbm", st.issueSbm(u)).putExtra("uId", String.valueOf(u.id));
        }
        // addressList is JSON text holding just this address, for example ["0x5a1d…tok1"]; with a
        // null address neither extra is put.
        if (address != null) intent.putExtra("address", address).putExtra("addressList", "[\"" + address + "\"]");
        return AppHarness.open(intent);
    }

    @Test
    public void walletWithOneTokSignsIn() throws Exception {
        WelcomeActivity welcome = fromWallet("10002", RICH);
        PaperPlaneMainActivity main = AppHarness.follow(welcome, PaperPlaneMainActivity.class);
        assertTrue(UserData.getInstance().isLogin());
        assertEquals("10002", UserData.getInstance().getUser().getPpNo());
        assertTrue(main != null && welcome.isFinishing());
    }

    @Test
    public void walletBelowOneTokOrWithoutAddressIsRefused() throws Exception {
        WelcomeActivity poor = fromWallet("10002", POOR);
        // The refusal for POOR comes asynchronously, so the toast prefix is awaited before the
        // whole text is compared.
        AppHarness.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("授权失败："), 3000);
        assertEquals("授权失败：TOK钱包地址不满足拥有1个TOK", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(poor).getNextStartedActivity());

        WelcomeActivity none = fromWallet("10002", null);
        // Without an address the bare "授权失败" toast is already there with no wait, and nothing is
        // started.
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(none).getNextStartedActivity());
        assertFalse(UserData.getInstance().isLogin());
    }

    @Test
    public void walletButtonOpensTheWalletOrItsDownloadLink() throws Exception {
        PaperPlaneMainActivity main = AppHarness.startApp();
        Screens.click(main.findViewById(R.id.rbMine));
        LoginActivity login = AppHarness.follow(main, LoginActivity.class);
        AppHarness.idle(500);

        Screens.click(login.findViewById(R.id.tvDBKLogin));
        // With no wallet package installed, tvDBKLogin opens the server's walletAppUrl in a
        // viewer.
        Intent download = AppHarness.nextStarted(login);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Uri.parse(StubServer.get().state.walletAppUrl), download.getData());

        PackageInfo wallet = new PackageInfo();
        wallet.packageName = "com.cc.coolcoins";
        wallet.versionCode = 81;
        // Registers a package under the wallet's name, with versionCode 81, in Robolectric's
        // package manager, so that the app now finds it installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wallet);
        Screens.click(login.findViewById(R.id.ivDBK));
        Intent open = AppHarness.nextStarted(login);
        assertEquals("com.cc.coolcoins", open.getComponent().getPackageName());
        // With the package present, ivDBK targets that package's login activity by explicit class
        // name.
        assertEquals("com.cc.coolcoins.PaperPlane.LoginActivity", open.getComponent().getClassName());
    }
}
