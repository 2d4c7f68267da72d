package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * The server's alert texts, the notice of a video that may not be played among them. An empty or
 * unreadable body leaves them unset.
 */
public class AlertTextInfoConfig {

    private static final String TAG = "AlertTextInfoConfig";

    @SerializedName("forbidden_play_text")
    public String forbiddenPlayText;

    public AlertTextInfoConfig(String body) {
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            AlertTextInfoConfig config = new Gson().fromJson(body, AlertTextInfoConfig.class);
            if (config != null) {
                forbiddenPlayText = config.forbiddenPlayText;
            }
        } catch (JsonParseException e) {
            KernelLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        }
    }
}
