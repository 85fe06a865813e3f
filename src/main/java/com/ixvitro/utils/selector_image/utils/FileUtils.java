/*
 * Builds a timestamped JPEG path for a new image: in the shared Pictures directory when external
 * storage is mounted, otherwise in the app cache directory. It returns only a File object and
 * creates nothing on disk.
 */
package com.ixvitro.utils.selector_image.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    /**
     * 创建临时文件
     */
    public static File createTmpFile(Context context) {
        // 优先保存到公共图片目录，否则保存到缓存目录
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // Names are multi_image_ plus the date and time to the second, so two calls in the
            // same second get the same path.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                    Locale.CHINA).format(new Date());
            String imageName = "multi_image_" + timeStamp + ".jpg";
            return new File(pictureDir, imageName);
        } else {
            File cacheDir = context.getCacheDir();
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                    Locale.CHINA).format(new Date());
            String imageName = "multi_image_" + timeStamp + ".jpg";
            return new File(cacheDir, imageName);
        }
    }
}
