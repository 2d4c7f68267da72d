/*
 * Holds video cache and playback switches plus two start-play cache sizes, parsed from a JSON
 * string with Gson. The public constructor logs the raw string and, unless it is empty, parses it
 * into a second instance whose values are copied field by field onto this one. Any parse failure
 * or a JSON null result leaves every field at its initializer.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 视频缓存信息
 * 
 */
public class VideoCacheConfig {
    
    private static final String TAG = "VideoCacheInfo";
    
    // 视频缓存开关，默认开启
    @SerializedName("video_use_cache")
    public boolean videoUseCache = true;
    
    // 记录播放位置开关，默认关闭
    @SerializedName("video_cache_record_position")
    public boolean videoCacheRecordPosition = false;
    
    // 检测视频缓存是否需要清理开关，默认关闭
    @SerializedName("video_cache_need_clean")
    public boolean videoCacheNeedClean = false;
    
    // 视频开始播放需要的缓存大小
    @SerializedName("video_start_play_cache_size")
    public int videoStartPlayCacheSize = 100;

    // 转码视频开始播放需要的缓存大小
    @SerializedName("transcoding_video_start_play_cache_size")
    public int transcodingVideoStartPlayCacheSize = 100;

    // 1080 高清转码 m3u8 下载开关，默认关闭
    @SerializedName("enable_1080_download")
    public boolean enable1080Download = false;

    // 切换分辨率时缓存该分辨率的开关，默认关闭
    @SerializedName("netdisk_video_cache_open")
    public boolean isNetdiskVideoCacheOpen = false;

    // 供 Gson 使用，保证字段默认值生效
    private VideoCacheConfig() {
    }

    /**
     * This is the only constructor open to callers. An empty string yields all defaults: cache on,
     * both sizes 100 and the other switches off.
     */
    public VideoCacheConfig(final String jsonContent) {
        KernelLog.d(TAG, "VideoCacheInfo:" + jsonContent);
        if (!TextUtils.isEmpty(jsonContent)) {
            init(jsonContent);
        }
    }
    
    private void init(final String jsonContent) {
        try {
            // Gson uses the private no-arg constructor, so the field initializers run. Absent keys
            // keep their defaults.
            VideoCacheConfig config = new Gson().fromJson(jsonContent, getClass());
            // Gson returns null for a JSON null literal or for whitespace-only input, and the
            // defaults then stay.
            if (config == null) {
                return;
            }

            //  视频缓存开关，默认开启
            videoUseCache = config.videoUseCache;
            
            //  记录播放位置开关，默认关闭
            videoCacheRecordPosition = config.videoCacheRecordPosition;

            //  检测视频缓存是否需要清理开关，默认关闭
            videoCacheNeedClean = config.videoCacheNeedClean;

            // 视频开始播放需要的缓存大小
            videoStartPlayCacheSize = config.videoStartPlayCacheSize;

            // 转码视频开始播放需要的缓存大小
            transcodingVideoStartPlayCacheSize = config.transcodingVideoStartPlayCacheSize;

            // Every field is copied whole. For example, {"video_use_cache":false} turns caching
            // off, while every other field, these two included, keeps the initializer value it had
            // in the parsed copy.
            enable1080Download = config.enable1080Download;
            isNetdiskVideoCacheOpen = config.isNetdiskVideoCacheOpen;
        } catch (JsonSyntaxException e) {
            KernelLog.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            KernelLog.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            KernelLog.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            KernelLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            KernelLog.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            KernelLog.w(TAG, "配置项初始化错误", e);
            if (KernelLog.isDebug()) {
                // A rethrow here escapes the constructor, so in debug builds an unexpected parse
                // error makes object creation fail instead of leaving defaults.
                throw e;
            }
        }
    }
}
