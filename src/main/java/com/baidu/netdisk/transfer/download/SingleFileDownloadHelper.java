/*
 * Downloads single image files by remote path into a per-instance directory under the storage root
 * and remembers where each one was saved. getLocalImagePath looks up the saved local path in
 * AppConfig4, keyed by directory plus remote path, and returns it when a non-empty file exists
 * there. Otherwise it drops any stale entry, queues the file through startDownload and returns
 * null. On success, DownloadResultReceiver calls saveDownloadInfo with its own key, so a later
 * call for the same path finds the file.
 */
package com.baidu.netdisk.transfer.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.utils.storage.StorageUtils;

import java.io.File;

/**
 * 简单通过文件名下载单个文件
 *
 */
public class SingleFileDownloadHelper {
    /**
     * Fixed at class load and shared by all instances; the constructors append the subdirectory
     * directly, giving for example root + "/file_dir".
     */
    private static String baseDir = StorageUtils.getDefaultRootPath(BaseApplication.mContext) + "/";

    private static final String DEFAULT_DIR = "file_dir";

    /**
     * 本实例的下载目录：baseDir + 子路径
     */
    private String downloadDir;

    private String currentPath = null;

    private final SingleFileDownload downloader = new SingleFileDownload();

    /**
     * Each download's receiver holds the helper weakly, so a pending download callback does not
     * keep the helper alive.
     */
    private final Handler handler = new Handler();

    private static final String TAG = "SingleFileDownloadHelper";

    private static class DownloadResultReceiver extends WeakRefResultReceiver<SingleFileDownloadHelper> {
        private final String key;

        private DownloadResultReceiver(SingleFileDownloadHelper helper, Handler handler, String key) {
            super(helper, handler);
            this.key = key;
        }

        /**
         * Reads key_local_download_path from the result bundle and stores it under this receiver's
         * key; a null bundle saves nothing.
         */
        @Override
        protected void onHandlerSuccessResult(SingleFileDownloadHelper target, Bundle resultData) {
            super.onHandlerSuccessResult(target, resultData);
            if (resultData == null) {
                return;
            }
            target.saveDownloadInfo(key, resultData
                    .getString("key_local_download_path"));
        }
    }

    /**
     * 默认使用file_dir 作为子路径
     */
    public SingleFileDownloadHelper() {
        downloadDir = baseDir + DEFAULT_DIR;
    }

    /**
     * @param subDir
     *            子路径
     */
    public SingleFileDownloadHelper(String subDir) {
        downloadDir = baseDir + subDir;
    }

    /**
     * 请求获取图片路径
     *
     * @param path
     *            远程文件路径
     * @return 本地路径
     */
    public String getLocalImagePath(String path) {
        // A null or empty path returns null without reading config or starting a download.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // currentPath is also the config key for the saved local path. Each download's callback
        // carries the key of its own request.
        currentPath = downloadDir + "/" + path;
        final String storagePath = AppConfig4.getInstance()
                .getString(currentPath);
        if (TextUtils.isEmpty(storagePath)) {
            startDownload(path, new DownloadResultReceiver(this, handler, currentPath));
            return null;
        } else {
            File oldFile = new File(storagePath);
            // An empty file is treated like a missing one: its entry is removed and committed
            // before the file is requested again.
            if (oldFile.exists() && oldFile.length() > 0) {
                return oldFile.getAbsolutePath();
            } else {
                AppConfig4.getInstance().remove(currentPath);
                AppConfig4.getInstance().commit();
                startDownload(path, new DownloadResultReceiver(this, handler, currentPath));
                return null;
            }
        }

    }

    private void startDownload(String path, ResultReceiver resultReceiver) {
        // The downloader is shared by every call on this instance, so its root directory and data
        // type are set before each request.
        downloader.setDownloadLocalRootDir(downloadDir);
        downloader.setDownloadDataType("image");
        // No task is added when the downloader's current download path equals this file's temp
        // path, so a repeated request for that file is not queued twice.
        if (!TextUtils.equals(downloader.getCurrentDownloadPath(), downloader.getTempFilePath(path))) {
            downloader.addDownloadTask(path, resultReceiver);
        }
    }

    private void saveDownloadInfo(String key, String localPath) {
        // If the stored value already matches, the write and commit are skipped, for example on a
        // second success with the same path.
        if (TextUtils.equals(AppConfig4.getInstance().getString(key), localPath)) {
            Logger2.d(TAG, "exist same info path:" + localPath);
            return;
        }
        AppConfig4.getInstance().putString(key, localPath);
        AppConfig4.getInstance().commit();
        Logger2.d(TAG, "saveDownloadInfo ok" + localPath);
    }
}
