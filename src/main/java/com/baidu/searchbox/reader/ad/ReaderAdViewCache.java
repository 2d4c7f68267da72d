/*
 * Keeps ad views for up to three recent reader pages in a process-wide LRU cache, reached through
 * a lazily created singleton. release evicts every entry and drops the instance, so the next
 * getInstance builds an empty cache.
 */
package com.baidu.searchbox.reader.ad;

import android.util.LruCache;
import android.view.View;

import org.geometerplus.zlibrary.text.view.ZLTextPage;

/**
 * 按页面缓存广告View
 */
@SuppressWarnings("rawtypes")
public class ReaderAdViewCache {
    private static ReaderAdViewCache sInstance;
    /**
     * The default LruCache size counts each entry as 1, so capacity 3 means three pages; putting a
     * fourth evicts the least recently used one.
     */
    private LruCache<ZLTextPage, View> viewCache = new LruCache(3);

    private ReaderAdViewCache() {
    }

    public static ReaderAdViewCache getInstance() {
        if (sInstance == null) {
            synchronized (ReaderAdViewCache.class) {
                if (sInstance == null) {
                    sInstance = new ReaderAdViewCache();
                }
            }
        }
        return sInstance;
    }

    public static void release() {
        if (sInstance != null) {
            sInstance.clearCache();
        }
        sInstance = null;
    }

    public void clearCache() {
        if (viewCache == null) {
            return;
        }
        viewCache.evictAll();
    }

    public View getViewCache(ZLTextPage page) {
        if (viewCache == null) {
            return null;
        }
        return viewCache.get(page);
    }

    public void putViewCache(ZLTextPage page, View value) {
        if (viewCache == null) {
            return;
        }
        viewCache.put(page, value);
    }
}
