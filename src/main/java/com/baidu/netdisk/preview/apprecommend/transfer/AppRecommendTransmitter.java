package com.baidu.netdisk.preview.apprecommend.transfer;

import android.content.ContentResolver;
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
 * Downloads a recommended app's package from its URL into the local file, going on from the bytes
 * already there; the row under uri gets the whole size once the server tells it.
 */
public class AppRecommendTransmitter extends Transmitter {

    private static final int BUFFER_SIZE = 16 * 1024;

    private final String remoteUrl;

    private final String localPath;

    private final ContentResolver resolver;

    private final Uri uri;

    public AppRecommendTransmitter(int taskId, String remoteUrl, String localPath, TransmitterConfig config,
            ContentResolver resolver, Uri uri) {
        super(taskId, config);
        this.remoteUrl = remoteUrl;
        this.localPath = localPath;
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    protected void transmit() throws IOException {
        File file = new File(localPath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        long offset = file.length();
        HttpURLConnection connection = (HttpURLConnection) new URL(remoteUrl).openConnection();
        try {
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new FileNotFoundException(remoteUrl);
            }
            if (code == 416) {
                return;
            }
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + code + " " + remoteUrl);
                }
                offset = 0;
            }
            long length = connection.getContentLengthLong();
            if (length >= 0) {
                ContentValues values = new ContentValues();
                values.put("size", offset + length);
                resolver.update(uri, values, "_id=?", new String[]{String.valueOf(mTaskId)});
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file, offset > 0)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while (!isPaused() && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    offset += read;
                    reportProgress(offset, read);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
