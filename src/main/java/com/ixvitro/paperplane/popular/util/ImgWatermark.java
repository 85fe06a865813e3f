package com.ixvitro.paperplane.popular.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

/**
 * Saves a picture to the phone gallery with the author's name written in its bottom right corner.
 */
public class ImgWatermark {

    /**
     * Loads url, draws "@" + name on a copy of it and saves the copy as a JPEG in DCIM. The result
     * is told by a toast; a failed load saves nothing.
     */
    public static void initNetWorkImage(String url, final Context context, final String name) {
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                Bitmap marked = addWatermark(resource, "@" + name);
                String path = PathUtils.getExternalDcimPath() + "/纸飞机_" + System.nanoTime() + ".jpg";
                if (ImageUtils.save(marked, path, Bitmap.CompressFormat.JPEG)) {
                    // Lets the gallery index the new file.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                    ToastUtils.showShort("保存至手机图库");
                } else {
                    ToastUtils.showShort("图片保存失败");
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                ToastUtils.showShort("图片未加载");
            }
        });
    }

    /**
     * The text size is 1/25 of the shorter side, with a margin of half the text size.
     */
    private static Bitmap addWatermark(Bitmap src, String text) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float textSize = Math.max(12, Math.min(result.getWidth(), result.getHeight()) / 25f);
        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        float margin = textSize / 2;
        float x = result.getWidth() - paint.measureText(text) - margin;
        float y = result.getHeight() - margin - paint.descent();
        canvas.drawText(text, x, y, paint);
        return result;
    }
}
