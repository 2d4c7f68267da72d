/*
 * Lazily creates one shared AdDownloadPresenterCreator; the synchronized getter ensures concurrent
 * first calls see a single instance.
 */
package com.baidu.searchbox.novel.feed.core;

public class AdDownloadPresenterCreatorHolder {
    private static volatile AdDownloadPresenterCreator instance;

    private AdDownloadPresenterCreatorHolder() {
    }

    public static synchronized AdDownloadPresenterCreator getInstance() {
        if (instance == null) {
            instance = new AdDownloadPresenterCreator();
        }
        return instance;
    }
}
