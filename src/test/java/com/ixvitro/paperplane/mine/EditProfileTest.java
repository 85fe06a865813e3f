/*
 * Walks through editing the profile. It opens the edit screen from the avatar on the 我的 tab and
 * feeds it a picked picture and a crop result as faked activity results. It then changes the
 * nickname and bio and submits. Afterwards it checks the server's stored user and hands the result
 * back so the profile tab refreshes. Finally it compares the colour drawn at the avatar's centre
 * with the centre of the stored picture. Native graphics mode makes PNG encoding and view drawing
 * produce real pixels. The seed account's name and bio are restored at the end.
 */
package com.ixvitro.paperplane.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.EditPersonInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubserver.State;
import stubserver.StubServer;

import static com.ixvitro.paperplane.mine.MineHarness.middle;
import static com.ixvitro.paperplane.mine.MineHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit my profile (a gallery picture, cropped; nickname and bio) and the profile shows the change and picture. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editNicknameBioAndPicture() throws Exception {
        StubServer server = AppHarness.startServer();
        synchronized (server.state) {
            // Seeding a known nickname gives the first wait and the prefilled field a value to
            // match.
            server.state.user(1).nickName = "小明";
        }
        FragmentActivity main = MineHarness.openMine("10001", "123456");
        View mine = MineHarness.mine(main).getView();
        // The profile loads asynchronously, so the test waits for the seeded name before tapping
        // the avatar.
        assertTrue(AppHarness.waitFor(() -> "小明".equals(text(mine, R.id.tvNickname)), 3000));
        mine.findViewById(R.id.ivAvatar).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(EditPersonInfoActivity.class.getName(), open.getComponent().getClassName());
        Activity edit = Robolectric.buildActivity(EditPersonInfoActivity.class, open).setup().get();
        // The edit screen opens prefilled with the current nickname.
        assertEquals("小明", ((EditText) edit.findViewById(R.id.etNickname)).getText().toString());

        // the gallery hands back a picture, the crop app writes its result where the screen asked
        edit.findViewById(R.id.ivAvatar).performClick();
        // Tapping the avatar shows a chooser dialog, and its album entry starts an ACTION_PICK
        // intent.
        Dialog photo = ShadowDialog.getLatestDialog();
        photo.findViewById(R.id.tvPhotoAlbum).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A 200 by 200 red PNG in the cache directory serves as the gallery's choice, returned as
        // a file Uri.
        writePng(picked, Color.RED);
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(edit).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop output is written blue, so the stored picture is the crop's result rather than
        // the picked file.
        writePng(new File(out.getPath()), Color.BLUE);
        // The crop result carries no data, so the screen has to read the file it named in
        // EXTRA_OUTPUT.
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);

        ((EditText) edit.findViewById(R.id.etNickname)).setText("明明");
        ((EditText) edit.findViewById(R.id.etContent)).setText("爱爬山");
        AppHarness.idle(600); // the screen ignores a second click within half a second
        edit.findViewById(R.id.btnCommit).performClick();
        // The screen finishing is taken as the sign that the commit request completed.
        assertTrue(AppHarness.waitFor(edit::isFinishing, 3000));
        synchronized (server.state) {
            State.User u = server.state.user(1);
            assertEquals("明明", u.nickName);
            assertEquals("爱爬山", u.content);
            // Stored picture bytes and a name ending in .png show that the avatar was uploaded
            // along with the text fields.
            assertNotNull(u.headImgData);
            assertTrue(u.headImg.endsWith(".png"));
        }
        // Delivering RESULT_OK for the edit intent to the main activity lets the profile tab
        // refresh before the new texts are checked.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
        assertTrue(AppHarness.waitFor(() -> "明明".equals(text(mine, R.id.tvNickname)), 3000));
        assertEquals("爱爬山", text(mine, R.id.tvContent));
        // and the picture the stand-in stored, loaded through the app's own avatar address (not its placeholder); its
        // colour is read from the stored file, as Robolectric's MediaStore hands the screen a blank bitmap for the crop
        byte[] stored;
        synchronized (server.state) {
            stored = server.state.user(1).headImgData;
        }
        // middle decodes the stored bytes and reads the pixel at their centre.
        int colour = middle(stored);
        View avatar = mine.findViewById(R.id.ivAvatar);
        // The drawn centre pixel is polled for up to five seconds until it equals the stored
        // colour exactly, since the avatar loads asynchronously.
        assertTrue(AppHarness.waitFor(() -> middle(avatar) == colour, 5000));
        synchronized (server.state) { // the seed account as the other tests expect it
            server.state.user(1).nickName = "小明";
            server.state.user(1).content = "";
        }
    }

    /**
     * Writes a 200 by 200 bitmap filled with one colour as a PNG, which is lossless, so the
     * quality value has no effect. Parent directories are created first so the crop's output path
     * can be written.
     */
    private static void writePng(File f, int color) throws Exception {
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (OutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
