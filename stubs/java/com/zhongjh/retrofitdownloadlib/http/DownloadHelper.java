// Stand-in for com.zhongjh.retrofitdownloadlib.http.DownloadHelper (not served by any registry):
// downloads a URL (absolute, or relative to the base URL) to a file with OkHttp on OkHttp's thread,
// reporting start, progress, the finished file or the failure. The file appears only when complete.
package com.zhongjh.retrofitdownloadlib.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadHelper {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String baseUrl;
    private final DownloadListener listener;

    public DownloadHelper(String baseUrl, DownloadListener listener) {
        this.baseUrl = baseUrl;
        this.listener = listener;
    }

    public void downloadFile(String url, String saveDir, String fileName) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            HttpUrl base = HttpUrl.parse(baseUrl);
            httpUrl = base == null ? null : base.resolve(url);
        }
        if (httpUrl == null) {
            listener.onFail(new IllegalArgumentException("bad url: " + url));
            return;
        }
        final File target = new File(saveDir, fileName);
        listener.onStartDownload();
        CLIENT.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + call.request().url());
                    }
                    save(response.body(), target);
                } catch (IOException e) {
                    listener.onFail(e);
                    return;
                } finally {
                    response.close();
                }
                listener.onFinishDownload(target);
            }
        });
    }

    private void save(ResponseBody body, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File part = new File(target.getPath() + ".part");
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        listener.onProgress(percent);
                    }
                }
            }
        } catch (IOException e) {
            part.delete();
            throw e;
        }
        if (!part.renameTo(target)) {
            part.delete();
            throw new IOException("cannot move download to " + target);
        }
    }
}
