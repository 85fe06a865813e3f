package com.ixvitro.utils.zxing.qrcode.cuteqr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes as bitmaps.
 */
public class CuteR {

    /**
     * Side of the drawn code in pixels.
     */
    private static final int SIZE = 600;
    /**
     * The logo covers this share of the side. High error correction reads codes with up to about
     * 30% hidden, so a fifth of the side (4% of the area) stays readable.
     */
    private static final float LOGO_RATIO = 0.2f;

    /**
     * A black-on-white code for text with logo in its middle on a white frame. The text is
     * encoded as UTF-8; a null logo leaves the middle free. Returns null when text cannot be
     * encoded, e.g. when it is empty or too long for a QR code.
     */
    public static Bitmap ProductLogo_Black(Bitmap logo, String text) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap qr = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        qr.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            Canvas canvas = new Canvas(qr);
            float side = width * LOGO_RATIO;
            float frame = side / 10;
            float left = (width - side) / 2;
            float top = (height - side) / 2;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(new RectF(left - frame, top - frame, left + side + frame, top + side + frame), frame, frame, paint);
            canvas.drawBitmap(logo, null, new RectF(left, top, left + side, top + side), paint);
        }
        return qr;
    }
}
