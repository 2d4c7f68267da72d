/*
 * Map with a size limit that evicts the least recently accessed entry once it holds more than
 * maxCacheSize entries.
 */
package com.baidu.searchbox.story;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LRU Cache for preview chapter content
 *
 */
@SuppressWarnings("serial")
public class PreviewContentLRUCache<K, V> extends LinkedHashMap<K, V> {

    private static final float DEFAULT_LOAD_FACTOR = 0.75F;

    private static final int DEFAULT_MAX_CACHE_SIZE = 100;

    private int maxCacheSize = DEFAULT_MAX_CACHE_SIZE;

    public PreviewContentLRUCache() {
        // Access order is true, so each get moves an entry to the end. The initial capacity is
        // sized so the table never grows below the limit: for 100 entries, ceil(100 / 0.75) + 1 =
        // 135.
        super((int) Math.ceil(DEFAULT_MAX_CACHE_SIZE / DEFAULT_LOAD_FACTOR) + 1, DEFAULT_LOAD_FACTOR, true);
    }

    public PreviewContentLRUCache(int maxCacheSize) {
        super((int) Math.ceil(maxCacheSize / DEFAULT_LOAD_FACTOR) + 1, DEFAULT_LOAD_FACTOR, true);
        this.maxCacheSize = maxCacheSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Called after each insert. With a limit of 100, the 101st put removes the entry touched
        // least recently.
        return size() > maxCacheSize;
    }

}
