/*
 * Fetches a URL asynchronously with one shared OkHttp client and streams the body into the app's
 * files directory, under the text after the URL's last slash. Every listener call comes from
 * OkHttp's background thread, so listeners must switch to the main thread before touching views. A
 * connection error, a non-2xx answer or an I/O error ends the request with onDownloadFailed.
 * Otherwise it ends with onDownloadSuccess, after any number of onDownloading calls.
 */
package com.project.mangotree.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：保存到应用的 files 目录，文件名取 url 的最后一段
 */
public class DownloadUtil {
    private static final OkHttpClient okHttpClient = new OkHttpClient();
    private final Context context;

    public DownloadUtil(Context context) {
        this.context = context;
    }

    public void download(final String url, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                File file = new File(context.getFilesDir(), url.substring(url.lastIndexOf("/") + 1));
                try (ResponseBody body = response.body();
                     InputStream is = body.byteStream()) {
                    // This is checked before the output stream opens, so a 404 creates no file.
                    if (!response.isSuccessful()) {
                        listener.onDownloadFailed();
                        return;
                    }
                    long total = body.contentLength();
                    long sum = 0;
                    byte[] buf = new byte[2048];
                    int len;
                    try (OutputStream fos = new FileOutputStream(file)) {
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // 下载中
                            listener.onDownloading(total > 0 ? (int) (sum * 100 / total) : 0);
                        }
                    }
                } catch (IOException e) {
                    listener.onDownloadFailed();
                    return;
                }
                listener.onDownloadSuccess();
            }
        });
    }

    public interface OnDownloadListener {
        /** 下载成功 */
        void onDownloadSuccess();

        /** @param progress 下载进度 */
        void onDownloading(int progress);

        /** 下载失败 */
        void onDownloadFailed();
    }
}
