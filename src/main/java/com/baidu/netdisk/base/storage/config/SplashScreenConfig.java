/*
 * Parses splash-screen timing and file-size limits from a JSON config. The public no-arg
 * constructor gives the defaults directly. The string constructor runs init, which has Gson build
 * an instance through that same constructor and copies all three values. Parse errors are logged
 * and keep the defaults. In debug builds, unexpected exceptions are rethrown.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 启动页配置项
 */
public class SplashScreenConfig {

    private static final String TAG = "ConfigSplashScreen";

    @SerializedName("dsp_wait_time")
    // 等待dsp的时间，单位是毫秒
    public long dspWaitTime = 1000;
    @SerializedName("video_time_limit")
    // 播放启动视频的时间限制（毫秒）
    public long videoTimeLimit = 6 * 1000;
    @SerializedName("video_file_length_limit")
    // 启动视频文件的大小限制（Byte）
    public long videoFileLengthLimit = 5 * 1024 * 1024;

    /**
     * Gson uses this constructor, so keys missing from the JSON keep the initializer values above.
     */
    public SplashScreenConfig() {
    }

    public SplashScreenConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            init(config);
        }
    }

    private void init(String config) {
        try {
            Gson gson = new Gson();
            SplashScreenConfig createConfig = gson.fromJson(config,
                    this.getClass());
            if (createConfig == null) {
                return;
            }
            // Copied with no range check, so a zero or negative value in the JSON is taken as it
            // is.
            this.dspWaitTime = createConfig.dspWaitTime;
            this.videoTimeLimit = createConfig.videoTimeLimit;
            this.videoFileLengthLimit = createConfig.videoFileLengthLimit;
        } catch (JsonSyntaxException e) {
            Logger2.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            Logger2.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            Logger2.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            Logger2.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger2.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            Logger2.w(TAG, "配置项初始化错误", e);
            if (Logger2.isDebug()) {
                throw e;
            }
        }
    }
}
