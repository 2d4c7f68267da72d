/*
 * Declares the file-level download service: enablement and availability checks, starting by uri or
 * by inserting a URL with content values, state queries, resume, delete and install by uri,
 * package install checks, file lookup, deep-link interception and permission requests.
 * NoOpFileDownloader.getInstance returns the implementation from AdServiceLocator, read once at
 * class initialization. A NoOpFileDownloader object itself returns false or null and does nothing,
 * and DEFAULT is such an object.
 */
package com.baidu.searchbox.ad.download.ioc;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.baidu.searchbox.ad.download.IAdRequestPermissionCallBack;
import com.baidu.searchbox.ad.download.IDownloadListener;
import com.baidu.searchbox.feed.ad.AdServiceLocator;

import java.io.File;

public interface IFileDownloader {

    /**
     * This no-op object is separate from what NoOpFileDownloader.getInstance returns.
     */
    IFileDownloader DEFAULT = new NoOpFileDownloader();

    public boolean isEnabled(String url, final boolean checkSDcard);

    public Uri download(final Uri uri, IDownloadListener listener);

    public Uri insert(final String url, final ContentValues values, final IDownloadListener listener);

    boolean isAvailable();

    public STATE getState(final Uri uri);

    public void resume(final Uri uri);

    public void delete(final Uri uri);

    public void install(final Uri uri);

    public boolean isDownloading(final Uri uri);

    public boolean isInstalled(final Context context, final String packageName);

    public boolean isInstalling(final Context context, final String packageName);

    public File getFile(final Context context, final Uri uri);

    /**
     * Reports its outcome through callback.onResult, telling whether the deep link succeeded.
     */
    void intercept(Context context, String pkg, String url, IInterceptCallback callback);

    void requestPermission(String pkg, Context context, IAdRequestPermissionCallBack callBack);

    public interface IInterceptCallback {
        public void onResult(boolean deepLinkSuccess);
    }

    public boolean checkInstall(final Context context, final String packageName, final Uri uri);

    /**
     * download apk status
     */
    public static enum STATE {
        /**
         * This state indicates that DownloadManager has not started.
         */
        NOT_START,

        /**
         * This state indicates that the download is in progress.
         */
        DOWNLOADING,

        /**
         * This state indicates that the download is paused by
         * application.
         */
        DOWNLOAD_PAUSED,

        /**
         * This state indicates that download has been completed.
         */
        DOWNLOADED,

        /**
         * This state indicates that download has failed.
         */
        DOWNLOAD_FAILED,
    }

    /**
     * No-op implementation of IFileDownloader.
     */
    static class NoOpFileDownloader implements IFileDownloader {

        /**
         * Read once when the class initializes, so later changes in the locator are not seen.
         */
        private static IFileDownloader instance = AdServiceLocator.getFileDownloader();

        public static IFileDownloader getInstance() {
            return instance;
        }

        @Override
        public boolean isEnabled(String url, boolean checkSDcard) {
            // Reports every URL as not enabled, whatever checkSDcard is.
            return false;
        }

        @Override
        public boolean isAvailable() {
            return false;
        }

        @Override
        public Uri download(final Uri uri, IDownloadListener listener) {
            return null;
        }


        @Override
        public Uri insert(final String url, final ContentValues values, final IDownloadListener listener) {
            return null;
        }

        @Override
        public STATE getState(Uri uri) {
            // Returns null rather than NOT_START, so callers must handle null.
            return null;
        }

        @Override
        public void resume(final Uri uri) {
        }

        @Override
        public void delete(final Uri uri) {
        }

        @Override
        public void install(final Uri uri) {
        }

        @Override
        public boolean isDownloading(final Uri uri) {
            return false;
        }

        @Override
        public boolean isInstalled(final Context context, final String packageName) {
            return false;
        }

        @Override
        public boolean isInstalling(final Context context, final String packageName) {
            return false;
        }

        /**
         * The callback is never invoked here, so a caller waiting on onResult gets no answer.
         */
        @Override
        public void intercept(Context context, String pkg, String url, IInterceptCallback callback) {
        }

        @Override
        public File getFile(final Context context, final Uri uri) {
            // Returns null for every uri, so callers must handle a missing file.
            return null;
        }

        /**
         * The callback is never invoked here either.
         */
        @Override
        public void requestPermission(String pkg, Context context, IAdRequestPermissionCallBack callBack) {

        }

        @Override
        public boolean checkInstall(final Context context, final String packageName, final Uri uri) {
            // Always reports not installed.
            return false;
        }
    }
}
