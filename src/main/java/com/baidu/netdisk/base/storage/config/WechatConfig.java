package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * 微信配置项: whether invites go out as a mini program, and the mini program's page paths that
 * share ids are appended to.
 */
public class WechatConfig {

    private static final String TAG = "WechatConfig";

    @SerializedName("is_mini_program")
    public boolean isMiniProgram;

    @SerializedName("mini_path_prefix")
    public String miniPathPrefix = "";

    @SerializedName("link_mini_path_prefix")
    public String linkMiniPathPrefix = "";

    public WechatConfig() {
    }

    /**
     * Null, empty or unreadable data keeps the defaults: no mini program, empty paths.
     */
    public WechatConfig(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            WechatConfig bean = new Gson().fromJson(data, WechatConfig.class);
            if (bean != null) {
                isMiniProgram = bean.isMiniProgram;
                miniPathPrefix = bean.miniPathPrefix != null ? bean.miniPathPrefix : "";
                linkMiniPathPrefix = bean.linkMiniPathPrefix != null ? bean.linkMiniPathPrefix : "";
            }
        } catch (JsonParseException e) {
            Logger2.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        }
    }
}
