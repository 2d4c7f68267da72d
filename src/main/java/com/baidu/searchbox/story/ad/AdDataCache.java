/*
 * Holds banner ad data in one static instance, keyed by page id, along with the id of the page on
 * screen, so AdDataHelper can find the current page's ad. The two video getters return the cached
 * video item only when its type string matches their orientation. release empties the map and
 * drops the instance, so the next getInstance builds a new, empty one.
 */
package com.baidu.searchbox.story.ad;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.story.data.StoryAdData;
import com.baidu.searchbox.story.data.StoryItemData;

import java.util.concurrent.ConcurrentHashMap;

public class AdDataCache {

    private static AdDataCache instance = null;

    /**
     * ConcurrentHashMap rejects null keys and values, so putCache or getCache with a null key
     * throws instead of storing or missing.
     */
    private ConcurrentHashMap<String, StoryAdData> bannerCache = new ConcurrentHashMap<>();
    private String curPageId;

    private AdDataCache() {
    }

    /**
     * The second null check under the class lock stops a thread that waited on the lock from
     * replacing an instance another thread has just created.
     */
    public static AdDataCache getInstance() {
        if (instance == null) {
            synchronized (AdDataCache.class) {
                if (instance == null)
                    instance = new AdDataCache();
            }
        }
        return instance;
    }

    public void setCurPageId(String key) {
        this.curPageId = key;
        NovelLog.d("bannerals", "setCurPageId = " + key);
    }

    public String getCurPageId() {
        return this.curPageId;
    }

    public void putCache(String key, StoryAdData value) {
        if (bannerCache == null) return;
        bannerCache.put(key, value);
    }

    public StoryAdData getCache(String key) {
        if (bannerCache == null) return null;
        return bannerCache.get(key);
    }

    public void clearCache() {
        if (bannerCache == null) return;
        bannerCache.clear();
    }

    public StoryItemData getLargeVideoInfo(String key) {
        StoryAdData cache = getCache(key);
        if (cache == null) return null;
        StoryItemData videoItem = cache.getVideoItem();
        // Only the two landscape type strings match here; the vertical strings are matched by
        // getLargeVideoVerticalInfo, so an item is returned by at most one of the two getters.
        boolean largeVideo = videoItem != null && ("largeVideo".equals(videoItem.videoType) || "largeVideoDownload".equals(videoItem.videoType));
        if (largeVideo) return cache.getVideoItem();
        return null;
    }

    public StoryItemData getLargeVideoVerticalInfo(String key) {
        StoryAdData cache = getCache(key);
        if (cache == null) return null;
        StoryItemData videoItem = cache.getVideoItem();
        boolean largeVideoVertical = videoItem != null && ("largeVideoVertical".equals(videoItem.videoType) || "largeVideoDownloadVertical".equals(videoItem.videoType));
        if (largeVideoVertical) return cache.getVideoItem();
        return null;
    }

    /**
     * 释放单例
     */
    public static void release() {
        // The map is cleared before the reference is dropped, so a caller still holding the old
        // instance sees an empty cache.
        if (instance != null) {
            instance.clearCache();
        }
        instance = null;
    }
}
