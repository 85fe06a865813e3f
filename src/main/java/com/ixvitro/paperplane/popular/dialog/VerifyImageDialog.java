/*
 * Shows a slider puzzle: a large image with a puzzle piece placed at a given height, and a SeekBar
 * that moves the piece sideways. After layout, a posted task scales both images to the shown width
 * and sets the slider range. On release, the slider position is converted back to the reference
 * width's coordinates and posted on EventBus with random and type, after the dialog is closed. If
 * either bitmap is null, only a toast appears.
 */
package com.ixvitro.paperplane.popular.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.utils.ScreenUtil;
import com.ixvitro.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 滑块拼图验证：大图上放着拼图块，用户拖动下方滑块把拼图块移到缺口处。
 * 松手时把拼图块的横向位置（换算回原图坐标）连同 random、用途（"登录" / "注册"）
 * 以 EventbusEntity PUZZLE_CODE 发出，由登录、注册页带着它提交
 */
public class VerifyImageDialog {

    private CustomDialog dialog;

    /**
     * @param bigImage   背景大图
     * @param smallImage 拼图块
     * @param yHeight    拼图块在原图中的纵向位置
     * @param yWh        原图坐标系的宽度；不大于 0 时取大图自身的宽度
     * @param random     本次验证码的 k 值，原样带回
     * @param type       用途，原样带回（"登录"、"注册"）
     */
    public void show(Activity activity, final Bitmap bigImage, final Bitmap smallImage, final float yHeight,
                     final int yWh, final String random, final String type) {
        // Returns before a dialog is built, so the field keeps its previous value, which is null
        // if nothing was ever shown.
        if (bigImage == null || smallImage == null) {
            ToastUtil.showRaw("验证码加载失败，请稍后重试");
            return;
        }
        dialog = new CustomDialog(activity, R.style.custom_dialog, R.layout.dialog_verify_image,
                ScreenUtil.getScreenWidth() * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, true);
        final FrameLayout flImage = dialog.findViewById(R.id.flImage);
        final ImageView ivBig = dialog.findViewById(R.id.ivBig);
        final ImageView ivSmall = dialog.findViewById(R.id.ivSmall);
        final SeekBar sbSlider = dialog.findViewById(R.id.sbSlider);
        ImageView ivClose = dialog.findViewById(R.id.ivClose);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);

        tvTitle.setText("拖动下方滑块完成拼图");
        ivBig.setImageBitmap(bigImage);
        ivSmall.setImageBitmap(smallImage);
        // For example, yWh 0 with a 300-pixel-wide image gives refWidth 300.
        final int refWidth = yWh > 0 ? yWh : bigImage.getWidth();
        // 原图坐标到屏幕坐标的比例，布局完成后按显示宽度算出
        final float[] scale = {1f};

        // Posted so it runs after layout, when flImage has a measured width; a width of 0 leaves
        // scale at 1 and the sizes unchanged.
        flImage.post(new Runnable() {
            @Override
            public void run() {
                int displayWidth = flImage.getWidth();
                if (displayWidth <= 0) {
                    return;
                }
                // Two scales: imageScale fits the bitmaps to the view, and scale[0] maps reference
                // coordinates. For example, image 300, refWidth 600 and display 900 give 3 and
                // 1.5.
                float imageScale = displayWidth / (float) bigImage.getWidth();
                scale[0] = displayWidth / (float) refWidth;
                ViewGroup.LayoutParams bigParams = ivBig.getLayoutParams();
                bigParams.height = Math.round(bigImage.getHeight() * imageScale);
                ivBig.setLayoutParams(bigParams);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ivSmall.getLayoutParams();
                params.width = Math.round(smallImage.getWidth() * imageScale);
                params.height = Math.round(smallImage.getHeight() * imageScale);
                // yHeight is in reference coordinates, so it uses scale[0]; for example, 40 × 1.5
                // gives a margin of 60.
                params.topMargin = Math.round(yHeight * scale[0]);
                ivSmall.setLayoutParams(params);
                // Keeps the piece inside the image; for example, 900 − 150 gives 750. The result
                // is at least 1 even if the piece is as wide as the image.
                sbSlider.setMax(Math.max(displayWidth - params.width, 1));
            }
        });

        sbSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in screen pixels, so the piece follows the thumb one to one.
                ivSmall.setTranslationX(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // For example, progress 450 at scale 1.5 sends 300; any release submits, even with
                // no movement.
                submit(Math.round(seekBar.getProgress() / scale[0]), random, type);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        dialog.show();
    }

    /**
     * 把拼图块位置交给调用方并关闭弹框
     */
    private void submit(int offset, String random, String type) {
        EventbusEntity entity = new EventbusEntity(EventbusEntity.PUZZLE_CODE);
        entity.setPuzzleCode(String.valueOf(offset));
        entity.setRandom(random);
        entity.setPuzzleType(type);
        // Closed before posting, so subscribers handle the event after the dialog is gone.
        cancel();
        EventBus.getDefault().post(entity);
    }

    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
