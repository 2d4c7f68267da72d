/*
 * Creates on first use and returns one shared LastVideoInfoProvider; getInstance is synchronized,
 * so concurrent first calls still yield a single instance.
 */
package com.baidu.searchbox.novel.player.lastvideo;

public class LastVideoProviderHolder {

    private static volatile LastVideoInfoProvider instance;

    private LastVideoProviderHolder() {
    }

    public static synchronized LastVideoInfoProvider getInstance() {
        if (instance == null) {
            instance = new LastVideoInfoProvider();
        }

        return instance;
    }
}
