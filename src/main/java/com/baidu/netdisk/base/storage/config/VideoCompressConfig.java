package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从服务器端配置中获取到的视频压缩上传配置信息
 */
public class VideoCompressConfig {

    private static final String TAG = "VideoCompressConfig";

    /**
     * Whether the server supports compressed video upload; off when the config is missing or
     * unreadable.
     */
    public boolean isSupported;

    public VideoCompressConfig(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            isSupported = new JSONObject(data).optInt("switch_on", 0) != 0;
        } catch (JSONException e) {
            KernelLog.w(TAG, "bad config " + data, e);
        }
    }
}
