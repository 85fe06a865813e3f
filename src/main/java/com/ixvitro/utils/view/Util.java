package com.ixvitro.utils.view;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Small conversions for views and for the WeChat share thumbnails.
 */
public class Util {

    /**
     * Compresses bmp as a JPEG, e.g. for a share thumbnail, which WeChat limits to 32 KB. With
     * needRecycle the bitmap is recycled afterwards and must not be used again.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 85, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * dp to pixels for the screen density, rounded: 45 dp gives 135 px at density 3.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
