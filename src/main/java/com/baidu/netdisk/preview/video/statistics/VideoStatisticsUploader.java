/*
 * Buffers video stutter records in a local file and posts them to a statistics endpoint. appendLog
 * adds one formatted line per record, and readLog reads the whole file back as text. upload passes
 * that text through Rc4Decryptor.crypt and then ZipUtils.compress, and postData sends the
 * resulting bytes as a single multipart form upload. A shared volatile isUploading flag is set by
 * the two synchronized entry points and cleared by the listener callbacks, so neither entry point
 * starts a second background upload while one is running. The log file is deleted only after the
 * server answers HTTP 200 with errno 0, so records from a failed upload are sent again on the next
 * attempt.
 */
package com.baidu.netdisk.preview.video.statistics;

import android.text.TextUtils;

import com.baidu.netdisk.base.storage.config.StorageConfig;
import com.baidu.netdisk.component.server.ServerUrls;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.utils.ZipUtils;
import com.baidu.netdisk.utils.crypto.Rc4Decryptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoStatisticsUploader {
    private static final String TAG = "VideoStatisticsUtil";

    private static final int CONNECT_TIMEOUT = 30000;

    private static final int READ_TIMEOUT = 60000;

    private static final String OP_VIDEO_STUTTER = "video_stutter";

    private static final String ERRNO_KEY = "errno";

    private static final String LINE_SEPARATOR = "\r\n";

    private static final String RECORD_SEPARATOR = "@#";

    private static final String OP_KEY = "op";

    private static final String VALUE_KEY = "value";

    private static final String KEY_VALUE_SEPARATOR = "=";

    /**
     * The file location is built by plain concatenation of mFilePath and mFileName, so the path
     * must end with a separator for the name to land inside that directory.
     */
    private final String mFileName;

    private final String mFilePath;

    /**
     * This is volatile because worker threads write it and the synchronized entry points read it
     * on the caller's thread.
     */
    private volatile boolean isUploading = false;

    public VideoStatisticsUploader(String path, String fileName){
        mFileName = fileName;
        mFilePath = path;
    }

    /**
     * These callbacks are the only place that clears isUploading after a background upload has
     * started.
     */
    private final StatisticsUploadListener uploadListener = new StatisticsUploadListener() {
        @Override
        public void onUploadStart() {
            isUploading = true;
        }

        @Override
        public void onUploadFinished(int statusCode) {
            // postData calls this only with 200, but any other code is routed to the error path,
            // which clears the flag and keeps the file.
            if (statusCode != HttpURLConnection.HTTP_OK) {
                Logger2.d(TAG, "上传错误：状态码：" + statusCode);
                onUploadError();
            } else {
                isUploading = false;
                // Removing the file after a confirmed upload keeps the same records from being
                // sent twice.
                File file = new File(mFilePath + mFileName);
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        @Override
        public void onUploadError() {
            Logger2.v(TAG, "onUploadError");
            isUploading = false;
        }
    };

    /**
     * Each call appends one record line; for str "a" the line is op=video_stutter@#value=a
     * followed by CRLF. Empty or null input writes nothing.
     */
    public void appendLog(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        String oneLine = OP_KEY + KEY_VALUE_SEPARATOR + OP_VIDEO_STUTTER + RECORD_SEPARATOR
                + VALUE_KEY + KEY_VALUE_SEPARATOR + str + LINE_SEPARATOR;
        FileOutputStream fileOutputStream = null;
        try {
            // The true argument opens the file in append mode, so earlier unsent records are kept
            // and the file is created if it is missing.
            fileOutputStream = new FileOutputStream(mFilePath + mFileName, true);
            // getBytes with no argument encodes with the platform default charset.
            fileOutputStream.write(oneLine.getBytes());
        } catch (Exception e) {
            Logger2.e(TAG, "Exception:" + e.toString());
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    Logger2.e(TAG, "IOException", e);
                }
            }
        }
    }

    /**
     * Returns an empty string when the file is missing, is empty, or cannot be read from the first
     * line.
     */
    public String readLog() {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            File file = new File(mFilePath + mFileName);
            if (!file.exists()) {
                return builder.toString();
            }
            reader = new BufferedReader(new FileReader(file));
            String perLine = reader.readLine();

            while (perLine != null) {
                // readLine strips line terminators, so CRLF is added back to each line; two stored
                // records come back as two CRLF-terminated lines.
                builder.append(perLine + LINE_SEPARATOR);
                perLine = reader.readLine();
            }
        } catch (IOException e) {
            Logger2.e(TAG, "IOException", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Logger2.e(TAG, "IOException", e);
                }
            }
        }
        return builder.toString();
    }

    /**
     * The method is synchronized so the check and the set of isUploading happen as one step, and
     * two callers cannot both start a thread.
     */
    public synchronized void appendLogAndUpload(final String content) {
        if (isUploading || TextUtils.isEmpty(content)) {
            return;
        }
        // The flag is set before the thread starts so a call arriving before the thread runs
        // already returns early.
        isUploading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The record is appended on the worker thread before reading, so the upload
                // includes it.
                appendLog(content);
                uploadListener.onUploadStart();
                upload();
            }
        }).start();
    }

    /**
     * Same guard as appendLogAndUpload, but it only sends what is already in the file.
     */
    public synchronized void uploadAsync() {
        if (isUploading) {
            return;
        }
        isUploading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                uploadListener.onUploadStart();
                upload();
            }
        }).start();
    }

    /**
     * Runs on the calling thread and blocks on network I/O; the two async methods call it from a
     * new thread.
     */
    public void upload() {
        String dataString = readLog();
        Logger2.d(TAG, "upload." + "dataString:" + dataString);
        // A missing or empty file makes no request and clears the flag directly, because no
        // listener callback fires on this path.
        if (TextUtils.isEmpty(dataString)) {
            Logger2.d(TAG, "日志文件不存在");
            isUploading = false;
            return;
        }
        byte[] dataByte = null;
        try {
            dataString = Rc4Decryptor.crypt(dataString);
            dataByte = ZipUtils.compress(dataString);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger2.d(TAG, "RC4Util.ArrayIndexOutOfBoundsException:" + e.getMessage());
        }
        postData(dataByte);
    }

    private String getUrl() {
        String scheme = StorageConfig.getInstance().useHttps ? "https://" : "http://";
        return ServerUrls.INSTANCE.getStatisticsUploadUrl(scheme);
    }

    /**
     * Returns true whenever the server answered 200, even if errno was not 0. Success versus
     * failure is reported through the listener instead.
     */
    private boolean postData(byte[] uploadData) {
        if (uploadData == null) {
            uploadListener.onUploadError();
            return false;
        }
        String boundary = "*****";
        int serverResponseCode;
        // The body is the part header, then the raw data, then this closing delimiter, all using
        // the fixed boundary string.
        byte[] endData = ("\r\n" + "--" + boundary + "--" + "\r\n").getBytes();
        byte[] fileInfo = ("--" + boundary + "\r\n" + "Content-Disposition: form-data; name=\""
                + "userfile"
                + "\"; filename=\"" + mFileName+ "\"\r\n" + "Content-Type: application/octet-stream" + "\r\n\r\n").getBytes();
        InputStreamReader streamReader = null;
        HttpURLConnection conn = null;
        OutputStream outputStream = null;
        try {
            URL url = new URL(getUrl());
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("User-Agent", RequestCommonParams.getUserAgent());
            // The header declares gzip for the body produced by ZipUtils.compress.
            conn.setRequestProperty("Content-Encoding", "gzip");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setAllowUserInteraction(false);
            outputStream = conn.getOutputStream();
            if (outputStream == null) {
                uploadListener.onUploadError();
                return false;
            }
            outputStream.write(fileInfo);
            outputStream.write(uploadData);
            outputStream.write(endData);
            outputStream.close();

            serverResponseCode = conn.getResponseCode();
            if (HttpURLConnection.HTTP_OK == serverResponseCode) {
                StringBuilder jsonBuilder = new StringBuilder();
                try {
                    streamReader = new InputStreamReader(conn.getInputStream(), "utf-8");
                    char[] buffer = new char[1024];
                    int count;
                    while ((count = streamReader.read(buffer)) != -1) {
                        jsonBuilder.append(buffer, 0, count);
                    }
                } catch (IOException e) {
                } finally {
                    try {
                        if (streamReader != null) {
                            streamReader.close();
                        }
                    } catch (Exception e) {
                    }
                }
                // The default of -1 means an empty body or a missing errno key counts as a
                // failure.
                int errno = -1;
                try {
                    String jsonString = jsonBuilder.toString();
                    if (!TextUtils.isEmpty(jsonString)) {
                        JSONObject object = new JSONObject(jsonString);
                        if (object.has(ERRNO_KEY)) {
                            errno = object.getInt(ERRNO_KEY);
                        }
                    }
                    // Only errno 0 reaches onUploadFinished, which deletes the log file.
                    if (errno == 0) {
                        uploadListener.onUploadFinished(serverResponseCode);
                        return true;
                    } else {
                        Logger2.e(TAG, "server return errno != 0[" + errno + "]");
                        uploadListener.onUploadError();
                        return true;
                    }
                } catch (JSONException e) {
                    Logger2.e(TAG, "", e);
                    uploadListener.onUploadError();
                    return true;
                }
            } else {
                Logger2.e(TAG, "统计上传失败 HttpStatusCode:[" + serverResponseCode + "]" + conn.getResponseMessage());
                uploadListener.onUploadError();
                return false;
            }

        } catch (MalformedURLException e) {
            Logger2.e(TAG, "MalformedURLException", e);
            uploadListener.onUploadError();
        } catch (IOException e) {
            Logger2.e(TAG, "IOException", e);
            uploadListener.onUploadError();
        } catch (SecurityException e) {
            Logger2.e(TAG, "SecurityException", e);
            uploadListener.onUploadError();
        } finally {
            // The stream is already closed on the normal path; this close covers exceptions thrown
            // before the body finished writing.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                Logger2.e(TAG, "", e);
                uploadListener.onUploadError();
            }

            if (conn != null) {
                conn.disconnect();
            }

        }
        // This is reached only after one of the caught exceptions, each of which has already
        // reported onUploadError.
        return false;
    }

}
