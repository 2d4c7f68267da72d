/*
 * Listener-based lookup of a URL's download status, plus a provider that returns a stub.
 */
package com.baidu.searchbox.novel.export;

import com.baidu.searchbox.novel.player.helper.VideoDownloadHelper;

public interface IPlayerQueryDownloadStatusDb {

    void queryDownloadStatus(String url, VideoDownloadHelper.IQueryDownloadStatusListener listener);

    class QueryDownloadStatusDbProvider {
        public static IPlayerQueryDownloadStatusDb getQueryDownloadStatusDb() {
            return emptyQueryDownloadStatusDb;
        }
    }

    IPlayerQueryDownloadStatusDb emptyQueryDownloadStatusDb = new IPlayerQueryDownloadStatusDb() {
        // Ignores the URL and the listener, so the listener is never called back and callers must
        // not wait for it.
        @Override
        public void queryDownloadStatus(String url, VideoDownloadHelper.IQueryDownloadStatusListener listener) {

        }
    };
}
