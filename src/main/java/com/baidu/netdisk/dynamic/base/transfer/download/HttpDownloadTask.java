package com.baidu.netdisk.dynamic.base.transfer.download;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import com.baidu.netdisk.transfer.transmitter.Transmitter;
import com.baidu.netdisk.transfer.transmitter.TransmitterConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a plugin file over plain HTTP into localPath, from offset on, and stores the file's
 * size in its task row (uri/taskId) when the server tells it; progress, success and failure go to
 * the config's status callback.
 */
public class HttpDownloadTask extends Transmitter {

    private final String localPath;
    private final long offset;
    private final String url;
    private final Uri uri;
    private final ContentResolver resolver;

    public HttpDownloadTask(int taskId, String localPath, long offset, TransmitterConfig config, String url,
                            Uri uri, ContentResolver resolver) {
        super(taskId, config);
        this.localPath = localPath;
        this.offset = offset;
        this.url = url;
        this.uri = uri;
        this.resolver = resolver;
    }

    @Override
    protected void transmit() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        try {
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new FileNotFoundException(url);
            }
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " " + url);
            }
            boolean append = offset > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            long done = append ? offset : 0;
            long length = connection.getContentLengthLong();
            if (length > 0) {
                ContentValues values = new ContentValues();
                values.put("size", done + length);
                resolver.update(ContentUris.withAppendedId(uri, mTaskId), values, null, null);
            }
            File file = new File(localPath);
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                for (int n; !isPaused() && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    reportProgress(done, n);
                }
            } catch (FileNotFoundException e) {
                throw new IOException(e.getMessage(), e);
            }
        } finally {
            connection.disconnect();
        }
    }
}
