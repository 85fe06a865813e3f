package com.ixvitro.utils.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes picked pictures small enough for thumbnails.
 */
public class UploadImageUtil {

    /**
     * Decodes the file at path keeping one pixel in inSampleSize along each side, e.g. 6 turns a
     * 4000x3000 photo into about 667x500. Returns null when the file cannot be decoded.
     */
    public static Bitmap BitmapCompress(String path, int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, inSampleSize);
        return BitmapFactory.decodeFile(path, options);
    }
}
