/*
 * Holds the C2C display switch and two release texts from the server config, each starting with a
 * built-in value. The constructor sends non-empty JSON to init. init has Gson fill a separate
 * instance and copies its three fields over this one's. JSON errors are logged and ignored, which
 * leaves the defaults in place. Other exceptions are logged as warnings and rethrown only in debug
 * builds.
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
 * 从服务器端配置文件中获取到的链转精配置信息
 */
public class ChainShareC2cConfig {

    /**
     * LogTag
     */
    private static final String TAG = "ConfigChainShare";

    /**
     * 是否显示C2C
     */
    @SerializedName("is_show_c2c")
    public boolean showC2c = true;

    /**
     * release content commend text
     */
    @SerializedName("release_content_text")
    public String releaseContentText = "发布资源到发现频道，帮助更多盘友";

    /**
     * release content assist text
     */
    @SerializedName("release_assist_text")
    public String releaseAssistText = "支持音视频、文档及图片4种单类文件";

    // 供 Gson 使用，保证字段默认值生效
    private ChainShareC2cConfig() {
    }

    /**
     * 构造函数
     * @param json json string
     */
    public ChainShareC2cConfig(String json) {
        // Null or "" keeps all three built-in values.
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
            // Gson builds config through the no-arg constructor, so absent keys keep their
            // defaults there.
            ChainShareC2cConfig config = new Gson().fromJson(json, getClass());
            // fromJson yields null for whitespace-only text or the literal null, and every field
            // then stays as initialized.
            if (config == null) {
                return;
            }
            // start to copy all datas
            showC2c = config.showC2c;
            // A key sent as JSON null becomes null on the Gson instance and is copied as is, so
            // releaseContentText and releaseAssistText can be null here even though they start
            // non-null.
            releaseContentText = config.releaseContentText;
            releaseAssistText = config.releaseAssistText;
        } catch (JsonSyntaxException e) {
            // Text that is not valid JSON, or an array where an object is expected, ends here and
            // leaves the defaults.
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
            // Only a debug build lets the unexpected exception escape the constructor; otherwise
            // the object is returned with whatever values it already had.
            if (KernelLog.isDebug()) {
                throw e;
            }
        }
    }
}
