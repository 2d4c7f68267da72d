/*
 * Keeps preview text of book content in one static LRU cache keyed by string. Every access locks
 * on the class, so reads, writes and clearing do not interleave.
 */
package com.baidu.searchbox.story;

import java.util.Iterator;
import java.util.Map;

/**
 * 正文预览缓存
 *
 */
public class PreviewCache {

    private static volatile PreviewContentLRUCache<String, String> cache = new PreviewContentLRUCache<String, String>();

    /** put content <String>content. */
    public synchronized static String putContent(String key, String content) {
        return cache.put(key, content);
    }

    public synchronized static String get(String key) {
        return cache.get(key);
    }

    public synchronized static void clear() {
        // Entries are removed one by one through the iterator, leaving the cache empty.
        Iterator<Map.Entry<String, String>> i = cache.entrySet().iterator();
        while (i != null && i.hasNext()) {
            Map.Entry<String, String> entry = i.next();
            if (entry != null) {
                String key = entry.getKey();
                i.remove();
            }
        }
    }
}
