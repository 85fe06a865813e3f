/*
 * A ProgressDialog that keeps its own copies of progress and max, both in bytes, so a change to
 * either one rebuilds the number label from both values in megabytes.
 */
package com.ixvitro.paperplane.popular.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.Locale;

/**
 * 下载新版本的进度框：进度和总量按字节给出，显示为 "已下载M/总大小M"
 */
public class DownloadProgressDialog extends ProgressDialog {

    /**
     * Bytes in one megabyte for the label; for example, 5242880 bytes shows as 5.00M.
     */
    private static final float MB = 1024f * 1024f;

    private int progress;
    private int max;

    public DownloadProgressDialog(Context context) {
        super(context);
    }

    @Override
    public void setProgress(int value) {
        // The field is stored before the label is rebuilt, so the text uses the new value; the
        // super call then moves the bar.
        progress = value;
        updateNumberFormat();
        super.setProgress(value);
    }

    @Override
    public void setMax(int max) {
        this.max = max;
        updateNumberFormat();
        super.setMax(max);
    }

    private void updateNumberFormat() {
        // 格式串里不再带 % 占位符，ProgressDialog 再次 format 时原样显示
        setProgressNumberFormat(String.format(Locale.US, "%.2fM/%.2fM", progress / MB, max / MB));
    }
}
