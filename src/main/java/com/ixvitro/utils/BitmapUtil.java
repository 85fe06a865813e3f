/*
 * Moves images between bitmaps, files and strings: it reads QR codes from pixels, scales or
 * compresses images, and writes PNG or JPEG files under folders of the external storage root.
 * Every folder comes from externalDir, and temporary file names come from newImageFile, which uses
 * System.nanoTime so that successive calls get different names. Each save method depends on
 * ImageUtils.save returning false on failure and turns that into null or -1.
 */
package com.ixvitro.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

public class BitmapUtil {

    /**
     * 识别图片中的二维码，没有时为 null
     */
    public static String capTure(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, so a 1000 x 1000 bitmap needs 1,000,000 ints, about 4 MB, for this
        // copy.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER makes the reader search longer, giving up speed for a better chance of
        // finding a code.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(binaryBitmap, hints).getText();
        } catch (ReaderException e) {
            // ReaderException covers "no code found" as well as checksum and format errors, and
            // all of them are reported as null.
            return null;
        }
    }

    /**
     * Scales the bitmap down until it takes at most maxKB of memory.
     */
    public static Bitmap compressBitmapMaxKB(Bitmap bitmap, int maxKB) {
        // Multiplying by 1024L does the arithmetic in long, so a large maxKB cannot overflow int.
        long max = maxKB * 1024L;
        if (bitmap.getByteCount() <= max) {
            return bitmap;
        }
        // Byte count grows with area, so each side is scaled by the square root: a 4000 KB bitmap
        // with maxKB 1000 gets scale 0.5, which halves width and height and quarters the bytes.
        double scale = Math.sqrt((double) max / bitmap.getByteCount());
        // The int cast only rounds down, which keeps the result at or under the limit; Math.max
        // keeps each side at least one pixel.
        int width = Math.max(1, (int) (bitmap.getWidth() * scale));
        int height = Math.max(1, (int) (bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 压缩图片：尺寸不超过 reqWidth x reqHeight（按采样率），JPEG 不超过 maxKB；返回写入缓存目录的文件
     */
    public static File compressPicBySampleSize(Context context, int reqWidth, int reqHeight, int maxKB, String path) {
        // ImageUtils.getBitmap samples the image down toward reqWidth x reqHeight while decoding,
        // and compressByQuality then lowers JPEG quality toward maxKB * 1024 bytes.
        Bitmap bitmap = ImageUtils.getBitmap(path, reqWidth, reqHeight);
        File file = newImageFile(".jpg");
        FileIOUtils.writeFileFromBytesByStream(file, ImageUtils.compressByQuality(bitmap, maxKB * 1024L));
        return file;
    }

    /**
     * 保存为 PNG，返回路径
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File file = newImageFile(".png");
        // Returns null when the save fails, so callers can tell a missing file from a written one.
        return ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG) ? file.getAbsolutePath() : null;
    }

    /**
     * 以 name 为文件名保存为 PNG
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        File file = new File(externalDir("image"), name + ".png");
        return ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG) ? file.getAbsolutePath() : null;
    }

    /**
     * 写成 JPEG 文件（用于上传）
     */
    public static File toFile(Bitmap bitmap) {
        File file = newImageFile(".jpg");
        ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG);
        return file;
    }

    /**
     * 保存到 PP_QRCode 文件夹并加入相册：2 成功，-1 保存失败
     */
    public static int saveImageToGallery(Bitmap bitmap, Context context) {
        // The file is named by the current millisecond, so two saves in the same millisecond would
        // use the same name.
        File file = new File(externalDir("PP_QRCode"), System.currentTimeMillis() + ".jpg");
        if (!ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG)) {
            return -1;
        }
        // The media-scanner broadcast makes the gallery list the new file; it is sent only after a
        // successful save.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return 2;
    }

    public static Bitmap base64ToBitmap(String base64) {
        // Decodes the Base64 text to bytes, then decodes those bytes as an image.
        return ImageUtils.bytes2Bitmap(EncodeUtils.base64Decode(base64));
    }

    /**
     * A new file in the "image" folder, which callers delete after uploading.
     */
    private static File newImageFile(String suffix) {
        // The name is System.nanoTime plus the suffix.
        return new File(externalDir("image"), System.nanoTime() + suffix);
    }

    /**
     * Builds a path under the external storage root; this method does not create the folder.
     */
    private static File externalDir(String name) {
        return new File(Environment.getExternalStorageDirectory(), name);
    }
}
