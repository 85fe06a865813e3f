package com.ixvitro.utils.video;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps the played-video cache (cache/video-cache) under MAX_SIZE by deleting the files used
 * least recently.
 */
public class VideoLRUCacheUtil {

    private static final long MAX_SIZE = 200L * 1024 * 1024;

    public static void checkCacheSize(Context context) {
        File[] files = new File(context.getCacheDir(), "video-cache").listFiles();
        if (files == null) {
            return;
        }
        List<File> list = new ArrayList<>(Arrays.asList(files));
        long size = 0;
        for (File file : list) {
            size += file.length();
        }
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                return Long.compare(f1.lastModified(), f2.lastModified());
            }
        });
        for (File file : list) {
            if (size <= MAX_SIZE) {
                break;
            }
            long length = file.length();
            if (file.delete()) {
                size -= length;
            }
        }
    }
}
