/*
 * Deletes paths, writes crash stack traces, and prepares folders inside the app's own storage.
 * appDir picks the external files folder when there is one and the internal folder otherwise.
 */
package com.ixvitro.utils;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {

    /**
     * 删除文件或目录（连同其内容）
     */
    public static boolean deleteFile(String path) {
        return FileUtils.delete(path);
    }

    /**
     * 把崩溃信息写入 crash 目录下的日志文件
     */
    public static void dumpCrashLogFile(Context context, Throwable e) {
        File dir = new File(appDir(context), "crash");
        // When the crash folder cannot be created, the method stops without writing anything.
        if (!FileUtils.createOrExistsDir(dir)) {
            return;
        }
        // The same time string names the file and forms its first line, so two crashes in the same
        // second reuse one file name.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
        // try-with-resources closes the writer even when printing fails.
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")))) {
            writer.println(time);
            e.printStackTrace(writer);
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
    }

    /**
     * 压缩视频存放的目录（创建好的）
     */
    public static String getTrimmedVideoDir(Context context, String dirName) {
        File dir = new File(appDir(context), dirName);
        FileUtils.createOrExistsDir(dir);
        return dir.getAbsolutePath();
    }

    private static File appDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir can be null when external storage is not available, so the internal
        // files folder is used instead.
        return dir != null ? dir : context.getFilesDir();
    }
}
