/*
 * Parses three web-link strings from a JSON string with Gson and copies them onto this instance.
 * The fields have no initializers, so each one stays null when the input is empty, malformed or
 * JSON null, or when its key is absent. Callers reading any link must allow for null.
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
 * 激励视频相关的在线功能链接配置
 */
public class IncentiveVideoConfig {
    private static final String TAG = "IncentiveVideoConfig";

    @SerializedName("online_cloud_unzip_url")
    public String onlineCloudUnzipUrl;
    @SerializedName("online_audio_speed_url")
    public String onlineAudioSpeedUrl;
    @SerializedName("online_video_speed_url")
    public String onlineVideoSpeedUrl;

    public IncentiveVideoConfig() {

    }

    /**
     * With an empty string no parse happens, and all three links stay null, as with the no-arg
     * constructor.
     */
    public IncentiveVideoConfig(final String jsonContent) {
        if (!TextUtils.isEmpty(jsonContent)) {
            init(jsonContent);
        }
    }

    private void init(final String jsonContent) {
        try {
            IncentiveVideoConfig incentiveVideoConfig = new Gson().fromJson(jsonContent, getClass());
            if (incentiveVideoConfig == null) {
                return;
            }

            // Copied without null checks, because this instance's fields are still null at this
            // point. For example, {"online_audio_speed_url":"u"} sets only onlineAudioSpeedUrl.
            onlineCloudUnzipUrl = incentiveVideoConfig.onlineCloudUnzipUrl;
            onlineAudioSpeedUrl = incentiveVideoConfig.onlineAudioSpeedUrl;
            onlineVideoSpeedUrl = incentiveVideoConfig.onlineVideoSpeedUrl;

        } catch (JsonSyntaxException e) {
            // JsonSyntaxException and JsonIOException are caught before their superclass
            // JsonParseException. In the reverse order these catches would be unreachable and
            // would not compile.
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
                throw e;
            }
        }
    }

}
