/*
 * Opens my QR card dialog from the profile and waits until its image view holds a BitmapDrawable,
 * meaning the card has been drawn. It then taps save and checks that exactly one non-empty file
 * was written to the PP_QRCode folder under external storage.
 */
package com.ixvitro.paperplane.mine;

import android.app.Dialog;
import android.os.Environment;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.ixvitro.paperplane.mine.MineHarness.click;
import java.io.File;

import static org.junit.Assert.assertTrue;

/** My QR card is drawn onto the card and saved to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class QrCardTest {
    @Test
    public void qrCardShownAndSaved() throws Exception {
        FragmentActivity main = MineHarness.openMine("10001", "123456");
        click(MineHarness.mine(main).getView(), R.id.rlQrCode);
        // The card is drawn asynchronously, so each poll checks the dialog, the view and the
        // drawable in turn, because early polls may find any of them missing.
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ivShareIMG) != null
                && ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.ivShareIMG)).getDrawable() instanceof BitmapDrawable, 5000));
        Dialog card = ShadowDialog.getLatestDialog();
        card.findViewById(R.id.llSave).performClick();
        AppHarness.idle(200);
        // the card is written to the PP_QRCode folder of the phone's storage
        File[] saved = new File(Environment.getExternalStorageDirectory(), "PP_QRCode").listFiles();
        // listFiles returns null if the folder was never created, so null fails the check just
        // like zero or several files.
        assertTrue(saved != null && saved.length == 1 && saved[0].length() > 0);
    }
}
