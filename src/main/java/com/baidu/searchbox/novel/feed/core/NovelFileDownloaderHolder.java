/*
 * Lazily creates a single shared NovelFileDownloader on the first getInstance call. The method is
 * synchronized, so concurrent first calls all receive the same instance.
 */
package com.baidu.searchbox.novel.feed.core;

public class NovelFileDownloaderHolder {

    private static volatile NovelFileDownloader instance;

    private NovelFileDownloaderHolder() {
    }

    public static synchronized NovelFileDownloader getInstance() {
        if (instance == null) {
            instance = new NovelFileDownloader();
        }
        return instance;
    }

}
