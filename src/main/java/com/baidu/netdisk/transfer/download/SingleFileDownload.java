/*
 * Downloads one file over HTTP into a local root directory, writing to a temporary ".!bn" file and
 * renaming it to the final name only when its size equals the server's Content-Length.
 * addDownloadTask checks the URL and connectivity, then doDownload runs inside a background task.
 * It opens the connection, applies the optional content-type filter and a Wi-Fi rule for large
 * bodies, skips the transfer when the final file already has the server's length, and otherwise
 * streams the whole body from byte 0. Results go back through the ResultReceiver.
 * currentDownloadPath is static, so all instances share it; it holds the temp path while
 * doDownload runs and is cleared before it returns.
 */
package com.baidu.netdisk.transfer.download;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.base.network.IpAddressUtils;
import com.baidu.netdisk.account.MemberManager;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.utils.path.PathConfig;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

/**
 * 简单的只支持单个文件下载，不支持断点续传。
 */
public class SingleFileDownload {

    private static final String TAG = "SingleFileDownload";
    /**
     * This is read each time a path is built, so changing it while a task runs changes the paths
     * that task computes afterwards.
     */
    private String downloadLocalRootDir = PathConfig.DEFAULT_FOLDER;
    private String downloadDataType;
    /**
     * Static, so two instances downloading at once overwrite each other's value here.
     */
    private static String currentDownloadPath;

    private static final int BUFFER_SIZE = 16 * 1024;
    /**
     * 1,048,576 bytes; a body of exactly this size already counts as large.
     */
    private static final long MOBILE_SIZE_LIMIT = 1024 * 1024;

    public static final String KEY_LOCAL_DOWNLOAD_PATH = "key_local_download_path";

    /**
     * 设置文件下载的本地根目录。<br>
     * 默认为{@link PathConfig#DEFAULT_FOLDER}
     *
     * @param localRootDir 例如/mnt/sdcard/BaiduNetdisk
     */
    public void setDownloadLocalRootDir(String localRootDir) {
        downloadLocalRootDir = localRootDir;
    }

    /**
     * 设置要允许下载的数据流类型。<br>
     * 例如只允许下载类型为音乐流<code>audio/mpeg</code><br>
     * [application/vnd.android.package-archive]  : .apk
     *
     * @param downloadDataType 如果此项为<code>null</code>，表示不用检查
     */
    public void setDownloadDataType(String downloadDataType) {
        this.downloadDataType = downloadDataType;
    }

    public String getCurrentDownloadPath() {
        return currentDownloadPath;
    }

    /**
     * 在后台任务中开始下载
     *
     * @param downloadUrl    要下载的链接
     * @param resultReceiver 结果回调：resultCode=1 下载成功，Bundle中{@link #KEY_LOCAL_DOWNLOAD_PATH}为本地文件路径；
     *                       resultCode=2 下载失败
     */
    public void addDownloadTask(final String downloadUrl, final ResultReceiver resultReceiver) {

        // This check and the network check return without calling resultReceiver, so the caller
        // gets no result code at all.
        if (TextUtils.isEmpty(downloadUrl)) {
            Logger2.e(TAG, "addDownloadTask downloadUrl is null");
            return;
        }

        if (!NetworkState.isConnected(BaseApplication.getContext())) {
            Logger2.e(TAG, "addDownloadTask no network");
            return;
        }

        Logger2.d(TAG, "downloadUrl:" + downloadUrl
                + " ,resultReceiver:" + resultReceiver
                + " ,mDownloadLocalRootDir:" + downloadLocalRootDir
                + " ,mDownloadDataType:" + downloadDataType);

        // The download itself happens in performExecute once start is called, not in this method.
        final BackgroundTask backgroundTask = new BackgroundTask("SingleFileDownloadTaskRunnable") {

            @Override
            protected void performExecute() throws Exception {
                doDownload(downloadUrl, resultReceiver);
            }
        };
        backgroundTask.start();
    }

    private void doDownload(String downloadUrl, ResultReceiver resultReceiver) {
        HttpURLConnection conn = null;
        BufferedInputStream bis = null;
        // Stays 0 if an exception comes before the length is read, which later makes isLengthMatch
        // fail and the result code 2.
        int contentLength = 0;
        RandomAccessFile raf = null;

        currentDownloadPath = getTempFilePath(downloadUrl);

        // A return inside this try (no connection, wrong type, large body off Wi-Fi, no input
        // stream) still runs finally but skips verifyAndRename, so no result code is sent.
        try {
            conn = createConnection(downloadUrl + "");
            if (conn == null) {
                Logger2.d(TAG, "conn == null");
                return;
            }

            if (downloadDataType != null) {
                String contentType = conn.getContentType();

                Logger2.d(TAG, "checkNetWorkContentType: " + contentType);

                // A missing Content-Type passes, and the match is a substring test, so
                // "audio/mpeg; charset=x" is accepted for "audio/mpeg".
                if (contentType != null && !contentType.contains(downloadDataType)) {
                    Logger2.d(TAG, "链接不是指定类型的数据流");
                    return;
                }
            }

            // HttpURLConnection gives -1 when the length is unknown; then the size gate below
            // never applies and isLengthMatch later rejects the file.
            contentLength = conn.getContentLength();

            // 如果文件大于[1M]，非WiFi，不允许下载
            if (contentLength >= MOBILE_SIZE_LIMIT) {
                // Example: a 2,000,000-byte body off Wi-Fi returns here; a 500,000-byte body goes
                // on.
                if (!NetworkState.isWifi(BaseApplication.getContext())) {
                    Logger2.d(TAG, "not wifi download file over limit");
                    return;
                }
            }
            long currentLocalContentLength = getLocalFileLength(downloadUrl);

            Logger2.d(TAG, "content length: " + contentLength);
            Logger2.d(TAG, "file length: " + currentLocalContentLength);

            // The comparison is against the final file, not the temp file: local 5000 and server
            // 5000 reports success without a transfer, while any other nonzero local length leads
            // to a full download.
            if (currentLocalContentLength > 0) {
                if (currentLocalContentLength == contentLength) {
                    Logger2.d(TAG, "server与本地一样忽略本次下载");
                    currentDownloadPath = null;

                    // 这时还是下载成功吧
                    if (resultReceiver != null) {
                        Bundle bundle = new Bundle();
                        String path = getFilePath(downloadUrl);
                        bundle.putString(KEY_LOCAL_DOWNLOAD_PATH, path);

                        resultReceiver.send(1, bundle);
                    }

                    return;
                }

                Logger2.d(TAG, "server与本地不同，继续下载");
            }

            // The temp file is opened before the input stream, so when openInputStream returns
            // null an empty temp file stays on disk.
            raf = openTempFile(downloadUrl);

            bis = openInputStream(conn);


            if (bis == null) {
                return;
            }
            writeStreamToFile(raf, bis);

        } catch (Exception e) {
            // Any exception, including one thrown by a write, deletes the temp file; flow then
            // reaches verifyAndRename, which finds no temp file and yields result code 2.
            Logger2.e(TAG, e.getMessage(), e);
            if (FileUtils2.isFileExist(getTempFilePath(downloadUrl))) {
                FileUtils2.delete(getTempFilePath(downloadUrl));
            }
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    Logger2.e(TAG, "", e);
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    Logger2.e(TAG, "", e);
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
            currentDownloadPath = null;
        }

        // Reached after the stream is copied or after the catch block, never after an early
        // return.
        boolean res = verifyAndRename(downloadUrl, contentLength);
        currentDownloadPath = null;
        if (res) {
            Logger2.d(TAG, "下载重命名成功");
            if (resultReceiver != null) {
                Bundle bundle = new Bundle();
                String path = getFilePath(downloadUrl);
                bundle.putString(KEY_LOCAL_DOWNLOAD_PATH, path);

                resultReceiver.send(1, bundle);
            }
        } else {
            Logger2.d(TAG, "下载不完整或重命名失败");
            if (resultReceiver != null) {
                resultReceiver.send(2, Bundle.EMPTY);
            }
        }
    }


    /**
     * Opens the URL that IpAddressUtils.buildRequestUrl returns for the resolved address and
     * account level, with 15-second timeouts, GET, no caching and identity encoding so the bytes
     * on disk can equal Content-Length. It returns null only when the failure comes before
     * openConnection; a later failure returns the partly configured connection.
     */
    private HttpURLConnection createConnection(String downloadUrl) {
        HttpURLConnection conn = null;

        try {
            String serviceIp = IpAddressUtils.resolveUrl(BaseApplication.getContext(), downloadUrl);
            String finalUrl = IpAddressUtils.buildRequestUrl(
                    BaseApplication.getContext(), serviceIp, MemberManager.getAccountLevel());
            final URL url = new URL(finalUrl);

            conn = (HttpURLConnection) url.openConnection();

            // 设置超时参数
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);

            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.setRequestMethod("GET");
            conn.setUseCaches(false);
            conn.setAllowUserInteraction(false);
            // 不使用GZIP
            conn.setRequestProperty("Accept-Encoding", "identity");
        } catch (ProtocolException e1) {
            Logger2.e(TAG, e1.getMessage(), e1);
        } catch (IOException e1) {
            Logger2.e(TAG, e1.getMessage(), e1);
        } catch (SecurityException e1) {
            Logger2.e(TAG, e1.getMessage(), e1);
        }

        return conn;
    }


    /**
     * Returns null when getInputStream throws, for instance when HttpURLConnection reports an
     * error status.
     */
    private BufferedInputStream openInputStream(HttpURLConnection conn) {
        BufferedInputStream bis = null;

        try {
            bis = new BufferedInputStream(conn.getInputStream());
        } catch (IOException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (SecurityException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }

        return bis;
    }


    /**
     * Copies in 16 KB chunks until read returns -1; an IOException ends the loop quietly, leaving
     * a partial temp file that the length check later rejects.
     */
    private void writeStreamToFile(RandomAccessFile raf, BufferedInputStream bis) {
        byte[] buffer = new byte[BUFFER_SIZE];

        while (bis != null) {
            try {
                int len = bis.read(buffer);
                if (len == -1) {
                    break;
                }
                raf.write(buffer, 0, len);
            } catch (IOException e) {
                Logger2.e(TAG, e.getMessage(), e);
                break;
            }
        }
    }


    /**
     * A leftover temp file is deleted and recreated empty; when none exists, the parent directory
     * of the final path is created. Returns null if the file cannot be opened.
     */
    private RandomAccessFile openTempFile(String downloadUrl) {
        RandomAccessFile raf = null;

        File file = new File(getTempFilePath(downloadUrl));
        if (file.exists()) {
            // 删除上次残留的临时文件
            FileUtils2.delete(getTempFilePath(downloadUrl));
        } else {
            File tempDir = new File(FileUtils2.getFileDirectoryWithOutSlash(getFilePath(downloadUrl)));
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
        }

        try {
            raf = new RandomAccessFile(getTempFilePath(downloadUrl), "rw");
            // Writing always starts at offset 0, so no earlier progress is reused.
            raf.seek(0l);
        } catch (FileNotFoundException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }

        return raf;
    }

    /**
     * 下载过程中使用的临时文件路径
     */
    public String getTempFilePath(String downloadUrl) {
        // Example: with root /mnt/sdcard/BaiduNetdisk and the name a.apk from
        // FileUtils2.getFileName, this gives /mnt/sdcard/BaiduNetdisk/a.apk.!bn.
        return getFilePath(downloadUrl) + ".!bn";
    }


    private String getFilePath(String downloadUrl) {
        return downloadLocalRootDir + "/" + FileUtils2.getFileName(downloadUrl);
    }

    /**
     * Returns false without touching the final file when the temp file is missing or its length
     * differs; true only when the rename succeeds.
     */
    private boolean verifyAndRename(String downloadUrl, int contentLength) {
        String tempFilePath = getTempFilePath(downloadUrl);
        String filePath = getFilePath(downloadUrl);
        boolean res = false;
        boolean tempFileExist = FileUtils2.isFileExist(tempFilePath);

        if (!tempFileExist) {
            return false;
        }

        if (!isLengthMatch(tempFilePath, contentLength)) {
            return false;
        }

        boolean originFileExist = FileUtils2.isFileExist(filePath);
        if (originFileExist) {
            FileUtils2.delete(filePath);
        }
        // The old final file is deleted only after the length check passes. If the check fails,
        // the old final file is kept and the temp file stays on disk.
        res = FileUtils2.rename(tempFilePath, filePath);
        return res;
    }

    private boolean isLengthMatch(String tempFilePath, int contentLength) {
        File tempFile = new File(tempFilePath);
        // The length must be positive, so a Content-Length of -1 or 0 fails even when the temp
        // file exists.
        return (contentLength > 0 && tempFile.exists() && tempFile.length() == contentLength) ? true : false;
    }

    /**
     * A missing final file gives 0, which doDownload treats as nothing present locally.
     */
    private long getLocalFileLength(String downloadUrl) {
        String filePath = getFilePath(downloadUrl);
        File file = new File(filePath);
        if (file.exists()) {
            return file.length();
        } else {
            return 0;
        }
    }
}
