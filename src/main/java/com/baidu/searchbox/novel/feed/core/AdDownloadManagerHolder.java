/*
 * Lazily creates one shared AdDownloadManager; the synchronized getter makes concurrent first
 * calls return the same instance.
 */
package com.baidu.searchbox.novel.feed.core;

public class AdDownloadManagerHolder {
    private static volatile AdDownloadManager instance;

    private AdDownloadManagerHolder() {
    }

    public static synchronized AdDownloadManager getInstance() {
        if (instance == null) {
            instance = new AdDownloadManager();
        }
        return instance;
    }
}
