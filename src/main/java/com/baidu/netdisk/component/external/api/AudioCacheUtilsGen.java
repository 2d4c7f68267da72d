/*
 * Interface over an audio cache of m3u8 playlists and ts segment files. Callers derive a cache key
 * and cache file path from a play URL, check a key's availability with or without a time limit,
 * and store, unmap or clear files. They also record the md5 currently playing. Every method acts
 * on the implementing class's state, and none reports failure beyond the three boolean checks.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.io.File;

@Caller("com.baidu.netdisk.preload.audio.external.AudioCacheUtils")
public interface AudioCacheUtilsGen {

    //清除缓存
    void clearAllCache();
    //检测m3u8 可用性
    boolean isM3u8Available(String key);
    //检测m3u8 可用性, 不考虑时间
    boolean isM3u8AvailableNoTimeLimit(String key);

    //获取默认缓存路径
    String getAudioDefaultCachePath();
    //获取m3u8缓存key
    String getM3u8CacheKey(String playUrl);
    //获取m3u8缓存文件路径
    String getM3u8CacheFilePath(String playUrl);
    //是否允许写m3u8到缓存目录
    boolean isAllowWriteM3u8(String fileName);
    //存入m3u8文件
    void putM3u8File(File file);
    //存入ts文件
    void putTsFile(File file);
    //从映射表移除
    void removeM3u8FromMap(File file);
    //记录当前在播放的md5
    void setCurrentPlayVideoMd5(String fileName);


    /**
     * Takes an md5 together with a URL path and returns nothing, so the caller gets no outcome for
     * the task.
     */
    void addFirstTsPreloadTask(String md5, String urlPath);

    void checkToClearPlayAudioCache(String md5);
}
