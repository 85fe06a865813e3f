/*
 * Walks an article's two pictures from the hot feed through its detail screen into the photo
 * viewer, saves the first one and scans the second. The test first puts the article and both
 * picture files into the StubServer state, taking its lock, and then drives the app through it.
 * The saved file is found through the media-scanner broadcast the viewer sends, decoded, and
 * checked region by region with near() and bright(). solid(), qr() and png() build the PNG bytes
 * the server hands out for the pictures.
 */
package com.ixvitro.paperplane.popular;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.popular.activity.BodyDetailsMainNewActivity;
import com.ixvitro.paperplane.popular.activity.ShowPhotoActivity;
import com.ixvitro.paperplane.popular.fragment2.ArticlesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An article's pictures in the photo viewer — paging, saving one with the author's watermark,
 * and reading the QR code in one (decoded pixels: the pictures are real PNGs the stand-in serves).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoViewerTest {
    /**
     * Fill colour of the first picture; near() later compares only its three low bytes, so the
     * alpha byte plays no part in the check.
     */
    private static final int SEA = 0xFF1E3C78;
    @Test
    public void pagesSavesWithWatermarkAndOpensTheQrCode() throws Exception {
        AppHarness.signIn("10001", "123456");
        // the phone's storage is mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A base-36 suffix that changes on each run, so both picture names are new to the shared
        // server state.
        String stamp = Long.toString(System.nanoTime(), 36);
        String sea = "sea_" + stamp + ".png";
        String card = "card_" + stamp + ".png";
        State st = StubServer.get().state;
        // Every access to the server state in these tests holds its lock, including the reads
        // inside the waits below.
        synchronized (st) {
            // The comma-joined file list puts the sea picture before the card, and that is the
            // order the viewer pages them: 1/2 is the sea, 2/2 the card.
            State.Article a = st.addArticle(st.user(2), "海边和我的名片", "1", sea + "," + card, "1");
            // Gives a creation time one minute in the past, written in the same yyyy-MM-dd
            // HH:mm:ss text form the State keeps.
            a.createTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 60000));
            a.files.put(sea, solid(800, 600, SEA));
            // The card holds a QR code for user 2's page, which the scan at the end must turn into
            // an OthersInfoActivity with uid 2.
            a.files.put(card, qr("http://planet.example/otherusers/2"));
        }
        PaperPlaneMainActivity main = AppHarness.startApp();
        ArticlesFragment hot = (ArticlesFragment) main.getSupportFragmentManager().findFragmentById(R.id.articleFragment);
        RecyclerView feed = PopularHarness.list(hot.getView());
        // waitFor returns false when the time runs out, so a missing row fails here and not with a
        // null below.
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(feed, "海边和我的名片") != null, 3000));
        PopularHarness.click(PopularHarness.row(feed, "海边和我的名片").findViewById(R.id.llItem));
        BodyDetailsMainNewActivity detail = AppHarness.follow(main, BodyDetailsMainNewActivity.class);
        RecyclerView body = PopularHarness.list(detail.getWindow().getDecorView());
        assertTrue(AppHarness.waitFor(() -> PopularHarness.row(body, "海边和我的名片") != null, 3000));
        // Tapping img1, the row's first picture, is why the viewer opens on page 1/2.
        PopularHarness.click(PopularHarness.row(body, "海边和我的名片").findViewById(R.id.img1));
        ShowPhotoActivity viewer = AppHarness.follow(detail, ShowPhotoActivity.class);
        TextView index = viewer.findViewById(R.id.tv_index);
        assertEquals("1/2", index.getText().toString());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.ivSave).getVisibility());

        // save: a JPEG in DCIM, the served picture with "@小红" written in its bottom right corner
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        PopularHarness.click(viewer.findViewById(R.id.ivSave));
        // A one-slot array lets the lambda passed to waitFor keep the path it found.
        final String[] saved = new String[1];
        // Clearing the broadcasts just before the tap means only this save's scan request can
        // count, and savedPath keeps returning null until the file has bytes.
        assertTrue(AppHarness.waitFor(() -> (saved[0] = savedPath()) != null, 5000));
        assertTrue(saved[0], saved[0].startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()));
        byte[] jpeg = java.nio.file.Files.readAllBytes(new File(saved[0]).toPath());
        Bitmap out = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(800, out.getWidth());
        assertEquals(600, out.getHeight());
        // Every seventh pixel in rows 0 to 499 must stay within 24 per channel of SEA, so the
        // picture survives JPEG and 565 loss.
        assertTrue("the picture itself is kept", near(out, 0, 0, 800, 500, SEA));
        // The 200 by 60 strip at the bottom right must hold more than 20 near-white pixels; 20 or
        // fewer means no watermark text was drawn.
        assertTrue("no watermark drawn", bright(out, 600, 540, 800, 600) > 20);
        // Not one near-white pixel may appear above row 500, so the watermark stays in the bottom
        // strip.
        assertEquals("nothing but the watermark", 0, bright(out, 0, 0, 800, 500));

        // page on to the card and read its QR code: the user's page it names opens
        ((ViewPager) viewer.findViewById(R.id.imageViewPager)).setCurrentItem(1);
        assertEquals("2/2", index.getText().toString());
        // The card's QR code names user 2's page, so the tap must start OthersInfoActivity.
        PopularHarness.click(viewer.findViewById(R.id.tvQRCode));
        Intent opened = AppHarness.nextStarted(viewer);
        assertEquals(OthersInfoActivity.class.getName(), opened.getComponent().getClassName());
        // Defaults to -1, so a missing uid extra fails the check instead of passing.
        assertEquals(2, opened.getIntExtra("uid", -1));
    }

    /** The file the viewer had the gallery index (its media-scanner broadcast), or null. */
    private static String savedPath() {
        // Only scanner requests count, whichever order they came in, and the first one with a
        // non-empty file wins.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())) {
                File f = new File(i.getData().getPath());
                // File.length() is 0 for a file that is missing or not yet written, which keeps
                // waitFor polling.
                if (f.length() > 0) return f.getPath();
            }
        }
        return null;
    }

    /** Whether every pixel in the rectangle is close to colour (a JPEG of a 565 decode). */
    private static boolean near(Bitmap b, int x0, int y0, int x1, int y1, int colour) {
        // Checks every seventh row and column; for 800 by 500 that is about 115 by 72 samples
        // instead of 400,000.
        for (int y = y0; y < y1; y += 7) {
            for (int x = x0; x < x1; x += 7) {
                int p = b.getPixel(x, y);
                // Shifts 0, 8 and 16 take the blue, green and red bytes; for example, SEA's red
                // byte is 0x1E, which is 30, so a red of 50 passes and 60 fails.
                for (int shift = 0; shift <= 16; shift += 8) {
                    if (Math.abs(((p >> shift) & 0xFF) - ((colour >> shift) & 0xFF)) > 24) return false;
                }
            }
        }
        return true;
    }

    /** How many near-white pixels the rectangle holds. */
    private static int bright(Bitmap b, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                int p = b.getPixel(x, y);
                // All three channels must be above 200; unlike near(), this reads every pixel with
                // no step.
                if (((p >> 16) & 0xFF) > 200 && ((p >> 8) & 0xFF) > 200 && (p & 0xFF) > 200) n++;
            }
        }
        return n;
    }

    private static byte[] solid(int w, int h, int colour) throws Exception {
        // TYPE_INT_RGB stores no alpha, so the top byte of colour is dropped.
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, colour);
        return png(img);
    }

    private static byte[] qr(String text) throws Exception {
        // Asks for a 400 by 400 matrix; the image then takes the matrix's own size, with set
        // modules black and the rest white.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes to PNG in memory; the bytes become the file content the server returns for that
        // picture name.
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
