/*
 * Reads the thumbnail preload switch and count from a JSON string. The public constructor passes
 * non-empty input to init, which lets Gson parse a separate copy and takes preloadEnable and
 * preloadNum from it. Any parse failure is logged and leaves the initializer values in place.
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
 * Gson builds the parsed copy through the no-arg constructor, so missing keys keep 1 and 6000.
 */
public class ThumbnailPreloadConfig {

    private static final String TAG = "ConfigThumbnailPreload";

    /**
     * Also the initializer of preloadNum, so the public constant and the default cannot differ.
     */
    public static final int DEFAULT_PLOAD_NUM = 6000;

    /**
     * 缩略图预取开关，1:打开，其他:关闭<br>
     */
    @SerializedName("preload_enable")
    public int preloadEnable = 1;

    /**
     * 缩略图预取数量
     */
    @SerializedName("preload_num")
    public int preloadNum = DEFAULT_PLOAD_NUM;

    /**
     * With no preload_enable key the value stays 1, so preload counts as on unless the server
     * sends another number.
     */
    public boolean isPreloadEnabled() {
        return preloadEnable == 1;
    }

    // 供 Gson 使用，保证字段默认值生效
    private ThumbnailPreloadConfig() {
    }

    /**
     * 构造函数
     *
     * @param jsonString 解析的字符串
     */
    public ThumbnailPreloadConfig(String jsonString) {
        // Empty or null input skips parsing and keeps 1 and 6000.
        if (!TextUtils.isEmpty(jsonString)) {
            init(jsonString);
        }
    }

    /**
     * 反序列化
     *
     * @param jsonString 需要反序列化的jsonString
     */
    private void init(String jsonString) {
        Gson gson = new Gson();
        try {
            ThumbnailPreloadConfig thumbnailPreloadConfig = gson.fromJson(jsonString, getClass());
            if (thumbnailPreloadConfig == null) {
                return;
            }

            preloadEnable = thumbnailPreloadConfig.preloadEnable;
            // Copied without a range check, so a count of 0 or below from the server is kept.
            preloadNum = thumbnailPreloadConfig.preloadNum;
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
            // Unexpected exceptions escape the constructor only in debug builds.
            if (KernelLog.isDebug()) {
                throw e;
            }
        }
    }

}
