package com.baidu.netdisk.component.audio.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preload.PreloadFileInfo;

import java.io.File;

/**
 * AudioCacheUtil 缓存相关的API
 */
@Caller("com.baidu.netdisk.preload.audio.provider.AudioCacheUtil")
public interface AudioCacheUtilGen {

    /**
     * 添加第一片ts预下载
     */
    void addFirstTsPreloadTask(PreloadFileInfo info);

    /**
     * 清除语音所有缓存
     */
    void clearAllCache();

    /**
     * 获取音频默认缓存目录
     */
    String getAudioDefaultCachePath();

    /**
     * 根据m3u8url获取m3u8本地缓存文件绝对路径
     */
    String getM3u8CacheFilePath(String m3u8Url);

    /**
     * 获取m3u8缓存key
     */
    String getM3u8CacheKey(String m3u8Url);

    /**
     * 路径是否在语音路径中
     */
    boolean inAudioCacheDir(String path);

    /**
     * 是否允许写入m3u8文件
     */
    boolean isAllowWriteM3u8(String m3u8Url);

    /**
     * m3u8是否可获取
     */
    boolean isM3u8Available(String m3u8Url);

    /**
     * m3u8是否可获取，没有有效期判断
     */
    boolean isM3u8AvailableNoTimeLimit(String m3u8Url);

    /**
     * 缓存结束后放入缓存中
     */
    void putM3u8File(File file);

    /**
     * ts下载完成放入缓存
     */
    void putTsFile(File file);

    /**
     * 删除map中m3u8对应的文件
     */
    void removeM3u8FromMap(File file);

    /**
     * 设置当前播放的语音md5
     */
    void setCurrentPlayVideoMd5(String md5);

    /**
     * 检查是否要清除语音缓存
     */
    void checkToClearPlayAudioCache(String path);
}
