package com.baidu.netdisk.tts.speechsynthesizer.manager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one speech model file from its address into its place, reporting start, progress and
 * the result. The file is written under a temporary name and renamed once complete.
 */
public class DownloadHelper {

    public interface OnDownloadProgressListener {
        void onStart(String url);

        void onProgress(long downloaded, long total);

        void onSuccess(String filename);

        void onFail();

        void fileAlreadyExits(File file);
    }

    public static void download(String url, String savePath, OnDownloadProgressListener listener) {
        File target = new File(savePath);
        if (target.exists()) {
            listener.fileAlreadyExits(target);
            listener.onSuccess(savePath);
            return;
        }
        listener.onStart(url);
        File part = new File(savePath + ".part");
        try {
            if (url == null || url.isEmpty()) {
                throw new java.io.IOException("no address for " + savePath);
            }
            target.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            long total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    listener.onProgress(done, total);
                }
            } finally {
                connection.disconnect();
            }
            if (!part.renameTo(target)) {
                throw new java.io.IOException("can't keep " + savePath);
            }
            listener.onSuccess(savePath);
        } catch (Exception e) {
            part.delete();
            listener.onFail();
        }
    }
}
