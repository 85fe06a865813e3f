/*
 * Covers two flows that begin when the app starts. When the server reports version 2 as forced,
 * the app shows an update AlertDialog that cannot be cancelled. Accepting it queues a
 * DownloadManager request and shows a DownloadProgressDialog. download then plays the system's
 * part: it fetches the file, marks the request done and broadcasts completion, after which the app
 * installs through its FileProvider. A failed status instead brings a toast and closes the
 * progress dialog. The version fields are set back in finally blocks. The last test puts a share
 * text on the clipboard and expects NowViewsDialog to open with the goods and the clipboard to be
 * emptied.
 */
package com.ixvitro.paperplane.account;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.dialog.NowViewsDialog;
import com.ixvitro.paperplane.popular.dialog.DownloadProgressDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipFile;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateAndShareTest {
    @Before
    public void newProcess() throws Exception {
        Screens.newProcess();
    }

    /** Plays the system's DownloadManager (a host): fetches the queued request's URL into its destination. */
    private static void download(DownloadManager dm, long id) throws Exception {
        // The request is read back from Robolectric's queue by id, giving the URL and destination
        // file the app chose.
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        ShadowDownloadManager.ShadowRequest r = shadowOf(request);
        HttpURLConnection c = (HttpURLConnection) new URL(r.getUri().toString()).openConnection();
        File to = new File(r.getDestination().getPath());
        to.getParentFile().mkdirs();
        long n = 0;
        try (InputStream in = c.getInputStream(); FileOutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            // Copies in 8 KiB chunks until read returns 0 or -1, with n counting the bytes
            // written.
            for (int k; (k = in.read(buf)) > 0; n += k) out.write(buf, 0, k);
        }
        // Sizes and status are set before the broadcast, so that the app sees a finished,
        // successful download when it queries this id.
        r.setTotalSize(n);
        r.setBytesSoFar(n);
        r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    }

    @Test
    public void forcedUpdateDownloadsTheApkAndInstallsItThroughTheFileProvider() throws Exception {
        AppHarness.startServer();
        State st = StubServer.get().state;
        synchronized (st) {
            // Latest and forced both at 2 make the update compulsory, as the non-cancelable dialog
            // and hidden negative button asserted below show.
            st.latestVersionCode = 2;
            st.forcedVersionCode = 2;
            st.versionNotes = "修复若干问题";
        }
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            // as on a device, the public Download folder is inside the external storage (Robolectric keeps them apart)
            ShadowEnvironment.setExternalStorageDirectory(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
            // the system's download queue holds an earlier download (Robolectric's counts from 0; a device's ids
            // are above 0, which the app relies on)
            DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            // This enqueue takes id 0, so the app's own request gets id 1, the id downloaded and
            // checked below.
            dm.enqueue(new DownloadManager.Request(android.net.Uri.parse("http://" + StubServer.HOST + "/earlier")));
            PaperPlaneMainActivity main = AppHarness.startApp();

            AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(update);
            assertTrue(update.isShowing());
            assertEquals("修复若干问题", String.valueOf(shadowOf(update).getMessage()));
            assertFalse("forced: no way around it", shadowOf(update).isCancelable());
            // A forced update shows no way to decline: the negative button is anything but
            // visible.
            assertTrue(update.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() != android.view.View.VISIBLE);
            update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppHarness.idle(200);
            boolean progress = false;
            // Scans every dialog shown, since the progress dialog need not be the latest one.
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) progress |= d instanceof DownloadProgressDialog && d.isShowing();
            assertTrue(progress);

            // Two requests: the earlier one queued by the test, and the app's.
            assertEquals(2, shadowOf(dm).getRequestCount());
            download(dm, 1);
            AppHarness.idle(300);

            File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PP.apk");
            try (ZipFile zip = new ZipFile(apk)) {
                try (InputStream in = zip.getInputStream(zip.getEntry("version.txt"))) {
                    // The first byte of the downloaded archive's version.txt entry is compared
                    // with the character '2', the version the server was set to.
                    assertEquals('2', in.read());
                }
            }
            Intent install = AppHarness.nextStarted(main);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The APK is handed over as a content URI from the app's provider authority, with a
            // read grant, rather than as a file path.
            assertEquals("com.ixvitro.paperplane.provider", install.getData().getAuthority());
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        } finally {
            // Puts the version fields back to 1, 0 and empty text whether or not the assertions
            // passed.
            synchronized (st) {
                st.latestVersionCode = 1;
                st.forcedVersionCode = 0;
                st.versionNotes = "";
            }
        }
    }

    /** A download that fails says so and stops its progress: the dialog goes and the queue is asked no more. */
    @Test
    public void failedUpdateDownloadStopsItsProgress() throws Exception {
        AppHarness.startServer();
        State st = StubServer.get().state;
        synchronized (st) {
            st.latestVersionCode = 2;
            st.forcedVersionCode = 2;
        }
        try {
            Application app = RuntimeEnvironment.getApplication();
            DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            // As in the forced-update test, this takes id 0, so the request that is failed below
            // is the app's id 1.
            dm.enqueue(new DownloadManager.Request(android.net.Uri.parse("http://" + StubServer.HOST + "/earlier")));
            AppHarness.startApp();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppHarness.idle(200);
            android.app.Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof DownloadProgressDialog && progress.isShowing());

            // Only the status is set; no bytes are fetched, and the completion broadcast alone
            // tells the app to look.
            shadowOf(shadowOf(dm).getRequest(1)).setStatus(DownloadManager.STATUS_FAILED);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
            AppHarness.idle(300);
            assertEquals("下载失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            // The same dialog object found before is checked, so a new dialog shown later cannot
            // satisfy this.
            assertFalse(progress.isShowing());
        } finally {
            synchronized (st) {
                st.latestVersionCode = 1;
                st.forcedVersionCode = 0;
            }
        }
    }

    @Test
    public void sharedGoodsLinkOnTheClipboardShowsTheGoods() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "【纸飞机分享】纸飞机帆布包 打开纸飞机查看&101"));
        AppHarness.startApp();

        Intent shown = null;
        // Drains every activity started and keeps the last NowViewsDialog intent, since the main
        // screen starts other activities too.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (NowViewsDialog.class.getName().equals(i.getComponent().getClassName())) shown = i;
        }
        assertNotNull(shown);
        NowViewsDialog dialog = AppHarness.open(shown);
        assertEquals("纸飞机帆布包", Screens.text(dialog, R.id.tvShopName));
        String price = Screens.text(dialog, R.id.tvPrice);
        assertTrue(price.endsWith("PP"));
        // compareTo ignores scale, so "120", "120.0" and "120.00" all match after the trailing
        // "PP" is removed.
        assertEquals(0, new java.math.BigDecimal(price.replace("PP", "")).compareTo(new java.math.BigDecimal(120)));
        assertEquals(0, new java.math.BigDecimal(Screens.text(dialog, R.id.tvDescripion).replace("￥", "")).compareTo(new java.math.BigDecimal("39.90")));
        // After reading the link the app puts an empty text on the clipboard, so it is not picked
        // up again.
        assertEquals("", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }
}
