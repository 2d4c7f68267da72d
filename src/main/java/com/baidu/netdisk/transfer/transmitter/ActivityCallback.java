package com.baidu.netdisk.transfer.transmitter;

import android.net.Uri;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.transmitter.base.UrlConfig;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.IRateCalculator;
import com.baidu.netdisk.transfer.transmitter.statuscallback.IStatusCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The upload transmitter of one local file into a cloud folder (the PCS file upload, one request),
 * run on its own thread. Its config's status callback hears the bytes sent with the speed, the
 * server's answer on success (the new file's meta, with its fs_id), or the fail code: 2000 the
 * local file is missing, 101 the network failed, else the server's errno. The digests of a rapid
 * upload are not checked: the bytes are always sent.
 */
public class ActivityCallback {

    private static final String TAG = "ActivityCallback";
    private static final int ERROR_NETWORK = 101;
    private static final int ERROR_LOCAL_FILE_NOT_FOUND = 2000;

    private final int mTaskId;
    private final String mLocalPath;
    private final String mRemotePath;
    private final String mFileName;
    private final TransmitterConfig mConfig;
    private final String mBduss;
    private volatile boolean mRemoved;

    public ActivityCallback(int taskId, String localPath, String remotePath, String fileName, TransmitterConfig config,
                            String md5, String sliceMd5, String bduss, String uid) {
        mTaskId = taskId;
        mLocalPath = localPath;
        mRemotePath = remotePath;
        mFileName = fileName;
        mConfig = config;
        mBduss = bduss;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        }, TAG).start();
    }

    /**
     * Stops the upload at its next piece; a removed upload reports nothing more, whatever the flag.
     */
    public void remove(boolean notify) {
        mRemoved = true;
    }

    private void upload() {
        IStatusCallback callback = mConfig.getStatusCallback();
        File file = new File(mLocalPath);
        if (!file.isFile()) {
            callback.onFailed(mTaskId, ERROR_LOCAL_FILE_NOT_FOUND, mLocalPath);
            return;
        }
        String path = mRemotePath.endsWith("/") ? mRemotePath + mFileName : mRemotePath + "/" + mFileName;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(UrlConfig.getDocPcsBaseUrl() + "file?method=upload&ondup=newcopy&path=" + Uri.encode(path));
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(file.length());
            connection.setRequestProperty("Cookie", "BDUSS=" + mBduss);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            IRateCalculator rate = mConfig.getRateCalculator();
            long sent = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (mRemoved) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    sent += n;
                    callback.onProgress(sent, rate == null ? 0 : rate.calculateRate(n));
                }
            }
            int code = connection.getResponseCode();
            InputStream body = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String response = read(body);
            if (mRemoved) {
                return;
            }
            if (code < 400) {
                callback.onSuccess(response);
            } else {
                callback.onFailed(mTaskId, errno(response, code), response);
            }
        } catch (IOException e) {
            KernelLog.w(TAG, "upload " + path, e);
            if (!mRemoved) {
                callback.onFailed(mTaskId, ERROR_NETWORK, e.getMessage());
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static int errno(String response, int httpCode) {
        try {
            return new org.json.JSONObject(response).optInt("error_code", httpCode);
        } catch (Exception e) {
            return httpCode;
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        try {
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toString("UTF-8");
    }
}
