package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The video preload (the ad shown before a video) config: how long the ad may hold the screen and
 * the promotion button over it. A missing key, or a missing or broken config, keeps the default.
 */
public class VideoPreloadConfig {

    private static final String TAG = "VideoPreloadConfig";

    /** Seconds the ad may hold the screen; the same default as the ad view's own. */
    public int adPreloadTime = 60;

    /** Whether tapping the ad opens it. */
    private boolean adClickable = false;

    /** The promotion button's text and the address it opens; without both it is hidden. */
    public String buttonText;

    public String actionUrl;

    public VideoPreloadConfig(String jsonContent) {
        if (TextUtils.isEmpty(jsonContent)) {
            return;
        }
        try {
            JsonObject json = new JsonParser().parse(jsonContent).getAsJsonObject();
            if (json.has("ad_preload_time")) {
                adPreloadTime = json.get("ad_preload_time").getAsInt();
            }
            if (json.has("ad_clickable")) {
                adClickable = json.get("ad_clickable").getAsBoolean();
            }
            if (json.has("button_text")) {
                buttonText = json.get("button_text").getAsString();
            }
            if (json.has("action_url")) {
                actionUrl = json.get("action_url").getAsString();
            }
        } catch (RuntimeException e) {
            KernelLog.d(TAG, "VideoPreloadConfig: " + e.getMessage());
        }
    }

    public boolean isAdClickable() {
        return adClickable;
    }
}
