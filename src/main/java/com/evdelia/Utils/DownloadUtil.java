/*
 * Downloads a URL into a file through one shared OkHttpClient. The call is asynchronous: every
 * listener callback runs on OkHttp's worker thread, so UI updates must be posted to the main
 * thread. Each download ends in either onDownloadSuccess or onDownloadFailed, and onDownloading
 * may be called any number of times before that.
 */
package com.evdelia.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file with OkHttp on OkHttp's own thread; the listener is called on that thread.
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static DownloadUtil get() {
        // The instance is created on the first call, and later calls reuse it and its client.
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * Saves url as saveDir/name, reporting progress in percent when the length is known.
     */
    public void download(String url, String saveDir, String name, OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This handles failures before any response, such as no network or DNS errors.
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(saveDir, name);
                try (ResponseBody body = response.body()) {
                    // A non-2xx status becomes an IOException, so it reaches the listener through
                    // the same catch as stream errors.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The folder is created before the FileOutputStream opens, which would
                    // otherwise fail on a missing directory.
                    new File(saveDir).mkdirs();
                    // contentLength is -1 when the server sends no length, so progress is then
                    // never reported.
                    long total = body.contentLength();
                    long sum = 0;
                    byte[] buf = new byte[8192];
                    int len;
                    try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                // The math is done in long before the cast, so it cannot overflow
                                // for large files. Example: 4096 of 16384 bytes gives 409600 /
                                // 16384 = 25.
                                listener.onDownloading((int) (sum * 100 / total));
                            }
                        }
                    }
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                    // The early return keeps a failed download from also being reported as a
                    // success.
                    return;
                }
                // This is reached only after both inner streams and the body are closed, so the
                // file is complete on disk.
                listener.onDownloadSuccess(file);
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
