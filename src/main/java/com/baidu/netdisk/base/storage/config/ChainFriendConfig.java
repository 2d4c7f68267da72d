/*
 * Turns a server JSON config string into one feature switch, openChainFriend, which starts as
 * true. The public constructor passes non-empty text to init. init has Gson build a separate
 * instance and copies its field onto this one, so a failed parse leaves the default unchanged.
 * Parse errors are logged at debug level and swallowed; any other exception is logged as a warning
 * and rethrown only when KernelLog.isDebug() is true.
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
 * 从服务器端配置文件中获取到的链转友配置信息
 */
public class ChainFriendConfig {

    /**
     * LogTag
     */
    private static final String TAG = "ConfigChainFriend";

    /**
     * 是否开启链转友功能
     */
    @SerializedName("is_open_chain_friend")
    public boolean openChainFriend = true;

    // 供 Gson 使用，保证字段默认值生效
    private ChainFriendConfig() {
    }

    /**
     * 构造函数
     * @param json json string
     */
    public ChainFriendConfig(String json) {
        // Null or empty text skips parsing entirely, so openChainFriend keeps true.
        if (!TextUtils.isEmpty(json)) {
            init(json);
        }
    }

    /**
     * 初始化配置项，并对其进行校验<br/>
     * 目前考虑使用GSON进行解析<br/>
     * @param json 服务器端返回的Json属性
     */
    private void init(String json) {
        try {
            // Gson builds config through the no-arg constructor, so a JSON object lacking
            // is_open_chain_friend keeps the default true.
            ChainFriendConfig config = new Gson().fromJson(json, getClass());
            // Gson returns null when the text holds no JSON value, such as whitespace only or the
            // literal null; the default then stays.
            if (config == null) {
                return;
            }
            // start to copy all datas
            openChainFriend = config.openChainFriend;
        } catch (JsonSyntaxException e) {
            // JsonSyntaxException and JsonIOException both extend JsonParseException, so the later
            // JsonParseException branch only receives its other subtypes.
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
            // In release builds the unexpected exception is swallowed, and construction still
            // succeeds with the default value.
            if (KernelLog.isDebug()) {
                throw e;
            }
        }
    }
}
