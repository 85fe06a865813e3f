// Stand-in for com.zhongjh.retrofitdownloadlib.http.DownloadListener (not served by any registry):
// what DownloadHelper reports while it downloads.
package com.zhongjh.retrofitdownloadlib.http;

import java.io.File;

public interface DownloadListener {
    void onStartDownload();

    /** Percent done, 0..100 (only when the server gives the length). */
    void onProgress(int progress);

    void onFinishDownload(File file);

    void onFail(Throwable t);
}
