/*
 * Download-state queries, plus a provider that returns a stub answering false to both. With that
 * stub every URL looks idle and downloading looks disabled.
 */
package com.baidu.searchbox.novel.export;

public interface IDependDownloadHelper {
    boolean isTaskDownloading(String url);
    boolean isDownloadEnabled();

    class DownloadHelperProvider {
        public static IDependDownloadHelper getDownloadHelper() {
            return emptyDownloadHelper;
        }
    }

    IDependDownloadHelper emptyDownloadHelper = new IDependDownloadHelper() {
        @Override
        public boolean isTaskDownloading(String url) {
            return false;
        }

        @Override
        public boolean isDownloadEnabled() {
            return false;
        }
    };

}
