/*
 * Declares the ad download operations: starting by click info or uri, pause, resume, delete and
 * install by uri, state queries, lookup of AdDownloadExtra records by download key, and sync
 * listeners. NoOpAdDownloader.getInstance returns the implementation from AdServiceLocator, read
 * once at class initialization. A NoOpAdDownloader object itself answers every call with null,
 * false, an empty map or nothing, and DEFAULT is such an object.
 */
package com.baidu.searchbox.ad.download.ioc;

import android.content.Context;
import android.net.Uri;

import com.baidu.searchbox.ad.download.AdDownloadObserver;
import com.baidu.searchbox.ad.download.IDownloadListener;
import com.baidu.searchbox.ad.download.IDownloadSyncListener;
import com.baidu.searchbox.ad.download.data.AdClickInfo;
import com.baidu.searchbox.ad.download.data.AdDownloadBean;
import com.baidu.searchbox.ad.download.data.AdDownloadExtra;
import com.baidu.searchbox.feed.ad.AdServiceLocator;

import java.util.HashMap;
import java.util.Map;

public interface IAdDownloader {

    /**
     * This no-op object is separate from what NoOpAdDownloader.getInstance returns.
     */
    IAdDownloader DEFAULT = new NoOpAdDownloader();

    Uri startDownload(AdClickInfo model, final IDownloadListener listener);

    Uri download(final Uri uri, IDownloadListener listener);

    void pause(final Uri uri);

    void resume(final Uri uri);

    void delete(final Uri uri);

    void install(final Uri uri);

    boolean isInstalled(Context context, String packageName);

    boolean isDownloading(final Uri uri);

    /**
     * AdDownloadExtra.getOrCreate passes AdClickInfo.getDownloadKey() here and uses any non-null
     * result in place of the saved JSON.
     */
    AdDownloadExtra findByKey(final String key);

    Map<String, AdDownloadObserver> getDownloadMap();

    void cancel(AdClickInfo model);

    void registerListener(String key, IDownloadSyncListener downloadSyncListener);

    void downloadSync(AdClickInfo model, IDownloadSyncListener downloadSyncListener);

    void onRequest(AdDownloadBean bean, AdClickInfo adClickInfo);

    /**
     * get file download state.
     *
     * @param uri The uri of file.
     * @return the download state. See {@link IFileDownloader.STATE}
     */
    IFileDownloader.STATE getState(final Uri uri);

    /**
     * remove by key
     *
     * @param key the unique key of data
     */
    void remove(String key);

    final class NoOpAdDownloader implements IAdDownloader {

        /**
         * Read once when the class initializes, so later changes in the locator are not seen.
         */
        private static IAdDownloader instance = AdServiceLocator.getAdDownloader();

        private NoOpAdDownloader() {

        }

        public static IAdDownloader getInstance() {
            return instance;
        }


        @Override
        public Map<String, AdDownloadObserver> getDownloadMap() {
            // Returns a fresh empty map on each call, so anything put into it is not kept.
            return new HashMap<>();
        }


        @Override
        public Uri startDownload(AdClickInfo model, final IDownloadListener listener) {
            return null;
        }

        @Override
        public Uri download(final Uri uri, IDownloadListener listener) {
            return null;
        }

        @Override
        public void remove(final String id) {
        }

        @Override
        public void pause(final Uri uri) {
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
        public boolean isInstalled(Context context, String packageName) {
            return false;
        }

        @Override
        public boolean isDownloading(final Uri uri) {
            return false;
        }

        @Override
        public AdDownloadExtra findByKey(final String key) {
            // A null result makes AdDownloadExtra.getOrCreate build a new record from JSON.
            return null;
        }


        @Override
        public void cancel(AdClickInfo model) {
        }

        @Override
        public void registerListener(String key, IDownloadSyncListener downloadSyncListener) {
        }

        @Override
        public void downloadSync(AdClickInfo model, IDownloadSyncListener downloadSyncListener) {
        }

        @Override
        public IFileDownloader.STATE getState(Uri uri) {
            // Returns null rather than NOT_START, so callers must handle null.
            return null;
        }

        @Override
        public void onRequest(AdDownloadBean bean, AdClickInfo adClickInfo) {
        }
    }
}
