/*
 * Robolectric test of editing a circle's name, introduction and picture from its details screen.
 * The details screen's request for QuanQuanSettingActivity is built into a real activity. The test
 * plays the gallery and crop apps itself: it writes PNG files and feeds them back through
 * receiveResult. After saving, the stub State is checked for the new fields and for the stored
 * picture's size. The setting screen's result is then passed back to the details, so that both the
 * details and the home strip show the new name.
 */
package com.ixvitro.paperplane.message;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.QuanQuanSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditQuanTest {
    @Before
    public void setUp() {
        MsgHarness.reset();
    }

    /**
     * The owner taps the circle's picture in its details, renames it, gives it a new picture and saves; details
     * and the strip show the new name.
     */
    @Test
    public void editCircle() throws Exception {
        String tag = String.valueOf(System.nanoTime() % 100000);
        String ppNo = MsgHarness.newUser("圈主" + tag);
        State.Circle q = MsgHarness.circle(ppNo, "旧名" + tag);
        AppHarness.signIn(ppNo, MsgHarness.PASSWORD);
        FragmentActivity main = AppHarness.startApp();
        Fragment home = MsgHarness.openCircles(main);
        RecyclerView strip = home.getView().findViewById(R.id.rvMyquan);
        FragmentActivity info = MsgHarness.openCircleDetails(main, home, "旧名" + tag);
        info.findViewById(R.id.ivQQHead).performClick();
        AppHarness.idle(100);
        // Tapping the picture starts the setting screen for a result. The recorded request keeps
        // its intent, which is used again at the end to deliver the result for that same request.
        org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(QuanQuanSettingActivity.class.getName(), req.intent.getComponent().getClassName());
        // setup runs create, start and resume, so the form views exist before they are filled in.
        ActivityController<QuanQuanSettingActivity> ctl = Robolectric.buildActivity(QuanQuanSettingActivity.class, req.intent).setup();
        Activity setting = ctl.get();
        AppHarness.idle(200);
        EditText name = setting.findViewById(R.id.etNickname);
        name.setText("新名" + tag);
        ((EditText) setting.findViewById(R.id.etContent)).setText("改过的简介");

        // a new picture: the gallery hands one back, the crop app writes its result where the screen asked
        setting.findViewById(R.id.ivAvatar).performClick();
        // Tapping the avatar opens a chooser dialog, and its album entry sends ACTION_PICK.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPhotoAlbum).performClick();
        Intent pick = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery's answer is a 200 by 200 red PNG in the app cache, returned as a file Uri.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "quan.png");
        writePng(picked, Color.RED);
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The picked picture leads straight to a crop request. The crop result is written to the
        // Uri in EXTRA_OUTPUT, so the test writes a blue PNG there and returns no data intent.
        Intent crop = shadowOf(setting).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        writePng(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.BLUE);
        shadowOf(setting).receiveResult(crop, Activity.RESULT_OK, null);
        AppHarness.idle(100);
        // Both PNGs are 200 by 200, but the shown picture is 180 wide, so the screen scales the
        // cropped file before showing it.
        Drawable shown = ((ImageView) setting.findViewById(R.id.ivAvatar)).getDrawable();
        assertEquals(180, ((BitmapDrawable) shown).getBitmap().getWidth());

        setting.findViewById(R.id.tvSave).performClick();
        State st = MsgHarness.state();
        // Saving is asynchronous; the screen finishing marks that the server has the new fields.
        assertTrue(AppHarness.waitFor(setting::isFinishing, 3000));
        synchronized (st) {
            assertEquals("新名" + tag, q.communityName);
            assertEquals("改过的简介", q.content);
            // the cropped picture, scaled to 180 by 180, is the circle's picture
            assertTrue(q.communityImg.endsWith(".jpg"));
            // q.img holds the uploaded bytes, which are decoded here to read the stored size.
            Bitmap stored = BitmapFactory.decodeByteArray(q.img, 0, q.img.length);
            assertEquals(180, stored.getWidth());
            assertEquals(180, stored.getHeight());
        }
        // the result goes back to the details, which reload and have the home refresh
        shadowOf(info).receiveResult(req.intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        // The details reload after the result, so the title is read after a pause; the strip's
        // refresh is polled for up to 2000 ms.
        AppHarness.idle(500);
        assertEquals("新名" + tag, ((TextView) info.findViewById(R.id.tvQQName)).getText().toString());
        assertTrue(AppHarness.waitFor(() -> {
            MsgHarness.layout(strip);
            return AppHarness.shows(strip, "新名" + tag);
        }, 2000));
    }

    /**
     * Writes a solid 200 by 200 PNG of the given colour to f, creating its folder first; because
     * 200 differs from 180, any scaling is visible.
     */
    private static void writePng(File f, int color) throws Exception {
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (OutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
