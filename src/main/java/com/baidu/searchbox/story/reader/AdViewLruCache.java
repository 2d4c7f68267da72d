/*
 * Caches ad view processors by string key with least-recently-used eviction. Each processor stored
 * through putItem is also subscribed, on the main thread, to reader theme change events. Any such
 * event empties the whole cache, not only that processor's entry. Whenever an entry leaves the
 * cache, through eviction, replacement or clear, its old processor is unsubscribed, so the bus
 * only holds processors that are still cached.
 */
package com.baidu.searchbox.story.reader;

import android.util.LruCache;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.story.ReaderAdBridge;
import com.baidu.searchbox.story.ad.ReaderAdViewProcessor;

import rx.functions.Action1;

/**
 * Deses：限制缓存的最大数量
 */

public class AdViewLruCache extends LruCache<String, ReaderAdViewProcessor> {
    private static final int MAX_ENTRIES = 100;
    private static final float DEFAULT_LOAD_FACTOR = 0.75F;
    private int maxCacheSize = MAX_ENTRIES;

    public AdViewLruCache(int maxSize) {
        super(maxSize);
    }

    public AdViewLruCache() {
        // Default capacity is ceil(100 / 0.75 + 1): 133.33 + 1 = 134.33, rounded up to 135
        // entries.
        this((int) Math.ceil(MAX_ENTRIES / DEFAULT_LOAD_FACTOR + 1));
    }

    public ReaderAdViewProcessor putItem(String key, ReaderAdViewProcessor object) {
        NovelLog.d("adinside", "ADViewLRUCache putItem key = " + key);
        EventBusWrapper.registerOnMainThread(object, ReaderAdBridge.ReaderThemeChangeEvent.class, new Action1<ReaderAdBridge.ReaderThemeChangeEvent>() {
            @Override
            public void call(ReaderAdBridge.ReaderThemeChangeEvent o) {
                // 清空缓存
                clear();
                NovelLog.d("adinside", "ADViewLRUCache ReaderThemeChangeEvent key=" + key);
            }
        });
        // If the key already held a processor, put hands back that old value and fires
        // entryRemoved for it with evicted set to false.
        return put(key, object);
    }

    public void clear() {
        evictAll();
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, ReaderAdViewProcessor oldVaue, ReaderAdViewProcessor newValue) {
        NovelLog.d("adinside", "ADViewLRUCache entryRemoved key = " + key);
        // When the same instance is stored again under its own key, unsubscribing it would undo
        // the registration that putItem has just made.
        if (oldVaue != newValue) {
            EventBusWrapper.unregister(oldVaue);
        }
        super.entryRemoved(evicted, key, oldVaue, newValue);
    }
}
