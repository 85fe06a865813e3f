/*
 * Reads a whole text file from the app's assets as a UTF-8 string, returning null when it cannot
 * be read.
 */
package com.ixvitro.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsonFileUtils {

    /**
     * 读取 assets 中的 json 文件；读不到时为 null
     */
    public static String getJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            // Reads until -1 and copies only length bytes each time, because a read may fill just
            // part of the buffer.
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            // All the bytes are decoded together, so a multi-byte UTF-8 character split between
            // two reads still comes out whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
