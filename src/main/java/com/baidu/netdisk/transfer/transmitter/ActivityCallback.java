package com.baidu.netdisk.transfer.transmitter;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.transmitter.base.UrlConfig;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.IRateCalculator;
import com.baidu.netdisk.transfer.transmitter.statuscallback.IStatusCallback;
import com.baidu.netdisk.utils.crypto.HexUtil;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The upload transmitter of one local file to its cloud path, run on its own thread, as the file
 * service's block upload: the precreate of the file's path with the MD5s of its blocks
 * (TransmitConstants.DEFAULT_BLOCK_SIZE) answers the upload's id and the blocks the server still
 * lacks, or, for a file the cloud holds already, the rapid upload's result; each lacking block is
 * sent as a temporary file (superfile2, the block's index its part offset); the create commits the
 * blocks as the file, a name the folder holds already overwritten or kept beside as a new copy. An
 * upload given its id again (after a pause) sends only the blocks still lacking. Its config's status
 * callback hears the bytes done with the speed, the server's answer on success (the new file's meta,
 * with its fs_id), or the fail code: 2000 the local file is missing, 101 the network failed, else the
 * server's errno.
 */
public class ActivityCallback {

    private static final String TAG = "ActivityCallback";
    private static final int ERROR_NETWORK = 101;
    private static final int ERROR_LOCAL_FILE_NOT_FOUND = 2000;
    /** The precreate's return type of a file the cloud holds already. */
    private static final int RETURN_TYPE_RAPID_UPLOAD = 2;
    private static final long BLOCK_SIZE = TransmitConstants.DEFAULT_BLOCK_SIZE;

    private final int mTaskId;
    private final String mLocalPath;
    private final String mRemotePath;
    private final TransmitterConfig mConfig;
    private final String mBduss;
    private volatile boolean mRemoved;
    private boolean mOverwrite;
    private volatile String mUploadId;
    private long mLastRate;

    public ActivityCallback(int taskId, String localPath, String remotePath, String fileName, TransmitterConfig config,
                            String md5, String sliceMd5, String bduss, String uid) {
        mTaskId = taskId;
        mLocalPath = localPath;
        mRemotePath = remotePath;
        mConfig = config;
        mBduss = bduss;
    }

    /** Whether a file of the same name in the folder is overwritten; else the upload is kept as a new copy. */
    public void setOverwrite(boolean overwrite) {
        mOverwrite = overwrite;
    }

    /** The server's id of this upload from an earlier start, whose received blocks are not sent again. */
    public void setUploadId(String uploadId) {
        mUploadId = uploadId;
    }

    public String getUploadId() {
        return mUploadId;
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
        String path = mRemotePath;
        long size = file.length();
        try {
            String form = "path=" + Uri.encode(path) + "&size=" + size + "&isdir=0&block_list="
                    + Uri.encode(blockMd5s(file).toString());
            JSONObject precreate = post(NetworkConfig.getBaseUrl() + "precreate", form + "&autoinit=1"
                    + (TextUtils.isEmpty(mUploadId) ? "" : "&uploadid=" + Uri.encode(mUploadId)), size, 0, 0);
            if (precreate == null) {
                return;
            }
            if (precreate.optInt("return_type") == RETURN_TYPE_RAPID_UPLOAD) {
                callback.onSuccess(precreate.toString());
                return;
            }
            mUploadId = precreate.optString("uploadid");
            JSONArray lacking = precreate.getJSONArray("block_list");
            long done = size;
            for (int i = 0; i < lacking.length(); i++) {
                done -= Math.min(BLOCK_SIZE, size - lacking.getInt(i) * BLOCK_SIZE);
            }
            String pcsHost = UrlConfig.getPcsFileUrl().substring(0, UrlConfig.getPcsFileUrl().indexOf("/rest/"));
            for (int i = 0; i < lacking.length(); i++) {
                int block = lacking.getInt(i);
                String url = String.format(UrlConfig.getSuperfileUploadUrl(), pcsHost, Uri.encode(path), block)
                        + "&uploadid=" + Uri.encode(mUploadId);
                if (post(url, null, size, block, done) == null) {
                    return;
                }
                done += Math.min(BLOCK_SIZE, size - block * BLOCK_SIZE);
            }
            JSONObject created = post(NetworkConfig.getBaseUrl() + "create", form + "&uploadid=" + Uri.encode(mUploadId)
                    + "&ondup=" + (mOverwrite ? "overwrite" : "newcopy"), size, 0, 0);
            if (created != null) {
                callback.onSuccess(created.toString());
            }
        } catch (IOException | JSONException e) {
            KernelLog.w(TAG, "upload " + path, e);
            if (!mRemoved) {
                callback.onFailed(mTaskId, ERROR_NETWORK, e.getMessage());
            }
        }
    }

    /**
     * Posts the form, or with none the block of the local file (reporting its bytes from done on),
     * and gives the server's answer; null once the upload is removed or the server refused it, which
     * is reported as failed.
     */
    private JSONObject post(String url, String form, long size, int block, long done) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Cookie", "BDUSS=" + mBduss);
            if (form != null) {
                byte[] body = form.getBytes("UTF-8");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            } else {
                long length = Math.min(BLOCK_SIZE, size - block * BLOCK_SIZE);
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                connection.setFixedLengthStreamingMode(length);
                try (RandomAccessFile in = new RandomAccessFile(mLocalPath, "r");
                     OutputStream out = connection.getOutputStream()) {
                    in.seek(block * BLOCK_SIZE);
                    byte[] buffer = new byte[TransmitConstants.BUFFER_SIZE];
                    for (long sent = 0; sent < length; ) {
                        if (mRemoved) {
                            return null;
                        }
                        int n = in.read(buffer, 0, (int) Math.min(buffer.length, length - sent));
                        if (n < 0) {
                            throw new EOFException(mLocalPath);
                        }
                        out.write(buffer, 0, n);
                        sent += n;
                        reportProgress(done + sent, n);
                    }
                }
            }
            int code = connection.getResponseCode();
            String response = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
            if (mRemoved) {
                return null;
            }
            JSONObject answer;
            try {
                answer = new JSONObject(response);
            } catch (JSONException e) {
                answer = new JSONObject();
            }
            int errno = answer.optInt("errno", answer.optInt("error_code", code < 400 ? 0 : code));
            if (errno != 0) {
                mConfig.getStatusCallback().onFailed(mTaskId, errno, response);
                return null;
            }
            return answer;
        } finally {
            connection.disconnect();
        }
    }

    /** Reports the bytes done with the speed, the last one measured while the calculator measures none. */
    private void reportProgress(long done, long delta) {
        IRateCalculator rate = mConfig.getRateCalculator();
        long speed = rate == null ? 0 : rate.calculateRate(delta);
        if (speed > 0) {
            mLastRate = speed;
        }
        mConfig.getStatusCallback().onProgress(done, mLastRate);
    }

    /** The lower-case MD5 of each block of the file (one block for an empty file). */
    private static JSONArray blockMd5s(File file) throws IOException {
        JSONArray md5s = new JSONArray();
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[TransmitConstants.BUFFER_SIZE];
            long inBlock = 0;
            int n;
            while ((n = in.read(buffer, 0, (int) Math.min(buffer.length, BLOCK_SIZE - inBlock))) > 0) {
                digest.update(buffer, 0, n);
                inBlock += n;
                if (inBlock == BLOCK_SIZE) {
                    md5s.put(HexUtil.toLowerHexString(digest.digest()));
                    inBlock = 0;
                }
            }
            if (inBlock > 0 || md5s.length() == 0) {
                md5s.put(HexUtil.toLowerHexString(digest.digest()));
            }
        }
        return md5s;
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
