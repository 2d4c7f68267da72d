package com.baidu.netdisk.transfer.transmitter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file from its address into the local file over HTTP, going on from the bytes
 * already there; where the task's row has no size yet, the server's length is written into the
 * row of fileInfoUri. Subclasses add their request headers.
 */
public class BaseTransmitter extends Transmitter {

    private static final int BUFFER_SIZE = 16 * 1024;

    protected final String mOriginalUrl;

    protected final String mLocalPath;

    protected final long mFileSize;

    private final ContentResolver mResolver;

    private final Uri mFileInfoUri;

    public BaseTransmitter(int taskId, String originalUrl, String localPath, long fileSize, TransmitterConfig config,
            ContentResolver contentResolver, Uri fileInfoUri) {
        super(taskId, config);
        mOriginalUrl = originalUrl;
        mLocalPath = localPath;
        mFileSize = fileSize;
        mResolver = contentResolver;
        mFileInfoUri = fileInfoUri;
    }

    protected void addHeaders(HttpURLConnection connection) {
    }

    private static OutputStream openOutput(File file, boolean append) throws IOException {
        try {
            return new FileOutputStream(file, append);
        } catch (FileNotFoundException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /** Where the file is fetched from: the address the transmitter was made with. */
    protected String getDownloadUrl() throws IOException {
        return mOriginalUrl;
    }

    @Override
    protected void transmit() throws IOException {
        File file = new File(mLocalPath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        long offset = file.length();
        String url = getDownloadUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        try {
            addHeaders(connection);
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new FileNotFoundException(url);
            }
            if (code == 416) {
                return;
            }
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + code + " " + url);
                }
                offset = 0;
                long length = connection.getContentLengthLong();
                if (mFileSize <= 0 && length > 0 && mResolver != null && mFileInfoUri != null) {
                    ContentValues values = new ContentValues();
                    values.put("size", length);
                    mResolver.update(mFileInfoUri, values, "_id=?", new String[]{String.valueOf(mTaskId)});
                }
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = openOutput(file, offset > 0)) {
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
