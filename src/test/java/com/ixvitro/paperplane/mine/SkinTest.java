/*
 * Tests card backgrounds ("skins") on the 我的 screen against the stub server. The tests cover a
 * non-member buying membership and then a paid skin, a member uploading a cropped gallery picture
 * as a custom skin, and the server-side rules called directly through `GetAPIManager`. The UI
 * tests seed `server.state`, tap through `SetBackgroundPictureActivity` and its dialogs, and then
 * compare balances and skin ownership on the server. They finally sample the middle of the 我的
 * background to confirm the picture actually shown. The balance checks give the costs implied by
 * these flows: membership takes 100 PP and the paid skin 20 PP.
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
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.BackgroundDetailsActivity;
import com.ixvitro.paperplane.mine.activity.SetBackgroundPictureActivity;
import com.ixvitro.paperplane.mine.entity.HeadImgsVoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static com.ixvitro.paperplane.mine.MineHarness.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Card backgrounds — become a member, buy and apply a paid skin with PP, 我的 shows it; the balance rules. */
@RunWith(RobolectricTestRunner.class)
public class SkinTest {
    /**
     * `NATIVE` graphics mode is needed so the background pixels can be sampled and compared with
     * the skin's picture bytes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void becomeMemberBuyAndApplySkin() throws Exception {
        StubServer server = AppHarness.startServer();
        synchronized (server.state) {
            // Starting state for user 1: 150 PP, no membership end date, no owned skin and none in
            // use. This makes the member offer appear on the first tap.
            server.state.user(1).coin = new BigDecimal(150);
            server.state.memberEnds.remove(1);
            server.state.ownedSkins.remove(1);
            server.state.skinInUse.remove(1);
        }
        FragmentActivity main = MineHarness.openMine("10001", "123456");
        View mine = MineHarness.mine(main).getView();
        // The result of this wait is not asserted; the tap below goes ahead even if the skin
        // button is still hidden after 2 s.
        AppHarness.waitFor(() -> mine.findViewById(R.id.ivSkin).getVisibility() == View.VISIBLE, 2000);
        click(mine, R.id.ivSkin);
        SetBackgroundPictureActivity skins = MineHarness.follow(main, SetBackgroundPictureActivity.class);
        RecyclerView rows = MineHarness.recycler(skins.getWindow().getDecorView());
        assertNotNull(rows);
        assertTrue(AppHarness.waitFor(() -> rows.getChildCount() > 1, 3000));
        int paid = -1;
        // Scans the adapter's data, not the laid-out views, for the first item whose `getType()`
        // is 2. The `paid < 0` condition stops the loop at the first match.
        for (int i = 0; i < rows.getAdapter().getItemCount() && paid < 0; i++) {
            Object item = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(i);
            if (((HeadImgsVoEntity) item).getType() == 2) paid = i;
        }
        // `getChildAt` indexes only laid-out children, so the paid item must also be within the
        // visible rows to be tapped.
        assertTrue(paid >= 0 && paid < rows.getChildCount());
        View row = rows.getChildAt(paid);

        // not a member yet: the member card is offered and bought
        row.findViewById(R.id.tvSetting).performClick();
        // Tapping set on a paid skin as a non-member shows the member offer, which is the latest
        // dialog.
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.tvOpen).performClick();
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (server.state) {
                return server.state.memberEnds.containsKey(1);
            }
        }, 3000));
        synchronized (server.state) {
            // 150 − 100 = 50 PP after the membership purchase.
            assertEquals(50, server.state.user(1).coin.intValue());
        }

        // a member buys and applies the paid skin
        AppHarness.idle(300);
        rows.getChildAt(paid).findViewById(R.id.tvSetting).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.tvOK).performClick();
        // The skin id comes from the adapter item at the paid position, so it matches exactly what
        // was tapped.
        int skinId = ((HeadImgsVoEntity) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(paid)).getId();
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (server.state) {
                return Integer.valueOf(skinId).equals(server.state.skinInUse.get(1));
            }
        }, 3000));
        byte[] picture;
        synchronized (server.state) {
            // 50 − 20 = 30 PP after buying the skin, which must now be among user 1's owned skins.
            assertEquals(30, server.state.user(1).coin.intValue());
            assertTrue(server.state.ownedSkins.get(1).contains(skinId));
            // Looks the skin up at index `skinId - 1`, which relies on skin ids counting up from 1
            // in list order.
            picture = server.state.skins.get(skinId - 1).data;
        }
        // back on 我的, the skin's picture is the background
        MineHarness.back(main, skins);
        View background = mine.findViewById(R.id.ivbackground);
        // The background image loads asynchronously, so the middle pixels are polled for up to 5 s
        // until they match the skin's picture.
        assertTrue(AppHarness.waitFor(() -> MineHarness.alike(MineHarness.middle(background), MineHarness.middle(picture)), 5000));
    }

    /** A member uploads their own background: the custom tile, a gallery picture, cropped, saved and used. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uploadOwnBackground() throws Exception {
        // A membership end date far in the future makes user 1 a member, so the custom tile can be
        // used without any purchase.
        StubServer server = AppHarness.startServer();
        synchronized (server.state) {
            server.state.memberEnds.put(1, "2099-01-01 00:00:00");
        }
        FragmentActivity main = MineHarness.openMine("10001", "123456");
        View mine = MineHarness.mine(main).getView();
        AppHarness.waitFor(() -> mine.findViewById(R.id.ivSkin).getVisibility() == View.VISIBLE, 2000);
        click(mine, R.id.ivSkin);
        SetBackgroundPictureActivity skins = MineHarness.follow(main, SetBackgroundPictureActivity.class);
        View sv = skins.getWindow().getDecorView();
        // The open button reading "续费" shows the screen has loaded the membership, which the
        // custom flow needs.
        assertTrue(AppHarness.waitFor(() -> "续费".equals(MineHarness.text(sv, R.id.tvDredge)), 3000));
        RecyclerView rows = MineHarness.recycler(sv);
        assertTrue(AppHarness.waitFor(() -> rows.getChildCount() > 1, 3000));
        // Row 0 of the skin list holds the custom tile.
        rows.getChildAt(0).findViewById(R.id.ivCustom).performClick();
        BackgroundDetailsActivity details = MineHarness.follow(skins, BackgroundDetailsActivity.class);
        View dv = details.getWindow().getDecorView();
        assertEquals("保存并使用", MineHarness.text(dv, R.id.tvSubmit));

        // the gallery hands back a picture, the crop app writes its result where the screen asked
        dv.findViewById(R.id.tvCustom).performClick();
        // In the photo-source dialog, the album choice leads to an `ACTION_PICK` intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPhotoAlbum).performClick();
        Intent pick = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked_bg.png");
        // The gallery's picture is solid green; the crop result written later is magenta, so the
        // two can be told apart.
        writePng(picked, Color.GREEN);
        // Answers the pick with a file URI, after which the screen is expected to start the crop.
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(details).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop is requested at the screen's full width.
        assertEquals(ScreenUtils.getScreenWidth(), crop.getIntExtra("outputX", 0));
        // Writes the cropped image to the `EXTRA_OUTPUT` location the screen chose, just as a crop
        // app would.
        writePng(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.MAGENTA);
        // No data intent is needed because the crop result is read from the output file.
        shadowOf(details).receiveResult(crop, Activity.RESULT_OK, null);

        click(dv, R.id.tvSubmit);
        // "已使用" on the submit button means the upload was saved and applied.
        assertTrue(AppHarness.waitFor(() -> "已使用".equals(MineHarness.text(dv, R.id.tvSubmit)), 3000));
        byte[] picture;
        synchronized (server.state) {
            // The upload is expected to be the last skin appended, owned by user 1 with type 5 and
            // set as user 1's skin in use.
            State.Skin own = server.state.skins.get(server.state.skins.size() - 1);
            assertEquals(1, own.ownerId);
            assertEquals(5, own.type);
            assertTrue(own.data.length > 0);
            assertEquals(Integer.valueOf(own.id), server.state.skinInUse.get(1));
            picture = own.data;
        }
        // back from the details and the skins, 我的 shows the uploaded picture as the background
        click(dv, R.id.ivBack);
        // The back tap must finish the details screen before the skins screen is backed out of.
        assertTrue(details.isFinishing());
        MineHarness.back(main, skins);
        View background = mine.findViewById(R.id.ivbackground);
        assertTrue(AppHarness.waitFor(() -> MineHarness.alike(MineHarness.middle(background), MineHarness.middle(picture)), 5000));
    }

    /**
     * Writes a 100×130 PNG filled with one colour, creating the parent directories first. The
     * try-with-resources closes the stream even if compression throws.
     */
    private static void writePng(File f, int color) throws Exception {
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(100, 130, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (OutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    /**
     * Calls the API directly as user 2, who starts with 110 PP and no membership. Setting a skin
     * is refused before membership, and the one purchase that succeeds is the member card: 110 −
     * 100 = 10. After that, both a second card and skin 6 fail on balance, nothing is owned and no
     * skin is in use.
     */
    @Test
    public void skinRulesMembersOnlyAndBalance() throws Exception {
        AppHarness.signIn("10002", "abc123");
        // `StubServer.get()` gets the shared server instance after sign-in instead of starting a
        // new one.
        StubServer server = StubServer.get();
        synchronized (server.state) {
            server.state.user(2).coin = new BigDecimal(110);
            server.state.memberEnds.remove(2);
        }
        GetAPIManager api = GetAPIManager.getInstance();
        // Without a membership, setting skin 4 is refused with "请先开通个性名片".
        assertEquals("请先开通个性名片", api.setHeadImg("{\"id\":4}").blockingFirst().getMsg());
        assertTrue(api.buyHeadImg().blockingFirst().isSuccess());
        assertEquals("PP余额不足", api.buyHeadImg().blockingFirst().getMsg());
        // With only 10 PP left, skin 6 is refused for balance, not for membership, because the
        // card was just bought.
        assertEquals("PP余额不足", api.setHeadImg("{\"id\":6}").blockingFirst().getMsg());
        List<HeadImgsVoEntity> has = api.setHeadImgHas().blockingFirst().getContent();
        assertTrue(has.isEmpty());
        synchronized (server.state) {
            assertEquals(10, server.state.user(2).coin.intValue());
            assertEquals(null, server.state.skinInUse.get(2));
        }
    }
}
