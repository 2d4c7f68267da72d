package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * The server's web-view configuration: whether the account pages offer third-party sign-in.
 */
public class WebViewConfig {

    private static final String TAG = "WebViewConfig";

    @SerializedName("third_party_enabled")
    public boolean thirdPartyEnabled;

    public WebViewConfig() {
    }

    /**
     * Null, empty or unreadable data keeps the defaults.
     */
    public WebViewConfig(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            WebViewConfig bean = new Gson().fromJson(data, WebViewConfig.class);
            if (bean != null) {
                thirdPartyEnabled = bean.thirdPartyEnabled;
            }
        } catch (JsonParseException e) {
            Logger2.e(TAG, "web view config: " + e.getMessage(), e);
        }
    }
}
