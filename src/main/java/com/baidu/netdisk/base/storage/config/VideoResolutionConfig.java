package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The video resolution config: whether the player may start from another resolution's cached copy
 * when the chosen one is not cached. A missing or broken config keeps it off.
 */
public class VideoResolutionConfig {

    private static final String TAG = "VideoResolutionConfig";

    public boolean autoChangeEnabled = false;

    public VideoResolutionConfig(String jsonContent) {
        if (TextUtils.isEmpty(jsonContent)) {
            return;
        }
        try {
            JsonObject json = new JsonParser().parse(jsonContent).getAsJsonObject();
            if (json.has("auto_change_enabled")) {
                autoChangeEnabled = json.get("auto_change_enabled").getAsBoolean();
            }
        } catch (RuntimeException e) {
            KernelLog.d(TAG, "VideoResolutionConfig: " + e.getMessage());
        }
    }
}
